/*
 * Lists provinces by setting each row's tv_city text to the bean's province name. The caller
 * supplies the layout, which must contain that id.
 */
package com.zalravia.customer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalravia.customer.R;
import com.zalravia.customer.bean.CityBean;

import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter<CityBean.ErrMsgBean,BaseViewHolder>{

    public ProvinceAdapter(int layoutResId, List<CityBean.ErrMsgBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CityBean.ErrMsgBean bean) {
        try {
            // Concatenating with an empty string makes a null name appear as the text null.
            holder.setText(R.id.tv_city,""+bean.getProvince_name());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
