/*
 * Lists either tags or talk topics in one RecyclerView, switching between two lists by the type
 * field: 0 means tags and any other value means topics. refreshTag and refreshTalk each replace
 * one list, reset the type and redraw all rows. The type passed must match the list just given, or
 * the rows and count come from the other list. Chosen items are tinted in the app's main color and
 * the rest in black, and taps go to an optional OnItemClickListener with the row position.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravia.customer.R;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.entity.society.TalkListBean;
import com.zalravia.customer.entity.society.TitleTagBean;
import com.zalravia.customer.listener.OnItemClickListener;
import com.zalravia.customer.utils.DrawableTintUtil;

import java.util.ArrayList;
import java.util.List;

public class TitleTalkAdapter extends RecyclerView.Adapter<TitleTalkAdapter.ViewHolder> {

    private OnItemClickListener itemClickListener;
    private Context context;
    private List<TitleTagBean.ListBean> listTitle = new ArrayList<>();
    private List<TalkListBean.ListBean> listTalk = new ArrayList<>();
    //0-标签，1-话题
    private int type = 0;

    public TitleTalkAdapter(Context context, int _type) {
        this.context = context;
        type = _type;
    }


    /**
     * Keeps the caller's list reference as is, so later changes to that list show only after
     * another notify.
     */
    public void refreshTag(List<TitleTagBean.ListBean> listTitle, int _type) {
        this.listTitle = listTitle;
        type = _type;

        notifyDataSetChanged();
    }

    /**
     * Works like refreshTag for the topic list, but calling it with _type 0 still shows the tag
     * list.
     */
    public void refreshTalk(List<TalkListBean.ListBean> listTalk, int _type) {
        this.listTalk = listTalk;
        type = _type;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_tag_talk, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // getItemCount reads the same type. Position therefore stays within the list read here as
        // long as type and lists change only through the refresh methods, which notify.
        if (type == 0) {
            TitleTagBean.ListBean bean = listTitle.get(position);
            // The icon resource is set before tinting, so getDrawable returns this row's icon and
            // not the tinted drawable left on a recycled holder.
            holder.ivTag.setImageResource(R.drawable.ic_tag);
            if (!TextUtils.isEmpty(bean.getTagtitle())) {
                holder.tvName.setText(bean.getTagtitle());
            }
            // isChoise decides the highlight: true tints icon and text with
            // Constant.getMaincolor(), and false resets both to black. Each bind therefore
            // overwrites the colors from the holder's previous use.
            if (bean.isChoise()) {
                holder.ivTag.setImageDrawable(DrawableTintUtil.tintDrawable(holder.ivTag.getDrawable(), Constant.getMaincolor()));
                holder.tvName.setTextColor(Constant.getMaincolor());
            } else {
                holder.ivTag.setImageDrawable(DrawableTintUtil.tintDrawable(holder.ivTag.getDrawable(), Color.BLACK));
                holder.tvName.setTextColor(Color.BLACK);
            }
        } else {
            TalkListBean.ListBean bean = listTalk.get(position);
            // Topics use ic_talk but follow the same set-then-tint order as tags.
            holder.ivTag.setImageResource(R.drawable.ic_talk);
            if (!TextUtils.isEmpty(bean.getTalkname())) {
                holder.tvName.setText(bean.getTalkname());
            }
            if (bean.isChoise()) {
                holder.tvName.setTextColor(Constant.getMaincolor());
                holder.ivTag.setImageDrawable(DrawableTintUtil.tintDrawable(holder.ivTag.getDrawable(), Constant.getMaincolor()));
            } else {
                holder.tvName.setTextColor(Color.BLACK);
                holder.ivTag.setImageDrawable(DrawableTintUtil.tintDrawable(holder.ivTag.getDrawable(), Color.BLACK));
            }
        }

        // The click reports the position captured at bind time. That position stays current here
        // because every data change calls notifyDataSetChanged, which rebinds all rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (type == 0) {
            return listTitle.size();
        } else {
            return listTalk.size();
        }
    }

    /**
     * Optional, and when it is unset, taps on rows do nothing.
     */
    public void setOnItemClick(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_tag)
        ImageView ivTag;
        @BindView(R.id.tv_item_name)
        TextView tvName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }


    }
}
