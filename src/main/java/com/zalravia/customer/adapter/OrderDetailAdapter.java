/*
 * Fills one order-detail row per product. It loads the image, writes the price, quantity and name,
 * builds a spec line from the SKU list, and shows a badge and two after-sale labels based on the
 * adapter-wide type and per-item flags. BaseQuickAdapter inflates the given layout and calls
 * convert for each item. ViewHolder binds its fields when it is constructed, so convert can use
 * them directly. setType changes state that every later convert call reads.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.OrderDetailsVo1;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.Validators;

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailsVo1.OderProduct, OrderDetailAdapter.ViewHolder> {
    /**
     * Compared only against "53" and "6" in convert; null or any other value hides the badge.
     */
    private String type;

    public OrderDetailAdapter() {
        super(R.layout.adapter_order_detail);
        // Registers the two after-sale labels so that taps on them are reported through the
        // adapter's child-click listener.
        addChildClickViewIds(R.id.tv_ckshouhou,R.id.tv_shouhou);
    }

    /**
     * Does not refresh rows that are already bound; the new value applies only to rows bound after
     * this call.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void convert(ViewHolder viewHolder, OrderDetailsVo1.OderProduct item) {
        Glide.with(getContext()).load(item.getImage())
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty).into(viewHolder.adapter_shopping_cart_pic);
        viewHolder.adapter_shopping_cart_price.setText(StringUtils.formatDouble00(item.getPro_price()));
        viewHolder.adapter_shopping_cart_num.setText("×" + StringUtils.formatDouble(item.getPro_num()));
        viewHolder.adapter_shopping_cart_name.setText(item.getName());

        // Joins name:value pairs with ";" and leaves no trailing separator, so color/red and
        // size/L give "color:red;size:L".
        if (Validators.isNotEmpty(item.getSku_data())) {
            String guige = "";
            List<OrderDetailsVo1.OderProductSkuVo> sku_data = item.getSku_data();
            for (int i = 0; i < sku_data.size(); i++) {
                OrderDetailsVo1.OderProductSkuVo vo = sku_data.get(i);
                if (i == sku_data.size() - 1) {
                    guige = guige + vo.getName() + ":" + vo.getValue();
                } else {
                    guige = guige + vo.getName() + ":" + vo.getValue() + ";";
                }

            }
            viewHolder.tv_shopping_cart_property.setVisibility(View.VISIBLE);
            viewHolder.tv_shopping_cart_property.setText(guige);
        } else {
            // INVISIBLE keeps the line's space in the row. Clearing the text stops a recycled
            // holder from showing a previous item's specs.
            viewHolder.tv_shopping_cart_property.setVisibility(View.INVISIBLE);
            viewHolder.tv_shopping_cart_property.requestLayout();
            viewHolder.tv_shopping_cart_property.setText("");
        }
        
        if ("53".equals(type)) {
            viewHolder.iv_type.setVisibility(View.VISIBLE);
            viewHolder.iv_type.setImageResource(R.mipmap.ic_miao);
        } else if ("6".equals(type)) {
            viewHolder.iv_type.setVisibility(View.VISIBLE);
            viewHolder.iv_type.setImageResource(R.mipmap.ic_tuan);
        } else {
            viewHolder.iv_type.setVisibility(View.GONE);
        }

        // The two flags are checked separately, so a row can show both labels, one of them, or
        // neither.
        if (item.isIs_return()){
            viewHolder.tv_shouhou.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tv_shouhou.setVisibility(View.GONE);
        }

        if (item.isHas_return()){
            viewHolder.tv_ckshouhou.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tv_ckshouhou.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.adapter_shopping_cart_pic)
        ImageView adapter_shopping_cart_pic;
        @BindView(R.id.adapter_shopping_cart_name)
        TextView adapter_shopping_cart_name;
        @BindView(R.id.tv_shopping_cart_property)
        TextView tv_shopping_cart_property;
        @BindView(R.id.adapter_shopping_cart_price)
        TextView adapter_shopping_cart_price;
        @BindView(R.id.adapter_shopping_cart_num)
        TextView adapter_shopping_cart_num;
        @BindView(R.id.iv_type)
        ImageView iv_type;
        @BindView(R.id.tv_ckshouhou)
        TextView tv_ckshouhou;
        @BindView(R.id.tv_shouhou)
        TextView tv_shouhou;
        /**
         * Binding happens here, so every annotated field is set, or left null if its id is absent,
         * before convert runs.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
