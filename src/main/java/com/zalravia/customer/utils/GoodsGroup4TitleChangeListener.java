/*
 * Styles one tab title as the navigator moves between tabs. Entering gives the text the
 * circle_yellow_bg_2 background and bold type, and leaving restores a transparent background and
 * normal type. onSelected and onDeselected do nothing, so all styling comes from the enter and
 * leave callbacks, whose progress values are ignored here.
 */
package com.zalravia.customer.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import com.zalravia.customer.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

class GoodsGroup4TitleChangeListener implements CommonPagerTitleView.OnPagerTitleChangeListener {
    final GoodsGroup4NavigatorAdapter navigatorAdapter;
    final TextView titleName;

    GoodsGroup4TitleChangeListener(GoodsGroup4NavigatorAdapter navigatorAdapter, TextView textView) {
        this.navigatorAdapter = navigatorAdapter;
        this.titleName = textView;
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        this.titleName.setBackgroundResource(R.color.transparent);
        this.titleName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        this.titleName.setBackgroundResource(R.drawable.circle_yellow_bg_2);
        this.titleName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
}
