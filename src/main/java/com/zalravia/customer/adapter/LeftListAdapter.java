/*
 * Feeds a list of ClassifyVo01 categories, showing each one's cat_name and highlighting one
 * selected row. The caller moves the highlight with setCurrListPosition, which stores the index
 * and redraws. getView then compares each row's position with that index to choose bold text, a
 * marker icon and the selected text color. Rows are recycled through a ViewHolder kept in the row
 * view's tag, so each bind sets visibility, text, typeface and color afresh.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravia.customer.R;
import com.zalravia.customer.entity.classify.ClassifyVo01;

import java.util.List;

/**
 * 左侧列表的数据适配器
 *
 */
public class LeftListAdapter extends BaseAdapter {
    private List<ClassifyVo01> list;
    private Context context;
    /**
     * Index of the highlighted row; starts at 0, so the first category is highlighted before any
     * selection is made.
     */
    private int currListPosition = 0;

    public LeftListAdapter(List<ClassifyVo01>  list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setCurrListPosition(int currListPosition) {
        this.currListPosition = currListPosition;
        // Redraws the visible rows so the old row loses its highlight and the new one gains it.
        notifyDataSetChanged();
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
        // The position doubles as the id, so an id follows the slot, not the category.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // With no row to reuse, inflate one, look up its views once and store them in the tag for
        // later binds.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.classify_list_item, null);
            viewHolder.classify_list_item_line = convertView.findViewById(R.id.classify_list_item_line);
            viewHolder.classify_list_item_text = (TextView) convertView.findViewById(R.id.classify_list_item_text);
            viewHolder.classify_list_item_triangle = (ImageView) convertView.findViewById(R.id.classify_list_item_triangle);
            viewHolder.classify_list_item_triangle1 = (ImageView) convertView.findViewById(R.id.classify_list_item_triangle1);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // These two views are hidden on every bind, so a recycled row never shows them, whatever
        // its earlier state.
        viewHolder.classify_list_item_line.setVisibility(View.GONE);
        viewHolder.classify_list_item_triangle.setVisibility(View.GONE);
        viewHolder.classify_list_item_text.setText(list.get(position).getCat_name());
        if (currListPosition == position) {
            viewHolder.classify_list_item_triangle1.setVisibility(View.VISIBLE);
            viewHolder.classify_list_item_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
            viewHolder.classify_list_item_text.setTextColor(Color.parseColor("#333333"));
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so the text does not shift when
            // the selection moves.
            viewHolder.classify_list_item_triangle1.setVisibility(View.INVISIBLE);
            viewHolder.classify_list_item_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//未加粗
            viewHolder.classify_list_item_text.setTextColor(Color.parseColor("#3E3C3C"));
        }

        return convertView;
    }

    public class ViewHolder {
        private View classify_list_item_line;
        private TextView classify_list_item_text;
        private ImageView classify_list_item_triangle;
        private ImageView classify_list_item_triangle1;
    }
}
