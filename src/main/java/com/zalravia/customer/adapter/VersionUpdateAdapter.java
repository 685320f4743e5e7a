/*
 * ListView adapter that turns one '#'-separated string into a list of text rows for the
 * layout_item_versiontext layout. getView reuses rows through a tag holder. getRowCount estimates
 * how many display lines the entries fill, treating any entry longer than 20 characters as two
 * lines.
 */
package com.zalravia.customer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalravia.customer.R;
import com.zalravia.customer.utils.Logs;

import java.util.ArrayList;
import java.util.List;

public class VersionUpdateAdapter extends BaseAdapter {

    private List<String> data;
    private String str;
    private Context context;

    public VersionUpdateAdapter(Context context, String str) {
        this.context = context;
        this.str = str;

        Logs.e("data3", str);
        // An empty string leaves data null, and getCount then reports 0.
        if (this.str.length() != 0) {

            // String.split drops trailing empty pieces but keeps leading ones, so "a#b#" gives
            // ["a","b"] while "#a" gives ["","a"].
            String[] temp = this.str.split("\\#");
            data = new ArrayList<String>();
            for (int i = 0; i < temp.length; i++) {
                data.add(temp[i]);
            }
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh = null;
        // A fresh row is inflated only when there is no view to reuse. Its holder is stored as the
        // tag so later calls skip the findViewById lookup.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_versiontext,
                    null);
            vh.tv_text = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.tv_text.setText(data.get(position));
        return convertView;
    }

    private int RowCount = 0;

    public int getRowCount() {
        // The counter is reset on each call, so repeated calls return the same total instead of
        // adding to it.
        RowCount = 0;
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                // 这里假设一行通常是20个字
                if (data.get(i).length() > 20) {
                    RowCount++;
                }
                RowCount++;
            }
        }
        return RowCount;
    }

    class ViewHolder {
        public TextView tv_text;
    }
}
