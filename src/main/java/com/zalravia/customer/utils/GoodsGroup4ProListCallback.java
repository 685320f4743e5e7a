/*
 * Handles the answer to a goods group page request. It turns load-more on or off from the
 * next-page flag, and keeps an end-of-list image at child index 2 of the group's container only
 * while no page follows. It then puts the returned products in the adapter and scrolls the sticky
 * scroll view to the container's top.
 */
package com.zalravia.customer.utils;

import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;
import com.zalravia.customer.adapter.HomeProListRvAdap1;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.entity.ProList;
import com.zalravia.customer.scrollview.StickyScrollView;

import java.util.ArrayList;

class GoodsGroup4ProListCallback implements IServiece.IProList {
    final GoodsGroup4NavigatorAdapter navigatorAdapter;
    final SmartRefreshLayout refresh_layout;
    final LinearLayout ll_group_good4;
    final HomeProListRvAdap1 adap_pro;
    final StickyScrollView nsLayout;

    GoodsGroup4ProListCallback(GoodsGroup4NavigatorAdapter navigatorAdapter, SmartRefreshLayout refreshLayout, LinearLayout linearLayout, HomeProListRvAdap1 homeProListRvAdap1, StickyScrollView stickyScrollView) {
        this.navigatorAdapter = navigatorAdapter;
        this.refresh_layout = refreshLayout;
        this.ll_group_good4 = linearLayout;
        this.adap_pro = homeProListRvAdap1;
        this.nsLayout = stickyScrollView;
    }

    @Override // com.zalravia.customer.controller.IServiece.IProList
    public void onSuccess(ProList data) {
        // A null result changes nothing, so the previous list and load-more state stay as they
        // were.
        if (data != null) {
            if (data.isNext_page()) {
                this.refresh_layout.setEnableLoadMore(true);
                if (this.ll_group_good4.getChildAt(2) != null) {
                    this.ll_group_good4.removeViewAt(2);
                }
            } else {
                //没有下一页，关闭上拉加载，并在底部加一张图片
                this.refresh_layout.setEnableLoadMore(false);
                // The image is added only when index 2 is empty, so repeated last pages don't
                // stack images; when more pages exist, whatever sits at index 2 is removed above.
                if (this.ll_group_good4.getChildAt(2) == null) {
                    ResizableImageView img = new ResizableImageView(this.navigatorAdapter.utils.activity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Margins are 42dp left and right and 12dp top and bottom, converted to pixels
                    // for this activity.
                    params.leftMargin = SizeUtil.dip2px(this.navigatorAdapter.utils.activity, 42.0f);
                    params.rightMargin = SizeUtil.dip2px(this.navigatorAdapter.utils.activity, 42.0f);
                    params.bottomMargin = SizeUtil.dip2px(this.navigatorAdapter.utils.activity, 12.0f);
                    params.topMargin = SizeUtil.dip2px(this.navigatorAdapter.utils.activity, 12.0f);
                    img.setLayoutParams(params);
                    img.setImageResource(R.mipmap.ic_ny_04);
                    this.ll_group_good4.addView(img, 2);
                }
            }
            // An empty page clears the list and returns before the scroll, so the view doesn't
            // jump.
            if (data.getProduct_list() == null || data.getProduct_list().size() <= 0) {
                this.adap_pro.setList(new ArrayList());
                return;
            }
            this.adap_pro.setList(data.getProduct_list());
            this.nsLayout.scrollTo(0, this.ll_group_good4.getTop());
        }
    }

    @Override // com.zalravia.customer.controller.IServiece.IProList
    public void onFailure(String msg) {
        // Only the list is cleared; load-more and the end image keep their last state.
        this.adap_pro.setList(new ArrayList());
    }
}
