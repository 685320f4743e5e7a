/*
 * Lists an order's products in rows using the activity_order_or_goods3 layout. For each item,
 * convert loads the image with Glide and sets price, quantity and name. It also builds a property
 * text from the item's sku data. ViewHolder fills its annotated fields through ButterKnife when it
 * is created.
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
import com.zalravia.customer.entity.OrderPayVo1;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.Validators;

import java.util.List;

public class OrderPayAdapter extends BaseQuickAdapter<OrderPayVo1.OderProductVo1, OrderPayAdapter.ViewHolder> {


    public OrderPayAdapter() {
        super(R.layout.activity_order_or_goods3);
    }

    /**
     * Fills one row per call. The image falls back to ic_empty both while loading and on error.
     * Price uses formatDouble00 and quantity uses formatDouble after a "×" prefix.
     */
    @Override
    public void convert(ViewHolder helper, OrderPayVo1.OderProductVo1 item) {
        //加载商品图片
        Glide.with(getContext()).load(item.getImage())
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .into(helper.adapter_shopping_cart_pic);
        //商品单价
        helper.adapter_shopping_cart_price.setText(StringUtils.formatDouble00(item.getPro_price()));
        //商品数量
        helper.adapter_shopping_cart_num.setText("×" + StringUtils.formatDouble(item.getPro_num()));
        //商品名
        helper.adapter_shopping_cart_name.setText(item.getName());
        // Pairs are joined as name:value with ";" between them and none after the last. For
        // example, color/red and size/L give "color:red;size:L".
        String sku = "";
        //得到商品属性
        if (Validators.isNotEmpty(item.getSku_data())) {
            List<OrderPayVo1.OderProductVo2> sku_data = item.getSku_data();
            for (int j = 0; j < sku_data.size(); j++) {
                OrderPayVo1.OderProductVo2 s = sku_data.get(j);
                // The last pair skips the separator, so one pair gives just "name:value".
                if (j == sku_data.size() - 1) {
                    sku += s.getName() + ":" + s.getValue();
                } else {
                    sku += s.getName() + ":" + s.getValue() + ";";
                }
            }
            // Shown only when there is sku data.
            helper.tv_shopping_cart_property.setVisibility(View.VISIBLE);
            helper.tv_shopping_cart_property.setText(sku);
        } else {
            // With no sku data the property line is hidden but keeps its space. Its text is
            // cleared so a recycled row does not show the previous item's properties.
            helper.tv_shopping_cart_property.setVisibility(View.INVISIBLE);
            helper.tv_shopping_cart_property.requestLayout();
            helper.tv_shopping_cart_property.setText("");
        }

    }


    /**
     * Its fields are package-visible so ButterKnife's generated binding can assign them.
     */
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

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from this row's view right after the base holder is
            // built.
            ButterKnife.bind(this, view);
        }
    }
}
