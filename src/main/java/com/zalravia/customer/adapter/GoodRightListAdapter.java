/*
 * Serves an AdapterView with one row per ProductListBean. getView inflates
 * classify_details_list_adapter only for a new view and caches its children in a ViewHolder stored
 * as the tag. On every bind it fills picture, name, price and sales from the product at that
 * position. The cart button is rebound each time with a listener holding that row's product, so
 * taps on a recycled row act on the product it now shows. Purchase requests go through the
 * PublicController, passing along the IShowShoppingView given at construction.
 */
package com.zalravia.customer.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.ProductListBean;

import java.util.List;

/**
 * Right pane of a product-group menu: one product per row (picture, name, price, sales) with a
 * cart button that asks for the product's purchase info. getItem returns the ProductListBean of
 * the row. The list is kept by reference, so the owner refills it and calls
 * notifyDataSetChanged.
 */
public class GoodRightListAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * May be null; the cart button then does nothing when tapped.
     */
    private IServiece.IShowShoppingView iShowShoppingView;
    private PublicController controller;
    /**
     * Held as given; null shows no rows, but getItem and getView expect a non-null list.
     */
    private List<ProductListBean> list;

    public GoodRightListAdapter(Activity activity, IServiece.IShowShoppingView iShowShoppingView, PublicController controller, List<ProductListBean> list) {
        this.activity = activity;
        this.iShowShoppingView = iShowShoppingView;
        this.controller = controller;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and child lookups happen only for a new view; a recycled one brings its holder
        // in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.classify_details_list_adapter, parent, false);
            holder = new ViewHolder();
            holder.classify_details_list_adapter_left_icon = convertView.findViewById(R.id.classify_details_list_adapter_left_icon);
            holder.classify_details_list_adapter_first_text = convertView.findViewById(R.id.classify_details_list_adapter_first_text);
            holder.classify_details_list_adapter_second_text = convertView.findViewById(R.id.classify_details_list_adapter_second_text);
            holder.classify_details_list_adapter_third_text = convertView.findViewById(R.id.classify_details_list_adapter_third_text);
            holder.btn_add_card1 = convertView.findViewById(R.id.btn_add_card1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProductListBean product = list.get(position);
        Glide.with(activity).load(product.getImage())
                .placeholder(R.drawable.empty_default)
                .error(R.drawable.empty_default)
                .into(holder.classify_details_list_adapter_left_icon);
        holder.classify_details_list_adapter_first_text.setText(product.getName());
        // Coloured on each bind with the main colour read from Constant at run time.
        holder.classify_details_list_adapter_second_text.setTextColor(Constant.getMaincolor());
        // A null price is shown as 0 after the adapter_renminbi prefix.
        holder.classify_details_list_adapter_second_text.setText(activity.getResources().getString(R.string.adapter_renminbi)
                + (product.getPrice() != null ? product.getPrice() : "0"));
        // Group products may come without a sales figure; the line is shown only when there is one.
        if (product.getSales() != null) {
            // Setting VISIBLE again matters because a recycled row may have been hidden for an
            // earlier product without sales.
            holder.classify_details_list_adapter_third_text.setVisibility(View.VISIBLE);
            holder.classify_details_list_adapter_third_text.setText(activity.getResources().getString(R.string.adapter_xiaoliang) + product.getSales());
        } else {
            holder.classify_details_list_adapter_third_text.setVisibility(View.GONE);
        }
        // A new listener per bind replaces the one left from the view's previous product.
        holder.btn_add_card1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iShowShoppingView != null) {
                    // The first argument is always an empty string here; only the product id
                    // varies.
                    controller.getBuyProductMsg("", product.getProduct_id(), iShowShoppingView);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's children so that rebinding skips findViewById.
     */
    class ViewHolder {
        private ImageView classify_details_list_adapter_left_icon;
        private TextView classify_details_list_adapter_first_text;
        private TextView classify_details_list_adapter_second_text;
        private TextView classify_details_list_adapter_third_text;
        private ImageView btn_add_card1;
    }
}
