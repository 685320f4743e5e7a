/*
 * initData sends the detail request, and loaded stores the reply in tuan before setView fills
 * every view from it. Every click handler checks for tuan first, so taps before the detail arrives
 * do nothing. Starting a group goes through startTuan into the static tuanSheet, which takes the
 * calling page as a parameter so other pages can reuse it. tuanSheet fetches the product's buy
 * info and then opens the sheet through showShopping. Both the detail request and tuanSheet read
 * the global Constant.StoreId, and tuanSheet can replace it.
 */
package com.zalravia.customer.activity;

import android.graphics.Paint;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.TuanBuyerRvAdap;
import com.zalravia.customer.adapter.TuanTeamRvAdap;
import com.zalravia.customer.adapter.TuanTypeRvAdap;
import com.zalravia.customer.binner.BannerView;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.Display;
import com.zalravia.customer.entity.BuyProductVo;
import com.zalravia.customer.entity.OpenGroupBuyingCustomFieldListVo;
import com.zalravia.customer.entity.TuanModal;
import com.zalravia.customer.event.ItemClick;
import com.zalravia.customer.utils.DateUtils;
import com.zalravia.customer.utils.StringTools;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.alert.AlertDialogShopping;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购详情 (tuan_detail): pictures, group price, the price options (n-person groups), the open
 * teams to join and the latest buyers. A price option starts a new group through the spec sheet
 * (AlertDialogShopping, group-buy order); an open team leads to the join page; "单独购买" opens
 * the product itself.
 */
public class TuanDetailActivity extends BABaseActivity {

    /**
     * The intent extra key that carries the group-buy id this page loads.
     */
    public static final String tuanId_TAG = "tuanId";

    private BannerView bvTuanPic;
    private TextView tvTuanPrice;
    private TextView tvTuanOldPrice;
    private TextView tvTuanCount;
    private TextView tvTuanName;
    private TextView tvTuanTime;
    private RecyclerView rvTuanType;
    private RecyclerView rvTuanTeam;
    private TextView tvNoTeam;
    private LinearLayout llTuanBuyer;
    private RecyclerView rvTuanBuyer;
    private WebView wvTuanDetail;
    private TextView tvEmpty;
    private TextView btnAlone;
    private TextView btnStartTuan;

    private String tuanId;
    /**
     * Null until the detail reply arrives. Each handler checks it before use.
     */
    private TuanModal tuan;
    private TuanTypeRvAdap typeAdap;
    private TuanTeamRvAdap teamAdap;
    private TuanBuyerRvAdap buyerAdap;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_tuan_detail;
    }

    @Override
    protected void initGui() {
        bvTuanPic = findViewById(R.id.bv_tuan_pic);
        tvTuanPrice = findViewById(R.id.tv_tuan_price);
        tvTuanOldPrice = findViewById(R.id.tv_tuan_old_price);
        tvTuanCount = findViewById(R.id.tv_tuan_count);
        tvTuanName = findViewById(R.id.tv_tuan_name);
        tvTuanTime = findViewById(R.id.tv_tuan_time);
        rvTuanType = findViewById(R.id.rv_tuan_type);
        rvTuanTeam = findViewById(R.id.rv_tuan_team);
        tvNoTeam = findViewById(R.id.tv_no_team);
        llTuanBuyer = findViewById(R.id.ll_tuan_buyer);
        rvTuanBuyer = findViewById(R.id.rv_tuan_buyer);
        wvTuanDetail = findViewById(R.id.wv_tuan_detail);
        tvEmpty = findViewById(R.id.tv_empty);
        btnAlone = findViewById(R.id.btn_alone);
        btnStartTuan = findViewById(R.id.btn_start_tuan);

        // The price text and the start button take the app's main colour. The original price is
        // drawn struck through.
        tvTuanPrice.setTextColor(Constant.getMaincolor());
        tvTuanOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        btnStartTuan.setBackgroundColor(Constant.getMaincolor());
        // JavaScript is turned on for the description HTML loaded in setView.
        wvTuanDetail.getSettings().setJavaScriptEnabled(true);

        // The three adapters start empty, and setView hands them their lists.
        typeAdap = new TuanTypeRvAdap(this, new ArrayList<TuanModal.TuanConfigBean>());
        LinearLayoutManager typeManager = new LinearLayoutManager(this);
        typeManager.setOrientation(RecyclerView.HORIZONTAL);
        rvTuanType.setLayoutManager(typeManager);
        rvTuanType.setAdapter(typeAdap);

        teamAdap = new TuanTeamRvAdap(this, new ArrayList<TuanModal.TeamListBean>());
        rvTuanTeam.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off for the team list and the buyer list.
        rvTuanTeam.setNestedScrollingEnabled(false);
        rvTuanTeam.setAdapter(teamAdap);

        buyerAdap = new TuanBuyerRvAdap(this, new ArrayList<TuanModal.BuyListBean>());
        rvTuanBuyer.setLayoutManager(new LinearLayoutManager(this));
        rvTuanBuyer.setNestedScrollingEnabled(false);
        rvTuanBuyer.setAdapter(buyerAdap);
    }

    @Override
    protected void initAction() {
        // The title bar views are looked up after initGui, so the title is set from here.
        webview_title_text.setText("拼团详情");
        // The id is read once here. Both the detail request and tuanSheet send it.
        tuanId = getIntent().getStringExtra(tuanId_TAG);
        typeAdap.setItemClickLitener(new ItemClick() {
            @Override
            public void itemClick(View v, int pos) {
                // A price option starts a group only after the detail is loaded, while the start
                // button is still enabled (setView disables it once the activity has ended), and
                // outside a fast double tap. pos indexes tuan_config, the same list given to
                // typeAdap.
                if (tuan != null && Validators.isNotEmpty(tuan.getTuan_config()) && btnStartTuan.isEnabled() && !isFastDoubleClick()) {
                    startTuan(tuan.getTuan_config().get(pos));
                }
            }
        });
        teamAdap.setItemClickLitener(new ItemClick() {
            @Override
            public void itemClick(View v, int pos) {
                if (tuan != null && Validators.isNotEmpty(tuan.getTeam_list())) {
                    // The join page gets this group buy's id plus the tapped team's team id and
                    // item id.
                    TuanModal.TeamListBean team = tuan.getTeam_list().get(pos);
                    display.goTuanJoin(tuanId, team.getTeam_id(), team.getItem_id());
                }
            }
        });
        btnAlone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tuan != null) {
                    display.goProDetail(tuan.getProduct_id(), tuan.getName(), "");
                }
            }
        });
        btnStartTuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tuan == null || isFastDoubleClick()) {
                    return;
                }
                // With one price option it starts at once; with several the user picks one above.
                if (Validators.isNotEmpty(tuan.getTuan_config()) && tuan.getTuan_config().size() == 1) {
                    startTuan(tuan.getTuan_config().get(0));
                } else if (Validators.isNotEmpty(tuan.getTuan_config())) {
                    ToastTools.showShort("请选择拼团类型");
                } else {
                    // A group buy with no price options starts with an empty item id, since
                    // startTuan receives null.
                    startTuan(null);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // detail is a field built with the activity, so it already exists here. Its reply arrives
        // through loaded.
        detail.send();
    }

    /**
     * 获取团购详情
     */
    private final ActivityDetail<TuanModal> detail = new ActivityDetail<TuanModal>(this, ServiceUrlManager.tuan_detail, TuanModal.class, "团购详情") {
        @Override
        RequestParams params() {
            // tuanId and Constant.StoreId are read when the request is built, not when the field
            // is created.
            RequestParams params = APPRestClient.getRequestParams();
            params.addBodyParameter("tuan_id", tuanId);
            params.addBodyParameter("store_id", Constant.StoreId);
            return params;
        }

        @Override
        void loaded(TuanModal item) {
            // Stores the reply first, because setView and every click handler read tuan.
            tuan = item;
            setView();
        }
    };

    private void setView() {
        // The banner shows the pictures through ImagePages, which also receives the single main
        // image.
        bvTuanPic.setAdapter(new ImagePages(this, tuan.getImages(), tuan.getImage()));

        // The group price is shown as a starting price; the count text gives the number of people
        // who have joined.
        tvTuanPrice.setText("¥" + StringUtils.formatDouble(tuan.getStart_price()) + " 起");
        tvTuanOldPrice.setText("¥" + StringUtils.formatDouble(tuan.getPrice()));
        tvTuanCount.setText("已有" + StringUtils.parseInteger(tuan.getCount()) + "人参团");
        tvTuanName.setText(tuan.getName() != null ? tuan.getName() : "");
        // The activity period is shown only when an end time exists. Both ends are formatted with
        // DateUtils.
        if (Validators.isNotEmpty(tuan.getEnd_time())) {
            tvTuanTime.setVisibility(View.VISIBLE);
            tvTuanTime.setText("活动时间：" + DateUtils.getDateFormat(tuan.getStart_time()) + " 至 " + DateUtils.getDateFormat(tuan.getEnd_time()));
        } else {
            tvTuanTime.setVisibility(View.GONE);
        }

        // A missing option list is replaced by an empty one, so the adapter is cleared rather than
        // left with old rows.
        typeAdap.setList(tuan.getTuan_config() != null ? tuan.getTuan_config() : new ArrayList<TuanModal.TuanConfigBean>());
        // With no open teams, the "no team" text replaces the team list.
        if (Validators.isNotEmpty(tuan.getTeam_list())) {
            tvNoTeam.setVisibility(View.GONE);
            rvTuanTeam.setVisibility(View.VISIBLE);
            teamAdap.setList(tuan.getTeam_list());
        } else {
            tvNoTeam.setVisibility(View.VISIBLE);
            rvTuanTeam.setVisibility(View.GONE);
        }
        if (Validators.isNotEmpty(tuan.getBuy_list())) {
            llTuanBuyer.setVisibility(View.VISIBLE);
            buyerAdap.setList(tuan.getBuy_list());
        } else {
            llTuanBuyer.setVisibility(View.GONE);
        }

        if (Validators.isNotEmpty(tuan.getDescription())) {
            tvEmpty.setVisibility(View.GONE);
            wvTuanDetail.setVisibility(View.VISIBLE);
            // The description is passed through StringTools.getNewContent and loaded as HTML with
            // no base URL. Without a description, the empty text shows instead.
            wvTuanDetail.loadDataWithBaseURL(null, StringTools.getNewContent(tuan.getDescription()), "text/html", "UTF-8", null);
        } else {
            wvTuanDetail.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }

        // end_time is compared as seconds against the current time. Example: end 1000 and a clock
        // of 1,000,500 ms give 1000 ≥ 1000, so the button is disabled. An end of 0 or below never
        // disables it.
        long end = StringUtils.parseLong(tuan.getEnd_time());
        if (end > 0 && System.currentTimeMillis() / 1000 >= end) {
            btnStartTuan.setEnabled(false);
            btnStartTuan.setText("活动已结束");
            btnStartTuan.setBackgroundColor(0xFFBBBBBB);
        }
    }

    private void startTuan(TuanModal.TuanConfigBean config) {
        // No price option gives an empty item id, and the empty team id tells tuanSheet to start a
        // new team.
        tuanSheet(this, tuanId, tuan, "发起拼团", config != null ? config.getItem_id() : "", "");
    }

    /**
     * 发起拼团 (teamId empty: a new team) or 参与拼团 (TuanJoinActivity: that team): the product's
     * specs come from BUY_PRODUCT_MSG at the group buy's prices and stock (from_btn_type 2 with
     * tuan_id, as the product page asks for its group-buy button), so each SKU carries this group
     * buy as its activity; the sheet places the group-buy order (tuan_order) for this group-buy,
     * price option (itemId) and team.
     */
    static void tuanSheet(final BABaseActivity page, final String tuanId, final TuanModal tuan, final String buyText,
                          final String itemId, final String teamId) {
        // tuan must not be null, because its product id is read at once; each caller checks it
        // first.
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("product_id", tuan.getProduct_id());
        params.addBodyParameter("store_id", Constant.StoreId);
        // from_btn_type "2" together with tuan_id asks for the specs at this group buy's prices
        // and stock.
        params.addBodyParameter("from_btn_type", "2");
        params.addBodyParameter("tuan_id", tuanId);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.BUY_PRODUCT_MSG, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                page.showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                page.hideProgressDialog();
                JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                // The reply must be JSON with an err_code. Code 0 leads to the sheet; other codes
                // are handled below.
                String code = json.get("err_code").getAsString();
                if (code.equals("0")) {
                    // Only the first BuyProductVo is used. An empty list or a null first entry
                    // leaves the page with no sheet.
                    List<BuyProductVo> list = new ResultManager<BuyProductVo>().resolveEntity(BuyProductVo.class, responseInfo.result, "产品购买信息");
                    if (Validators.isNotEmpty(list) && list.get(0) != null) {
                        showShopping(page, tuan, list.get(0), tuanId, buyText, itemId, teamId);
                    }
                } else if (code.equals("30001")) {
                    // On 30001 the new store id from err_msg goes into Constant.StoreId, and the
                    // same request is sent again with all of the same arguments. Each further
                    // 30001 sends it again.
                    Constant.StoreId = json.get("err_msg").getAsString();
                    tuanSheet(page, tuanId, tuan, buyText, itemId, teamId);
                } else {
                    // Any other code is reported with the message that ActivityRequest.errMsg
                    // takes from the reply.
                    ToastTools.showShort(ActivityRequest.errMsg(json));
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                page.hideProgressDialog();
                ToastTools.showShort(s);
            }
        });
    }

    private static void showShopping(final BABaseActivity page, final TuanModal tuan, BuyProductVo vo, String tuanId, String buyText,
                                     String itemId, String teamId) {
        // The sheet gets the product's image, its name, the price as "min~max" text (for example
        // 9.9 and 19.9 give "9.9~19.9"), the original price, the quantity, the properties, the
        // SKUs, the custom fields, and the group buy's tuan id, item id and team id.
        final AlertDialogShopping dialog = new AlertDialogShopping(page, R.style.MyDialogForBlack, true, false, buyText, "",
                vo.getProduct().getImage(), vo.getProduct().getName(),
                vo.getProduct().getMin_price() + "~" + vo.getProduct().getMax_price(),
                vo.getProduct().getOriginal_price(), vo.getProduct().getQuantity(), vo.getProperty_list(),
                vo.getSku_list(), vo.getProduct().getQuantity(), vo.getCustom_field_list(), tuan.getProduct_id(),
                "", tuanId, "2", itemId, teamId);
        dialog.setOnResultListener(new AlertDialogShopping.OnResultListener() {
            @Override
            public void addShoppingCart(String skuId, String buyNum, List<OpenGroupBuyingCustomFieldListVo> list) {
                // The sheet is opened without its cart button (show_addcart false): nothing to add.
            }

            @Override
            public void goProduct() {
                // A new Display is built because this static method has no page display field.
                new Display(page).goProDetail(tuan.getProduct_id(), tuan.getName(), "");
            }

            @Override
            public void Cancel() {
                // Cancelling only closes the sheet; nothing else changes.
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            // The enter and exit animation is set only when the dialog has a window.
            window.setWindowAnimations(R.style.MyDialogEnterOrExitStyle);
        }
        dialog.show();
    }
}
