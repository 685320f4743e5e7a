/*
 * Shows a shop's coupons as list rows and lets the user claim one over HTTP. getView chooses a
 * claimed or an unclaimed look from each coupon's id. The unclaimed row's status button posts that
 * coupon id through getShopDetailCouponLqYhq. Its callback reports start, success or error to the
 * listener set with setiReceiveCoupon. On success the listener gets the returned id and the coupon
 * id, the same pair updateList takes to mark the matching row as claimed for the next render.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.ShopDetailsActivity;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.entity.OrderPayVo1;
import com.zalravia.customer.utils.StringTools;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.ArrayList;
import java.util.List;

public class OrderForGoodsCouponAdapter extends BaseAdapter {
    private Context context;
    /**
     * Created empty in the constructor and never reassigned, so getCount is 0 until setList fills
     * it.
     */
    private List<OrderPayVo1.CouponVo> coupon_list ;
    /**
     * Receives row taps and every claim result; each call on it is null-checked, so with no
     * listener set these events are simply dropped.
     */
    private IServiece.IReceiveCoupon1 iReceiveCoupon;
    private String storeId;
    public OrderForGoodsCouponAdapter(Context context){
        this.context = context;
        coupon_list = new ArrayList<>();
    }
    /**
     * Clears and then copies the items in, so later changes to the caller's list do not reach the
     * adapter; observers are not notified here, so rows change only when the owner refreshes the
     * adapter.
     */
    public void setList(List<OrderPayVo1.CouponVo> list){
        coupon_list.clear();
        coupon_list.addAll(list);
    }

    /**
     * Writes id into the first coupon whose coupon id matches; later duplicates keep their old id
     * and no match changes nothing. getView treats any non-empty id other than "0" as claimed, so
     * an id of "57" turns that row to the claimed look. coupon_id is the receiver of equals, so it
     * must not be null.
     */
    public void updateList(String id, String coupon_id) {
        //更新状态 id !=0 为已领取
        for (OrderPayVo1.CouponVo couponVo : coupon_list) {
            if (coupon_id.equals(couponVo.getCoupon_id())) {
                couponVo.setId(id);
                break;
            }
        }


    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreId() {
        return storeId;
    }

    @Override
    public int getCount() {
        return coupon_list.size();
    }

    @Override
    public Object getItem(int position) {
        return coupon_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_shop_detail_coupon1, null);
            holder = new ViewHolder();
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_limit_money = (TextView) convertView.findViewById(R.id.tv_limit_money);
            holder.iv_status = (ImageView) convertView.findViewById(R.id.iv_status);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_coupon_status = (TextView) convertView.findViewById(R.id.tv_coupon_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set again on every bind because rows are recycled; the final position makes a tap report
        // the coupon bound at that moment.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iReceiveCoupon != null) {
                    iReceiveCoupon.onItem(coupon_list.get(position));
                }
            }
        });
        holder.tv_price.setText(StringUtils.formatDouble(coupon_list.get(position).getFace_money()));
        holder.tv_limit_money.setText(coupon_list.get(position).getCoupon_threshold());
        holder.tv_name.setText(coupon_list.get(position).getName());
        holder.tv_time.setText(coupon_list.get((position)).getCoupon_time());
        // Claimed means the id is non-empty and not "0": e.g. id "0" or empty takes the claim-now
        // branch, id "12" takes this one.
        if (Validators.isNotEmpty(coupon_list.get(position).getId()) && !"0".equals(coupon_list.get(position).getId())) {
            holder.tv_coupon_status.setBackground(context.getResources().getDrawable(R.drawable.circle_red_bg_19));
            holder.tv_coupon_status.setTextColor(ActivityCompat.getColor(context, R.color.red6));
            holder.tv_coupon_status.setText("待使用");
            holder.iv_status.setVisibility(View.VISIBLE);
            // A recycled row may still hold the claim handler from an unclaimed coupon, so it is
            // cleared to stop a claimed coupon from being claimed again.
            holder.tv_coupon_status.setOnClickListener(null);
        } else {
            holder.tv_coupon_status.setBackground(context.getResources().getDrawable(R.drawable.circle_red_bg_18));
            holder.tv_coupon_status.setText("立即领取");
            holder.tv_coupon_status.setTextColor(ActivityCompat.getColor(context, R.color.red7));
            holder.iv_status.setVisibility(View.GONE);
            // Claims the coupon of this row by its coupon id.
            holder.tv_coupon_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getShopDetailCouponLqYhq(coupon_list.get(position).getCoupon_id());
                }
            });
        }

        return convertView;
    }


    /**
     * Caches the six child views found when the row is inflated, stored as the row's tag.
     */
    public class ViewHolder {
        private TextView tv_price;
        private TextView tv_limit_money;
        private ImageView iv_status;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_coupon_status;
    }

    /**
     * 领取优惠券
     */
    public void getShopDetailCouponLqYhq(final String coupon_id) {

        // Starts from the client's shared request parameters and adds coupon_id as a POST body
        // field.
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("coupon_id", coupon_id);

        // The send is asynchronous; the outcome arrives only through the callback methods below.
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.SHOP_PERSONAL_CENTER_LQ_YHQ,
                params, new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        // Lets the listener react before any response arrives.
                        if (iReceiveCoupon != null){
                            iReceiveCoupon.start();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        // A body without the text err_code reaches no listener call at all.
                        if (responseInfo.result.contains("err_code")) {
                            JsonParser parser = new JsonParser();
                            JsonObject object = parser.parse(responseInfo.result).getAsJsonObject();
                            if (object.has("err_code")) {
                                JsonElement jErrCode = object.get("err_code");
                                //成功
                                if (jErrCode.getAsString().equals("0")) {
                                    // For err_code "0", err_dom holds the new id; it goes first
                                    // and the requested coupon_id second, the same order
                                    // updateList expects.
                                    String couponId = object.get("err_dom").getAsString();
                                    if (iReceiveCoupon != null){
                                        iReceiveCoupon.onSuccess(couponId,coupon_id);
                                    }
                                } else if (jErrCode.getAsString().equals("30001")) {
                                    // For err_code "30001" the listener is not called; only when
                                    // err_dom is "2" is ShopDetailsActivity opened, with err_msg
                                    // passed as SHOP_ID.
                                    if (object.get("err_dom").getAsString().equals("2")) {
                                        Intent intent = new Intent(context, ShopDetailsActivity.class);
                                        intent.putExtra("SHOP_ID",
                                                object.get("err_msg").getAsString());
                                        context.startActivity(intent);
                                    }
                                } else if (object.has("err_msg")) {
                                    // Any other code reports err_msg, or the generic failure text
                                    // when err_msg is blank.
                                    if (iReceiveCoupon != null){
                                        if (StringTools.isBlank(object.get("err_msg")
                                                .getAsString())) {
                                            iReceiveCoupon.error("领取失败");
                                        } else {
                                            iReceiveCoupon.error(object.get("err_msg")
                                                    .getAsString());
                                        }
                                    }

                                } else {
                                    // With no err_msg in the body, only the generic failure text
                                    // is reported.
                                    if (iReceiveCoupon != null){
                                        iReceiveCoupon.error("领取失败");
                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A transport failure reports the library's message, or the generic
                        // failure text when that is blank.
                        if (iReceiveCoupon != null){
                            if (StringTools.isBlank(msg)) {
                                iReceiveCoupon.error("领取失败");
                            } else {
                                iReceiveCoupon.error(msg);
                            }
                        }
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }
                });

    }

    /**
     * The listener may be replaced at any time; each callback reads this field when it fires.
     */
    public void    setiReceiveCoupon(IServiece.IReceiveCoupon1 iReceiveCoupon){
        this.iReceiveCoupon = iReceiveCoupon;
    }
}
