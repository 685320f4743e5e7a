/*
 * BaseQuickAdapter that fills one comment row per SocietyCommentBean.ListBean: the avatar from
 * Glide, the nickname, the text, the time, the like count, and a heart icon. convert runs for each
 * row as it is bound and writes every view each time, so reused rows never show stale values.
 */
package com.zalravia.customer.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.society.SocietyCommentBean;

import java.util.List;

public class ZcCommentAdapter extends BaseQuickAdapter<SocietyCommentBean.ListBean, BaseViewHolder> {
    public ZcCommentAdapter(int layoutResId, @Nullable List<SocietyCommentBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocietyCommentBean.ListBean item) {
        ImageView iv_avatar = helper.getView(R.id.img_item_user_pic);

        // The avatar is loaded with no placeholder or error image set.
        Glide.with(getContext()).load(item.getAvatar()).into(iv_avatar);

        // Null fields are cleared so a recycled view does not keep the text it already had.
        if (item.getNickname() != null) {
            helper.setText(R.id.tv_item_user_name, item.getNickname());
        } else {
            helper.setText(R.id.tv_item_user_name, "");
        }

        if (item.getContent() != null) {
            helper.setText(R.id.tv_zc_item_comment, item.getContent());
        } else {
            helper.setText(R.id.tv_zc_item_comment, "");
        }

        if (item.getAddtime() != null) {
            helper.setText(R.id.tv_item_publish_time, item.getAddtime());
        } else {
            helper.setText(R.id.tv_item_publish_time, "");
        }

        // The like count is passed as text. A null count is cleared like the other fields, not
        // shown as zero.
        if (item.getLikenum() != null) {
            helper.setText(R.id.tv_zc_item_like_num, item.getLikenum());
        } else {
            helper.setText(R.id.tv_zc_item_like_num, "");
        }

        // Only an ismylike value of 1 shows the product_heart_love drawable. Any other value, such
        // as 0 or 2, shows product_heart.
        if (item.getIsmylike() == 1) {
            helper.setImageResource(R.id.iv_zc_item_like, R.drawable.product_heart_love);
        } else {
            helper.setImageResource(R.id.iv_zc_item_like, R.drawable.product_heart);
        }
    }
}
