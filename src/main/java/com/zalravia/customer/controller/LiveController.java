/*
 * Sends the live-room requests to the backend and hands each reply to a listener. It covers room
 * lists, room details, products, coupons, lotteries, the wheel and red-packet draws, and posting
 * likes, bookings, follows and prize addresses. Most public methods build a parameter set from
 * APPRestClient.getRequestParams and send it asynchronously through the xUtils client; in
 * onSuccess they parse the reply as a JSON object and branch on its err_code. A success code gives
 * a parsed entity or string to an IServiece listener, and most other codes give err_msg to that
 * listener's failure method. Code 30001 replaces the shared Constant.StoreId with err_msg and, in
 * most methods, sends the same request again; codes 10000 and 20000, where handled, open a login
 * or register screen instead of calling the listener. getLiveInfo and getLiveDetail also copy the
 * loaded room into static fields that other code can read without a controller, and quitGroup goes
 * through the Tencent IM group manager instead of HTTP.
 */
package com.zalravia.customer.controller;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.zalravia.customer.activity.LoginActivity;
import com.zalravia.customer.activity.RegisterActivity;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.datepicker.DateFormatUtils;
import com.zalravia.customer.entity.LiveCoupon;
import com.zalravia.customer.entity.LiveCouponList;
import com.zalravia.customer.entity.LiveDetail;
import com.zalravia.customer.entity.LiveDraw;
import com.zalravia.customer.entity.LiveList;
import com.zalravia.customer.entity.LivePro;
import com.zalravia.customer.entity.LiveZhuanPan;
import com.zalravia.customer.entity.LoginConfig;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.entity.RecordBean;
import com.zalravia.customer.model.WinDetailsModel;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.GsonUtil;
import com.zalravia.customer.utils.StringTools;
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no instance fields of its own; manager and TAG come from BaseController. Each call
 * creates its own client and callback, so several requests can be in flight at once, and their
 * replies arrive in whatever order the server answers them.
 */
public class LiveController extends BaseController {

    //直播间状态
    public static int live_status = 0;

    /**
     * This field and the ones below are static, so every LiveController instance shares them; they
     * are filled from the last successful getLiveInfo or getLiveDetail reply. Each string field is
     * overwritten only when the new LiveDetail value is non-null. After a second room is loaded, a
     * field can therefore still hold the first room's value if the second room's reply leaves it
     * null. live_status and view_num are always overwritten.
     */
    public static String cover_img = "";

    //直播说明
    public static String live_description = "";

    //直播时间
    public static String live_time = "";

    //直播标题
    public static String live_title = "";

    //主播头像
    public static String anchor_icon = "";

    //主播名
    public static String anchor_name = "";

    //观看人数
    public static String view_num = "0";


    /**
     * 中奖地址提交
     */
    public void winLotteryAddr(String live_id, String id, String address_id, final IServiece.IString iString) {

        // Starts from the base parameters returned by APPRestClient.getRequestParams and adds the
        // prize fields. request_type is fixed at 1. store_id is read from Constant.StoreId when
        // the request is built, so a store id changed later by a 30001 reply only affects requests
        // built after that.
        final RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("live_id", live_id);
        params.addBodyParameter("id", id);
        params.addBodyParameter("address_id", address_id);
        params.addBodyParameter("request_type", "1");
        params.addBodyParameter("store_id", Constant.StoreId);

        APPRestClient httpClient = new APPRestClient();//进行xutil网络请求

        // The send is asynchronous: this method returns at once, and the listener is called later
        // from one of the callbacks below. For some error codes the listener is not called at all.
        httpClient.getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.winLotteryAddr, params, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        String result = response.result;
                        Log.e("中奖地址提交", result);
                        // A substring test runs before parsing: a reply that has no err_code text
                        // anywhere, such as a plain error page, goes whole to faied without being
                        // parsed. A reply that contains the text but is not a JSON object still
                        // reaches the parser, and parse or getAsJsonObject then throws.
                        if (result.contains("err_code")) {
                            JsonParser parser = new JsonParser();
                            JsonObject json = parser.parse(result).getAsJsonObject();

                            // err_code is compared as a string, so a JSON number 0 and a JSON
                            // string "0" both match case "0". A number written as 0.0 gives "0.0"
                            // and falls to default.
                            switch (json.get("err_code").getAsString()) {
                                case "0":
                                    if (json.has("err_msg")) {
                                        // toString returns the JSON text of err_msg, not its
                                        // string value. A string message such as ok reaches the
                                        // listener wrapped in quotes, and an object reaches it as
                                        // its full JSON, which the listener has to parse or strip.
                                        String bill_id = json.get("err_msg").toString();
                                        iString.success(bill_id);
                                    } else {
                                        iString.success("提交成功");
                                    }

                                    break;
                                case "10000":
                                case "20000":
                                    Intent intent;
                                    // Constant.newLogin chooses which of the two entry screens
                                    // opens. Neither listener method is called for these codes, so
                                    // a caller waiting for success or faied gets neither.
                                    if (Constant.newLogin) {
                                        intent = new Intent(MyApplication.getInstance(), RegisterActivity.class);
                                    } else {
                                        intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                                    }
                                    // The activity is started from the application context rather
                                    // than from an Activity, and Android allows that only with
                                    // FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP removes any screens above
                                    // an existing instance of the target, so the user lands
                                    // directly on it.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    MyApplication.getInstance().startActivity(intent);

                                    break;
                                case "30001": {// 没有设置门店id
                                    // Only the shared store id is replaced here. Unlike
                                    // signUpLottery, this method does not send the request again
                                    // and does not call the listener. getAsString needs err_msg to
                                    // be a JSON primitive.
                                    Constant.StoreId = json.get("err_msg").getAsString();
                                }
                                break;
                                default:
                                    // Every remaining code reports failure with the JSON text of
                                    // err_msg. If err_msg is missing, JsonObject.get returns null,
                                    // and calling toString on it throws instead of reaching the
                                    // listener.
                                    iString.faied(json.get("err_msg").toString());
                            }
                        } else {
                            iString.faied(result);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A network-level failure has no parsed reply, so the message xUtils
                        // supplies is passed straight through.
                        iString.faied(msg);
                    }

                });
    }


    /**
     * 参与报名抽奖
     */
    public void signUpLottery(String draw_id, final IServiece.IString iString) {

        // Only draw_id is added to the base parameters; unlike winLotteryAddr, this method adds no
        // store_id or request_type of its own.
        final RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("draw_id", draw_id);

        // The logged text joins the endpoint and draw_id by hand for reading in logcat; the real
        // request carries draw_id in the POST body, not in the URL.
        Log.e("报名抽奖活动", ServiceUrlManager.signUpLottery + "&draw_id=" + draw_id);

        APPRestClient httpClient = new APPRestClient();//进行xutil网络请求

        httpClient.getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.signUpLottery, params, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        String result = response.result;
                        Log.e("报名抽奖活动", result);
                        if (result.contains("err_code")) {
                            JsonParser parser = new JsonParser();
                            JsonObject json = parser.parse(result).getAsJsonObject();

                            switch (json.get("err_code").getAsString()) {
                                case "0":
                                    if (json.has("err_msg")) {
                                        // As in winLotteryAddr, the success value is the JSON text
                                        // of err_msg, so a plain string message arrives with its
                                        // quotes.
                                        String bill_id = json.get("err_msg").toString();
                                        iString.success(bill_id);
                                    } else {
                                        iString.success("报名成功");
                                    }

                                    break;
                                case "10000":
                                case "20000":
                                    Intent intent;
                                    if (Constant.newLogin) {
                                        intent = new Intent(MyApplication.getInstance(), RegisterActivity.class);
                                    } else {
                                        intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                                    }
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    MyApplication.getInstance().startActivity(intent);
                                    break;
                                case "30001": {// 没有设置门店id
                                    Constant.StoreId = json.get("err_msg").getAsString();
                                    // Retries with the new store id. The recursive call builds a
                                    // fresh parameter set and a fresh callback, so the listener
                                    // hears only from the reply of the last round. Each further
                                    // 30001 reply starts another round.
                                    signUpLottery(draw_id, iString);
                                }
                                break;
                                default:
                                    iString.faied(json.get("err_msg").toString());
                            }
                        } else {
                            iString.faied(result);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        iString.faied(msg);
                    }

                });
    }

    /**
     * 关注主播优惠券
     */
    public void getSubscribeCoupon(String live_id, IServiece.ISubscribeCoupon iSubscribeCoupon) {
        // live_id is the only added field. The listener parameter is not declared final but is
        // effectively final, which is what lets the anonymous callback capture it.
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("live_id", live_id);
        Log.e("关注主播优惠券", ServiceUrlManager.getSubscribeCoupon + "&live_id=" + live_id);
        APPRestClient httpClient = new APPRestClient();
        httpClient.getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.getSubscribeCoupon, params, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        Log.e("关注主播优惠券", result);
                        if (result.contains("err_code")) {
                            JsonParser parser = new JsonParser();
                            JsonObject json = parser.parse(result).getAsJsonObject();
                            switch (json.get("err_code").getAsString()) {
                                case "0":
                                    // On code 0, err_msg has to be a JSON object; getAsJsonObject
                                    // throws if the server sends it as a string or an array.
                                    JsonObject errMsg = json.get("err_msg").getAsJsonObject();

                                    //判断返回的list是否为对象
                                    if (errMsg.has("list")) {
                                        // Only an object-valued list counts as a configured follow
                                        // coupon. An array, even an empty one, or a JSON null
                                        // takes the else branch with a fixed failure text. If
                                        // err_msg has no list key at all, the break below is
                                        // reached and neither listener method runs.
                                        if (errMsg.get("list") instanceof JsonObject) {//返回的是一个对象
                                            // resolveEntity works on the whole reply, not on
                                            // errMsg, and only the first entry is passed on. If the
                                            // parsed list were empty, get(0) would throw.
                                            List<LiveCoupon> coupons = manager.resolveEntity(LiveCoupon.class, responseInfo.result, "");
                                            iSubscribeCoupon.onSuccess(coupons.get(0));
                                        } else {
                                            iSubscribeCoupon.onFailure("没有设置关注优惠券");
                                        }
                                    }
                                    break;
                                case "30001": {// 没有设置门店id
                                    Constant.StoreId = json.get("err_msg").getAsString();
                                    // Asks again with the same live_id, now that Constant.StoreId
                                    // holds the value from err_msg.
                                    getSubscribeCoupon(live_id, iSubscribeCoupon);
                                }
                                break;
                                default:
                                    // Unlike the parsed success path, failures carry the JSON text
                                    // of err_msg, so a string message keeps its quotes.
                                    iSubscribeCoupon.onFailure(json.get("err_msg").toString());
                            }
                        } else {
                            iSubscribeCoupon.onFailure(result);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        iSubscribeCoupon.onFailure(s);
                    }
                });
    }

    /**
     * 退出腾讯直播群
     */
    public void quitGroup(String group_id) {
        // The group left is the one held in Constant.group_id, and only when that value is
        // non-null. Both TIMCallBack methods are empty, so the caller learns of neither success
        // nor an error code from the IM service.
        if (Constant.group_id != null) {
            //退出群聊
            TIMGroupManager.getInstance().quitGroup(Constant.group_id, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess() {

                }
            });
        }
    }

    /**
     * 获取直播列表
     */
    public void getLiveList(int page, String group, String tag_id, final IServiece.ILiveList iLiveList) {
        APPRestClient httpClient = new APPRestClient();
        RequestParams params = APPRestClient.getRequestParams();
        // store_id is read when the request is built, so the retry below picks up the store id
        // stored from a 30001 reply.
        params.addBodyParameter("store_id", Constant.StoreId);
        // page is sent as its decimal text, e.g. 2 becomes "2"; keys carries the group argument
        // unchanged.
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("keys", group);
        // tagid is added only for a real tag: "-1", "0" and text that StringTools.isBlank treats
        // as blank all leave it out, so the server gets no tag filter. For example, tag_id "7"
        // adds tagid=7, while "0" adds nothing.
        if (!("-1".equals(tag_id) || "0".equals(tag_id) || StringTools.isBlank(tag_id))) {
            params.addBodyParameter("tagid", tag_id);
        }

        httpClient.getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.get_live_list, params, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        Log.e("获取直播列表", "获取直播列表:" + result);
                        // Replies without err_code are reported through onFailure.
                        if (result.contains("err_code")) {
                            JsonParser parser = new JsonParser();
                            JsonObject json = parser.parse(result).getAsJsonObject();
                            switch (json.get("err_code").getAsString()) {
                                case "0"://正常
                                    //将结果解析为对象列表
                                    List<LiveList> list = manager.resolveEntity(LiveList.class, responseInfo.result, "");
                                    // Only the first parsed element reaches the listener.
                                    // resolveEntity receives the whole reply text, not err_msg,
                                    // with an empty string as its third argument.
                                    iLiveList.onSuccess(list.get(0));
                                    break;
                                case "30001": {// 没有设置门店id
                                    Constant.StoreId = json.get("err_msg").getAsString();
                                    // Resends with the same page, group and tag, so the caller
                                    // still receives the page it asked for.
                                    getLiveList(page, group, tag_id, iLiveList);
                                }
                                break;
                                default:
                                    iLiveList.onFailure(json.get("err_msg").toString());
                                    break;
                            }
                        } else {
                            iLiveList.onFailure(result);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        iLiveList.onFailure(s);
                    }
                });
    }

    /**
     * 获取直播详情
     */
    public void getLiveInfo(String live_id, final IServiece.ILiveDetail iLiveDetail) {
        APPRestClient httpClient = new APPRestClient();
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("live_id", live_id);

        // The logged URL appends store_id and live_id only for logcat; the request itself posts
        // both in the body.
        Log.e("获取直get_live_info_url>>>", ServiceUrlManager.get_live_info + "&store_id=" + Constant.StoreId + "&live_id=" + live_id);

        httpClient.getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.get_live_info, params, new RequestCallBack<String>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        Log.e("获取直播info:", result);
                        if (result.contains("err_code")) {
                            JsonParser parser = new JsonParser();
                            JsonObject json = parser.parse(result).getAsJsonObject();
                            switch (json.get("err_code").getAsString()) {
                                case "0"://正常
                                    // err_msg holds the room object. The three lists below are
                                    // built from its teach_product, seckill_product and draw_info
                                    // keys, separately from the LiveDetail entity that is parsed
                                    // from the whole reply afterwards.
                                    JsonObject bean = json.get("err_msg").getAsJsonObject();
                                    List<ProductListBean> teachProducts = new ArrayList<>();
                                    List<ProductListBean> seckillProducts = new ArrayList<>();
                                    List<LiveDraw> draws = new ArrayList<>();
                                    //判断返回的是一个实体类还是数组
                                    if (bean.has("teach_product")) {
                                        // The server sends teach_product either as an array or as
                                        // a single object, and both shapes end up as a list. A
                                        // missing key, a JSON null or any other value leaves
                                        // teachProducts as an empty list rather than null, so
                                        // listeners can iterate without a null check.
                                        if (bean.get("teach_product") instanceof JsonArray) {
                                            //讲解商品
                                            teachProducts = GsonUtil.jsonToList(bean.get("teach_product").toString(), ProductListBean[].class);
                                        } else if (bean.get("teach_product") instanceof JsonObject) {
                                            // A single object is wrapped in a one-element list,
                                            // e.g. an object with one id field becomes a list
                                            // holding one ProductListBean, so listeners handle one
                                            // product and many products the same way.
                                            teachProducts.add(new Gson().fromJson(bean.get("teach_product").toString(), ProductListBean.class));
                                        }
                                    }
                                    //秒杀商品
                                    if (bean.has("seckill_product")) {
                                        // seckill_product follows the same array-or-object rule;
                                        // any other JSON type leaves seckillProducts as the empty
                                        // list created above.
                                        if (bean.get("seckill_product") instanceof JsonArray) {
                                            Log.e(TAG, "onSuccess: " + "------" + "teach_product" + "  " + "JsonArray");
                                            seckillProducts = GsonUtil.jsonToList(bean.get("seckill_product").toString(), ProductListBean[].class);
                                        } else if (bean.get("seckill_product") instanceof JsonObject) {
                                            Log.e(TAG, "onSuccess: " + "------" + "teach_product" + "  " + " instanceof JsonObject");
                                            seckillProducts.add(new Gson().fromJson(bean.get("seckill_product").toString(), ProductListBean.class));
                                        }
                                    }
                                    //抽奖信息
                                    if (bean.has("draw_info")) {
                                        // draw_info uses the same rule with LiveDraw as the
                                        // element type, so a room with one draw and a room with
                                        // several both give the listener a list.
                                        if (bean.get("draw_info") instanceof JsonArray) {
                                            Log.e(TAG, "onSuccess: " + "------" + "draw_info" + "  " + "JsonArray");
                                            draws = GsonUtil.jsonToList(bean.get("draw_info").toString(), LiveDraw[].class);
                                        } else if (bean.get("draw_info") instanceof JsonObject) {
                                            Log.e(TAG, "onSuccess: " + "------" + "draw_info" + "  " + " instanceof JsonObject");
                                            draws.add(new Gson().fromJson(bean.get("draw_info").toString(), LiveDraw.class));
                                        }
                                    }


                                    //将结果解析为对象列表
                                    List<LiveDetail> list = manager.resolveEntity(LiveDetail.class, responseInfo.result, "");
                                    //解析直播详情数据
                                    iLiveDetail.onSuccess(list.get(0), teachProducts, seckillProducts, draws);
                                    // The listener has already been called before the static
                                    // fields are updated. Code that the listener runs
                                    // synchronously therefore still sees the previous room's
                                    // values in LiveController's statics.
                                    if (list.get(0) != null) {
                                        LiveDetail detail = list.get(0);
                                        // live_status is always overwritten, while each text field
                                        // below changes only when the new value is non-null.
                                        LiveController.live_status = detail.getStatus();
                                        if (detail.getCover_img() != null) {
                                            LiveController.cover_img = detail.getCover_img();
                                        }
                                        if (detail.getDescription() != null) {
                                            LiveController.live_description = detail.getDescription();
                                        }
                                        if (detail.getStart_time() != null) {
                                            LiveController.live_time = detail.getStart_time();
                                            Log.e(TAG, "开播时间: " + LiveController.live_time);
                                            // A start time with no colon is taken as a plain
                                            // number. Appending "000" multiplies it by 1000 before
                                            // formatting, e.g. "90" becomes 90000, which is passed
                                            // to DateFormatUtils.long2Str with true. A value that
                                            // already has a colon is kept as it is, and text that
                                            // is not digits makes Long.valueOf throw
                                            // NumberFormatException.
                                            if (!LiveController.live_time.contains(":")) {
                                                LiveController.live_time = DateFormatUtils.long2Str(Long.valueOf(LiveController.live_time + "000"), true);
                                            }
                                        }
                                        if (detail.getTitle() != null) {
                                            LiveController.live_title = detail.getTitle();
                                        }
                                        if (detail.getAvatar() != null) {
                                            LiveController.anchor_icon = detail.getAvatar();
                                        }
                                        if (detail.getNickname() != null) {
                                            LiveController.anchor_name = detail.getNickname();
                                        }
                                        // view_num is assigned without the null check the other
                                        // text fields have, so it takes whatever getView_num
                                        // returns.
                                        LiveController.view_num = detail.getView_num();
                                    }
                                    break;
                                case "30001": {// 没有设置门店id
                                    Constant.StoreId = json.get("err_msg").getAsString();
                                    // Asks again for the same room with the store id just stored;
                                    // the new callback repeats all of the parsing and the static
                                    // updates.
                                    getLiveInfo(live_id, iLiveDetail);
                                }
                                break;
                                default:
                                    // getLiveInfo has no case for 10000 or 20000, so those codes
                                    // end up here and go to onFailure, whereas getLiveDetail opens
                                    // the login screen for them.
                                    iLiveDetail.onFailure(json.get("err_msg").toString());
                                    break;
                            }
                        } else {
                            iLiveDetail.onFailure(responseInfo.result);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        iLiveDetail.onFailure(s);
                    }
                });
    }

    /**
     * 获取直播间数据
     */
    public void getLiveDetail(String live_id, final IServiece.ILiveDetail iLiveDetail) {
        // Same request shape and reply handling as getLiveInfo, but sent to get_live_detail. The
        // differences are that 10000 and 20000 open a login screen, and that the title is stored
        // before the start time.
        APPRestClient httpClient = new APPRestClient();
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("live_id", live_id);

        Log.e("获取直播详情url>>>", ServiceUrlManager.get_live_detail + "&store_id=" + Constant.StoreId + "&live_id=" + live_id);

        httpClient.getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.get_live_detail, params, new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        Log.e("获取直播详情:", result);
                        if (result.contains("err_code")) {
                            JsonParser parser = new JsonParser();
                            JsonObject json = parser.parse(result).getAsJsonObject();
                            switch (json.get("err_code").getAsString()) {
                                case "0"://正常
                                    // As in getLiveInfo, err_msg must be an object holding the
                                    // room, or getAsJsonObject throws before any list is built.
                                    JsonObject bean = json.get("err_msg").getAsJsonObject();
                                    List<ProductListBean> teachProducts = new ArrayList<>();
                                    List<ProductListBean> seckillProducts = new ArrayList<>();
                                    List<LiveDraw> draws = new ArrayList<>();
                                    //判断返回的是一个实体类还是数组
                                    if (bean.has("teach_product")) {
                                        if (bean.get("teach_product") instanceof JsonArray) {
                                            //讲解商品
                                            teachProducts = GsonUtil.jsonToList(bean.get("teach_product").toString(), ProductListBean[].class);
                                        } else if (bean.get("teach_product") instanceof JsonObject) {
                                            teachProducts.add(new Gson().fromJson(bean.get("teach_product").toString(), ProductListBean.class));
                                        }
                                    }
                                    //秒杀商品
                                    if (bean.has("seckill_product")) {
                                        if (bean.get("seckill_product") instanceof JsonArray) {
                                            Log.e(TAG, "onSuccess: " + "------" + "teach_product" + "  " + "JsonArray");
                                            seckillProducts = GsonUtil.jsonToList(bean.get("seckill_product").toString(), ProductListBean[].class);
                                        } else if (bean.get("seckill_product") instanceof JsonObject) {
                                            Log.e(TAG, "onSuccess: " + "------" + "teach_product" + "  " + " instanceof JsonObject");
                                            seckillProducts.add(new Gson().fromJson(bean.get("seckill_product").toString(), ProductListBean.class));
                                        }
                                    }
                                    //抽奖信息
                                    if (bean.has("draw_info")) {
                                        if (bean.get("draw_info") instanceof JsonArray) {
                                            Log.e(TAG, "onSuccess: " + "------" + "draw_info" + "  " + "JsonArray");
                                            draws = GsonUtil.jsonToList(bean.get("draw_info").toString(), LiveDraw[].class);
                                        } else if (bean.get("draw_info") instanceof JsonObject) {
                                            Log.e(TAG, "onSuccess: " + "------" + "draw_info" + "  " + " instanceof JsonObject");
                                            draws.add(new Gson().fromJson(bean.get("draw_info").toString(), LiveDraw.class));
                                        }
                                    }

                                    //将结果解析为对象列表
                                    List<LiveDetail> list = manager.resolveEntity(LiveDetail.class, responseInfo.result, "");
                                    //解析直播详情数据
                                    iLiveDetail.onSuccess(list.get(0), teachProducts, seckillProducts, draws);

                                    // This null check comes after onSuccess has already received
                                    // list.get(0), so a listener can be given a null detail while
                                    // the static fields keep their old values.
                                    if (list.get(0) != null) {
                                        LiveDetail detail = list.get(0);
                                        LiveController.live_status = detail.getStatus();
                                        if (detail.getCover_img() != null) {
                                            LiveController.cover_img = detail.getCover_img();
                                        }
                                        if (detail.getDescription() != null) {
                                            LiveController.live_description = detail.getDescription();
                                        }
                                        if (detail.getTitle() != null) {
                                            LiveController.live_title = detail.getTitle();
                                        }
                                        if (detail.getStart_time() != null) {
                                            LiveController.live_time = detail.getStart_time();
                                            Log.e(TAG, "开播时间: " + LiveController.live_time);
                                            // Same colon test and times-1000 conversion as in
                                            // getLiveInfo, e.g. "90" becomes 90000 before
                                            // formatting.
                                            if (!LiveController.live_time.contains(":")) {
                                                LiveController.live_time = DateFormatUtils.long2Str(Long.valueOf(LiveController.live_time + "000"), true);
                                            }
                                        }
                                        if (detail.getAvatar() != null) {
                                            LiveController.anchor_icon = detail.getAvatar();
                                        }
                                        if (detail.getNickname() != null) {
                                            LiveController.anchor_name = detail.getNickname();
                                        }
                                        LiveController.view_num = detail.getView_num();
                                    }
                                    break;
                                case "10000":
                                case "20000":
                                    // The screen opens from the application context without a
                                    // listener call, as in winLotteryAddr.
                                    Intent intent;
                                    if (Constant.newLogin) {
                                        intent = new Intent(MyApplication.getInstance(), RegisterActivity.class);
                                    } else {
                                        intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                                    }
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    MyApplication.getInstance().startActivity(intent);
                                    break;
                                case "30001": {// 没有设置门店id
                                    Constant.StoreId = json.get("err_msg").getAsString();
                                    // Retries for the same room with the store id from err_msg.
                                    getLiveDetail(live_id, iLiveDetail);
                                }
                                break;
                                default:
                                    iLiveDetail.onFailure(json.get("err_msg").toString());
                                    break;
                            }
                        } else {
                            iLiveDetail.onFailure(responseInfo.result);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        iLiveDetail.onFailure(s);
                    }

                    // The progress and start callbacks are empty, so no loading state reaches the
                    // listener.
                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onStart() {

                    }
                });
    }


    /**
     * 获取直播商品
     */
    public void getLivePro(String live_id, final IServiece.ILivePro iLivePro) {
        APPRestClient httpClient = new APPRestClient();
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("live_id", live_id);

        Log.e("获取直播商品 ", ServiceUrlManager.get_live_pro + "&store_id=" + Constant.StoreId + "&live_id=" + live_id);

        httpClient.getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.get_live_pro, params, new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        Log.e("获取直播商品:", result);
                        // There is no err_code substring test before parsing here. A reply that is
                        // not a JSON object makes the parser throw inside the callback instead of
                        // reaching onFailure, and a missing err_code makes json.get return null.
                        JsonParser parser = new JsonParser();
                        JsonObject json = parser.parse(result).getAsJsonObject();
                        switch (json.get("err_code").getAsString()) {
                            // Code 0 parses the whole reply into LivePro entities and passes only
                            // the first one to the listener.
                            case "0":
                                //将结果解析为对象列表
                                List<LivePro> list = manager.resolveEntity(LivePro.class, responseInfo.result, "");
                                //解析数据
                                iLivePro.onSuccess(list.get(0));
                                break;

                            case "30001": {// 没有设置门店id
                                Constant.StoreId = json.get("err_msg").getAsString();
                                // Resends for the same room after the store id has been replaced.
                                getLivePro(live_id, iLivePro);
                            }
                            break;

                            default:
                                // The failure text is the JSON text of err_msg, with quotes around
                                // a string message.
                                iLivePro.onFailure(json.get("err_msg").toString());
                                break;

                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        iLivePro.onFailure(s);
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    /**
     * 获取直播关联商品
     */
    public void getLiveLinkPro(String live_id, int page, final IServiece.ILivePro iLivePro) {
        APPRestClient httpClient = new APPRestClient();
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("live_id", live_id);
        // page is sent as decimal text, so each call fetches one page of linked products; the
        // result goes to the same ILivePro listener type that getLivePro uses.
        params.addBodyParameter("page", page + "");

        httpClient.getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.get_live_link_pro, params, new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        Log.e("获取直播关联商品:", result);
                        if (result.contains("err_code")) {
                            JsonParser parser = new JsonParser();
                            JsonObject json = parser.parse(result).getAsJsonObject();
                            switch (json.get("err_code").getAsString()) {
                                case "0":
                                    //将结果解析为对象列表
                                    List<LivePro> list = manager.resolveEntity(LivePro.class, responseInfo.result, "");
                                    //解析数据
                                    iLivePro.onSuccess(list.get(0));
                                    break;

                                case "30001": {// 没有设置门店id
                                    Constant.StoreId = json.get("err_msg").getAsString();
                                    // The retry keeps the same live_id and page.
                                    getLiveLinkPro(live_id, page, iLivePro);
                                }
                                break;

                                default:
                                    // A missing err_msg is tolerated here: the JSON text of the
                                    // whole reply object goes to onFailure instead.
                                    if (json.has("err_msg")) {
                                        iLivePro.onFailure(json.get("err_msg").toString());
                                    } else {
                                        iLivePro.onFailure(json.toString());
                                    }

                                    break;
                            }
                        } else {
                            iLivePro.onFailure(result);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        iLivePro.onFailure(s);
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    /**
     * 获取主播指定直播间的优惠券列表
     */
    public void getLiveCoupon(String live_id, final IServiece.ILiveCoupon iLiveCoupon) {

        APPRestClient httpClient = new APPRestClient();
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        // Both fields are read when the request is built; store_id comes from Constant.StoreId.
        params.addBodyParameter("live_id", live_id);

        httpClient.getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.get_live_coupon_list, params, new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        Log.e("获取直播优惠券:", result);
                        // As in getLivePro, the reply is parsed without the substring test, so a
                        // reply that is not JSON throws instead of reaching onFailure.
                        JsonParser parser = new JsonParser();
                        JsonObject json = parser.parse(result).getAsJsonObject();

                        switch (json.get("err_code").getAsString()) {
                            // Code 0 parses the whole reply into LiveCouponList entities and
                            // delivers the first one, which carries the room's coupon list.
                            case "0":
                                //将结果解析为对象列表
                                List<LiveCouponList> list = manager.resolveEntity(LiveCouponList.class, responseInfo.result, "");
                                //解析数据
                                iLiveCoupon.onSuccess(list.get(0));
                                break;

                            case "30001": {// 没有设置门店id
                                Constant.StoreId = json.get("err_msg").getAsString();
                                // Resends for the same room with the new store id.
                                getLiveCoupon(live_id, iLiveCoupon);
                            }
                            break;

                            default:
                                iLiveCoupon.onFailure(json.get("err_msg").toString());
                                break;
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        iLiveCoupon.onFailure(s);
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    /**
     * 直播间点赞
     */
    public void setLike(String live_id) {
        // The like is sent without waiting for a result: there is no listener parameter, so the
        // caller learns nothing about the outcome.
        final RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("live_id", live_id);
        APPRestClient httpClient = new APPRestClient();//进行xutil网络请求
        httpClient.getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.set_live_like, params, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        String result = response.result;
                        Log.e("直播点赞:", result);
                        JsonParser parser = new JsonParser();
                        JsonObject json = parser.parse(result).getAsJsonObject();
                        // Only codes 0 and 30001 are handled, and neither does anything visible.
                        // The 30001 branch stores the new store id without sending the like again,
                        // and with no default branch every other code is ignored.
                        switch (json.get("err_code").getAsString()) {
                            case "0":
                                break;
                            case "30001": {// 没有设置门店id
                                Constant.StoreId = json.get("err_msg").getAsString();

                            }
                            break;
                        }
                    }

                    // Network failures are dropped without any report.
                    @Override
                    public void onFailure(HttpException error, String msg) {
                    }
                });
    }

    /**
     * 直播间领取优惠券
     */
    public void getCoupon(String coupons_id, String live_id, final IServiece.IReceiveCoupon iReceiveCoupon) {
        final RequestParams params = APPRestClient.getRequestParams();
        // The coupons_id argument is posted under the key coupon_id, together with the room it was
        // offered in.
        params.addBodyParameter("coupon_id", coupons_id);
        params.addBodyParameter("live_id", live_id);
        APPRestClient httpClient = new APPRestClient();
        httpClient.getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.SHOP_PERSONAL_CENTER_LQ_YHQ, params, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        // start is called on the listener when xUtils begins the request, and only
                        // if a listener was given.
                        if (iReceiveCoupon != null) {
                            iReceiveCoupon.start();
                        }
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {

                        // Parses before checking err_code. The has test below only guards the
                        // switch, so a reply that is not a JSON object still throws in
                        // getAsJsonObject.
                        JsonParser parser = new JsonParser();
                        JsonObject json = parser.parse(response.result).getAsJsonObject();
                        if (json.has("err_code")) {
                            switch (json.get("err_code").getAsString()) {
                                //0为成功，其余都失败
                                case "0":
                                    iReceiveCoupon.onSuccess();
                                    break;
                                case "30001": {// 没有设置门店id
                                    Constant.StoreId = json.get("err_msg").getAsString();
                                    // A 30001 reply stores the new store id and reports failure
                                    // with a fixed message instead of retrying; a later call
                                    // carries the updated id.
                                    iReceiveCoupon.error("领取失败");
                                }
                                break;
                                default:
                                    // This default branch uses getAsString, so a string err_msg
                                    // arrives without quotes; a non-primitive err_msg makes
                                    // getAsString throw.
                                    String err_msg = json.get("err_msg").getAsString();
                                    iReceiveCoupon.error(err_msg);
                                    break;
                            }
                        } else {
                            // A parsed reply with no err_code field is reported as an error
                            // carrying the whole object's JSON text.
                            iReceiveCoupon.error(json.toString());
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (iReceiveCoupon != null) {
                            // A null xUtils message is replaced with a fixed text, so error never
                            // receives null from this path.
                            if (msg != null) {
                                iReceiveCoupon.error(msg);
                            } else {
                                iReceiveCoupon.error("领取失败");
                            }
                        }

                    }
                });
    }

    /**
     * 预约直播
     */
    public void bookLive(String live_id, final IServiece.IString iString) {
        final RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("live_id", live_id);
        // cfrom is fixed at 1, and openid is read from Constant.openid when the request is built.
        params.addBodyParameter("cfrom", "1");
        params.addBodyParameter("openid", Constant.openid);

        APPRestClient httpClient = new APPRestClient();
        httpClient.getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.book_live, params, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        JsonParser parser = new JsonParser();
                        JsonObject json = parser.parse(responseInfo.result).getAsJsonObject();
                        if (json.has("err_code")) {
                            switch (json.get("err_code").getAsString()) {
                                //0为成功，其余都失败
                                case "0":
                                    // On success, the listener gets the string value of err_msg
                                    // when there is one, and a fixed confirmation text otherwise.
                                    String err_msg = "预约成功";
                                    if (json.has("err_msg")) {
                                        err_msg = json.get("err_msg").getAsString();
                                    }

                                    iString.success(err_msg);
                                    break;
                                case "10000":
                                case "20000":
                                    Intent intent;
                                    if (Constant.newLogin) {
                                        intent = new Intent(MyApplication.getInstance(), RegisterActivity.class);
                                    } else {
                                        intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                                    }
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    MyApplication.getInstance().startActivity(intent);
                                    break;

                                case "30001": {// 没有设置门店id
                                    Constant.StoreId = json.get("err_msg").getAsString();
                                    // Rebooks the same room with the store id from err_msg.
                                    bookLive(live_id, iString);
                                }
                                break;

                                default:
                                    // err_msg here reuses the variable declared under case 0. All
                                    // cases of a Java switch share one block scope, which is why
                                    // this assignment compiles without its own declaration.
                                    err_msg = json.get("err_msg").getAsString();

                                    iString.faied(err_msg);
                                    break;
                            }
                        } else {
                            // A reply without err_code still counts as failure; it uses err_msg
                            // when the server sends one and a fixed text otherwise.
                            String err_msg = "预约失败";
                            if (json.has("err_msg")) {
                                err_msg = json.get("err_msg").getAsString();
                            }
                            iString.faied(err_msg);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        iString.faied(s);
                    }
                });
    }

    /**
     * 主播关注、取关
     */
    public void subAnchor(String live_id, String anchor_id, int status, final IServiece.IString iString) {
        final RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("live_id", live_id);
        params.addBodyParameter("anchor_id", anchor_id);
        // status is posted as its decimal text, e.g. 1 becomes "1", next to the room and anchor
        // ids.
        params.addBodyParameter("status", status + "");

        Log.e("关注主播", ServiceUrlManager.subscribe_anchor + "&live_id=" + live_id + "&anchor_id=" + anchor_id + "&status=" + status);

        APPRestClient httpClient = new APPRestClient();
        httpClient.getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.subscribe_anchor, params, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e(TAG, "关注主播: " + responseInfo.result);
                        // The raw text is tested for err_code before parsing, so a reply without
                        // it goes whole to faied.
                        if (responseInfo.result.contains("err_code")) {
                            JsonParser parser = new JsonParser();
                            JsonObject json = parser.parse(responseInfo.result).getAsJsonObject();
                            switch (json.get("err_code").getAsString()) {
                                //0为成功，其余都失败
                                case "0":
                                    String err_msg = "操作成功";
                                    if (json.has("err_msg")) {
                                        err_msg = json.get("err_msg").getAsString();
                                    }

                                    // The listener is notified first. The FollowLiveFragment event
                                    // is sent only for code 0, so failures and retries post no
                                    // event.
                                    iString.success(err_msg);
                                    //发送消息，刷新关注按钮的状态
                                    EventBusUtil.sendEvent("FollowLiveFragment");
                                    break;

                                case "30001": {// 没有设置门店id
                                    Constant.StoreId = json.get("err_msg").getAsString();
                                    // The retry re-sends the same status, so the follow or
                                    // unfollow request is repeated with the new store id.
                                    subAnchor(live_id, anchor_id, status, iString);
                                }
                                break;

                                default:
                                    // getAsString gives the message without quotes; a reply with
                                    // no err_msg falls back to the full reply text.
                                    if (json.has("err_msg")) {
                                        err_msg = json.get("err_msg").getAsString();
                                        iString.faied(err_msg);
                                    } else {
                                        iString.faied(responseInfo.result);
                                    }
                                    break;
                            }
                        } else {
                            iString.faied(responseInfo.result);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        iString.faied(s);
                    }
                });
    }

    /**
     * 获取直播中弹出的商品列表
     */
    public void getPopGoodList(String live_id, final IServiece.ILivePro iLivePro) {
        APPRestClient httpClient = new APPRestClient();
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        // Both fields are read at build time, so a retry after 30001 uses the new
        // Constant.StoreId.
        params.addBodyParameter("live_id", live_id);

        httpClient.getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.get_pop_goods, params, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        super.onLoading(total, current, isUploading);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        JsonParser parser = new JsonParser();
                        // Parsed without the err_code substring test, as in getLivePro.
                        JsonObject json = parser.parse(result).getAsJsonObject();
                        switch (json.get("err_code").getAsString()) {
                            // The reply has the same shape as getLivePro's, so it is parsed into
                            // LivePro and the first element goes to the same listener type.
                            case "0":
                                //将结果解析为对象列表
                                List<LivePro> list = manager.resolveEntity(LivePro.class, responseInfo.result, "");
                                //解析数据
                                iLivePro.onSuccess(list.get(0));
                                break;

                            case "30001": {// 没有设置门店id
                                Constant.StoreId = json.get("err_msg").getAsString();
                                // Resends for the same room after the store id is replaced.
                                getPopGoodList(live_id, iLivePro);
                            }
                            break;

                            default:
                                iLivePro.onFailure(json.get("err_msg").toString());
                                break;
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        iLivePro.onFailure(s);
                    }
                });
    }

    /**
     * Posts draw_id and live_id with store_id and fixed request_from and request_type values.
     * Every callback is empty, so the reply, any error code and any network failure are all
     * discarded, and the caller gets no confirmation.
     */
    public void endDraw(String draw_id, String live_id) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("draw_id", draw_id);
        params.addBodyParameter("live_id", live_id);
        params.addBodyParameter("store_id", Constant.StoreId);
        // request_from is the text app and request_type is 1, the same pair that getDrawDetail and
        // getDrawList send.
        params.addBodyParameter("request_from", "app");
        params.addBodyParameter("request_type", "1");
        APPRestClient httpClient = new APPRestClient();
        httpClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.END_DRAW, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });

    }

    /**
     * Loads one page of winners for a draw. activity_id is posted under keyword, and the whole
     * reply is mapped by Gson straight into WinDetailsModel instead of going through manager.
     */
    public void getDrawDetail(int page, String activity_id, final IServiece.IGetDrawDetail iGetDrawDetail) {
        Log.e(TAG, "getGoodsByGroup: " + page);
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("request_from", "app");
        params.addBodyParameter("request_type", "1");
        params.addBodyParameter("keyword", activity_id);
        APPRestClient httpClient = new APPRestClient();
        httpClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.GET_GRAW_DETAIL, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e(TAG, "中奖详情:" + result);
                JsonParser parser = new JsonParser();
                JsonObject json = parser.parse(result).getAsJsonObject();
                switch (json.get("err_code").getAsString()) {
                    // Gson maps the entire reply, err_code included, onto WinDetailsModel; JSON
                    // fields that the model does not declare are ignored.
                    case "0"://正常
                        //将结果解析为对象
                        WinDetailsModel data = new Gson().fromJson(responseInfo.result, WinDetailsModel.class);
                        iGetDrawDetail.onSuccess(data);
                        break;
                    case "10000":
                    case "20000":
                        Intent intent;
                        if (Constant.newLogin) {
                            intent = new Intent(MyApplication.getInstance(), RegisterActivity.class);
                        } else {
                            intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The login screen opens from the application context and the listener is
                        // not called.
                        MyApplication.getInstance().startActivity(intent);
                        break;
                    case "30001": {// 没有设置门店id
                        // Only the store id is replaced: the page is not requested again and the
                        // listener is not called.
                        Constant.StoreId = json.get("err_msg").getAsString();
                    }
                    break;
                    default:
                        // The failure text is the JSON text of err_msg, so a string message keeps
                        // its quotes.
                        iGetDrawDetail.onFailure(json.get("err_msg").toString());
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                iGetDrawDetail.onFailure(s);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }
        });
    }

    public void anchorRecord(String anchor_id, String page, IServiece.IRecordList iRecordList) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("anchor_id", anchor_id);
        // page arrives as a String and is posted unchanged, so the caller chooses its format.
        params.addBodyParameter("page", page);
        APPRestClient httpClient = new APPRestClient();
        httpClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.anchor_record_list, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e("推荐商品", ":" + result);
                JsonParser parser = new JsonParser();
                JsonObject json = parser.parse(result).getAsJsonObject();
                switch (json.get("err_code").getAsString()) {
                    case "0"://正常
                        // RecordBean entities are parsed from the whole reply text, and only the
                        // first one is delivered.
                        List<RecordBean> list = manager.resolveEntity(RecordBean.class, result, "");
                        iRecordList.onSuccess(list.get(0));
                        break;
                    case "30001": {// 没有设置门店id
                        Constant.StoreId = json.get("err_msg").getAsString();
                        // The retry keeps the same anchor and page.
                        anchorRecord(anchor_id, page, iRecordList);
                    }
                    break;
                    default:
                        // When err_msg is missing, the whole reply object's JSON text is reported
                        // instead.
                        if (json.has("err_msg")) {
                            iRecordList.onFailure(json.get("err_msg").toString());
                        } else {
                            iRecordList.onFailure(json.toString());
                        }
                        break;
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                iRecordList.onFailure(msg);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

        });
    }

    public void check_invitation_code(String code, String live_id, final IServiece.ICheckCode iCheckCode) {

        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("code", code);
        // Concatenating with an empty string turns a null live_id into the text null instead of
        // passing a null value.
        params.addBodyParameter("live_id", live_id + "");
        APPRestClient httpClient = new APPRestClient();
        httpClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.check_invitation_code, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                JsonParser parser = new JsonParser();
                JsonObject json = parser.parse(result).getAsJsonObject();
                switch (json.get("err_code").getAsString()) {
                    case "0"://正常
                        // Success delivers the string value of err_msg, so err_msg must be a JSON
                        // primitive here; an object or an array makes getAsString throw.
                        iCheckCode.onSuccess((json.get("err_msg").getAsString()));
                        break;
                    case "10000":
                    case "20000":
                        Intent intent;
                        if (Constant.newLogin) {
                            intent = new Intent(MyApplication.getInstance(), RegisterActivity.class);
                        } else {
                            intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApplication.getInstance().startActivity(intent);
                        break;
                    case "30001": {// 没有设置门店id
                        // After the new store id is stored, the code is not checked again and the
                        // listener is not called.
                        Constant.StoreId = json.get("err_msg").getAsString();

                    }
                    break;
                    default:
                        // Other codes report the JSON text of err_msg, with quotes for a string.
                        iCheckCode.onFailure(json.get("err_msg").toString());
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                iCheckCode.onFailure(s);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }
        });

    }

    /**
     * 获取腾讯im配置
     */
    public void getTxImAppid(String live_id, final IServiece.ILoginConfig iLoginConfig) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("live_id", live_id);
        Log.e("获取优化后的im配置", ServiceUrlManager.getTxImAppid + "&live_id=" + live_id);
        APPRestClient httpClient = new APPRestClient();
        httpClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.getTxImAppid, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e("获取优化后的im配置", result);
                if (result.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject json = parser.parse(result).getAsJsonObject();
                    switch (json.get("err_code").getAsString()) {
                        case "0"://正常
                            // A code 0 reply without an err_msg key is reported as failure with a
                            // fixed text; with the key, the whole reply is parsed into
                            // LoginConfig.
                            if (json.has("err_msg")) {
                                List<LoginConfig> list = manager.resolveEntity(LoginConfig.class, responseInfo.result, "");
                                iLoginConfig.onSuccess(list.get(0));
                            } else {
                                iLoginConfig.onFailure("获取im配置失败");
                            }
                            break;
                        case "30001": {// 没有设置门店id
                            Constant.StoreId = json.get("err_msg").getAsString();
                            getTxImAppid(live_id, iLoginConfig);
                            // The break sits inside the braces, which ends the switch just as a
                            // break after them would. Without it, control would fall through into
                            // the 10000 and 20000 login branch.
                            break;
                        }
                        // These codes open the login or register screen and leave the listener
                        // uncalled.
                        case "10000":
                        case "20000":
                            Intent intent;
                            if (Constant.newLogin) {
                                intent = new Intent(MyApplication.getInstance(), RegisterActivity.class);
                            } else {
                                intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.getInstance().startActivity(intent);
                            break;
                        default:
                            iLoginConfig.onFailure(json.get("err_msg").toString());
                            break;
                    }
                } else {
                    iLoginConfig.onFailure(result);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                iLoginConfig.onFailure(s);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }
        });
    }

    /**
     * 获取直播间是否开始转盘
     */
    public void getSubscribeZhuanPan(String live_id, IServiece.ISubscribeZhuanPan iZhuanPan) {
        RequestParams params = APPRestClient.getRequestParams();
        // This endpoint is sent with GET and takes its parameters in the query string, so liveId
        // and time are added to the URL rather than posted.
        params.addQueryStringParameter("liveId", live_id);
        // time carries the current millisecond clock, so requests made in different milliseconds
        // have different URLs.
        params.addQueryStringParameter("time", System.currentTimeMillis() + "");
        Log.e("获取直播间是否开始转盘", ServiceUrlManager.getSubscribeZhuanPan + "&liveId=" + live_id);
        APPRestClient httpClient = new APPRestClient();
        httpClient.getHttpClient().send(HttpRequest.HttpMethod.GET, ServiceUrlManager.getSubscribeZhuanPan, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e("获取直播间是否开始转盘", result);
                if (result.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject json = parser.parse(result).getAsJsonObject();
                    switch (json.get("err_code").getAsString()) {
                        //200为成功
                        case "200":
                            // This service reports success as 200, not 0. data is passed on as its
                            // string value, and a reply with no data key counts as success with
                            // "0".
                            if (json.has("data")) {
                                String data = json.get("data").getAsString();
                                iZhuanPan.onSuccess(data);
                            } else {
                                iZhuanPan.onSuccess("0");
                            }
                            break;
                        case "30001": {// 没有设置门店id
                            // Although this service signals success with 200, it shares the 30001
                            // store-id retry with the other endpoints.
                            Constant.StoreId = json.get("err_msg").getAsString();
                            getSubscribeZhuanPan(live_id, iZhuanPan);
                            break;
                        }
                        default:
                            iZhuanPan.onFailure(json.get("err_msg").toString());
                            break;
                    }
                } else {
                    iZhuanPan.onFailure(result);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                iZhuanPan.onFailure(s);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }
        });
    }

    /**
     * 获取转盘详情
     */
    public void getZhuanPanDetail(String lotId, IServiece.IZhuanPanDetail iZhuanPan) {
        RequestParams params = APPRestClient.getRequestParams();
        // lotId is sent as lotteryId in the query string of a GET request.
        params.addQueryStringParameter("lotteryId", lotId);
        params.addQueryStringParameter("time", System.currentTimeMillis() + "");
        Log.e("获取转盘详情", ServiceUrlManager.getZhuanPan + "&lotteryId=" + lotId);
        APPRestClient httpClient = new APPRestClient();
        httpClient.getHttpClient().send(HttpRequest.HttpMethod.GET, ServiceUrlManager.getZhuanPan, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e("获取转盘详情:", result);
                JsonParser parser = new JsonParser();
                // Parsed without the err_code substring test, so a reply that is not JSON throws
                // here.
                JsonObject json = parser.parse(result).getAsJsonObject();
                switch (json.get("err_code").getAsString()) {
                    //200为成功
                    case "200":
                        //将结果解析为对象列表
                        List<LiveZhuanPan> msg = manager.resolveOtherEntity(LiveZhuanPan.class, responseInfo.result);
                        // resolveOtherEntity, not resolveEntity, is used for this reply style; the
                        // first parsed LiveZhuanPan goes to the listener.
                        iZhuanPan.onSuccess(msg.get(0));
                        break;
                    // This case has no braces, but it still breaks after the retry, so it cannot
                    // fall into default.
                    case "30001":
                        Constant.StoreId = json.get("err_msg").getAsString();
                        getZhuanPanDetail(lotId, iZhuanPan);
                        break;
                    default:
                        iZhuanPan.onFailure(json.get("err_msg").toString());
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                iZhuanPan.onFailure(s);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }
        });
    }

    /**
     * 开始抽奖
     * <p>
     * liveId	String	直播间ID
     * lotteryId	String	转盘抽奖ID
     */
    public void doZhuanPan(String liveId, String lotteryId, IServiece.IZhuanPanDetail iZhuanPan) {
        RequestParams params = APPRestClient.getRequestParams();
        // liveId and lotteryId go in the POST body while time goes in the query string, so a
        // single request carries both.
        params.addBodyParameter("liveId", liveId);
        params.addBodyParameter("lotteryId", lotteryId);
        params.addQueryStringParameter("time", System.currentTimeMillis() + "");
        Log.e("开始抽奖", ServiceUrlManager.doZhuanPan + "&liveId=" + liveId + "&lotteryId=" + lotteryId);
        APPRestClient httpClient = new APPRestClient();
        httpClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.doZhuanPan, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e("开始抽奖", result);
                if (result.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject json = parser.parse(result).getAsJsonObject();
                    switch (json.get("err_code").getAsString()) {
                        //200为成功
                        case "200":
                            //将结果解析为对象列表
                            List<LiveZhuanPan> msg = manager.resolveOtherEntity(LiveZhuanPan.class, responseInfo.result);
                            // The reply has the same shape as getZhuanPanDetail's, and the same
                            // IZhuanPanDetail listener type receives the parsed LiveZhuanPan.
                            iZhuanPan.onSuccess(msg.get(0));
                            break;
                        case "30001": {// 没有设置门店id
                            Constant.StoreId = json.get("err_msg").getAsString();
                            // The retry re-sends the same liveId and lotteryId, with a new time
                            // value.
                            doZhuanPan(liveId, lotteryId, iZhuanPan);
                            break;
                        }
                        default:
                            iZhuanPan.onFailure(json.get("err_msg").toString());
                            break;
                    }
                } else {
                    iZhuanPan.onFailure(result);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                iZhuanPan.onFailure(s);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }
        });
    }

    /**
     * 获取抽奖红包是否开始
     */
    public void getSubscribeHongBao(String live_id, IServiece.ISubscribeZhuanPan iZhuanPan) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addQueryStringParameter("time", System.currentTimeMillis() + "");
        // live_id becomes a path segment: live_id 12 gives the getHongBao address followed by /12.
        // No body fields are added, only the time query parameter.
        String url = ServiceUrlManager.getHongBao + "/" + live_id;
        Log.e("获取直播间是否开始红包", url);
        APPRestClient httpClient = new APPRestClient();
        // Sent as POST even though the only parameter is in the query string.
        httpClient.getHttpClient().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e("获取直播间是否开始红包", result);
                if (result.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject json = parser.parse(result).getAsJsonObject();
                    switch (json.get("err_code").getAsString()) {
                        //200为成功
                        case "200":
                            // Three reply shapes map to results: a missing data key or a JSON null
                            // data gives "0". An object data gives its storeCoinRecordId as text,
                            // so a storeCoinRecordId of 5 yields "5".
                            if (json.has("data")) {
                                if (json.get("data").isJsonNull())
                                    iZhuanPan.onSuccess("0");
                                else {
                                    String data = json.get("data").getAsJsonObject().get("storeCoinRecordId").getAsString();
                                    iZhuanPan.onSuccess(data);
                                }
                            } else {
                                iZhuanPan.onSuccess("0");
                            }
                            break;
                        case "30001": {// 没有设置门店id
                            Constant.StoreId = json.get("err_msg").getAsString();
                            // The retry asks about the same room with the store id from err_msg.
                            getSubscribeHongBao(live_id, iZhuanPan);
                            break;
                        }
                        default:
                            iZhuanPan.onFailure(json.get("err_msg").toString());
                            break;
                    }
                } else {
                    iZhuanPan.onFailure(result);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                iZhuanPan.onFailure(s);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }
        });
    }


    /**
     * coinRecordId is both appended to the URL path and posted in the body, together with liveId;
     * time goes in the query string.
     */
    public void doHongBao(String live_id, String coinRecordId, IServiece.ISubscribeZhuanPan iZhuanPan) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("liveId", live_id);
        params.addBodyParameter("coinRecordId", coinRecordId);
        params.addQueryStringParameter("time", System.currentTimeMillis() + "");
        String url = ServiceUrlManager.doHongBao + "/" + coinRecordId;
        Log.e("开始红包抽奖", url);
        APPRestClient httpClient = new APPRestClient();
        httpClient.getHttpClient().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e("开始红包抽奖", result);
                if (result.contains("err_code")) {
                    JsonParser parser = new JsonParser();
                    JsonObject json = parser.parse(result).getAsJsonObject();
                    switch (json.get("err_code").getAsString()) {
                        //200为成功
                        case "200":
                            // A missing or JSON null data is reported through onFailure with a
                            // fixed message. getSubscribeHongBao maps the same shape to success
                            // with "0". An object data yields its coinNum as text.
                            if (json.has("data")) {
                                if (json.get("data").isJsonNull())
                                    iZhuanPan.onFailure("红包已领完");
                                else {
                                    String data = json.get("data").getAsJsonObject().get("coinNum").getAsString();
                                    iZhuanPan.onSuccess(data);
                                }
                            } else {
                                iZhuanPan.onFailure("红包已领完");
                            }
                            break;
                        case "30001": {// 没有设置门店id
                            Constant.StoreId = json.get("err_msg").getAsString();
                            // The retry claims the same coinRecordId again with a new time value.
                            doHongBao(live_id, coinRecordId, iZhuanPan);
                            break;
                        }
                        default:
                            iZhuanPan.onFailure(json.get("err_msg").toString());
                            break;
                    }
                } else {
                    iZhuanPan.onFailure(result);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                iZhuanPan.onFailure(s);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }
        });
    }


    /**
     * 获取抽奖列表
     */
    public void getDrawList(int page, String keyword, final IServiece.IGetDrawDetail iGetDrawDetail) {
        Log.e(TAG, "getGoodsByGroup: " + page);
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("request_from", "app");
        params.addBodyParameter("request_type", "1");
        // keyword is the searched text here, whereas getDrawDetail sends the activity id in it.
        params.addBodyParameter("keyword", keyword);
        // Only time goes in the query string; the other fields are in the body.
        params.addQueryStringParameter("time", System.currentTimeMillis() + "");
        APPRestClient httpClient = new APPRestClient();
        httpClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.GET_GRAW_LIST, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e(TAG, "中奖详情:" + result);
                JsonParser parser = new JsonParser();
                JsonObject json = parser.parse(result).getAsJsonObject();
                switch (json.get("err_code").getAsString()) {
                    // The list reply is parsed into the same WinDetailsModel type and delivered
                    // through the same IGetDrawDetail listener as in getDrawDetail.
                    case "0"://正常
                        //将结果解析为对象
                        WinDetailsModel data = new Gson().fromJson(responseInfo.result, WinDetailsModel.class);
                        iGetDrawDetail.onSuccess(data);
                        break;
                    case "10000":
                    case "20000":
                        Intent intent;
                        if (Constant.newLogin) {
                            intent = new Intent(MyApplication.getInstance(), RegisterActivity.class);
                        } else {
                            intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApplication.getInstance().startActivity(intent);
                        break;
                    case "30001": {// 没有设置门店id
                        // No retry follows the store id update, as in getDrawDetail, and the
                        // listener is not called.
                        Constant.StoreId = json.get("err_msg").getAsString();
                    }
                    break;
                    default:
                        // Other codes report the JSON text of err_msg.
                        iGetDrawDetail.onFailure(json.get("err_msg").toString());
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                iGetDrawDetail.onFailure(s);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }
        });
    }

    /**
     * 中奖地址提交
     */
    public void winLottery(String rid, String address_id, final IServiece.IString iString) {

        final RequestParams params = APPRestClient.getRequestParams();
        // The prize is identified by rid instead of the live_id and id pair that winLotteryAddr
        // sends; store_id and time travel in the query string rather than the body.
        params.addBodyParameter("rid", rid);
        params.addBodyParameter("address_id", address_id);
        params.addBodyParameter("request_type", "1");
        params.addQueryStringParameter("store_id", Constant.StoreId);
        params.addQueryStringParameter("time", System.currentTimeMillis() + "");

        Log.e("中奖地址提交devuser", ServiceUrlManager.winLottery + "&address_id=" + address_id);

        APPRestClient httpClient = new APPRestClient();//进行xutil网络请求

        httpClient.getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.winLottery, params, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        String result = response.result;
                        Log.e("中奖地址提交", result);
                        if (result.contains("err_code")) {
                            JsonParser parser = new JsonParser();
                            JsonObject json = parser.parse(result).getAsJsonObject();

                            switch (json.get("err_code").getAsString()) {
                                case "0":
                                    if (json.has("err_msg")) {
                                        // As in winLotteryAddr, success passes the JSON text of
                                        // err_msg, so a string message arrives in quotes.
                                        String bill_id = json.get("err_msg").toString();
                                        iString.success(bill_id);
                                    } else {
                                        iString.success("提交成功");
                                    }

                                    break;
                                case "10000":
                                case "20000":
                                    Intent intent;
                                    if (Constant.newLogin) {
                                        intent = new Intent(MyApplication.getInstance(), RegisterActivity.class);
                                    } else {
                                        intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                                    }
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    MyApplication.getInstance().startActivity(intent);

                                    break;
                                case "30001": {// 没有设置门店id
                                    // Stores the new store id without resubmitting the address;
                                    // the listener is not called.
                                    Constant.StoreId = json.get("err_msg").getAsString();
                                }
                                break;
                                default:
                                    // Any other code reports the JSON text of err_msg through
                                    // faied.
                                    iString.faied(json.get("err_msg").toString());
                            }
                        } else {
                            iString.faied(result);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        iString.faied(msg);
                    }

                });
    }


    /**
     * 获取关注的直播列表
     */
    public void getSubLiveList(int page, IServiece.ILiveList iLiveList) {
        // Pages through the rooms the user follows. The reply has the same shape as getLiveList's,
        // so LiveList and the same ILiveList listener type are reused.
        APPRestClient httpClient = new APPRestClient();
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        // page is sent as decimal text; unlike getLiveList, no keys or tagid filter is sent.
        params.addBodyParameter("page", page + "");

        httpClient.getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.getSocietySubscribe, params, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        Log.e("获取直播列表", "获取直播列表:" + result);
                        // As in getLiveList, a reply without err_code is reported through onFailure.
                        if (result.contains("err_code")) {
                            JsonParser parser = new JsonParser();
                            JsonObject json = parser.parse(result).getAsJsonObject();
                            switch (json.get("err_code").getAsString()) {
                                case "0"://正常
                                    //将结果解析为对象列表
                                    List<LiveList> list = manager.resolveEntity(LiveList.class, responseInfo.result, "");
                                    // Only the first parsed LiveList reaches the listener, as in
                                    // getLiveList.
                                    iLiveList.onSuccess(list.get(0));
                                    break;
                                case "30001": {// 没有设置门店id
                                    Constant.StoreId = json.get("err_msg").getAsString();
                                    // The retry keeps the same page.
                                    getSubLiveList(page, iLiveList);
                                }
                                break;
                                default:
                                    iLiveList.onFailure(json.get("err_msg").toString());
                                    break;
                            }
                        } else {
                            iLiveList.onFailure(result);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // Network failures pass the xUtils message straight to the listener.
                        iLiveList.onFailure(s);
                    }
                });
    }
}
