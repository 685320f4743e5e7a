/*
 * Shows search keywords as rows of plain text, one String per row, using the key layout passed to
 * the quick adapter base class.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalravia.customer.R;

public class SearchKeyAdapter extends BaseQuickAdapter<String, SearchKeyAdapter.ViewHolder >{
    public SearchKeyAdapter() {
        super(R.layout.adapter_key);
    }

    @Override
    public void convert(SearchKeyAdapter.ViewHolder holder, String o) {
        holder.key_name.setText(o );
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.key_name)
        TextView key_name;
        /**
         * ButterKnife fills key_name from the row view as soon as the holder is built.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
