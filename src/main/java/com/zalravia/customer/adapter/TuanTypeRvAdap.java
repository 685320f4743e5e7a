/*
 * Recycler adapter that shows one row per TuanModal.TuanConfigBean from the item_tuan_type layout,
 * with a price and a group-size label. The list is kept by reference. setList and remove replace
 * or change it and then redraw every row. A tap on a row goes, with its position, to the ItemClick
 * listener given to setItemClickLitener, if one is set.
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

import com.zalravia.customer.R;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.entity.TuanModal;
import com.zalravia.customer.event.ItemClick;

import java.util.List;

public class TuanTypeRvAdap extends RecyclerView.Adapter<TuanTypeRvAdap.ViewHolder> {

    private ItemClick itemClickLitener;
    Context context;
    List<TuanModal.TuanConfigBean> list;

    public TuanTypeRvAdap(Context context, List<TuanModal.TuanConfigBean> list) {
        this.context = context;
        this.list = list;

    }

    public void setList(List<TuanModal.TuanConfigBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Redrawing all rows rebinds each one, so the positions held by the click listeners move
        // to match the shortened list.
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tuan_type, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final TuanModal.TuanConfigBean bean = list.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the tap happens, not at bind time, so a listener
                // set after the rows appear still receives taps. With none set, the tap is
                // dropped.
                if (itemClickLitener != null) {
                    itemClickLitener.itemClick(v, position);
                }
            }
        });
        // Every row's background takes the color returned by Constant.getMaincolor().
        holder.itemView.setBackgroundColor(Constant.getMaincolor());
        holder.tvTuanPrice.setText("￥" + bean.getPrice());
        // A grade_type of 0 shows a fixed label. Any other value shows the member count followed
        // by a suffix, so number 3 gives "3" plus that suffix.
        if (bean.getGrade_type() == 0) {
            holder.tvTuanPerson.setText("不限>");
        } else {
            holder.tvTuanPerson.setText(bean.getNumber() + "人团>");
        }


    }


    public void setItemClickLitener(ItemClick itemClickLitener) {
        this.itemClickLitener = itemClickLitener;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tuan_price)
        TextView tvTuanPrice;
        @BindView(R.id.tv_tuan_person)
        TextView tvTuanPerson;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
