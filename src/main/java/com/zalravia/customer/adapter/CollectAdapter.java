/*
 * Binds collected products to rows that show name, price and picture. Each row also has a checkbox
 * that is shown or removed depending on a selection mode fixed at construction.
 */
package com.zalravia.customer.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalravia.customer.R;
import com.zalravia.customer.bean.CollectBean;
import com.zalravia.customer.constants.Constant;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<CollectBean.ProductListBean, BaseViewHolder> {

    /**
     * Set only in the constructor. True shows the checkbox on every row, and false removes it from
     * every row.
     */
    private boolean mIsSelect;

    public CollectAdapter(int layoutResId, @org.jetbrains.annotations.Nullable List<CollectBean.ProductListBean> data, boolean isSelect) {
        super(layoutResId, data);
        mIsSelect = isSelect;
    }


    @Override
    protected void convert(@NotNull BaseViewHolder holder, CollectBean.ProductListBean product) {
        // Any exception in the block below is swallowed silently, which leaves the row partly
        // bound.
        try {
            holder.setText(R.id.tv_name, "" + product.getName());
            // The price gets a currency sign and the main color from Constant.
            holder.setText(R.id.tv_price, "\u00A5" + product.getPrice());
            holder.setTextColor(R.id.tv_price, Constant.getMaincolor());
            // dontAnimate makes Glide set the image without its fade-in. A null image URL becomes
            // the string "null".
            Glide.with(getContext()).load("" + product.getImage()).dontAnimate()
                    .into((ImageView) holder.getView(R.id.img_pic_collect));
            if (mIsSelect) {
                holder.setGone(R.id.checkbox, false);
            } else {
                holder.setGone(R.id.checkbox, true);
            }
        } catch (Exception e) {

        }
    }
}
