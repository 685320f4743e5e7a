/*
 * Lists ExpressBean names in bank-list rows of a RecyclerView. A tap on a row goes to an optional
 * ItemClick listener together with that row's adapter position.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravia.customer.R;
import com.zalravia.customer.entity.ExpressBean;
import com.zalravia.customer.event.ItemClick;

import java.util.List;

public class ExpressListRvAdap extends RecyclerView.Adapter<ExpressListRvAdap.ViewHolder> {
    Context context;
    List<ExpressBean> list;

    public ExpressListRvAdap(Context context, List<ExpressBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row.
     */
    public void setList(List<ExpressBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * After the removal, later items shift down one place; the full refresh rebinds every row, so
     * click listeners pick up the new positions.
     */
    public void remove(int pos){
        list.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ExpressBean bean = list.get(position);
        // The listener captures the position at bind time, which stays correct because every
        // change in this adapter triggers a full rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickLitener != null) {
                    itemClickLitener.itemClick(v, position);
                }
            }
        });
        holder.tvBankName.setText(bean.getName());
    }

    private ItemClick itemClickLitener;

    public void setItemClickLitener(ItemClick itemClickLitener) {
        this.itemClickLitener = itemClickLitener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * Its field is filled by ButterKnife.bind through the generated binding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_bank_name)
        TextView tvBankName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
