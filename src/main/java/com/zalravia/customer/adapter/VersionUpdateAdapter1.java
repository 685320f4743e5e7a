/*
 * Recycler adapter that splits one '#'-separated string into entries and shows each entry as a row
 * of the layout_item_versiontext layout. The list is built once in the constructor and never
 * changed afterwards, so the row count is fixed for the adapter's life.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravia.customer.R;
import com.zalravia.customer.utils.Logs;

import java.util.ArrayList;
import java.util.List;

public class VersionUpdateAdapter1 extends RecyclerView.Adapter<VersionUpdateAdapter1.ViewHolder> {

    private List<String> data;
    private String str;
    private Context context;

    public VersionUpdateAdapter1(Context context, String str) {
        this.context = context;
        this.str = str;

        Logs.e("data3", str);
        // An empty string leaves data null, so getItemCount reports 0 and no row is ever bound.
        if (this.str.length() != 0) {

            // String.split on '#' keeps leading empty pieces but drops trailing ones. For example,
            // "x#y#" yields two rows.
            String[] temp = this.str.split("\\#");
            data = new ArrayList<String>();
            for (int i = 0; i < temp.length; i++) {
                data.add(temp[i]);
            }
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_versiontext, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VersionUpdateAdapter1.ViewHolder holder, int position) {
        // The position is always below getItemCount, so data is non-null whenever a row is bound.
        holder.tv_text.setText(data.get(position));

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    private int RowCount = 0;

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tv_text;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


}
