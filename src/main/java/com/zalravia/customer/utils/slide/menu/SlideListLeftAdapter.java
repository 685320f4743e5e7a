package com.zalravia.customer.utils.slide.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalravia.customer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Left pane of the goods_group1 menu: one row per group, named by its menuTag, in the order the
 * groups first appear among the product rows. Row n is the group with menuSection n when the
 * sections run 0, 1, 2 ... as ConponmentUtils builds them.
 */
public class SlideListLeftAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<MenuItemBean> groups = new ArrayList<MenuItemBean>();

    public SlideListLeftAdapter(Context mContext, List<MenuItemBean> menuItemBeans) {
        this.mContext = mContext;
        if (menuItemBeans != null) {
            List<Integer> seen = new ArrayList<Integer>();
            for (MenuItemBean bean : menuItemBeans) {
                if (!seen.contains(bean.getMenuSection())) {
                    seen.add(bean.getMenuSection());
                    groups.add(bean);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.slide_list_adapter_item, parent, false);
            viewHolder.slide_list_adapter_item_section_tv = (TextView) view.findViewById(R.id.slide_list_adapter_item_section_tv);
            viewHolder.slide_list_adapter_item_name = (TextView) view.findViewById(R.id.slide_list_adapter_item_name);
            viewHolder.slide_list_adapter_item_price = (TextView) view.findViewById(R.id.slide_list_adapter_item_price);
            // Only the group name is shown in the left pane.
            viewHolder.slide_list_adapter_item_section_tv.setVisibility(View.GONE);
            viewHolder.slide_list_adapter_item_price.setVisibility(View.GONE);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.slide_list_adapter_item_name.setText(groups.get(position).getMenuTag());
        return view;
    }

    static final class ViewHolder {
        TextView slide_list_adapter_item_section_tv;
        TextView slide_list_adapter_item_name;
        TextView slide_list_adapter_item_price;
    }
}
