/*
 * RecyclerView adapter for a list of tags, one title per row. The row at selPos is drawn with the
 * app's main colour and white text; all other rows use line_color with black text. A tap passes
 * the position and item to the listener set through setOnTabItemClicked, then records the position
 * in selPos. refreshPos and refreshData change the selection or the list and redraw every row.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.customer.R;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.entity.society.TitleTagBean;

import java.util.List;

public class TagAllAdapter extends RecyclerView.Adapter<TagAllAdapter.ViewHolder> {

    private List<TitleTagBean.ListBean> list;
    private Context context;
    private onTagItemClicked tagItemClicked;
    /**
     * Starts at 1, so the second row is highlighted at first; with fewer than two items no row is
     * highlighted.
     */
    private int selPos = 1;

    public TagAllAdapter(Context context, List<TitleTagBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }
    /**
     * Replaces the list by reference and redraws every row.
     */
    public void refreshData(List<TitleTagBean.ListBean> list){
            this.list=list;
            notifyDataSetChanged();

    }

    /**
     * Redraws every row so the highlight moves to pos at once.
     */
    public void refreshPos(int pos) {
        this.selPos = pos;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_tag_all, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Both branches set background and text colour, so a recycled row never keeps another
        // row's highlight.
        if (selPos == position) {
            viewHolder.tvTag.setBackgroundColor(Constant.getMaincolor());
            viewHolder.tvTag.setTextColor(Color.WHITE);
        } else {
            viewHolder.tvTag.setBackgroundColor(ActivityCompat.getColor(context, R.color.line_color));
            viewHolder.tvTag.setTextColor(Color.BLACK);
        }
        // With a null title the text is not set, and the view keeps what it showed before.
        if (list.get(position).getTagtitle() != null) {
            viewHolder.tvTag.setText(list.get(position).getTagtitle());
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before any tap. Updating selPos repaints nothing by
                // itself; the highlight moves when rows are next bound, for example after
                // refreshPos.
                tagItemClicked.onItemClick(position, list.get(position));
                selPos = position;
            }
        });


    }

    @Override
    public int getItemCount() {
        // Counts the current list, so refreshData takes effect on the next layout pass.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTag;

        public ViewHolder(View itemView) {
            super(itemView);
            // The tag text view is looked up once per holder and reused on every bind.
            tvTag = (TextView) itemView.findViewById(R.id.tv_item_title_tag);
        }
    }

    /**
     * Must be called before rows are tapped, because the click handler calls this listener
     * directly.
     */
    public void setOnTabItemClicked(onTagItemClicked tagItemClicked) {
        this.tagItemClicked = tagItemClicked;
    }

    public interface onTagItemClicked {
        void onItemClick(int pos, TitleTagBean.ListBean item);
    }

}
