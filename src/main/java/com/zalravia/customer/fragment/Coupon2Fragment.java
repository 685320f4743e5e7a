/*
 * Lists coupons requested page by page with the status string "unuse" through ProductController,
 * with pull to refresh and paged loading. initView sets up the refresh layout and a RecyclerView
 * with a CouponUserAdapter, then initAction adds the listeners and initData loads page 1. The page
 * field is shared by the listeners and the callback: refresh resets it to 1, load more raises it,
 * and the callback uses it to choose between replacing and appending items and which refresh state
 * to finish. Load more starts off and each response's next-page flag switches it; an empty view
 * shows whenever the adapter ends up with no data.
 */
package com.zalravia.customer.fragment;

import android.view.View;
import android.widget.LinearLayout;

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

public class Coupon2Fragment extends BaseFragment2 {

    @BindView(R.id.tv_empty)
    LinearLayout tv_empty;

    @BindView(R.id.rv)
    RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefresh;

    private CouponUserAdapter adapter;
    private ProductController controller;
    private int page = 1;

    @Override
    public void initView() {

        smartRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Load more stays off until a response reports a next page, so a pull-up cannot fire
        // before page 1 has arrived.
        smartRefresh.setEnableLoadMore(false);  //是否启用上拉加载功能
        adapter = new CouponUserAdapter();
        adapter.setAnimationEnable(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Items animate each time they appear, not only the first time.
        adapter.setAnimationFirstOnly(false);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setHasFixedSize(true);

        ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);

        rvList.setAdapter(adapter);
        initAction();
        initData();
    }

    public void initAction() {

        controller = new ProductController();
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, so the callback replaces the list instead
                // of appending.
                page = 1;
                getCouponUser();
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request; onFailure lowers it again so a failed load
                // can be retried with the same page.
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

        controller.getCouponUser(page, "unuse", new IServiece.ICoupon() {
            @Override
            public void onSuccess(Coupon coupon) {

                // Responses that arrive after the activity is gone are dropped so no view is
                // touched.
                if (getActivity() == null || getActivity().isDestroyed()) return;

                // page still holds this request's value, e.g. 1 after a refresh, so the matching
                // refresh or load-more state is finished.
                if (page == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }

                if (coupon != null) {

                    // The next-page flag decides whether load more stays available; a null coupon
                    // turns it off below.
                    smartRefresh.setEnableLoadMore(coupon.isNext_page());
                    if (Validators.isNotEmpty(coupon.getCoupon_list())) {
                        if (page == 1) {
                            adapter.setList(coupon.getCoupon_list());
                        } else {
                            adapter.addData(coupon.getCoupon_list());
                        }
                    } else {
                        // An empty first page clears the list, while an empty later page leaves
                        // what is already shown.
                        if (page == 1) {
                            adapter.setList(new ArrayList<>());
                        }
                    }
                } else {
                    smartRefresh.setEnableLoadMore(false);
                    if (page == 1) {
                        adapter.setList(new ArrayList<>());
                    }
                }


                // The empty view follows the adapter's content after the update, so it also covers
                // a refresh that returned nothing.
                if (Validators.isNotEmpty(adapter.getData())) {
                    tv_empty.setVisibility(View.GONE);
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(String msg) {
                if (getActivity() == null || getActivity().isDestroyed()) return;

                if (page == 1) {
                    smartRefresh.finishRefresh();
                }else{
                    smartRefresh.finishLoadMore();
                    // Undoes the increment from onLoadMore; e.g. a failed load of page 3 leaves
                    // page at 2.
                    page--;
                }

                ToastTools.showShort(msg);
            }
        });

    }

    @Override
    public int getMianLayout() {
        return R.layout.fragment_coupon;
    }
}
