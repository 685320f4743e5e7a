/*
 * Pages through PublicController.getMyZcLikeList and shows the cards in a two-column staggered
 * grid. Pull-down sets page to 1 and pull-up moves it one page on. Both gestures go through
 * getLikeList, whose callback replaces or appends cards according to page. It then turns load-more
 * on only when the reply's next_page is the string "true". A failed later page steps page back, so
 * the next pull-up asks for the same page again.
 */
package com.zalravia.customer.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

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
import com.zalravia.customer.adapter.ZcSocietyAdapter;
import com.zalravia.customer.bean.ZcMyLikeListBean;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.society.SocietyListVo;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;

import java.util.ArrayList;

/**
 * 我喜欢的: the posts the user liked, two columns, paged. A card opens the post.
 */
public class ZcLikeActivity extends BABaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    private ZcSocietyAdapter adapter;
    private PublicController publicController;
    private int page = 1;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_zc_like;
    }

    @Override
    protected void initGui() {
        publicController = new PublicController();
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(activity));
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(activity));
        // Load-more stays off until a reply reports a next page, so a pull-up cannot ask for page
        // 2 before page 1 has arrived.
        smartrefreshlayout.setEnableLoadMore(false);
        adapter = new ZcSocietyAdapter(new ArrayList<SocietyListVo.ListBean>());
        rcv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rcv.setAdapter(adapter);
    }

    @Override
    protected void initAction() {
        webview_title_text.setText("我喜欢的");
        smartrefreshlayout.setOnRefreshListener(this);
        smartrefreshlayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(activity, ZcPostDetailActivity.class);
                // position indexes the adapter's current data, which includes appended pages, so
                // the id is always that of the tapped card.
                intent.putExtra("society_id", adapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // autoRefresh ends in onRefresh, which loads page 1.
        smartrefreshlayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always starts over from page 1, and the reply for page 1 replaces every card
        // already shown.
        page = 1;
        getLikeList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is advanced before the request, so the callback sees the page it asked for;
        // onFailure undoes the step.
        page++;
        getLikeList();
    }

    private void getLikeList() {
        publicController.getMyZcLikeList(page, new IServiece.IZcLikeList() {
            @Override
            public void onSuccess(ZcMyLikeListBean result) {
                // The reply can come after the screen has closed; the views are then left alone.
                if (isDestroyed()) {
                    return;
                }
                // Both indicators are finished because the callback does not know whether a
                // refresh or a load-more started the request.
                smartrefreshlayout.finishRefresh();
                smartrefreshlayout.finishLoadMore();
                // Page 1 replaces the cards, later pages append; an empty first page shows the
                // empty view.
                if (result != null && Validators.isNotEmpty(result.getList())) {
                    if (page == 1) {
                        adapter.setList(result.getList());
                    } else {
                        adapter.addData(result.getList());
                    }
                } else if (page == 1) {
                    adapter.setList(new ArrayList<SocietyListVo.ListBean>());
                    adapter.setEmptyView(R.layout.empty_view);
                }
                // Only the exact string "true" keeps paging on. A null reply or any other value
                // turns it off; for example, next_page "false" on page 3 stops pull-up after page
                // 3.
                smartrefreshlayout.setEnableLoadMore(result != null && "true".equals(result.getNext_page()));
            }

            @Override
            public void onFailure(String msg) {
                if (isDestroyed()) {
                    return;
                }
                smartrefreshlayout.finishRefresh();
                smartrefreshlayout.finishLoadMore();
                // Stepping back leaves page at the last page that loaded. For example, a failure
                // on page 3 leaves 2, so the next pull-up asks for 3 again; page 1 is never
                // lowered.
                if (page > 1) {
                    page--;
                }
                ToastTools.showShort(msg);
            }
        });
    }
}
