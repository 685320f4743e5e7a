/*
 * Shows group live-code labels in a RecyclerView, one cell per label with its name, and passes a
 * tap on a cell to the ItemClick listener with that cell's adapter position. The list is held by
 * reference, so the screen replaces it through setList, which also triggers a full redraw.
 */
package com.zalravia.customer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.customer.R;
import com.zalravia.customer.entity.GroupCodeLabel;
import com.zalravia.customer.event.ItemClick;

import java.util.List;

/**
 * Labels of the group live-code screen, one named cell per label; a tap reports the position.
 */
public class GroupCodeLabelRvAdap extends RecyclerView.Adapter<GroupCodeLabelRvAdap.ViewHolder> {

    private List<GroupCodeLabel.ErrMsgBean.LableListBean> list;
    private ItemClick itemClickLitener;

    public GroupCodeLabelRvAdap(List<GroupCodeLabel.ErrMsgBean.LableListBean> list) {
        this.list = list;
    }

    /**
     * Swaps the list reference and redraws every cell.
     */
    public void setList(List<GroupCodeLabel.ErrMsgBean.LableListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setItemClickLitener(ItemClick itemClickLitener) {
        this.itemClickLitener = itemClickLitener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives and
        // onBindViewHolder is then never called.
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_code_label, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        GroupCodeLabel.ErrMsgBean.LableListBean bean = list.get(position);
        // A null entry and a null name both show an empty string, so a recycled cell never keeps
        // an earlier label's text.
        holder.tv_label_name.setText(bean != null && bean.getName() != null ? bean.getName() : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives taps;
                // with none set, a tap does nothing.
                if (itemClickLitener != null) {
                    itemClickLitener.itemClick(v, position);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_label_name;

        ViewHolder(View itemView) {
            super(itemView);
            tv_label_name = itemView.findViewById(R.id.tv_label_name);
        }
    }
}
