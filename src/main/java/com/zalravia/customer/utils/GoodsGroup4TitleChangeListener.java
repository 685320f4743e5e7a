package com.zalravia.customer.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import com.zalravia.customer.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Styles one tab title during paging. Entering gives it a yellow background and bold text; leaving
 * makes it transparent and normal weight.
 */
class GoodsGroup4TitleChangeListener implements CommonPagerTitleView.OnPagerTitleChangeListener {
    final GoodsGroup4NavigatorAdapter navigatorAdapter;
    final TextView titleName;

    GoodsGroup4TitleChangeListener(GoodsGroup4NavigatorAdapter navigatorAdapter, TextView textView) {
        this.navigatorAdapter = navigatorAdapter;
        this.titleName = textView;
    }

    /**
     * Intentionally empty: the styling is driven only by onEnter and onLeave.
     */
    @Override
    public void onSelected(int i, int i2) {
    }

    @Override
    public void onDeselected(int i, int i2) {
    }

    @Override
    public void onLeave(int i, int i2, float f, boolean z) {
        this.titleName.setBackgroundResource(R.color.transparent);
        // Style 0 is Typeface.NORMAL; style 1 at onEnter is BOLD.
        this.titleName.setTypeface(Typeface.defaultFromStyle(0));
    }

    @Override
    public void onEnter(int i, int i2, float f, boolean z) {
        this.titleName.setBackgroundResource(R.drawable.circle_yellow_bg_2);
        this.titleName.setTypeface(Typeface.defaultFromStyle(1));
    }
}
