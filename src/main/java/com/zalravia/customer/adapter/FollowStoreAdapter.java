/*
 * Shows followed entries with BaseQuickAdapter, where the type given to the constructor decides
 * the fields: type "1" shows the logo and name, and any other type shows the avatar and nickname.
 * Every row shows the follow count with a suffix meaning "people following". Taps on the content
 * and right views reach the base adapter's child-click handling.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.StoreFollow;
import com.zalravia.customer.utils.CircularImage;

public class FollowStoreAdapter extends BaseQuickAdapter<StoreFollow.StoreFollowItem,
        FollowStoreAdapter.ViewHolder> {
    private String type;

    public FollowStoreAdapter(String type) {
        super(R.layout.adapter_follow_store);
        this.type = type;
        // Registering these ids makes the base adapter report taps on them to its child-click
        // listener.
        addChildClickViewIds(R.id.content, R.id.right);
    }

    @Override
    public void convert(@NonNull ViewHolder holder,
                           StoreFollow.StoreFollowItem bean) {
        // The constant comes first, so a null type falls through to the avatar branch instead of
        // throwing.
        if ("1".equals(type)) {
            Glide.with(getContext()).load(bean.getLogo())
                    .placeholder(R.mipmap.user_avatar_y).error(R.mipmap.user_avatar_y).into(holder.iv_user_icon);
            holder.tv_name.setText(bean.getName());
        } else {
            Glide.with(getContext()).load(bean.getAvatar())
                    .placeholder(R.mipmap.user_avatar_y).error(R.mipmap.user_avatar_y).into(holder.iv_user_icon);
            holder.tv_name.setText(bean.getNickname());
        }
        // A count of 5 is shown as "5人关注".
        holder.tv_count.setText(bean.getFollow_count() + "人关注");
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_user_icon)
        CircularImage iv_user_icon;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_count)
        TextView tv_count;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
