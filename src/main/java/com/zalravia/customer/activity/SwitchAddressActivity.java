/*
 * Lists the user's saved delivery addresses and lets them set a default, delete, edit or add one,
 * and in some launch modes pick one to hand back to the caller. getAddressList posts to
 * ADDRESS_LIST and refills user_address_list in place. That list is shared by reference with
 * MyListAdapter, so notifyDataSetChanged alone redraws the rows. The row buttons call
 * setDefualtAddress and delAddress with the tapped position, and on success those requests patch
 * the local list instead of reloading it. The caller receives result 88 with the chosen address
 * when a row is picked, or result 1 with the current default on back.
 */
package com.zalravia.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.UserAddressVo;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.ListviewHelper;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.util.ArrayList;
import java.util.List;

public class SwitchAddressActivity extends BABaseActivity implements View.OnClickListener{


    private View webview_title_topView;

    private LinearLayout webview_title_leftLin;

    private TextView webview_title_text;

    private ListView activity_switch_address_list;

    private TextView activity_switch_address_add;

    private MyListAdapter myListAdapter;

    /**
     * Created once in initData and never reassigned; the adapter keeps this same reference, so
     * every update must clear/addAll/remove on it rather than replace it.
     */
    private List<UserAddressVo> user_address_list;

    private String chooseAddressIdString = "";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_switch_address;
    }

    @Override
    protected void initGui() {
        webview_title_topView = findViewById(R.id.webview_title_topView);
        webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
        webview_title_text = (TextView) findViewById(R.id.webview_title_text);
        activity_switch_address_list = (ListView) findViewById(R.id.activity_switch_address_list);
        activity_switch_address_add = (TextView) findViewById(R.id.activity_switch_address_add);

        // The add button takes the app's main colour from Constant at runtime rather than from the
        // layout.
        activity_switch_address_add.setBackgroundColor(Constant.getMaincolor());
    }

    @Override
    protected void initAction() {
        webview_title_leftLin.setOnClickListener(this);
        activity_switch_address_add.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        chooseAddressIdString = this.getIntent().getStringExtra("CHOOSE_ADDRESS_POSITION");
        webview_title_text.setText(this.getResString(R.string.title_guanlishouhuodizhi));
        user_address_list = new ArrayList<UserAddressVo>();
        // The list must exist before the adapter is built, because the adapter stores the
        // reference it is given.
        myListAdapter = new MyListAdapter(this,user_address_list);
        activity_switch_address_list.setAdapter(myListAdapter);

        try {
            // Picking a row is enabled only when the caller put an extra whose value equals its
            // own key; the constant-first equals gives false when the extra is absent, so other
            // launches get no item listener.
            if ("TheWinningDetailAct".equals(this.getIntent().getStringExtra("TheWinningDetailAct"))
                    || "OrderForGoodsActivity".equals(this.getIntent().getStringExtra("OrderForGoodsActivity"))) {
                activity_switch_address_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Rows only exist for entries in user_address_list, so position indexes it
                        // directly; a null entry is ignored.
                        if (user_address_list != null) {
                            UserAddressVo u = user_address_list.get(position);
                            if (u != null)
                                setData(u);
                        }
                    }
                });
            } else {
                activity_switch_address_list.setOnItemClickListener(null);
            }
        } catch (Exception e) {
            // Any exception while reading the intent falls back to a list with no pick behaviour.
            activity_switch_address_list.setOnItemClickListener(null);
        }
        // Loading starts only after the adapter is attached, so the response can fill the shared
        // list and redraw immediately.
        getAddressList();
    }

    /**
     * Returns the chosen address twice: its id as a string under "address" and the whole object
     * under "USER_ADDRESS_VO". The + "" turns a null id into the text "null", and an id of 42 into
     * "42".
     */
    private void setData(UserAddressVo u) {
        Intent it = new Intent();
        Bundle b = new Bundle();
        b.putString("address", u.getAddress_id() + "");
        b.putSerializable("USER_ADDRESS_VO",u);
        it.putExtras(b);
        // Result code 88 marks a real selection, distinct from the 1 that onBackPressed sends.
        setResult(88, it);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.webview_title_leftLin) {
            onBackPressed();
        }else if(v.getId() == R.id.activity_switch_address_add){
            // Adding is delegated to display; the new address reaches this list only through the
            // reload in onActivityResult.
            display.addAddress(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return is handled. A caller launched from TheWinningDetailAct gets the
        // returned address straight back through setData. If that extra is absent, caller is null
        // and the thrown exception is swallowed, so control still reaches the reload below.
        if (resultCode == RESULT_OK) {
            try {
                UserAddressVo ua = (UserAddressVo) data.getSerializableExtra("USER_ADDRESS_VO");

                String caller = this.getIntent().getStringExtra("TheWinningDetailAct");

                if (caller.equals("TheWinningDetailAct")) {
                    setData(ua);
                }
            } catch (Exception E) {

            }
            // Reloads from the server rather than merging the returned object, so edits and
            // additions show as the server stored them.
            getAddressList();
        }
    }

    /**
     * 查询收货地址列表
     */
    public void getAddressList() {
        // The progress dialog opens in onStart and is closed on both success and failure. Any
        // server code other than 30001 is treated as a list response.
        RequestParams params = APPRestClient.getRequestParams();
        APPRestClient app = new APPRestClient();
        app.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ADDRESS_LIST, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Assumes the body is a JSON object carrying err_code; a body that is not one
                // throws before hideProgressDialog runs.
                JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                // Code 30001 with err_dom "2" opens MainActivity, passing err_msg as SHOP_ID; the
                // list is left unchanged in that case.
                if (json.get("err_code").getAsString().equals("30001")) {
                    if (json.get("err_dom").getAsString().equals("2")) {
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.putExtra("SHOP_ID", json.get("err_msg").getAsString());
                        startActivity(intent);
                    } else if (json.get("err_dom").getAsString().equals("1")) {
                    }
                } else {
                    ResultManager rs = new ResultManager();
                    // A null result keeps the rows already shown; a non-null one, even if empty,
                    // replaces them all.
                    List<UserAddressVo> tmp = rs.resolveEntity(UserAddressVo.class, responseInfo.result, "获取收货地址列表");
                    if (tmp != null) {
                        // Clearing in place, rather than assigning tmp, keeps the adapter and this
                        // activity pointing at the same list.
                        if (user_address_list != null)
                            user_address_list.clear();
                        user_address_list.addAll(tmp);
                        myListAdapter.notifyDataSetChanged();
                        // ListviewHelper is called after every change to the rows, here and in
                        // both row requests.
                        ListviewHelper.getTotalHeightofListView(activity_switch_address_list);
                    }
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Sends the tapped row's address_id. On err_code "0" only the local flags are changed through
     * setDefault(position), without a reload, so position must still match the row that was
     * tapped.
     */
    private void setDefualtAddress(final int position, String itemID) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("address_id", itemID);
        APPRestClient app = new APPRestClient();
        app.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SET_DEFUALT_ADDRESS, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The body is parsed only if its raw text contains "err_code"; any other body just
                // closes the dialog.
                if (responseInfo.result.contains("err_code")) {
                    JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                    if (json.has("err_code")) {
                        JsonElement code = json.get("err_code");
                        if (code.getAsString().equals("0")) {
                            myListAdapter.setDefault(position);
                            myListAdapter.notifyDataSetChanged();
                            ListviewHelper.getTotalHeightofListView(activity_switch_address_list);
                        } else if (code.getAsString().equals("30001")) {
                            if (json.get("err_dom").getAsString().equals("2")) {
                                Intent intent = new Intent(activity, MainActivity.class);
                                intent.putExtra("SHOP_ID", json.get("err_msg").getAsString());
                                startActivity(intent);
                            } else if (json.get("err_dom").getAsString().equals("1")) {
                            }
                        } else if (json.has("err_msg")) {
                            ToastTools.showShort(json.get("err_msg").getAsString());
                        }
                    } else if (json.has("err_msg")) {
                        // toString on a JsonElement keeps the JSON quoting, so a string message
                        // shows with its quotes, unlike getAsString above.
                        ToastTools.showShort(json.get("err_msg").toString());
                    }
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {

                hideProgressDialog();
            }
        });
    }

    /**
     * Same response handling as setDefualtAddress, but on err_code "0" the row at position is
     * removed locally instead of being re-flagged.
     */
    private void delAddress(final int position, String itemID) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("address_id", itemID);
        APPRestClient app = new APPRestClient();
        app.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.DEL_ADDRESS, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result.contains("err_code")) {
                    JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                    if (json.has("err_code")) {
                        JsonElement code = json.get("err_code");
                        if (code.getAsString().equals("0")) {
                            // remove(int) removes by index, so position has to still point at the
                            // deleted address in user_address_list.
                            user_address_list.remove(position);
                            myListAdapter.notifyDataSetChanged();
                            ListviewHelper.getTotalHeightofListView(activity_switch_address_list);
                        } else if (code.getAsString().equals("30001")) {
                            if (json.get("err_dom").getAsString().equals("2")) {
                                Intent intent = new Intent(activity, MainActivity.class);
                                intent.putExtra("SHOP_ID", json.get("err_msg").getAsString());
                                startActivity(intent);
                            } else if (json.get("err_dom").getAsString().equals("1")) {
                            }
                        } else if (json.has("err_msg")) {
                            ToastTools.showShort(json.get("err_msg").getAsString());
                        }
                    } else if (json.has("err_msg")) {
                        ToastTools.showShort(json.get("err_msg").toString());
                    }
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                hideProgressDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The event is posted before the result is set and the screen is closed.
        EventBusUtil.sendEvent("OrderForGoodsActivity1");
        Intent it = new Intent();
        // getDefault returns null when no row has is_default "1", so the extra can be null even
        // for a non-empty list; an empty list sends no extra at all.
        if (user_address_list.size() > 0)
            it.putExtra("USER_ADDRESS_VO", myListAdapter.getDefault());
        // Result code 1 marks a plain exit, as opposed to the 88 sent on selection.
        setResult(1, it);
        super.onBackPressed();
        finish();
    }

    /**
     * Adapter over the activity's address list; it reads that list directly, so the activity's
     * in-place changes are what it shows.
     */
    public class MyListAdapter extends BaseAdapter {
        private List<UserAddressVo> list;
        private Context context;

        /**
         * Leaves exactly the row at p flagged "1" and every other row "0"; with 4 rows and p = 2,
         * rows 0, 1 and 3 become "0". A p outside 0..count-1 clears every flag.
         */
        public void setDefault(int p) {
            for (int i = 0; i < getCount(); i++) {
                if (i == p)
                    getItem(i).setIs_default("1");
                else
                    getItem(i).setIs_default("0");
            }
        }

        /**
         * Returns the first row flagged "1", or null if none is flagged.
         */
        public UserAddressVo getDefault() {
            for (int i = 0; i < getCount(); i++) {
                if ("1".equals(getItem(i).getIs_default()))
                    return getItem(i);
            }
            return null;
        }

        public MyListAdapter(Context context, List<UserAddressVo> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return this.list.size();
        }

        @Override
        public UserAddressVo getItem(int position) {
            return this.list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id, so ids are not stable across removals.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // View-holder pattern: a row view is inflated once and its child views are cached in
            // the tag, then reused on recycling.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context)
                        .inflate(
                                R.layout.adapter_switch_address,
                                null);
                holder.adapter_switch_address_name = (TextView) convertView.findViewById(R.id.adapter_switch_address_name);
                holder.adapter_switch_address_tel = (TextView) convertView.findViewById(R.id.adapter_switch_address_tel);
                holder.adapter_switch_address_address = (TextView) convertView.findViewById(R.id.adapter_switch_address_address);
                holder.adapter_switch_address_default = (ImageView) convertView.findViewById(R.id.adapter_switch_address_default);
                holder.adapter_switch_address_edit_img = (ImageView) convertView.findViewById(R.id.adapter_switch_address_edit_img);
                holder.adapter_switch_address_edit_text = (TextView) convertView.findViewById(R.id.adapter_switch_address_edit_text);
                holder.adapter_switch_address_del = (TextView) convertView.findViewById(R.id.adapter_switch_address_del);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The default marker icon is picked from is_default; only the exact string "1" counts
            // as default.
            if ("1".equals(list.get(position).getIs_default()))
                holder.adapter_switch_address_default.setImageResource(R.drawable.order_yx_c);
            else
                holder.adapter_switch_address_default.setImageResource(R.drawable.order_yx_w);


            holder.adapter_switch_address_name.setText(list.get(position).getName());
            holder.adapter_switch_address_tel.setText(list.get(position).getTel());
            // Shows province, city, area and street address joined by two spaces each.
            holder.adapter_switch_address_address.setText(list.get(position).getProvince_txt()+"  "+list.get(position).getCity_txt()+"  "+list.get(position).getArea_txt()+"  "+list.get(position).getAddress());
            // Listeners are set again on every bind because a recycled view may now show a
            // different position; each one captures the final position of this bind.
            holder.adapter_switch_address_edit_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    display.editAddress(list.get(position),false);
                }
            });
            holder.adapter_switch_address_edit_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    display.editAddress(list.get(position),false);
                }
            });
            holder.adapter_switch_address_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is passed along so the success callback can remove that same
                    // index locally.
                    delAddress(position, list.get(position).getAddress_id());
                }
            });
            holder.adapter_switch_address_default.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the default icon itself sends the set-default request for this row.
                    setDefualtAddress(position, list.get(position).getAddress_id());
                }
            });
            return convertView;
        }

        /**
         * Caches a row's child views so getView skips findViewById on recycled rows.
         */
        public class ViewHolder {
            private TextView adapter_switch_address_name;
            private TextView adapter_switch_address_tel;
            private TextView adapter_switch_address_address;
            private ImageView adapter_switch_address_default;
            private ImageView adapter_switch_address_edit_img;
            private TextView adapter_switch_address_edit_text;
            private TextView adapter_switch_address_del;
        }
    }

}
