/*
 * Shows the community feed as a two-column card list under a horizontal tab strip and a
 * four-column grid of every tab. Both tab views are built over one shared tabs list: two fixed
 * entries, followed by the title tags the store returns. The selected position in tab and the page
 * number in page decide which endpoint and page getPosts asks for. Each reply passes through post,
 * which reads err_code, and then through showPosts, which replaces or appends cards and turns
 * load-more on or off. initView sends the title, tag and first-page requests together, and post
 * drops any reply that arrives after the activity is gone.
 */
package com.zalravia.customer.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.ZcPostDetailActivity;
import com.zalravia.customer.adapter.TagAllAdapter;
import com.zalravia.customer.adapter.TagTabAdapter;
import com.zalravia.customer.adapter.ZcSocietyAdapter;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.banner.TagSocietyListBean;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.ProductController;
import com.zalravia.customer.entity.SocialConfigBean;
import com.zalravia.customer.entity.society.SocietyListVo;
import com.zalravia.customer.entity.society.TitleTagBean;
import com.zalravia.customer.fragment.base.BaseFragment2;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区 (main tab): the community posts in two columns under a strip of tabs, 关注 (posts of the
 * authors the user follows), 推荐 (all posts, the tab shown first) and the store's title tags (the
 * posts under each). The arrow opens all tabs at once. The title comes from the store's community
 * settings. A card opens the post.
 */
public class ZcCommunityFragment extends BaseFragment2 implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Positions of the two fixed tabs; the title tags follow them.
     */
    private static final int TAB_FOLLOW = 0;
    /**
     * Title tags start at TAB_RECOMMEND + 1, that is position 2. getTags trims the list back to
     * that size, and getPosts treats every position above TAB_RECOMMEND as a tag.
     */
    private static final int TAB_RECOMMEND = 1;

    private SmartRefreshLayout refreshLayout;
    private LinearLayout tvEmpty;
    private LinearLayout llTagAll;
    private TextView tvTitle;
    private TagTabAdapter tabAdapter;
    private TagAllAdapter tagAllAdapter;
    private ZcSocietyAdapter adapter;
    /**
     * Both tab adapters were given this same list, so the tags appended in getTags are the ones
     * both show. The values tab takes are positions in this list.
     */
    private final List<TitleTagBean.ListBean> tabs = new ArrayList<>();
    private ProductController productController;
    /**
     * Position of the tab shown. Reply handlers compare their captured tab against it, so changing
     * it makes replies for the old tab be dropped.
     */
    private int tab = TAB_RECOMMEND;
    /**
     * One-based page of the shown tab. In showPosts, page 1 replaces the cards and any later page
     * appends.
     */
    private int page = 1;
    /**
     * Counts 30001 replies across every request this fragment sends through post, config and posts
     * alike. Only a reply with err_code 0 sets it back to 0.
     */
    private int retryTime = 0;

    @Override
    public int getMianLayout() {
        return R.layout.fragment_zc_community;
    }

    @Override
    public void initView() {
        productController = new ProductController();
        tvTitle = mainView.findViewById(R.id.webview_title_text);
        refreshLayout = mainView.findViewById(R.id.refresh_layout);
        tvEmpty = mainView.findViewById(R.id.tv_empty);
        llTagAll = mainView.findViewById(R.id.ll_tag_all);
        RecyclerView rcvTab = mainView.findViewById(R.id.rcv_tag_tab);
        RecyclerView rcvTagAll = mainView.findViewById(R.id.rcv_tag_all);
        RecyclerView rvList = mainView.findViewById(R.id.rv);

        tabs.add(fixedTab("关注"));
        tabs.add(fixedTab("推荐"));
        tabAdapter = new TagTabAdapter(getContext(), tabs);
        rcvTab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rcvTab.setAdapter(tabAdapter);
        tabAdapter.setOnTabItemClicked(new TagTabAdapter.onTabItemClicked() {
            @Override
            public void onItemClick(int pos, TitleTagBean.ListBean bean) {
                selectTab(pos);
            }
        });
        tagAllAdapter = new TagAllAdapter(getContext(), tabs);
        // Same list as the strip, laid out four per row in the panel that the arrow opens.
        rcvTagAll.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rcvTagAll.setAdapter(tagAllAdapter);
        tagAllAdapter.setOnTabItemClicked(new TagAllAdapter.onTagItemClicked() {
            @Override
            public void onItemClick(int pos, TitleTagBean.ListBean item) {
                // Picking a tag in the panel also closes the panel.
                llTagAll.setVisibility(View.GONE);
                selectTab(pos);
            }
        });
        mainView.findViewById(R.id.iv_tag_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow toggles the panel open or closed.
                llTagAll.setVisibility(llTagAll.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        mainView.findViewById(R.id.view_tag_all_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping outside the panel's grid closes it.
                llTagAll.setVisibility(View.GONE);
            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Load-more stays off until showPosts sees a reply that announces a next page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        adapter = new ZcSocietyAdapter(new ArrayList<SocietyListVo.ListBean>());
        rvList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ZcPostDetailActivity.class);
                // The id is read from the adapter's current data at the tapped position and sent
                // to the detail screen as "society_id".
                intent.putExtra("society_id", adapter.getData().get(position).getId());
                startActivity(intent);
            }
        });

        // These three requests run independently, and their replies may arrive in any order.
        getConfig();
        getTags();
        page = 1;
        getPosts();
    }

    /**
     * Only the title is set. getPosts reads titleid only for positions above TAB_RECOMMEND, so
     * these two entries never need one.
     */
    private static TitleTagBean.ListBean fixedTab(String title) {
        TitleTagBean.ListBean bean = new TitleTagBean.ListBean();
        bean.setTagtitle(title);
        return bean;
    }

    /**
     * Shows the tab at pos in both tab views and loads its first page.
     */
    private void selectTab(int pos) {
        // tab changes first, so a reply still in flight for the previous tab fails its askedTab
        // check and is dropped.
        tab = pos;
        tabAdapter.refreshPos(pos);
        tagAllAdapter.refreshPos(pos);
        // The login screen is offered, but loading still goes on. Without a login, getPosts then
        // shows the empty view and sends no request.
        if (pos == TAB_FOLLOW && !Constant.isLogin) {
            display.goLogin();
        }
        page = 1;
        // The old tab's cards are cleared at once instead of staying visible while the new page
        // loads.
        adapter.setList(new ArrayList<SocietyListVo.ListBean>());
        getPosts();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-down reloads the first page of the tab shown.
        page = 1;
        getPosts();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page moves forward before asking. If the request fails, the handler steps it back, so
        // the next pull asks for the same page again. For example, with page 2 shown, a load-more
        // asks for 3; on failure page returns to 2.
        page++;
        getPosts();
    }

    private void getConfig() {
        // resend is getConfig itself, so a 30001 retry builds its params again instead of reusing
        // the ones already sent.
        post(ServiceUrlManager.getSocietyConfig, APPRestClient.getRequestParams(), new IServiece.IJson() {
            @Override
            public void success(JsonObject json) {
                SocialConfigBean.ErrMsgBean config = new Gson().fromJson(json, SocialConfigBean.class).getErr_msg();
                // The title changes only for a non-empty configured title; otherwise the layout's
                // own text stays.
                if (config != null && Validators.isNotEmpty(config.getTitle())) {
                    tvTitle.setText(config.getTitle());
                }
            }

            @Override
            public void faied(String msg) {
            }
        }, new Runnable() {
            @Override
            public void run() {
                getConfig();
            }
        });
    }

    /**
     * The store's title tags become the tabs after the two fixed ones.
     */
    private void getTags() {
        productController.getTitleTagList("", new IServiece.IGetTitleTag() {
            @Override
            public void onSuccess(TitleTagBean result) {
                // A reply after the screen is gone, or one without a list, changes nothing.
                if (getActivity() == null || getActivity().isDestroyed() || result == null || result.getList() == null) {
                    return;
                }
                // Cuts the list back to the two fixed entries before the new tags are appended.
                // With five entries, it removes positions 4, 3 and 2, leaving 关注 and 推荐.
                while (tabs.size() > TAB_RECOMMEND + 1) {
                    tabs.remove(tabs.size() - 1);
                }
                tabs.addAll(result.getList());
                // Both adapters are handed the current position again after the list changed.
                tabAdapter.refreshPos(tab);
                tagAllAdapter.refreshPos(tab);
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Loads a page of the tab shown: the followed authors' posts, all posts, or the posts under
     * the tab's title tag. A reply for a tab no longer shown is dropped.
     */
    private void getPosts() {
        // Captured so the reply is checked against the tab that was asked for, even if tab has
        // changed meanwhile.
        final int askedTab = tab;
        final int askedPage = page;
        if (askedTab == TAB_FOLLOW && !Constant.isLogin) {
            // Whom one follows needs a login; selectTab has offered it.
            finishLoading();
            showPosts(null, false);
            return;
        }
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("page", askedPage + "");
        String url;
        if (askedTab == TAB_FOLLOW) {
            url = ServiceUrlManager.get_my_subscribe_list;
        } else if (askedTab == TAB_RECOMMEND) {
            url = ServiceUrlManager.get_society_list;
        } else {
            url = ServiceUrlManager.tagSocietyList;
            // A tag tab sends the titleid of its tag. For example, position 3 is the second tag
            // returned by getTags.
            params.addBodyParameter("titleid", tabs.get(askedTab).getTitleid());
        }
        post(url, params, new IServiece.IJson() {
            @Override
            public void success(JsonObject json) {
                // A reply for a tab no longer shown is ignored, and the refresh indicators are
                // left for the newer request to finish.
                if (askedTab != tab) {
                    return;
                }
                finishLoading();
                List<SocietyListVo.ListBean> list = null;
                String nextPage = null;
                // If err_msg is missing or is not an object, list stays null, and showPosts treats
                // the reply as an empty page.
                if (json.has("err_msg") && json.get("err_msg").isJsonObject()) {
                    // Tag tabs parse err_msg as TagSocietyListBean; the follow and recommend tabs
                    // parse it as SocietyListVo.
                    if (askedTab > TAB_RECOMMEND) {
                        TagSocietyListBean tagList = new Gson().fromJson(json.get("err_msg"), TagSocietyListBean.class);
                        list = tagList.getList();
                        nextPage = tagList.getNext_page();
                    } else {
                        SocietyListVo listVo = new Gson().fromJson(json.get("err_msg"), SocietyListVo.class);
                        list = listVo.getList();
                        nextPage = listVo.getNext_page();
                    }
                }
                // Only the exact string "true" turns load-more on. A null or any other value turns
                // it off.
                showPosts(list, "true".equals(nextPage));
            }

            @Override
            public void faied(String msg) {
                if (askedTab != tab) {
                    return;
                }
                finishLoading();
                // Steps page back so the failed page is asked for again on the next load-more.
                // Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                ToastTools.showShort(msg);
            }
        }, new Runnable() {
            @Override
            public void run() {
                getPosts();
            }
        });
    }

    /**
     * Both indicators are ended because this fragment can have either one running.
     */
    private void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Page 1 replaces the cards, later pages append. The empty view follows the cards shown.
     */
    private void showPosts(List<SocietyListVo.ListBean> list, boolean hasNext) {
        // Worked cases: page 1 with no cards clears the list and shows the empty view; page 3 with
        // no cards keeps the cards already shown and only turns load-more off.
        if (Validators.isNotEmpty(list)) {
            if (page == 1) {
                adapter.setList(list);
            } else {
                adapter.addData(list);
            }
        } else if (page == 1) {
            adapter.setList(new ArrayList<SocietyListVo.ListBean>());
        }
        refreshLayout.setEnableLoadMore(hasNext);
        tvEmpty.setVisibility(Validators.isNotEmpty(adapter.getData()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Posts params to url as the controllers do: err_code 0 hands the reply on, 10000/20000 open
     * the login screen, 30001 takes the store id in err_msg and runs resend (which builds the
     * request again) at most twice more, anything else reports err_msg.
     */
    private void post(String url, RequestParams params, final IServiece.IJson call, final Runnable resend) {
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A reply arriving after the activity is gone or destroyed reaches no callback, so
                // nothing updates a finished screen.
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                String result = responseInfo.result;
                // A body without err_code goes to faied as the raw text, which may be null.
                if (result == null || !result.contains("err_code")) {
                    call.faied(result);
                    return;
                }
                JsonObject json = new JsonParser().parse(result).getAsJsonObject();
                switch (json.get("err_code").getAsString()) {
                    case "0":
                        // A success ends any run of 30001 replies.
                        retryTime = 0;
                        call.success(json);
                        break;
                    case "10000":
                    case "20000":
                        MyApplication.goLogin();
                        call.faied(json.has("err_msg") && json.get("err_msg").isJsonPrimitive()
                                ? json.get("err_msg").getAsString() : result);
                        break;
                    case "30001":
                        // Trace: the first 30001 makes retryTime 1 and resends; the second makes
                        // it 2 and resends; the third makes it 3 and reports Error30001 instead.
                        Constant.StoreId = json.get("err_msg").getAsString();
                        if (++retryTime < 3) {
                            resend.run();
                        } else {
                            call.faied(ToastTools.Error30001);
                        }
                        break;
                    default:
                        // err_msg is shown when it is a plain value; otherwise the whole raw reply
                        // is passed on.
                        call.faied(json.has("err_msg") && json.get("err_msg").isJsonPrimitive()
                                ? json.get("err_msg").getAsString() : result);
                        break;
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Network failures pass the library's message on, unless the screen is already
                // gone.
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    call.faied(msg);
                }
            }
        });
    }
}
