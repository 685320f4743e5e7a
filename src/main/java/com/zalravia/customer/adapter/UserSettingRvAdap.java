/*
 * Recycler adapter that lists UserSetting entries, each as a title and a message, using the
 * item_user_setting layout. It draws a divider below every row except the last. The list is held
 * by reference. setList and remove change it and redraw all rows. A tap passes the row's position
 * to the optional ItemClick listener.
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
import com.zalravia.customer.entity.UserSetting;
import com.zalravia.customer.event.ItemClick;

import java.util.List;

public class UserSettingRvAdap extends RecyclerView.Adapter<UserSettingRvAdap.ViewHolder> {

    private ItemClick itemClickLitener;
    Context context;
    List<UserSetting> list;

    public UserSettingRvAdap(Context context, List<UserSetting> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<UserSetting> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // A full redraw is needed and not just the removed row, because the row that becomes last
        // must hide its divider and the later rows need their positions refreshed.
        list.remove(position);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_setting, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final UserSetting bean = list.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, and a tap with no listener set is ignored.
                if (itemClickLitener != null) {
                    itemClickLitener.itemClick(v, position);
                }
            }
        });

        // For a list of 4, only position 3 hides its divider. Every other row shows it, which
        // keeps recycled rows from carrying over a hidden divider.
        holder.line_item.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);

        holder.tv_user_setting_title.setText(bean.getSetting_title());
        holder.tv_setting_msg.setText(bean.getSetting_msg());

    }

    public void setItemClickLitener(ItemClick itemClickLitener) {
        this.itemClickLitener = itemClickLitener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_user_setting_title)
        TextView tv_user_setting_title;
        @BindView(R.id.tv_setting_msg)
        TextView tv_setting_msg;
        @BindView(R.id.line_item)
        View line_item;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
