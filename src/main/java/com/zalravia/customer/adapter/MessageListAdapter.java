/*
 * Fills message-list rows from MessageVo items through BaseQuickAdapter's single-layout model.
 * convert loads the store logo and the message image with Glide and sets the title, time and store
 * name. It hides the marker icon when the status is "2" and chooses the body text from the message
 * type. updateMessage marks one message by id with status "2" and replaces it in place, so its row
 * redraws with the marker hidden.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.MessageListVo;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.glide.CenterCropRoundCornerTransform;

public class MessageListAdapter extends BaseQuickAdapter<MessageListVo.MessageVo, MessageListAdapter.ViewHolder> {

    public MessageListAdapter() {
        super(R.layout.adapter_message_list);
    }

    /**
     * Scans in order and stops at the first id match; an unknown id changes nothing. equals is
     * called on each item's id, so items checked before a match need a non-null id. Example: a
     * match at index 3 sets status "2" and setData(3, item) refreshes that row.
     */
    public void updateMessage(String id) {
        for (int i = 0; i < getDefItemCount(); i++) {
            MessageListVo.MessageVo item = getItem(i);
            if (item.getId().equals(id)) {
                item.setStatus("2");
                setData(i, item);
                break;
            }
        }
    }

    @Override
    public void convert(final ViewHolder holder, MessageListVo.MessageVo item) {
        Glide.with(getContext())
                .load(item.getLogo())
                .placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty)
                .into(holder.iv_store);
        holder.tv_title.setText(item.getTitle());
        holder.tv_time.setText(item.getCreate_at());
        holder.tv_store_name.setText(item.getName());
        // The message image is center-cropped and then given corners of 3dp, converted to pixels
        // for this device.
        Glide.with(getContext())
                .load(item.getImage())
                .centerCrop()
                .placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty)
                .transform(new CenterCropRoundCornerTransform(getContext(), SizeUtil.dip2px(getContext(), 3)))
                .into(holder.iv_pic);


        // ci_title is shown for any status other than "2", including null.
        if ("2".equals(item.getStatus())) {
            holder.ci_title.setVisibility(View.GONE);
        } else {
            holder.ci_title.setVisibility(View.VISIBLE);
        }

        String item_type;
        // A type that Validators.isEmpty rejects is replaced by "0" before the switch, which then
        // takes the default branch.
        if (Validators.isEmpty(item.getType())) {
            item_type = "0";
        } else {
            item_type = item.getType();
        }

        // Types "1" and "2" show the content in tv_name with the prompt "click to view details".
        // Every other type hides tv_name and shows an invitation to watch a live stream.
        switch (item_type) {
            case "1":
            case "2":
                holder.tv_name.setVisibility(View.VISIBLE);
                holder.tv_name.setText(item.getContent());
                holder.tv_content.setText("点击查看详情");
                break;
            default:
                holder.tv_name.setVisibility(View.GONE);
                holder.tv_content.setText("快来看我的直播吧");
                break;
        }
    }

    /**
     * BaseQuickAdapter builds this holder, and ButterKnife.bind fills its fields through the
     * generated binding class.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_store)
        CircularImage iv_store;
        @BindView(R.id.tv_store_name)
        TextView tv_store_name;

        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.ci_title)
        CircularImage ci_title;
        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.iv_pic)
        ImageView iv_pic;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_content)
        TextView tv_content;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
