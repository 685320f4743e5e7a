/*
 * Lists the names of QQMsg entries, one text row per entry, and reuses inflated rows through a
 * ViewHolder kept in each row's tag.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalravia.customer.R;
import com.zalravia.customer.entity.QQMsg;

import java.util.List;

public class QQListAdapter extends BaseAdapter {

    private Context context;
    private List<QQMsg> qqMsgs;

    public QQListAdapter(Context context, List<QQMsg> qqMsgs) {
        this.context = context;
        this.qqMsgs = qqMsgs;
    }

    @Override
    public int getCount() {
        // The list must be non-null. It is kept by reference, so later changes show after
        // notifyDataSetChanged.
        return qqMsgs.size();
    }

    @Override
    public Object getItem(int position) {
        return qqMsgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        // Only a fresh row is inflated and searched for its TextView. A recycled row hands back
        // its cached holder.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qq_list, null);
            mHolder.tv_qqNikeName = (TextView) convertView.findViewById(R.id.tv_qqNikeName);
            convertView.setTag(mHolder);
        }else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every call, so a recycled row shows its new entry.
        mHolder.tv_qqNikeName.setText(qqMsgs.get(position).getName());
        return convertView;
    }


    public class ViewHolder {
        TextView tv_qqNikeName;
    }
}
