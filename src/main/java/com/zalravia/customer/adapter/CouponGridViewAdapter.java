/*
 * Shows claimable coupons with their type, face value, threshold and an action label. The
 * constructor registers tv_do for child clicks, so the hosting screen hears taps on the label.
 * After a claim, calling updateItem with the coupon id marks that coupon claimed and rebinds its
 * row. convert then switches the label from "立即领取" (claim now) to "去使用" (go use).
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.ContentCouponsVo;
import com.zalravia.customer.utils.StringUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CouponGridViewAdapter extends BaseQuickAdapter<ContentCouponsVo, CouponGridViewAdapter.ViewHolder> {

    /**
     * Scans the data items in order and updates only the first one whose id equals the argument;
     * with no match nothing changes. Every item must have a non-null id, since equals is called on
     * it.
     */
    public void updateItem(String id) {
        for (int i = 0; i < getDefItemCount(); i++) {
            ContentCouponsVo contentCouponsVo = getItem(i);
            if (contentCouponsVo.getId().equals(id)) {
                contentCouponsVo.setIs_get("1");
                // setData replaces the item at i and notifies the change, so convert runs again
                // for that row.
                setData(i, contentCouponsVo);
                break;
            }
        }
    }

    public CouponGridViewAdapter(List<ContentCouponsVo> data) {
        super(R.layout.adapter_coupon, data);
        addChildClickViewIds(R.id.tv_do);

    }

    @Override
    public void convert(@NotNull CouponGridViewAdapter.ViewHolder holder, ContentCouponsVo contentCouponsVo) {
        holder.iv_coupon1.setText(contentCouponsVo.getCoupon_type());
        holder.tv_price.setText(
                StringUtils.formatDouble(contentCouponsVo.getFace_money()));
        holder.tv_name.setText(contentCouponsVo.getCoupon_threshold());
        // Because "1".equals is called on the literal, a null is_get also counts as unclaimed.
        if ("1".equals(contentCouponsVo.getIs_get())) {
            holder.tv_do.setText("去使用");
        } else {
            holder.tv_do.setText("立即领取");
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_coupon1)
        TextView iv_coupon1;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_do)
        TextView tv_do;

        ViewHolder(@NotNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
