package com.zalravia.customer.utils.alert;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.activity.LoginActivity;
import com.zalravia.customer.activity.MainActivity;
import com.zalravia.customer.activity.OrderForGoodsActivity1;
import com.zalravia.customer.activity.OrderForGoodsYuyueActivity;
import com.zalravia.customer.activity.RegisterActivity;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.OpenGroupBuyingCustomFieldListVo;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.service.APPRestClient;
import java.util.List;

/**
 * @Description: 选择购物页面
 */

public class AlertDialogShopping extends Dialog implements View.OnClickListener, View.OnTouchListener {

    /**
     * Every request callback casts this to BABaseActivity to show and hide the progress dialog, so
     * the dialog must be built with such an activity or the cast fails.
     */
    private Context context;

    /**
     * One counter for all three order calls, counted up on each 30001 reply with err_dom 1. Calls
     * 1 to 3 resend the order and the fourth shows the 30001 error, so there are at most three
     * automatic retries across all flows of this dialog.
     */
    int retrycount = 0;

    private String live_id;
    private String productId;
    private String chooseSkuId="";
    /**
     * Sent as team_id by addOrdeTuan; the empty default is what goes out unless a team is set.
     */
    private String teamId="";
    private List<OpenGroupBuyingCustomFieldListVo> openGroupBuyingCustomFieldListVos;

    private EditText alert_dialog_shopping_number;         //数量

    private TextView alert_dialog_shopping_addCard;


    //添加订单信息
    public void addOrderMsg(final String skuId, final String skuNum, List<OpenGroupBuyingCustomFieldListVo> customFieldList) {

        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("live_id", live_id);
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("product_id", productId);
        params.addBodyParameter("quantity", skuNum);
        params.addBodyParameter("sku_id", skuId);
        params.addBodyParameter("send_other", "0");
        params.addBodyParameter("is_add_cart", "0");
        // The button label decides the order kind: "预约" adds type 10 here and picks the
        // reservation order screen in the response, so both checks must use the same text.
        if (alert_dialog_shopping_addCard.getText().toString().equals("预约")) {
            Log.e("AlertDialogShopping","是预约");
            params.addBodyParameter("type", "10");
        }
        new APPRestClient().getHttpClient()
                .send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ADD_ORDER_NEW, params, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        ((BABaseActivity) context).showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The body is parsed only when it mentions err_code. Otherwise nothing is
                        // shown, but the progress dialog is still hidden below.
                        if (responseInfo.result != null && responseInfo.result.contains("err_code")) {
                            JsonParser jsonParser = new JsonParser();
                            JsonObject jsonObj = jsonParser.parse(responseInfo.result).getAsJsonObject();
                            Log.e("添加订单", "onSuccess:/获取订单号跳转支付页面 " + jsonObj.toString());
                            if (jsonObj.has("err_code")) {
                                JsonElement jsonCode = jsonObj.get("err_code");
                                if (jsonCode.getAsString().equals("0")) {
                                    Intent dingdan = null;
                                    // toString on a JSON string keeps its quotes, e.g. "\"A123\"",
                                    // which is why they are stripped before the number is passed
                                    // on.
                                    String orderNumber = jsonObj.get("err_msg").toString();
                                    if (alert_dialog_shopping_addCard.getText().toString().equals("预约")) {
                                        Log.e("AlertDialogShopping","跳转到预约订单");
                                        dingdan = new Intent(context, OrderForGoodsYuyueActivity.class);
                                    } else {
                                        dingdan = new Intent(context, OrderForGoodsActivity1.class);
                                    }
                                    dingdan.putExtra("ORDER_NO", orderNumber.replaceAll("\"", ""));
                                    dingdan.putExtra("STATUS", "0");
                                    dingdan.putExtra("live_id", live_id);
                                    context.startActivity(dingdan);
                                } else if (jsonCode.getAsString().equals("30001")) {

                                    // err_dom 2 means err_msg carries a shop id, and the app
                                    // reopens MainActivity for that shop.
                                    if (jsonObj.get("err_dom").getAsString().equals("2")) {
                                        Intent intent = new Intent(context, MainActivity.class);
                                        intent.putExtra("SHOP_ID", jsonObj.get("err_msg").getAsString());
                                        context.startActivity(intent);
                                    } else if (jsonObj.get("err_dom").getAsString().equals("1")) {
                                        retrycount++;
                                        if (retrycount > 3) {
                                            ToastTools.showError30001();
                                        } else
                                            addOrderMsg(chooseSkuId, alert_dialog_shopping_number.getText().toString(),openGroupBuyingCustomFieldListVos);

                                    }
                                } else if (jsonCode.getAsString().equals("10000")) {
                                    Intent intent = null;
                                    // Code 10000 sends the user to sign in. Register or login is
                                    // picked by Constant.newLogin, and the flags clear the task so
                                    // no screen is left behind it.
                                    if (Constant.newLogin) {
                                        intent = new Intent(context, RegisterActivity.class);
                                    } else {
                                        intent = new Intent(context, LoginActivity.class);
                                    }
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    context.startActivity(intent);
                                    // toString keeps the JSON quotes around the message, unlike
                                    // getAsString used in the other flows.
                                    ToastTools.showShort(jsonObj.get("err_msg").toString());
                                } else if (jsonObj.get("err_msg").toString() != null) {
                                    ToastTools.showShort(jsonObj.get("err_msg").toString());
                                }
                            }
                        }
                        ((BABaseActivity) context).hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        ((BABaseActivity) context).hideProgressDialog();
                    }
                }
        );
    }
    //添加一条秒杀的订单
    public void addOrdeMiao(String skuId,String skuNum,String activityId){
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("product_id", productId);//商品id
        params.addBodyParameter("is_add_cart", "0");
        params.addBodyParameter("send_other", "0");
        params.addBodyParameter("sku_id", skuId);
        // An empty JSON list: no custom fields are sent with a seckill order.
        params.addBodyParameter("custom", "[]");
        params.addBodyParameter("quantity", skuNum);//数量
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("activityId", activityId);
        params.addBodyParameter("type", "1");
        params.addBodyParameter("seckill_id",activityId);
        new APPRestClient().getHttpClient()
                .send(HttpRequest.HttpMethod.POST, ServiceUrlManager.seckill_order, params, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        ((BABaseActivity) context).showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("秒杀下单", "onSuccess: "+responseInfo.result);
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObj = jsonParser.parse(responseInfo.result).getAsJsonObject();
                        if (jsonObj != null && jsonObj.has("err_code")) {
                            if (jsonObj.has("err_code")) {
                                JsonElement jsonCode = jsonObj.get("err_code");
                                if (jsonCode != null && jsonCode.getAsString() != null) {
                                    String code = jsonCode.getAsString();
                                    if (jsonObj.has("err_msg")) {
                                        String err_msg = jsonObj.get("err_msg").getAsString();
                                        // 1010 is treated like 0, and err_msg then holds the order
                                        // number.
                                        if (code.equals("0") || code.equals("1010")) {
                                            Intent dingdan = null;
                                            dingdan = new Intent(context, OrderForGoodsActivity1.class);
                                            dingdan.putExtra("ORDER_NO", err_msg.replaceAll("\"", ""));
                                            dingdan.putExtra("STATUS", "0");
                                            dingdan.putExtra("live_id", live_id);
                                            context.startActivity(dingdan);
                                        } else if (code.equals("30001")) {

                                            if (jsonObj.get("err_dom").getAsString().equals("2")) {
                                                Intent intent = new Intent(context, MainActivity.class);
                                                intent.putExtra("SHOP_ID", jsonObj.get("err_msg").getAsString());
                                                context.startActivity(intent);
                                            } else if (jsonObj.get("err_dom").getAsString().equals("1")) {
                                                retrycount++;
                                                if (retrycount > 3) {
                                                    ToastTools.showError30001();
                                                } else
                                                    addOrdeMiao(skuId,skuNum,activityId);

                                            }
                                        } else if (code.equals("10000")) {
                                            Intent intent = null;
                                            if (Constant.newLogin) {
                                                intent = new Intent(context, RegisterActivity.class);
                                            } else {
                                                intent = new Intent(context, LoginActivity.class);
                                            }
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            context.startActivity(intent);
                                            ToastTools.showShort(jsonObj.get("err_msg").toString());
                                        } else {
                                            ToastTools.showShort(err_msg);
                                        }
                                    }
                                }
                            } else {
                                ToastTools.showShort(jsonObj.toString());
                            }
                        } else {
                            ToastTools.showShort("没有获取到数据");
                        }
                        ((BABaseActivity) context).hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Log.e("秒杀下单: ",arg1+"\n"+arg0);
                        ((BABaseActivity) context).hideProgressDialog();
                        ToastTools.showShort(arg1);
                    }
                }
        );

    }
    // 拼团下单
    public void addOrdeTuan(String skku_id,String number,String tuann_id,String item_id) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("tuan_id", tuann_id);
        params.addBodyParameter("item_id", item_id);
        params.addBodyParameter("sku_id",skku_id);
        params.addBodyParameter("quantity", number);
        params.addBodyParameter( "team_id",teamId);
        params.addBodyParameter( "type", "1");
        params.addBodyParameter("store_id", Constant.StoreId);
        params.addBodyParameter("physical_id", Constant.physical_id);
        new APPRestClient().getHttpClient()
                .send(HttpRequest.HttpMethod.POST, ServiceUrlManager.tuan_order, params, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        ((BABaseActivity) context).showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ((BABaseActivity) context).hideProgressDialog();
                        Log.e("拼团下单", "onSuccess: "+responseInfo.result);
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObj = jsonParser.parse(responseInfo.result).getAsJsonObject();
                        if (jsonObj != null && jsonObj.has("err_code")) {
                            if (jsonObj.has("err_code")) {
                                JsonElement jsonCode = jsonObj.get("err_code");
                                if (jsonCode != null && jsonCode.getAsString() != null) {
                                    String code = jsonCode.getAsString();
                                    if (code.equals("0") || code.equals("1010")) {
                                        if (jsonObj.has("err_msg")) {
                                            // On success err_msg is either an object with
                                            // order_no, which opens the order page, or plain text,
                                            // which is shown as a toast.
                                            if (jsonObj.get("err_msg") instanceof JsonObject) {
                                                JsonObject jsonElement = jsonObj.get("err_msg").getAsJsonObject();
                                                String err_code = jsonElement.get("order_no").getAsString();
                                                if (err_code != null) {
                                                    // 拿到订单号，跳转到订单页面
                                                    Intent dingdan = null;
                                                    dingdan = new Intent(context, OrderForGoodsActivity1.class);
                                                    // order_no is read with getAsString, so no quote
                                                    // stripping is needed here.
                                                    dingdan.putExtra("ORDER_NO", err_code);
                                                    dingdan.putExtra("STATUS", "0");
                                                    dingdan.putExtra("live_id", live_id);
                                                    context.startActivity(dingdan);
                                                } else {
                                                    ToastTools.showShort("没有获取到订单号");
                                                }
                                            } else
                                                ToastTools.showShort(jsonObj.get("err_msg").getAsString());
                                        }
                                    } else {
                                        // Any code other than 0 or 1010 shows err_msg, or the raw
                                        // reply if it has none. This flow has no retry or sign-in
                                        // handling.
                                        if (jsonObj.has("err_msg"))
                                            ToastTools.showShort(jsonObj.get("err_msg").getAsString());
                                        else
                                            ToastTools.showShort(jsonObj.toString());

                                    }
                                }
                            } else {
                                ToastTools.showShort(jsonObj.toString());
                            }
                        } else {
                            ToastTools.showShort("没有获取到数据");
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Log.e("拼团下单: ",arg1+"\n"+arg0);
                        ((BABaseActivity) context).hideProgressDialog();
                        ToastTools.showShort(arg1);
                    }
                }
        );

    }
    @Override
    public void show() {
        super.show();
        if (isShowing()) {

        }
    }

}
