/*
 * Shows property values in a grid where one cell is highlighted as selected. A parallel list of
 * flags marks the selection, and selectPosition remembers the marked index. A click uses it to
 * clear the old flag, set the new one, redraw, and then notify the optional ItemClick listener.
 * Replacing the list through setList resets the selection to the first item.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravia.customer.R;
import com.zalravia.customer.entity.PropertyModal;
import com.zalravia.customer.event.ItemClick;
import com.zalravia.customer.utils.SizeUtil;

import java.util.ArrayList;
import java.util.List;

public class PropertyGvAdapter extends BaseAdapter {
    private int selectPosition = 0;
    private List<PropertyModal> list;
    private Context context;
    private List<Boolean> selectList;
    private ItemClick itemClick;


    public PropertyGvAdapter(Context context, List<PropertyModal> list) {
        this.context = context;
        this.list = list;
        initSelect();
    }

    /**
     * Rebuilds the flags from scratch with index 0 true, so the first item starts selected. An
     * empty list leaves no flags.
     */
    private void initSelect() {
        selectPosition = 0;
        selectList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                selectList.add(true);
            }
            selectList.add(false);
        }
    }

    public void setList(List<PropertyModal> list) {
        this.list = list;
        initSelect();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid draws nothing.
        return list != null ? list.size() : 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.alert_type_details_adapter, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.alertTypeDetailsAdapterName.setText(list.get(position).getValue());
        viewHolder.alertTypeDetailsAdapterName.setTextColor(context.getResources().getColor(R.color.white));
        // Guards the flag lookup for the case where no flags exist.
        if (selectList != null && selectList.size() > 0) {
            if (selectList.get(position)) {
                // Selected cells use SizeUtil's round drawable and others use circle_gray_set_bg.
                // The background is set on every bind, so a recycled cell switches correctly.
                viewHolder.alertTypeDetailsAdapterName.setBackground
                        (SizeUtil.getRoundDrawable(10));
            } else {
                viewHolder.alertTypeDetailsAdapterName.setBackground
                        (context.getDrawable(R.drawable.circle_gray_set_bg));
            }
        }

        // A new listener is attached on each bind and captures this position, so a recycled cell
        // always reports its current item. Clicking item 3 while item 0 is selected clears flag 0,
        // sets flag 3 and redraws, then calls the listener.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectList.set(selectPosition, false);
                selectPosition = position;
                selectList.set(selectPosition, true);
                notifyDataSetChanged();
                if (itemClick != null) {
                    itemClick.itemClick(v, position);
                }

            }
        });
        return convertView;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public class ViewHolder {
        @BindView(R.id.alert_type_details_adapter_name)
        TextView alertTypeDetailsAdapterName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
