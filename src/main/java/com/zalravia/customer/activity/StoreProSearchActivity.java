/*
 * Runs a product search within one supplier. The keyword in etSearch, the sort key in `sort` and
 * the page number in `page` are posted to the store product list endpoint. Results fill a
 * two-column grid that supports pull-to-refresh and load-more. Each search trims the keyword and
 * saves it to a history stored under "store" plus supplier_id. That history appears as wrapping
 * chips in cl_tag, which a layout listener on rl_p slides in when the soft keyboard opens and out
 * when it closes. Sort buttons, chips, the search button and the keyboard action all set `sort`,
 * reset `page` to 1 and call getProList, which uses the imm assigned in initAction.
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.zalravia.customer.adapter.SearchKeyAdapter;
import com.zalravia.customer.adapter.StoreDetailProAdap;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.BuyProductVo;
import com.zalravia.customer.entity.classifydetail.ClassifyDetailsVo01;
import com.zalravia.customer.utils.CircularImage;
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
 * 店铺商品搜索页
 */
public class StoreProSearchActivity extends BABaseActivity implements IServiece.IShowShoppingView, OnItemClickListener, OnItemChildClickListener {
    /**
     * Supplier whose products are searched. It is posted as "supplier_id" and is part of the
     * history key "store" + supplier_id, so each supplier keeps its own history.
     */
    String supplier_id;
    /**
     * Image URL that Glide loads into iv_back in initData.
     */
    String imgUrl;
    @BindView(R.id.title_topView)
    View title_topView;
    @BindView(R.id.cl_tag)
    ConstraintLayout cl_tag;
    @BindView(R.id.iv_back)
    CircularImage iv_back;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_key)
    RecyclerView rv_key;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_empty)
    LinearLayout tv_empty;
    @BindView(R.id.rv)
    RecyclerView rvList;
    @BindView(R.id.rl_p)
    RelativeLayout rl_p;
    @BindView(R.id.iv_zh)
    ImageView iv_zh;
    @BindView(R.id.iv_xl)
    ImageView iv_xl;
    @BindView(R.id.iv_new)
    ImageView iv_new;
    @BindView(R.id.iv_jg)
    ImageView iv_jg;
    @BindView(R.id.classify_details_asc)
    ImageView classifyDetailsAsc;

    @BindView(R.id.fl_bak)
    View fl_bak;

    private PublicController controller;
    private StoreDetailProAdap adap;
    private ConponmentUtils conponmentUtils;
    private SearchKeyAdapter keyAdapter;
    private InputMethodManager imm;
    /**
     * Page requested next. Page 1 replaces the grid and higher pages append to it. Load-more
     * increments this before its request, and error paths step it back down.
     */
    private int page = 1;
    /**
     * Value posted as "type". It is "" for the default order, or "sales", "new", "price_asc" or
     * "price_desc".
     */
    private String sort = "";

    // 用于计算软键盘高度的根布局
    private View myLayout;
    /**
     * Detaches the keyboard layout listener added in initAction and hides the keyboard before the
     * default back handling runs.
     */
    @Override
    public void onBackPressed() {
        ViewTreeObserver observer = rl_p.getViewTreeObserver();
        observer.removeOnGlobalLayoutListener(onGlobalLayoutListener);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0); //强制隐藏键盘
        }
        super.onBackPressed();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_store_pro_search;
    }


    @Override
    protected void initGui() {
        // Makes the top spacer as tall as the status bar area.
        setMyTransparent(title_topView);
        // Keeps the history panel out of sight before its height is known. The one-shot listener
        // in initData then parks it at exactly -tagH, the value showTag tests for.
        cl_tag.setTranslationY(-1000);
        smartRefresh.setRefreshHeader(new ClassicsHeader(activity));
        smartRefresh.setRefreshFooter(new ClassicsFooter(activity));
        // Load-more stays off until a response reports a next page.
        smartRefresh.setEnableLoadMore(false);
        adap = new StoreDetailProAdap();
        adap.setAnimationEnable(true);
        adap.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adap.setAnimationFirstOnly(false);
        adap.setOnItemClickListener(this);
        adap.setOnItemChildClickListener(this);
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        rvList.setHasFixedSize(false);
        ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        rvList.setAdapter(adap);

        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexWrap(FlexWrap.WRAP);//是否自动换行
        manager.setFlexDirection(FlexDirection.ROW);//子控件方向
        manager.setJustifyContent(JustifyContent.FLEX_START);//对齐主轴
        manager.setAlignItems(AlignItems.FLEX_START);//侧轴顶端对齐
        rv_key.setLayoutManager(manager);
        keyAdapter = new SearchKeyAdapter();
        keyAdapter.setAnimationEnable(true);
        keyAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        keyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Puts the chip's keyword in the box, with the cursor at its end, then runs a
                // fresh page-1 search in the default order.
                etSearch.setText(keyAdapter.getItem(position));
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
        controller = new PublicController();
        // The decor view's root height serves as the screen height in the keyboard listener.
        conponmentUtils = new ConponmentUtils(this, display, controller);
        myLayout = getWindow().getDecorView();
    }

    @Override
    protected void initAction() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Refresh restarts at page 1. Load-more advances `page` before requesting, so every
        // failure path has to undo that step.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getProList();
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getProList();
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Treats Enter and any of these IME actions as a submit. Returning true consumes
                // the action. The search itself is skipped when doubleClick() returns true.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_NONE
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_SEND
                ) {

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


        // Every layout change of rl_p is checked to decide whether the keyboard is open.
        // onBackPressed removes this listener.
        ViewTreeObserver observer = rl_p.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(onGlobalLayoutListener);
    }


    @Override
    protected void initData() {
        // Reads the extras again when the injected fields are still empty.
        if (Validators.isEmpty(supplier_id)) {
            supplier_id = getIntent().getStringExtra("supplier_id");
        }
        if (Validators.isEmpty(imgUrl)) {
            imgUrl = getIntent().getStringExtra("imgUrl");
        }

        Glide.with(this).load(imgUrl).placeholder(R.mipmap.user_avatar_y).error(R.mipmap.user_avatar_y).into(iv_back);

        // 得到控件的高度
        cl_tag.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once after the first layout. It stores the panel height and parks the panel
                // at -tagH with alpha 0, the exact hidden state showTag checks. For example, a
                // height of 300 gives translationY -300. The listener then removes itself.
                tagH = cl_tag.getHeight(); // 获取到控件的高度
                cl_tag.setTranslationY(-(tagH)); // 移动到起始位置
                cl_tag.setAlpha(0f);
                fl_bak.setVisibility(View.GONE);
                // 重要，不能忘掉。用它来停止继续监听数据，不然会一直回调这个监听器
                cl_tag.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Fills the chips with this supplier's saved history.
        keyAdapter.setList(SharedPreferenceUtil.getListFromShared("store" + supplier_id));
        // After 500 ms, focuses the box and forces the keyboard open. The resulting layout change
        // makes the rl_p listener call showTag, so the history panel appears with the keyboard.
        etSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                etSearch.requestFocus();
                imm.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
            }
        }, 500);
    }

    @OnClick({R.id.btn_go_del,
            R.id.iv_del,
            R.id.et_search,
            R.id.iv_back,
            R.id.tv_cancel,
            R.id.btn_go_search,
            R.id.classify_details_rel_jg,
            R.id.classify_details_zh,
            R.id.classify_details_xl,
            R.id.classify_details_new
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                removeTagData();
                break;
            case R.id.tv_cancel:
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_go_del:
                // Only clears the box. No search runs.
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
            case R.id.classify_details_rel_jg:
                // Tapping price switches from price_asc to price_desc. From any other sort,
                // including price_desc, it switches to price_asc. Repeated taps therefore
                // alternate asc, desc, asc.
                if (sort.equals("price_asc")) {// 即将要进行的是降序
                    sort = "price_desc";
                    setButtonMsg(21);
                } else {// 没有按照价格排序或者价格升序
                    sort = "price_asc";
                    setButtonMsg(20);

                }
                break;
            case R.id.classify_details_zh:
                sort = "";
                setButtonMsg(0);
                break;
            case R.id.classify_details_xl:
                sort = "sales";
                setButtonMsg(1);
                break;
            case R.id.classify_details_new:
                sort = "new";
                setButtonMsg(3);
                break;
            // Tapping the box again refocuses it and forces the keyboard open.
            case R.id.et_search:
                etSearch.requestFocus();
                imm.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
                break;
        }
    }


    /**
     * Slides the panel down from -tagH to 0 and fades it in over 500 ms. This only happens when it
     * sits exactly at -tagH, i.e. fully hidden. While it is mid-animation or already shown,
     * repeated layout callbacks start nothing new. If tagH is still 0, the current height is read
     * first.
     */
    private void showTag() {
        if (tagH == 0) {
            tagH = cl_tag.getHeight();
        }
        if (cl_tag.getTranslationY() == -tagH) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(cl_tag, "translationY", -tagH, 0);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(cl_tag, "alpha", 0, 1);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator, alpha);
            animatorSet.setDuration(500);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation, boolean isReverse) {
                    // Shows the backdrop as the slide begins.
                    fl_bak.setVisibility(View.VISIBLE);
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Reverses showTag, but only from translationY 0, so a panel already hiding or hidden is left
     * alone.
     */
    private void hidTag() {
        if (tagH == 0) {
            tagH = cl_tag.getHeight();
        }
        if (cl_tag.getTranslationY() == 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(cl_tag, "translationY", 0, -tagH);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(cl_tag, "alpha", 1, 0);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator, alpha);
            animatorSet.setDuration(500);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    // When the slide-out ends, hides the backdrop and reloads the chips. This
                    // picks up keywords that getProList saved while the panel was open.
                    fl_bak.setVisibility(View.GONE);
                    keyAdapter.setList(SharedPreferenceUtil.getListFromShared("store" + supplier_id));
                    // 得到控件的高度
                    cl_tag.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The reloaded chips can change the panel's height, so it is measured
                            // after the next layout. The panel is then parked at the new -tagH,
                            // which keeps showTag's equality check matching.
                            tagH = cl_tag.getHeight(); // 获取到控件的高度
                            cl_tag.setTranslationY(-tagH); // 移动到起始位置
                            // 重要，不能忘掉。用它来停止继续监听数据，不然会一直回调这个监听器
                            cl_tag.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Blank keywords are skipped, so an empty search adds no blank chip.
     */
    private void addTagData(String key) {
        if (Validators.isNotEmpty(key)) {
            SharedPreferenceUtil.setListToShared("store" + supplier_id, key, 20);
        }
    }

    /**
     * Deletes the stored history and empties the chips. After the emptied panel lays out, tagH is
     * updated without moving the panel, so later showTag and hidTag use the new height.
     */
    private void removeTagData() {
        SharedPreferenceUtil.removeInfo("store" + supplier_id);
        keyAdapter.setList(new ArrayList<>());
        // 得到控件的高度
        cl_tag.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tagH = cl_tag.getHeight(); // 获取到控件的高度
                // 重要，不能忘掉。用它来停止继续监听数据，不然会一直回调这个监听器
                cl_tag.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


    /**
     * Shows only the indicator for the chosen sort and sets the price icon: ic_store_3 for 20,
     * ic_store_4 for 21, ic_store_5 for 0, 1 and 3. It then reloads from page 1. Any other code
     * changes no icons but still reloads.
     */
    private void setButtonMsg(int i) {
        switch (i) {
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


    // 获取列表
    public void getProList() {
        // Hiding the keyboard also causes the layout listener to call hidTag.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0); //强制隐藏键盘
        }

        // The keyword goes into history before the request, whatever the response turns out to be.
        addTagData(etSearch.getText().toString().trim());
        RequestParams params = APPRestClient.getRequestParams();
        // Constant.StoreId is shared state, and a 30001 response can replace it.
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("supplier_id", supplier_id);
        params.addBodyParameter("keyword", etSearch.getText().toString().trim());
        params.addBodyParameter("type", sort);
        params.addBodyParameter("page", page + "");
        // Page number captured when the request is sent, so the response can be matched to it. For
        // example, load-more asks for page 3, then a refresh sets page to 1. Page 3's reply still
        // ends the load-more indicator, but the reqPage != page check drops it.
        final int reqPage = page;
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.STORE_PRODUCT_LIST, params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Util.LogShitou("商品列表页", responseInfo.result);
                // Finishes whichever indicator started this request, judged by the page it asked
                // for. A page the list has moved on from since is dropped.
                if (reqPage == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
                if (reqPage != page) {
                    return;
                }

                JsonObject rootJson = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                String err_code = rootJson.get("err_code").getAsString();
                // Code 30001 carries a replacement store id in err_msg. The id is stored globally
                // and the same page is requested again.
                if (err_code.equals("30001")) {
                    Constant.StoreId = rootJson.get("err_msg").getAsString();
                    getProList();
                } else if (err_code.equals("0")) {
                    ResultManager<ClassifyDetailsVo01> resultManager = new ResultManager<>();
                    List<ClassifyDetailsVo01> list = resultManager.resolveEntity(ClassifyDetailsVo01.class, responseInfo.result, "分类详情接口筛选");
                    // The first element holds the next_page flag and the product list.
                    if (Validators.isNotEmpty(list) && list.get(0) != null) {
                        smartRefresh.setEnableLoadMore(list.get(0).getNext_page());
                        if (Validators.isNotEmpty(list.get(0).getProducts())) {
                            // A later page with no products leaves the grid unchanged. Only page 1
                            // clears it.
                            if (page == 1) {
                                adap.setList(list.get(0).getProducts());
                            } else {
                                adap.addData(list.get(0).getProducts());
                            }
                        } else {
                            if (page == 1) {
                                adap.setList(new ArrayList<>());
                            }
                        }

                    } else {
                        smartRefresh.setEnableLoadMore(false);
                        if (page == 1) {
                            adap.setList(new ArrayList<>());
                        }
                    }

                    // The empty view follows the whole adapter content, not only this response.
                    if (Validators.isNotEmpty(adap.getData())) {
                        tv_empty.setVisibility(View.GONE);
                    } else {
                        tv_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any other code steps `page` back, so the next load-more repeats the page
                    // that failed. For example, a failed page 3 leaves page at 2, and the next
                    // load-more asks for 3 again.
                    if (page > 1) {
                        page--;
                    }
                    String errmsg = rootJson.get("err_msg").getAsString();
                    ToastTools.showShort(errmsg);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A network failure ends the matching indicator. `page` is stepped back only when
                // the failed request is still the current one, so a refresh that reset `page` to 1
                // is not pushed to 0.
                if (reqPage == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                    if (page == reqPage) {
                        page--;
                    }
                }
                ToastTools.showShort(msg);
            }
        });
    }


    /**
     * Failure callback of the shopping view interface: closes the progress dialog and shows the
     * message.
     */
    @Override
    public void onFailure(String msg) {
        hideProgressDialog();
        ToastTools.showShort(msg);

    }

    @Override
    public void showCartView(String productId, BuyProductVo buyProductVo) {
        conponmentUtils.alertBuyButton(true, true,
                "立即购买", "加入购物袋", productId, "", buyProductVo, new IServiece.IShowCartBtn() {
                    @Override
                    public void onFailure(String msg) {
                        hideProgressDialog();
                        ToastTools.showShort(msg);
                    }

                    @Override
                    public void goProduct() {
                    }

                    @Override
                    public void showCartBtn() {
                        hideProgressDialog();
                        ToastTools.showShort("成功加入购物袋");
                        EventBusUtil.sendEvent("ShoppingCartActivity");
                    }
                });
    }

    @Override
    public void start(boolean show) {
        if (show) {
            showProgressDialog();
        } else {
            hideProgressDialog();
        }

    }

    /**
     * 将view的高度设为状态栏高度
     */
    private void setMyTransparent(final View view) {
        // Does nothing when Constant.canTransparent is false. Otherwise the work is posted to run
        // after the view is laid out. The spacer's height then becomes frame.top, the top of the
        // window's visible area.
        if (view != null && Constant.canTransparent) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    Rect frame = new Rect();
                    view.getWindowVisibleDisplayFrame(frame);
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = frame.top;
                    view.setLayoutParams(layoutParams);
                }
            });
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The guard stops item clicks on an empty list from reading a missing item.
        if (Validators.isNotEmpty(adap.getData())) {
            display.goProDetail(adap.getItem(position).getProduct_id(), adap.getItem(position).getName(), "");

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (Validators.isNotEmpty(adap.getData())) {
            // A child view click asks the controller for this product's purchase info, with this
            // activity passed as the callback view.
            controller.getBuyProductMsg("", adap.getItem(position).getProduct_id(), this);
        }
    }

    /**
     * Measured height of cl_tag in pixels. It stays 0 until the panel is measured, and the hidden
     * position is -tagH.
     */
    private int tagH = 0;

    /**
     * Estimates the keyboard height on each layout pass. It takes the root height, subtracts the
     * visible frame's height, then subtracts the status bar and navigation bar heights. Above 50
     * px it calls showTag, otherwise hidTag.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        private int realKeyboardHeight; // 软键盘实际高度
        private int statusBarHeight; // 状态栏高度
        private int navigationBar; // 底部高度

        @Override
        public void onGlobalLayout() {
            // 获取当前页面可视化区域，不包括Actionbar和StatusBar
            Rect rect = new Rect();
            // Visible part of the window, which shrinks when the keyboard covers the bottom.
            rl_p.getWindowVisibleDisplayFrame(rect);

            // 获取屏幕的高度
            int screenHeight = myLayout.getRootView().getHeight();
            // 计算出键盘的高度
            int heightDifference = screenHeight - (rect.bottom - rect.top);
            if (heightDifference > 200) {
                statusBarHeight = 0;
                navigationBar = 0;
            }
            statusBarHeight = ImmersionBar.getStatusBarHeight(activity); // 获得状态栏高度
            navigationBar = ImmersionBar.getNavigationBarHeight(activity); // 获得底部导航栏高度
            // Worked example with root height 2340, status bar 80 and navigation bar 130. With a
            // keyboard, the visible frame is 1400 tall: 940 - 80 - 130 = 730 > 50, so showTag
            // runs. Without one, the visible frame is 2130: 210 - 210 = 0, so hidTag runs.
            realKeyboardHeight = heightDifference - statusBarHeight - navigationBar;
            if (realKeyboardHeight > 50) {
                showTag();
            } else {
                hidTag();
            }
        }
    };

}
