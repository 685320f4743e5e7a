/*
 * Fills a category grid with one cell per ClassifyVo02, showing its picture and name. Each cell
 * view is inflated once and then reused through a holder stored in its view tag.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.classify.ClassifyVo02;

import java.util.List;

public class RightGirdViewAdapter extends BaseAdapter {
    private List<ClassifyVo02> list;
    private Context context;

    public RightGirdViewAdapter(List<ClassifyVo02> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must be non-null; its current size is the cell count.
        return list.size();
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
        ViewHolder holder = null;
        // Only a new cell view inflates the layout and looks up its two children. A reused view
        // takes them from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.classify_grid_item, null);
            holder.classify_grid_item_pic = (ImageView) convertView.findViewById(R.id.classify_grid_item_pic);
            holder.classify_grid_item_name = convertView.findViewById(R.id.classify_grid_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Glide crops the picture to fill the cell. It shows the empty-state image both while
        // loading and when the load fails. Loading into a reused ImageView replaces any earlier
        // request for that view.
        Glide.with(context)
             .load(list.get(position)
                       .getCat_pic())
             .centerCrop()
             .placeholder(R.mipmap.ic_empty)
             .error(R.mipmap.ic_empty)
             .into(holder.classify_grid_item_pic);
        holder.classify_grid_item_name.setText(list.get(position).getCat_name());
        return convertView;
    }

    public class ViewHolder {
        private ImageView classify_grid_item_pic;
        private TextView  classify_grid_item_name;
    }

}
