/*
 * Lists CouponUser coupons in a ListView and lets the user claim one by tapping its row or its
 * claim area. getView reuses row views through a tagged ViewHolder and fills in the name, number,
 * amount, minimum spend, validity period and description of the entry at that position. Both tap
 * targets call getShopDetailCouponLqYhq with the coupon id, which posts the id to the claim URL
 * and reads the JSON reply. On success the IDismiss callback runs and the server message is shown;
 * code 30001 can open a shop page, and other codes show the message.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.zalravia.customer.entity.CouponUser;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Util;
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.List;

public class ProductDetailCouponAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is held by reference, not copied, so changes the caller makes to it appear on the
     * next getView.
     */
    private List<CouponUser> coupon_list;
    /**
     * Optional; when set, it is called only after a claim reply with err_code 0.
     */
    public IDismiss iDismiss;

    public ProductDetailCouponAdapter(Context context, List<CouponUser> coupon_list) {
        this.context = context;
        this.coupon_list = coupon_list;
    }

    @Override
    public int getCount() {
        return this.coupon_list.size();
    }

    @Override
    public Object getItem(int i) {
        return this.coupon_list.get(i);
    }

    /**
     * Caches the row's subviews so that a recycled row skips the findViewById calls.
     */
    public class ViewHolder {
        private TextView tv_name;
        private TextView tv_number;
        private TextView tv_price;
        private TextView tv_limit_money;
        private TextView tv_time;
        private TextView tv_desc;
        private RelativeLayout rl_lingqu;
        private RelativeLayout rl_content;
        private LinearLayout ll_add;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A null view means there is no row to recycle, so a new row is inflated and its holder is
        // stored as the tag. Otherwise the holder is read back from that tag.
        if(view == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_product_detail_coupon,null);

            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_number = (TextView) view.findViewById(R.id.tv_number);
            holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
            holder.tv_limit_money = (TextView) view.findViewById(R.id.tv_limit_money);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_desc = (TextView) view.findViewById(R.id.tv_desc);
            holder.rl_lingqu = (RelativeLayout) view.findViewById(R.id.rl_lingqu);
            holder.rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
            holder.ll_add = (LinearLayout) view.findViewById(R.id.ll_add);

            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_name.setText(coupon_list.get(position).getName());
        holder.tv_number.setText(coupon_list.get(position).getNumber());
        // The labels read "discount amount:" and "usable on orders of ... yuan or more", so a
        // limit of 100 shows 满100元使用.
        holder.tv_price.setText("优惠金额："+coupon_list.get(position).getFace_money());
        holder.tv_limit_money.setText("满"+coupon_list.get(position).getLimit_money()+"元使用");
        // Start and end times must be numeric strings, because Long.parseLong otherwise throws
        // NumberFormatException. Each time is passed to Util.convert2, and the two are joined as
        // "validity: start to end".
        holder.tv_time.setText("有效期：" + Util.convert2(Long.parseLong(coupon_list.get(position).getStart_time())) + "至"
                + Util.convert2(Long.parseLong(coupon_list.get(position).getEnd_time())));
        // Only an exactly empty description gets the placeholder "description: none yet". Any
        // other value, including null, is appended after the label.
        if("".equals(coupon_list.get(position).getDesc())){
            holder.tv_desc.setText("描述：暂无描述");
        }else{
            holder.tv_desc.setText("描述："+coupon_list.get(position).getDesc());
        }
        // The content area and the claim area send the same request, so tapping either one claims
        // the coupon at this position.
        holder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getShopDetailCouponLqYhq(coupon_list.get(position).getCoupon_id());
            }
        });
        holder.rl_lingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getShopDetailCouponLqYhq(coupon_list.get(position).getCoupon_id());
            }
        });
        return view;
    }


    public void getShopDetailCouponLqYhq(String coupon_id) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("coupon_id", coupon_id);
        APPRestClient client = new APPRestClient();
        client.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_PERSONAL_CENTER_LQ_YHQ, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Replies without the text err_code are dropped without parsing. Replies
                        // that contain it must be valid JSON objects, or parsing throws.
                        if (responseInfo.result.contains("err_code")) {
                            JsonParser parser = new JsonParser();
                            JsonObject object = parser.parse(responseInfo.result)
                                    .getAsJsonObject();
                            if (object.has("err_code")) {
                                JsonElement jsonElement = object
                                        .get("err_code");
                                // On err_code 0, the IDismiss callback runs before err_msg is
                                // shown.
                                if (jsonElement.getAsString().equals("0")) {
                                    if (iDismiss != null) {
                                        iDismiss.dismiss();
                                    }
                                    ToastTools.showShort(object.get("err_msg").getAsString());
                                } else if (jsonElement.getAsString().equals(
                                        "30001")) {
                                    // For code 30001 with err_dom 2, err_msg carries a shop id,
                                    // which is passed as SHOP_ID to ShopDetailsActivity. Other
                                    // err_dom values take no action here.
                                    if (object.get("err_dom").getAsString()
                                            .equals("2")) {
                                        Intent intent = new Intent(context,
                                                ShopDetailsActivity.class);
                                        intent.putExtra("SHOP_ID", object.get("err_msg")
                                                .getAsString());
                                        // The activity is started from the adapter's context,
                                        // which should therefore be an Activity, because a
                                        // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                                        context.startActivity(intent);
                                    } else if (object.get("err_dom").getAsString()
                                            .equals("1")) {

                                    }
                                } else if (object.has("err_msg")) {
                                    // Any other code shows err_msg when it is present; codes
                                    // without it show nothing.
                                    ToastTools.showShort(object.get("err_msg").getAsString());
                                }
                            }
                        }
                    }
                });
    }

    public void setiDismiss(IDismiss iDismiss){
        this.iDismiss = iDismiss;
    }

    /**
     * A callback the owner supplies to react when a claim reply has err_code 0.
     */
    public interface IDismiss {
        void dismiss();
    }
}
