/*
 * Shows one bargain and drives it through its states: the detail request fills bargain and
 * orderBean, setView draws the price bar, helper list, rich-text detail and countdown, and
 * setButtons decides what the two bottom buttons do by storing an ACTION_ code in grayAction and
 * colorAction. Taps go through onViewClicked to doAction, which starts the first cut, the order,
 * the share poster, the payment page or the plain product page. The first cut and each return to
 * the page send the detail request again, so setView, setButtons and startCountDown run once per
 * reply and have to cope with being called repeatedly.
 */
package com.zalravia.customer.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lidroid.xutils.http.RequestParams;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.KanTeamRvAdap;
import com.zalravia.customer.binner.BannerView;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.BargainFirst;
import com.zalravia.customer.entity.BarginDetailModal;
import com.zalravia.customer.entity.OrderBean;
import com.zalravia.customer.utils.DateUtils;
import com.zalravia.customer.utils.StringTools;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.view.MyProgressBar;
import com.zalravia.customer.xrecyclerview.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 砍价详情: the price cut so far against the original and floor price, the friends who helped,
 * the countdown to the end. The user starts with a first cut of their own (bargin_first), invites
 * friends through the share poster, and buys at the current price (bargain_saveorder), which
 * leads to the order payment page; an unpaid bargain order is paid from here again.
 */
public class BarginActivity extends BABaseActivity {

    /**
     * Intent extra key for the bargain id; initAction reads it into barginId, which the detail
     * request posts as bargain_id.
     */
    public static final String barginId_TAG = "barginId";

    /**
     * Friends shown before "查看全部" unfolds the whole list.
     */
    private static final int FOLD_COUNT = 5;

    /**
     * Codes for what a bottom button does when tapped. setButtons stores them in grayAction or
     * colorAction and doAction runs them; ACTION_NONE makes the tap do nothing.
     */
    private static final int ACTION_NONE = 0;
    private static final int ACTION_ORIGINAL = 1;
    private static final int ACTION_FIRST_CUT = 2;
    private static final int ACTION_BUY = 3;
    private static final int ACTION_INVITE = 4;
    private static final int ACTION_PAY = 5;

    // Views and clicks are bound by BarginActivity_ViewBinding (ButterKnife.bind in BABaseActivity).
    BannerView bvBarginPic;
    TextView tvSurplus;
    TextView tvIsSelf;
    TextView tvBargainProName;
    TextView tvBarginDay;
    TextView tvBarginHour;
    TextView tvBarginMinute;
    TextView tvBarginSecond;
    TextView tvNowPirce;
    MyProgressBar pbPrice;
    TextView tvPirceBaseline;
    TextView tvPirceOriginal;
    TextView tvKanTitle1;
    TextView tvBargainWfsm;
    TextView tvKanTitle2;
    TextView tvKanNum;
    TextView btnAllKan;
    MyRecyclerView rvTuanIcon;
    RelativeLayout rlKanTeam;
    TextView tvKanTitle3;
    TextView tvKanTitle4;
    WebView wvBargainDetail;
    TextView tvEmpty;
    LinearLayout llBackColor;
    TextView webviewTitleText;
    TextView btnGray;
    TextView btnColor;
    LinearLayout ll_countdown;
    TextView tvSelfKanNum;
    TextView btnBargainShare;
    RelativeLayout btnCloseShare;

    /**
     * Bargain data from the last detail reply, null until the first one arrives; every click
     * handler and every redraw reads it.
     */
    private String barginId;
    private BarginDetailModal bargain;
    /**
     * The user's order for this bargain from err_msg.order, or null when the reply carries none.
     */
    private OrderBean orderBean;
    private KanTeamRvAdap kanAdapter;
    /**
     * Whether the helper list is unfolded; it is not reset by a detail reload, so a refresh keeps
     * the user's choice.
     */
    private boolean showAllKan = false;
    /**
     * What btnGray and btnColor do on tap, rewritten by every setButtons call.
     */
    private int grayAction = ACTION_NONE;
    private int colorAction = ACTION_NONE;
    /**
     * The running countdown, kept so a new reply or onDestroy can cancel it before another starts.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bargin;
    }

    @Override
    protected void initGui() {
        webviewTitleText.setText("砍价详情");
        llBackColor.setBackgroundColor(Constant.getMaincolor());
        btnColor.setBackgroundColor(Constant.getMaincolor());
        btnBargainShare.setBackgroundColor(Constant.getMaincolor());
        tvSelfKanNum.setTextColor(Constant.getMaincolor());
        tvKanTitle1.setText("玩法说明");
        tvKanTitle2.setText("砍价亲友团");
        tvKanTitle3.setText("商品详情");
        tvKanTitle4.setText("图文详情");
        btnCloseShare.setVisibility(View.GONE);
        wvBargainDetail.getSettings().setJavaScriptEnabled(true);
        kanAdapter = new KanTeamRvAdap(this, new ArrayList<BarginDetailModal.KanuserListBean>());
        // Five columns, the same as FOLD_COUNT, so the folded list fills exactly one row.
        rvTuanIcon.setLayoutManager(new GridLayoutManager(this, FOLD_COUNT));
        rvTuanIcon.setNestedScrollingEnabled(false);
        rvTuanIcon.setAdapter(kanAdapter);
    }

    @Override
    protected void initAction() {
        barginId = getIntent().getStringExtra(barginId_TAG);
    }

    @Override
    protected void initData() {
        // params() reads barginId, so initAction has to have set it by the time this request goes
        // out.
        detail.send();
    }

    @Override
    protected void onResume() {
        // The reload below needs a bargain already taken from a reply, so the first resume after
        // creation does not send a second request alongside the one from initData.
        super.onResume();
        // Back from the payment or poster page: the cut price and the order may have changed.
        if (bargain != null) {
            detail.send();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so ticks stop updating the countdown views and onFinish does not call
        // setButtons on a destroyed page.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        // Every branch below reads bargain, so taps before the first detail reply are ignored.
        if (bargain == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_all_kan) {
            // Flips the fold and redraws from the bargain already loaded; no request is sent.
            showAllKan = !showAllKan;
            showKanList();
        } else if (id == R.id.btn_gray) {
            doAction(grayAction);
        } else if (id == R.id.btn_color) {
            doAction(colorAction);
        } else if (id == R.id.btn_bargain_share) {
            // Hides the first-cut overlay that firstCut shows before opening the poster.
            btnCloseShare.setVisibility(View.GONE);
            share();
        } else if (id == R.id.btn_close_share) {
            btnCloseShare.setVisibility(View.GONE);
        }
    }

    private void doAction(int action) {
        switch (action) {
            case ACTION_ORIGINAL:
                display.goProDetail(bargain.getProduct_id(), bargain.getName(), "");
                break;
            case ACTION_FIRST_CUT:
                firstCut();
                break;
            case ACTION_BUY:
                saveOrder();
                break;
            case ACTION_INVITE:
                share();
                break;
            case ACTION_PAY:
                // setButtons sets ACTION_PAY only when orderBean has an order number, so orderBean
                // is not null here.
                display.goOrderPay(orderBean.getOrder_no_txt());
                break;
            default:
                break;
        }
    }

    private void share() {
        // The poster price is the current price, turned from fen into yuan text by fen().
        display.goSharePoster(bargain.getImage(), bargain.getName(), fen(bargain.getNow_price()),
                Constant.CODE_GOODSDETAILS_BARGAIN, bargain.getPigcms_id(), "product", "bargain");
    }

    /**
     * 获取砍价详情; the user's order of this bargain, if any, comes in err_msg.order.
     */
    private final ActivityRequest detail = new ActivityRequest(this, ServiceUrlManager.bargin_detail) {
        @Override
        RequestParams params() {
            RequestParams params = APPRestClient.getRequestParams();
            params.addBodyParameter("bargain_id", barginId);
            params.addBodyParameter("store_id", Constant.StoreId);
            return params;
        }

        @Override
        boolean answered(String code, JsonObject json, String result) {
            // Any other reply, including code 0 without an object err_msg, falls back to
            // ActivityRequest, which shows err_msg as a toast.
            if (!code.equals("0") || !json.has("err_msg") || !json.get("err_msg").isJsonObject()) {
                return false;
            }
            JsonObject msg = json.get("err_msg").getAsJsonObject();
            Gson gson = new Gson();
            bargain = gson.fromJson(msg, BarginDetailModal.class);
            // Set back to null when the reply has no order, so an order from an earlier reply does
            // not keep the pay button.
            orderBean = msg.has("order") && msg.get("order").isJsonObject()
                    ? gson.fromJson(msg.get("order"), OrderBean.class) : null;
            setView();
            return true;
        }

        @Override
        void loggedOut() {
            // Closes the page once ActivityRequest has opened the login page.
            finish();
        }
    };

    private void setView() {
        bvBarginPic.setAdapter(new ImagePages(this, bargain.getImages(), bargain.getImage()));

        tvSurplus.setText("仅剩" + StringUtils.parseInteger(bargain.getQuantity()) + "件");
        tvIsSelf.setVisibility("1".equals(bargain.getIs_self_support()) ? View.VISIBLE : View.GONE);
        tvBargainProName.setText(bargain.getName() != null ? bargain.getName() : "");

        // Money comes in fen: the bar runs from the original price (nothing cut) to the floor price.
        long original = StringUtils.parseLong(bargain.getOriginal());
        long minimum = StringUtils.parseLong(bargain.getMinimum());
        // Before the first cut (is_start not "1") there is no cut yet, so the current price is
        // taken as the original and the bar stays empty.
        long now = "1".equals(bargain.getIs_start()) ? StringUtils.parseLong(bargain.getNow_price()) : original;
        tvNowPirce.setText("当前价 ¥" + fen(String.valueOf(now)));
        tvPirceBaseline.setText("底价 ¥" + fen(bargain.getMinimum()));
        tvPirceOriginal.setText("原价 ¥" + fen(bargain.getOriginal()));
        // Kept at least 1 so the bar never gets a zero maximum when the original equals the floor.
        // Example: original 10000, minimum 6000 and now 8500 give max 4000 and progress 1500; a
        // now below the floor is clamped to 4000.
        long range = Math.max(original - minimum, 1);
        pbPrice.setMax((int) range);
        pbPrice.setProgress((int) Math.min(Math.max(original - now, 0), range));

        // Falls back to a fixed rules text when the bargain has no wanfa.
        tvBargainWfsm.setText(Validators.isNotEmpty(bargain.getWanfa()) ? bargain.getWanfa()
                : "邀请好友帮忙砍价，砍到心仪价格即可购买，活动结束前未下单视为放弃。");
        tvKanNum.setText("已有" + StringUtils.parseInteger(bargain.getKan_num()) + "位好友帮砍");
        showKanList();

        if (Validators.isNotEmpty(bargain.getInfo())) {
            tvEmpty.setVisibility(View.GONE);
            wvBargainDetail.setVisibility(View.VISIBLE);
            // Loaded as HTML with a null base URL; JavaScript was enabled for this view in
            // initGui.
            wvBargainDetail.loadDataWithBaseURL(null, StringTools.getNewContent(bargain.getInfo()), "text/html", "UTF-8", null);
        } else {
            wvBargainDetail.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }

        // The buttons get the same now as the price text, so before the first cut they compare the
        // original price with the floor.
        setButtons(now, minimum);
        // Restarted on every reply so the countdown follows the latest end_time.
        startCountDown();
    }

    private void showKanList() {
        List<BarginDetailModal.KanuserListBean> all = bargain.getKanuser_list() != null
                ? bargain.getKanuser_list() : new ArrayList<BarginDetailModal.KanuserListBean>();
        if (all.isEmpty()) {
            rlKanTeam.setVisibility(View.GONE);
        } else {
            rlKanTeam.setVisibility(View.VISIBLE);
        }
        btnAllKan.setVisibility(all.size() > FOLD_COUNT ? View.VISIBLE : View.GONE);
        btnAllKan.setText(showAllKan ? "收起" : "查看全部");
        // Copied so the folded sublist never shares the bargain's own list. Example: 8 helpers
        // folded show the first 5 with 查看全部, unfolded all 8 with 收起; with 5 or fewer the button is
        // hidden and all are shown.
        List<BarginDetailModal.KanuserListBean> shown = new ArrayList<>(all);
        if (!showAllKan && shown.size() > FOLD_COUNT) {
            shown = new ArrayList<>(shown.subList(0, FOLD_COUNT));
        }
        kanAdapter.setList(shown);
    }

    /**
     * An unpaid bargain order is paid; a paid one ends the bargain. Outside the activity time only
     * the original-price product stays open. Before the first cut the user starts bargaining;
     * after it the user can buy at the current price and keep inviting friends until the floor
     * price is reached.
     */
    private void setButtons(long now, long minimum) {
        // Seconds since the epoch, the unit in which start_time and end_time are compared.
        long time = System.currentTimeMillis() / 1000;
        long start = StringUtils.parseLong(bargain.getStart_time());
        long end = StringUtils.parseLong(bargain.getEnd_time());
        // Set first so each call starts from the original-price action; only the last branch
        // replaces it.
        setGrayButton(ACTION_ORIGINAL, "原价购买");
        // The branches are checked in order, so an existing order wins over time, stock and cut
        // state. Status 1 or below is paid through ACTION_PAY; a higher status only shows 已下单.
        if (orderBean != null && Validators.isNotEmpty(orderBean.getOrder_no_txt())) {
            if (orderBean.getStatus() <= 1) {
                setColorButton(ACTION_PAY, "去支付 ¥" + StringUtils.formatDouble(orderBean.getTotal()), true);
            } else {
                setColorButton(ACTION_NONE, "已下单", false);
            }
        } else if (time < start) {
            setColorButton(ACTION_NONE, "活动未开始", false);
        } else if (end > 0 && time >= end) {
            setColorButton(ACTION_NONE, "活动已结束", false);
        } else if (StringUtils.parseInteger(bargain.getQuantity()) <= 0) {
            setColorButton(ACTION_NONE, "已抢光", false);
        } else if (!"1".equals(bargain.getIs_start())) {
            setColorButton(ACTION_FIRST_CUT, "我要砍价", true);
        } else if (now <= minimum) {
            setColorButton(ACTION_BUY, "底价购买 ¥" + fen(String.valueOf(now)), true);
        } else {
            setGrayButton(ACTION_BUY, "现价购买 ¥" + fen(String.valueOf(now)));
            setColorButton(ACTION_INVITE, "邀请好友砍价", true);
        }
    }

    private void setGrayButton(int action, String text) {
        grayAction = action;
        btnGray.setText(text);
    }

    private void setColorButton(int action, String text, boolean enabled) {
        colorAction = action;
        btnColor.setText(text);
        btnColor.setEnabled(enabled);
        // Disabled buttons get a fixed opaque gray instead of the main color.
        btnColor.setBackgroundColor(enabled ? Constant.getMaincolor() : 0xFFBBBBBB);
    }

    private void startCountDown() {
        // setView calls this on each detail reply, so the earlier timer is cancelled before a new
        // one starts.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Seconds left until end_time; zero or less hides the countdown and starts no timer.
        long left = StringUtils.parseLong(bargain.getEnd_time()) - System.currentTimeMillis() / 1000;
        if (left <= 0) {
            ll_countdown.setVisibility(View.GONE);
            return;
        }
        ll_countdown.setVisibility(View.VISIBLE);
        showTime(left);
        // left is in seconds while CountDownTimer counts milliseconds, here with one tick per
        // second.
        countDownTimer = new CountDownTimer(left * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTime(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                showTime(0);
                ll_countdown.setVisibility(View.GONE);
                // Works out the buttons again once time is up, so the ended state shows without a
                // reload.
                setButtons(StringUtils.parseLong(bargain.getNow_price()), StringUtils.parseLong(bargain.getMinimum()));
            }
        };
        countDownTimer.start();
    }

    private void showTime(long seconds) {
        // The four entries are taken as day, hour, minute and second, in that order.
        String[] times = DateUtils.getLongTimes(seconds);
        tvBarginDay.setText(times[0]);
        tvBarginHour.setText(times[1]);
        tvBarginMinute.setText(times[2]);
        tvBarginSecond.setText(times[3]);
    }

    /**
     * 发起砍价: the user's own first cut; the amount is shown with the invitation to share.
     */
    private void firstCut() {
        new ActivityRequest(this, ServiceUrlManager.bargin_first) {
            @Override
            RequestParams params() {
                RequestParams params = APPRestClient.getRequestParams();
                params.addBodyParameter("bargain_id", bargain.getPigcms_id());
                params.addBodyParameter("store_id", Constant.StoreId);
                return params;
            }

            @Override
            boolean answered(String code, JsonObject json, String result) {
                if (!code.equals("0") || !json.has("err_msg") || !json.get("err_msg").isJsonObject()) {
                    return false;
                }
                BargainFirst first = new Gson().fromJson(json.get("err_msg"), BargainFirst.class);
                // dao is the user's own cut in fen; the overlay with this text stays until share
                // or close hides it.
                tvSelfKanNum.setText("您已砍掉 ¥" + fen(first.getDao()));
                btnCloseShare.setVisibility(View.VISIBLE);
                // Reloads the detail so the price, helpers and buttons show the cut.
                detail.send();
                return true;
            }
        }.send();
    }

    /**
     * 砍价下单 at the current price: the order number in the reply opens the order payment page.
     */
    private void saveOrder() {
        new ActivityOrder(this, ServiceUrlManager.bargain_saveorder) {
            @Override
            RequestParams params() {
                RequestParams params = APPRestClient.getRequestParams();
                params.addBodyParameter("bargain_id", bargain.getPigcms_id());
                params.addBodyParameter("product_id", bargain.getProduct_id());
                // One item per bargain order; ActivityOrder opens the payment page with the order
                // number from the reply.
                params.addBodyParameter("quantity", "1");
                params.addBodyParameter("store_id", Constant.StoreId);
                return params;
            }
        }.send();
    }

    /**
     * fen to yuan text, e.g. "1250" gives "12.50".
     */
    private static String fen(String value) {
        return StringUtils.formatDouble(StringUtils.parseLong(value) / 100.0, "0.00");
    }
}
