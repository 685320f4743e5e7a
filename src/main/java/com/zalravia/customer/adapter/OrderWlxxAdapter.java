/*
 * Shows a list of tracking entries as timeline rows, one row per OrderDetailsWlcxDataVo. For each
 * row, convert writes the status, breaks the time string onto two lines, and sets iv1 and iv2 from
 * the row's position in the list. The row layout comes from the constructor; the holder's views
 * are filled in by ButterKnife when it is created.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.OrderDetailsWlcxDataVo;
import com.zalravia.customer.utils.Validators;

public class OrderWlxxAdapter extends BaseQuickAdapter<OrderDetailsWlcxDataVo, OrderWlxxAdapter.ViewHolder> {

    public OrderWlxxAdapter(){
        super(R.layout.order_or_goods_wlcx_item);
    }

    @Override
    public void convert(ViewHolder v, OrderDetailsWlcxDataVo item) {
        v.title.setText(item.getStatus());
        String time = item.getTime();
        // An empty or null time is passed to setText unchanged. Otherwise only the first two
        // space-separated parts are kept, so "a b c" becomes "a\nb".
        if (Validators.isNotEmpty(time)){
            String[] strings = time.split(" ");
            if (strings.length > 1){
                time = strings[0]+"\n"+strings[1];
            }else {
                time = strings[0];
            }
        }
        v.time.setText(time);
        // INVISIBLE keeps iv1's space in the layout while hiding it on the first row; a list with
        // one item hides both iv1 and iv2.
        if (v.getAdapterPosition() == 0){
            v.iv1.setVisibility(View.INVISIBLE);
        }else {
            v.iv1.setVisibility(View.VISIBLE);
        }
        // The last position is getItemCount() - 1; for that row iv2 is hidden.
        if (v.getAdapterPosition() == getItemCount()-1){
            v.iv2.setVisibility(View.INVISIBLE);
        }else {
            v.iv2.setVisibility(View.VISIBLE);
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        @Nullable @BindView(R.id.iv_2) ImageView iv2;
        @Nullable @BindView(R.id.iv_1) ImageView iv1;
        @Nullable @BindView(R.id.title) TextView title;
        @Nullable @BindView(R.id.shijian) TextView time;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the matching ViewBinding class. Layout ids that
            // are missing leave those fields null.
            ButterKnife.bind(this, view);
        }
    }
}
