/*
 * Shows property groups as an expandable list in which each group has a single child row holding a
 * grid of that group's values. A tap in a grid reaches the optional IGetSku listener as the group
 * position and the tapped grid position. refresh queues a data-changed notice through a Handler,
 * then collapses and re-expands every group so that all of them show open.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.zalravia.customer.R;
import com.zalravia.customer.entity.PropertyListBean;
import com.zalravia.customer.event.ItemClick;

import java.util.List;

public class ExpandCateAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<PropertyListBean> groupList;

    public ExpandCateAdapter(Context context, List<PropertyListBean> groupList) {
        this.context = context;
        this.groupList = groupList;
    }

    /**
     * Built without a Looper, this Handler runs on the looper of the thread that creates the
     * adapter; the notify it performs runs later, after refresh's expand loop has finished.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            notifyDataSetChanged();
            super.handleMessage(msg);
        }
    };

    public void refresh(ExpandableListView eltv) {
        handler.sendMessage(new Message());
        // Uses groupList.size() directly, so groupList must be non-null here, although
        // getGroupCount allows null.
        for (int i = 0; i < groupList.size(); i++) {
            eltv.collapseGroup(i);
            //设置二级列表展开
            eltv.expandGroup(i);
        }
    }

    /**
     * Swaps the data without notifying; call refresh afterwards so the list redraws.
     */
    public void setGroupList(List<PropertyListBean> groupList) {
        this.groupList = groupList;
    }

    @Override
    public int getGroupCount() {
        return groupList != null ? groupList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, the grid, whatever the number of its values.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Because the only child position is 0, this returns the group's first value rather than
        // the grid's contents.
        return groupList.get(groupPosition).getValues().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they stay tied to the same group only while the group list
        // keeps its order.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = View.inflate(context, R.layout.expand_group, null);
            groupViewHolder.tv_group = (TextView) convertView.findViewById(R.id.tv_group);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        PropertyListBean bean = groupList.get(groupPosition);
        groupViewHolder.tv_group.setText(bean.getName());
        return convertView;
    }

    private class GroupViewHolder {
        private TextView tv_group;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView = View.inflate(context, R.layout.expand_child, null);
            childViewHolder.gv_type = (GridView) convertView.findViewById(R.id.gv_type);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // A new grid adapter is built on every bind from this group's values, so a recycled child
        // row never shows another group's grid.
        PropertyGvAdapter mAdapter = new PropertyGvAdapter(context, groupList.get(groupPosition).getValues());
        childViewHolder.gv_type.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mAdapter.setItemClick(new ItemClick() {
            @Override
            public void itemClick(View view, int pos) {
                // With no listener set, taps are ignored; pos is the index inside this group's
                // value grid.
                if (ExpandCateAdapter.this.iGetSku != null) {
                    iGetSku.getId(groupPosition, pos);
                }
            }
        });
        return convertView;
    }

    private class ChildViewHolder {
        private GridView gv_type;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private IGetSku iGetSku;

    /**
     * Sets the IGetSku listener that receives grid taps.
     */
    public void setiGetId(IGetSku iGetSku) {
        this.iGetSku = iGetSku;
    }

    public interface IGetSku {
        void getId(int groupPosition, int childPosition);
    }

}
