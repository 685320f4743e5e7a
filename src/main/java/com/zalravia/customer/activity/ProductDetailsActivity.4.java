package com.zalravia.customer.activity;
import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.DynamicBannersViewFlowAdapter;
import com.zalravia.customer.adapter.ProductDetailsBottomViewPjAdapter;
import com.zalravia.customer.adapter.ProductTuanAdapter;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.BuyProductVo;
import com.zalravia.customer.entity.OpenGroupBuyingCustomFieldListVo;
import com.zalravia.customer.entity.ProductDetailsCommentDataVo;
import com.zalravia.customer.entity.ProductDetailsProductImagesVo;
import com.zalravia.customer.entity.ProductDetailsProductVo;
import com.zalravia.customer.entity.ProductDetailsStoreVo;
import com.zalravia.customer.entity.TuanListItemVo;
import com.zalravia.customer.pulltorefresh.XListView;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.Logs;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.alert.MyDialog;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;
import java.util.List;

/**
 * Product detail screen. It sends buy, cart and order requests, handles the page's clicks, and
 * acts as the list refresh listener and banner jump target.
 */
public class ProductDetailsActivity extends BABaseActivity implements View.OnClickListener, XListView.IXListViewListener, DynamicBannersViewFlowAdapter.JumpWebView {
    String productId;
    private String activityType;
    private String supplier_id;

    private ProductDetailsBottomViewPjAdapter productDetailsBottomViewPjAdapter;
    private ProductTuanAdapter tuanAdapter;

    /**
     * Records which button started a purchase: 1 buy now or choose spec, 2 see who sends, 3 send
     * to a friend, 4 add to cart, 5 reservation. The request builders read it.
     */
    private int currentClickPosition = 0;

    @BindView(R.id.ll_cat_ok)
    LinearLayout ll_cat_ok;

    // 点击优惠券时置为 "1"
    private String isCoupon;
    private ProductDetailsProductVo productResult;
    private ProductDetailsStoreVo storeResult;

    private int product_status;
    private TuanListItemVo tuanListItemVo;
    private ProductDetailsCommentDataVo comment_data;

    private int likeOrNot = 0;//喜欢状态 0:未喜欢；1：已喜欢。

    private BuyProductVo buyProductVo;
    private String proPic, productName, proPrice;
    private String live_id = "";

    // 点击商品的购买与添加到购物车的的事件
    public void getBuyProductMsg(final boolean isadd, final String id) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("product_id", productId);
        params.addBodyParameter("store_id", Constant.StoreId);
        // from_btn_type depends on which button started the request. Position 1 with
        // product_status 4 sends "1", and position 6 sends "2" plus the group id.
        if (currentClickPosition == 1 && product_status == 4) {
            params.addBodyParameter("from_btn_type", "1");
        }
        if (currentClickPosition == 6) {
            params.addBodyParameter("from_btn_type", "2");
            // Position 6 needs tuanListItemVo to be set first, because its id is read here.
            params.addBodyParameter("tuan_id", tuanListItemVo.getId());
        }
        // showProgressDialog in onStart stays up until the response is handled in onSuccess or
        // onFailure.
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.BUY_PRODUCT_MSG, params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String strResult = responseInfo.result;
                Log.e("ProductDetailsActivity", "购买信息:" + strResult);
                // Only bodies containing err_code are parsed as JSON. Any other body is shown to
                // the user as it is.
                if (strResult.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(strResult).getAsJsonObject();
                    String code = object.get("err_code").getAsString();
                    switch (code) {
                        case "0":
                            List<BuyProductVo> buyProductVos = new ResultManager<BuyProductVo>().resolveEntity(BuyProductVo.class, strResult, "产品购买信息");
                            // Only the first entry of the result list is used. It fills
                            // buyProductVo before the buy dialog opens.
                            if (buyProductVos != null && buyProductVos.get(0) != null) {
                                buyProductVo = buyProductVos.get(0);
                                alertBuyButton(isadd, id);
                            }
                            break;
                        // On 30001 the server sends a store id in err_msg. It becomes the global
                        // Constant.StoreId, and the same request runs again with the same isadd
                        // and id.
                        case "30001":
                            Constant.StoreId = object.get("err_msg").getAsString();
                            getBuyProductMsg(isadd, id);
                            break;
                        default:
                            ToastTools.showShort(object.get("err_msg").toString());
                            break;
                    }
                } else {
                    ToastTools.showShort(strResult);
                }
                // Runs after every branch, including the 30001 retry, so the dialog from this
                // request always closes.
                hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }

    // 点击的事件
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_go_live) {// 去直播
            // An empty live_id means there is no live stream to open, and it starts out empty.
            if (!live_id.equals("")) {
                display.goLiveWatch(live_id, "");
            }
        } else if (v.getId() == R.id.rl_kefu) {// 客服
            showDialogQQList();
        }   else if (v.getId() == R.id.btn_up_grade_entry) {// 升级VIP
            // Users who are not members (is_member other than 1) go to the VIP page. Members go to
            // the page that opens VIP.
            if (Constant.is_member != 1) {
                display.goVIP();
            } else {
                display.goOpenVIP();
            }
        } else if (v.getId() == R.id.ll_btn_golist) {
            display.goWholesale(supplier_id);
        } else if (v.getId() == R.id.webview_title_leftLin) {//点击左上角返回键
            onBackPressed();
        } else if (v.getId() == R.id.webview_title_rightLin) {//点击右上角分享按钮
            String title = this.productResult.getName();
            String info = this.productResult.getName();
            String url = this.productResult.getBuy_url();
            // Sharing uses the first product image, so productResult must be loaded and have at
            // least one image.
            String imgurl = ((ProductDetailsProductImagesVo) productResult.getImages().get(0)).getImage();
            showShare(activity, title, info, url, imgurl);
        } else if (v.getId() == R.id.activity_product_details_heart || v.getId() == R.id.activity_product_details_heart_like) {// 收藏   likeOrNot:0-未收藏，1-已收藏
            // likeOrNot flips before the request is sent, so the heart shows the new state at
            // once.
            if (likeOrNot == 0) {
                likeOrNot = 1;
                getLikeMsg();
            } else {
                likeOrNot = 0;
                getNotLikeMsg();
            }
        } else if (v.getId() == R.id.iv_share) {
            if (display != null) {
                // Sharing stops quietly if price, name or product id is still null. proPic is not
                // checked.
                if (proPrice == null || productName == null || proPrice == null || productId == null) {
                    return;
                } else {
                    display.goSharePoster(proPic, productName, proPrice, "pages/product/details", productId, "product", "");
                }
            }
        } else if (v.getId() == R.id.iv_back) {//商品内返回键
            onBackPressed();
        } else if (v.getId() == R.id.activity_product_details_heart_like1) {// 收藏   likeOrNot:0-未收藏，1-已收藏
            if (likeOrNot == 0) {
                likeOrNot = 1;
                getLikeMsg();
            } else {
                likeOrNot = 0;
                getNotLikeMsg();
            }
        } else if (v.getId() == R.id.iv_share1) {
            if (display != null) {
                if (proPrice == null || productName == null || proPrice == null || productId == null) {
                    return;
                } else {
                    display.goSharePoster(proPic, productName, proPrice, "pages/product/details", productId, "product", "");
                }
            }
        } else if (v.getId() == R.id.iv_back1) {//商品内返回键
            onBackPressed();
        } else if (v.getId() == R.id.ll_cart || v.getId() == R.id.ll_cart1) {// 点击购物车
            display.goShoppingCart();
        } else if (v.getId() == R.id.rl_guige) {// 选择规格
            // Status 1 with activityType "1" is a flash sale that has not started yet. Instead of
            // buying, the user is asked whether to pay the normal price.
            if (product_status == 1 && "1".equals(activityType)) {
                showDialog("秒杀活动暂未开始，是否原价购买？", "确定", "取消", false);
            } else {
                // Setting currentClickPosition before the call lets getBuyProductMsg and
                // addOrderMsg build their parameters for this button.
                currentClickPosition = 1;
                getBuyProductMsg(false, "");
            }
        } else if (v.getId() == R.id.ll_kefu) {
            // 不做处理
        } else if (v.getId() == R.id.rl_coupon) {// 优惠券
            // isCoupon is set to "1" before the coupon list opens, as the field comment states.
            isCoupon = "1";
            showDialogCouponList();
        } else if (v.getId() == R.id.rl_activity) {// 我的活动
            jump("我的活动", ServiceUrlManager.getServiceBaseUrl() + "/webapp/wapindex/#/active/" + productId, Boolean.valueOf(false), Boolean.valueOf(false));
        } else if (v.getId() == R.id.rl_game) {// 我的游戏
            jump("我的游戏", ServiceUrlManager.getServiceBaseUrl() + "/webapp/wapindex/#/game/" + productId, Boolean.valueOf(false), Boolean.valueOf(false));
        } else if (v.getId() == R.id.ll_goShop) {//点击店铺名字
            //如果是自己店铺跳转到首页
            if (Constant.StoreId.equals(supplier_id) || "0".equals(supplier_id)) {
                display.goStorePage();
            } else {
                ARouter.getInstance().build("/app/storedetailactivity")
                        .withString("supplier_id", supplier_id)
                        .navigation();
            }
        } else if (v.getId() == R.id.activity_product_details_third_lin_01) {

            // Store details open only once storeResult is loaded, and the same holds for calling
            // the store.
            if (storeResult != null) {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("SHOP_ID", storeResult.getStore_id());
                intent.putExtra("SHOP_NAME", storeResult.getName());
                intent.putExtra("SHOP_LOGO", storeResult.getLogo());
                startActivity(intent);
            }
        } else if (v.getId() == R.id.activity_product_details_third_lin_02) {//店铺  ——>>>电话
            callStore();
        } else if (v.getId() == R.id.ll_pj) {// 评价
            // The review list opens only when the review adapter already holds entries.
            if (Validators.isNotEmpty(productDetailsBottomViewPjAdapter.getData())){
                ARouter.getInstance().build("/app/productpjactivity")
                        .withString("productId",productId)
                        .withSerializable("comment_data",comment_data)
                        .navigation();
            }

        } else if (v.getId() == R.id.activity_product_details_third_lin_03) {
            // 联系我们
            Intent intent = new Intent(this, OrderDetailsXxmdActivity.class);
            intent.putExtra("STORE_ID", Constant.StoreId);
            startActivity(intent);
        } else if (v.getId() == R.id.product_details_bottom_view_pj_00 || v.getId() == R.id.product_details_bottom_view_pj_01 || v.getId() == R.id.product_details_bottom_view_pj_02 || v.getId() == R.id.product_details_bottom_view_pj_03 || v.getId() == R.id.product_details_bottom_view_pj_04) {
            // 评价筛选，不做处理
        } else if (v.getId() == R.id.activity_product_details_buyMyself_text) {// 立即购买
            if (product_status == 1 && "1".equals(activityType)) {
                showDialog("秒杀活动暂未开始，是否原价购买？", "确定", "取消", false);
            } else {
                currentClickPosition = 1;
                getBuyProductMsg(false, "");
            }
        } else if (v.getId() == R.id.activity_product_details_lookSbSend) {//看看有谁送
            currentClickPosition = 2;
            getBuyProductMsg(true, "");
        } else if (v.getId() == R.id.activity_product_details_send) {// 送朋友
            currentClickPosition = 3;
            getBuyProductMsg(true, "");
        } else if (v.getId() == R.id.activity_product_details_addShopCard) {//加入购物车
            currentClickPosition = 4;
            getBuyProductMsg(true, "");
        } else if (v.getId() == R.id.tv_yuyue || v.getId() == R.id.tv_yuyueTxt) {// 预约
            currentClickPosition = 5;
            getBuyProductMsg(true, "");
        } else if (v.getId() == R.id.activity_product_details_shopCard) {// 购物车
            display.goShoppingCart();
        } else if (v.getId() == R.id.ll_tuan1 && Validators.isNotEmpty(tuanAdapter.getData())) {//更多拼团
            getTuanList();
        }
    }

    /**
     * 拨打电话
     */

    private void callStore() {

        if (storeResult != null) {
            final MyDialog mDialog = new MyDialog(activity, R.style.MyDialog);
            mDialog.setTextTitle(getResString(R.string.dialog_wenxintishi));
            mDialog.setTextContent(getResString(R.string.dialog_shifoubodahaoma) + storeResult.getTel() + " ？");
            mDialog.setButtonContent(getResString(R.string.dialog_quxiao));
            mDialog.setButtonOk(getResString(R.string.dialog_boda));
            mDialog.setOnResultListener(new MyDialog.OnResultListener() {
                @Override
                public void Ok() {
                    // 拨打电话
                    mDialog.cancel();
                    // The dialog closes first. Only the call permission is requested here.
                    requestPermission(new String[]{Manifest.permission.CALL_PHONE});//申请权限
                }

                @Override
                public void Cancel() {
                    mDialog.dismiss();
                }
            });
            // The dialog cannot be dismissed by back or outside taps, so one of the two buttons
            // must be chosen.
            mDialog.setCancelable(false);
            mDialog.show();
        }


    }

    /**
     * 下单或加入购物车
     */
    public void addOrderMsg(final boolean isadd, final String skuId, final String num, final List<OpenGroupBuyingCustomFieldListVo> customFieldListVos) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("product_id", productId);
        params.addBodyParameter("quantity", num);
        params.addBodyParameter("sku_id", skuId);
        params.addBodyParameter("send_other", "0");
        // isadd picks between adding to the cart ("1") and ordering directly ("0").
        params.addBodyParameter("is_add_cart", isadd ? "1" : "0");
        // Reservations (position 5) add type 10 to the order request.
        if (currentClickPosition == 5) {
            params.addBodyParameter("type", "10");
        }
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ADD_ORDER_NEW, params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String strResult = responseInfo.result;
                if (strResult.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(strResult).getAsJsonObject();
                    if (object.has("err_code")) {
                        JsonElement errCode = object.get("err_code");
                        Log.e("ProductDetailsActivity", "购买" + errCode);
                        //显示加入购物车动画。
                        if (errCode.getAsString().equals("0")) {
                            // 刷新购物车数量
                            EventBusUtil.sendEvent("ShoppingCartActivity");
                            Animation animition = AnimationUtils.loadAnimation(getBaseContext(), R.anim.fade_in);
                            ll_cat_ok.setAnimation(animition);
                            ll_cat_ok.setVisibility(View.VISIBLE);
                            // The banner hides after about one second. The sleep runs off the UI
                            // thread so the screen stays responsive, and the hide goes back
                            // through runOnUiThread because views may only be changed there. If
                            // the sleep is interrupted, the banner hides at once.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    ProductDetailsActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
                                            ll_cat_ok.setAnimation(animation);
                                            ll_cat_ok.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            }).start();
                        } else if (errCode.getAsString().equals("30001")) {
                            // err_dom picks the reaction to 30001. "2" opens MainActivity on the
                            // store in err_msg, and "1" switches Constant.StoreId and repeats the
                            // order with the same arguments. Any other value only hides the
                            // dialog.
                            String loginResserr = object.get("err_dom").getAsString(); // 店铺
                            if (loginResserr.equals("2")) { //错误
                                Intent intent = new Intent(activity, MainActivity.class);
                                intent.putExtra("SHOP_ID", object.get("err_msg").getAsString());
                                startActivity(intent);
                            } else if (loginResserr.equals("1")) { //切换
                                Constant.StoreId = object.get("err_msg").getAsString();
                                addOrderMsg(isadd, skuId, num, customFieldListVos);
                            }
                        } else if (errCode.getAsString().equals("10000")) {
                            // 未登录
                            display.goLogin();
                            activity.finish();
                        } else {
                            ToastTools.showShort(object.get("err_msg").getAsString());
                        }
                    }
                }
                // The dialog closes for every successful response, including bodies without
                // err_code, which are otherwise ignored.
                hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Failures only close the dialog and show the user no message.
                hideProgressDialog();
            }
        });
    }

    /*
     *  购物车显示  是否显示红点
     */
    private void showShopCart() {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOW_SHOP_CART, params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String strResult = responseInfo.result;
                // Responses without err_code are ignored, and failures do nothing, so the cart
                // badge keeps its current state.
                if (strResult.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(strResult).getAsJsonObject();
                    // Gson's toString() gives the JSON text of err_code, so this matches a numeric
                    // 0 but not the string "0".
                    if (object.has("err_code") && object.get("err_code").toString().equals("0")) {
                        // 购物车有商品
                        if (object.has("err_msg")) {
                            try {
                                object.get("err_msg").toString().equals("1");
                            } catch (JsonSyntaxException e) {
                                Logs.i("TAB", "返回失败");
                            }
                        } else if (object.has("err_code") && object.get("err_code").toString().equals("30001")) { //切换
                            Constant.StoreId = object.get("err_msg").getAsString();
                            showShopCart();
                        }
                    } else {
                        Logs.i("TAB", "返回失败");
                    }
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

}
