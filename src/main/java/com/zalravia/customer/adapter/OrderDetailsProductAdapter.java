/*
 * RecyclerView adapter for the product rows of an order. onCreateViewHolder inflates a row, and
 * the ViewHolder binds its views. onBindViewHolder fills in the image, a badge for
 * non-self-supported items, the name, the price with an optional discount, the quantity, the spec
 * lines and a return button. Row taps go to the ItemClick listener with the position.
 * Return-button taps go to ITuihuo with the button's label and the product's id. Both listeners
 * are optional and are read only when a tap happens.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.entity.PropertyListBean;
import com.zalravia.customer.event.ItemClick;
import com.zalravia.customer.utils.AutoLineTextView;
import com.zalravia.customer.utils.SizeUtil;

import java.util.List;

public class OrderDetailsProductAdapter extends RecyclerView.Adapter<OrderDetailsProductAdapter.ViewHolder> {
    private Context context;
    private List<ProductListBean> product_list;

    private ItemClick itemClickLitener;
    private ITuihuo iTuihuo;

    public OrderDetailsProductAdapter(Context context, List<ProductListBean> product_list) {
        this.context = context;
        this.product_list = product_list;
    }

    /**
     * Replaces the list reference and redraws all rows. A null list gives zero items through
     * getItemCount.
     */
    public void setProduct_list(List<ProductListBean> product_list) {
        this.product_list = product_list;
        notifyDataSetChanged();
    }

    public void setItemClickLitener(ItemClick itemClickLitener) {
        this.itemClickLitener = itemClickLitener;
    }

    @Override
    public OrderDetailsProductAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates against the parent without attaching, so the row gets the parent's layout
        // params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_order_details, viewGroup, false);
        OrderDetailsProductAdapter.ViewHolder vh = new OrderDetailsProductAdapter.ViewHolder(view);
        return vh;
    }

    // 加载数据
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // The listener captures i, the position at bind time, and reports that value when tapped.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickLitener != null) {
                    itemClickLitener.itemClick(view, i);
                }
            }
        });
        viewHolder.tvOrderDetailsPrice.setTextColor(Constant.getMaincolor());
        ProductListBean product = product_list.get(i);
        Glide.with(context).load(product.getImage())
                .placeholder(R.drawable.empty_default)
                .error(R.drawable.empty_default).into(viewHolder.ivOrderDetailsPic);

        // An is_self_support value of 0 shows the badge with a rounded background; any other value
        // hides it.
        if(product.getIs_self_support()==0){
            viewHolder.tv_is_self_order_details.setVisibility(View.VISIBLE);
            viewHolder.tv_is_self_order_details.setBackground(SizeUtil.getRoundDrawable(viewHolder.tv_is_self_order_details, 8, new int[]{5, 3, 5, 3}));
        }else{
            viewHolder.tv_is_self_order_details.setVisibility(View.GONE);
        }

        viewHolder.tvOrderDetailsName.setText(product.getName() != null ? product.getName() : "");//商品名称
        // Checked after this product's badge visibility is set, so setTwoMiss runs only when this
        // row's badge is showing.
        if(viewHolder.tv_is_self_order_details.getVisibility()==View.VISIBLE){
            AutoLineTextView.setTwoMiss(viewHolder.tvOrderDetailsName);
        }
        // With pro_price "12.5" and discount "8", the label becomes the currency sign, 12.5, a
        // wide space, 8 and the discount suffix. A discount that is null, empty or "0" leaves just
        // the price.
        if(product.getPro_price()!=null&& !TextUtils.isEmpty(product.getPro_price())){
            viewHolder.tvOrderDetailsPrice.setText("￥"+product.getPro_price());

            if (product.getDiscount() != null && !TextUtils.isEmpty(product.getDiscount()) && !product.getDiscount().equals("0")) {
                viewHolder.tvOrderDetailsPrice.setText("￥" + product.getPro_price() + "　" + product.getDiscount() + "折");
            }
        } else {
            viewHolder.tvOrderDetailsPrice.setText("");
        }

        // A null quantity shows empty text; otherwise the label is "x" plus the value, such as
        // "x2".
        viewHolder.tvOrderDetailsQuantity.setText(product.getPro_num() != null ? "x" + product.getPro_num() : "");
        String guige = "";
        // Each pair ends with a newline, so color/red and size/L give "color:red\nsize:L\n", with
        // a trailing line break.
        if (product.getSku_data_arr() != null && product.getSku_data_arr().size() > 0) {
            for (int j = 0; j < product.getSku_data_arr().size(); j++) {
                PropertyListBean propertyListVo = product.getSku_data_arr().get(j);
                guige = guige + propertyListVo.getName() + ":" + propertyListVo.getValue() + "\n";
            }
            viewHolder.tvOrderDetailsProperty.setText(guige);
        } else {
            viewHolder.tvOrderDetailsProperty.setText("");
        }

        viewHolder.tv_tuihuo.setBackground(SizeUtil.getRoundDrawable(viewHolder.tv_tuihuo,10));

        // is_return takes priority over has_return when both are true. With neither, INVISIBLE
        // keeps the button's space in the row.
        if(product.isIs_return()){
            viewHolder.tv_tuihuo.setVisibility(View.VISIBLE);
            viewHolder.tv_tuihuo.setText("申请退货");
        }else if(product.isHas_return()){
            viewHolder.tv_tuihuo.setVisibility(View.VISIBLE);
            viewHolder.tv_tuihuo.setText("查看退货");
        }else {
            viewHolder.tv_tuihuo.setVisibility(View.INVISIBLE);
        }

        viewHolder.tv_tuihuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(iTuihuo!=null){
                    // The first argument is the button's current label, so the callback tells the
                    // two actions apart by their text. The id is turned into a String by
                    // concatenation.
                    iTuihuo.returnGoods(viewHolder.tv_tuihuo.getText().toString(),""+product.getPigcms_id());
                }
            }
        });

    }

    public void setiTuihuo(ITuihuo iTuihuo) {
        this.iTuihuo = iTuihuo;
    }

    /**
     * 退货接口
     */
    public interface ITuihuo{
        /**
         * Receives the return button's label and the product's pigcms_id as text.
         */
        void returnGoods(String type,String cart_id);
    }

    @Override
    public int getItemCount() {
        return product_list == null ? 0 : product_list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_order_details_pic)
        ImageView ivOrderDetailsPic;
        @BindView(R.id.tv_is_self_order_details)
        TextView tv_is_self_order_details;
        @BindView(R.id.tv_order_details_name)
        TextView tvOrderDetailsName;
        @BindView(R.id.tv_order_details_quantity)
        TextView tvOrderDetailsQuantity;
        @BindView(R.id.tv_order_details_price)
        TextView tvOrderDetailsPrice;
        @BindView(R.id.tv_order_details_property)
        TextView tvOrderDetailsProperty;
        @BindView(R.id.tv_tuihuo)
        TextView tv_tuihuo;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
