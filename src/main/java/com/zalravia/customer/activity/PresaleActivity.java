/*
 * Presale detail page. `detail` fetches the presale on `initData` and again on every later
 * `onResume`. `loaded` stores it in `presale`, and `setView` fills the page, ending with
 * `setStage`. `setStage` picks the stage from the device clock, sets both buttons and starts a
 * `CountDownTimer`; when the timer finishes it calls `setStage` again, so the page moves through
 * the stages by itself. The buy sheet `llAlertPresaleBuy` opens on the first `tv_go_presale` tap
 * and submits on the second. Inside it, `SpecSheet` holds the chosen spec, `stock` and `showSku`
 * derive stock and prices from that spec or from the whole presale, and `count` stays within
 * stock. Every click is ignored until the first detail has loaded.
 */
package com.zalravia.customer.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.http.RequestParams;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.binner.BannerView;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.PresaleDetail;
import com.zalravia.customer.entity.SkuListBean;
import com.zalravia.customer.utils.DateUtils;
import com.zalravia.customer.utils.StringTools;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;

/**
 * 预售详情: deposit, presale price, countdown of the current stage, the two-stage rules and the
 * detail. tv_go_presale opens the spec sheet and, with the sheet open, places the deposit order
 * (presale_add); btn_final_payment pays an existing presale order (its deposit, or its balance
 * once the balance stage is open) on the order payment page.
 */
public class PresaleActivity extends BABaseActivity {

    /**
     * Intent extra key under which the presale id is passed in.
     */
    public static final String presaleId_TAG = "presaleId";

    // Views and clicks are bound by PresaleActivity_ViewBinding (ButterKnife.bind in BABaseActivity).
    TextView webviewTitleText;
    BannerView bvPresalePic;
    TextView tvPresaleFrontMoney;
    TextView tvPresaleTxt;
    TextView tvPresaleDay;
    TextView tvPresaleHour;
    TextView tvPresaleMinute;
    TextView tvPresaleSecond;
    TextView tvIsSelf;
    TextView tvPresaleProName;
    TextView tvPresaleReserve;
    TextView tvPresaleStock;
    LinearLayout btnPresaleShare;
    TextView tvPresaleYsgz;
    TextView tvPresale;
    TextView tvPresaleEnd;
    TextView tvWeikuan;
    TextView tvWeikuanEnd;
    TextView tvReduceWeikuan;
    TextView tv_presale_desc;
    TextView tvPresaleSpxq;
    WebView wvPresaleDetail;
    TextView tvEmpty;
    TextView tvGoPresale;
    TextView btn_final_payment;
    ImageView ivAlertPrealePic;
    TextView tvAlertPresaleName;
    TextView tvAlertDingjin;
    TextView tvAlertZongjia;
    TextView tvAlertDaoshoujia;
    ImageView btnMinus;
    TextView tvAlertPrealeCount;
    ImageView btnAdd;
    ExpandableListView eplv_property;
    LinearLayout llAlertPresaleBuy;

    private String presaleId;
    private PresaleDetail presale;
    private SpecSheet sheet;
    /**
     * Quantity in the buy sheet. It is reset to 1 each time the sheet opens and kept between 1 and
     * the current stock by `showSku` and the plus and minus buttons.
     */
    private int count = 1;
    /**
     * At most one timer runs at a time: `startCountDown` cancels the previous one, and `onDestroy`
     * cancels the last.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_presale;
    }

    @Override
    protected void initGui() {
        webviewTitleText.setText("预售详情");
        tvGoPresale.setBackgroundColor(Constant.getMaincolor());
        btn_final_payment.setBackgroundColor(Constant.getMaincolor());
        btn_final_payment.setVisibility(View.GONE);
        tvPresaleFrontMoney.setTextColor(Constant.getMaincolor());
        wvPresaleDetail.getSettings().setJavaScriptEnabled(true);
        llAlertPresaleBuy.setVisibility(View.GONE);
        // `showSku` is handed to the sheet as its callback.
        sheet = new SpecSheet(this, eplv_property, this::showSku);
    }

    @Override
    protected void initAction() {
        // Sent as `presale_id` by `detail`'s request parameters.
        presaleId = getIntent().getStringExtra(presaleId_TAG);
    }

    @Override
    protected void initData() {
        // `presale` stays null until this reply arrives.
        detail.send();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the payment page shows the order's new state.
        if (presale != null) {
            detail.send();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops its `onFinish` from calling `setStage` on a destroyed page.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open buy sheet before it leaves the page.
        if (llAlertPresaleBuy.getVisibility() == View.VISIBLE) {
            llAlertPresaleBuy.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    public void onViewClicked(View view) {
        // Every branch below reads `presale`, so taps before the first load do nothing.
        if (presale == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_presale_share) {
            display.goSharePoster(presale.getImage(), presale.getName(), StringUtils.formatDouble(presale.getPrice()),
                    Constant.CODE_GOODSDETAILS_PRESALE, presale.getPresale_id(), "product", "presale");
        } else if (id == R.id.tv_weikuan_end) {
            // The rules text folds in and out under the balance stage.
            if (Validators.isNotEmpty(presale.getDescription())) {
                tv_presale_desc.setVisibility(tv_presale_desc.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        } else if (id == R.id.tv_go_presale) {
            // The same button opens the sheet first and places the order once the sheet is open.
            if (llAlertPresaleBuy.getVisibility() == View.VISIBLE) {
                submitOrder();
            } else {
                // Prices are recomputed for count 1 before the sheet becomes visible.
                count = 1;
                showSku();
                llAlertPresaleBuy.setVisibility(View.VISIBLE);
                sheet.refresh();
            }
        } else if (id == R.id.btn_final_payment) {
            display.goOrderPay(presale.getOrder_no());
        } else if (id == R.id.btn_minus) {
            // The count never goes below 1.
            if (count > 1) {
                count--;
                showSku();
            }
        } else if (id == R.id.btn_add) {
            // The count is capped by the chosen spec's stock. Example: with stock 3 and count 3,
            // tapping plus only shows 库存不足.
            if (count < stock()) {
                count++;
                showSku();
            } else {
                ToastTools.showShort("库存不足");
            }
        } else if (id == R.id.btn_presale_close) {
            llAlertPresaleBuy.setVisibility(View.GONE);
        }
    }

    /**
     * 获取预售详情
     */
    private final ActivityDetail<PresaleDetail> detail = new ActivityDetail<PresaleDetail>(this, ServiceUrlManager.presale_detail, PresaleDetail.class, "预售详情") {
        @Override
        RequestParams params() {
            RequestParams params = APPRestClient.getRequestParams();
            params.addBodyParameter("presale_id", presaleId);
            params.addBodyParameter("store_id", Constant.StoreId);
            return params;
        }

        @Override
        void loaded(PresaleDetail item) {
            presale = item;
            setView();
        }
    };

    private void setView() {
        bvPresalePic.setAdapter(new ImagePages(this, presale.getImages(), presale.getImage()));

        // Missing or unparsable amounts come from `StringUtils.parseDouble`, and these three
        // values drive the price texts below.
        double dingjin = StringUtils.parseDouble(presale.getDingjin());
        double dikou = StringUtils.parseDouble(presale.getDikou());
        double price = StringUtils.parseDouble(presale.getPrice());
        tvPresaleFrontMoney.setText("定金 ¥" + StringUtils.formatDouble(presale.getDingjin()));
        // The deduction is shown only when it exceeds the deposit. With deposit 10, deduction 30
        // and price 199, both price and deduction appear; with a deduction of 10, only the price
        // appears.
        tvPresaleTxt.setText(dikou > dingjin
                ? "预售价 ¥" + StringUtils.formatDouble(presale.getPrice()) + "  定金抵 ¥" + StringUtils.formatDouble(presale.getDikou())
                : "预售价 ¥" + StringUtils.formatDouble(presale.getPrice()));
        tvIsSelf.setVisibility("1".equals(presale.getIs_self_support()) ? View.VISIBLE : View.GONE);
        tvPresaleProName.setText(presale.getName() != null ? presale.getName() : "");
        tvPresaleReserve.setText("已预订" + StringUtils.parseInteger(presale.getSales()) + "件");
        tvPresaleStock.setText("库存" + StringUtils.parseInteger(presale.getQuantity()) + "件");

        tvPresaleYsgz.setText("预售规则");
        tvPresale.setText("① 支付定金");
        tvPresaleEnd.setText(period(presale.getStart_time(), presale.getEnd_time()));
        tvWeikuan.setText("② 支付尾款");
        tvWeikuanEnd.setText(period(presale.getFinal_start_time(), presale.getFinal_end_time()));
        // Balance is price minus deduction, floored at 0. Price 199 with deduction 30 gives 169;
        // price 20 with deduction 30 gives 0.
        tvReduceWeikuan.setText("定金抵扣 ¥" + StringUtils.formatDouble(presale.getDikou()) + "，尾款 ¥"
                + StringUtils.formatDouble(String.valueOf(Math.max(price - dikou, 0))));
        if (Validators.isNotEmpty(presale.getDescription())) {
            tv_presale_desc.setText(presale.getDescription());
        } else {
            // With no description the text stays hidden, and the `tv_weikuan_end` toggle leaves it
            // hidden.
            tv_presale_desc.setVisibility(View.GONE);
        }

        tvPresaleSpxq.setText("商品详情");
        if (Validators.isNotEmpty(presale.getInfo())) {
            tvEmpty.setVisibility(View.GONE);
            wvPresaleDetail.setVisibility(View.VISIBLE);
            // The HTML detail goes through `StringTools.getNewContent` and is loaded with no base
            // URL.
            wvPresaleDetail.loadDataWithBaseURL(null, StringTools.getNewContent(presale.getInfo()), "text/html", "UTF-8", null);
        } else {
            wvPresaleDetail.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }

        // The spec groups are set before `showSku` reads the chosen spec below.
        sheet.setGroups(presale.getProperty_list());
        Glide.with(this).load(presale.getImage()).placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty).into(ivAlertPrealePic);
        tvAlertPresaleName.setText(presale.getName() != null ? presale.getName() : "");
        showSku();
        // Runs last: every reload restarts the countdown from the new data and the current time.
        setStage();
    }

    /**
     * Picks the stage by the device clock: before the deposit stage the countdown runs to its
     * start, during it to its end (the deposit can be paid), then to the start and the end of the balance stage.
     * An existing order is paid through btn_final_payment: its deposit while unpaid, its balance
     * during the balance stage.
     */
    private void setStage() {
        // Epoch seconds, compared against the stage times parsed as seconds.
        long now = System.currentTimeMillis() / 1000;
        long start = StringUtils.parseLong(presale.getStart_time());
        long end = StringUtils.parseLong(presale.getEnd_time());
        long finalStart = StringUtils.parseLong(presale.getFinal_start_time());
        long finalEnd = StringUtils.parseLong(presale.getFinal_end_time());
        boolean hasOrder = Validators.isNotEmpty(presale.getOrder_no());
        boolean paid = "1".equals(presale.getIs_paid());

        long target;
        if (now < start) {
            target = start;
            setGoButton(false, "即将开始");
        } else if (now < end) {
            target = end;
            if (hasOrder) {
                setGoButton(false, "已预订");
            } else if (StringUtils.parseInteger(presale.getQuantity()) > 0) {
                setGoButton(true, "支付定金 ¥" + StringUtils.formatDouble(presale.getDingjin()));
            } else {
                setGoButton(false, "已售罄");
            }
        } else {
            // After the deposit stage the countdown runs to the balance start, then to the balance
            // end. After both it targets `now`, giving a zero countdown and no timer.
            target = now < finalStart ? finalStart : (now < finalEnd ? finalEnd : now);
            setGoButton(false, "定金支付已结束");
        }

        // The deposit button appears while the order is unpaid and the deposit stage has not
        // ended. The balance button appears only for a paid order inside `[finalStart, finalEnd)`.
        if (hasOrder && !paid && now < end) {
            btn_final_payment.setVisibility(View.VISIBLE);
            btn_final_payment.setText("去支付定金");
        } else if (hasOrder && paid && now >= finalStart && now < finalEnd) {
            btn_final_payment.setVisibility(View.VISIBLE);
            btn_final_payment.setText("支付尾款");
        } else {
            btn_final_payment.setVisibility(View.GONE);
        }
        startCountDown(target - now);
    }

    private void setGoButton(boolean enabled, String text) {
        tvGoPresale.setEnabled(enabled);
        tvGoPresale.setText(text);
        // A disabled button is drawn grey instead of in the main colour.
        tvGoPresale.setBackgroundColor(enabled ? Constant.getMaincolor() : 0xFFBBBBBB);
    }

    private void startCountDown(long seconds) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        showTime(seconds);
        // A zero or negative time shows zeros and starts no timer, so `setStage` is not called
        // again once every stage is over.
        if (seconds <= 0) {
            return;
        }
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining milliseconds to whole seconds.
                showTime(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // Zeros are shown before `setStage` runs, so the last tick does not stay on
                // screen.
                showTime(0);
                // The next stage begins: buttons and countdown follow it.
                setStage();
            }
        };
        countDownTimer.start();
    }

    private void showTime(long seconds) {
        // Returns days, hours, minutes and seconds at indexes 0 to 3.
        String[] times = DateUtils.getLongTimes(seconds);
        tvPresaleDay.setText(times[0]);
        tvPresaleHour.setText(times[1]);
        tvPresaleMinute.setText(times[2]);
        tvPresaleSecond.setText(times[3]);
    }

    private String period(String from, String to) {
        // Only when both ends are empty is the period left blank; with one empty end both are
        // still formatted.
        if (Validators.isEmpty(from) && Validators.isEmpty(to)) {
            return "";
        }
        return DateUtils.getDateFormat(from) + " 至 " + DateUtils.getDateFormat(to);
    }

    private int stock() {
        SkuListBean sku = sheet.chosenSku(presale.getSku_list());
        // Uses the chosen spec's stock, or the whole presale's stock when no spec is chosen.
        return StringUtils.parseInteger(sku != null ? sku.getQuantity() : presale.getQuantity());
    }

    /**
     * Deposit, presale price and the price in hand (deposit + balance) for the chosen spec and
     * count.
     */
    private void showSku() {
        if (presale == null) {
            return;
        }
        SkuListBean sku = sheet.chosenSku(presale.getSku_list());
        // Uses the spec price when a spec is chosen and has a price, otherwise the presale price.
        double price = StringUtils.parseDouble(sku != null && Validators.isNotEmpty(sku.getPrice()) ? sku.getPrice() : presale.getPrice());
        double dingjin = StringUtils.parseDouble(presale.getDingjin());
        double dikou = StringUtils.parseDouble(presale.getDikou());
        int max = stock();
        // Pulls the count back within stock. Example: stock falls to 2 while the count is 4, so
        // the count becomes 2. With stock 0 it becomes 1, and `submitOrder` then refuses.
        if (count > max) {
            count = Math.max(max, 1);
        }
        tvAlertPrealeCount.setText(String.valueOf(count));
        tvAlertDingjin.setText("定金 ¥" + StringUtils.formatDouble(dingjin * count, "0.00"));
        tvAlertZongjia.setText("预售价 ¥" + StringUtils.formatDouble(price * count, "0.00"));
        // Price in hand is (max(price − deduction, 0) + deposit) × count. Price 199, deduction 30,
        // deposit 10 and count 2 give (169 + 10) × 2 = 358.
        tvAlertDaoshoujia.setText("到手价 ¥" + StringUtils.formatDouble(Math.max(price - dikou, 0) * count + dingjin * count, "0.00"));
    }

    /**
     * 预售下单 (deposit order): the order number in the reply opens the order payment page.
     */
    private void submitOrder() {
        final SkuListBean sku = sheet.chosenSku(presale.getSku_list());
        // When the presale has specs but no complete choice, the order is refused. Without specs
        // `sku` is null and an empty `sku_id` is sent.
        if (Validators.isNotEmpty(presale.getSku_list()) && sku == null) {
            ToastTools.showShort("该规格暂不可购买");
            return;
        }
        // Out of stock for the chosen spec, or for the whole presale when it has no specs.
        if (stock() <= 0) {
            ToastTools.showShort("库存不足");
            return;
        }
        new ActivityOrder(this, ServiceUrlManager.presale_add) {
            @Override
            RequestParams params() {
                RequestParams params = APPRestClient.getRequestParams();
                params.addBodyParameter("presale_id", presale.getPresale_id());
                params.addBodyParameter("product_id", presale.getProduct_id());
                params.addBodyParameter("sku_id", sku != null ? sku.getSku_id() : "");
                // `count` has already been kept within stock by `showSku` and the plus button.
                params.addBodyParameter("quantity", String.valueOf(count));
                params.addBodyParameter("store_id", Constant.StoreId);
                return params;
            }

            @Override
            void placed() {
                // Only the sheet is closed here; the page reloads in `onResume` when the user
                // returns from payment.
                llAlertPresaleBuy.setVisibility(View.GONE);
            }
        }.send();
    }
}
