/*
 * Shows a list of tag tabs and draws an underline only under the tab whose position equals selPos.
 * Callers supply data through the constructor or refreshData and can move the underline with
 * refreshPos, and both redraw every row. A tap forwards the position and its bean to the
 * registered onTabItemClicked listener, which has to be set before any tab is tapped.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.customer.R;
import com.zalravia.customer.entity.society.TitleTagBean;

import java.util.List;

public class TagTabAdapter extends RecyclerView.Adapter<TagTabAdapter.ViewHolder> {

    private List<TitleTagBean.ListBean> list;
    private Context context;
    /**
     * Starts at 1, so the second tab carries the underline until refreshPos or a tap changes it.
     */
    private int selPos = 1;
    private onTabItemClicked tabItemClicked;


    public TagTabAdapter(Context context, List<TitleTagBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }


    public void refreshData(List<TitleTagBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void refreshPos(int pos) {
        selPos = pos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_tag_tab, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int pos) {
        // Compares against the bind position, so with 4 tabs and selPos 1 only row 1 shows the
        // line. GONE rather than INVISIBLE also frees the line's space on the other rows.
        if (selPos == pos) {
            viewHolder.viewLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.viewLine.setVisibility(View.GONE);
        }
        // A null title leaves the TextView's current text untouched.
        if (list.get(pos).getTagtitle() != null) {
            viewHolder.tvTab.setText(list.get(pos).getTagtitle());
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the position captured at bind time. selPos is then updated
                // without a notify, so the underline moves only when rows are rebound, for example
                // after refreshPos.
                tabItemClicked.onItemClick(pos, list.get(pos));
                selPos = pos;
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnTabItemClicked(onTabItemClicked tabItemClicked) {
        this.tabItemClicked = tabItemClicked;
    }

    /**
     * Callback for tab taps, receiving the tapped index and the bean at that index in the current
     * list.
     */
    public interface onTabItemClicked {
        void onItemClick(int pos, TitleTagBean.ListBean bean);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTab;
        View viewLine;

        public ViewHolder(View view) {
            super(view);
            tvTab = view.findViewById(R.id.tv_item_tab);
            viewLine = view.findViewById(R.id.view_item_line);

        }


    }
}
