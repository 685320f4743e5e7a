/*
 * Lists the new-user exclusive goods in a pull-to-refresh RecyclerView. The products list is
 * shared with the adapter and rebuilt by getList. The page field picks which page to request: page
 * 1 replaces the list and later pages append to it. Pull-to-refresh resets page to 1 and load-more
 * adds one before calling getList. Load-more stays enabled only while the reply's next_page is the
 * text "true". A failed load-more steps page back so the same page is requested again. Tapping a
 * row opens that product's detail page.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.PowerExpainRvAdap;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.NewGuideController;
import com.zalravia.customer.entity.NewSpecial;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.event.ItemClick;
import com.zalravia.customer.utils.ToastTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 新人专享: the new-user exclusive goods (NewGuideController.getNewSpecial), page by page; a row
 * opens the product.
 */
public class NewEnjoyActivity extends BABaseActivity {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv;
    private TextView tvEmpty;

    private NewGuideController controller;
    private PowerExpainRvAdap adapter;
    /**
     * The adapter receives this same list object at construction and again in every setList call.
     */
    private List<ProductListBean> products = new ArrayList<>();
    /**
     * One-based number of the page most recently requested.
     */
    private int page = 1;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_new_enjoy;
    }

    @Override
    protected void initGui() {
        refreshLayout = findViewById(R.id.refresh_layout);
        rv = findViewById(R.id.rv);
        tvEmpty = findViewById(R.id.tv_empty);

        controller = new NewGuideController();
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        adapter = new PowerExpainRvAdap(products, this, true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @Override
    protected void initAction() {
        // The title bar views are looked up after initGui, so the title is set from here.
        webview_title_text.setText("新人专享");
        adapter.setItemClick(new ItemClick() {
            @Override
            public void itemClick(View v, int pos) {
                // Taps on a position past the current list end are ignored, and rapid repeat taps
                // are dropped.
                if (pos < products.size() && !isFastDoubleClick()) {
                    display.goProDetail(products.get(pos).getProduct_id(), products.get(pos).getName(), "");
                }
            }
        });
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            getList();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            getList();
        });
    }

    @Override
    protected void initData() {
        // The progress dialog is shown only for the first load. Refresh and load-more use the
        // layout's own indicators, and both callbacks hide the dialog either way.
        showProgressDialog();
        getList();
    }

    /**
     * One page of new-user goods; page 1 replaces the list, later pages are appended.
     */
    private void getList() {
        controller.getNewSpecial(page, new IServiece.INewSpecial() {
            @Override
            public void onSuccess(NewSpecial newSpecial) {
                hideProgressDialog();
                // Both indicators are finished because either a refresh or a load-more may have
                // started this call.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (page == 1) {
                    products.clear();
                }
                // A null reply or a null product list on page 1 leaves the list empty, which
                // brings up the empty label.
                if (newSpecial != null && newSpecial.getProduct_list() != null) {
                    products.addAll(newSpecial.getProduct_list());
                }
                adapter.setList(products);
                // Any next_page value other than exactly "true", including null, turns load-more
                // off.
                refreshLayout.setEnableLoadMore(newSpecial != null && "true".equals(newSpecial.getNext_page()));
                tvEmpty.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
                rv.setVisibility(products.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // For example, if loading page 3 fails, page goes back to 2, and the next
                // load-more asks for 3 again. A failed refresh keeps page at 1.
                if (page > 1) {
                    page--;
                }
                ToastTools.showShort(msg);
            }
        });
    }
}
