/*
 * Turns navigation requests from one host Activity into screen changes, either from direct calls
 * with ids or from link URLs. Most methods first check Constant.isLogin and call goLogin instead
 * when it is false. Screens are opened in three ways: explicit Intents with extras, ARouter paths,
 * or an EventBusUtil event followed by starting MainActivity. Link URLs go through goH5, then
 * goActivity, then goUrl, then jumpParseUrl, which tests substrings in a fixed order and cuts
 * query values out with paramEnd. goLiveWatch and goApplyReturn1 cast the host to BABaseActivity
 * for a progress dialog, so they need a host of that type.
 */
package com.zalravia.customer.controller;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.activity.AllOrderActivity1;
import com.zalravia.customer.activity.AllOrderApplyReturnActivity;
import com.zalravia.customer.activity.AllOrderPlActivity1;
import com.zalravia.customer.activity.BarginActivity;
import com.zalravia.customer.activity.BindingActivity;
import com.zalravia.customer.activity.CashWithDrawalActivity;
import com.zalravia.customer.activity.ChangeAddressActivity;
import com.zalravia.customer.activity.ClassifyActivity;
import com.zalravia.customer.activity.ClassifyDetailsActivity;
import com.zalravia.customer.activity.ClassifyDetailsScreenActivity;
import com.zalravia.customer.activity.CollectActivity;
import com.zalravia.customer.activity.CouponRecieveActivity;
import com.zalravia.customer.activity.CouponUserActivity;
import com.zalravia.customer.activity.LiveBookActivity;
import com.zalravia.customer.activity.LiveFinishActivity;
import com.zalravia.customer.activity.LiveManagerActivity;
import com.zalravia.customer.activity.LiveOpenInvitePayActivity;
import com.zalravia.customer.activity.LiveOpenInviteTeamActivity;
import com.zalravia.customer.activity.LiveOpenStoreActivity;
import com.zalravia.customer.activity.LiveVideoActivity;
import com.zalravia.customer.activity.LiveWatchActivity;
import com.zalravia.customer.activity.LoginActivity;
import com.zalravia.customer.activity.MainActivity;
import com.zalravia.customer.activity.MapViewActivity;
import com.zalravia.customer.activity.MyAccountActivity;
import com.zalravia.customer.activity.MyFansActivity;
import com.zalravia.customer.activity.MyMemberCardActivity;
import com.zalravia.customer.activity.NewEnjoyActivity;
import com.zalravia.customer.activity.OpenVIPActivity;
import com.zalravia.customer.activity.OrderDetailsActivity1;
import com.zalravia.customer.activity.OrderDetailsWlxxActivity;
import com.zalravia.customer.activity.OrderDetailsXxmdActivity;
import com.zalravia.customer.activity.OrderForGoodsActivity1;
import com.zalravia.customer.activity.OrderOrGoodsWlcxActivity;
import com.zalravia.customer.activity.OrderSHListActivity;
import com.zalravia.customer.activity.OrderSQSHActivity;
import com.zalravia.customer.activity.OrderSQSHDetailActivity;
import com.zalravia.customer.activity.PowerExplainActivity1;
import com.zalravia.customer.activity.PowerExplainActivity2;
import com.zalravia.customer.activity.PresaleActivity;
import com.zalravia.customer.activity.ProductDetailScwdActivity;
import com.zalravia.customer.activity.ProductDetailsActivity;
import com.zalravia.customer.activity.RegisterActivity;
import com.zalravia.customer.activity.SeckillActivity;
import com.zalravia.customer.activity.SelfCashRecordActivity;
import com.zalravia.customer.activity.SharePosterActivity;
import com.zalravia.customer.activity.ShopDetailArticleMoreActivity;
import com.zalravia.customer.activity.ShopDetailsActivity;
import com.zalravia.customer.activity.SlideMenuActivity;
import com.zalravia.customer.activity.SwitchAddressActivity;
import com.zalravia.customer.activity.TextActivity;
import com.zalravia.customer.activity.TuanDetailActivity;
import com.zalravia.customer.activity.TuanJoinActivity;
import com.zalravia.customer.activity.TuanListActivity;
import com.zalravia.customer.activity.UserSettingActivity;
import com.zalravia.customer.activity.WebViewActivity;
import com.zalravia.customer.activity.WholesaleListActivity;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.BaiduAddress;
import com.zalravia.customer.entity.ContentGoodsGroup01Vo;
import com.zalravia.customer.entity.LiveDetail;
import com.zalravia.customer.entity.LiveDraw;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.entity.UserAddressVo;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;

import java.io.Serializable;
import java.util.List;

/**
 * 界面跳转类
 * <p>
 */

public class Display {

    /**
     * The host for every action here: the Context for each Intent, the caller of startActivity,
     * startActivityForResult and setResult, and the Activity that goSharePoster, shareLive and
     * addressMapBack may finish. It is set once, in the constructor.
     */
    private Activity activity;

    /**
     * Any Activity is accepted here. goLiveWatch and goApplyReturn1 cast it to BABaseActivity, so
     * calling either with another Activity type throws ClassCastException.
     */
    public Display(Activity activity) {
        this.activity = activity;
    }

    /**
     * Passes both values unchanged to jumpParseUrl, so that method's empty-URL check and login
     * gate apply to this call too.
     */
    public void goUrl(String url, String title) {
        jumpParseUrl(url, title);
    }

    /**
     * With a usable id, the URL is used only to choose the screen type, and the id is passed on as
     * that screen's key. Example: url ".../seckill.php?x=1" with id "42" calls goSeckill("42").
     * url must be non-null once id is set, because contains is called on it.
     */
    public void goActivity(String url, String id, String title) {
        // An id of "0" counts the same as no id. In both cases the whole URL is parsed by
        // jumpParseUrl instead.
        if (id == null || id.equals("0")) {
            goUrl(url, title);
            return;
        }
        // The markers are tested top to bottom and the first match wins. A URL that contains both
        // "/groupbuy/" and "presale.php" therefore opens the group-buy screen.
        if (url.contains("/groupbuy/")) {
            goTuan(id);
        } else if (url.contains("presale.php")) {
            goPresale(id);
        } else if (url.contains("seckill.php")) {
            goSeckill(id);
        } else if (url.contains("bargain.php")) {
            goBargin(id);
        } else if (url.contains("wap/page.php?")) {
            goWebPage(id);
        } else {
            goUrl(url, title);
        }
    }

    /**
     * 开始H5的各个模块
     *
     * @param type
     */
    public void goH5(String url, String id, String title, String type) {
        // type selects the route. Null, empty or unknown values fall through to goActivity. Only
        // "webview" and "special_performance" bypass URL matching.
        if (Validators.isNotEmpty(type)) {
            if ("webview".equals(type)) {
                // ARouter is used here with no Constant.isLogin check. The URL opens in the routed
                // web screen even when no user is logged in.
                ARouter.getInstance().build("/app/webviewactivity1")
                        .withString("URL", url)
                        .withString("TITLE", title)
                        .navigation();
            } else if ("special_performance".equals(type)) {
                // This route ignores url, id and title, and opens the routed list screen without
                // extras.
                ARouter.getInstance().build("/app/tuanseckilllistactivity").navigation();
            } else {
                goActivity(url, id, title);
            }
        } else {
            goActivity(url, id, title);
        }
    }

    /**
     * 跳转到开通直播间间页面
     */
    public void goLiveOpenStore() {
        // This is the login gate repeated by most methods below. When Constant.isLogin is false,
        // goLogin runs in place of the target screen, and that screen's extras are never built.
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, LiveOpenStoreActivity.class);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到开通直播间间页面
     */
    public void goOpenLiveTeam() {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, LiveOpenInviteTeamActivity.class);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到开通直播间间页面
     */
    public void goOpenLivePay() {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, LiveOpenInvitePayActivity.class);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到佣金提现记录
     */
    public void goCashRecord() {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, SelfCashRecordActivity.class);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到设置页面
     */
    public void goUserSetting() {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, UserSettingActivity.class);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转直播间详情
     *
     * @param liveId
     * @param videoUrl
     * @param anchorId
     * @param subscribe
     */
    public void goLiveVideo(String liveId, String videoUrl, String anchorId, int subscribe) {
        // The four values go into named extras, and subscribe is sent as an int. The receiving
        // screen has to read these exact key strings, including the "subscirbe" spelling.
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, LiveVideoActivity.class);
            intent.putExtra("live_id", liveId);
            intent.putExtra("video_url", videoUrl);
            intent.putExtra("anchor_id", anchorId);
            intent.putExtra("subscirbe", subscribe);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到直播管理页面
     */
    public void goLiveList() {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, LiveManagerActivity.class);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 直播结束页面
     */
    public void goLiveFinish(String liveId) {
        // Only live_id is sent. The same key name is used by goLiveBook, goLive and goLiveVideo.
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, LiveFinishActivity.class);
            intent.putExtra("live_id", liveId);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 预约页面
     */
    public void goLiveBook(String liveId) {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, LiveBookActivity.class);
            intent.putExtra("live_id", liveId);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }


    /**
     * 判断
     * 跳转到直播间间页面
     *
     * @param live_id
     */
    public void goLiveWatch(final String live_id, final String cover_img) {
        ((BABaseActivity) activity).showProgressDialog();
        // The progress dialog is shown before the request, and each callback path hides it again.
        // This method has no login check of its own; goLive applies one once the detail arrives.
        new LiveController().getLiveDetail(live_id, new IServiece.ILiveDetail() {
            // On failure, only the dialog is hidden. No message is shown and no screen opens.
            @Override
            public void onFailure(String msg) {
                ((BABaseActivity) activity).hideProgressDialog();
            }

            // The product and draw lists are ignored here; only the two invitation-code flags from
            // liveDetail decide the route.
            @Override
            public void onSuccess(LiveDetail liveDetail, List<ProductListBean> teachProducts, List<ProductListBean> seckillProducts, List<LiveDraw> draws) {
                try {
                    // The flags are compared with the string "1". If a code is required but not
                    // verified, the user is routed to the code-entry path instead of the room.
                    if (liveDetail.getHas_invitation_code().equals("1")) {
                        if (liveDetail.getCode_verifyed().equals("1")) {
                            goLive(live_id, cover_img);
                        } else {
                            // Both live_id and cover_img are forwarded so that the code screen can
                            // carry them on into the room.
                            ARouter.getInstance().build("/app/livecodeactivity")
                                    .withString("live_id", live_id)
                                    .withString("cover_img", cover_img).navigation();
                        }
                    } else {
                        goLive(live_id, cover_img);
                    }
                } catch (Exception exception) {
                    // If either getter returns null, the equals call throws, and this catch opens
                    // the room directly. Any other exception in the checks does the same.
                    goLive(live_id, cover_img);
                } finally {
                    ((BABaseActivity) activity).hideProgressDialog();
                }
            }
        });
    }

    /**
     * 跳转到直播间间页面
     *
     * @param live_id
     */
    public void goLive(String live_id, String cover_img) {
        // Starts the watch screen with the room id and cover image. It is reached from
        // goLiveWatch, or called directly to skip the invitation-code check.
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, LiveWatchActivity.class);
            intent.putExtra("live_id", live_id);
            intent.putExtra("cover_img", cover_img);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到分页菜单页面
     *
     * @param groupType
     * @param titleStyle
     * @param btnType
     * @param btnText
     * @param goodsGroupList
     */
    public void goSlideMenu(String groupType, int titleStyle, int btnType, String btnText, List<ContentGoodsGroup01Vo> goodsGroupList) {
        // goodsGroupList is cast to Serializable to pick the Serializable putExtra overload. The
        // concrete List passed in must implement Serializable, such as ArrayList, or the cast
        // throws.
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, SlideMenuActivity.class);
            intent.putExtra("group_type", groupType);
            intent.putExtra("title_style", titleStyle);
            intent.putExtra("btn_type", btnType);
            intent.putExtra("btn_text", btnText);
            intent.putExtra("goods_group_list", (Serializable) goodsGroupList);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到更新收货地址
     *
     * @param userAddressVo
     */
    public void editAddress(UserAddressVo userAddressVo, boolean dingweiOnly) {
        // Opened for a result with request code 1, so the host's onActivityResult receives the
        // outcome. It differs from addAddress only in also sending the existing UserAddressVo.
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, ChangeAddressActivity.class);
            intent.putExtra("UserAddressVo", userAddressVo);
            intent.putExtra("dingwei_only", dingweiOnly);
            activity.startActivityForResult(intent, 1);
        } else {
            goLogin();
        }

    }

    /**
     * 跳转到添加收货地址
     */
    public void addAddress(boolean dingweiOnly) {
        // Same screen and request code 1 as editAddress, but without a UserAddressVo extra.
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, ChangeAddressActivity.class);
            intent.putExtra("dingwei_only", dingweiOnly);
            activity.startActivityForResult(intent, 1);
        } else {
            goLogin();
        }
    }

    //跳转后返回地址
    public void addressMapBack(BaiduAddress.ResultsBean baiduResult) {
        // The Intent's target class plays no part in setResult; only its extras reach the caller.
        // The Baidu result is returned under key "UserAddressVo" with result code 2.
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, ChangeAddressActivity.class);
            intent.putExtra("UserAddressVo", baiduResult);
            activity.setResult(2, intent);
        } else {
            goLogin();
        }
        // finish runs in both branches. When no user is logged in, the login screen starts and
        // this screen still closes without setting a result.
        activity.finish();
    }

    /**
     * 跳转到地图选址
     *
     * @param userAddressVo
     */
    public void goMap(UserAddressVo userAddressVo) {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, MapViewActivity.class);
            intent.putExtra("UserAddressVo", userAddressVo);
            // The request code is Constant.RESULT_OK, so the host's onActivityResult must compare
            // requestCode with that same constant.
            activity.startActivityForResult(intent, Constant.RESULT_OK);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到二级分类详情
     */
    public void goClassifyDetails(String GET_ID, String GET_KEY) {
        // Opens the category listing with an id and a key. goProlist() opens the same screen with
        // no extras, and goProlist(String) sends only KEYWORD.
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, ClassifyDetailsActivity.class);
            intent.putExtra("GET_ID", GET_ID);
            intent.putExtra("GET_KEY", GET_KEY);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到全部商品
     */
    public void goProlist() {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, ClassifyDetailsActivity.class);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到筛选页面
     */
    public void goClassifyDetailScreen(String ID, String CHOOSE_STR) {
        // Opened for a result with request code 1, and the current choice is passed in CHOOSE_STR,
        // so that the host can read back the new filter.
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, ClassifyDetailsScreenActivity.class);
            intent.putExtra("ID", ID);
            intent.putExtra("CHOOSE_STR", CHOOSE_STR);
            activity.startActivityForResult(intent, 1);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到文章更多
     */
    public void goArticleMore() {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, ShopDetailArticleMoreActivity.class);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 商城首页跳转到我的收藏
     */
    public void goMyCollect() {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, ProductDetailScwdActivity.class);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到收藏
     *
     * @param isSelect
     */
    public void goCollect(boolean isSelect) {
        // Opened for a result with request code 0. isSelect is forwarded to the collection screen.
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, CollectActivity.class);
            intent.putExtra("isSelect", isSelect);
            activity.startActivityForResult(intent, 0);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到线下门店
     */
    public void goPhysicalStore() {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, OrderDetailsXxmdActivity.class);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到我的账户
     */
    public void goMyAccount() {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, MyAccountActivity.class);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到线上批发
     */
    public void goWholesale(String wholesale_store_id) {
        // The extra key comes from a constant on the target screen, which keeps sender and reader
        // on one name. The same applies to presale, bargain, seckill and tuan.
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, WholesaleListActivity.class);
            intent.putExtra(WholesaleListActivity.wholesale_store_id_TAG, wholesale_store_id);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到物流信息
     */
    public void goLogisticMsg(String TYPE, String EXPRESS_NO, String mobile) {
        // Sends TYPE, EXPRESS_NO and mobile as Strings. goOrderWlxx opens a different tracking
        // screen with the number under "ID" and an int under "TYPE".
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, OrderOrGoodsWlcxActivity.class);
            intent.putExtra("TYPE", TYPE);
            intent.putExtra("EXPRESS_NO", EXPRESS_NO);
            intent.putExtra("mobile", mobile);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }


    /**
     * Asks the server first and opens the return form only if the server allows it. The form then
     * receives the same order_no and pigcms_id that were sent.
     */
    public void goApplyReturn1(String order_no_txt, String pigcms_id) {
        if (Constant.isLogin) {
            RequestParams params = APPRestClient.getRequestParams();
            params.addBodyParameter("order_no", order_no_txt);
            params.addBodyParameter("pigcms_id", pigcms_id);
            // The POST to ServiceUrlManager.ALL_ORDER_SQTH is asynchronous. onStart shows the
            // dialog, and both onSuccess and onFailure hide it before anything else.
            new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ALL_ORDER_SQTH, params, new RequestCallBack<String>() {

                @Override
                public void onStart() {
                    ((BABaseActivity) activity).showProgressDialog();
                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {

                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ((BABaseActivity) activity).hideProgressDialog();
                    // The body must be a JSON object. Other content throws here, after the dialog
                    // has already been hidden.
                    JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                    Log.e("申请退货", "onSuccess: " + jsonObject.toString());
                    if (jsonObject.has("err_code")) {
                        // getAsString turns a JSON number 0 into "0", so err_code 0 and "0" both
                        // count as success.
                        if (jsonObject.get("err_code").getAsString().equals("0")) {
                            Intent intent = new Intent(activity, AllOrderApplyReturnActivity.class);
                            intent.putExtra("ORDER_NO", order_no_txt);
                            intent.putExtra("PIGCMS_ID", pigcms_id);
                            activity.startActivity(intent);
                        } else {
                            // Any other err_code shows the server's err_msg. A body without
                            // err_code has its raw text shown at 566.
                            ToastTools.showShort(jsonObject.get("err_msg").getAsString());
                        }
                    } else {
                        ToastTools.showShort(responseInfo.result);
                    }
                }


                @Override
                public void onFailure(HttpException e, String s) {
                    ((BABaseActivity) activity).hideProgressDialog();
                    ToastTools.showShort(e);
                }
            });

        } else {
            goLogin();
        }
    }

    /**
     * 申请退货
     */
    public void goApplyReturn(String order_no_txt, String pigcms_id) {
        // Opens the after-sale request form directly, with no server check, unlike goApplyReturn1.
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, OrderSQSHActivity.class);
            intent.putExtra("ORDER_NO", order_no_txt);
            intent.putExtra("PIGCMS_ID", pigcms_id);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 查看退货详情
     */
    public void lookReturn(String RETURN_ID) {
        // RETURN_ID selects which return record the detail screen loads.
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, OrderSQSHDetailActivity.class);
            intent.putExtra("RETURN_ID", RETURN_ID);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到二级分类详情
     */
    public void goProlist(String KEYWORD) {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, ClassifyDetailsActivity.class);
            intent.putExtra("KEYWORD", KEYWORD);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到商品支付页面
     * ORDER_NO
     */
    public void goOrderPay(String ORDER_NO) {
        // ORDER_NO is sent as given. jumpParseUrl passes an empty string when a pay.php link has
        // no "?id=".
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, OrderForGoodsActivity1.class);
            intent.putExtra("ORDER_NO", ORDER_NO);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到预售页面
     */
    public void goPresale(String presaleId) {
        // Reached directly or from goActivity when the URL contains "presale.php". The id travels
        // under PresaleActivity.presaleId_TAG.
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, PresaleActivity.class);
            intent.putExtra(PresaleActivity.presaleId_TAG, presaleId);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到砍单页面
     */
    public void goBargin(String barginId) {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, BarginActivity.class);
            intent.putExtra(BarginActivity.barginId_TAG, barginId);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到秒杀页面
     */
    public void goSeckill(String skillId) {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, SeckillActivity.class);
            intent.putExtra(SeckillActivity.skillId_TAG, skillId);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    //跳转到去参团页面
    public void goTuanJoin(String tuanId, String teamId, String itemId) {
        // All three ids travel under TuanJoinActivity key constants, one for the group-buy, one
        // for the team and one for the item.
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, TuanJoinActivity.class);
            intent.putExtra(TuanJoinActivity.tuanId_TAG, tuanId);
            intent.putExtra(TuanJoinActivity.teamId_TAG, teamId);
            intent.putExtra(TuanJoinActivity.itemId_TAG, itemId);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    //跳转到团购页面
    public void goTuan(String tuanId) {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, TuanDetailActivity.class);
            intent.putExtra(TuanDetailActivity.tuanId_TAG, tuanId);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到用户中心
     */
    public void goUserCenter() {
        if (Constant.isLogin) {
            // The event is posted before MainActivity starts. goHomePage checks login again, which
            // is already true here. goShoppingCart and goStorePage follow the same pattern with
            // their own event strings.
            EventBusUtil.sendEvent("ucenter.php");
            goHomePage();
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到主页
     */
    public void goHomePage() {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 进入邀请码填写
     */
    public void goInviteCode() {
        // Not gated on login, so it can be opened before a user is logged in.
        Intent intent = new Intent(activity, BindingActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 跳转到自定义页面
     */
    public void goWebPage(String pageId) {
        if (Constant.isLogin) {
            // page_id names the custom page to load. goActivity sends it here for "wap/page.php?"
            // links.
            Intent intent = new Intent(activity, ShopDetailsActivity.class);
            intent.putExtra("page_id", pageId);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }


    /**
     * 跳转到登录页面
     */
    public void goLogin() {
        Intent intent;
        // Constant.newLogin chooses between the register screen and the login screen.
        if (Constant.newLogin) {
            intent = new Intent(activity, RegisterActivity.class);
        } else {
            intent = new Intent(activity, LoginActivity.class);
        }
        // NEW_TASK with CLEAR_TASK removes the existing back stack, so Back cannot return to the
        // screen that was gated. Callers still run code after this returns; the share methods
        // finish the host next.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * 跳转到带有标题的文本文章详情
     */
    public void goTextActivity(String title, String text, String id) {
        if (Constant.isLogin) {
            // Title, text and id travel under TextActivity's key constants.
            Intent intent = new Intent(activity, TextActivity.class);
            intent.putExtra(TextActivity.TAG_TITLE, title);
            intent.putExtra(TextActivity.TAG_TEXT, text);
            intent.putExtra(TextActivity.TAG_ID, id);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到商品详情页面
     */
    public void goProDetail(String PRODUCT_ID, String PRODUCT_NAME, String live_id) {
        if (Constant.isLogin) {
            // PRODUCT_NAME is a display label. jumpParseUrl passes a fixed label and an empty
            // live_id.
            Intent intent = new Intent(activity, ProductDetailsActivity.class);
            intent.putExtra("PRODUCT_ID", PRODUCT_ID);
            intent.putExtra("PRODUCT_NAME", PRODUCT_NAME);
            intent.putExtra("live_id", live_id);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到全部分类
     */
    public void goClassify() {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, ClassifyActivity.class);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到分享海报页面
     */
    public void goSharePoster(String propic, String proname, String proprice, String path, String id, String shareType, String activity_type, String team_id) {
        if (Constant.isLogin) {
            // Sharing needs a second gate: without Constant.wxAuthed, a toast is shown and the
            // user stays on the current screen.
            if (Constant.wxAuthed) {
                Intent intent = new Intent(activity, SharePosterActivity.class);
                intent.putExtra(SharePosterActivity.propic_TAG, propic);
                intent.putExtra(SharePosterActivity.proname_TAG, proname);
                intent.putExtra(SharePosterActivity.proprice_TAG, proprice);
                intent.putExtra(SharePosterActivity.path_TAG, path);
                intent.putExtra(SharePosterActivity.id_TAG, id);
                intent.putExtra("shareType", shareType);
                intent.putExtra("activity_type", activity_type);
                intent.putExtra("team_id", team_id);
                activity.startActivity(intent);
            } else {
                ToastTools.showShort("请先至个人中心绑定微信后使用分享功能");
            }
        } else {
            // After starting login, the host is finished as well, unlike the gated methods that
            // only call goLogin.
            goLogin();
            activity.finish();
        }
    }

    /**
     * 跳转到分享海报页面
     */
    public void goShareStorePoster(String store_pic, String store_name, String propic, String proprice, String path, String id, String shareType, String activity_type) {
        if (Constant.isLogin) {
            if (Constant.wxAuthed) {
                // The store variant adds store_pic and store_name and sends no product name, on
                // the same SharePosterActivity.
                Intent intent = new Intent(activity, SharePosterActivity.class);
                intent.putExtra("store_pic", store_pic);
                intent.putExtra("store_name", store_name);
                intent.putExtra(SharePosterActivity.propic_TAG, propic);
                intent.putExtra(SharePosterActivity.proprice_TAG, proprice);
                intent.putExtra(SharePosterActivity.path_TAG, path);
                intent.putExtra(SharePosterActivity.id_TAG, id);
                intent.putExtra("shareType", shareType);
                intent.putExtra("activity_type", activity_type);
                activity.startActivity(intent);
            } else {
                ToastTools.showShort("请先至个人中心绑定微信后使用分享功能");
            }
        } else {
            goLogin();
            activity.finish();
        }
    }

    /**
     * 跳转到分享海报页面
     */
    public void goSharePoster(String propic, String proname, String proprice, String path, String id, String shareType, String activity_type) {
        if (Constant.isLogin) {
            if (Constant.wxAuthed) {
                // Same as the eight-argument goSharePoster, but without the team_id extra.
                Intent intent = new Intent(activity, SharePosterActivity.class);
                intent.putExtra(SharePosterActivity.propic_TAG, propic);
                intent.putExtra(SharePosterActivity.proname_TAG, proname);
                intent.putExtra(SharePosterActivity.proprice_TAG, proprice);
                intent.putExtra(SharePosterActivity.path_TAG, path);
                intent.putExtra(SharePosterActivity.id_TAG, id);
                intent.putExtra("shareType", shareType);
                intent.putExtra("activity_type", activity_type);
                activity.startActivity(intent);
            } else {
                ToastTools.showShort("请先至个人中心绑定微信后使用分享功能");
            }
        } else {
            goLogin();
            activity.finish();
        }
    }

    public void shareLive(String id) {
        if (Constant.isLogin) {
            if (Constant.wxAuthed) {
                // The path and shareType are fixed, activity_type is empty, and no image, name or
                // price extras are sent; only the live id varies.
                Intent intent = new Intent(activity, SharePosterActivity.class);
                intent.putExtra(SharePosterActivity.path_TAG, "pages/LIVEVIDEO/pages/liveVideo/liveVideoDetail");
                intent.putExtra(SharePosterActivity.id_TAG, id);
                intent.putExtra("shareType", "live");
                intent.putExtra("activity_type", "");
                activity.startActivity(intent);
            } else {
                ToastTools.showShort("请先至个人中心绑定微信后使用分享功能");
            }
        } else {
            goLogin();
            activity.finish();
        }
    }

    /**
     * 跳转到新客享新人专享
     */
    public void goNewEnjoy() {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, NewEnjoyActivity.class);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 特权跳转
     */
    public void goVIP() {
        if (Constant.isLogin) {
            Intent intent = new Intent();
            // Either condition picks PowerExplainActivity2. Example: is_gift 0 with storeType 2
            // still goes to PowerExplainActivity2, while is_gift 0 with storeType 1 goes to
            // PowerExplainActivity1.
            if (Constant.is_gift == 1 || Constant.storeType == 2) {
                intent.setClass(activity, PowerExplainActivity2.class);
            } else {
                intent.setClass(activity, PowerExplainActivity1.class);
            }
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 特权开通
     */
    public void goOpenVIP() {
        if (Constant.isLogin) {
            Intent intent = new Intent();
            // Same test as goVIP, but a match opens OpenVIPActivity; otherwise it falls back to
            // the same PowerExplainActivity1 as goVIP.
            if (Constant.is_gift == 1 || Constant.storeType == 2) {
                intent.setClass(activity, OpenVIPActivity.class);
            } else {
                intent.setClass(activity, PowerExplainActivity1.class);
            }
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到购物车页面
     */
    public void goShoppingCart() {
        if (Constant.isLogin) {
            EventBusUtil.sendEvent("shoppingCat/index");
            goHomePage();
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到商城首页
     */
    public void goStorePage() {
        if (Constant.isLogin) {
            EventBusUtil.sendEvent("gohome");
            goHomePage();
        } else {
            goLogin();
        }
    }

    /**
     * 跳到我的粉丝
     */
    public void goMyFans() {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, MyFansActivity.class);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳到订单详情
     */
    public void goOrderDetail(String ORDER_ID) {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, OrderDetailsActivity1.class);
            intent.putExtra("ORDER_ID", ORDER_ID);
            // Logs the id at error level before the screen starts.
            Log.e("订单详情", "goOrderDetail: " + ORDER_ID);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到全部订单页面
     */
    public void goOrder(int position) {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, AllOrderActivity1.class);
            // CURR_POSITION chooses the starting position in the order list. jumpParseUrl always
            // passes 0.
            intent.putExtra("CURR_POSITION", position);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到评价页面
     * ORDER_ID
     */
    public void goOrderPj(String ORDER_ID) {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, AllOrderPlActivity1.class);
            intent.putExtra("ORDER_ID", ORDER_ID);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到物流信息页面
     */
    public void goOrderWlxx(String EXPRESS_NO, int type) {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, OrderDetailsWlxxActivity.class);
            intent.putExtra("ID", EXPRESS_NO);
            intent.putExtra("TYPE", type);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转到团购列表
     */
    public void goTuanList() {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, TuanListActivity.class);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 跳转领取优惠券
     */
    public void goCoupon(String coupon_id) {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, CouponRecieveActivity.class);
            intent.putExtra("coupon_id", coupon_id);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 我的优惠券
     */
    public void goCouponUser() {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, CouponUserActivity.class);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 我的会员卡
     */
    public void goVipCard() {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, MyMemberCardActivity.class);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 地址切换
     */
    public void goReceiveGoodAddr() {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, SwitchAddressActivity.class);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 售后列表
     */
    public void goAfterSale() {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, OrderSHListActivity.class);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 提现
     */
    public void goCashSelf() {
        if (Constant.isLogin) {
            Intent intent = new Intent(activity, CashWithDrawalActivity.class);
            activity.startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * Not gated on login. Every caller in this class passes false for both flags.
     */
    public void jump(String title, String url, Boolean NEED_REMOVE_TITLE, Boolean NEED_REMOVE_TAIL) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("NEED_REMOVE_TITLE", NEED_REMOVE_TITLE);
        intent.putExtra("NEED_REMOVE_TAIL", NEED_REMOVE_TAIL);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        activity.startActivity(intent);
    }

    /**
     * 解析url，决定跳转页面
     *
     * @param url
     * @param title
     */
    public void jumpParseUrl(String url, String title) {
        // A null or empty URL gives a toast and stops before the login check, so it never leads to
        // the login screen.
        if (url == null || url.equals("")) {
            ToastTools.showShort("没有设置地址");
            return;
        }

        // Both indexes are -1 when the marker is missing. Only the good.php and
        // store_subject_type.php branches read them.
        int idIndex = url.indexOf("?id=");
        int storeIdIndex = url.indexOf("&store_id=");
        // These two variables are shared by the pay.php and store_subject_type.php branches.
        int idValueStart;
        String payId;

        Log.e("跳转链接11111", "jumpParseUrl: " + url);

        // The login gate covers all parsing: when no user is logged in, goLogin runs and the URL
        // is ignored.
        if (Constant.isLogin) {
            // Branches are tested top to bottom and the first match wins. Example:
            // "wap.php?c=product&a=index&id=7" takes this branch, not the later
            // "wap.php?c=product" one.
            if (url.contains("c=product&a=index")) {
                // The product id is the text between "&id=" and the next '&' or the end of the
                // URL, with +4 skipping "&id=".
                int idStart = url.indexOf("&id=") + 4;
                // If "&id=" is missing, indexOf gives -1, so idStart is 3 and the id becomes the
                // text from index 3 on.
                goProDetail(url.substring(idStart, paramEnd(url, idStart)),
                        "商品", "");
            } else if (url.contains("pay.php")) {
                // +4 skips the four characters of "?id=". For "pay.php?id=X...", idValueStart is the index
                // of the first character of X.
                idValueStart = url.indexOf("?id=") + 4;
                payId = "";
                if (url.contains("?id=")) {
                    // The order number runs from after "?id=" to the next '&' or the end of the
                    // URL. Without "?id=", an empty order number is passed on.
                    payId = url.substring(idValueStart, paramEnd(url, idValueStart));
                }
                goOrderPay(payId);
            } else if (url.contains("/goodsCategory")) {
                // Only an event is posted; unlike the ucenter and shopping-cart branches,
                // MainActivity is not started here.
                EventBusUtil.sendEvent("/goodsCategory");
            } else if (url.contains("/product/recommend")) {
                EventBusUtil.sendEvent("/product/recommend");
            } else if (url.contains("equity") || url.contains("membersDetails.php")) {
                goVIP();

            } else if (url.contains("store_coupon.php")) {
                // The query after the first '?' is split on '&'. The first parameter containing
                // "couponid" supplies the text after its first '='. Example:
                // "store_coupon.php?store_id=3&couponid=9" calls goCoupon("9").
                if (url.contains("couponid") && url.contains("?")) {
                    Log.e("优惠券000", "jumpParseUrl: " + url);
                    boolean isH5 = true;
                    String[] urlParts = url.split("[?]");
                    Log.e("优惠券111", "jumpParseUrl: " + urlParts[1]);
                    String[] queryParams = urlParts[1].split("&");
                    Log.e("优惠券222", "jumpParseUrl: " + queryParams[0]);
                    for (String para : queryParams) {
                        Log.e("优惠券", "para···: " + para);
                        if (para.contains("couponid")) {
                            String[] keyValue = para.split("=");
                            goCoupon(keyValue[1]);
                            isH5 = false;
                            break;
                        }
                    }
                    // If "couponid" appears only before the '?', no parameter matches, isH5 stays
                    // true, and the link opens in the web view.
                    if (isH5) {
                        jump(title, url, false, false);
                    }
                } else {
                    jump(title, url, false, false);
                }

            } else if (url.contains("c=live&a=live_list")) {
                // Posts the live-list event, then starts MainActivity.
                EventBusUtil.sendEvent("/liveVideo/liveVideoList");
                goHomePage();
            } else if (url.contains("/user/order_")) {
                // Any order-list link opens the order list at position 0, whatever order type the
                // URL names.
                goOrder(0);
            } else if (url.contains("shopProduct/")) {
                goProlist();
            } else if (url.contains("/shopList")) {
                goPhysicalStore();
            } else if (url.contains("new_user.php")) {
                goNewEnjoy();
            } else if (url.contains("ucenter.php") || url.contains("mymembershipCenter")) {
                goUserCenter();
            } else if (url.contains("shoppingCat/index")) {
                goShoppingCart();
            } else if (url.contains("home.php") || url.contains("wap.php?c=store")) {
                goStorePage();
            } else if (url.contains("good.php") || url.contains("wap.php?c=product")) {
                // Falls back to "&id=" when there is no "?id=". If both are missing, idIndex stays
                // -1 and reading starts at index 3.
                if (idIndex < 0) {
                    idIndex = url.indexOf("&id=");
                }
                if (url.contains("&store_id=")) {
                    // The product id runs from just after "?id=" (or "&id=") to the next '&' or
                    // the end of the URL, and the store id
                    // from after the 10-character "&store_id=" to the next '&' or the end. For
                    // "good.php?id=12&store_id=5": idIndex=8, storeIdIndex=14, productId="12", storeId starts at
                    // 24 and is "5".
                    String productId = url.substring(idIndex + 4, paramEnd(url, idIndex + 4));
                    String storeId = url.substring(storeIdIndex + 10, paramEnd(url, storeIdIndex + 10));
                    // Starts ProductDetailsActivity directly rather than through goProDetail, so
                    // STORE_ID is sent and no live_id is.
                    Intent intent = new Intent(activity, ProductDetailsActivity.class);
                    intent.putExtra("PRODUCT_ID", productId);
                    intent.putExtra("PRODUCT_NAME", "商品");
                    intent.putExtra("STORE_ID", storeId);
                    activity.startActivity(intent);
                } else {
                    // Here the id runs to the end of the URL and is not cut at '&'.
                    // "good.php?id=12" gives "12", but any later query text stays in the id.
                    String productId = url.substring(idIndex + 4, url.length());
                    Intent intent = new Intent(activity, ProductDetailsActivity.class);
                    intent.putExtra("PRODUCT_ID", productId);
                    intent.putExtra("PRODUCT_NAME", "商品");
                    activity.startActivity(intent);
                }
            } else if (url.contains("store_subject_type.php")) {
                idValueStart = idIndex + 4;
                payId = url.substring(idValueStart, url.length());
                // The URL itself is opened in WebViewActivity with the given title.
                jump(title, url, false, false);
            } else if (title.equals(url)) {
                jump(title, url, false, false);
            } else if (url.contains("javascript: void(0)")) {
                // 空链接不跳转
            } else if (url.contains("/comping_category.php")) {
                // This path uses the ARouter web screen, the same route as goH5's "webview" type,
                // instead of WebViewActivity.
                ARouter.getInstance().build("/app/webviewactivity1")
                        .withString("URL", url)
                        .withString("TITLE", title)
                        .navigation();
            } else {
                // Any URL matched by no marker above opens in WebViewActivity.
                jump(title, url, false, false);
            }
        } else {
            goLogin();
        }
    }

    /**
     * Where the query value starting at start ends: at the next '&' or the end of url.
     */
    public static int paramEnd(String url, int start) {
        // For "pay.php?id=88&t=1" with start 11, the next '&' is at 13, so the value is "88".
        // Without "&t=1", it ends at the length, 13.
        int end = url.indexOf("&", start);
        return end < 0 ? url.length() : end;
    }

}
