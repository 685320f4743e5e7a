package com.zalravia.customer.binner;

/**
 * banner点击事件，通过多态，可以拿到当前viewpager的页数
 */
public interface OnBannerClickListener {
    /**
     * Banner click listener
     */
    void onItemClick(int position);
}
