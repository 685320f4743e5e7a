/*
 * Shows the user's coupons as a paged list that can be pulled to refresh and to load more. It
 * works the same way as Coupon3Fragment, but passes an empty string to getCouponUser where that
 * class passes "use". initView sets up the refresh layout and adapter, initAction adds the pull
 * listeners, and initData asks for page 1. Each callback uses the shared page field to decide
 * which indicator to close and whether to replace or append rows, then shows or hides the empty
 * view.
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

public class CouponFragment extends BaseFragment2{
    private ProductController controller;
    private CouponUserAdapter adapter;

    @BindView(R.id.tv_empty) LinearLayout tv_empty;
    @BindView(R.id.rv) RecyclerView rvList;
    @BindView(R.id.refresh_layout) SmartRefreshLayout smartRefresh;

    /**
     * 1-based page sent with each request; the callbacks read it when they run, and page 1 means
     * the rows are replaced.
     */
    private int page = 1;

    @Override
    public void initView() {
        smartRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Off until a response says a next page exists.
        smartRefresh.setEnableLoadMore(false);
        // setAdapter
        adapter = new CouponUserAdapter();
        // 添加动画
        adapter.setAnimationEnable(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // false makes the fade-in play whenever a row is bound, not only the first time.
        adapter.setAnimationFirstOnly(false);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setHasFixedSize(true);
        ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        rvList.setAdapter(adapter);

        // Order matters: initAction creates the controller that the first request in initData
        // calls.
        initAction();
        initData();
    }

    @Override
    public int getMianLayout() {
        return R.layout.fragment_coupon;
    }

    public void initAction() {
        controller = new ProductController();
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes the response replace the rows instead of adding to them.
                page = 1;
                getCouponUser();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before asking; a failure lowers it again.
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
        controller.getCouponUser(page, "", new IServiece.ICoupon() {
            @Override
            public void onSuccess(Coupon coupon) {
                // A late answer after the activity is destroyed is ignored, leaving the views
                // alone.
                if(getActivity()!=null && !getActivity().isDestroyed()) {
                    if (page == 1)smartRefresh.finishRefresh();
                    else smartRefresh.finishLoadMore();
                    if(coupon != null) {
                        // A next_page of false turns pull-up off, so no further page is asked for.
                        smartRefresh.setEnableLoadMore(coupon.isNext_page());
                        if(Validators.isNotEmpty(coupon.getCoupon_list())){
                            if (page == 1) {
                                adapter.setList(coupon.getCoupon_list());
                            } else adapter.addData(coupon.getCoupon_list());
                        }else if(page == 1){
                            // Only an empty first page clears the list; an empty later page keeps
                            // the rows shown.
                            adapter.setList(new ArrayList<>());
                        }
                    }else {
                        smartRefresh.setEnableLoadMore(false);
                        // A null coupon turns paging off and, on page 1, empties the list.
                        if (page == 1) adapter.setList(new ArrayList<>());
                    }
                    // Based on all the rows the adapter holds, so rows from earlier pages keep the
                    // empty view hidden.
                    if(Validators.isNotEmpty(adapter.getData())){
                        tv_empty.setVisibility(View.GONE);
                    }else {
                        tv_empty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                if(getActivity() ==null || getActivity().isDestroyed()) return;
                if (page == 1)smartRefresh.finishRefresh();
                else {
                    smartRefresh.finishLoadMore();
                    // After a failed page 2 the page goes back to 1, so the next pull-up asks for
                    // page 2 again.
                    page--;
                }
                ToastTools.showShort(message);
            }
        });
    }
}
