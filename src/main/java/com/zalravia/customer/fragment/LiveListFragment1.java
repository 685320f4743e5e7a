/*
 * Shows live broadcasts in a two-column staggered grid with pull-to-refresh and page-by-page
 * loading. Two header tabs switch between a subscribed feed (tagId "-1") and a general feed (tagId
 * "0"). Tab clicks, the refresh and load-more listeners and the two fetch callbacks all share
 * tagId, pagee and has_next. initView must run first: it creates the controller and adapter that
 * every later call uses, registers the listeners, then requests page 1 of the general feed. Each
 * success callback drops a response whose feed no longer matches tagId, so a reply that arrives
 * after a tab switch cannot overwrite the new list.
 */
package com.zalravia.customer.fragment;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalravia.customer.R;
import com.zalravia.customer.adapter.C_LiveListPagerRvAdap1;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.LiveController;
import com.zalravia.customer.entity.LiveList;
import com.zalravia.customer.event.RvItemClick;
import com.zalravia.customer.fragment.base.BaseFragment2;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;

import java.util.ArrayList;

public class LiveListFragment1 extends BaseFragment2 {

    private static final String TAG = "LiveManagerFragment";
    @BindView(R.id.rv)
    RecyclerView rv_livelist;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    private C_LiveListPagerRvAdap1 adap;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private LiveController controller;

    /**
     * Set from each successful response's next-page flag and used to gate load-more; it starts
     * false, so load-more stays off until a response enables it.
     */
    private boolean has_next = false;
    /**
     * One-based page counter; it is raised before a load-more request and lowered again if that
     * request fails.
     */
    private int pagee = 1;
    @BindView(R.id.tv_jingxuan)
    TextView tv_jingxuan;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @BindView(R.id.iv_guanzhu)
    ImageView iv_guanzhu;
    @BindView(R.id.iv_jingxuan)
    ImageView iv_jingxuan;

    // "-1" selects the subscribed list, anything else the general list
    private String tagId = "0";

    /**
     * Each tab restyles itself as selected (15dip bold, indicator shown) and the other tab as
     * unselected (13dip normal). It then resets paging, empties the adapter and fetches page 1, so
     * the old feed's items are never shown under the new tab while the request is pending.
     */
    @OnClick({R.id.tv_guanzhu, R.id.tv_jingxuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_guanzhu:
                tv_jingxuan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                tv_jingxuan.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_guanzhu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                tv_guanzhu.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                iv_guanzhu.setVisibility(View.VISIBLE);
                iv_jingxuan.setVisibility(View.GONE);
                tagId = "-1";
                pagee = 1;
                has_next = false;
                // Turned off until the new feed's first response sets it from has_next.
                refresh_layout.setEnableLoadMore(false);
                adap.setList(new ArrayList<>());
                // tagId was just set to "-1", so this branch always calls getSubLiveList.
                if ("-1".equals(tagId)) {
                    getSubLiveList(pagee);
                } else {
                    getLiveList(pagee, "", tagId);
                }
                break;
            case R.id.tv_jingxuan:
                tv_jingxuan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                tv_jingxuan.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_guanzhu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                tv_guanzhu.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                iv_guanzhu.setVisibility(View.GONE);
                iv_jingxuan.setVisibility(View.VISIBLE);
                tagId = "0";
                pagee = 1;
                has_next = false;
                refresh_layout.setEnableLoadMore(false);
                adap.setList(new ArrayList<>());
                // tagId was just set to "0", so this branch always calls getLiveList.
                if ("-1".equals(tagId)) {
                    getSubLiveList(pagee);
                } else {
                    getLiveList(pagee, "", tagId);
                }
                break;
        }

    }

    @Override
    public void initView() {
        // Both objects must exist before initAction, because the listeners registered there use
        // adap and controller.
        controller = new LiveController();
        adap = new C_LiveListPagerRvAdap1(getContext(), "true", "true", "true");
        rv_livelist.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv_livelist.setAdapter(adap);
        refresh_layout.setRefreshHeader(new ClassicsHeader(getContext()));
        refresh_layout.setRefreshFooter(new ClassicsFooter(getContext()));
        // has_next is still false here, so load-more starts disabled.
        refresh_layout.setEnableLoadMore(has_next);
        initAction();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void initAction() {
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting pagee to 1 makes the success callback replace the list instead of
                // appending to it.
                if ("-1".equals(tagId)) {
                    pagee = 1;
                    getSubLiveList(pagee);
                } else {
                    pagee = 1;
                    getLiveList(pagee, "", tagId);
                }
            }
        });

        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With no next page, a toast is shown and finishLoadMore is still called so the
                // footer's loading state ends.
                if (has_next) {
                    if ("-1".equals(tagId)) {
                        // The page is raised before the request; the failure callback compares its
                        // page with pagee to undo this step.
                        pagee++;
                        getSubLiveList(pagee);
                    } else {
                        pagee++;
                        getLiveList(pagee, "", tagId);
                    }
                } else {
                    ToastTools.showShort("没有更多了");
                    refresh_layout.finishLoadMore();
                }
            }
        });

        adap.setItemClick(new RvItemClick() {
            @Override
            public void itemClick(View view, int position) {
                // Routes on the item's status: 0 opens booking, 1 opens watching with the cover
                // image, and any other value opens the finished screen.
                if (Validators.isNotEmpty(adap.getList())) {
                    int status = adap.getList().get(position).getStatus();
                    if (status == 0) {
                        display.goLiveBook(adap.getList().get(position).getId());
                    } else if (status == 1) {
                        display.goLiveWatch(adap.getList().get(position).getId(), adap.getList().get(position).getCover_img());
                    } else {
                        display.goLiveFinish(adap.getList().get(position).getId());
                    }
                }
            }

            @Override
            public void btn1Click(View view, final int position) {
                if (Validators.isNotEmpty(adap.getList())) {
                    int id = view.getId();
                    if (id == R.id.btn_live_pager_yuyue) {
                        showProgressDialog();
                        // On success the item at the captured position is marked is_advance "1",
                        // and the whole adapter is redrawn.
                        controller.bookLive(adap.getList().get(position).getId(), new IServiece.IString() {
                            @Override
                            public void success(String data) {
                                hideProgressDialog();
                                ToastTools.showShort(data);
                                adap.getList().get(position).setIs_advance("1");
                                adap.notifyDataSetChanged();
                            }

                            @Override
                            public void faied(String msg) {
                                hideProgressDialog();
                                ToastTools.showShort(msg);
                            }
                        });
                    } else if (id == R.id.ll_live_replay) {
                        // Plays the first entry of the item's replay records and passes
                        // is_subscribe parsed to an int.
                        display.goLiveVideo(adap.getList().get(position).getId(),
                                adap.getList().get(position).getRecord_replay().get(0).getFilesrc(),
                                adap.getList().get(position).getAnchor_id(),
                                StringUtils.parseInteger(adap.getList().get(position).getIs_subscribe()));
                    }
                }
            }
        });

    }

    protected void initData() {
        // tagId starts as "0", so the first load is the general feed.
        getLiveList(pagee, "", tagId);
    }


    private void getSubLiveList(int page) {
        controller.getSubLiveList(page, new IServiece.ILiveList() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                // Rolls back only a load-more that is still current. For example, if the request
                // for page 3 fails while pagee is 3, pagee returns to 2; if a refresh has already
                // set pagee to 1, nothing changes. Both indicators are finished because either one
                // may be running.
                if (page > 1 && pagee == page) {
                    pagee--;
                }
                ToastTools.showShort(msg);
                refresh_layout.finishRefresh(true);
                refresh_layout.finishLoadMore();
            }

            @Override
            public void onSuccess(LiveList data) {
                hideProgressDialog();
                // Drops the response if the user has left the subscribed tab. The progress dialog
                // is hidden before this check, so it closes either way.
                if (!"-1".equals(tagId)) return;

                // A first-page request comes from a refresh or a tab switch, so it ends the
                // header; later pages end the footer.
                if (page == 1) {
                    refresh_layout.finishRefresh(true);
                } else {
                    refresh_layout.finishLoadMore();
                }
                // A null response keeps the current list and has_next, but load-more is still
                // re-applied below.
                if (data != null) {
                    has_next = data.isNext_page();
                    if (Validators.isNotEmpty(data.getList())) {
                        if (page == 1) {
                            adap.setList(data.getList());
                        } else {
                            adap.addList(data.getList());
                        }
                        tv_empty.setVisibility(View.GONE);
                    } else {
                        // An empty first page clears the grid and shows the empty view; an empty
                        // later page keeps the items already loaded.
                        if (page == 1) {
                            adap.setList(new ArrayList<>());
                            tv_empty.setVisibility(View.VISIBLE);
                        } else {
                            tv_empty.setVisibility(View.GONE);
                        }
                    }
                }
                refresh_layout.setEnableLoadMore(has_next);
            }
        });
    }

    /**
     * This fragment always passes "" as keyword, and tagId as tag.
     */
    private void getLiveList(int page, String keyword, String tag) {
        // Follows the same paging and stale-response rules as getSubLiveList. Here the stale check
        // compares the requested tag with the current tagId.
        controller.getLiveList(page, keyword, tag, new IServiece.ILiveList() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                if (page > 1 && pagee == page) {
                    pagee--;
                }
                ToastTools.showShort(msg);
                refresh_layout.finishRefresh(true);
                refresh_layout.finishLoadMore();
            }

            @Override
            public void onSuccess(LiveList data) {
                hideProgressDialog();
                // For example, if tab "0" was requested and the user then switched to "-1", this
                // reply is dropped.
                if (!tag.equals(tagId)) return;

                if (page == 1) {
                    refresh_layout.finishRefresh(true);
                } else {
                    refresh_layout.finishLoadMore();
                }
                if (data != null) {
                    has_next = data.isNext_page();
                    if (Validators.isNotEmpty(data.getList())) {
                        if (page == 1) {
                            adap.setList(data.getList());
                        } else {
                            adap.addList(data.getList());
                        }
                        tv_empty.setVisibility(View.GONE);
                    } else {
                        if (page == 1) {
                            adap.setList(new ArrayList<>());
                            tv_empty.setVisibility(View.VISIBLE);
                        } else {
                            tv_empty.setVisibility(View.GONE);
                        }
                    }
                }
                refresh_layout.setEnableLoadMore(has_next);
            }
        });
    }

    @Override
    public int getMianLayout() {
        // Layout whose ids the binding class resolves into the annotated fields.
        return R.layout.activity_live_manager1;
    }
}
