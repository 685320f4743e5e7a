/*
 * Fills a grid of related products from the ProductDetailsProductRelation list given at
 * construction. Each cell shows the item's image, name, a price in the main theme color, an
 * optional struck-through original price and a sales count. The list is held by reference, so a
 * caller that changes it must call notifyDataSetChanged for the grid to redraw.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravia.customer.R;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.entity.ProductDetailsProductRelation;
import com.zalravia.customer.utils.universalimageloader.core.ImageLoader;

import java.util.List;

public class ProductRelationGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<ProductDetailsProductRelation> list;

    public ProductRelationGridViewAdapter(Context context, List<ProductDetailsProductRelation> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since size() is called on it directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids do not follow an item if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        // A null convertView means no recycled cell is available, so a new one is inflated and its
        // child views are looked up once and cached in a ViewHolder on the tag. Recycled cells
        // reuse that holder.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_products_relation, null);
            mHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            mHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            mHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            mHolder.tv_oldPrice = (TextView) convertView.findViewById(R.id.tv_oldPrice);
            mHolder.tv_sales = (TextView) convertView.findViewById(R.id.tv_sales);
            convertView.setTag(mHolder);
        }else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // A null image URL clears the image a recycled row showed before.
        ImageLoader.getInstance().displayImage(list.get(position).getImage(),mHolder.iv_image);
        // Every text and color is set again on each bind, so a recycled cell never keeps another
        // item's values.
        mHolder.tv_name.setText(list.get(position).getName());
        // Read on each bind rather than cached, so the price always takes the color that Constant
        // returns now.
        mHolder.tv_price.setTextColor(Constant.getMaincolor());
        mHolder.tv_price.setText("¥"+list.get(position).getPrice());
        // An original price of exactly "0.00" hides the struck-through old price, and any other
        // non-null value shows it. A null value also hides it.
        if (list.get(position).getOriginal_price() != null){
            if (list.get(position).getOriginal_price().equals("0.00")){
                mHolder.tv_oldPrice.setVisibility(View.GONE);
            }else {
                mHolder.tv_oldPrice.setVisibility(View.VISIBLE);
                mHolder.tv_oldPrice.setText("￥"+ list.get(position).getOriginal_price());
                // The strike-through flag is OR'd into the existing paint flags so other flags
                // stay set. It is never cleared, but this view is hidden whenever no old price
                // applies.
                mHolder.tv_oldPrice.getPaint().setFlags(mHolder.tv_oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }else {
            mHolder.tv_oldPrice.setVisibility(View.GONE);
        }
        mHolder.tv_sales.setText("销量："+list.get(position).getSales());
        return convertView;
    }


    /**
     * Caches the five child views of one cell so getView avoids repeated findViewById calls.
     */
    public class ViewHolder {
        private ImageView iv_image;
        private TextView tv_name;
        private TextView tv_price;
        private TextView tv_oldPrice;
        private TextView tv_sales;
    }
}
