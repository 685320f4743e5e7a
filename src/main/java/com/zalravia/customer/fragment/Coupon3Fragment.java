/*
 * Shows the user's coupons, asked for with the "use" argument, as a paged list that can be pulled
 * to refresh and to load more. initView sets up the refresh layout and the adapter, then
 * initAction wires the two pull listeners and initData asks for page 1. Each request goes through
 * ProductController.getCouponUser. Its callback closes the header or footer, replaces the list on
 * page 1 or appends on later pages, and shows or hides the empty view. The shared page field tells
 * each callback which indicator to close and whether to replace or append.
 */
package com.zalravia.customer.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalravia.customer.R;
import com.zalravia.customer.adapter.CouponUserAdapter;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.ProductController;
import com.zalravia.customer.entity.Coupon;
import com.zalravia.customer.fragment.base.BaseFragment2;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;

import java.util.ArrayList;

public class Coupon3Fragment extends BaseFragment2{
    private ProductController controller;
    private CouponUserAdapter adapter;

    @BindView(R.id.tv_empty) LinearLayout tv_empty;
    @BindView(R.id.rv) RecyclerView rvList;
    @BindView(R.id.refresh_layout) SmartRefreshLayout smartRefresh;

    /**
     * 1-based page index, read by the callbacks when they run. Page 1 means replace the rows, any
     * higher page means append.
     */
    private int page = 1;

    @Override
    public void initView() {
        smartRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Load-more stays off until a response reports a next page, so the footer cannot fire
        // before the first page has arrived.
        smartRefresh.setEnableLoadMore(false);
        // setAdapter
        adapter = new CouponUserAdapter();
        // 添加动画
        adapter.setAnimationEnable(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // With this false, the alpha-in animation plays each time a row is bound again, not only
        // the first time.
        adapter.setAnimationFirstOnly(false);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The cast on the next line expects the RecyclerView's default item animator; turning off
        // change animations stops rows from cross-fading when their data is updated.
        rvList.setHasFixedSize(true);
        ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        rvList.setAdapter(adapter);

        // initAction must run first, because it creates the controller that initData's request
        // uses.
        initAction();
        initData();
    }

    @Override
    public int getMianLayout() {
        return R.layout.fragment_coupon;
    }

    public void initAction() {
        // Made here and not at the field, so every request depends on initAction having run.
        controller = new ProductController();
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the response replace the list instead of appending to
                // it.
                page = 1;
                getCouponUser();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request goes out; onFailure lowers it again.
                page++;
                getCouponUser();
            }
        });
    }

    public void initData() {
        page = 1;
        getCouponUser();
    }

    private void getCouponUser() {
        controller.getCouponUser(page, "use", new IServiece.ICoupon() {
            @Override
            public void onSuccess(Coupon coupon) {
                // The answer can come back after the activity is gone, so no view is touched then.
                if(getActivity()!=null && !getActivity().isDestroyed()) {
                    if (page == 1)smartRefresh.finishRefresh();
                    else smartRefresh.finishLoadMore();
                    if(coupon != null) {
                        // The server's next_page flag alone decides whether pull-up is offered;
                        // false on page 3 stops any request for page 4.
                        smartRefresh.setEnableLoadMore(coupon.isNext_page());
                        if(Validators.isNotEmpty(coupon.getCoupon_list())){
                            if (page == 1) {
                                adapter.setList(coupon.getCoupon_list());
                            } else adapter.addData(coupon.getCoupon_list());
                        }else if(page == 1){
                            // An empty page 1 clears old rows; an empty later page leaves the list
                            // as it was.
                            adapter.setList(new ArrayList<>());
                        }
                    }else {
                        // A null response ends paging; only a page-1 request also clears the list.
                        smartRefresh.setEnableLoadMore(false);
                        if (page == 1) adapter.setList(new ArrayList<>());
                    }
                    // Checks everything the adapter holds, not just this page, so an empty page 2
                    // after a full page 1 keeps the empty view hidden.
                    if(Validators.isNotEmpty(adapter.getData())){
                        tv_empty.setVisibility(View.GONE);
                    }else {
                        tv_empty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                // On failure the list is kept. The indicator is closed, a failed load-more page is
                // stepped back so it is asked for again, and the message is shown.
                if(getActivity() ==null || getActivity().isDestroyed()) return;
                if (page == 1)smartRefresh.finishRefresh();
                else {
                    smartRefresh.finishLoadMore();
                    // A failed page 3 sets page back to 2, so the next pull-up asks for 3 again; a
                    // failed page 1 leaves page at 1.
                    page--;
                }
                ToastTools.showShort(message);
            }
        });
    }
}
