/*
 * Adapts a list of image addresses for a ListView-style widget, one picture per row, with each
 * row's image loaded by Glide. Rows are inflated once and reused through a ViewHolder kept in the
 * view's tag.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;

import java.util.List;

/**
 * 文章图片列表适配器
 */

public class ShopArticleImgAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public ShopArticleImgAdapter(Context context, List<String> list) {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it show only after the
        // adapter is told to refresh.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the root's layout parameters from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_article_picture, null);
            holder.iv_picture = convertView.findViewById(R.id.iv_picture);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null entry fetches nothing; the row is reset to the default picture.
        Glide.with(context)
                .load(list.get(position))
                .placeholder(R.drawable.empty_default)
                .error(R.drawable.empty_default)
                .into(holder.iv_picture);

        return convertView;
    }

    public class ViewHolder {
        private ImageView iv_picture;
    }
}
