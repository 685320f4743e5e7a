package com.zalravia.customer.utils.alert;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.AlertDialogShoppingVo;
import com.zalravia.customer.entity.OpenGroupBuyingCustomFieldListVo;
import com.zalravia.customer.entity.PropertyModal;
import java.util.List;

public class AlertDialogShopping extends Dialog implements View.OnClickListener, View.OnTouchListener
{
    /**
     * Used by both adapters to resolve colour resources.
     */
    private Context context;

    /**
     * State per item of TypeDetailsAdapter01, matched to its data by index.
     */
    private List<AlertDialogShoppingVo> alertDialogShoppingVos01;
    /**
     * State per item of TypeDetailsAdapter02, matched to its data by index.
     */
    private List<AlertDialogShoppingVo> alertDialogShoppingVos02;
    // Colours each type-detail item by its state: 1 normal, 2 unavailable, 3 selected.
    public class TypeDetailsAdapter01 extends BaseQuickAdapter<PropertyModal,TypeDetailsAdapter01.ViewHolder> {
        public TypeDetailsAdapter01( List<PropertyModal> data) {
            super(R.layout.alert_type_details_adapter, data);
        }
        @Override
        public void convert(TypeDetailsAdapter01.ViewHolder holder, PropertyModal item) {
            holder.alert_type_details_adapter_name.setText(item.getValue());
            // The state is looked up through the item's position in the adapter data, so this list
            // must have the same order and length as that data.
            int position=getItemPosition(item);
            if(alertDialogShoppingVos01.get(position).getState()==1){
                holder.alert_type_details_adapter_name.setBackgroundResource(R.drawable.circle_bg_cart_2);
                holder.alert_type_details_adapter_name.setTextColor(context.getResources().getColor(R.color.black3));
            }else if(alertDialogShoppingVos01.get(position).getState()==2){
                holder.alert_type_details_adapter_name.setBackgroundResource(R.drawable.circle_bg_cart_3);
                holder.alert_type_details_adapter_name.setTextColor(context.getResources().getColor(R.color.gray6));
            }else if(alertDialogShoppingVos01.get(position).getState()==3){
                holder.alert_type_details_adapter_name.setBackgroundResource(R.drawable.circle_bg_cart_1);
                holder.alert_type_details_adapter_name.setTextColor(context.getResources().getColor(R.color.red4));
            }
        }
        public class ViewHolder extends BaseViewHolder {
            /**
             * The field must not be private, because the ButterKnife binder assigns it directly.
             */
            @BindView(R.id.alert_type_details_adapter_name)
            TextView alert_type_details_adapter_name;

            ViewHolder(View view) {
                super(view);
                // Binding happens once per holder, so convert only updates the text and colours.
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Same colouring as TypeDetailsAdapter01, but it reads states from alertDialogShoppingVos02.
     */
    public class TypeDetailsAdapter02 extends BaseQuickAdapter<PropertyModal,TypeDetailsAdapter02.ViewHolder> {
        public TypeDetailsAdapter02( List<PropertyModal> data) {
            super(R.layout.alert_type_details_adapter, data);
        }
        @Override
        public void convert(TypeDetailsAdapter02.ViewHolder holder, PropertyModal item) {
            holder.alert_type_details_adapter_name.setText(item.getValue());

            int position=getItemPosition(item);
            if(alertDialogShoppingVos02.get(position).getState()==1){
                holder.alert_type_details_adapter_name.setBackgroundResource(R.drawable.circle_bg_cart_2);
                holder.alert_type_details_adapter_name.setTextColor(context.getResources().getColor(R.color.black3));
            }else if(alertDialogShoppingVos02.get(position).getState()==2){
                holder.alert_type_details_adapter_name.setBackgroundResource(R.drawable.circle_bg_cart_3);
                holder.alert_type_details_adapter_name.setTextColor(context.getResources().getColor(R.color.gray6));
            }else if(alertDialogShoppingVos02.get(position).getState()==3){
                holder.alert_type_details_adapter_name.setBackgroundResource(R.drawable.circle_bg_cart_1);
                holder.alert_type_details_adapter_name.setTextColor(context.getResources().getColor(R.color.red4));
            }
        }
        public class ViewHolder extends BaseViewHolder {
            @BindView(R.id.alert_type_details_adapter_name)
            TextView alert_type_details_adapter_name;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Receives the dialog's three outcomes: add to cart with the chosen products, specs and custom
     * fields, open the product, or cancel.
     */
    public interface OnResultListener
    {
        void addShoppingCart(String productIds, String productSpecs, List<OpenGroupBuyingCustomFieldListVo> vos);//加入购物车
        void goProduct();//去拼团商品
        void Cancel();//取消
    }
}
