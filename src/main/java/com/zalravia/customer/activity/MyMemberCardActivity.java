/*
 * Shows the current user's member cards for the store. initData calls getCard, which posts the
 * store id. On a 0 reply, err_msg can be an array of card objects or one non-empty object, and
 * addCard turns each into one inflated row, reading every field through text. A 30001 reply
 * replaces the shared Constant.StoreId with err_msg and asks again, with at most two retries
 * counted in retryTime. Login codes send the user to login. After a load, an error reply or a
 * network failure, the empty label shows exactly when no card row exists.
 */
package com.zalravia.customer.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;

/**
 * 我的会员卡 (PERSONAL_CENTER_WDHYK): the user's member card(s) of the store, each with its
 * level, number, points, balance, discount, validity and rights text. err_msg is one card object
 * or a list of them.
 */
public class MyMemberCardActivity extends BABaseActivity {

    private LinearLayout llCards;
    private TextView tvEmpty;
    /**
     * Counts 30001 replies in a row. The first two each trigger a retry, the third shows the
     * error, and a 0 reply resets the count.
     */
    private int retryTime = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_member_card;
    }

    @Override
    protected void initGui() {
        llCards = findViewById(R.id.ll_cards);
        tvEmpty = findViewById(R.id.tv_empty);
    }

    @Override
    protected void initAction() {
        // The title bar views are looked up after initGui, so the title is set from here.
        webview_title_text.setText("我的会员卡");
    }

    @Override
    protected void initData() {
        getCard();
    }

    private void getCard() {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.PERSONAL_CENTER_WDHYK, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                hideProgressDialog();
                // A reply that arrives after the screen has closed is skipped, so no card row or
                // image load is started for a destroyed activity.
                if (isDestroyed()) {
                    return;
                }
                // The reply must be a JSON object with an err_code field, which the branches below
                // compare as text.
                JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                String code = json.get("err_code").getAsString();
                if (code.equals("30001")) {
                    // The server answers 30001 with the store id to use. It replaces the shared
                    // Constant.StoreId before the retry, so the retry and later requests send it.
                    Constant.StoreId = json.get("err_msg").getAsString();
                    if (++retryTime < 3) {
                        getCard();
                    } else {
                        ToastTools.showError30001();
                    }
                } else if (code.equals("0")) {
                    retryTime = 0;
                    // Rows from an earlier reply are removed first, so the list holds only this
                    // reply's cards.
                    llCards.removeAllViews();
                    JsonElement msg = json.get("err_msg");
                    // Array elements that are not objects, such as null or plain strings, are
                    // skipped without a row.
                    if (msg != null && msg.isJsonArray()) {
                        JsonArray cards = msg.getAsJsonArray();
                        for (int i = 0; i < cards.size(); i++) {
                            if (cards.get(i).isJsonObject()) {
                                addCard(cards.get(i).getAsJsonObject());
                            }
                        }
                    } else if (msg != null && msg.isJsonObject() && msg.getAsJsonObject().size() > 0) {
                        addCard(msg.getAsJsonObject());
                    }
                    tvEmpty.setVisibility(llCards.getChildCount() == 0 ? View.VISIBLE : View.GONE);
                } else if (code.equals("10000") || code.equals("20000")) {
                    // Both login codes close this screen after opening login.
                    display.goLogin();
                    finish();
                } else {
                    JsonElement msg = json.get("err_msg");
                    // A scalar err_msg is shown as the message; otherwise the whole raw reply text
                    // is shown.
                    ToastTools.showShort(msg != null && msg.isJsonPrimitive() ? msg.getAsString() : responseInfo.result);
                    tvEmpty.setVisibility(llCards.getChildCount() == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgressDialog();
                ToastTools.showShort(s);
                tvEmpty.setVisibility(llCards.getChildCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void addCard(JsonObject card) {
        // Inflated with the list as parent for its layout params but not attached; addView at the
        // end of this method attaches it once every field is filled.
        View view = LayoutInflater.from(this).inflate(R.layout.item_member_card, llCards, false);
        // The card face takes the store's main colour, not a colour from the card data.
        view.findViewById(R.id.ll_card_face).setBackgroundColor(Constant.getMaincolor());
        // The launcher icon is shown while the logo loads and when the load fails.
        Glide.with(this).load(text(card, "logo")).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                .into((ImageView) view.findViewById(R.id.iv_card_logo));
        String storeName = text(card, "store_name");
        ((TextView) view.findViewById(R.id.tv_card_store)).setText(Validators.isNotEmpty(storeName) ? storeName : Constant.store_name);
        String cardName = text(card, "card_name");
        // The name is picked in order: card_name, then degree_name, then the fixed text 会员卡.
        if (Validators.isEmpty(cardName)) {
            cardName = text(card, "degree_name");
        }
        ((TextView) view.findViewById(R.id.tv_card_name)).setText(Validators.isNotEmpty(cardName) ? cardName : "会员卡");
        String cardNo = text(card, "card_no");
        ((TextView) view.findViewById(R.id.tv_card_no)).setText(Validators.isNotEmpty(cardNo) ? "NO. " + cardNo : "");
        ((TextView) view.findViewById(R.id.tv_card_point)).setText(String.valueOf(StringUtils.parseInteger(text(card, "point"))));
        ((TextView) view.findViewById(R.id.tv_card_balance)).setText("¥" + StringUtils.formatDouble(text(card, "balance")));
        // The discount is shown only when it parses to a value strictly between 0 and 10. For
        // example, "8.5" shows as 8.5 followed by 折, while "0", "10" or an empty value shows 无.
        String discount = text(card, "discount");
        ((TextView) view.findViewById(R.id.tv_card_discount)).setText(
                Validators.isNotEmpty(discount) && StringUtils.parseDouble(discount) > 0 && StringUtils.parseDouble(discount) < 10
                        ? StringUtils.formatDouble(discount) + "折" : "无");
        // An empty valid_time is shown as never expiring.
        String validTime = text(card, "valid_time");
        ((TextView) view.findViewById(R.id.tv_card_valid)).setText(Validators.isNotEmpty(validTime) ? "有效期：" + validTime : "有效期：长期有效");
        TextView tvDesc = view.findViewById(R.id.tv_card_desc);
        String desc = text(card, "description");
        if (Validators.isNotEmpty(desc)) {
            tvDesc.setText(desc);
        } else {
            // With no rights text, the description view is hidden rather than left blank.
            tvDesc.setVisibility(View.GONE);
        }
        llCards.addView(view);
    }

    /**
     * A scalar of the card as text; "" when absent or not a scalar.
     */
    private static String text(JsonObject obj, String key) {
        // JsonNull, objects and arrays are not primitives, so all of them give "". A numeric field
        // such as point 120 gives the text "120".
        JsonElement e = obj.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }
}
