/*
 * Shows a list of AreaVo as single-text rows for a list or picker view, inflating a row once and
 * then reusing it through a ViewHolder kept in the view's tag.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalravia.customer.R;
import com.zalravia.customer.utils.address.AreaVo;

import java.util.List;

/**
 * Rows of the area picker dialog (AlertDialogAddress): one area name per row, in list order, so
 * the clicked position is the index into the list.
 */
public class AlertDialogAddressAdapter extends BaseAdapter {

    private Context context;
    private List<AreaVo> list;

    public AlertDialogAddressAdapter(Context context, List<AreaVo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws on a null list or an out-of-range position, unlike getCount, which treats a null
        // list as empty.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow the list order and change when the list
        // does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its TextView looked up only on first use; recycled rows get the
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.alert_dialog_address_adapter, parent, false);
            holder = new ViewHolder();
            holder.alert_dialog_address_adapter_name = (TextView) convertView.findViewById(R.id.alert_dialog_address_adapter_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every call so a recycled row never keeps the previous area's name.
        String name = list.get(position).getName();
        holder.alert_dialog_address_adapter_name.setText(name != null ? name : "");
        return convertView;
    }

    class ViewHolder {
        private TextView alert_dialog_address_adapter_name;
    }
}
