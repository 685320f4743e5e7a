/*
 * Shows a RecyclerView of live-stream comments, each row holding the sender and message in one
 * text view plus an avatar view. The caller replaces the list with setList or deletes one entry
 * with remove, and both redraw the whole list. An optional ItemClick receives the clicked row view
 * and its position. Row text color cycles through four colors by position.
 */
package com.zalravia.customer.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravia.customer.R;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.entity.LiveComment;
import com.zalravia.customer.event.ItemClick;
import com.zalravia.customer.utils.AutoLineTextView;
import com.zalravia.customer.utils.CircularImage;

import java.util.List;

/**
 * 直播评论适配器
 */
public class LiveCommentAdap extends RecyclerView.Adapter<LiveCommentAdap.ViewHolder> {
    private Activity context;
    private List<LiveComment> list;
    private ItemClick itemClick;

    public LiveCommentAdap(List<LiveComment> list, Activity context) {
        this.list = list;
        this.context = context;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public void setList(List<LiveComment> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    /**
     * Removes by index, so an index outside the list throws from List.remove.
     */
    public void remove(int i){
        list.remove(i);
        notifyDataSetChanged();
    }

    @Override
    public LiveCommentAdap.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_comment, parent, false);
        LiveCommentAdap.ViewHolder viewHolder = new LiveCommentAdap.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final LiveCommentAdap.ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClick!=null){
                    itemClick.itemClick(holder.itemView,position);
                }
            }
        });
        LiveComment comment = list.get(position);
        // The avatar view is shown only when the face URL is non-null and non-empty and
        // MyApplication.isDestroy reports false for the activity; otherwise it is removed from the
        // layout.
        if (comment.getFaceUrl() != null && !comment.getFaceUrl().equals("") && !MyApplication.isDestroy(context)) {
            holder.iv_live_comment_icon.setVisibility(View.VISIBLE);
        } else {
            holder.iv_live_comment_icon.setVisibility(View.GONE);
        }
        int colors[] = new int[]{Color.parseColor("#84daf6"),Color.parseColor("#ecbb50"),Color.parseColor("#b8d59f"),Color.parseColor("#fbcfae")};

        // Colors repeat every four rows: position 5 gives 5 % 4 = 1, so colors[1]; the default
        // branch covers remainder 3.
        switch (position % 4) {
            case 0:
                // setSomeColor receives the chosen color, an empty first string, the sender and
                // the message with a leading space, which separates it from the name.
                AutoLineTextView.setSomeColor(holder.tv_live_comment, colors[0],
                        "", comment.getSender(), " " + comment.getMsg());
                break;
            case 1:
                AutoLineTextView.setSomeColor(holder.tv_live_comment, colors[1],
                        "", comment.getSender(), " " + comment.getMsg());
                break;
            case 2:
                AutoLineTextView.setSomeColor(holder.tv_live_comment, colors[2],
                        "", comment.getSender(), " " + comment.getMsg());
                break;
            default:
                AutoLineTextView.setSomeColor(holder.tv_live_comment, colors[3],
                        "", comment.getSender(), " " + comment.getMsg());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list, which setList can store, counts as zero rows instead of throwing.
        if (null == list) {
            return 0;
        } else {
            return list.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_live_comment_icon)
        CircularImage iv_live_comment_icon;
        @BindView(R.id.tv_live_comment)
        TextView tv_live_comment;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from this row view, which must happen before
            // onBindViewHolder touches them.
            ButterKnife.bind(this, view);
        }

    }


}
