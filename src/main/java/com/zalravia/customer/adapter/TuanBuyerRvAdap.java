/*
 * Shows the members who joined a group purchase, one row per TuanModal.BuyListBean, with avatar,
 * nickname and join time. The list can be swapped with setList or shrunk with remove, each
 * followed by a full redraw. A tap goes to an optional ItemClick listener with the row position.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.TuanModal;
import com.zalravia.customer.event.ItemClick;
import com.zalravia.customer.utils.CircularImage;

import java.util.List;

public class TuanBuyerRvAdap extends RecyclerView.Adapter<TuanBuyerRvAdap.ViewHolder> {

    /**
     * May be null, which getItemCount reports as zero rows.
     */
    List<TuanModal.BuyListBean> list;
    Context context;
    private ItemClick itemClickLitener;

    public TuanBuyerRvAdap(Context context, List<TuanModal.BuyListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<TuanModal.BuyListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Removes in place from the list the caller passed in, so that list shrinks too. position must
     * lie within 0 to size-1, or List.remove throws IndexOutOfBoundsException.
     */
    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while Glide below uses the context given at
        // construction.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tuan_buyer_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        TuanModal.BuyListBean bean = list.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickLitener != null) {
                    itemClickLitener.itemClick(v, position);
                }
            }
        });
        // empty_default shows while the avatar loads and stays if the load fails.
        Glide.with(context).load(bean.getAvatar()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(holder.ivIcon);
        // A null or empty nickname is shown as 匿名用户 (anonymous user), so "" becomes that label.
        holder.tvName.setText(bean.getNickname() != null && !bean.getNickname().equals("") ? bean.getNickname() : "匿名用户");
        // A null join time becomes "-", giving "-参团". Otherwise the text is the time followed by
        // 参团.
        holder.tvTime.setText((bean.getAdd_time_txt() != null ? bean.getAdd_time_txt() : "-") + "参团");

    }

    public void setItemClickLitener(ItemClick itemClickLitener) {
        this.itemClickLitener = itemClickLitener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        CircularImage ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
