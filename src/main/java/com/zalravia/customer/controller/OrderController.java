/*
 * Client-side calls for the shop's order and after-sales screens. They list orders and returns,
 * fetch order, logistics, review and return details, and post actions such as confirming receipt,
 * deleting, cancelling, reviewing, requesting a return and sending return shipping data. Each
 * public method fills a RequestParams from APPRestClient.getRequestParams(), posts it to a
 * ServiceUrlManager address through a new APPRestClient, and returns at once; the caller learns
 * the outcome only through the IServiece callback it passed in. Replies are read as JSON keyed by
 * err_code: "0" is success, and "30001" carries a replacement store id in err_msg, which is
 * written to the shared static Constant.StoreId before the same method is called again. In every
 * list and detail call, and in review submission, "10000" or "20000" opens the sign-in screen.
 * Every other outcome, including transport errors, ends in the callback's failure method with a
 * message string.
 */
package com.zalravia.customer.controller;

import android.content.Intent;
import android.util.Log;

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
import com.zalravia.customer.entity.AllOrderListVo;
import com.zalravia.customer.entity.AllOrderSqthVo;
import com.zalravia.customer.entity.OrderDetailsVo1;
import com.zalravia.customer.entity.OrderDetailsWlxxVo;
import com.zalravia.customer.entity.OrderListVo;
import com.zalravia.customer.entity.OrderPJVo;
import com.zalravia.customer.entity.OrderSHDetailVo;
import com.zalravia.customer.entity.OrderSHListVo;
import com.zalravia.customer.utils.Util;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.List;

/**
 * The manager used to turn reply bodies into entity lists and the TAG used for logging are
 * inherited, since neither is declared here. The class holds no fields of its own, so the only
 * state shared between calls is the static Constant.StoreId that the 30001 branches overwrite.
 */
public class OrderController extends BaseController {

    /**
     * Asks the server to cancel the return request return_id for the current store. On err_code
     * "0" the server's err_msg text, read with getAsString so it is unquoted, goes to
     * iString.success. A "0" reply without err_msg is reported through faied with the raw body. No
     * case exists for 10000 or 20000, so an expired session reaches the default failure branch
     * here instead of opening the sign-in screen.
     */
    public void cancelReturn(final String return_id, final IServiece.IString iString) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("return_id", return_id);
        // Debug trace of the id being cancelled. It runs before the request is queued, so it
        // appears even when the request later fails.
        Log.d("djg","return_id=="+return_id);
        APPRestClient rest = new APPRestClient();
        // send is asynchronous: cancelReturn returns right after handing the request over, and
        // only the overrides below decide what the caller hears. onStart and onLoading are left
        // empty, so no progress is reported to the caller.
        rest.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.cance_return, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String info = responseInfo.result;
                Log.e("取消退货", "onSuccess: " + info);
                // This is a plain substring test. Any body that mentions err_code anywhere is
                // parsed as a JSON object; a body without it, for example an HTML error page, is
                // passed back unparsed through faied.
                if (info.contains("err_code")) {
                    //正常获取
                    JsonObject object = new JsonParser().parse(info).getAsJsonObject();
                    // The substring test also passes when err_code appears only inside a value or
                    // nested object, so the key is checked again at the top level before it is
                    // read.
                    if (object.has("err_code")) {
                        switch (object.get("err_code").getAsString()) {
                            case "0":
                                if (object.has("err_msg")) {
                                    String err_msg = object.get("err_msg").getAsString();
                                    // getAsString yields the bare text, e.g.
                                    // {"err_code":"0","err_msg":"ok"} passes ok with no quotes.
                                    iString.success(err_msg);
                                } else {
                                    iString.faied(info);
                                }
                                break;
                            // 30001 means the server wants a different store, and its err_msg
                            // holds the store id to use. The assignment must come before the
                            // re-call, because the recursive cancelReturn reads Constant.StoreId
                            // when it builds its params. The new value also stays in force for
                            // every later request in the app, and each further 30001 reply causes
                            // one more request.
                            case "30001":
                                String otherStoreId = object.get("err_msg").getAsString();
                                Constant.StoreId = otherStoreId;
                                cancelReturn(return_id, iString);
                                break;
                            default:
                                if (object.has("err_msg")) {
                                    // JsonElement.toString() gives the JSON form, so a string
                                    // err_msg arrives wrapped in its quotes:
                                    // {"err_code":"1","err_msg":"bad"} yields "bad" including the
                                    // quote characters. The getAsString used on success strips
                                    // them.
                                    iString.faied(object.get("err_msg").toString());
                                } else {
                                    iString.faied(object.toString());
                                }
                                break;
                        }
                    } else {
                        // Here err_code is absent at the top level, so the handler reports err_msg
                        // if present, otherwise the whole object serialized back to JSON text.
                        if (object.has("err_msg")) {
                            iString.faied(object.get("err_msg").toString());
                        } else {
                            iString.faied(object.toString());
                        }
                    }
                } else {
                    iString.faied(responseInfo.result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // This is a transport or HTTP failure reported by xUtils. Only its msg text
                // reaches the caller, and the HttpException itself is not passed on.
                iString.faied(msg);
            }
        });
    }

    /**
     * Sends the courier details for a return: return_id, an optional courier code and the tracking
     * number. Reply handling matches cancelReturn, including the raw-body failure when a "0" reply
     * lacks err_msg and the absence of a sign-in redirect.
     */
    public void postReturnPostage(final String return_id, final String express_code,
                                  final String express_no, final IServiece.IString iString) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("return_id", return_id);
        // express_code is added only when Validators.isNotEmpty accepts it, so an empty code
        // leaves the field out of the body entirely. express_no is added unconditionally, whatever
        // its value.
        if (Validators.isNotEmpty(express_code)) {
            params.addBodyParameter("express_code", express_code);
        }
        params.addBodyParameter("express_no", express_no);
        APPRestClient rest = new APPRestClient();
        // The request goes to ServiceUrlManager.post_return_postager and returns immediately. The
        // result arrives later through iString.
        rest.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.post_return_postager, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String info = responseInfo.result;
                Log.e("退货提交物流信息", "onSuccess: " + info);
                if (info.contains("err_code")) {
                    //正常获取
                    JsonObject object = new JsonParser().parse(info).getAsJsonObject();
                    if (object.has("err_code")) {
                        switch (object.get("err_code").getAsString()) {
                            case "0":
                                if (object.has("err_msg")) {
                                    String err_msg = object.get("err_msg").getAsString();
                                    iString.success(err_msg);
                                } else {
                                    iString.faied(info);
                                }
                                break;
                            // A 30001 reply repeats the whole call with the same three values, so
                            // the optional express_code rule is applied again with the new
                            // Constant.StoreId.
                            case "30001":
                                String otherStoreId = object.get("err_msg").getAsString();
                                Constant.StoreId = otherStoreId;
                                postReturnPostage(return_id, express_code, express_no, iString);
                                break;
                            default:
                                if (object.has("err_msg")) {
                                    iString.faied(object.get("err_msg").toString());
                                } else {
                                    iString.faied(object.toString());
                                }
                                break;
                        }
                    } else {
                        if (object.has("err_msg")) {
                            iString.faied(object.get("err_msg").toString());
                        } else {
                            iString.faied(object.toString());
                        }
                    }
                } else {
                    // The body had no err_code text at all, so it is forwarded raw to faied.
                    iString.faied(responseInfo.result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                iString.faied(msg);
            }
        });
    }

    /**
     * Fetches one page of orders filtered by a numeric status, which is posted as a number;
     * allOrderPage maps its status to a keyword instead. The reply is turned into OrderListVo
     * entities by manager.resolveEntity, and only the first entity goes to onSuccess. When none is
     * produced, the caller gets a fixed no-data message instead.
     */
    public void orderPage(final int orderStatus,final int page, final IServiece.IOrderListVo iOrderListVo) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        // String.valueOf of the ints: status 2 and page 1 are posted as the strings "2" and "1".
        // No range check is made on either value.
        params.addBodyParameter("status", String.valueOf(orderStatus));
        params.addBodyParameter("page", String.valueOf(page));
        APPRestClient rest = new APPRestClient();
        rest.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ALL_ORDER_LIST_NEW, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String info = responseInfo.result;
                Log.e("全部订单列表", "onSuccess: " + info);
                if (info.contains("err_code")) {
                    //正常获取
                    JsonObject object = new JsonParser().parse(info).getAsJsonObject();
                    if (object.has("err_code")) {
                        switch (object.get("err_code").getAsString()) {
                            case "0":
                                if (object.has("err_msg")) {
                                    // resolveEntity receives the whole body info, not just
                                    // err_msg, along with a page label. Only element 0 of the
                                    // returned list is used, so the page data is expected as a
                                    // single entity.
                                    List<OrderListVo> list = manager.resolveEntity(OrderListVo.class, info, "全部订单页面");
                                    if (Validators.isNotEmpty(list)) {
                                        iOrderListVo.onSuccess(list.get(0));
                                    } else {
                                        iOrderListVo.onFailure("无数据");
                                    }
                                } else {
                                    iOrderListVo.onFailure(info);
                                }
                                break;
                            // Codes 10000 and 20000 both mean the session has ended. A sign-in
                            // screen is started, chosen by Constant.newLogin: RegisterActivity
                            // when true, LoginActivity otherwise. iOrderListVo gets no callback in
                            // this branch, so neither onSuccess nor onFailure fires for this
                            // request.
                            case "10000":
                            case "20000":
                                Intent intent;
                                if (Constant.newLogin) {
                                    intent = new Intent(MyApplication.getInstance(), RegisterActivity.class);
                                } else {
                                    intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                                }
                                // CLEAR_TASK together with NEW_TASK empties the current task and
                                // makes the sign-in activity its root, so Back cannot return to
                                // the order screens. NEW_TASK is also what Android requires when
                                // starting an activity from the application context, as done here.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                        Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApplication.getInstance().startActivity(intent);
                                break;
                            // The retry passes the same orderStatus and page, so the same page is
                            // requested again under the replacement store id.
                            case "30001":
                                String otherStoreId = object.get("err_msg").getAsString();
                                Constant.StoreId = otherStoreId;
                                orderPage(orderStatus,page, iOrderListVo);
                                break;
                            default:
                                if (object.has("err_msg")) {
                                    iOrderListVo.onFailure(object.get("err_msg").toString());
                                } else {
                                    iOrderListVo.onFailure(object.toString());
                                }
                                break;
                        }
                    } else {
                        if (object.has("err_msg")) {
                            iOrderListVo.onFailure(object.get("err_msg").toString());
                        } else {
                            iOrderListVo.onFailure(object.toString());
                        }
                    }
                } else {
                    iOrderListVo.onFailure(responseInfo.result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A network-level error reaches the same onFailure as server-side errors, so the
                // caller cannot tell them apart by method.
                iOrderListVo.onFailure(msg);
            }
        });
    }

    /**
     * Fetches a page of AllOrderListVo from ALL_ORDER_LIST, translating orderStatus into a type
     * keyword before sending. Reply handling matches orderPage: the first parsed entity on
     * success, a no-data failure on an empty result, and the sign-in redirect without a callback
     * on 10000 or 20000.
     */
    public void allOrderPage(int orderStatus, int page, final IServiece.IAllOrderListVo iAllOrderListVo) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        // Each Constant.Order value is mapped to a keyword: all → "all", daifukuan → "unpay",
        // daifahuo → "unsend", yifahuo → "send", yiwancheng → "complete". A status equal to none
        // of them adds neither type nor page, so the request then carries only store_id plus
        // whatever getRequestParams() supplied.
        if (orderStatus == Constant.Order.all) {
            params.addBodyParameter("type", "all");
            params.addBodyParameter("page", String.valueOf(page));
        } else if (orderStatus == Constant.Order.daifukuan) {
            params.addBodyParameter("type", "unpay");
            params.addBodyParameter("page", String.valueOf(page));
        } else if (orderStatus == Constant.Order.daifahuo) {
            params.addBodyParameter("type", "unsend");
            params.addBodyParameter("page", String.valueOf(page));
        } else if (orderStatus == Constant.Order.yifahuo) {
            params.addBodyParameter("type", "send");
            params.addBodyParameter("page", String.valueOf(page));
        } else if (orderStatus == Constant.Order.yiwancheng) {
            params.addBodyParameter("type", "complete");
            params.addBodyParameter("page", String.valueOf(page));
        }
        APPRestClient rest = new APPRestClient();
        // The request is posted to ALL_ORDER_LIST, a different address from orderPage's
        // ALL_ORDER_LIST_NEW.
        rest.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ALL_ORDER_LIST, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String info = responseInfo.result;
                Log.e("全部订单列表", "onSuccess: " + info);
                if (info.contains("err_code")) {
                    //正常获取
                    JsonObject object = new JsonParser().parse(info).getAsJsonObject();
                    if (object.has("err_code")) {
                        switch (object.get("err_code").getAsString()) {
                            case "0":
                                if (object.has("err_msg")) {
                                    // Only the first AllOrderListVo is delivered. If resolveEntity
                                    // yields nothing, the caller gets the no-data text rather than
                                    // an empty entity.
                                    List<AllOrderListVo> list = manager.resolveEntity(AllOrderListVo.class, info, "全部订单页面");
                                    if (Validators.isNotEmpty(list)) {
                                        iAllOrderListVo.onSuccess(list.get(0));
                                    } else {
                                        iAllOrderListVo.onFailure("无数据");
                                    }
                                } else {
                                    iAllOrderListVo.onFailure(info);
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
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                        Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApplication.getInstance().startActivity(intent);
                                break;
                            case "30001":
                                String otherStoreId = object.get("err_msg").getAsString();
                                Constant.StoreId = otherStoreId;
                                // orderStatus and page are not declared final but are never
                                // reassigned, which lets the anonymous callback capture them for
                                // this retry.
                                allOrderPage(orderStatus, page, iAllOrderListVo);
                                break;
                            default:
                                if (object.has("err_msg")) {
                                    iAllOrderListVo.onFailure(object.get("err_msg").toString());
                                } else {
                                    iAllOrderListVo.onFailure(object.toString());
                                }
                                break;
                        }
                    } else {
                        if (object.has("err_msg")) {
                            iAllOrderListVo.onFailure(object.get("err_msg").toString());
                        } else {
                            iAllOrderListVo.onFailure(object.toString());
                        }
                    }
                } else {
                    iAllOrderListVo.onFailure(responseInfo.result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                iAllOrderListVo.onFailure(msg);
            }
        });
    }


    /**
     * Posts only order_no to the receipt-confirmation address. A "0" reply always counts as
     * success: with err_msg its unquoted text is passed, otherwise a fixed success text. There is
     * no 10000 or 20000 case, so those codes end in faied with the quoted err_msg.
     */
    public void getOrderQrshMsg(final String orderNo, final IServiece.IString iString) {
        RequestParams params = APPRestClient.getRequestParams();
        // This method adds no store_id of its own. On a 30001 retry it rebuilds params from
        // getRequestParams() and order_no, so whether the new Constant.StoreId reaches the server
        // depends on what getRequestParams() adds.
        params.addBodyParameter("order_no", orderNo);
        APPRestClient rest = new APPRestClient();
        // The address is ServiceUrlManager.ALL_ORDER_QRSH, and the call returns before any reply
        // is read.
        rest.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ALL_ORDER_QRSH, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String info = responseInfo.result;
                Log.e("确认收货", "onSuccess: " + info);
                if (info.contains("err_code")) {
                    //正常获取
                    JsonObject object = new JsonParser().parse(info).getAsJsonObject();
                    if (object.has("err_code")) {
                        switch (object.get("err_code").getAsString()) {
                            case "0":
                                if (object.has("err_msg")) {
                                    String err_msg = object.get("err_msg").getAsString();
                                    iString.success(err_msg);
                                } else {
                                    // A "0" reply with no err_msg still counts as success here,
                                    // unlike cancelReturn, which reports such a reply as a
                                    // failure.
                                    iString.success("请求成功~");
                                }
                                break;
                            case "30001":
                                String otherStoreId = object.get("err_msg").getAsString();
                                Constant.StoreId = otherStoreId;
                                // Retries with the same order number after Constant.StoreId has
                                // been switched.
                                getOrderQrshMsg(orderNo, iString);
                                break;
                            default:
                                if (object.has("err_msg")) {
                                    iString.faied(object.get("err_msg").toString());
                                } else {
                                    iString.faied(object.toString());
                                }
                                break;
                        }
                    } else {
                        if (object.has("err_msg")) {
                            iString.faied(object.get("err_msg").toString());
                        } else {
                            iString.faied(object.toString());
                        }
                    }
                } else {
                    iString.faied(responseInfo.result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                iString.faied(msg);
            }
        });
    }

    /**
     * Deletes an order by order_no through ALL_ORDER_SCDD. The reply rules are the same as
     * getOrderQrshMsg: a fixed success text on a bare "0", a quoted err_msg on failure, and no
     * sign-in redirect.
     */
    public void getOrderScddMsg(final String orderNo, final IServiece.IString iString) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("order_no", orderNo);
        APPRestClient rest = new APPRestClient();
        rest.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ALL_ORDER_SCDD, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String info = responseInfo.result;
                Log.e("删除订单", "onSuccess: " + info);
                if (info.contains("err_code")) {
                    //正常获取
                    JsonObject object = new JsonParser().parse(info).getAsJsonObject();
                    if (object.has("err_code")) {
                        switch (object.get("err_code").getAsString()) {
                            case "0":
                                if (object.has("err_msg")) {
                                    String err_msg = object.get("err_msg").getAsString();
                                    iString.success(err_msg);
                                } else {
                                    // A bare "0" is treated as success and the caller gets the
                                    // fixed success text.
                                    iString.success("请求成功~");
                                }
                                break;
                            case "30001":
                                String otherStoreId = object.get("err_msg").getAsString();
                                Constant.StoreId = otherStoreId;
                                // The deletion is re-sent with the same order_no once
                                // Constant.StoreId holds the store id from err_msg.
                                getOrderScddMsg(orderNo, iString);
                                break;
                            default:
                                if (object.has("err_msg")) {
                                    iString.faied(object.get("err_msg").toString());
                                } else {
                                    iString.faied(object.toString());
                                }
                                break;
                        }
                    } else {
                        if (object.has("err_msg")) {
                            iString.faied(object.get("err_msg").toString());
                        } else {
                            iString.faied(object.toString());
                        }
                    }
                } else {
                    iString.faied(responseInfo.result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                iString.faied(msg);
            }
        });
    }

    /**
     * Posts order_no to ALL_ORDER_JYWC. The success, retry and failure paths are identical to
     * getOrderQrshMsg, differing only in address and log tag.
     */
    public void getOrderJywcMsg(final String orderNo, final IServiece.IString iString) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("order_no", orderNo);
        APPRestClient rest = new APPRestClient();
        rest.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ALL_ORDER_JYWC, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String info = responseInfo.result;
                Log.e("交易完成", "onSuccess: " + info);
                if (info.contains("err_code")) {
                    //正常获取
                    JsonObject object = new JsonParser().parse(info).getAsJsonObject();
                    if (object.has("err_code")) {
                        switch (object.get("err_code").getAsString()) {
                            case "0":
                                if (object.has("err_msg")) {
                                    String err_msg = object.get("err_msg").getAsString();
                                    iString.success(err_msg);
                                } else {
                                    iString.success("请求成功~");
                                }
                                break;
                            case "30001":
                                String otherStoreId = object.get("err_msg").getAsString();
                                Constant.StoreId = otherStoreId;
                                // The retry reuses orderNo, and only Constant.StoreId has changed
                                // since the first attempt.
                                getOrderJywcMsg(orderNo, iString);
                                break;
                            default:
                                if (object.has("err_msg")) {
                                    iString.faied(object.get("err_msg").toString());
                                } else {
                                    iString.faied(object.toString());
                                }
                                break;
                        }
                    } else {
                        if (object.has("err_msg")) {
                            iString.faied(object.get("err_msg").toString());
                        } else {
                            iString.faied(object.toString());
                        }
                    }
                } else {
                    iString.faied(responseInfo.result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                iString.faied(msg);
            }
        });
    }

    /**
     * Posts order_no to ALL_ORDER_QXDD. A "0" reply always reaches success, with err_msg text or
     * the fixed success text, and every other code ends in faied.
     */
    public void getOrderQxddMsg(final String orderNo, final IServiece.IString iString) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("order_no", orderNo);
        APPRestClient rest = new APPRestClient();
        rest.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ALL_ORDER_QXDD, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String info = responseInfo.result;
                Log.e("确认收货", "onSuccess: " + info);
                if (info.contains("err_code")) {
                    //正常获取
                    JsonObject object = new JsonParser().parse(info).getAsJsonObject();
                    if (object.has("err_code")) {
                        switch (object.get("err_code").getAsString()) {
                            case "0":
                                if (object.has("err_msg")) {
                                    String err_msg = object.get("err_msg").getAsString();
                                    iString.success(err_msg);
                                } else {
                                    iString.success("请求成功~");
                                }
                                break;
                            case "30001":
                                String otherStoreId = object.get("err_msg").getAsString();
                                Constant.StoreId = otherStoreId;
                                // Re-issues the same request after adopting the store id sent back
                                // with 30001.
                                getOrderQxddMsg(orderNo, iString);
                                break;
                            default:
                                if (object.has("err_msg")) {
                                    iString.faied(object.get("err_msg").toString());
                                } else {
                                    iString.faied(object.toString());
                                }
                                break;
                        }
                    } else {
                        if (object.has("err_msg")) {
                            iString.faied(object.get("err_msg").toString());
                        } else {
                            iString.faied(object.toString());
                        }
                    }
                } else {
                    iString.faied(responseInfo.result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                iString.faied(msg);
            }
        });
    }

    //**************************订单详情************************************************
    public void getOrderMsg(final String orderId, final IServiece.IOrderDetailVo iOrderDetailVo) {
        // Loads one order's details by order_id for the current store and hands the first
        // OrderDetailsVo1 to the callback. It branches with an if/else chain on err_code rather
        // than a switch, and it reads err_code right after parsing without the substring or has
        // checks used elsewhere. The reply is therefore expected to be a JSON object whose top
        // level carries err_code.
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("order_id", orderId);
        params.addBodyParameter("store_id", Constant.StoreId);
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ORDER_DETAILS_NEW, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String info = responseInfo.result;
                // TAG is the inherited log tag, unlike the literal tags used in the other methods.
                Log.e(TAG, "订单详情onSuccess: " + info);
                JsonObject object = new JsonParser().parse(info).getAsJsonObject();
                String err_code = object.get("err_code").getAsString();
                if (err_code.equals("0")) {
                    if (object.has("err_msg")) {
                        // The full body is parsed into OrderDetailsVo1 entities, and the first one
                        // is the order shown to the caller.
                        List<OrderDetailsVo1> detailVos = manager.resolveEntity(OrderDetailsVo1.class, info, "订单页面");
                        if (Validators.isNotEmpty(detailVos)) {
                            iOrderDetailVo.onSuccess(detailVos.get(0));
                        } else {
                            iOrderDetailVo.onFailure("无数据");
                        }
                    } else {
                        iOrderDetailVo.onFailure(info);
                    }
                } else if (err_code.equals("10000") || err_code.equals("20000")) {
                    //登录过期 重新登录
                    iOrderDetailVo.onFailure("登录过期");
                    // Unlike the list calls, this branch tells the caller through onFailure before
                    // starting the sign-in activity, so the detail screen learns the request
                    // ended.
                    Intent intent;
                    if (Constant.newLogin) {
                        intent = new Intent(MyApplication.getInstance(), RegisterActivity.class);
                    } else {
                        intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getInstance().startActivity(intent);
                } else if (err_code.equals("30001")) {
                    // The order is fetched again with the same orderId once the replacement store
                    // id is stored.
                    String otherStoreId = object.get("err_msg").getAsString();
                    Constant.StoreId = otherStoreId;
                    getOrderMsg(orderId, iOrderDetailVo);
                } else {
                    //展示错误信息
                    String error = object.get("err_msg").getAsString();
                    // err_msg is read with getAsString, so the caller gets plain text without JSON
                    // quotes. This branch expects err_msg to be present in the reply.
                    iOrderDetailVo.onFailure(error);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                iOrderDetailVo.onFailure(msg);
            }
        });
    }

    /**
     * Fetches logistics information for an id together with an int type, posted as
     * String.valueOf(type), and delivers the first OrderDetailsWlxxVo parsed from the body. The
     * 10000 and 20000 codes open the sign-in screen without calling back, and 30001 repeats the
     * call with the same id and type.
     */
    public void orderWlxx(String id, int type, final IServiece.IOrderWLXXVo iOrderWLXXVo) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("id", id);
        params.addBodyParameter("type", String.valueOf(type));
        APPRestClient rest = new APPRestClient();
        rest.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ALL_ORDER_WLXX_NEW, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String info = responseInfo.result;
                Log.e("全部订单列表", "onSuccess: " + info);
                if (info.contains("err_code")) {
                    //正常获取
                    JsonObject object = new JsonParser().parse(info).getAsJsonObject();
                    if (object.has("err_code")) {
                        switch (object.get("err_code").getAsString()) {
                            case "0":
                                if (object.has("err_msg")) {
                                    // The entity list comes from the whole body. An empty result
                                    // is reported as the no-data failure, not as an empty success.
                                    List<OrderDetailsWlxxVo> lists = manager.resolveEntity(OrderDetailsWlxxVo.class, info, "物流信息");
                                    if (Validators.isNotEmpty(lists)) {
                                        iOrderWLXXVo.onSuccess(lists.get(0));
                                    } else {
                                        iOrderWLXXVo.onFailure("无数据");
                                    }
                                } else {
                                    iOrderWLXXVo.onFailure(info);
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
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                        Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApplication.getInstance().startActivity(intent);
                                break;
                            case "30001":
                                String otherStoreId = object.get("err_msg").getAsString();
                                Constant.StoreId = otherStoreId;
                                // id and type are effectively final, so the callback can pass them
                                // unchanged to the retry.
                                orderWlxx(id, type, iOrderWLXXVo);
                                break;
                            default:
                                if (object.has("err_msg")) {
                                    iOrderWLXXVo.onFailure(object.get("err_msg").toString());
                                } else {
                                    iOrderWLXXVo.onFailure(object.toString());
                                }
                                break;
                        }
                    } else {
                        if (object.has("err_msg")) {
                            iOrderWLXXVo.onFailure(object.get("err_msg").toString());
                        } else {
                            iOrderWLXXVo.onFailure(object.toString());
                        }
                    }
                } else {
                    iOrderWLXXVo.onFailure(responseInfo.result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                iOrderWLXXVo.onFailure(msg);
            }
        });
    }

    /**
     * Loads review data for order_id as OrderPJVo and passes the first entity to onSuccess. Reply
     * handling matches orderWlxx, including the redirect on 10000 or 20000 that leaves iOrderPJVo
     * without a callback.
     */
    public void orderPJ(String order_id, final IServiece.IOrderPJVo iOrderPJVo) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("order_id", order_id);
        APPRestClient rest = new APPRestClient();
        rest.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ALL_ORDER_PJ_NEW, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String info = responseInfo.result;
                Log.e("评价信息", "onSuccess: " + info);
                if (info.contains("err_code")) {
                    //正常获取
                    JsonObject object = new JsonParser().parse(info).getAsJsonObject();
                    if (object.has("err_code")) {
                        switch (object.get("err_code").getAsString()) {
                            case "0":
                                if (object.has("err_msg")) {
                                    // Only pjVos.get(0) is used, so any further parsed entities
                                    // are ignored.
                                    List<OrderPJVo> pjVos = manager.resolveEntity(OrderPJVo.class, info, "评价信息");
                                    if (Validators.isNotEmpty(pjVos)) {
                                        iOrderPJVo.onSuccess(pjVos.get(0));
                                    } else {
                                        iOrderPJVo.onFailure("无数据");
                                    }
                                } else {
                                    iOrderPJVo.onFailure(info);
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
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                        Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApplication.getInstance().startActivity(intent);
                                break;
                            case "30001":
                                String otherStoreId = object.get("err_msg").getAsString();
                                Constant.StoreId = otherStoreId;
                                orderPJ(order_id, iOrderPJVo);
                                break;
                            default:
                                if (object.has("err_msg")) {
                                    iOrderPJVo.onFailure(object.get("err_msg").toString());
                                } else {
                                    iOrderPJVo.onFailure(object.toString());
                                }
                                break;
                        }
                    } else {
                        if (object.has("err_msg")) {
                            iOrderPJVo.onFailure(object.get("err_msg").toString());
                        } else {
                            iOrderPJVo.onFailure(object.toString());
                        }
                    }
                } else {
                    iOrderPJVo.onFailure(responseInfo.result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                iOrderPJVo.onFailure(msg);
            }
        });
    }

    /**
     * Submits a review for order_id. store and product are posted as the caller built them, and
     * this method does not inspect them. A "0" reply with err_msg passes its text to success;
     * without err_msg the raw body goes to faied. Among the methods that report through IString,
     * only this one has the 10000/20000 sign-in redirect, and like the list calls it does not
     * notify iString there.
     */
    public void orderPJTJ(String order_id, String store, String product, final IServiece.IString iString) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("order_id", order_id);
        params.addBodyParameter("store", store);
        params.addBodyParameter("product", product);
        APPRestClient rest = new APPRestClient();
        rest.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ALL_ORDER_PL_TJ_NEW, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String info = responseInfo.result;
                Log.e("评价信息", "onSuccess: " + info);
                if (info.contains("err_code")) {
                    //正常获取
                    JsonObject object = new JsonParser().parse(info).getAsJsonObject();
                    if (object.has("err_code")) {
                        switch (object.get("err_code").getAsString()) {
                            case "0":
                                if (object.has("err_msg")) {
                                    String err_msg = object.get("err_msg").getAsString();
                                    iString.success(err_msg);
                                } else {
                                    iString.faied(info);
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
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                        Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApplication.getInstance().startActivity(intent);
                                break;
                            case "30001":
                                String otherStoreId = object.get("err_msg").getAsString();
                                Constant.StoreId = otherStoreId;
                                // The retry posts the same order_id, store and product strings
                                // under the new store id.
                                orderPJTJ(order_id, store, product, iString);
                                break;
                            default:
                                if (object.has("err_msg")) {
                                    iString.faied(object.get("err_msg").toString());
                                } else {
                                    iString.faied(object.toString());
                                }
                                break;
                        }
                    } else {
                        if (object.has("err_msg")) {
                            iString.faied(object.get("err_msg").toString());
                        } else {
                            iString.faied(object.toString());
                        }
                    }
                } else {
                    iString.faied(responseInfo.result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                iString.faied(msg);
            }
        });
    }

    //**************************申请售后************************************************
    public void getOrderSQSH(String order_no, String pigcms_id, final IServiece.IOrderSQSHVo iOrderSQSHVo) {
        // Loads after-sales request data for the item identified by order_no and pigcms_id and
        // delivers the first AllOrderSqthVo. The success, redirect, retry and failure paths match
        // the other entity fetches.
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("order_no", order_no);
        params.addBodyParameter("pigcms_id", pigcms_id);

        APPRestClient restClient = new APPRestClient();
        // The address is ALL_ORDER_SQTH. postOrderSQSHMsg later submits the filled form to
        // ALL_ORDER_SQTH_TJ.
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ALL_ORDER_SQTH, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String info = responseInfo.result;
                Log.e("评价信息", "onSuccess: " + info);
                if (info.contains("err_code")) {
                    //正常获取
                    JsonObject object = new JsonParser().parse(info).getAsJsonObject();
                    if (object.has("err_code")) {
                        switch (object.get("err_code").getAsString()) {
                            case "0":
                                if (object.has("err_msg")) {
                                    List<AllOrderSqthVo> lists = manager.resolveEntity(AllOrderSqthVo.class, info, "评价信息");
                                    if (Validators.isNotEmpty(lists)) {
                                        iOrderSQSHVo.onSuccess(lists.get(0));
                                    } else {
                                        iOrderSQSHVo.onFailure("无数据");
                                    }
                                } else {
                                    iOrderSQSHVo.onFailure(info);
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
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                        Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApplication.getInstance().startActivity(intent);
                                break;
                            case "30001":
                                String otherStoreId = object.get("err_msg").getAsString();
                                Constant.StoreId = otherStoreId;
                                // The retry reuses order_no and pigcms_id, and only the store id
                                // differs.
                                getOrderSQSH(order_no, pigcms_id, iOrderSQSHVo);
                                break;
                            default:
                                if (object.has("err_msg")) {
                                    iOrderSQSHVo.onFailure(object.get("err_msg").toString());
                                } else {
                                    iOrderSQSHVo.onFailure(object.toString());
                                }
                                break;
                        }
                    } else {
                        if (object.has("err_msg")) {
                            iOrderSQSHVo.onFailure(object.get("err_msg").toString());
                        } else {
                            iOrderSQSHVo.onFailure(object.toString());
                        }
                    }
                } else {
                    iOrderSQSHVo.onFailure(responseInfo.result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                iOrderSQSHVo.onFailure(msg);
            }
        });
    }

    /**
     * Validates and submits an after-sales request. It can fail without any network call: a phone
     * number that Util.isMobileNumber rejects, or a non-blank explanation longer than 100
     * characters, ends in faied and an early return. On a "0" reply, success always receives the
     * same fixed text whether or not err_msg is present, so the server's message is not shown. No
     * store_id is added by this method itself.
     */
    public void postOrderSQSHMsg(String order_no, String pigcms_id, String reasonId, String type,
                                 String mobile, String msg, String num, final List<String> urls,
                                 final IServiece.IString iString) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("order_no", order_no);
        params.addBodyParameter("pigcms_id", pigcms_id);
        // Body field names differ from the parameter names: reasonId is sent as type, and the type
        // parameter is sent as method.
        params.addBodyParameter("type", reasonId);
        // A type of "0" means no method field is sent. Any other value reaches addBodyParameter as
        // method, and null passes this test too because "0".equals(null) is false.
        if (!"0".equals(type)) {
            params.addBodyParameter("method", type);
        }
        // The phone check runs after type and method were already added, but on the early return
        // the params are dropped and nothing is sent.
        if (Util.isMobileNumber(mobile)) {
            params.addBodyParameter("phone", mobile);
        } else {
            iString.faied("请填写正确的手机号");
            return;
        }
        // Blank text skips the length limit. Otherwise length() counts UTF-16 units, so 100
        // characters pass and 101 fail, with each common Chinese character counting as one.
        if (!Validators.isTrimEmpty(msg) && msg.length() > 100) {
            iString.faied("退款说明不能大于100字");
            return;
        }
        // content is sent as given, so blank text still goes to the server.
        params.addBodyParameter("content", msg);

        // A bar is put before every url: ["a.jpg", "b.jpg"] gives "|a.jpg|b.jpg". urls must be
        // non-null because size() is called on it.
        String images = "";
        if (urls.size() > 0) {
            for (int i = 0; i < urls.size(); i++) {
                images = images + "|" + urls.get(i);
            }
        }
        // Any url of at least one character yields a string of length 2 or more, which goes
        // through Util.remove(images, "|", 1) before being sent. An empty list leaves images as
        // "", and a single empty url gives "|" of length 1; both take the else branch and are sent
        // unchanged.
        if (images.length() > 1) {
            images = Util.remove(images, "|", 1);
            params.addBodyParameter("images", images);
        } else {
            params.addBodyParameter("images", images);
        }

        // num is posted as number without any check.
        params.addBodyParameter("number", num);

        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ALL_ORDER_SQTH_TJ, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String info = responseInfo.result;
                Log.e("确认收货", "onSuccess: " + info);
                if (info.contains("err_code")) {
                    //正常获取
                    JsonObject object = new JsonParser().parse(info).getAsJsonObject();
                    if (object.has("err_code")) {
                        switch (object.get("err_code").getAsString()) {
                            case "0":
                                if (object.has("err_msg")) {
                                    // Both branches pass the same fixed text, so err_msg does not
                                    // affect what the caller sees on success.
                                    iString.success("提交成功~");
                                } else {
                                    iString.success("提交成功~");
                                }
                                break;
                            case "30001":
                                String otherStoreId = object.get("err_msg").getAsString();
                                Constant.StoreId = otherStoreId;
                                // The retry re-runs the whole method with the same arguments,
                                // repeating the phone and length checks and rebuilding the images
                                // string from urls.
                                postOrderSQSHMsg(order_no, pigcms_id, reasonId, type, mobile, msg, num, urls, iString);
                                break;
                            default:
                                if (object.has("err_msg")) {
                                    iString.faied(object.get("err_msg").toString());
                                } else {
                                    iString.faied(object.toString());
                                }
                                break;
                        }
                    } else {
                        if (object.has("err_msg")) {
                            iString.faied(object.get("err_msg").toString());
                        } else {
                            iString.faied(object.toString());
                        }
                    }
                } else {
                    iString.faied(responseInfo.result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                iString.faied(msg);
            }
        });
    }

    //**************************售后列表************************************************
    public void orderSHPage(final int page, final IServiece.IOrderSHListVo iOrderSHListVo) {
        // Fetches one page of the after-sales list for the current store from
        // PERSONAL_CENTER_WDTH_NEW and delivers the first OrderSHListVo. An empty parse result
        // gives the no-data failure. 10000 or 20000 opens the sign-in screen without a callback,
        // and 30001 re-requests the same page under the new store id.
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("page", String.valueOf(page));
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.PERSONAL_CENTER_WDTH_NEW, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String info = responseInfo.result;
                Log.e("全部订单列表", "onSuccess: " + info);
                if (info.contains("err_code")) {
                    //正常获取
                    JsonObject object = new JsonParser().parse(info).getAsJsonObject();
                    if (object.has("err_code")) {
                        switch (object.get("err_code").getAsString()) {
                            case "0":
                                if (object.has("err_msg")) {
                                    // resolveEntity parses the whole body, and only the first
                                    // OrderSHListVo, the page entity, is passed on.
                                    List<OrderSHListVo> listVos = manager.resolveEntity(OrderSHListVo.class, info, "全部订单页面");
                                    if (Validators.isNotEmpty(listVos)) {
                                        iOrderSHListVo.onSuccess(listVos.get(0));
                                    } else {
                                        iOrderSHListVo.onFailure("无数据");
                                    }
                                } else {
                                    iOrderSHListVo.onFailure(info);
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
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                        Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApplication.getInstance().startActivity(intent);
                                break;
                            case "30001":
                                String otherStoreId = object.get("err_msg").getAsString();
                                Constant.StoreId = otherStoreId;
                                orderSHPage(page, iOrderSHListVo);
                                break;
                            default:
                                if (object.has("err_msg")) {
                                    iOrderSHListVo.onFailure(object.get("err_msg").toString());
                                } else {
                                    iOrderSHListVo.onFailure(object.toString());
                                }
                                break;
                        }
                    } else {
                        if (object.has("err_msg")) {
                            iOrderSHListVo.onFailure(object.get("err_msg").toString());
                        } else {
                            iOrderSHListVo.onFailure(object.toString());
                        }
                    }
                } else {
                    iOrderSHListVo.onFailure(responseInfo.result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                iOrderSHListVo.onFailure(msg);
            }
        });
    }

    // 取消售后 PERSONAL_CENTER_WDTH_QXTH
    public void cancelSH(String return_id, final IServiece.IString iString) {
        // Cancels the after-sales request return_id through PERSONAL_CENTER_WDTH_QXTH. It differs
        // from cancelReturn in its address, in adding no store_id of its own, and in treating a
        // "0" reply without err_msg as success with a fixed text instead of as a failure.
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("return_id", return_id);
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.PERSONAL_CENTER_WDTH_QXTH, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String info = responseInfo.result;
                Log.e("取消售后", "onSuccess: " + info);
                if (info.contains("err_code")) {
                    //正常获取
                    JsonObject object = new JsonParser().parse(info).getAsJsonObject();
                    if (object.has("err_code")) {
                        switch (object.get("err_code").getAsString()) {
                            case "0":
                                if (object.has("err_msg")) {
                                    String err_msg = object.get("err_msg").getAsString();
                                    iString.success(err_msg);
                                } else {
                                    // A bare "0" is accepted as success and the caller gets the
                                    // fixed success text.
                                    iString.success("请求成功~");
                                }
                                break;
                            case "30001":
                                String otherStoreId = object.get("err_msg").getAsString();
                                Constant.StoreId = otherStoreId;
                                // return_id is effectively final, so the callback can resend the
                                // same cancellation after the store switch.
                                cancelSH(return_id, iString);
                                break;
                            default:
                                if (object.has("err_msg")) {
                                    iString.faied(object.get("err_msg").toString());
                                } else {
                                    iString.faied(object.toString());
                                }
                                break;
                        }
                    } else {
                        if (object.has("err_msg")) {
                            iString.faied(object.get("err_msg").toString());
                        } else {
                            iString.faied(object.toString());
                        }
                    }
                } else {
                    iString.faied(responseInfo.result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                iString.faied(msg);
            }
        });
    }

    //**************************售后详情************************************************
    public void getOrderSHDetail(String return_id, final IServiece.IOrderSHDetailVo iOrderSHDetailVo) {
        // Loads the details of after-sales request return_id for the current store and delivers
        // the first OrderSHDetailVo parsed from the body. Reply handling, including the sign-in
        // redirect that leaves the callback uncalled, matches orderSHPage.
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("return_id", return_id);
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.PERSONAL_CENTER_WDTH_THXQ_NEW, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String info = responseInfo.result;
                Log.e("售后详情", "onSuccess: " + info);
                if (info.contains("err_code")) {
                    //正常获取
                    JsonObject object = new JsonParser().parse(info).getAsJsonObject();
                    if (object.has("err_code")) {
                        switch (object.get("err_code").getAsString()) {
                            case "0":
                                if (object.has("err_msg")) {
                                    // The entity list is built from the whole body. Only the first
                                    // OrderSHDetailVo is used, and an empty result is reported as
                                    // no data.
                                    List<OrderSHDetailVo> detailVos = manager.resolveEntity(OrderSHDetailVo.class, info, "评价信息");
                                    if (Validators.isNotEmpty(detailVos)) {
                                        iOrderSHDetailVo.onSuccess(detailVos.get(0));
                                    } else {
                                        iOrderSHDetailVo.onFailure("无数据");
                                    }
                                } else {
                                    iOrderSHDetailVo.onFailure(info);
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
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                        Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApplication.getInstance().startActivity(intent);
                                break;
                            case "30001":
                                String otherStoreId = object.get("err_msg").getAsString();
                                Constant.StoreId = otherStoreId;
                                // The detail request is repeated for the same return_id under the
                                // store id taken from err_msg.
                                getOrderSHDetail(return_id, iOrderSHDetailVo);
                                break;
                            default:
                                if (object.has("err_msg")) {
                                    iOrderSHDetailVo.onFailure(object.get("err_msg").toString());
                                } else {
                                    iOrderSHDetailVo.onFailure(object.toString());
                                }
                                break;
                        }
                    } else {
                        if (object.has("err_msg")) {
                            iOrderSHDetailVo.onFailure(object.get("err_msg").toString());
                        } else {
                            iOrderSHDetailVo.onFailure(object.toString());
                        }
                    }
                } else {
                    iOrderSHDetailVo.onFailure(responseInfo.result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // The transport error text from xUtils goes straight to onFailure, the same method
                // that server-side errors use.
                iOrderSHDetailVo.onFailure(msg);
            }
        });
    }
}
