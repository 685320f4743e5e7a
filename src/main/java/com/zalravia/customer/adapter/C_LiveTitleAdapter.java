/*
 * Binds one tab per channel into a RecyclerView. The only state beyond the list is selectPosition,
 * which onBindViewHolder compares with each position to choose colour, weight and underline. A
 * click rewrites selectPosition and calls notifyDataSetChanged so the old and new tabs both
 * rebind. The click is then forwarded, with the view and position, to the ItemClick given to
 * setItemClick, which may be left unset.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.customer.R;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.entity.home.LiveConponmentBean;
import com.zalravia.customer.event.ItemClick;

import java.util.List;

/**
 * Channel tabs of the home live component. The tab shows channel_rename (channel_name when no
 * rename is set); the selected tab, the first one at start, is drawn in the main colour with an
 * underline. A tap selects the tab and reports its position.
 */
public class C_LiveTitleAdapter extends RecyclerView.Adapter<C_LiveTitleAdapter.ViewHolder> {

    private Context context;
    private List<LiveConponmentBean.ContentBean.ArrChannelBean> list;
    private ItemClick itemClick;
    /**
     * Starts at 0, so the first channel is selected before any tap; it is not adjusted when the
     * list changes.
     */
    private int selectPosition = 0;

    public C_LiveTitleAdapter(Context context, List<LiveConponmentBean.ContentBean.ArrChannelBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public int getItemCount() {
        // A null list shows no tabs.
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_c_live_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        LiveConponmentBean.ContentBean.ArrChannelBean bean = list.get(position);
        // An empty rename is treated like a missing one, so the original channel name is used.
        String name = bean.getChannel_rename() != null && !bean.getChannel_rename().isEmpty()
                ? bean.getChannel_rename() : bean.getChannel_name();
        holder.tv_live_title_name.setText(name != null ? name : "");

        boolean selected = position == selectPosition;
        holder.tv_live_title_name.setTextColor(selected ? Constant.getMaincolor() : context.getResources().getColor(R.color.black_666));
        holder.tv_live_title_name.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // The underline colour is set on every bind, but only the selected tab makes it visible;
        // INVISIBLE rather than GONE keeps every tab the same height.
        holder.v_live_title_line.setBackgroundColor(Constant.getMaincolor());
        holder.v_live_title_line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, not the holder's current adapter
                // position.
                selectPosition = position;
                // Refreshes every tab, not only the two that changed, so the previously selected
                // tab loses its highlight.
                notifyDataSetChanged();
                if (itemClick != null) {
                    itemClick.itemClick(v, position);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_live_title_name;
        View v_live_title_line;

        ViewHolder(View itemView) {
            super(itemView);
            tv_live_title_name = itemView.findViewById(R.id.tv_live_title_name);
            v_live_title_line = itemView.findViewById(R.id.v_live_title_line);
        }
    }
}
