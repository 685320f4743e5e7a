/*
 * Shows cart items in a RecyclerView, one row per ShoppingCartListVo. Each row gets an unchecked
 * check icon, a picture loaded by Glide, an optional self-support badge, the name, the price, and
 * an optional spec line built from the item's sku data. The quantity view is hidden and a delete
 * button is shown. Tapping delete forwards the row position to an ItemClick listener set through
 * setItemClickLitener. The caller then typically calls remove or setList, and either one triggers
 * a full rebind.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.entity.PropertyListBean;
import com.zalravia.customer.entity.ShoppingCartListVo;
import com.zalravia.customer.event.ItemClick;
import com.zalravia.customer.utils.AutoLineTextView;
import com.zalravia.customer.utils.SizeUtil;

import java.util.List;

public class Shopping3RvAdap extends RecyclerView.Adapter<Shopping3RvAdap.ViewHolder> {

    /**
     * Supplies Glide and the price prefix resource.
     */
    Context context;
    /**
     * Optional listener that is read at tap time, so it may be set before or after rows are bound.
     */
    private com.zalravia.customer.event.ItemClick itemClickLitener;
    /**
     * The caller's list, used without copying, so remove alters the caller's list too.
     */
    private List<ShoppingCartListVo> list;

    public Shopping3RvAdap(Context context, List<ShoppingCartListVo> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the reference and refreshes every row. A null list shows nothing, because
     * getItemCount returns 0.
     */
    public void setList(List<ShoppingCartListVo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Removes from the shared list and rebinds all rows, so each delete listener captures its new
     * position. An out-of-range position makes List.remove throw.
     */
    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }
    @Override
    public Shopping3RvAdap.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, since
        // RecyclerView attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shopping_cart, parent, false);
        Shopping3RvAdap.ViewHolder viewHolder = new Shopping3RvAdap.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final Shopping3RvAdap.ViewHolder holder, final int position) {
        final ShoppingCartListVo vo = list.get(position);

        // The check icon is reset to icon_null on every bind.
        holder.adapterShoppingCartCheck.setImageResource(R.drawable.icon_null);

        //产品图
        Glide.with(context).load(vo.getImage()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(holder.adapterShoppingCartPic);
        // Here is_self_support is an int: 0 shows the badge and any other value hides it.
        if (vo.getIs_self_support() == 0) {
            holder.tv_is_self.setVisibility(View.VISIBLE);
            holder.tv_is_self.setBackground(SizeUtil.getRoundDrawable(holder.tv_is_self, 8, new int[]{5, 3, 5, 3}));
        }else {
            holder.tv_is_self.setVisibility(View.GONE);
        }
        holder.adapterShoppingCartPrice.setTextColor(Constant.getMaincolor());
        // 名称
        holder.adapterShoppingCartName.setText(list.get(position).getName());
        // This depends on the badge visibility set just above, so the order of these steps
        // matters.
        if (holder.tv_is_self.getVisibility()==View.VISIBLE){
            AutoLineTextView.setTwoMiss(holder.adapterShoppingCartName);
        }
        //价格
        holder.adapterShoppingCartPrice.setText(context.getResources().getString(R.string.adapter_renminbikongkong) + list.get(position).getPro_price());
        //规格
        List<PropertyListBean> property_data = vo.getSku_data();
        // Specs are joined as name:value pairs separated by ";" with no trailing separator. For
        // example, [color:red, size:L] gives "color:red;size:L". A null or empty list hides the
        // spec line.
        if(property_data!=null&&property_data.size()>0){
            String sku = "";
            for (int i = 0;i<property_data.size();i++){
                PropertyListBean bean = property_data.get(i);
                if(i ==property_data.size()-1){
                    sku = sku + bean.getName()+":"+bean.getValue();
                }else {
                    sku = sku + bean.getName()+":"+bean.getValue()+";";
                }
            }
            holder.tvShoppingCartProperty.setVisibility(View.VISIBLE);
            holder.tvShoppingCartProperty.setText(sku);
        }else {
            holder.tvShoppingCartProperty.setVisibility(View.GONE);
        }
        // In every row the quantity view is hidden and the delete button shown.
        holder.adapterShoppingCartQuantity.setVisibility(View.GONE);
        holder.adapter_shopping_cart_delete.setVisibility(View.VISIBLE);
        holder.adapter_shopping_cart_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap does nothing. The position passed is the one captured
                // at the last bind.
                if (itemClickLitener != null) {
                    itemClickLitener.itemClick(v, position);
                }
            }
        });

    }

    public void setItemClickLitener(ItemClick itemClickLitener) {
        this.itemClickLitener = itemClickLitener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * The fields are filled by Shopping3RvAdap$ViewHolder_ViewBinding when ButterKnife.bind runs
     * in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_shopping_cart_check)
        ImageView adapterShoppingCartCheck;
        @BindView(R.id.adapter_shopping_cart_pic)
        ImageView adapterShoppingCartPic;
        @BindView(R.id.tv_is_self)
        TextView tv_is_self;
        @BindView(R.id.adapter_shopping_cart_name)
        TextView adapterShoppingCartName;
        @BindView(R.id.tv_shopping_cart_property)
        TextView tvShoppingCartProperty;
        @BindView(R.id.adapter_shopping_cart_price)
        TextView adapterShoppingCartPrice;
        @BindView(R.id.adapter_shopping_cart_quantity)
        TextView adapterShoppingCartQuantity;
        @BindView(R.id.adapter_shopping_cart_quantity_edit_minus)
        LinearLayout adapterShoppingCartQuantityEditMinus;
        @BindView(R.id.adapter_shopping_cart_quantity_edit)
        EditText adapterShoppingCartQuantityEdit;
        @BindView(R.id.adapter_shopping_cart_quantity_edit_add)
        LinearLayout adapterShoppingCartQuantityEditAdd;
        @BindView(R.id.adapter_shopping_cart_quantity_lin)
        LinearLayout adapterShoppingCartQuantityLin;
        @BindView(R.id.adapter_shopping_cart_delete)
        TextView adapter_shopping_cart_delete;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
