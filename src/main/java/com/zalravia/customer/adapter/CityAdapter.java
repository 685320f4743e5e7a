/*
 * Lists city entries, writing each city name into the tv_city view of whatever row layout the
 * caller passes in.
 */
package com.zalravia.customer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalravia.customer.R;
import com.zalravia.customer.bean.CityBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<CityBean.ErrMsgBean.CityListBean, BaseViewHolder> {
    public CityAdapter(int layoutResId, @org.jetbrains.annotations.Nullable List<CityBean.ErrMsgBean.CityListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder holder, CityBean.ErrMsgBean.CityListBean city) {
        try {
            // Prefixing "" turns a null name into the text "null" instead of passing null. Any
            // exception, such as a layout without tv_city, is printed and the row keeps its old
            // text.
            holder.setText(R.id.tv_city, "" + city.getCity_name());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
