/*
 * Fills a store-choice row with the logo, name, business hours, distance with a location icon, and
 * address. If any step throws, the exception is swallowed without a log, and the fields after it
 * keep their previous values.
 */
package com.zalravia.customer.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.zcvedio.bean.PhysicalListBean;

import java.util.List;

/**
 * 选择门店
 */
public class SwitchMDAdapter extends BaseQuickAdapter<PhysicalListBean.ErrMsgBean, BaseViewHolder> {

    public SwitchMDAdapter(int layoutResId, List<PhysicalListBean.ErrMsgBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PhysicalListBean.ErrMsgBean bean) {
        try {

            // A null logo URL becomes the string "null"; dontAnimate shows the image without a
            // fade.
            Glide.with(getContext()).load( bean.getLogo() + "").dontAnimate()
                    .into((ImageView) helper.getView(R.id.iv_icon));
            helper.setText(R.id.tv_name, bean.getName() + "");
            String business_time = bean.getBusiness_hours();
            // A null business-hours value clears tv_time, so a recycled row keeps no previous
            // text.
            if (null != business_time) {
                // Business hours are a single preformatted string, appended after the hours label.
                helper.setText(R.id.tv_time, getContext().getString(R.string.msg_yysj) + ": " +
                        business_time);
            } else {
                helper.setText(R.id.tv_time, "");
            }
            helper.setText(R.id.tv_juli, bean.getDistance() + "");
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_location);
            // setCompoundDrawables uses the drawable's own bounds, so they are fixed to a 15 dp
            // square first.
            drawable.setBounds(0, 0, DensityUtil.dp2px(15), DensityUtil.dp2px(15));//设置 Drawable 大小
            TextView  view = helper.getView(R.id.tv_juli);
            view.setCompoundDrawables(drawable, null, null, null);
            // A null address shows as "null" through the string concatenation.
            helper.setText(R.id.tv_location, bean.getAddress() + "");
        } catch (Exception e) {
        }
    }
}
