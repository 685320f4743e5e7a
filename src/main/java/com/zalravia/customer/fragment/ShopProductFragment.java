/*
 * Shows the store's products in a two-column grid, asking PublicController for search results with
 * empty filters page by page, and lets the user add an item to the cart from the grid. page is
 * shared by the refresh and load-more listeners and the result callback: refresh sets it to 1,
 * load-more raises it, and a failure lowers it again. The cart button asks the controller for the
 * product's purchase data with this fragment as the view. The result comes back in showCartView,
 * which opens the buy window through ConponmentUtils and posts a cart event on success.
 */
package com.zalravia.customer.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalravia.customer.R;
import com.zalravia.customer.adapter.ProListRvAdap1;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.BuyProductVo;
import com.zalravia.customer.entity.ProList;
import com.zalravia.customer.fragment.base.BaseFragment2;
import com.zalravia.customer.utils.ConponmentUtils;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;

import java.util.ArrayList;

/**
 * 底部 tab "/shopProduct"：店铺全部商品，分页加载，可直接加入购物袋。
 */
public class ShopProductFragment extends BaseFragment2 implements IServiece.IShowShoppingView {

    private SmartRefreshLayout smartRefresh;
    private RecyclerView rv;
    private TextView tv_empty;

    /**
     * Shared by the list requests and the cart flow; ConponmentUtils is given the same instance.
     */
    private PublicController controller;
    private ConponmentUtils conponmentUtils;
    private ProListRvAdap1 adap;
    private int page = 1;

    @Override
    public int getMianLayout() {
        return R.layout.fragment_shop_product;
    }

    @Override
    public void initView() {
        smartRefresh = mainView.findViewById(R.id.refresh_layout);
        rv = mainView.findViewById(R.id.rv);
        tv_empty = mainView.findViewById(R.id.tv_empty);

        controller = new PublicController();
        // Built in initView, so showCartView needs initView to have run first.
        conponmentUtils = new ConponmentUtils(getActivity(), display, controller);

        adap = new ProListRvAdap1();
        adap.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (!doubleClick()) {
                    // getItem reads from the adapter's own data, which the result callback keeps
                    // in step with the grid.
                    display.goProDetail(adap.getItem(position).getProduct_id(), adap.getItem(position).getName(), "");
                }
            }
        });
        // 商品上的加购按钮：取规格后在 showCartView 里弹出加购窗口
        adap.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (!doubleClick()) {
                    // An empty first argument is passed, so only the product id identifies what to
                    // fetch.
                    controller.getBuyProductMsg("", adap.getItem(position).getProduct_id(), ShopProductFragment.this);
                }
            }
        });
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv.setAdapter(adap);

        smartRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Load-more stays off until the first reply says there is a next page.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getProList();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getProList();
            }
        });

        mainView.findViewById(R.id.ll_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!doubleClick()) {
                    // The search row opens the product list with an empty keyword.
                    display.goProlist("");
                }
            }
        });

        page = 1;
        getProList();
    }

    /**
     * 全部商品：不带分组和关键字的商品搜索。
     */
    private void getProList() {
        controller.getSearchProList(page, "", "", new IServiece.IProList() {
            @Override
            public void onSuccess(ProList proList) {
                // Called before page can change, so the right indicator is stopped: refresh on
                // page 1, load-more otherwise.
                finishLoading();
                if (proList == null) {
                    return;
                }
                smartRefresh.setEnableLoadMore(proList.isNext_page());
                if (page == 1) {
                    // Page 1 replaces the adapter's data, using an empty list when product_list is
                    // null so the grid clears; later pages append only when they bring items.
                    adap.setList(proList.getProduct_list() == null ? new ArrayList<>() : proList.getProduct_list());
                } else if (Validators.isNotEmpty(proList.getProduct_list())) {
                    adap.addData(proList.getProduct_list());
                }
                // Reads the adapter's whole data, so the label shows only when no loaded page has
                // any items.
                tv_empty.setVisibility(adap.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String msg) {
                finishLoading();
                // Going back one page means the next load-more asks for the same page again; page
                // 1 stays as is.
                if (page > 1) {
                    page--;
                }
                ToastTools.showShort(msg);
            }
        });
    }

    private void finishLoading() {
        if (page == 1) {
            smartRefresh.finishRefresh();
        } else {
            smartRefresh.finishLoadMore();
        }
    }

    @Override
    public void start(boolean isStart) {
        // isStart true shows the progress dialog, and false hides it.
        if (isStart) {
            showProgressDialog();
        } else {
            hideProgressDialog();
        }
    }

    @Override
    public void showCartView(String attr, BuyProductVo buyProductVo) {
        // Opens the buy window with both 立即购买 and 加入购物袋 buttons for the chosen attr. On success it
        // hides the dialog, shows a toast and posts the ShoppingCartActivity event through
        // EventBusUtil; on failure it shows the message.
        conponmentUtils.alertBuyButton(true, true, "立即购买", "加入购物袋", attr, "", buyProductVo, new IServiece.IShowCartBtn() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }

            @Override
            public void showCartBtn() {
                hideProgressDialog();
                ToastTools.showShort("成功加入购物袋");
                EventBusUtil.sendEvent("ShoppingCartActivity");
            }

            @Override
            public void goProduct() {
            }
        });
    }

    @Override
    public void onFailure(String msg) {
        // Hides any progress dialog left by start before showing the message.
        hideProgressDialog();
        ToastTools.showShort(msg);
    }
}
