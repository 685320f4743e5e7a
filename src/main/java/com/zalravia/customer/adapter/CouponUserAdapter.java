/*
 * Shows the user's own coupons with face value, name, threshold and a validity range, and styles
 * each row by its status. It uses the same row layout as CouponRecieveAdapter but registers no
 * child click ids, so the status label here only displays state. convert first makes the stamp
 * image visible. The status switch then picks the card background, label and stamp, and the
 * default branch hides the stamp again.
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
import com.zalravia.customer.entity.CouponUser;
import com.zalravia.customer.utils.StringUtils;

import org.jetbrains.annotations.NotNull;

public class CouponUserAdapter extends BaseQuickAdapter<CouponUser, CouponUserAdapter.ViewHolder> {

    public CouponUserAdapter() {
        super(R.layout.adapter_shop_detail_coupon1);

    }

    @Override
    public void convert(@NotNull CouponUserAdapter.ViewHolder holder, CouponUser coupon) {
        holder.tvPrice.setText(
                StringUtils.formatDouble(coupon.getFace_money()));
        holder.tv_name.setText(coupon.getCname());
        holder.tvLimitMoney.setText(coupon.getCoupon_threshold());
        // Builds the line "有效期：start至end" (valid from start to end). A null time shows as "null".
        holder.tvTime.setText("有效期：" + coupon.getStart_time_str() + "至" + coupon.getEnd_time_str());
        // Made visible before the switch so that a recycled row, hidden by the default branch,
        // shows its stamp again for statuses 1 to 3.
        holder.iv_status.setVisibility(View.VISIBLE);
        // The status must be non-null, since switching on a null String throws
        // NullPointerException.
        switch (coupon.getStatus()) {
            // Statuses "1" and "3" share the same background and hidden label and differ only in
            // stamp image. INVISIBLE keeps the label's space, so the card layout does not shift.
            case "1":
                holder.rl_coupon_user_bg.setBackground(ActivityCompat.getDrawable(getContext(), R.mipmap.ic_coupon_3));
                holder.tv_coupon_status.setVisibility(View.INVISIBLE);
                holder.tv_coupon_status.requestLayout();
                holder.iv_status.setImageResource(R.mipmap.ic_coupon_r1);
                break;

            // Only this branch shows and styles the label. The other branches can leave its old
            // background and text in place because the label stays hidden there.
            case "2"://待使用
                holder.rl_coupon_user_bg.setBackground(ActivityCompat.getDrawable(getContext(), R.mipmap.ic_coupon_1));
                holder.tv_coupon_status.setBackground(ActivityCompat.getDrawable(getContext(), R.drawable.circle_red_bg_19));
                holder.tv_coupon_status.setVisibility(View.VISIBLE);
                holder.tv_coupon_status.setTextColor(ActivityCompat.getColor(getContext(), R.color.red6));
                holder.tv_coupon_status.setText("待使用");
                holder.iv_status.setImageResource(R.mipmap.ic_coupon_r);
                break;
            case "3":
                holder.rl_coupon_user_bg.setBackground(ActivityCompat.getDrawable(getContext(), R.mipmap.ic_coupon_3));
                holder.tv_coupon_status.setVisibility(View.INVISIBLE);
                holder.tv_coupon_status.requestLayout();
                holder.iv_status.setImageResource(R.mipmap.ic_coupon_r2);
                break;
            default:
                holder.rl_coupon_user_bg.setBackground(ActivityCompat.getDrawable(getContext(), R.mipmap.ic_coupon_3));
                holder.tv_coupon_status.setVisibility(View.INVISIBLE);
                holder.tv_coupon_status.requestLayout();
                holder.iv_status.setVisibility(View.INVISIBLE);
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
