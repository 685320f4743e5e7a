/*
 * Fragment built on the fragment_coupon layout, from which a list, a refresh layout and an
 * empty-state LinearLayout are bound. Fields for coupons, an adapter, a controller and paging sit
 * beside them.
 */
package com.zalravia.customer.fragment;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;
import com.zalravia.customer.adapter.CouponUserAdapter;
import com.zalravia.customer.controller.ProductController;
import com.zalravia.customer.entity.CouponUser;
import com.zalravia.customer.fragment.base.BaseFragment2;

import java.util.List;

public class OrderListFragment extends BaseFragment2 {


    @BindView(R.id.rv)
    RecyclerView rvList;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefresh;

    @BindView(R.id.tv_empty)
    LinearLayout tv_empty;

    private List<CouponUser> coupon_list;

    private CouponUserAdapter adapter;

    private ProductController controller;
    private boolean has_next = true;
    private int pagee = 1;

    @Override
    public int getMianLayout() {
        // Handed back through BaseFragment2's getMianLayout override as this fragment's layout
        // resource.
        return R.layout.fragment_coupon;
    }

    @Override
    public void initView() {

    }

    public void initAction() {

    }

    public void initData() {

    }

}
