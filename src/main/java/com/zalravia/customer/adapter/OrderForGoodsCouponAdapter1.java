/*
 * Shows a shop's coupons as list rows and lets the user claim one over HTTP. Unlike the id-based
 * check in the sibling adapter, each row's look comes from the coupon's can_be_get_more flag. The
 * status button of a claimable row posts its coupon id through getShopDetailCouponLqYhq. The
 * callback reports start, success or error to the listener set by setiReceiveCoupon. Row taps also
 * go to that listener, which receives the tapped coupon.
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
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.ArrayList;
import java.util.List;

public class OrderForGoodsCouponAdapter1 extends BaseAdapter {
    private Context context;
    /**
     * Built empty in the constructor and only refilled by setList, so the adapter owns its own
     * copy.
     */
    private List<OrderPayVo1.CouponVo> coupon_list ;
    /**
     * Gets row taps and claim results; every use is null-checked, so without a listener nothing is
     * reported.
     */
    private IServiece.IReceiveCoupon1 iReceiveCoupon;
    private String storeId;
    public OrderForGoodsCouponAdapter1(Context context){
        this.context = context;
        coupon_list = new ArrayList<>();
    }
    /**
     * Copies the given items after clearing; a null list throws at addAll, and observers are not
     * notified here.
     */
    public void setList(List<OrderPayVo1.CouponVo> list){
        coupon_list.clear();
        coupon_list.addAll(list);
    }

    /**
     * Sets id on the first coupon with the same coupon id and stops; getView in this class reads
     * can_be_get_more, not the id. coupon_id must be non-null since equals is called on it.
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
        // Rebound on each call since rows are recycled; the captured position decides which coupon
        // a tap reports.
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
        // A missing flag falls back to "1", which also keeps the String switch below from failing
        // on null. For example, null or "1" gives the claim-now look, while "0" or any other value
        // falls to default.
        String can_be_get_more = coupon_list.get(position).getCan_be_get_more() != null?coupon_list.get(position).getCan_be_get_more():"1";
        switch (can_be_get_more) {
            case "1":
                holder.tv_coupon_status.setBackground(context.getResources().getDrawable(R.drawable.circle_red_bg_18));
                holder.tv_coupon_status.setText("立即领取");
                holder.tv_coupon_status.setTextColor(ActivityCompat.getColor(context, R.color.red7));
                holder.iv_status.setVisibility(View.GONE);
                // Posts this row's coupon id to the claim request.
                holder.tv_coupon_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getShopDetailCouponLqYhq(coupon_list.get(position).getCoupon_id());
                    }
                });
                break;
            default:
                holder.tv_coupon_status.setBackground(context.getResources().getDrawable(R.drawable.circle_red_bg_19));
                holder.tv_coupon_status.setTextColor(ActivityCompat.getColor(context, R.color.red6));
                holder.tv_coupon_status.setText("待使用");
                holder.iv_status.setVisibility(View.VISIBLE);
                // Cleared because a recycled row may still carry the claim handler from a
                // claimable coupon.
                holder.tv_coupon_status.setOnClickListener(null);
                break;
        }
        return convertView;
    }


    /**
     * Holds the six child views looked up once per inflated row.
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

        // Takes the client's base request parameters and adds the coupon id as a body field.
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("coupon_id", coupon_id);

        // Runs asynchronously; results come back only through the callback below.
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.SHOP_PERSONAL_CENTER_LQ_YHQ,
                params, new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        // Signals the listener as soon as the request begins.
                        if (iReceiveCoupon != null){
                            iReceiveCoupon.start();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        // If err_code is absent from the body text, the response is dropped with
                        // no callback.
                        if (responseInfo.result.contains("err_code")) {
                            JsonParser parser = new JsonParser();
                            JsonObject object = parser.parse(responseInfo.result).getAsJsonObject();
                            if (object.has("err_code")) {
                                JsonElement jErrCode = object.get("err_code");
                                //成功
                                if (jErrCode.getAsString().equals("0")) {
                                    // err_code "0": err_dom is read as the new id and passed with
                                    // the requested coupon_id.
                                    String couponId = object.get("err_dom").getAsString();
                                    if (iReceiveCoupon != null){
                                        iReceiveCoupon.onSuccess(couponId,coupon_id);
                                    }
                                } else if (jErrCode.getAsString().equals("30001")) {
                                    // err_code "30001" never reaches the listener; only err_dom
                                    // "2" opens ShopDetailsActivity with err_msg as SHOP_ID.
                                    if (object.get("err_dom").getAsString().equals("2")) {
                                        Intent intent = new Intent(context, ShopDetailsActivity.class);
                                        intent.putExtra("SHOP_ID",
                                                object.get("err_msg").getAsString());
                                        context.startActivity(intent);
                                    }
                                } else if (object.has("err_msg")) {
                                    // Other codes pass err_msg on, replaced by the generic failure
                                    // text when blank.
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
                                    // No err_msg present: the generic failure text is sent.
                                    if (iReceiveCoupon != null){
                                        iReceiveCoupon.error("领取失败");
                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // On transport failure the library message is used unless blank, then the
                        // generic text.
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
     * Replaceable at any time; callbacks read the current value when they fire.
     */
    public void    setiReceiveCoupon(IServiece.IReceiveCoupon1 iReceiveCoupon){
        this.iReceiveCoupon = iReceiveCoupon;
    }
}
