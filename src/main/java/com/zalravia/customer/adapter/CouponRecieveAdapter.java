/*
 * Shows the coupons a shop offers, each with face value, type, threshold and validity text. Each
 * row also has a status label that reads either as already received or as "立即领取" (claim now). The
 * adapter starts with no data, so a list has to be supplied later through the base adapter.
 * tv_coupon_status is registered for child clicks, so the hosting screen can react to the label.
 * convert chooses the label's look from is_get every time a row is bound.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.ContentCouponsVo;
import com.zalravia.customer.utils.StringUtils;

import org.jetbrains.annotations.NotNull;

public class CouponRecieveAdapter extends BaseQuickAdapter<ContentCouponsVo, CouponRecieveAdapter.ViewHolder> {

    public CouponRecieveAdapter() {
        super(R.layout.adapter_shop_detail_coupon1);
        // Taps on the status label reach the adapter's child click listener instead of the row's
        // click listener.
        addChildClickViewIds(R.id.tv_coupon_status);

    }

    @Override
    public void convert(@NotNull CouponRecieveAdapter.ViewHolder holder, ContentCouponsVo contentCouponsVo) {
        holder.tvPrice.setText(
                StringUtils.formatDouble(contentCouponsVo.getFace_money()));
        holder.tv_name.setText(contentCouponsVo.getCoupon_type());
        holder.tvLimitMoney.setText(contentCouponsVo.getCoupon_threshold());
        holder.tvTime.setText(contentCouponsVo.getCoupon_time());
        // 0未领取,1已领取
        switch (String.valueOf(contentCouponsVo.getIs_get())) {
            // String.valueOf above turns a null is_get into "null", which falls to default.
            // Switching directly on a null String would throw NullPointerException. Any value
            // other than "1" shows as unclaimed.
            case "1"://已领取
                holder.tv_coupon_status.setBackground(ActivityCompat.getDrawable(getContext(), R.drawable.circle_red_bg_18));
                holder.tv_coupon_status.setVisibility(View.VISIBLE);
                holder.tv_coupon_status.setTextColor(ActivityCompat.getColor(getContext(), R.color.red6));
                holder.tv_coupon_status.setText(getContext().getString(R.string.msg_shiyong));
                holder.iv_status.setVisibility(View.VISIBLE);
                holder.iv_status.setImageResource(R.mipmap.ic_coupon_r);
                break;
            // Both branches set the label's background, visibility, text color and text, so a
            // recycled row never keeps the other state's look. Here the stamp is hidden rather
            // than given an image.
            default:
                holder.tv_coupon_status.setBackground(ActivityCompat.getDrawable(getContext(), R.drawable.circle_red_purple_bg02));
                holder.tv_coupon_status.setVisibility(View.VISIBLE);
                holder.tv_coupon_status.setTextColor(ActivityCompat.getColor(getContext(), R.color.white));
                holder.tv_coupon_status.setText("立即领取");
                holder.iv_status.setVisibility(View.GONE);
                break;
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_limit_money)
        TextView tvLimitMoney;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_coupon_status)
        TextView tv_coupon_status;

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.rl_coupon_user_bg)
        ConstraintLayout rl_coupon_user_bg;
        @BindView(R.id.iv_status)
        ImageView iv_status;

        ViewHolder(@NotNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
