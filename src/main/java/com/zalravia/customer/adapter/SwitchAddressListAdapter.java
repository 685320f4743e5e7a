/*
 * ListView adapter for the address-switch dialog. getView inflates or reuses a row and fills it
 * with the name, phone and the full address: province, city, area and street joined by two spaces.
 * The row at choosePosition shows the selected icon. Tapping a row first hands the address to the
 * dialog's listener, then posts a request that sets that address as the default. The JSON reply is
 * checked for err_code: "0" sends a broadcast through BRDConstant, and 30001 with err_dom "2"
 * opens ShopDetailsActivity with err_msg as the shop id.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.zalravia.customer.constants.BRDConstant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.UserAddressVo;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.alert.SwitchAddressDialog;
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.List;

/**
 * 关于地址/ 选择地址
 */
public class SwitchAddressListAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, start the shop activity and send the broadcast.
     */
    private Context context;
    /**
     * Read directly by getCount, getItem and getView on every call.
     */
    private List<UserAddressVo> list;
    /**
     * Its mListener receives the tapped address, so it must be non-null before a row is clicked.
     */
    private SwitchAddressDialog switchAddressDialog;
    /**
     * The row shown with the selected icon; it starts at the first row.
     */
    private int choosePosition = 0;

    public SwitchAddressListAdapter(Context context, List<UserAddressVo> list, SwitchAddressDialog switchAddressDialog) {
        this.context = context;
        this.list = list;
        this.switchAddressDialog = switchAddressDialog;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // Only a fresh row is inflated and its holder stored in the tag. A reused row takes its
        // holder back from the tag. Inflating with a null parent means the root's layout
        // parameters are not applied.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_switch_address_dialog, null);
            holder.adapter_switch_address_name = (TextView) convertView.findViewById(R.id.adapter_switch_address_name);
            holder.adapter_switch_address_tel = (TextView) convertView.findViewById(R.id.adapter_switch_address_tel);
            holder.adapter_switch_address_address = (TextView) convertView.findViewById(R.id.adapter_switch_address_address);
            holder.adapter_switch_address_default = (ImageView) convertView.findViewById(R.id.adapter_switch_address_default);
            holder.switch_address_layout = (RelativeLayout) convertView.findViewById(R.id.switch_address_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Only the row matching choosePosition gets the selected icon; every other row is reset so
        // a recycled row drops a stale mark.
        if (choosePosition == position) {
            holder.adapter_switch_address_default.setImageResource(R.drawable.selected_grey);
        } else {
            holder.adapter_switch_address_default.setImageResource(R.drawable.order_yx_w);
        }

        holder.adapter_switch_address_name.setText(list.get(position).getName());
        holder.adapter_switch_address_tel.setText(list.get(position).getTel());
        holder.adapter_switch_address_address.setText(list.get(position).getProvince_txt() + "  " + list.get(position).getCity_txt() + "  " + list.get(position).getArea_txt() + "  " + list.get(position).getAddress());
        // Set again on every bind so the captured position always matches the row's current item.
        holder.switch_address_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is told about the choice before the request starts, whatever the
                // server later answers.
                switchAddressDialog.mListener.ChooseItem(list.get(position));
                setDefualtAddress(position, list.get(position).getAddress_id());
            }
        });
        return convertView;
    }


    public class ViewHolder {
        private TextView adapter_switch_address_name;
        private TextView adapter_switch_address_tel;
        private TextView adapter_switch_address_address;
        private ImageView adapter_switch_address_default;
        private RelativeLayout switch_address_layout;

    }


    // 设置默认地址的请求返回
    private void setDefualtAddress(final int position, String address_id) {
        // The shared base parameters plus address_id are sent as POST body fields.
        RequestParams requestParams = APPRestClient.getRequestParams();
        requestParams.addBodyParameter("address_id", address_id);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SET_DEFUALT_ADDRESS, requestParams, new RequestCallBack<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JsonParser parser = new JsonParser();
                // A quick text check: replies that never mention err_code are ignored without
                // being parsed.
                if (responseInfo.result.contains("err_code")) {
                    JsonObject json = parser.parse(responseInfo.result)
                            .getAsJsonObject();
                    if (json.has("err_code")) {
                        JsonElement jsonElement = json.get("err_code");
                        if (jsonElement.getAsString().equals("0")) {
                            // err_code "0": a broadcast is sent through BRDConstant with the
                            // adapter's context.
                            BRDConstant.orderForGoodsActivityBRD(context);
                        } else if (jsonElement.getAsString().equals("30001")) {
                            // For 30001, err_dom "2" means err_msg holds a shop id, and the shop
                            // details screen is opened for it.
                            if (json.get("err_dom").getAsString().equals("2")) {
                                Intent intent = new Intent(context,
                                        ShopDetailsActivity.class);
                                intent.putExtra("SHOP_ID", json.get("err_msg")
                                        .getAsString());
                                context.startActivity(intent);
                            } else if (json.get("err_dom").getAsString()
                                    .equals("1")) {

                            }
                        }
                    } else if (json.has("err_msg")) {
                        // Reached only when the text mentions err_code but it is not a top-level
                        // key; the top-level err_msg is then shown as a short toast.
                        ToastTools.showShort(json.get("err_msg").toString());
                    }
                }
            }

            // Failures and progress are ignored, so a failed request leaves no trace in the UI.
            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }
}
