/*
 * Binds one product line inside an order: its image, price, quantity, name, a joined attribute
 * string and a badge icon chosen from the order type. The constructor fixes the type string per
 * instance, and OrderAdapter creates one instance per order it binds, so all rows of an order
 * share the same badge. Each convert call sets every view, hiding or clearing the ones that are
 * not needed, so a recycled holder carries nothing over from a previous product.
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
import com.zalravia.customer.entity.OrderListVo;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.Validators;

import java.util.List;

public class OrderAdapter1 extends BaseQuickAdapter<OrderListVo.OderProduct, OrderAdapter1.ViewHolder> {

    /**
     * Order type passed in by the owner; convert only compares it against "53" and "6".
     */
    private String type;
    public OrderAdapter1(String type) {
        super(R.layout.adapter_order2);
        this.type = type;
    }

    @Override
    public void convert(ViewHolder holder, OrderListVo.OderProduct item) {
        // 加载数据
        Glide.with(getContext())
                .load(item.getImage())
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .into(holder.adapter_shopping_cart_pic);

        holder.adapter_shopping_cart_price.setText(StringUtils.formatDouble00(item.getPro_price()));
        holder.adapter_shopping_cart_num.setText("×"+StringUtils.formatDouble(item.getPro_num()));
        holder.adapter_shopping_cart_name.setText(item.getName());

        if (Validators.isNotEmpty(item.getSku_data())) {
            String property = "";
            List<OrderListVo.OderProductSkuVo> skuList = item.getSku_data();
            // Joins the entries as name:value with ";" between them and none after the last one;
            // for example, color/red and size/M give "color:red;size:M".
            for (int i = 0; i < skuList.size(); i++) {
                OrderListVo.OderProductSkuVo skuVo = skuList.get(i);
                //最后一个的时候不加 ；
                if (i == skuList.size() - 1) {
                    property = property + skuVo.getName()+":"+skuVo.getValue();
                } else {
                    property = property + skuVo.getName()+":"+skuVo.getValue() + ";";
                }
            }
            holder.tv_shopping_cart_property.setVisibility(View.VISIBLE);
            holder.tv_shopping_cart_property.setText(property);
        } else {
            // INVISIBLE rather than GONE keeps the line's space, so rows with and without
            // attributes stay the same height. The text is blanked so a recycled holder does not
            // show the previous product's attributes.
            holder.tv_shopping_cart_property.setVisibility(View.INVISIBLE);
            holder.tv_shopping_cart_property.requestLayout();
            holder.tv_shopping_cart_property.setText("");
        }

        // Types "53" and "6" each get their own badge image; any other value, including null,
        // hides the badge.
        if("53".equals(type)){
            holder.iv_type.setVisibility(View.VISIBLE);
            holder.iv_type.setImageResource(R.mipmap.ic_miao);
        }else if("6".equals(type)){
            holder.iv_type.setVisibility(View.VISIBLE);
            holder.iv_type.setImageResource(R.mipmap.ic_tuan);
        }else{
            holder.iv_type.setVisibility(View.GONE);
        }
    }

    public static class  ViewHolder extends BaseViewHolder {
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

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
