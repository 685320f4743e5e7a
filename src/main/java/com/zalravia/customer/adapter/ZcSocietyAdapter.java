package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.society.SocietyListVo;
import com.zalravia.customer.utils.Validators;

import java.util.List;

/**
 * Cards of community posts (item_zc_society): cover with a play mark for videos, title, author
 * and likes. In manage mode (the user's own posts) each card also shows its state (pinned, off
 * the shelf) and a more button, iv_item_more, for the caller's child click listener.
 */
public class ZcSocietyAdapter extends BaseQuickAdapter<SocietyListVo.ListBean, BaseViewHolder> {

    private boolean manage;

    public ZcSocietyAdapter(List<SocietyListVo.ListBean> data) {
        super(R.layout.item_zc_society, data);
    }

    /**
     * Affects cards bound afterwards; set it before the data is shown.
     */
    public void setManage(boolean manage) {
        this.manage = manage;
    }

    @Override
    protected void convert(BaseViewHolder helper, SocietyListVo.ListBean item) {
        Glide.with(getContext()).load(item.getCover()).placeholder(R.drawable.empty_default)
                .error(R.drawable.empty_default).into((ImageView) helper.getView(R.id.iv_item_cover));
        helper.setVisible(R.id.iv_item_video, Validators.isNotEmpty(item.getVideo()));
        helper.setText(R.id.tv_item_title, item.getTitle() != null ? item.getTitle() : "");
        Glide.with(getContext()).load(item.getAvatar()).placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar).into((ImageView) helper.getView(R.id.img_item_avatar));
        helper.setText(R.id.tv_item_name, item.getNickname() != null ? item.getNickname() : "");
        helper.setText(R.id.tv_item_like_num, item.getLikenum() != null ? item.getLikenum() : "0");
        // Only 1 counts as liked.
        helper.setImageResource(R.id.iv_item_like, item.getIsmylike() == 1 ? R.drawable.product_heart_love : R.drawable.product_heart);

        View more = helper.getView(R.id.iv_item_more);
        more.setVisibility(manage ? View.VISIBLE : View.GONE);
        String state = "";
        if (manage) {
            if (item.getStatus() == 0) {
                state = "已下架";
            } else if (item.getTop() == 1) {
                state = "置顶";
            }
        }
        helper.setText(R.id.tv_item_status, state);
        helper.setGone(R.id.tv_item_status, state.isEmpty());
    }
}
