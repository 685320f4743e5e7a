/*
 * Fills a sub-store row with its image, name, opening hours, distance with a location icon, and
 * address. All binding runs in one try block. If a step throws, the error is printed and the
 * remaining fields keep whatever they showed before.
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
import com.zalravia.customer.bean.SubstoresBean;

import java.util.List;

public class SubStoresAdapter extends BaseQuickAdapter<SubstoresBean.ErrMsgBean, BaseViewHolder> {


    public SubStoresAdapter(int layoutResId, List<SubstoresBean.ErrMsgBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SubstoresBean.ErrMsgBean bean) {
        try {
            // A null image URL becomes the string "null" here; dontAnimate shows the loaded image
            // without a fade.
            Glide.with(getContext()).load(bean.getImages() + "").dontAnimate()
                    .into((ImageView) helper.getView(R.id.iv_icon));

            helper.setText(R.id.tv_name, bean.getName() + "");
            List<SubstoresBean.ErrMsgBean.BusinessTimeBean> business_time = bean.getBusiness_time();
            // Only the first business-time slot is shown. With no slots, tv_time is cleared.
            if (business_time != null && business_time.size() > 0) {
                // Example: open 09:00 and close 21:00 give the hours label, then ": 09:00 -
                // 21:00".
                helper.setText(R.id.tv_time, getContext().getString(R.string.msg_yysj) + ": " + business_time.get(0).getOpen_time() + " - " + business_time.get(0).getClose_time());
            } else {
                helper.setText(R.id.tv_time, "");
            }
            helper.setText(R.id.tv_juli, bean.getDistance() + "");
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_location);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set here to
            // a 15 dp square first.
            drawable.setBounds(0, 0, DensityUtil.dp2px(15), DensityUtil.dp2px(15));//设置 Drawable 大小
            TextView  view = helper.getView(R.id.tv_juli);
            view.setCompoundDrawables(drawable, null, null, null);
            // The address is shown as given, with null becoming "null".
            helper.setText(R.id.tv_location, bean.getAddress() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
