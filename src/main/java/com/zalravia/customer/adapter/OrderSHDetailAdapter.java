/*
 * Renders a vertical list of log entries, each showing a title, a time, an optional note and three
 * images. The row's adapter position decides which of these images show and how big they are. The
 * first row hides iv1; the last row hides iv2, sets its title in bold and sizes iv3 by the status
 * string passed to setStatus. convert sets every visibility, typeface, image and size in every
 * branch, so a recycled holder keeps nothing from the row it showed before.
 */
package com.zalravia.customer.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.OrderSHDetailVo;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.Validators;

public class OrderSHDetailAdapter extends BaseQuickAdapter<OrderSHDetailVo.LogVo, OrderSHDetailAdapter.ViewHolder> {

    /**
     * Only "4" and "5" change the look, and only on the last row; null or any other value gets the
     * default dot. setStatus does not refresh rows that are already bound.
     */
    private String status;

    public OrderSHDetailAdapter() {
        super(R.layout.order_sh_detail_item);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void convert(ViewHolder helper, OrderSHDetailVo.LogVo item) {
        helper.title.setText(item.getStatus_txt());
        helper.time.setText(item.getAdd_time());

        // The label and the note are hidden together with GONE, so a row without a note takes no
        // space for either.
        if (Validators.isNotEmpty(item.getBak())) {
            helper.tv_bak.setVisibility(View.VISIBLE);
            helper.tv_bak_msg.setVisibility(View.VISIBLE);
            helper.tv_bak_msg.setText(item.getBak());
        } else {
            helper.tv_bak.setVisibility(View.GONE);
            helper.tv_bak_msg.setVisibility(View.GONE);
        }

        if (helper.getAdapterPosition() == 0) {
            helper.iv1.setVisibility(View.INVISIBLE);
        } else {
            helper.iv1.setVisibility(View.VISIBLE);
        }
        // A list with a single entry is both first and last, so that row hides both iv1 and iv2.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            helper.iv2.setVisibility(View.INVISIBLE);
            helper.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // For "4" and "5", iv3 becomes a 13dp icon and iv1 shrinks to 8dp high. For any other
            // status, iv3 keeps the 8dp dot and iv1 stays 10dp, the same as the rows above. The
            // LayoutParams objects are changed in place rather than replaced.
            if ("4".equals(status)) {
                helper.iv3.setImageResource(R.mipmap.ic_shouhou_3);
                ViewGroup.LayoutParams params = helper.iv3.getLayoutParams();
                params.width = SizeUtil.dip2px(getContext(), 13);
                params.height = SizeUtil.dip2px(getContext(), 13);

                ViewGroup.LayoutParams params2 = helper.iv1.getLayoutParams();
                params2.height = SizeUtil.dip2px(getContext(), 8);
            } else if ("5".equals(status)) {
                helper.iv3.setImageResource(R.mipmap.ic_shouhou_5);
                ViewGroup.LayoutParams params = helper.iv3.getLayoutParams();
                params.width = SizeUtil.dip2px(getContext(), 13);
                params.height = SizeUtil.dip2px(getContext(), 13);

                ViewGroup.LayoutParams params2 = helper.iv1.getLayoutParams();
                params2.height = SizeUtil.dip2px(getContext(), 8);
            } else {
                helper.iv3.setImageResource(R.drawable.circle_red_bg_14);
                ViewGroup.LayoutParams params = helper.iv3.getLayoutParams();
                params.width = SizeUtil.dip2px(getContext(), 8);
                params.height = SizeUtil.dip2px(getContext(), 8);

                ViewGroup.LayoutParams params2 = helper.iv1.getLayoutParams();
                params2.height = SizeUtil.dip2px(getContext(), 10);
            }
        } else {
            helper.iv2.setVisibility(View.VISIBLE);
            helper.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            // Every value the last-row branch can change is reset here. Without this, a holder
            // recycled from the last row would keep its bold title, icon and sizes.
            helper.iv3.setImageResource(R.drawable.circle_red_bg_14);
            ViewGroup.LayoutParams params = helper.iv3.getLayoutParams();
            params.width = SizeUtil.dip2px(getContext(), 8);
            params.height = SizeUtil.dip2px(getContext(), 8);

            ViewGroup.LayoutParams params2 = helper.iv1.getLayoutParams();
            params2.height = SizeUtil.dip2px(getContext(), 10);
        }
    }


    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_1)
        ImageView iv1;
        @BindView(R.id.iv_2)
        ImageView iv2;
        @BindView(R.id.iv_3)
        ImageView iv3;

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;

        @BindView(R.id.tv_bak)
        TextView tv_bak;
        @BindView(R.id.tv_bak_msg)
        TextView tv_bak_msg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
