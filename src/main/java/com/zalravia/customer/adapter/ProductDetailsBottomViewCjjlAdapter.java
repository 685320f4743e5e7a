/*
 * Shows ProductBuyListOrderVo entries in a ListView, each row with a time, a quantity, an avatar
 * and a nickname. getView recycles rows through a tagged ViewHolder and fills every field from the
 * entry at its position, loading the avatar through the shared ImageLoader instance.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalravia.customer.R;
import com.zalravia.customer.entity.ProductBuyListOrderVo;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.universalimageloader.core.ImageLoader;

import java.util.List;

public class ProductDetailsBottomViewCjjlAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is kept by reference, so the adapter counts and reads the caller's own list. It
     * must not be null, because getCount calls size on it.
     */
    private List<ProductBuyListOrderVo> list;


    public ProductDetailsBottomViewCjjlAdapter(Context context, List<ProductBuyListOrderVo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {

        return this.list.size();
    }

    @Override
    public Object getItem(int pos) {

        return this.list.get(pos);
    }

    /**
     * Holds the row's four subviews so that a reused row skips findViewById.
     */
    public class ViewHolder {
        private TextView adapter_product_details_bottom_view_cjjl_time;
        private TextView adapter_product_details_bottom_view_cjjl_number;
        private CircularImage adapter_product_details_bottom_view_cjjl_pic;
        private TextView adapter_product_details_bottom_view_cjjl_name;

    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is nothing to recycle, so the row is inflated with no
        // parent, its four views are looked up once and the holder is stored as the tag for later
        // reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_product_details_bottom_view_cjjl, null);

            holder.adapter_product_details_bottom_view_cjjl_time = (TextView) convertView.findViewById(R.id.adapter_product_details_bottom_view_cjjl_time);
            holder.adapter_product_details_bottom_view_cjjl_number = (TextView) convertView.findViewById(R.id.adapter_product_details_bottom_view_cjjl_number);
            holder.adapter_product_details_bottom_view_cjjl_pic = (CircularImage) convertView.findViewById(R.id.adapter_product_details_bottom_view_cjjl_pic);
            holder.adapter_product_details_bottom_view_cjjl_name = (TextView) convertView.findViewById(R.id.adapter_product_details_bottom_view_cjjl_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All four views are set on every call, so a recycled row never keeps the text or image of
        // its previous entry.
        holder.adapter_product_details_bottom_view_cjjl_time.setText(list.get(position).getAdd_time());
        holder.adapter_product_details_bottom_view_cjjl_number.setText(list.get(position).getPro_num());
        ImageLoader.getInstance().displayImage(list.get(position).getAvatar(), holder.adapter_product_details_bottom_view_cjjl_pic);
        holder.adapter_product_details_bottom_view_cjjl_name.setText(list.get(position).getNickname());
        return convertView;
    }

}
