/*
 * Shows one seckill item and places its order. The detail helper loads the item by skillId and the
 * current store id, and loaded hands it to setView, which fills the page and the spec sheet and
 * starts the countdown. btn_buy does two jobs: with the sheet hidden it opens it with count reset
 * to 1, and with the sheet shown it submits through an ActivityOrder. count is shared by the plus
 * and minus buttons, showSku and the order params, and it is kept within maxCount. countDownTimer
 * is cancelled before each restart and in onDestroy.
 */
package com.zalravia.customer.activity;

import android.graphics.Paint;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.http.RequestParams;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.binner.BannerView;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.SeckillModal;
import com.zalravia.customer.entity.SkuListBean;
import com.zalravia.customer.utils.StringTools;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.TimeCountdown;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;

/**
 * 秒杀详情: pictures, seckill and original price, countdown to the start or the end, picture-text
 * detail; btn_buy opens the spec sheet and, with the sheet open, places the seckill order
 * (seckill_order), which leads to the order payment page.
 */
public class SeckillActivity extends BABaseActivity {

    /**
     * Intent extra key; its value is read in initAction and sent as "seckill_id".
     */
    public static final String skillId_TAG = "skillId";

    // Views and clicks are bound by SeckillActivity_ViewBinding (ButterKnife.bind in BABaseActivity).
    TextView webviewTitleText;
    BannerView bvSkillPic;
    TextView tvPriceNew;
    TextView tvPriceOld;
    TextView tvCount;
    TextView tvIsStart;
    TextView tvCountDown;
    RelativeLayout rlSeckillBar;
    LinearLayout llShareKill;
    TextView tvTwxq;
    WebView wvKillDetail;
    Button btnBuy;
    TextView tvProName;
    TextView tvIsSelf;
    TextView tvEmpty;
    View btnClose2;
    ImageView ivAlertPic2;
    TextView tvAlertProName;
    TextView tvAlertPrice2;
    TextView tvAlertQuantity2;
    ExpandableListView eplvProperty2;
    TextView tvAlertLimit;
    ImageView btnMinus2;
    TextView tvAlertCount2;
    ImageView btnAdd2;
    LinearLayout llAlertBuy2;

    private String skillId;
    /**
     * Null until the detail reply arrives; onViewClicked and showSku return early while it is
     * null.
     */
    private SeckillModal seckill;
    private SpecSheet sheet;
    /**
     * Purchase quantity in the sheet, kept at least 1 and reset to 1 each time the sheet opens.
     */
    private int count = 1;
    private CountDownTimer countDownTimer;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_seckill;
    }

    @Override
    protected void initGui() {
        webviewTitleText.setText("秒杀详情");
        rlSeckillBar.setBackgroundColor(Constant.getMaincolor());
        // Strikes through the original price and keeps anti-aliasing.
        tvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        btnBuy.setBackgroundColor(Constant.getMaincolor());
        // JavaScript is enabled for the item's HTML detail.
        wvKillDetail.getSettings().setJavaScriptEnabled(true);
        // The sheet starts hidden; btn_buy and onBackPressed both branch on its visibility.
        llAlertBuy2.setVisibility(View.GONE);
        // showSku is handed to the sheet as its callback, so the price, stock and count follow the
        // chosen spec.
        sheet = new SpecSheet(this, eplvProperty2, this::showSku);
    }

    @Override
    protected void initAction() {
        // Used when detail builds its request params.
        skillId = getIntent().getStringExtra(skillId_TAG);
    }

    @Override
    protected void initData() {
        // The reply reaches loaded, which stores the item and calls setView.
        detail.send();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops countdown ticks from updating this page's views after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // An open spec sheet is closed first; the next Back leaves the page.
        if (llAlertBuy2.getVisibility() == View.VISIBLE) {
            llAlertBuy2.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    public void onViewClicked(View view) {
        // Most branches read seckill, so clicks before the detail loads do nothing.
        if (seckill == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ll_share_kill) {
            display.goSharePoster(seckill.getImage(), seckill.getProduct_name(),
                    StringUtils.formatDouble(seckill.getSeckill_price()),
                    Constant.CODE_GOODSDETAILS_SECKILL, seckill.getSeckill_id(), "product", "seckill");
        } else if (id == R.id.btn_buy) {
            // A tap with the sheet open submits; a tap with it closed only opens it.
            if (llAlertBuy2.getVisibility() == View.VISIBLE) {
                submitOrder();
            } else {
                count = 1;
                showSku();
                llAlertBuy2.setVisibility(View.VISIBLE);
                sheet.refresh();
            }
        } else if (id == R.id.btn_close2) {
            llAlertBuy2.setVisibility(View.GONE);
        } else if (id == R.id.btn_minus2) {
            // The minus button never takes count below 1.
            if (count > 1) {
                count--;
                tvAlertCount2.setText(String.valueOf(count));
            }
        } else if (id == R.id.btn_add2) {
            // For example, with stock 5 and limit 2, max is 2 and a third tap shows "每人限购2件". With
            // stock 1 and limit 2, max is 1, which differs from the limit, so it shows "库存不足".
            int max = maxCount();
            if (count < max) {
                count++;
                tvAlertCount2.setText(String.valueOf(count));
            } else {
                ToastTools.showShort(isLimited() && max == StringUtils.parseInteger(seckill.getLimit_num())
                        ? "每人限购" + seckill.getLimit_num() + "件" : "库存不足");
            }
        }
    }

    /**
     * 获取秒杀详情
     */
    private final ActivityDetail<SeckillModal> detail = new ActivityDetail<SeckillModal>(this, ServiceUrlManager.seckill_detail, SeckillModal.class, "秒杀详情") {
        @Override
        RequestParams params() {
            RequestParams params = APPRestClient.getRequestParams();
            // The item is looked up for the current store id held in Constant.
            params.addBodyParameter("seckill_id", skillId);
            params.addBodyParameter("store_id", Constant.StoreId);
            return params;
        }

        @Override
        void loaded(SeckillModal item) {
            seckill = item;
            setView();
        }
    };

    private void setView() {
        bvSkillPic.setAdapter(new ImagePages(this, seckill.getImages(), seckill.getImage()));

        tvPriceNew.setText("¥" + StringUtils.formatDouble(seckill.getSeckill_price()));
        tvPriceOld.setText("¥" + StringUtils.formatDouble(seckill.getPrice()));
        tvCount.setText("已抢" + StringUtils.parseInteger(seckill.getSales_volume()) + "件");
        tvProName.setText(seckill.getProduct_name() != null ? seckill.getProduct_name() : "");
        // The self-operated label is shown only when the flag is exactly "1".
        tvIsSelf.setVisibility("1".equals(seckill.getIs_self_support()) ? View.VISIBLE : View.GONE);

        // With no detail HTML, the web view is hidden and the empty label takes its place.
        if (Validators.isNotEmpty(seckill.getInfo())) {
            tvEmpty.setVisibility(View.GONE);
            wvKillDetail.setVisibility(View.VISIBLE);
            wvKillDetail.loadDataWithBaseURL(null, StringTools.getNewContent(seckill.getInfo()), "text/html", "UTF-8", null);
        } else {
            wvKillDetail.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }

        // The spec sheet: one expanded group per property, value 0 of each chosen at first.
        sheet.setGroups(seckill.getProperty_list());
        Glide.with(this).load(seckill.getImage()).placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty).into(ivAlertPic2);
        tvAlertProName.setText(seckill.getProduct_name() != null ? seckill.getProduct_name() : "");
        // The limit line is shown only for a positive limit, the same test maxCount uses.
        if (isLimited()) {
            tvAlertLimit.setVisibility(View.VISIBLE);
            tvAlertLimit.setText("每人限购" + seckill.getLimit_num() + "件");
        } else {
            tvAlertLimit.setVisibility(View.GONE);
        }
        // showSku fills the sheet's price and stock first; startCountDown then sets the buy button
        // for the current phase.
        showSku();
        startCountDown();
    }

    /**
     * Before the start: "即将开始" and the start time; during the sale: "距结束" and a running
     * countdown; afterwards: "已结束". The buy button is only active while the sale runs and stock
     * is left.
     */
    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Start and end times are in seconds and are turned into milliseconds to compare with the
        // clock.
        long start = StringUtils.parseLong(seckill.getStart_time()) * 1000;
        long end = StringUtils.parseLong(seckill.getEnd_time()) * 1000;
        long now = System.currentTimeMillis();
        // For example, if now is between start and end but quantity is 0, the button is disabled
        // with "已抢光".
        if (now < start) {
            tvIsStart.setText("即将开始");
            setBuyButton(false, "即将开始");
        } else if (now < end) {
            tvIsStart.setText("秒杀中");
            if (StringUtils.parseInteger(seckill.getQuantity()) > 0) {
                setBuyButton(true, "立即秒杀");
            } else {
                setBuyButton(false, "已抢光");
            }
        } else {
            tvIsStart.setText("已结束");
            setBuyButton(false, "已结束");
        }
        countDownTimer = TimeCountdown.getCountdown(start, end, now, new TimeCountdown.ICountDown() {
            @Override
            public void getCountDown(String text) {
                tvCountDown.setText(text);
                // "计时结束" marks the end of the sale: the button is disabled and an open sheet is
                // closed, so no order can be sent.
                if ("计时结束".equals(text)) {
                    tvIsStart.setText("已结束");
                    setBuyButton(false, "已结束");
                    llAlertBuy2.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setBuyButton(boolean enabled, String text) {
        btnBuy.setEnabled(enabled);
        btnBuy.setText(text);
        // A disabled button is drawn grey instead of in the main colour.
        btnBuy.setBackgroundColor(enabled ? Constant.getMaincolor() : 0xFFBBBBBB);
    }

    private boolean isLimited() {
        // A limit of 0 or less means there is no per-user limit.
        return StringUtils.parseInteger(seckill.getLimit_num()) > 0;
    }

    /**
     * The stock of the chosen spec (or of the whole item without specs), capped by the per-user
     * limit.
     */
    private int maxCount() {
        // With no matching spec, or no specs at all, the item's own quantity is used.
        SkuListBean sku = sheet.chosenSku(seckill.getSku_list());
        int stock = StringUtils.parseInteger(sku != null ? sku.getQuantity() : seckill.getQuantity());
        if (isLimited()) {
            // For example, stock 10 with limit 3 gives 3.
            stock = Math.min(stock, StringUtils.parseInteger(seckill.getLimit_num()));
        }
        return stock;
    }

    /**
     * Price and stock of the chosen spec in the sheet; the count is pulled back into range.
     */
    private void showSku() {
        if (seckill == null) {
            return;
        }
        SkuListBean sku = sheet.chosenSku(seckill.getSku_list());
        // The spec's price is used when it has one, otherwise the seckill price.
        String price = sku != null && Validators.isNotEmpty(sku.getPrice()) ? sku.getPrice() : seckill.getSeckill_price();
        String quantity = sku != null ? sku.getQuantity() : seckill.getQuantity();
        tvAlertPrice2.setText("¥" + StringUtils.formatDouble(price));
        tvAlertQuantity2.setText("库存" + StringUtils.parseInteger(quantity) + "件");
        int max = maxCount();
        if (count > max) {
            // For example, with max 0 the count becomes 1, not 0, and submitOrder then refuses
            // with "库存不足".
            count = Math.max(max, 1);
        }
        tvAlertCount2.setText(String.valueOf(count));
    }

    /**
     * 秒杀下单: the order number in the reply opens the order payment page.
     */
    private void submitOrder() {
        final SkuListBean sku = sheet.chosenSku(seckill.getSku_list());
        // An item with specs whose current choice matches no sku cannot be ordered.
        if (Validators.isNotEmpty(seckill.getSku_list()) && sku == null) {
            ToastTools.showShort("该规格暂不可购买");
            return;
        }
        if (maxCount() <= 0) {
            ToastTools.showShort("库存不足");
            return;
        }
        new ActivityOrder(this, ServiceUrlManager.seckill_order) {
            @Override
            RequestParams params() {
                RequestParams params = APPRestClient.getRequestParams();
                params.addBodyParameter("product_id", seckill.getProduct_id());
                // These fixed values go with every seckill order. The seckill id is sent as both
                // "activityId" and "seckill_id".
                params.addBodyParameter("is_add_cart", "0");
                params.addBodyParameter("send_other", "0");
                params.addBodyParameter("sku_id", sku != null ? sku.getSku_id() : "");
                params.addBodyParameter("custom", "[]");
                params.addBodyParameter("quantity", String.valueOf(count));
                params.addBodyParameter("store_id", Constant.StoreId);
                params.addBodyParameter("activityId", seckill.getSeckill_id());
                params.addBodyParameter("type", "1");
                params.addBodyParameter("seckill_id", seckill.getSeckill_id());
                return params;
            }

            @Override
            void placed() {
                // Closes the sheet once the order is placed.
                llAlertBuy2.setVisibility(View.GONE);
            }
        }.send();
    }
}
