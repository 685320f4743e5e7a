/*
 * Lists open group-purchase teams, one row per TuanModal.TeamListBean, with the team user's
 * avatar, nickname, deadline and a group-size label. setList swaps the list and remove deletes one
 * entry, each redrawing every row. A tap reports the item's index to an optional ItemClick
 * listener. The type label and join button colors are read from Constant.getMaincolor() on every
 * bind.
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
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.entity.TuanModal;
import com.zalravia.customer.event.ItemClick;
import com.zalravia.customer.utils.CircularImage;

import java.util.List;

public class TuanTeamRvAdap extends RecyclerView.Adapter<TuanTeamRvAdap.ViewHolder> {

    List<TuanModal.TeamListBean> list;
    Context context;
    private ItemClick itemClickLitener;

    public TuanTeamRvAdap(Context context, List<TuanModal.TeamListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<TuanModal.TeamListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tuan_team, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        // With an empty list nothing is bound, and the modulo below would otherwise divide by
        // zero.
        if (list.size() > 0) {

            // The modulo keeps the index inside the list even if position exceeds it, so 3 items
            // and position 5 give index 2. Because getItemCount returns list.size(), the index
            // normally equals position.
            final int index = position % list.size();
            TuanModal.TeamListBean bean = list.get(index);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickLitener != null) {
                        // Reports index rather than position, so the listener always gets a valid
                        // list index.
                        itemClickLitener.itemClick(v, index);
                    }
                }
            });

            holder.tvTuanType.setTextColor(Constant.getMaincolor());
            holder.tvGoTuan.setBackgroundColor(Constant.getMaincolor());

            // bean.getUser() supplies both the avatar and the nickname, so each team entry needs a
            // user object.
            Glide.with(context).load(bean.getUser().getAvatar()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(holder.ivIcon);
            holder.tvName.setText(bean.getUser().getNickname() != null && !bean.getUser().getNickname().equals("") ? bean.getUser().getNickname() : "匿名用户");
            // A null end time prints as "截止...", and otherwise the deadline text follows 截止.
            holder.tvTime.setText("截止" + (bean.getEnd_time_txt() != null ? bean.getEnd_time_txt() : "..."));
            // Type 0 shows 不限 with order_number on both sides, so 4 orders give "不限  4/4". Other
            // types show group size and progress, so number 3 with 2 orders gives "3人团  2/3".
            if (bean.getType() == 0) {

                holder.tvTuanType.setText("不限  " + bean.getOrder_number() + "/" + bean.getOrder_number());
            } else {
                holder.tvTuanType.setText(bean.getNumber() + "人团  " + bean.getOrder_number() + "/" + bean.getNumber());
            }
        }
    }

    public void setItemClickLitener(ItemClick itemClickLitener) {
        this.itemClickLitener = itemClickLitener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with a null list.
        return list != null ? list.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        CircularImage ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_tuan_type)
        TextView tvTuanType;
        @BindView(R.id.tv_go_tuan)
        TextView tvGoTuan;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
