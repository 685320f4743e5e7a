/*
 * Shows the user's collected products in a three-column grid with pull-to-refresh and page-by-page
 * loading. When opened with the isSelect extra set, it also lets the user tick items and return
 * them to the caller. Each refresh resets the page to 1, clears the list and calls getCollectInfo,
 * and each load-more raises the page and calls it again. The response is appended to mDatas, which
 * the adapter shares. Ticked items collect in mDatas_sel, whose count is shown in tv_num_collect,
 * and tapping tv_add_collect returns that list as the activity result and closes the screen.
 */
package com.zalravia.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.CollectAdapter;
import com.zalravia.customer.bean.CollectBean;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.utils.DrawableTintUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的——我的收藏
 */
public class CollectActivity extends BABaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Created in initData before autoRefresh, since the refresh callback calls getCollectInfo,
     * which uses it.
     */
    private PublicController controller;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    private CollectAdapter collectAdapter;
    /**
     * Page number sent to the server, starting at 1. onLoadMore raises it, and onFailure lowers it
     * again when a later page fails, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Same list instance the adapter was built with, so adding to or clearing it and then calling
     * notifyDataSetChanged is how the grid updates.
     */
    private List<CollectBean.ProductListBean> mDatas = new ArrayList<>();
    /**
     * Items the user has ticked, in tick order; an item tapped a second time is removed again.
     */
    private List<CollectBean.ProductListBean> mDatas_sel = new ArrayList<>();
    private boolean next_page;
    /**
     * Used both as the Bundle key for the selected list and as the intent extra key holding that
     * Bundle, so the caller reads the extra and then the serializable under the same name.
     */
    public static String DATA_TAG = "CollectActivity";
    /**
     * Result code passed to setResult when the selection is returned.
     */
    public static int CODE = 777;
    private boolean isSelect;

    @BindView(R.id.tv_num_collect)
    TextView tv_num_collect;
    @BindView(R.id.tv_add_collect)
    TextView tv_add_collect;
    @BindView(R.id.cl_add)
    ConstraintLayout cl_add;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_collect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initGui() {
        // Read here because initRev hands it to the adapter; the bottom bar with the counter and
        // confirm button appears only in selection mode.
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        if (isSelect){
            cl_add.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initAction() {
        webview_title_text.setText(getString(R.string.personal_center_wodeshoucang));
        initRev();
        initRefresh();

        String str = "已选择 0 个宝贝";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        // Colours just the count: in "已选择 0 个宝贝" the digit 0 sits at index 4, so the span runs
        // from 4 to 5.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Constant.getMaincolor()), 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_num_collect.setText(spannableStringBuilder);

        tv_add_collect.setBackground(DrawableTintUtil.tintDrawable(getResources().getDrawable(R.drawable.circle30_bg_yes), Constant.getMaincolor()));
    }

    private void initRefresh() {
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(this));
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(this));
        smartrefreshlayout.setOnRefreshListener(this);
        smartrefreshlayout.setOnLoadMoreListener(this);
    }

    private void initRev() {
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        collectAdapter = new CollectAdapter(R.layout.item_collect, mDatas, isSelect);
        recyclerview.setAdapter(collectAdapter);

        // Tapping any cell flips its checkbox, mirrors the new state into mDatas_sel and then
        // redraws the counter.
        collectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CheckBox checkbox = (CheckBox) adapter.getViewByPosition(position, R.id.checkbox);
                checkbox.setChecked(!checkbox.isChecked());
                CollectBean.ProductListBean bean = mDatas.get(position);
                if (checkbox.isChecked()) {
                    mDatas_sel.add(bean);
                } else {
                    mDatas_sel.remove(bean);
                }
                String str = "已选择 " + mDatas_sel.size() + " 个宝贝";
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
                // The span follows the count digits wherever they fall. With 12 selected the text
                // is "已选择 12 个宝贝", indexOf("12") is 4, and the span runs from 4 to 6.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Constant.getMaincolor()), str.indexOf(mDatas_sel.size() + ""), str.indexOf(mDatas_sel.size() + "") + (mDatas_sel.size() + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_num_collect.setText(spannableStringBuilder);
            }
        });
    }

    @Override
    protected void initData() {
        controller = new PublicController();
        // Fires onRefresh through the refresh layout, so page 1 loads with the header animation
        // showing.
        smartrefreshlayout.autoRefresh();
    }

    private void getCollectInfo() {
        controller.getCollect(page, new IServiece.ICollcet() {
            @Override
            public void onSuccess(CollectBean bean) {
                try {
                    // next_page decides whether pulling up can fetch another page; false disables
                    // load-more so the footer stops offering it.
                    next_page = bean.isNext_page();
                    if (next_page) {
                        smartrefreshlayout.setEnableLoadMore(true);
                    } else {
                        smartrefreshlayout.setEnableLoadMore(false);
                    }
                    // Appends rather than replaces, because onRefresh has already emptied the list
                    // before asking for page 1.
                    for (CollectBean.ProductListBean productListBean : bean.getProduct_list()) {
                        mDatas.add(productListBean);
                    }
                    collectAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs even if handling the response throws, so no spinner is left running.
                    // Both are closed because the callback does not know whether a refresh or a
                    // load-more started it.
                    smartrefreshlayout.finishRefresh();
                    smartrefreshlayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure() {
                // Undoes the increment from onLoadMore so the next pull retries the failed page;
                // page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                smartrefreshlayout.finishRefresh();
                smartrefreshlayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Emptied and redrawn before the request so old items don't mix with the new page 1.
        mDatas.clear();
        collectAdapter.notifyDataSetChanged();
        getCollectInfo();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getCollectInfo();
    }

    @OnClick({R.id.tv_add_collect})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_collect:
                Bundle bundle = new Bundle();
                // ArrayList implements Serializable, so the cast holds for this list.
                bundle.putSerializable(DATA_TAG, (Serializable) mDatas_sel);
                Intent intent = new Intent();
                intent.putExtra(DATA_TAG, bundle);
                setResult(CODE, intent);
                finish();
                break;
        }
    }
}
