/*
 * Binds a shop's coupon list to rows showing face value, spending threshold, validity text, name
 * and a claim status control. Rows whose coupon can still be claimed get a red claim button that
 * posts the coupon id to the server. Other rows show a pending style with a status image and no
 * click handler. Progress, success and failure are reported only through an optional
 * IReceiveCoupon listener set with setiReceiveCoupon, and the adapter itself never changes the
 * coupon list. A server code of 30001 with err_dom "2" opens the shop details screen instead.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.zalravia.customer.entity.CouponUser;
import com.zalravia.customer.utils.StringTools;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.List;

public class ShopDetailCouponAdapter extends BaseAdapter {
    /**
     * Optional progress listener; it may stay null, and every callback checks for that before
     * calling it.
     */
    private IServiece.IReceiveCoupon iReceiveCoupon;
    private Context context;
    private List<CouponUser> coupon_list;

    public ShopDetailCouponAdapter(Context context, List<CouponUser> coupon_list) {
        super();
        this.context = context;
        this.coupon_list = coupon_list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_shop_detail_coupon1, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.tv_limit_money = (TextView) convertView.findViewById(R.id.tv_limit_money);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_coupon_status = (TextView) convertView.findViewById(R.id.tv_coupon_status);
            viewHolder.rl_coupon_user_bg = (ConstraintLayout) convertView.findViewById(R.id.rl_coupon_user_bg);
            viewHolder.iv_status = (ImageView) convertView.findViewById(R.id.iv_status);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_price.setText(StringUtils.formatDouble(coupon_list.get(position).getFace_money()));
        // Only the exact string "0.00" selects the no-threshold text; any other value, for example
        // "100.00", is shown as 满100.00元使用.
        viewHolder.tv_limit_money.setText(coupon_list.get(position).getLimit_money().equals("0.00") ? "部分商品无条件使用" :
                "满" + coupon_list.get(position).getLimit_money() + "元使用");
        viewHolder.tv_name.setText(coupon_list.get(position).getName());

        // Missing validity fields default to "0", which selects the relative-validity branch with
        // an immediate start.
        String value_type=coupon_list.get(position).getValue_type()!=null?coupon_list.get(position).getValue_type():"0";
        String late_begin=coupon_list.get(position).getLate_begin()!=null?coupon_list.get(position).getLate_begin():"0";
        String late_value=coupon_list.get(position).getLate_value()!=null?coupon_list.get(position).getLate_value():"0";

        // value_type "0" counts validity from the claim: late_begin "0" with late_value "7" reads
        // as effective the same day for 7 days, while late_begin "3" starts it 3 days after
        // claiming. Any other value_type shows the fixed start and end date strings.
        if(value_type.equals("0")){
            if(late_begin.equals("0")){
                viewHolder.tv_time.setText("领取后当天生效，有效期"+ late_value +"天");
            }else{
                viewHolder.tv_time.setText("领取"+late_begin+"天后生效，有效期"+ late_value+"天");
            }
        }else{
            viewHolder.tv_time.setText("有效期：" + coupon_list.get(position).getStart_time_str() + "至" + coupon_list.get(position).getEnd_time_str());

        }

        // A null flag counts as claimable ("1"); every other value falls to the default branch.
        String can_be_get_more = coupon_list.get(position).getCan_be_get_more() != null ? coupon_list.get(position).getCan_be_get_more() : "1";
        switch (can_be_get_more) {
            case "1":
                viewHolder.tv_coupon_status.setBackground(context.getResources().getDrawable(R.drawable.circle_red_bg_18));
                viewHolder.tv_coupon_status.setText("立即领取");
                viewHolder.tv_coupon_status.setTextColor(ActivityCompat.getColor(context, R.color.red7));
                viewHolder.iv_status.setVisibility(View.GONE);
                // Copies the index for the listener; the coupon id is looked up when tapped, so it
                // follows whatever the list holds at that index at that moment.
                final int position2 = position;
                viewHolder.tv_coupon_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getShopDetailCouponLqYhq(coupon_list.get(position2).getCoupon_id());
                    }
                });
                break;
            default:
                viewHolder.tv_coupon_status.setBackground(context.getResources().getDrawable(R.drawable.circle_red_bg_19));
                viewHolder.tv_coupon_status.setTextColor(ActivityCompat.getColor(context, R.color.red6));
                viewHolder.tv_coupon_status.setText("待使用");
                viewHolder.iv_status.setVisibility(View.VISIBLE);
                // Clears any claim listener left on a recycled row that was claimable before, so a
                // pending row cannot send a request.
                viewHolder.tv_coupon_status.setOnClickListener(null);
                break;
        }
        return convertView;
    }

    /**
     * Posts the coupon id to the claim endpoint; the listener gets start() when the request
     * begins, onSuccess() for code "0", and error() with a message for failures.
     */
    public void getShopDetailCouponLqYhq(String coupon_id) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("coupon_id", coupon_id);
        APPRestClient restClient = new APPRestClient();
        restClient.getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.SHOP_PERSONAL_CENTER_LQ_YHQ,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        if (iReceiveCoupon != null) iReceiveCoupon.start();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Transport failures pass the library's message on, or a default
                        // claim-failed text when that message is blank; with no listener the
                        // failure is dropped.
                        if (iReceiveCoupon != null)
                            if (StringTools.isBlank(msg)) {
                                iReceiveCoupon.error("领取失败");
                            } else {
                                iReceiveCoupon.error(msg);
                            }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Logs the raw response body under the tag "djg" before any parsing.
                        Log.d("djg",responseInfo.result);
                        // Bodies without the "err_code" text are not parsed and produce no
                        // callback at all.
                        if (responseInfo.result.contains("err_code")) {
                            JsonObject data = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                            if (data.has("err_code")) {
                                JsonElement err_code = data.get("err_code");
                                if (err_code.getAsString().equals("0")) {
                                    if (iReceiveCoupon != null) iReceiveCoupon.onSuccess();
                                } else if (err_code.getAsString().equals("30001")) {
                                    if (data.get("err_dom").getAsString().equals("2")) {
                                        Intent intent = new Intent(context, ShopDetailsActivity.class);
                                        intent.putExtra("SHOP_ID", data.get("err_msg").getAsString());
                                        context.startActivity(intent);
                                    } else if (data.get("err_dom").getAsString().equals("1")) {
                                    }
                                } else {
                                    if (data.has("err_msg")) {
                                        if (iReceiveCoupon != null) {
                                            if (StringTools.isBlank(data.get("err_msg").getAsString())) {
                                                iReceiveCoupon.error("领取失败");
                                            } else {
                                                iReceiveCoupon.error(data.get("err_msg").getAsString());
                                            }
                                        }
                                    } else if (iReceiveCoupon != null) {
                                        iReceiveCoupon.error("领取失败");
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * May be set after rows are bound, since the callbacks read this field when they fire rather
     * than when the request is made.
     */
    public void setiReceiveCoupon(IServiece.IReceiveCoupon iReceiveCoupon) {
        this.iReceiveCoupon = iReceiveCoupon;
    }

    /**
     * Caches the row's child views in the tag so each inflated row is looked up only once.
     */
    public class ViewHolder {
        private TextView tv_price;
        private TextView tv_limit_money;
        private TextView tv_time;
        private TextView tv_name;
        private TextView tv_coupon_status;
        private ConstraintLayout rl_coupon_user_bg;
        private ImageView iv_status;
    }
}
