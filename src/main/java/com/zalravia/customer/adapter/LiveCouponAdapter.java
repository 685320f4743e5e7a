/*
 * Lists coupons offered during a live stream, one row per LiveCouponList.ListBean with face value,
 * name, spending threshold and validity period. The list comes from the constructor or
 * setCoupon_list. An optional ItemClick receives taps with the tapped view and its position. Each
 * bind rebuilds the row text from the bean and restyles the two receive views.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravia.customer.R;
import com.zalravia.customer.entity.LiveCouponList;
import com.zalravia.customer.event.ItemClick;
import com.zalravia.customer.utils.SizeUtil;

import java.util.List;

public class LiveCouponAdapter extends RecyclerView.Adapter<LiveCouponAdapter.ViewHolder> {
    private List<LiveCouponList.ListBean> coupon_list;
    private Context context;

    public LiveCouponAdapter(List<LiveCouponList.ListBean> coupon_list, Context context) {
        this.coupon_list = coupon_list;
        this.context = context;
    }

    private ItemClick itemClick;

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }


    /**
     * Only replaces the reference and does not notify the adapter, so the caller must trigger a
     * refresh for the new coupons to appear.
     */
    public void setCoupon_list(List<LiveCouponList.ListBean> coupon_list) {
        this.coupon_list = coupon_list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_coupon, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.itemClick(v, position);
                }
            }
        });
        LiveCouponList.ListBean data = coupon_list.get(position);
        // Both receive views are restyled through SizeUtil.getRoundDrawable on every bind; only
        // the container's array has a non-zero first entry, 10dp converted to pixels.
        SizeUtil.getRoundDrawable(20, holder.tv_live_coupon_receive, new int[]{SizeUtil.dip2px(context, 10), 0, 0, 0});
        SizeUtil.getRoundDrawable(20, holder.tv_live_coupon_receive2, new int[]{0, 0, 0, 0});
        holder.tvLiveCouponName.setText(data.getName());

        // Strips ".00" so whole amounts show without decimals: "20.00" shows as ￥20, while "20.50"
        // stays ￥20.50.
        holder.tv_live_coupon_money.setText("￥"+data.getFace_money().replaceAll("\\.00",""));
        // Only a threshold of exactly "0.00" shows the no-condition text; "99.00" shows as
        // 满99.00元使用. The comparison is on the string, so "0" does not match.
        holder.tvLiveCouponLimitMoney.setText(data.getLimit_money().equals("0.00") ?
                "部分商品无条件使用" : "满" + data.getLimit_money() + "元使用");
        // A missing value_type, late_begin or late_value falls back to "0", so a bean with none of
        // them shows the same-day text with a validity of 0 days.
        String value_type = data.getValue_type() == null  ? "0" : data.getValue_type();
        String late_begin = data.getLate_begin()!=null ? data.getLate_begin() : "0";
        String late_value = data.getLate_value() != null ? data.getLate_value() : "0";

        // Type "0" counts validity from receipt: late_begin "0" means it takes effect the same
        // day, while late_begin "3" with late_value "7" gives 领取3天后生效，有效期7天. Any other type shows
        // the fixed start and end times joined by 至.
        if (value_type.equals("0")) {
            if (late_begin.equals("0")) {
                holder.tvLiveCouponLimitTime.setText("领取后当天生效，有效期" + late_value + "天");
            } else {
                holder.tvLiveCouponLimitTime.setText("领取" + late_begin + "天后生效，有效期" + late_value + "天");
            }
        } else {
            holder.tvLiveCouponLimitTime.setText(coupon_list.get(position).getStart_time() + "至" + coupon_list.get(position).getEnd_time());
        }
    }

    @Override
    public int getItemCount() {
        if (null == coupon_list) {
            return 0;
        } else {
            return coupon_list.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_live_coupon_money)
        TextView tv_live_coupon_money;
        @BindView(R.id.tv_live_coupon_name)
        TextView tvLiveCouponName;
        @BindView(R.id.tv_live_coupon_limit_money)
        TextView tvLiveCouponLimitMoney;
        @BindView(R.id.tv_live_coupon_limit_time)
        TextView tvLiveCouponLimitTime;
        @BindView(R.id.tv_live_coupon_receive)
        LinearLayout tv_live_coupon_receive;
        @BindView(R.id.tv_live_coupon_receive2)
        TextView tv_live_coupon_receive2;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


}
