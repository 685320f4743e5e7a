/*
 * Shows or hides the title bar llTitle as the MyScrollView sllDetail scrolls. The three view
 * fields are filled by ZcPostDetailActivityTest_ViewBinding. initAction then registers a
 * ScrollViewListener that compares each new vertical offset with a fixed threshold.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.scrollview.MyScrollView;
import com.zalravia.customer.utils.Util;

/**
 * 功能描述: 监听scrollview滑动效果
 **/
public class ZcPostDetailActivityTest extends BABaseActivity {


    /**
     * The title bar that the scroll listener toggles between VISIBLE and GONE.
     */
    @BindView(R.id.lay_publish_title)
    LinearLayout llTitle;
    @BindView(R.id.sll_detail)
    MyScrollView sllDetail;
    @BindView(R.id.iv_detail)
    ImageView ivDetail;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_zc_post_detail_test;
    }

    @Override
    protected void initGui() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initAction() {
        // sllDetail must already be bound when initAction runs, or this call throws a
        // NullPointerException.
        sllDetail.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The threshold is the value Util.dip2px returns for 30. The comparison is strict,
                // so at an offset equal to the threshold the title is GONE, and scrolling back up
                // to that point hides it again.
                if (y > Util.dip2px(ZcPostDetailActivityTest.this, 30)) {
                    llTitle.setVisibility(View.VISIBLE);
                } else {
                    llTitle.setVisibility(View.GONE);
                }
            }
        });
    }
}
