package com.zalravia.customer.controller;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.activity.LoginActivity;
import com.zalravia.customer.activity.RegisterActivity;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.CommentLikeBean;
import com.zalravia.customer.entity.Coupon;
import com.zalravia.customer.entity.ShoppingCartVo1;
import com.zalravia.customer.entity.StoreFollow;
import com.zalravia.customer.entity.society.SocietyCommentBean;
import com.zalravia.customer.entity.society.SocietyLikeBean;
import com.zalravia.customer.entity.society.TalkListBean;
import com.zalravia.customer.entity.society.TitleTagBean;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.List;

/**
 * Requests of the shop and community pages: the cart, my coupons, followed stores and anchors, the
 * old order detail and its actions, and the community topics, comments and follows. err_code 0
 * passes the parsed err_msg on; 10000 or 20000 opens the login flow; 30001 stores the store id from
 * err_msg and resends (at most 3 times in a row); any other code goes to the failure callback with
 * err_msg.
 */
public class ProductController extends BaseController {

    /**
     * 获取购物车列表
     */
    public void getShopCartList(final IServiece.IShoppingCart call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_CART_LIST_NEW, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> value) {
                if (value == null || value.result == null) {
                    call.onFailure("获取购物车列表返回空");
                    return;
                }
                String json = value.result;
                Log.e(TAG, "获取购物车列表" + json);
                if (json.contains("err_code")) {
                    JsonObject job = new JsonParser().parse(json).getAsJsonObject();
                    String err_code = job.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            retryTime = 0;
                            List<ShoppingCartVo1> beanList = manager.resolveEntity(ShoppingCartVo1.class, json, "获取购物车列表");
                            if (beanList != null && beanList.size() > 0) {
                                call.onSuccess(beanList.get(0));
                            } else {
                                call.onFailure(json);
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
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MyApplication.getInstance().startActivity(intent);
                            break;
                        case "30001":
                            // err_msg 带回新的店铺id，换用后重试
                            retryTime++;
                            Constant.StoreId = job.get("err_msg").getAsString();
                            if (retryTime < 3) {
                                getShopCartList(call);
                            } else {
                                call.onFailure(ToastTools.Error30001);
                            }
                            break;
                        default:
                            if (job.has("err_msg") && job.get("err_msg").isJsonPrimitive()) {
                                call.onFailure(job.get("err_msg").getAsString());
                            } else {
                                call.onFailure(json);
                            }
                            break;
                    }
                } else {
                    call.onFailure(json);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e(TAG, "获取购物车列表: " + s + "\n" + e);
                call.onFailure(s);
            }
        });
    }

    /**
     * 获取我的优惠券
     *
     * @param page 页码
     * @param type "" 全部, "unuse" 待使用, "use" 已使用
     */
    public void getCouponUser(final int page, final String type, final IServiece.ICoupon call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("type", type);
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.coupon_user, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> value) {
                if (value == null || value.result == null) {
                    call.onFailure("获取我的优惠券返回空");
                    return;
                }
                String json = value.result;
                Log.e(TAG, "获取我的优惠券" + json);
                if (json.contains("err_code")) {
                    JsonObject job = new JsonParser().parse(json).getAsJsonObject();
                    String err_code = job.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            retryTime = 0;
                            List<Coupon> beanList = manager.resolveEntity(Coupon.class, json, "获取我的优惠券");
                            if (beanList != null && beanList.size() > 0) {
                                call.onSuccess(beanList.get(0));
                            } else {
                                call.onFailure(json);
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
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MyApplication.getInstance().startActivity(intent);
                            break;
                        case "30001":
                            // err_msg 带回新的店铺id，换用后重试
                            retryTime++;
                            Constant.StoreId = job.get("err_msg").getAsString();
                            if (retryTime < 3) {
                                getCouponUser(page, type, call);
                            } else {
                                call.onFailure(ToastTools.Error30001);
                            }
                            break;
                        default:
                            if (job.has("err_msg") && job.get("err_msg").isJsonPrimitive()) {
                                call.onFailure(job.get("err_msg").getAsString());
                            } else {
                                call.onFailure(json);
                            }
                            break;
                    }
                } else {
                    call.onFailure(json);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e(TAG, "获取我的优惠券: " + s + "\n" + e);
                call.onFailure(s);
            }
        });
    }

    /**
     * 获取关注列表
     *
     * @param page 页码
     * @param type "1" 店铺, "2" 主播
     */
    public void getFollowStore(final int page, final String type, final IServiece.IStoreFollow call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("type", type);
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.STORE_FOLLOW_LIST, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> value) {
                if (value == null || value.result == null) {
                    call.onFailure("获取关注列表返回空");
                    return;
                }
                String json = value.result;
                Log.e(TAG, "获取关注列表" + json);
                if (json.contains("err_code")) {
                    JsonObject job = new JsonParser().parse(json).getAsJsonObject();
                    String err_code = job.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            retryTime = 0;
                            List<StoreFollow> beanList = manager.resolveEntity(StoreFollow.class, json, "获取关注列表");
                            if (beanList != null && beanList.size() > 0) {
                                call.onSuccess(beanList.get(0));
                            } else {
                                call.onFailure(json);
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
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MyApplication.getInstance().startActivity(intent);
                            break;
                        case "30001":
                            // err_msg 带回新的店铺id，换用后重试
                            retryTime++;
                            Constant.StoreId = job.get("err_msg").getAsString();
                            if (retryTime < 3) {
                                getFollowStore(page, type, call);
                            } else {
                                call.onFailure(ToastTools.Error30001);
                            }
                            break;
                        default:
                            if (job.has("err_msg") && job.get("err_msg").isJsonPrimitive()) {
                                call.onFailure(job.get("err_msg").getAsString());
                            } else {
                                call.onFailure(json);
                            }
                            break;
                    }
                } else {
                    call.onFailure(json);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e(TAG, "获取关注列表: " + s + "\n" + e);
                call.onFailure(s);
            }
        });
    }

    /**
     * 获取订单详情
     *
     * @param orderNo 订单号
     */
    public void getOrderMsg(final String orderNo, final IServiece.IJson call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("order_no", orderNo);
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ORDER_DETAILS, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> value) {
                if (value == null || value.result == null) {
                    call.faied("获取订单详情返回空");
                    return;
                }
                String json = value.result;
                Log.e(TAG, "获取订单详情" + json);
                if (json.contains("err_code")) {
                    JsonObject job = new JsonParser().parse(json).getAsJsonObject();
                    String err_code = job.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            retryTime = 0;
                            JsonElement msg = job.get("err_msg");
                            if (msg != null && msg.isJsonObject()) {
                                call.success(msg.getAsJsonObject());
                            } else {
                                call.faied(json);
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
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MyApplication.getInstance().startActivity(intent);
                            break;
                        case "30001":
                            // err_msg 带回新的店铺id，换用后重试
                            retryTime++;
                            Constant.StoreId = job.get("err_msg").getAsString();
                            if (retryTime < 3) {
                                getOrderMsg(orderNo, call);
                            } else {
                                call.faied(ToastTools.Error30001);
                            }
                            break;
                        default:
                            if (job.has("err_msg") && job.get("err_msg").isJsonPrimitive()) {
                                call.faied(job.get("err_msg").getAsString());
                            } else {
                                call.faied(json);
                            }
                            break;
                    }
                } else {
                    call.faied(json);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e(TAG, "获取订单详情: " + s + "\n" + e);
                call.faied(s);
            }
        });
    }

    /**
     * 取消订单
     *
     * @param orderNo 订单号
     */
    public void cancelOrder(final String orderNo, final IServiece.IJson call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("order_no", orderNo);
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ALL_ORDER_QXDD, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> value) {
                if (value == null || value.result == null) {
                    call.faied("取消订单返回空");
                    return;
                }
                String json = value.result;
                Log.e(TAG, "取消订单" + json);
                if (json.contains("err_code")) {
                    JsonObject job = new JsonParser().parse(json).getAsJsonObject();
                    String err_code = job.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            retryTime = 0;
                            // err_msg is an object or a message; a message hands the whole reply on, so
                            // the caller gets a non-null object either way.
                            JsonElement msg = job.get("err_msg");
                            if (msg != null && msg.isJsonObject()) {
                                call.success(msg.getAsJsonObject());
                            } else {
                                call.success(job);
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
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MyApplication.getInstance().startActivity(intent);
                            break;
                        case "30001":
                            // err_msg 带回新的店铺id，换用后重试
                            retryTime++;
                            Constant.StoreId = job.get("err_msg").getAsString();
                            if (retryTime < 3) {
                                cancelOrder(orderNo, call);
                            } else {
                                call.faied(ToastTools.Error30001);
                            }
                            break;
                        default:
                            if (job.has("err_msg") && job.get("err_msg").isJsonPrimitive()) {
                                call.faied(job.get("err_msg").getAsString());
                            } else {
                                call.faied(json);
                            }
                            break;
                    }
                } else {
                    call.faied(json);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e(TAG, "取消订单: " + s + "\n" + e);
                call.faied(s);
            }
        });
    }

    /**
     * 交易完成
     *
     * @param orderNo 订单号
     */
    public void completeOrder(final String orderNo, final IServiece.IJson call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("order_no", orderNo);
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ALL_ORDER_JYWC, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> value) {
                if (value == null || value.result == null) {
                    call.faied("交易完成返回空");
                    return;
                }
                String json = value.result;
                Log.e(TAG, "交易完成" + json);
                if (json.contains("err_code")) {
                    JsonObject job = new JsonParser().parse(json).getAsJsonObject();
                    String err_code = job.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            retryTime = 0;
                            // err_msg is an object or a message; a message hands the whole reply on, so
                            // the caller gets a non-null object either way.
                            JsonElement msg = job.get("err_msg");
                            if (msg != null && msg.isJsonObject()) {
                                call.success(msg.getAsJsonObject());
                            } else {
                                call.success(job);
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
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MyApplication.getInstance().startActivity(intent);
                            break;
                        case "30001":
                            // err_msg 带回新的店铺id，换用后重试
                            retryTime++;
                            Constant.StoreId = job.get("err_msg").getAsString();
                            if (retryTime < 3) {
                                completeOrder(orderNo, call);
                            } else {
                                call.faied(ToastTools.Error30001);
                            }
                            break;
                        default:
                            if (job.has("err_msg") && job.get("err_msg").isJsonPrimitive()) {
                                call.faied(job.get("err_msg").getAsString());
                            } else {
                                call.faied(json);
                            }
                            break;
                    }
                } else {
                    call.faied(json);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e(TAG, "交易完成: " + s + "\n" + e);
                call.faied(s);
            }
        });
    }

    /**
     * 确认收货
     *
     * @param orderNo 订单号
     */
    public void confirmReceive(final String orderNo, final IServiece.IJson call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("order_no", orderNo);
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ALL_ORDER_QRSH, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> value) {
                if (value == null || value.result == null) {
                    call.faied("确认收货返回空");
                    return;
                }
                String json = value.result;
                Log.e(TAG, "确认收货" + json);
                if (json.contains("err_code")) {
                    JsonObject job = new JsonParser().parse(json).getAsJsonObject();
                    String err_code = job.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            retryTime = 0;
                            // err_msg is an object or a message; a message hands the whole reply on, so
                            // the caller gets a non-null object either way.
                            JsonElement msg = job.get("err_msg");
                            if (msg != null && msg.isJsonObject()) {
                                call.success(msg.getAsJsonObject());
                            } else {
                                call.success(job);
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
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MyApplication.getInstance().startActivity(intent);
                            break;
                        case "30001":
                            // err_msg 带回新的店铺id，换用后重试
                            retryTime++;
                            Constant.StoreId = job.get("err_msg").getAsString();
                            if (retryTime < 3) {
                                confirmReceive(orderNo, call);
                            } else {
                                call.faied(ToastTools.Error30001);
                            }
                            break;
                        default:
                            if (job.has("err_msg") && job.get("err_msg").isJsonPrimitive()) {
                                call.faied(job.get("err_msg").getAsString());
                            } else {
                                call.faied(json);
                            }
                            break;
                    }
                } else {
                    call.faied(json);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e(TAG, "确认收货: " + s + "\n" + e);
                call.faied(s);
            }
        });
    }

    /**
     * 获取标题标签列表
     */
    public void getTitleTagList(final String keyword, final IServiece.IGetTitleTag call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("keyword", keyword);
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.getTitleTagList, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> value) {
                if (value == null || value.result == null) {
                    call.onFailure("获取标题标签列表返回空");
                    return;
                }
                String json = value.result;
                Log.e(TAG, "获取标题标签列表" + json);
                if (json.contains("err_code")) {
                    JsonObject job = new JsonParser().parse(json).getAsJsonObject();
                    String err_code = job.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            retryTime = 0;
                            List<TitleTagBean> beanList = manager.resolveEntity(TitleTagBean.class, json, "获取标题标签列表");
                            if (beanList != null && beanList.size() > 0) {
                                call.onSuccess(beanList.get(0));
                            } else {
                                call.onFailure(json);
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
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MyApplication.getInstance().startActivity(intent);
                            break;
                        case "30001":
                            // err_msg 带回新的店铺id，换用后重试
                            retryTime++;
                            Constant.StoreId = job.get("err_msg").getAsString();
                            if (retryTime < 3) {
                                getTitleTagList(keyword, call);
                            } else {
                                call.onFailure(ToastTools.Error30001);
                            }
                            break;
                        default:
                            if (job.has("err_msg") && job.get("err_msg").isJsonPrimitive()) {
                                call.onFailure(job.get("err_msg").getAsString());
                            } else {
                                call.onFailure(json);
                            }
                            break;
                    }
                } else {
                    call.onFailure(json);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e(TAG, "获取标题标签列表: " + s + "\n" + e);
                call.onFailure(s);
            }
        });
    }

    /**
     * 获取话题列表
     *
     * @param keyword  搜索词
     * @param page     页码
     * @param pageSize 每页条数
     */
    public void getTalkTagList(final String keyword, final int page, final int pageSize, final IServiece.iGetTalkTag call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("keyword", keyword);
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("pagesize", String.valueOf(pageSize));
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.getTalkTagList, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> value) {
                if (value == null || value.result == null) {
                    call.onFailure("获取话题列表返回空");
                    return;
                }
                String json = value.result;
                Log.e(TAG, "获取话题列表" + json);
                if (json.contains("err_code")) {
                    JsonObject job = new JsonParser().parse(json).getAsJsonObject();
                    String err_code = job.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            retryTime = 0;
                            List<TalkListBean> beanList = manager.resolveEntity(TalkListBean.class, json, "获取话题列表");
                            if (beanList != null && beanList.size() > 0) {
                                call.onSuccess(beanList.get(0));
                            } else {
                                call.onFailure(json);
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
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MyApplication.getInstance().startActivity(intent);
                            break;
                        case "30001":
                            // err_msg 带回新的店铺id，换用后重试
                            retryTime++;
                            Constant.StoreId = job.get("err_msg").getAsString();
                            if (retryTime < 3) {
                                getTalkTagList(keyword, page, pageSize, call);
                            } else {
                                call.onFailure(ToastTools.Error30001);
                            }
                            break;
                        default:
                            if (job.has("err_msg") && job.get("err_msg").isJsonPrimitive()) {
                                call.onFailure(job.get("err_msg").getAsString());
                            } else {
                                call.onFailure(json);
                            }
                            break;
                    }
                } else {
                    call.onFailure(json);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e(TAG, "获取话题列表: " + s + "\n" + e);
                call.onFailure(s);
            }
        });
    }

    /**
     * 获取评论列表
     *
     * @param society_id 资讯id
     * @param page       页码
     * @param pageSize   每页条数
     */
    public void getCommentList(final String society_id, final int page, final int pageSize, final IServiece.ISocietyComment call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("society_id", society_id);
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("pagesize", String.valueOf(pageSize));
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.getCommentList, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> value) {
                if (value == null || value.result == null) {
                    call.onFailure("获取评论列表返回空");
                    return;
                }
                String json = value.result;
                Log.e(TAG, "获取评论列表" + json);
                if (json.contains("err_code")) {
                    JsonObject job = new JsonParser().parse(json).getAsJsonObject();
                    String err_code = job.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            retryTime = 0;
                            List<SocietyCommentBean> beanList = manager.resolveEntity(SocietyCommentBean.class, json, "获取评论列表");
                            if (beanList != null && beanList.size() > 0) {
                                call.onSuccess(beanList.get(0));
                            } else {
                                call.onFailure(json);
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
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MyApplication.getInstance().startActivity(intent);
                            break;
                        case "30001":
                            // err_msg 带回新的店铺id，换用后重试
                            retryTime++;
                            Constant.StoreId = job.get("err_msg").getAsString();
                            if (retryTime < 3) {
                                getCommentList(society_id, page, pageSize, call);
                            } else {
                                call.onFailure(ToastTools.Error30001);
                            }
                            break;
                        default:
                            if (job.has("err_msg") && job.get("err_msg").isJsonPrimitive()) {
                                call.onFailure(job.get("err_msg").getAsString());
                            } else {
                                call.onFailure(json);
                            }
                            break;
                    }
                } else {
                    call.onFailure(json);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e(TAG, "获取评论列表: " + s + "\n" + e);
                call.onFailure(s);
            }
        });
    }

    /**
     * 评论点赞
     *
     * @param society_id 资讯id
     * @param comment_id 评论id
     */
    public void commentLike(final String society_id, final String comment_id, final IServiece.ICommentLike call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("society_id", society_id);
        params.addBodyParameter("comment_id", comment_id);
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.comment_like, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> value) {
                if (value == null || value.result == null) {
                    call.onFailure("评论点赞返回空");
                    return;
                }
                String json = value.result;
                Log.e(TAG, "评论点赞" + json);
                if (json.contains("err_code")) {
                    JsonObject job = new JsonParser().parse(json).getAsJsonObject();
                    String err_code = job.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            retryTime = 0;
                            // The whole body is mapped with Gson into CommentLikeBean.
                            CommentLikeBean likeBean = new Gson().fromJson(json, CommentLikeBean.class);
                            call.onSuccess(likeBean);
                            break;
                        case "10000":
                        case "20000":
                            Intent intent;
                            if (Constant.newLogin) {
                                intent = new Intent(MyApplication.getInstance(), RegisterActivity.class);
                            } else {
                                intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MyApplication.getInstance().startActivity(intent);
                            break;
                        case "30001":
                            // err_msg 带回新的店铺id，换用后重试
                            retryTime++;
                            Constant.StoreId = job.get("err_msg").getAsString();
                            if (retryTime < 3) {
                                commentLike(society_id, comment_id, call);
                            } else {
                                call.onFailure(ToastTools.Error30001);
                            }
                            break;
                        default:
                            if (job.has("err_msg") && job.get("err_msg").isJsonPrimitive()) {
                                call.onFailure(job.get("err_msg").getAsString());
                            } else {
                                call.onFailure(json);
                            }
                            break;
                    }
                } else {
                    call.onFailure(json);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e(TAG, "评论点赞: " + s + "\n" + e);
                call.onFailure(s);
            }
        });
    }

    /**
     * 关注 / 取消关注
     *
     * @param subscribe 1 关注, 0 取消
     * @param id        列表项id
     * @param uid       被关注的用户（或主播）id
     */
    public void zcSubscribe(final int subscribe, final String id, final String uid, final IServiece.ISocietyLike call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("subscribe", String.valueOf(subscribe));
        params.addBodyParameter("id", id);
        params.addBodyParameter("uid", uid);
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.zcSubscribe, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> value) {
                if (value == null || value.result == null) {
                    call.onFailure("关注返回空");
                    return;
                }
                String json = value.result;
                Log.e(TAG, "关注" + json);
                if (json.contains("err_code")) {
                    JsonObject job = new JsonParser().parse(json).getAsJsonObject();
                    String err_code = job.get("err_code").getAsString();
                    switch (err_code) {
                        case "0":
                            retryTime = 0;
                            // err_msg may be a plain message; then an empty result is handed on.
                            JsonElement msg = job.get("err_msg");
                            SocietyLikeBean likeBean = null;
                            if (msg != null && msg.isJsonObject()) {
                                likeBean = new Gson().fromJson(msg, SocietyLikeBean.class);
                            }
                            call.onSuccess(likeBean != null ? likeBean : new SocietyLikeBean());
                            break;
                        case "10000":
                        case "20000":
                            Intent intent;
                            if (Constant.newLogin) {
                                intent = new Intent(MyApplication.getInstance(), RegisterActivity.class);
                            } else {
                                intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MyApplication.getInstance().startActivity(intent);
                            break;
                        case "30001":
                            // err_msg 带回新的店铺id，换用后重试
                            retryTime++;
                            Constant.StoreId = job.get("err_msg").getAsString();
                            if (retryTime < 3) {
                                zcSubscribe(subscribe, id, uid, call);
                            } else {
                                call.onFailure(ToastTools.Error30001);
                            }
                            break;
                        default:
                            if (job.has("err_msg") && job.get("err_msg").isJsonPrimitive()) {
                                call.onFailure(job.get("err_msg").getAsString());
                            } else {
                                call.onFailure(json);
                            }
                            break;
                    }
                } else {
                    call.onFailure(json);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e(TAG, "关注: " + s + "\n" + e);
                call.onFailure(s);
            }
        });
    }
}
