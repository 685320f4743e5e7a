/*
 * Builds picture rows for the entries of a ContentImageAdVo's nav_list, each with an optional
 * title strip. A row with an image loads it with Glide and, when a max height is set, resizes the
 * image view through SizeUtil from the ad's max width and height. The title strip is shown only
 * for a non-empty title and hidden otherwise. nav_list is fetched again on every call, and the
 * count and each row read from it directly.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.ContentImageAdVo;
import com.zalravia.customer.utils.SizeUtil;

/**
 * 内容图片广告适配器
 */

public class ShopContentImageAdAdapter extends BaseAdapter {

    private Context context;
    private ContentImageAdVo contentImageAdVo;

    public ShopContentImageAdAdapter(Context context, ContentImageAdVo contentImageAdVo) {
        this.context = context;
        this.contentImageAdVo = contentImageAdVo;
    }

    @Override
    public int getCount() {
        // getNav_list() must return a non-null list, since size() is called on it directly.
        return contentImageAdVo.getNav_list().size();
    }

    @Override
    public Object getItem(int position) {
        return contentImageAdVo.getNav_list().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent the layout's root parameters are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_picture_ad, null);
            holder.imageView = convertView.findViewById(R.id.imgViewAd);
            holder.image_item_text = convertView.findViewById(R.id.image_item_text);
            holder.ll_title = convertView.findViewById(R.id.ll_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With a null image the view is left as it was, including its height, and no load or
        // resize happens.
        if (contentImageAdVo.getNav_list().get(position).getImage() != null) {
            Glide.with(context)
                    .load(contentImageAdVo.getNav_list().get(position).getImage())
                    .placeholder(R.drawable.empty_default)
                    .error(R.drawable.empty_default)
                    .dontAnimate()
                    .into(holder.imageView);

            // Only the height is tested before parsing. Integer.parseInt throws
            // NumberFormatException when max_width or max_height is null or not a whole number.
            if (contentImageAdVo.getMax_height() != null && !TextUtils.isEmpty(contentImageAdVo.getMax_height())) {
                SizeUtil.setHeight2(Integer.parseInt(contentImageAdVo.getMax_width()), Integer.parseInt(contentImageAdVo.getMax_height()), holder.imageView);
            }
        }

        // A null or empty title hides the whole strip, so a recycled row never keeps showing an
        // earlier row's title.
        if (contentImageAdVo.getNav_list().get(position).getTitle() != null
                && !"".equals(contentImageAdVo.getNav_list().get(position).getTitle())) {
            holder.ll_title.setVisibility(View.VISIBLE);
            holder.image_item_text.setText(contentImageAdVo.getNav_list().get(position).getTitle());
        } else {
            holder.ll_title.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ViewHolder {
        public ImageView imageView;
        private TextView image_item_text;
        private LinearLayout ll_title;
    }

}
