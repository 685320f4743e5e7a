/*
 * Shows each member avatar URL as a centre-cropped image, drawing the default avatar until it
 * loads or when the load fails.
 */
package com.zalravia.customer.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.TuanDetailVo;

/**
 * Avatars of a group's members, one round picture per member.
 */
public class AvatarRvAdap extends BaseQuickAdapter<TuanDetailVo.AvatarVo, BaseViewHolder> {

    public AvatarRvAdap() {
        super(R.layout.item_avatar);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TuanDetailVo.AvatarVo item) {
        // The placeholder and the error image are the same default avatar, so a missing or broken
        // URL looks like a member without a picture.
        Glide.with(getContext())
                .load(item.getAvatar())
                .centerCrop()
                .placeholder(R.mipmap.user_avatar_y)
                .error(R.mipmap.user_avatar_y)
                .into((ImageView) helper.getView(R.id.iv_avatar));
    }
}
