/*
 * Shows one row per OrderSHVo: the store name, status text and colour, method text, product image,
 * name and price, a joined sku description, and a cancel button that may be hidden. Every view is
 * written on each bind, so recycled rows keep nothing from earlier data. Taps on the cancel
 * button, the store name and the picture are reported as child clicks for the owning screen to
 * handle.
 */
package com.zalravia.customer.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.OrderSHListVo;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.Validators;

import java.util.List;

public class OrderSHListAdapter extends BaseQuickAdapter<OrderSHListVo.OrderSHVo, OrderSHListAdapter.ViewHolder> {


    public OrderSHListAdapter() {
        super(R.layout.adapter_sh_order);
        addChildClickViewIds(R.id.tv_cancel, R.id.tv_store_name, R.id.adapter_shopping_cart_pic);
    }

    @Override
    public void convert(ViewHolder helper, OrderSHListVo.OrderSHVo item) {
        helper.tv_store_name.setText(item.getStore_name());
        helper.tv_status.setText(item.getStatus_txt());
        helper.tv_type.setText(item.getMethod_txt());
        Glide.with(getContext())
                .load(item.getImage())
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .into(helper.adapter_shopping_cart_pic);
        helper.adapter_shopping_cart_price.setText(StringUtils.formatDouble00(item.getPro_price()));
        helper.adapter_shopping_cart_name.setText(item.getName());

        // Entries are joined as name:value, with ";" between entries and none after the last. For
        // example, the two pairs size/M and colour/red give "size:M;colour:red".
        String result = "";
        if (Validators.isNotEmpty(item.getSku_data())) {
            List<OrderSHListVo.ProductSkuVo> productSkuVoList = item.getSku_data();
            for (int i = 0; i < productSkuVoList.size(); i++) {
                OrderSHListVo.ProductSkuVo productSkuVo = productSkuVoList.get(i);
                if (i == productSkuVoList.size() - 1) {
                    result += productSkuVo.getName() + ":" + productSkuVo.getValue();
                } else {
                    result += productSkuVo.getName() + ":" + productSkuVo.getValue() + ";";
                }
            }
            helper.tv_shopping_cart_property.setVisibility(View.VISIBLE);
            helper.tv_shopping_cart_property.setText(result);
        } else {
            // With no sku data the text is cleared and hidden with INVISIBLE, so the row keeps the
            // height of that line.
            helper.tv_shopping_cart_property.setVisibility(View.INVISIBLE);
            helper.tv_shopping_cart_property.requestLayout();
            helper.tv_shopping_cart_property.setText("");
        }

        // Only the exact string "1" shows the button. Null or any other value hides both the
        // container and the button with GONE, so they take no space.
        if ("1".equals(item.getCancel_btn())) {
            helper.ll_button.setVisibility(View.VISIBLE);
            helper.tv_cancel.setVisibility(View.VISIBLE);
        } else {
            helper.ll_button.setVisibility(View.GONE);
            helper.tv_cancel.setVisibility(View.GONE);
        }
        // A switch on a String throws NullPointerException when getStatus() returns null. Every
        // branch sets a colour, so a recycled row never keeps the colour of an earlier status.
        switch (item.getStatus()) {
            case "1":
            case "2":
                helper.tv_status.setTextColor(Color.parseColor("#FA6400"));
                break;
            case "5":
            case "6":
                helper.tv_status.setTextColor(Color.parseColor("#ED2C54"));

                break;
            default:
                helper.tv_status.setTextColor(Color.parseColor("#333333"));
                break;
        }

    }


    /**
     * ButterKnife.bind runs in the constructor, so every field below is set before convert first
     * uses this holder.
     */
    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_store_name)
        TextView tv_store_name;

        @BindView(R.id.tv_status)
        TextView tv_status;

        @BindView(R.id.tv_type)
        TextView tv_type;

        @BindView(R.id.ll_button)
        LinearLayout ll_button;

        @BindView(R.id.tv_cancel)
        TextView tv_cancel;

        @BindView(R.id.adapter_shopping_cart_pic)
        ImageView adapter_shopping_cart_pic;

        @BindView(R.id.adapter_shopping_cart_name)
        TextView adapter_shopping_cart_name;

        @BindView(R.id.tv_shopping_cart_property)
        TextView tv_shopping_cart_property;

        @BindView(R.id.adapter_shopping_cart_price)
        TextView adapter_shopping_cart_price;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
