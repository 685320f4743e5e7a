/*
 * Shows a searchable two-column product grid for one store, filtered by category id and keyword,
 * with sort buttons, pull-to-refresh and paged load-more. getProList is what loads the grid: the
 * search box, history chips, sort buttons and refresh listeners each set sort and page and then
 * call it, and its callback replaces or appends adapter data depending on the page it asked for. A
 * layout listener on rl_p estimates the soft keyboard's height and slides the history panel cl_tag
 * in while the keyboard is open and out when it closes. Each search term is saved to a per-store
 * shared-preferences list that feeds the panel. initData uses keyAdapter created in initGui, and
 * getProList uses imm set in initAction.
 */
package com.zalravia.customer.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.ProListRvAdap1;
import com.zalravia.customer.adapter.SearchKeyAdapter;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.BuyProductVo;
import com.zalravia.customer.entity.classifydetail.ClassifyDetailsVo01;
import com.zalravia.customer.utils.ConponmentUtils;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Util;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides being the screen, it is the view PublicController reports to (showCartView, start,
 * onFailure) and the click listener for the product grid's items and their child views.
 */
public class ClassifyDetailsActivity extends BABaseActivity implements IServiece.IShowShoppingView, OnItemClickListener, OnItemChildClickListener {
    @BindView(R.id.title_topView)
    View title_topView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.classify_details_asc)
    ImageView classifyDetailsAsc;
    @BindView(R.id.iv_zh)
    ImageView iv_zh;
    @BindView(R.id.iv_xl)
    ImageView iv_xl;
    @BindView(R.id.iv_new)
    ImageView iv_new;
    @BindView(R.id.iv_jg)
    ImageView iv_jg;
    @BindView(R.id.rl_p)
    RelativeLayout rl_p;
    @BindView(R.id.rv_key)
    RecyclerView rv_key;
    @BindView(R.id.cl_tag)
    ConstraintLayout cl_tag;
    @BindView(R.id.fl_bak)
    View fl_bak;
    @BindView(R.id.rv)
    RecyclerView rvRecommendList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_empty)
    LinearLayout tv_empty;
    /**
     * Category id; "-1" makes the request send from=coupon instead of a cid filter, and empty
     * sends neither.
     */
    @Autowired
    String getId;
    private ProListRvAdap1 adap;
    /**
     * 1-based page of the latest request. Each new search or sort resets it to 1, load-more
     * increments it, and a failed later page winds it back.
     */
    private int page = 1;
    /**
     * Sort key sent to the server: empty, "sales", "new", "price_asc" or "price_desc".
     */
    private String sort = "";
    private PublicController controller;
    private InputMethodManager imm;
    /**
     * Initial search text; when non-empty it is put into etSearch and searched as soon as data
     * loads.
     */
    @Autowired
    String keyWord;
    private SearchKeyAdapter keyAdapter;


    /**
     * The keyboard listener is detached first, so hiding the keyboard just below does not fire
     * hidTag while the screen is leaving.
     */
    @Override
    public void onBackPressed() {
        rl_p.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
        super.onBackPressed();
    }

    @Override
    protected void initGui() {
        setMyTransparent(title_topView);
        // When the router-injected fields are empty, falls back to the upper-case extra names
        // GET_ID and KEYWORD.
        if (Validators.isEmpty(getId)) {
            getId = getIntent().getStringExtra("GET_ID");
        }
        if (Validators.isEmpty(keyWord)) {
            keyWord = getIntent().getStringExtra("KEYWORD");
        }
        if (Validators.isNotEmpty(keyWord)) {
            etSearch.setText(keyWord);
        }
        // Parks the panel far above its place before its height is known; the first layout in
        // initData replaces -1000 with the measured height.
        cl_tag.setTranslationY(-1000);
        smartRefresh.setRefreshHeader(new ClassicsHeader(activity));
        smartRefresh.setRefreshFooter(new ClassicsFooter(activity));
        // Load-more stays off until a successful response reports next_page.
        smartRefresh.setEnableLoadMore(false);

        adap = new ProListRvAdap1();
        adap.setAnimationEnable(true);
        adap.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // The alpha-in animation replays every time an item is bound, not only the first time it
        // appears.
        adap.setAnimationFirstOnly(false);
        adap.setOnItemClickListener(this);
        adap.setOnItemChildClickListener(this);
        rvRecommendList.setLayoutManager(new GridLayoutManager(this, 2));
        rvRecommendList.setHasFixedSize(false);
        ((SimpleItemAnimator) (rvRecommendList.getItemAnimator())).setSupportsChangeAnimations(false);
        rvRecommendList.setAdapter(adap);

        // History chips flow left to right and wrap onto new rows, aligned to the start.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        manager.setAlignItems(AlignItems.FLEX_START);
        rv_key.setLayoutManager(manager);
        keyAdapter = new SearchKeyAdapter();
        keyAdapter.setAnimationEnable(true);
        keyAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        keyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tapped history chip becomes the search text with the cursor at its end, sort
                // returns to the default state, and page 1 is reloaded; getProList then saves the
                // term to history again.
                etSearch.setText(keyAdapter.getItem(position));//点击词条搜索
                etSearch.setSelection(etSearch.getText().toString().length());
                sort = "";
                iv_zh.setVisibility(View.VISIBLE);
                iv_xl.setVisibility(View.INVISIBLE);
                iv_new.setVisibility(View.INVISIBLE);
                iv_jg.setVisibility(View.INVISIBLE);
                classifyDetailsAsc.setImageResource(R.mipmap.ic_store_5);
                page = 1;
                getProList();
            }
        });
        rv_key.setAdapter(keyAdapter);

        // conponmentUtils needs the controller and display to show the buy dialog in showCartView.
        controller = new PublicController();
        conponmentUtils = new ConponmentUtils(this, display, controller);

        //键盘打开  关闭 监听
        myLayout = this.getWindow().getDecorView();
    }


    @Override
    protected void initAction() {
        // imm is first set here, so getProList and onBackPressed rely on initAction having run.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getProList();
        });
        // page is advanced before the request is sent; onFailure winds it back only if no newer
        // request has changed it since.
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            page += 1;
            getProList();
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Almost any editor action, plus a raw Enter key, counts as a search, so whatever
                // action key the keyboard shows triggers it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_NONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                    // When doubleClick() returns true the search is skipped, but the event is
                    // still reported as handled.
                    if (!doubleClick()) {
                        sort = "";
                        iv_zh.setVisibility(View.VISIBLE);
                        iv_xl.setVisibility(View.INVISIBLE);
                        iv_new.setVisibility(View.INVISIBLE);
                        iv_jg.setVisibility(View.INVISIBLE);
                        classifyDetailsAsc.setImageResource(R.mipmap.ic_store_5);
                        page = 1;
                        getProList();
                    }
                    return true;
                }
                return false;
            }
        });

        // Watches layout changes of the whole tree, which is how keyboard open and close are
        // noticed.
        rl_p.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);//键盘打开  关闭 监听
    }

    @Override
    protected void initData() {
        // One-shot, after the first layout: measures cl_tag, parks it exactly its own height above
        // with alpha 0, and hides fl_bak, so showTag's check for translationY == -tagH holds from
        // the start.
        cl_tag.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tagH = cl_tag.getHeight();
                cl_tag.setTranslationY(-tagH);
                cl_tag.setAlpha(0);
                fl_bak.setVisibility(View.GONE);
                cl_tag.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // History is stored under "store" plus the store id, so each store keeps its own list of
        // terms.
        keyAdapter.setList(SharedPreferenceUtil.getListFromShared("store" + Constant.StoreId));

        // With a category or keyword, load at once and make sure the panel is hidden after 600 ms.
        // Without one, focus the search box and open the keyboard after 500 ms, once the window
        // can take input.
        if (Validators.isNotEmpty(getId) || Validators.isNotEmpty(keyWord)) {
            page = 1;
            getProList();
            etSearch.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hidTag();
                }
            }, 600);
        } else {
            etSearch.postDelayed(new Runnable() {
                @Override
                public void run() {
                    etSearch.requestFocus();
                    // Opening the keyboard makes the layout listener show the history panel.
                    imm.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
                }
            }, 500);
        }
    }

    /**
     * Height of cl_tag in pixels; 0 means not yet measured, and showTag and hidTag then read it
     * from the view.
     */
    private int tagH = 0;

    //键盘打开  关闭 监听
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        private int statusBarHeight;
        private int navigationBar;
        private int realKeyboardHeight;

        // Runs on every layout pass of rl_p's tree, including the passes caused by the keyboard
        // opening or closing.
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            //获取当前界面可视部分
            rl_p.getWindowVisibleDisplayFrame(r);
            //获取屏幕的高度
            int screenHeight = myLayout.getRootView().getHeight();
            //计算键盘的高度
            int keyboardHeight = screenHeight - (r.bottom - r.top);
            if (keyboardHeight > 200){
                statusBarHeight = 0;
                navigationBar = 0;
            }
            //获取状态栏高度和虚拟按键栏高度
            statusBarHeight = ImmersionBar.getStatusBarHeight(activity);
            navigationBar = ImmersionBar.getNavigationBarHeight(activity);
            //得出正确的键盘高度
            realKeyboardHeight = keyboardHeight - statusBarHeight - navigationBar;
            // Example: root height 2400 and visible frame 1300 give keyboardHeight 1100; minus a
            // status bar of 80 and a navigation bar of 120 leaves 900, over 50, so the panel is
            // shown. A visible frame of 2200 gives 200 - 80 - 120 = 0, so it is hidden.
            if (realKeyboardHeight > 50) {//有虚拟键盘(虚拟键盘的高度)
                //键盘打开了
                showTag();
            } else {
                //键盘收起了
                hidTag();
            }
        }
    };

    /**
     * Slides cl_tag from -tagH down to 0 while fading it in over 500 ms. It starts only when the
     * panel sits exactly at -tagH, so calls while it is mid-animation or already shown do nothing.
     */
    private void showTag() {
        if (tagH == 0) {
            tagH = cl_tag.getHeight();
        }
        if (cl_tag.getTranslationY() == -tagH) {
            ObjectAnimator yAnimator = ObjectAnimator.ofFloat(cl_tag, "translationY", -tagH, 0);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(cl_tag, "alpha", 0, 1);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(yAnimator, alphaAnimator);
            set.setDuration(500);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation, boolean isReverse) {
                    // fl_bak becomes visible as soon as the slide starts, not when it ends.
                    fl_bak.setVisibility(View.VISIBLE);
                }
            });
            set.start();
        }
    }

    /**
     * Reverse of showTag, and it starts only from the fully shown position (translationY 0).
     */
    private void hidTag() {
        if (tagH == 0) {
            tagH = cl_tag.getHeight();
        }
        if (cl_tag.getTranslationY() == 0) {
            ObjectAnimator yAnimator = ObjectAnimator.ofFloat(cl_tag, "translationY", 0, -tagH);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(cl_tag, "alpha", 1, 0);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(yAnimator, alphaAnimator);
            set.setDuration(500);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    // Once hidden, history is reloaded so that terms saved while the panel was
                    // open appear next time. The new list can change cl_tag's height, so a
                    // one-shot listener remeasures it and re-parks the panel at the new -tagH,
                    // which keeps showTag's equality check working.
                    fl_bak.setVisibility(View.GONE);
                    keyAdapter.setList(SharedPreferenceUtil.getListFromShared("store" + Constant.StoreId));
                    cl_tag.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            tagH = cl_tag.getHeight();
                            cl_tag.setTranslationY(-tagH);
                            cl_tag.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }
            });
            set.start();
        }
    }

    /**
     * Blank terms are not saved; getProList trims the text before passing it.
     */
    private void addTagData(String word) {
        if (Validators.isNotEmpty(word)) {
            SharedPreferenceUtil.setListToShared("store" + Constant.StoreId, word, 20);
        }
    }

    /**
     * Clears the stored and shown history. After the empty list lays out, tagH is remeasured but
     * translationY is left alone, so a panel shown at 0 stays put and later hides by the new
     * height.
     */
    private void removeTagData() {
        SharedPreferenceUtil.removeInfo("store" + Constant.StoreId);
        keyAdapter.setList(new ArrayList<>());
        cl_tag.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tagH = cl_tag.getHeight();
                cl_tag.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


    /**
     * Sort buttons set sort and go through setButtonMsg, which reloads page 1. The search button
     * resets to the default sort before reloading.
     */
    @OnClick({R.id.btn_go_del, R.id.btn_go_search, R.id.classify_details_xl, R.id.classify_details_zh, R.id.classify_details_new, R.id.classify_details_rel_jg, R.id.et_search, R.id.iv_back, R.id.tv_cancel, R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_go_del:
                etSearch.setText("");
                break;
            case R.id.btn_go_search:
                sort = "";
                iv_zh.setVisibility(View.VISIBLE);
                iv_xl.setVisibility(View.INVISIBLE);
                iv_new.setVisibility(View.INVISIBLE);
                iv_jg.setVisibility(View.INVISIBLE);
                classifyDetailsAsc.setImageResource(R.mipmap.ic_store_5);
                page = 1;
                getProList();
                break;
            case R.id.classify_details_xl:
                sort = "sales";
                setButtonMsg(1);
                break;
            case R.id.classify_details_zh:
                sort = "";
                setButtonMsg(0);
                break;
            case R.id.classify_details_new:
                sort = "new";
                setButtonMsg(3);
                break;
            // From price_asc it switches to price_desc; from any other sort, price_desc included,
            // it switches to price_asc.
            case R.id.classify_details_rel_jg:
                if (sort.equals("price_asc")) {
                    sort = "price_desc";
                    setButtonMsg(21);
                } else {
                    sort = "price_asc";
                    setButtonMsg(20);
                }
                break;
            case R.id.et_search:
                // Tapping the search box forces the keyboard open again, which brings up the
                // history panel.
                etSearch.requestFocus();
                imm.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.iv_del:
                removeTagData();
                break;
        }
    }


    //切换排序按钮的选中状态并重新加载
    private void setButtonMsg(int button) {
        // Shows exactly one of the four indicator views and sets classifyDetailsAsc to ic_store_3
        // for 20, ic_store_4 for 21 and ic_store_5 for 0, 1 and 3. Any other value changes no
        // views but still reloads.
        switch (button) {
            case 0:
                iv_zh.setVisibility(View.VISIBLE);
                iv_xl.setVisibility(View.INVISIBLE);
                iv_new.setVisibility(View.INVISIBLE);
                iv_jg.setVisibility(View.INVISIBLE);
                classifyDetailsAsc.setImageResource(R.mipmap.ic_store_5);
                break;
            case 1:
                iv_zh.setVisibility(View.INVISIBLE);
                iv_xl.setVisibility(View.VISIBLE);
                iv_new.setVisibility(View.INVISIBLE);
                iv_jg.setVisibility(View.INVISIBLE);
                classifyDetailsAsc.setImageResource(R.mipmap.ic_store_5);
                break;
            case 3:
                iv_zh.setVisibility(View.INVISIBLE);
                iv_xl.setVisibility(View.INVISIBLE);
                iv_new.setVisibility(View.VISIBLE);
                iv_jg.setVisibility(View.INVISIBLE);
                classifyDetailsAsc.setImageResource(R.mipmap.ic_store_5);
                break;
            case 20:
                iv_zh.setVisibility(View.INVISIBLE);
                iv_xl.setVisibility(View.INVISIBLE);
                iv_new.setVisibility(View.INVISIBLE);
                iv_jg.setVisibility(View.VISIBLE);
                classifyDetailsAsc.setImageResource(R.mipmap.ic_store_3);
                break;
            case 21:
                iv_zh.setVisibility(View.INVISIBLE);
                iv_xl.setVisibility(View.INVISIBLE);
                iv_new.setVisibility(View.INVISIBLE);
                iv_jg.setVisibility(View.VISIBLE);
                classifyDetailsAsc.setImageResource(R.mipmap.ic_store_4);
                break;
        }
        page = 1;
        getProList();
    }

    /**
     * Hides the keyboard and saves the trimmed search text to history. It then POSTs store_id, cid
     * or from, keyword, sort and page to classify_detail.
     */
    public void getProList() {
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
        addTagData(etSearch.getText().toString().trim());
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);

        // Example: getId "12" sends cid=12; getId "-1" sends from=coupon and no cid; null or empty
        // sends neither.
        if (Validators.isNotEmpty(getId) && !"-1".equals(getId)) {
            params.addBodyParameter("cid", getId);
        } else if ("-1".equals(getId)) {
            params.addBodyParameter("from", "coupon");
        }
        params.addBodyParameter("keyword", etSearch.getText().toString().trim());
        params.addBodyParameter("sort", sort);
        params.addBodyParameter("page", page + "");
        // Remembers the page this request was for, so the callback can tell whether a newer search
        // or page change came in meanwhile.
        final int reqPage = page;

        APPRestClient client = new APPRestClient();
        client.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.classify_detail, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException exception, String msg) {
                // Page 1 requests come from a refresh or a new search, so they close the header;
                // later pages close the footer.
                if (reqPage == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                    // Winds page back only if it still equals this request's page, so the next
                    // load-more asks again. Example: page 3 fails while page is still 3, so page
                    // becomes 2.
                    if (page == reqPage) {
                        page = reqPage - 1;
                    }
                }
                ToastTools.showShort(msg);
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Util.LogShitou("商品列表页", responseInfo.result);

                if (reqPage == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
                // The response is stale once page has moved, for example when a new search reset
                // it to 1 while page 2 was loading. It is dropped after the indicator above has
                // been closed.
                if (reqPage != page) {
                    return;
                }

                JsonParser jp = new JsonParser();
                // Expects the body to be a JSON object with a string err_code.
                JsonObject jsonObject = jp.parse(responseInfo.result).getAsJsonObject();
                String err_code = jsonObject.get("err_code").getAsString();
                // Code 30001 carries a replacement store id in err_msg. It is stored in
                // Constant.StoreId and the same page is requested again with it.
                if (err_code.equals("30001")) {
                    String err_msg = jsonObject.get("err_msg").getAsString();
                    Constant.StoreId = err_msg;
                    getProList();
                } else if (err_code.equals("0")) {
                    ResultManager<ClassifyDetailsVo01> manager = new ResultManager<>();
                    List<ClassifyDetailsVo01> list = manager.resolveEntity(ClassifyDetailsVo01.class, responseInfo.result, "分类详情接口筛选");
                    if (Validators.isNotEmpty(list) && list.get(0) != null) {
                        // next_page decides whether load-more is offered after this page.
                        smartRefresh.setEnableLoadMore(list.get(0).getNext_page());
                        if (Validators.isNotEmpty(list.get(0).getProduct_list())) {
                            // page equals reqPage here, so page 1 replaces the grid and later
                            // pages are appended.
                            if (page == 1) {
                                adap.setList(list.get(0).getProduct_list());
                            } else {
                                adap.addData(list.get(0).getProduct_list());
                            }
                        } else if (page == 1) {
                            adap.setList(new ArrayList<>());
                        }
                    } else {
                        smartRefresh.setEnableLoadMore(false);
                        if (page == 1) {
                            adap.setList(new ArrayList<>());
                        }
                    }
                    // The empty view follows the adapter's total data, not just this response.
                    if (Validators.isNotEmpty(adap.getData())) {
                        tv_empty.setVisibility(View.GONE);
                    } else {
                        tv_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any other code shows the server's err_msg and leaves the grid unchanged.
                    ToastTools.showShort(jsonObject.get("err_msg").getAsString());
                }
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_classify_details1;
    }


    /**
     * Controller failure callback: closes the progress dialog opened by start(true) and shows the
     * message.
     */
    @Override
    public void onFailure(String msg) {
        hideProgressDialog();
        ToastTools.showShort(msg);
    }

    private View myLayout;

    private ConponmentUtils conponmentUtils;

    /**
     * Opens the buy dialog for the product through conponmentUtils. A successful add closes the
     * progress dialog, shows a toast and posts the "ShoppingCartActivity" event through
     * EventBusUtil.
     */
    @Override
    public void showCartView(String id, BuyProductVo vo) {
        conponmentUtils.alertBuyButton(true, true, "立即购买", "加入购物袋", id, "", vo, new IServiece.IShowCartBtn() {
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }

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

    /**
     * Progress hook for the controller: true shows the dialog and false hides it.
     */
    @Override
    public void start(boolean flag) {
        if (flag) {
            showProgressDialog();
        } else {
            hideProgressDialog();
        }
    }

    //设置状态栏占位高度
    private void setMyTransparent(final View view) {
        // Posting defers the work until the view has been laid out in its window. r.top, the space
        // above the visible frame, then becomes the view's height, so content starts below the
        // status bar.
        if (view != null && Constant.canTransparent) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    Rect r = new Rect();
                    view.getWindowVisibleDisplayFrame(r);
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = r.top;
                    view.setLayoutParams(layoutParams);
                }
            });
        }
    }

    /**
     * Opens the product detail for the tapped item using its id and name; the guard skips taps
     * while the grid has no data.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (Validators.isNotEmpty(adap.getData())) {
            display.goProDetail(adap.getItem(position).getProduct_id(), adap.getItem(position).getName(), "");
        }
    }

    /**
     * A tap on a child view of an item asks the controller for that product's buy data and passes
     * this activity as the view to report back to.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (Validators.isNotEmpty(adap.getData())) {
            controller.getBuyProductMsg("", adap.getItem(position).getProduct_id(), this);
        }
    }
}
