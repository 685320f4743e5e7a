/*
 * Shows the user's orders in five swipeable tabs, indexed 0 to 4 and matching the Qb, Dfk, Dfh,
 * Dsh and Ywc field groups, each with its own XListView, AllOrderAdapter, data list, page counter,
 * has-more flag and first-load flag. Tab clicks and swipes set currIndex, and the first selection
 * of a tab calls allOrderPage, which asks OrderController for one page of the tab at currIndex and
 * writes the reply into that tab's list. Pull-to-refresh and load-more go through the same method
 * after a one-second delay. Cancel and confirm actions raised by the adapters return through
 * success or faied; success reloads every tab from page 1. The activity is registered with
 * EventBus from initGui until onDestroy, so a string event can trigger a reload.
 */
package com.zalravia.customer.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.AllOrderAdapter;
import com.zalravia.customer.adapter.MyPagerAdapter;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.OrderController;
import com.zalravia.customer.entity.AllOrderListOrderListVo;
import com.zalravia.customer.entity.AllOrderListVo;
import com.zalravia.customer.pulltorefresh.XListView;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.ToastTools;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部订单
 */
public class AllOrderActivity extends BABaseActivity implements IServiece.IOrderOperation, IServiece.IString, View.OnClickListener, XListView.IXListViewListener {

    private LinearLayout webview_title_leftLin;
    private TextView webview_title_text;
    private View webview_title_topView;

    /**
     * Tab headers in page order 0 to 4; onPageSelected gives the selected one
     * Constant.getMaincolor() and the rest black_666.
     */
    private TextView all_order_qb;
    private TextView all_order_dfk;
    private TextView all_order_dfh;
    private TextView all_order_dsh;
    private TextView all_order_ywc;
    private ViewPager all_order_viewPage;
    private TextView viewPage_cursor;

    /**
     * Empty-state views, one per tab, each with its own button that sends the user to the home
     * page through onClick.
     */
    private View emptyView1;
    private TextView view_all_order_null_gogogo1;
    private View emptyView2;
    private TextView view_all_order_null_gogogo2;
    private View emptyView3;
    private TextView view_all_order_null_gogogo3;
    private View emptyView4;
    private TextView view_all_order_null_gogogo4;
    private View emptyView5;
    private TextView view_all_order_null_gogogo5;

    /**
     * Per-tab paging state, five copies of one pattern: currPage is the last page requested and
     * starts at 1, listData is handed to the adapter and changed in place before
     * notifyDataSetChanged, hasMore holds the next-page flag from the last successful reply, and
     * the XListView displays the list.
     */
    private int currPageForQb = 1;
    private List<AllOrderListOrderListVo> listDataForQb;
    private AllOrderAdapter adapterForQb;
    private boolean hasMoreForQb = true;
    private XListView xListViewForQb;
    private int currPageForDfk = 1;
    private List<AllOrderListOrderListVo> listDataForDfk;
    private AllOrderAdapter adapterForDfk;
    private boolean hasMoreForDfk = true;
    private XListView xListViewForDfk;
    private int currPageForDfh = 1;
    private List<AllOrderListOrderListVo> listDataForDfh;
    private AllOrderAdapter adapterForDfh;
    private boolean hasMoreForDfh = true;
    private XListView xListViewForDfh;
    private int currPageForDsh = 1;
    private List<AllOrderListOrderListVo> listDataForDsh;
    private AllOrderAdapter adapterForDsh;
    private boolean hasMoreForDsh = true;
    private XListView xListViewForDsh;
    private int currPageForYwc = 1;
    private List<AllOrderListOrderListVo> listDataForYwc;
    private AllOrderAdapter adapterForYwc;
    private boolean hasMoreForYwc = true;
    private XListView xListViewForYwc;

    /**
     * Views of the overlay that showHx works with; tapping iv_close_hx hides cl_hxcode.
     */
    @BindView(R.id.iv_close_hx)
    ImageView iv_close_hx;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.cl_hxcode)
    ConstraintLayout cl_hxcode;
    @BindView(R.id.iv_hxcode)
    ImageView iv_hxcode;

    /**
     * Tab that requests, load-more and onLoad act on; tab clicks and onPageSelected keep it equal
     * to the page shown.
     */
    private int currIndex = 0;                                  // 索引
    private List<View> viewPageListViews;                       // 装载View的数组
    private int offset = 0;                                     // 动画图片偏移量
    /**
     * First-load flags for tabs 0 to 4 in that order (isFirst for tab 0, isFirst1 for tab 1 and so
     * on); true means the tab fetches its first page the next time it is selected.
     */
    private boolean isFirst = true;
    private boolean isFirst1 = true;
    private boolean isFirst2 = true;
    private boolean isFirst3 = true;
    private boolean isFirst4 = true;
    /**
     * Built with the activity, so the delayed refresh and load-more runnables it posts run on the
     * main thread.
     */
    private Handler mHandler = new Handler();
    private View view_all_order_qb;
    private View view_all_order_dfk;
    private View view_all_order_dfh;
    private View view_all_order_dsh;
    private View view_all_order_ywc;
    /**
     * Tab to open first, read from the CURR_POSITION extra; it defaults to 0.
     */
    private int index;
    private OrderController controller;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_all_order;
    }

    /**
     * Acts only on the string "OrderForGoodsActivity". It resets all five page counters to 1 and
     * reloads the current tab. It then sets the first-load flags of the other four tabs, so each
     * one fetches again when next selected. The current tab's flag is left alone because that tab
     * was just reloaded. Example: with currIndex 2, isFirst, isFirst1, isFirst3 and isFirst4
     * become true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveMsg(String msg) {
        if (msg.equals("OrderForGoodsActivity")) {
            currPageForQb = 1;
            currPageForDfk = 1;
            currPageForDfh = 1;
            currPageForDsh = 1;
            currPageForYwc = 1;
            // currPageForQb only supplies the value 1 here; the request goes to the tab at
            // currIndex, so with currIndex 3 this reloads page 1 of the Dsh list.
            allOrderPage(currPageForQb);
            switch (currIndex) {
                case 0://全部
                    isFirst1 = true;
                    isFirst2 = true;
                    isFirst3 = true;
                    isFirst4 = true;
                    break;
                case 1://待付款
                    isFirst = true;
                    isFirst2 = true;
                    isFirst3 = true;
                    isFirst4 = true;
                    break;
                case 2://待发货
                    isFirst = true;
                    isFirst1 = true;
                    isFirst3 = true;
                    isFirst4 = true;
                    break;
                case 3://待收货
                    isFirst = true;
                    isFirst1 = true;
                    isFirst2 = true;
                    isFirst4 = true;
                    break;
                case 4://已完成
                    isFirst = true;
                    isFirst1 = true;
                    isFirst2 = true;
                    isFirst3 = true;
                    break;
            }
        }
    }


    @Override
    protected void initGui() {
        // Registering first lets recieveMsg receive events for the activity's whole life;
        // onDestroy undoes it.
        EventBusUtil.register(this);
        webview_title_topView = findViewById(R.id.webview_title_topView);
        webview_title_leftLin = findViewById(R.id.webview_title_leftLin);
        webview_title_text = findViewById(R.id.webview_title_text);
        all_order_qb = findViewById(R.id.all_order_qb);
        // Tab 0 starts highlighted, matching the pager's default page.
        all_order_qb.setTextColor(Constant.getMaincolor());
        all_order_dfk = findViewById(R.id.all_order_dfk);
        all_order_dfh = findViewById(R.id.all_order_dfh);
        all_order_dsh = findViewById(R.id.all_order_dsh);
        all_order_ywc = findViewById(R.id.all_order_ywc);
        all_order_viewPage = findViewById(R.id.all_order_viewPage);
        viewPage_cursor = findViewById(R.id.viewPage_cursor);
        viewPage_cursor.setBackgroundColor(Constant.getMaincolor());

        // The same empty layout is inflated five separate times because each copy is added to a
        // different page's view tree, and a view can have only one parent.
        emptyView1 = LayoutInflater.from(activity).inflate(R.layout.view_all_order_empty, null);
        view_all_order_null_gogogo1 = emptyView1.findViewById(R.id.view_all_order_null_gogogo);

        emptyView2 = LayoutInflater.from(activity).inflate(R.layout.view_all_order_empty, null);
        view_all_order_null_gogogo2 = emptyView2.findViewById(R.id.view_all_order_null_gogogo);

        emptyView3 = LayoutInflater.from(activity).inflate(R.layout.view_all_order_empty, null);
        view_all_order_null_gogogo3 = emptyView3.findViewById(R.id.view_all_order_null_gogogo);

        emptyView4 = LayoutInflater.from(activity).inflate(R.layout.view_all_order_empty, null);
        view_all_order_null_gogogo4 = emptyView4.findViewById(R.id.view_all_order_null_gogogo);

        emptyView5 = LayoutInflater.from(activity).inflate(R.layout.view_all_order_empty, null);
        view_all_order_null_gogogo5 = emptyView5.findViewById(R.id.view_all_order_null_gogogo);

        // allOrderPage calls into this controller, so it must exist before the first load in
        // initData.
        controller = new OrderController();
    }

    @Override
    protected void initAction() {
        // Each header listener carries the page index it opens. All five empty-view buttons share
        // one id, so one branch in onClick serves them all.
        webview_title_leftLin.setOnClickListener(this);
        all_order_qb.setOnClickListener(new MyOnClickListener(0));
        all_order_dfk.setOnClickListener(new MyOnClickListener(1));
        all_order_dfh.setOnClickListener(new MyOnClickListener(2));
        all_order_dsh.setOnClickListener(new MyOnClickListener(3));
        all_order_ywc.setOnClickListener(new MyOnClickListener(4));
        view_all_order_null_gogogo1.setOnClickListener(this);
        view_all_order_null_gogogo2.setOnClickListener(this);
        view_all_order_null_gogogo3.setOnClickListener(this);
        view_all_order_null_gogogo4.setOnClickListener(this);
        view_all_order_null_gogogo5.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        index = getIntent().getIntExtra("CURR_POSITION", 0);
        webview_title_text.setText(getResString(R.string.personal_center_wodedingdan));
        initViewPager();
        // When the pager stays on tab 0, setCurrentItem does not change the page, so
        // onPageSelected does not fetch it. Clearing isFirst here stops a later selection of tab 0
        // from fetching page 1 again after the call below has loaded it.
        if (currIndex == 0) {
            isFirst = false;
        }
        // The request goes to whatever tab currIndex names at this point, and currPageForQb is
        // still 1.
        allOrderPage(currPageForQb);
    }

    @Override
    public void onClick(View v) {
        // The two checks are separate ifs. The second matches the shared id of every empty-view
        // button, sends a "gohome" event and then opens the home page.
        if (v.getId() == R.id.webview_title_leftLin) {
            onBackPressed();
        }
        if (v.getId() == R.id.view_all_order_null_gogogo) {
            EventBusUtil.sendEvent("gohome");
            display.goHomePage();
        }
    }


    /**
     * The five pages come from the same layout, and each list is looked up inside its own page, so
     * the shared list id does not clash. The order in which pages are added to viewPageListViews
     * fixes the tab indexes.
     */
    private void initViewPager() {
        InitImageView();
        view_all_order_qb = LayoutInflater.from(activity).inflate(R.layout.view_all_order_qb, null);
        view_all_order_dfk = LayoutInflater.from(activity).inflate(R.layout.view_all_order_qb, null);
        view_all_order_dfh = LayoutInflater.from(activity).inflate(R.layout.view_all_order_qb, null);
        view_all_order_dsh = LayoutInflater.from(activity).inflate(R.layout.view_all_order_qb, null);
        view_all_order_ywc = LayoutInflater.from(activity).inflate(R.layout.view_all_order_qb, null);

        xListViewForQb = view_all_order_qb.findViewById(R.id.view_all_order_qb_list);
        xListViewForDfk = view_all_order_dfk.findViewById(R.id.view_all_order_qb_list);
        xListViewForDfh = view_all_order_dfh.findViewById(R.id.view_all_order_qb_list);
        xListViewForDsh = view_all_order_dsh.findViewById(R.id.view_all_order_qb_list);
        xListViewForYwc = view_all_order_ywc.findViewById(R.id.view_all_order_qb_list);
        ((ViewGroup) (xListViewForQb.getParent())).addView(emptyView1, 1);
        xListViewForQb.setEmptyView(emptyView1);
        ((ViewGroup) (xListViewForDfk.getParent())).addView(emptyView2, 1);
        xListViewForDfk.setEmptyView(emptyView2);
        ((ViewGroup) (xListViewForDfh.getParent())).addView(emptyView3, 1);
        xListViewForDfh.setEmptyView(emptyView3);
        ((ViewGroup) (xListViewForDsh.getParent())).addView(emptyView4, 1);
        xListViewForDsh.setEmptyView(emptyView4);
        ((ViewGroup) (xListViewForYwc.getParent())).addView(emptyView5, 1);
        xListViewForYwc.setEmptyView(emptyView5);
        listDataForQb = new ArrayList<>();
        listDataForDfk = new ArrayList<>();
        listDataForDfh = new ArrayList<>();
        listDataForDsh = new ArrayList<>();
        listDataForYwc = new ArrayList<>();
        // Only the Qb and Dfh adapters get a listener that forwards hx clicks to showHx. All five
        // adapters get this activity as their order handler, so cancel and confirm from any tab
        // reach onCancel and onOrderConfirm.
        adapterForQb = new AllOrderAdapter(this, listDataForQb, display);
        adapterForQb.setOnBtClickListener(new AllOrderAdapter.OnBtClickListener() {
            @Override
            protected void onHxClick(String orderCode) {
                showHx(orderCode);
            }
        });
        adapterForQb.setiOrderOperation(this);
        xListViewForQb.setAdapter(adapterForQb);
        // Every list starts with both pull directions on; onPageSelected later leaves load-more on
        // only for the visible tab.
        xListViewForQb.setPullRefreshEnable(true);
        xListViewForQb.setPullLoadEnable(true);
        xListViewForQb.setXListViewListener(this);
        adapterForDfk = new AllOrderAdapter(this, listDataForDfk, display);
        adapterForDfk.setiOrderOperation(this);
        xListViewForDfk.setAdapter(adapterForDfk);
        xListViewForDfk.setPullRefreshEnable(true);
        xListViewForDfk.setPullLoadEnable(true);
        xListViewForDfk.setXListViewListener(this);
        adapterForDfh = new AllOrderAdapter(this, listDataForDfh, display);
        adapterForDfh.setOnBtClickListener(new AllOrderAdapter.OnBtClickListener() {
            @Override
            protected void onHxClick(String orderCode) {
                showHx(orderCode);
            }
        });
        adapterForDfh.setiOrderOperation(this);
        xListViewForDfh.setAdapter(adapterForDfh);
        xListViewForDfh.setPullRefreshEnable(true);
        xListViewForDfh.setPullLoadEnable(true);
        xListViewForDfh.setXListViewListener(this);
        adapterForDsh = new AllOrderAdapter(this, listDataForDsh, display);
        adapterForDsh.setiOrderOperation(this);
        xListViewForDsh.setAdapter(adapterForDsh);
        xListViewForDsh.setPullRefreshEnable(true);
        xListViewForDsh.setPullLoadEnable(true);
        xListViewForDsh.setXListViewListener(this);
        adapterForYwc = new AllOrderAdapter(this, listDataForYwc, display);
        adapterForYwc.setiOrderOperation(this);
        xListViewForYwc.setAdapter(adapterForYwc);
        xListViewForYwc.setPullRefreshEnable(true);
        xListViewForYwc.setPullLoadEnable(true);
        xListViewForYwc.setXListViewListener(this);
        // This order fixes the tab indexes 0 to 4 that MyOnClickListener, the onPageSelected
        // switch, currIndex and allOrderPage's tabIndex all rely on.
        viewPageListViews = new ArrayList<>();
        viewPageListViews.add(view_all_order_qb);
        viewPageListViews.add(view_all_order_dfk);
        viewPageListViews.add(view_all_order_dfh);
        viewPageListViews.add(view_all_order_dsh);
        viewPageListViews.add(view_all_order_ywc);
        all_order_viewPage.setAdapter(new MyPagerAdapter(viewPageListViews));

        // 设置pageview的改变监听
        all_order_viewPage.setOnPageChangeListener(new MyOnPageChangeListener());
        all_order_viewPage.setCurrentItem(index);
    }

    /**
     * A null order code returns without changing anything. Otherwise it attaches a click handler
     * to iv_close_hx that hides cl_hxcode with GONE.
     */
    private void showHx(String orderCode) {
        if (orderCode == null)
            return;
        iv_close_hx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl_hxcode.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads a QR code out of a bitmap. The pixels are copied row by row into one int array using
     * the width as the stride, so a 200 x 200 bitmap fills 40000 ints. The array is wrapped in an
     * RGBLuminanceSource, binarised with HybridBinarizer and decoded by QRCodeReader with a UTF-8
     * character-set hint. It returns the decoded text, or null when no code is found, its checksum
     * fails or its format is invalid.
     */
    public String getText(Bitmap bitmap) {
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        try {
            return reader.decode(bitmap1, hints).getText();
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 初始化Viewpager页，根据屏幕宽度计算偏移量（作用不大）
     */
    private void InitImageView() {
        // offset is one fifth of the screen width, one share per tab; for example, a
        // 1080-pixel-wide screen gives 216.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        offset = screenW / 5;
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
    }

    /**
     * 订单全部
     */
    private void allOrderPage(int currPage) {
        // A progress dialog stays up until either callback hides it. currIndex is copied into
        // tabIndex because the user can switch tabs before the reply arrives; the reply must still
        // go to the tab that was requested, even though the request itself sends currIndex.
        showProgressDialog();
        final int tabIndex = currIndex;
        // 订单全部
        controller.allOrderPage(currIndex, currPage, new IServiece.IAllOrderListVo() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
                // After a failed page above 1, the requesting tab's counter steps back by one, so
                // the next load-more asks for the same page again. This happens only if the
                // counter still equals the failed page. Example: load-more raised Dfk from 2 to 3
                // and page 3 fails, so the counter returns to 2. If a refresh had reset it to 1 in
                // the meantime, 1 differs from 3 and the counter is left alone.
                if (currPage > 1) {
                    if (tabIndex == 0 && currPageForQb == currPage) {
                        currPageForQb = currPage - 1;
                    } else if (tabIndex == 1 && currPageForDfk == currPage) {
                        currPageForDfk = currPage - 1;
                    } else if (tabIndex == 2 && currPageForDfh == currPage) {
                        currPageForDfh = currPage - 1;
                    } else if (tabIndex == 3 && currPageForDsh == currPage) {
                        currPageForDsh = currPage - 1;
                    } else if (tabIndex == 4 && currPageForYwc == currPage) {
                        currPageForYwc = currPage - 1;
                    }
                }
            }

            @Override
            public void onSuccess(AllOrderListVo response) {
                hideProgressDialog();
                // A null reply or a null order list only hides the dialog, and every list keeps
                // its contents.
                if (response != null && response.getOrder_list() != null) {
                    // Results go into the list of the tab named by currIndex when the request
                    // was sent, captured in tabIndex.
                    if (tabIndex == 0) {
                        // Page 1 replaces the list and later pages append to it. An empty page 1
                        // therefore leaves the list empty and brings up that tab's empty view.
                        // hasMore is then taken from the reply's next-page flag.
                        if (currPage == 1) {
                            listDataForQb.clear();
                        }
                        if (response.getOrder_list().size() > 0) {
                            listDataForQb.addAll(response.getOrder_list());
                        }
                        adapterForQb.notifyDataSetChanged();
                        hasMoreForQb = response.getNext_page();
                    } else if (tabIndex == 1) {
                        if (currPage == 1) {
                            listDataForDfk.clear();
                        }
                        if (response.getOrder_list().size() > 0) {
                            listDataForDfk.addAll(response.getOrder_list());
                        }
                        adapterForDfk.notifyDataSetChanged();
                        hasMoreForDfk = response.getNext_page();
                    } else if (tabIndex == 2) {
                        if (currPage == 1) {
                            listDataForDfh.clear();
                        }
                        if (response.getOrder_list().size() > 0) {
                            listDataForDfh.addAll(response.getOrder_list());
                        }
                        adapterForDfh.notifyDataSetChanged();
                        hasMoreForDfh = response.getNext_page();
                    } else if (tabIndex == 3) {
                        if (currPage == 1) {
                            listDataForDsh.clear();
                        }
                        if (response.getOrder_list().size() > 0) {
                            listDataForDsh.addAll(response.getOrder_list());
                        }
                        adapterForDsh.notifyDataSetChanged();
                        hasMoreForDsh = response.getNext_page();
                    } else if (tabIndex == 4) {
                        if (currPage == 1) {
                            listDataForYwc.clear();
                        }
                        if (response.getOrder_list().size() > 0) {
                            listDataForYwc.addAll(response.getOrder_list());
                        }
                        adapterForYwc.notifyDataSetChanged();
                        hasMoreForYwc = response.getNext_page();
                    }
                }
            }

        });
    }

    /**
     * 头部菜单点击事件
     */
    public class MyOnClickListener implements View.OnClickListener {
        /**
         * Page index this header opens. onClick sets currIndex as well because setCurrentItem
         * fires onPageSelected only when the page changes, so tapping the tab already shown would
         * otherwise leave currIndex untouched.
         */
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            all_order_viewPage.setCurrentItem(index);
            currIndex = index;
        }
    }

    /**
     * 页卡切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // currIndex must be set before the switch because allOrderPage reads it to choose
            // which tab to request. Each case recolours the headers and fetches the tab once if
            // its first-load flag is set. It then shows only that tab's list, enables load-more
            // only on it and refreshes its adapter. Position 0 and any value outside 1 to 4 share
            // the first branch.
            currIndex = position;
            switch (position) {
                case 0://全部
                default:

                    all_order_qb.setTextColor(Constant.getMaincolor());
                    all_order_dfk.setTextColor(getResources().getColor(R.color.black_666));
                    all_order_dfh.setTextColor(getResources().getColor(R.color.black_666));
                    all_order_dsh.setTextColor(getResources().getColor(R.color.black_666));
                    all_order_ywc.setTextColor(getResources().getColor(R.color.black_666));
                    // 更新页
                    if (isFirst) {
                        // 第一次加载
                        isFirst = false;
                        // 更新页
                        allOrderPage(currPageForQb);
                    }

                    // Each list sits in its own page, so these calls only switch the lists' own
                    // visibility; the pager still decides which page is on screen.
                    xListViewForQb.setVisibility(View.VISIBLE);
                    xListViewForDfk.setVisibility(View.GONE);
                    xListViewForDfh.setVisibility(View.GONE);
                    xListViewForDsh.setVisibility(View.GONE);
                    xListViewForYwc.setVisibility(View.GONE);
                    // Leaving load-more on only for the selected tab keeps onLoadMore, which acts
                    // on currIndex, matched to the list the user pulled.
                    xListViewForQb.setPullLoadEnable(true);
                    xListViewForDfk.setPullLoadEnable(false);
                    xListViewForDfh.setPullLoadEnable(false);
                    xListViewForDsh.setPullLoadEnable(false);
                    xListViewForYwc.setPullLoadEnable(false);
                    adapterForQb.notifyDataSetChanged();
                    break;
                case 1://待付款
                    all_order_qb.setTextColor(getResources().getColor(R.color.black_666));
                    all_order_dfk.setTextColor(Constant.getMaincolor());
                    all_order_dfh.setTextColor(getResources().getColor(R.color.black_666));
                    all_order_dsh.setTextColor(getResources().getColor(R.color.black_666));
                    all_order_ywc.setTextColor(getResources().getColor(R.color.black_666));
                    // 更新页
                    if (isFirst1) {
                        // 第一次加载
                        isFirst1 = false;

                        // 更新页
                        allOrderPage(currPageForDfk);
                    }

                    xListViewForQb.setVisibility(View.GONE);
                    xListViewForDfk.setVisibility(View.VISIBLE);
                    xListViewForDfh.setVisibility(View.GONE);
                    xListViewForDsh.setVisibility(View.GONE);
                    xListViewForYwc.setVisibility(View.GONE);
                    xListViewForQb.setPullLoadEnable(false);
                    xListViewForDfk.setPullLoadEnable(true);
                    xListViewForDfh.setPullLoadEnable(false);
                    xListViewForDsh.setPullLoadEnable(false);
                    xListViewForYwc.setPullLoadEnable(false);
                    adapterForDfk.notifyDataSetChanged();
                    break;
                case 2://待发货

                    all_order_qb.setTextColor(getResources().getColor(R.color.black_666));
                    all_order_dfk.setTextColor(getResources().getColor(R.color.black_666));
                    all_order_dfh.setTextColor(Constant.getMaincolor());
                    all_order_dsh.setTextColor(getResources().getColor(R.color.black_666));
                    all_order_ywc.setTextColor(getResources().getColor(R.color.black_666));

                    // 更新页
                    if (isFirst2) {
                        // 第一次加载
                        isFirst2 = false;

                        // 更新页
                        allOrderPage(currPageForDfh);
                    }

                    xListViewForQb.setVisibility(View.GONE);
                    xListViewForDfk.setVisibility(View.GONE);
                    xListViewForDfh.setVisibility(View.VISIBLE);
                    xListViewForDsh.setVisibility(View.GONE);
                    xListViewForYwc.setVisibility(View.GONE);
                    xListViewForQb.setPullLoadEnable(false);
                    xListViewForDfk.setPullLoadEnable(false);
                    xListViewForDfh.setPullLoadEnable(true);
                    xListViewForDsh.setPullLoadEnable(false);
                    xListViewForYwc.setPullLoadEnable(false);
                    adapterForDfh.notifyDataSetChanged();
                    break;
                case 3://待收货
                    all_order_qb.setTextColor(getResources().getColor(R.color.black_666));
                    all_order_dfk.setTextColor(getResources().getColor(R.color.black_666));
                    all_order_dfh.setTextColor(getResources().getColor(R.color.black_666));
                    all_order_dsh.setTextColor(Constant.getMaincolor());
                    all_order_ywc.setTextColor(getResources().getColor(R.color.black_666));

                    // 更新页
                    if (isFirst3) {
                        // 第一次加载
                        isFirst3 = false;

                        // 更新页
                        allOrderPage(currPageForDsh);
                    }

                    xListViewForQb.setVisibility(View.GONE);
                    xListViewForDfk.setVisibility(View.GONE);
                    xListViewForDfh.setVisibility(View.GONE);
                    xListViewForDsh.setVisibility(View.VISIBLE);
                    xListViewForYwc.setVisibility(View.GONE);
                    xListViewForQb.setPullLoadEnable(false);
                    xListViewForDfk.setPullLoadEnable(false);
                    xListViewForDfh.setPullLoadEnable(false);
                    xListViewForDsh.setPullLoadEnable(true);
                    xListViewForYwc.setPullLoadEnable(false);
                    adapterForDsh.notifyDataSetChanged();

                    break;
                case 4://已完成
                    all_order_qb.setTextColor(getResources().getColor(R.color.black_666));
                    all_order_dfk.setTextColor(getResources().getColor(R.color.black_666));
                    all_order_dfh.setTextColor(getResources().getColor(R.color.black_666));
                    all_order_dsh.setTextColor(getResources().getColor(R.color.black_666));
                    all_order_ywc.setTextColor(Constant.getMaincolor());

                    // 更新页
                    if (isFirst4) {
                        // 第一次加载
                        isFirst4 = false;

                        // 更新页
                        allOrderPage(currPageForYwc);
                    }

                    xListViewForQb.setVisibility(View.GONE);
                    xListViewForDfk.setVisibility(View.GONE);
                    xListViewForDfh.setVisibility(View.GONE);
                    xListViewForDsh.setVisibility(View.GONE);
                    xListViewForYwc.setVisibility(View.VISIBLE);
                    xListViewForQb.setPullLoadEnable(false);
                    xListViewForDfk.setPullLoadEnable(false);
                    xListViewForDfh.setPullLoadEnable(false);
                    xListViewForDsh.setPullLoadEnable(false);
                    xListViewForYwc.setPullLoadEnable(true);
                    adapterForYwc.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * After a one-second delay on the main thread, all five page counters go back to 1 and page 1
     * of the tab at currIndex is requested. onLoad then stops the pull indicator right after the
     * request is sent, without waiting for the reply.
     */
    @Override
    public void onRefresh() {
        // 发送消息
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("djg", "13131313");
                currPageForQb = 1;
                currPageForDfk = 1;
                currPageForDfh = 1;
                currPageForDsh = 1;
                currPageForYwc = 1;
                allOrderPage(currPageForQb);
                switch (currIndex) {
                    case 0:
                        currPageForQb = 1;
                        break;
                    case 1:
                        currPageForDfk = 1;
                        break;
                    case 2:
                        currPageForDfh = 1;
                        break;
                    case 3:
                        currPageForDsh = 1;
                        break;
                    case 4:
                        currPageForYwc = 1;
                        break;
                }
                // 更新页
                allOrderPage(1);
                onLoad();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // 发送消息
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // For the current tab, no further pages means a "no more data" toast and the
                // indicator stops. Otherwise the counter is raised before the request is sent, and
                // onFailure lowers it again if the page fails. Example: hasMoreForQb true and
                // currPageForQb 2 requests page 3.
                if (currIndex == 0) {
                    if (!hasMoreForQb) {
                        ToastTools.showShort(getResString(R.string.alert_yiwugengduoshuju));
                        onLoad();
                        return;
                    }
                    currPageForQb = currPageForQb + 1;
                    // 更新页
                    allOrderPage(currPageForQb);
                } else if (currIndex == 1) {
                    if (!hasMoreForDfk) {
                        ToastTools.showShort(getResString(R.string.alert_yiwugengduoshuju));
                        onLoad();
                        return;
                    }
                    currPageForDfk = currPageForDfk + 1;
                    // 更新页
                    allOrderPage(currPageForDfk);
                } else if (currIndex == 2) {
                    if (!hasMoreForDfh) {
                        ToastTools.showShort(getResString(R.string.alert_yiwugengduoshuju));
                        onLoad();
                        return;
                    }
                    currPageForDfh = currPageForDfh + 1;
                    // 更新页
                    allOrderPage(currPageForDfh);
                } else if (currIndex == 3) {
                    if (!hasMoreForDsh) {
                        ToastTools.showShort(getResString(R.string.alert_yiwugengduoshuju));
                        onLoad();
                        return;
                    }
                    currPageForDsh = currPageForDsh + 1;
                    // 更新页
                    allOrderPage(currPageForDsh);
                } else {
                    if (!hasMoreForYwc) {
                        ToastTools.showShort(getResString(R.string.alert_yiwugengduoshuju));
                        onLoad();
                        return;
                    }
                    currPageForYwc = currPageForYwc + 1;
                    // 更新页
                    allOrderPage(currPageForYwc);
                }
                // 更新页
                onLoad();
            }
        }, 1000);
    }

    /**
     * Stops both the refresh and load-more indicators on the current tab's list and updates its
     * refresh-time label; a currIndex outside 0 to 4 touches no list.
     */
    private void onLoad() {
        if (currIndex == 0) {
            xListViewForQb.stopRefresh();
            xListViewForQb.stopLoadMore();
            xListViewForQb.setRefreshTime(getResString(R.string.pull_up_down_ganggang));
        } else if (currIndex == 1) {
            xListViewForDfk.stopRefresh();
            xListViewForDfk.stopLoadMore();
            xListViewForDfk.setRefreshTime(getResString(R.string.pull_up_down_ganggang));
        } else if (currIndex == 2) {
            xListViewForDfh.stopRefresh();
            xListViewForDfh.stopLoadMore();
            xListViewForDfh.setRefreshTime(getResString(R.string.pull_up_down_ganggang));
        } else if (currIndex == 3) {
            xListViewForDsh.stopRefresh();
            xListViewForDsh.stopLoadMore();
            xListViewForDsh.setRefreshTime(getResString(R.string.pull_up_down_ganggang));
        } else if (currIndex == 4) {
            xListViewForYwc.stopRefresh();
            xListViewForYwc.stopLoadMore();
            xListViewForYwc.setRefreshTime(getResString(R.string.pull_up_down_ganggang));
        }
    }

    /**
     * Full reset: all first-load flags are set, all counters go back to 1, and all five lists are
     * emptied and redrawn so their empty views show. Page 1 of the current tab is then requested.
     * Because the current tab's flag is set too, switching away and back later fetches its page 1
     * once more.
     */
    public void refreshOrder() {
        isFirst = true;
        isFirst1 = true;
        isFirst2 = true;
        isFirst3 = true;
        isFirst4 = true;
        currPageForQb = 1;
        currPageForDfk = 1;
        currPageForDfh = 1;
        currPageForDsh = 1;
        currPageForYwc = 1;
        listDataForDfh.clear();
        listDataForDfk.clear();
        listDataForDsh.clear();
        listDataForQb.clear();
        listDataForYwc.clear();
        adapterForDfh.notifyDataSetChanged();
        adapterForDsh.notifyDataSetChanged();
        adapterForDfk.notifyDataSetChanged();
        adapterForQb.notifyDataSetChanged();
        adapterForYwc.notifyDataSetChanged();
        allOrderPage(1);

    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initGui so EventBus stops delivering to this activity
        // once it is destroyed.
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * Called by the adapters with the order code. The dialog opened here is closed by success or
     * faied, because this activity is passed as the callback.
     */
    @Override
    public void onCancel(String order_code) {
        showProgressDialog();
        controller.getOrderQxddMsg(order_code, this);
    }

    /**
     * Follows the same pattern as onCancel, using the confirm request.
     */
    @Override
    public void onOrderConfirm(String order_code) {
        showProgressDialog();
        controller.getOrderQrshMsg(order_code, this);
    }

    /**
     * After a cancel or confirm succeeds, every tab is reset and reloaded from page 1, so the
     * lists match the server again.
     */
    @Override
    public void success(String msg) {
        hideProgressDialog();
        ToastTools.showShort(msg);
        refreshOrder();

    }

    /**
     * On failure only a toast is shown and the dialog closed; lists, counters and flags keep their
     * values.
     */
    @Override
    public void faied(String msg) {
        ToastTools.showShort(msg);
        hideProgressDialog();
    }
}
