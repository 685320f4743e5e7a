/*
 * Runs the store-opening application screen. initData starts two independent requests: getConfig
 * fetches the current application status and getCategory fetches the two-level category tree; it
 * also loads the agreement text. setStatus uses the returned status to show either a read-only
 * status line or the editable form. The first-level index chooseCat1 decides which children
 * showCat2 hands to the second-level adapter, and clicks in that adapter set chooseCat2. submit
 * reads both indexes to build the liveApplyStore request, and a 30001 reply to getConfig rewrites
 * the shared Constant.StoreId and resends the status request.
 */
package com.zalravia.customer.activity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.adapter.LiveProCat2Adapter;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.entity.LiveStoreCategory;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 开通直播间 / 企业店铺 (直播申请入驻): the state of the user's application (liveOpenStore), and
 * while there is none (or it was refused) the form: store name, contact, phone, introduction and
 * a two-level store category (liveStoreCategory), agreed to the settle-in agreement
 * (getAgreement); it is sent with liveApplyStore.
 */
public class LiveOpenStoreActivity extends LiveOpenFormActivity implements View.OnClickListener {

    /**
     * Application states of liveOpenStore's status.
     */
    private static final String STATUS_REVIEWING = "1";
    /**
     * Any status other than these two, including an empty one, leaves the form editable in
     * setStatus.
     */
    private static final String STATUS_OPENED = "2";

    private TextView tvStoreStatus;
    private LinearLayout llStoreForm;
    private EditText etStoreName;
    private EditText etStoreLinkman;
    private EditText etStoreTel;
    private EditText etStoreIntro;
    private RecyclerView rvCat1;
    private RecyclerView rvCat2;
    private CheckBox cbStoreAgree;
    private TextView tvStoreAgreement;
    private TextView btnStoreSubmit;

    /**
     * Replaced as a whole by each category reply, with a null list swapped for an empty one, so
     * size() and isEmpty() calls on it need no null check.
     */
    private List<LiveStoreCategory> categories = new ArrayList<>();
    /**
     * Index into categories of the highlighted first-level row; it is reset to 0 with each new
     * list, so the first row starts out chosen.
     */
    private int chooseCat1 = 0;
    /**
     * Index into the second-level adapter's list; showCat2 resets it to 0 whenever it swaps that
     * list, and the adapter's item click sets it.
     */
    private int chooseCat2 = 0;
    private Cat1Adapter cat1Adapter;
    private LiveProCat2Adapter cat2Adapter;
    /**
     * Counts consecutive 30001 replies to getConfig. It returns to 0 on a "0" reply or after the
     * status request gives up.
     */
    private int retryTime = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_live_open_store;
    }

    @Override
    protected void initGui() {
        tvStoreStatus = findViewById(R.id.tv_store_status);
        llStoreForm = findViewById(R.id.ll_store_form);
        etStoreName = findViewById(R.id.et_store_name);
        etStoreLinkman = findViewById(R.id.et_store_linkman);
        etStoreTel = findViewById(R.id.et_store_tel);
        etStoreIntro = findViewById(R.id.et_store_intro);
        rvCat1 = findViewById(R.id.rv_cat1);
        rvCat2 = findViewById(R.id.rv_cat2);
        cbStoreAgree = findViewById(R.id.cb_store_agree);
        tvStoreAgreement = findViewById(R.id.tv_store_agreement);
        btnStoreSubmit = findViewById(R.id.btn_store_submit);

        btnStoreSubmit.setBackgroundColor(Constant.getMaincolor());
        // Stays hidden until getConfig returns a status; a failed status request only shows a
        // toast, so the view remains hidden.
        tvStoreStatus.setVisibility(View.GONE);

        cat1Adapter = new Cat1Adapter();
        rvCat1.setLayoutManager(new LinearLayoutManager(this));
        rvCat1.setNestedScrollingEnabled(false);
        rvCat1.setAdapter(cat1Adapter);
        // Starts empty; showCat2 fills it once the categories arrive.
        cat2Adapter = new LiveProCat2Adapter(this, new ArrayList<LiveStoreCategory.ChildrenBean>());
        rvCat2.setLayoutManager(new LinearLayoutManager(this));
        rvCat2.setNestedScrollingEnabled(false);
        rvCat2.setAdapter(cat2Adapter);
    }

    @Override
    protected void initAction() {
        // The title bar views are looked up after initGui, so the title is set from here.
        webview_title_text.setText("申请开通店铺");
        // Only records the index for submit; nothing is sent until the submit button is pressed.
        cat2Adapter.setItemClick((v, pos) -> chooseCat2 = pos);
        tvStoreAgreement.setOnClickListener(this);
        btnStoreSubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The status and category requests run independently, so either reply can arrive first;
        // form visibility and the category lists do not depend on each other.
        getConfig();
        getCategory(new IServiece.ILiveStoreCategory() {
            @Override
            public void onSuccess(List<LiveStoreCategory> list) {
                categories = list != null ? list : new ArrayList<LiveStoreCategory>();
                // A new list puts the first-level choice back on row 0 before the second level is
                // reloaded from it.
                chooseCat1 = 0;
                cat1Adapter.notifyDataSetChanged();
                showCat2();
            }

            @Override
            public void onFailure(String msg) {
                ToastTools.showShort(msg);
            }
        });
        loadAgreement("store", tvStoreAgreement);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_store_agreement) {
            showAgreement();
        } else if (id == R.id.btn_store_submit) {
            // Only submit is guarded against double taps; the agreement link opens on every tap.
            if (!isFastDoubleClick()) {
                submit();
            }
        }
    }

    private void showCat2() {
        // An index past the end (for example chooseCat1 0 with an empty categories list) or a
        // category whose children are null both give an empty second-level list instead of an
        // exception.
        List<LiveStoreCategory.ChildrenBean> children = chooseCat1 < categories.size() && categories.get(chooseCat1).getChildren() != null
                ? categories.get(chooseCat1).getChildren() : new ArrayList<LiveStoreCategory.ChildrenBean>();
        // The second-level choice falls back to the first child whenever the parent changes, so an
        // old index cannot point into the new list.
        chooseCat2 = 0;
        cat2Adapter.setCategory_list(children);
    }

    /**
     * 申请状态: under review or opened, the form is hidden and the state is shown.
     */
    private void getConfig() {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.liveOpenStore, params, new RequestCallBack<String>() {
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
                JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                String code = json.get("err_code").getAsString();
                if (code.equals("30001")) {
                    // A 30001 reply carries a replacement store id in err_msg. It is stored
                    // globally, so the resent request and every later request use it.
                    Constant.StoreId = json.get("err_msg").getAsString();
                    // Pre-increment: the first 30001 reply makes retryTime 1 and resends, the
                    // second makes it 2 and resends, the third makes it 3 and stops with
                    // showError30001. That is three requests in all.
                    if (++retryTime < 3) {
                        getConfig();
                    } else {
                        retryTime = 0;
                        ToastTools.showError30001();
                    }
                } else if (code.equals("0")) {
                    retryTime = 0;
                    JsonElement msg = json.get("err_msg");
                    // If err_msg is missing or not an object, the status view is left as it is.
                    if (msg != null && msg.isJsonObject()) {
                        setStatus(text(msg.getAsJsonObject(), "status"), text(msg.getAsJsonObject(), "status_txt"));
                    }
                } else if (code.equals("10000") || code.equals("20000")) {
                    // Codes 10000 and 20000 send the user to the login flow and close this screen.
                    display.goLogin();
                    finish();
                } else {
                    ToastTools.showShort(ActivityRequest.errMsg(json));
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgressDialog();
                ToastTools.showShort(s);
            }
        });
    }

    /**
     * Chooses between the read-only state and the form. Status "1" or "2" hides the form and the
     * submit button and shows statusTxt, or a default text for that status when statusTxt is
     * empty; for example, status "2" with an empty status_txt shows the opened-store message.
     */
    private void setStatus(String status, String statusTxt) {
        if (STATUS_REVIEWING.equals(status) || STATUS_OPENED.equals(status)) {
            tvStoreStatus.setVisibility(View.VISIBLE);
            tvStoreStatus.setText(Validators.isNotEmpty(statusTxt) ? statusTxt
                    : (STATUS_OPENED.equals(status) ? "您的店铺已开通" : "申请已提交，请等待审核"));
            llStoreForm.setVisibility(View.GONE);
            btnStoreSubmit.setVisibility(View.GONE);
        } else {
            // No application yet, or a refused one (its reason shown above the form).
            tvStoreStatus.setVisibility(Validators.isNotEmpty(statusTxt) ? View.VISIBLE : View.GONE);
            tvStoreStatus.setText(statusTxt);
            llStoreForm.setVisibility(View.VISIBLE);
            btnStoreSubmit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Results go only through the callback, and no progress dialog is shown. Every err_code other
     * than "0", including 30001, reaches call.onFailure with the text from ActivityRequest.errMsg.
     */
    private void getCategory(final IServiece.ILiveStoreCategory call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.liveStoreCategory, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                if ("0".equals(json.get("err_code").getAsString())) {
                    // ResultManager is used only when err_msg is an array, and it parses the whole
                    // raw response. Any other shape yields null, which the initData callback turns
                    // into an empty list.
                    List<LiveStoreCategory> list = json.get("err_msg") != null && json.get("err_msg").isJsonArray()
                            ? new ResultManager<LiveStoreCategory>().resolveEntity(LiveStoreCategory.class, responseInfo.result, "店铺分类")
                            : null;
                    call.onSuccess(list);
                } else {
                    call.onFailure(ActivityRequest.errMsg(json));
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                call.onFailure(s);
            }
        });
    }

    /**
     * 申请入驻: the form is checked, then sent with the chosen categories.
     */
    private void submit() {
        // The checks run in order and stop at the first failure, each with its own toast: name,
        // contact, a phone that passes Validators.isMobile, a non-empty category list, then the
        // agreement box. The introduction is optional.
        String name = etStoreName.getText().toString().trim();
        String linkman = etStoreLinkman.getText().toString().trim();
        String tel = etStoreTel.getText().toString().trim();
        if (Validators.isEmpty(name)) {
            ToastTools.showShort("请输入店铺名称");
            return;
        }
        if (Validators.isEmpty(linkman)) {
            ToastTools.showShort("请输入联系人");
            return;
        }
        if (!Validators.isMobile(tel)) {
            ToastTools.showShort("请输入正确的手机号");
            return;
        }
        // Only the first-level list has to be non-empty; a parent with no children still submits,
        // with an empty cat_id.
        if (categories.isEmpty()) {
            ToastTools.showShort("请选择店铺分类");
            return;
        }
        if (!cbStoreAgree.isChecked()) {
            ToastTools.showShort("请先阅读并同意入驻协议");
            return;
        }
        // chooseCat1 is within range here because categories is not empty, the index is reset to 0
        // with each new list, and otherwise it is set only from a bound row position.
        LiveStoreCategory cat1 = categories.get(chooseCat1);
        // The children are read back from the second-level adapter rather than from categories, so
        // cat_id follows the list that showCat2 last installed.
        List<LiveStoreCategory.ChildrenBean> children = cat2Adapter.getCategory_list();
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("name", name);
        params.addBodyParameter("linkman", linkman);
        params.addBodyParameter("tel", tel);
        params.addBodyParameter("intro", etStoreIntro.getText().toString().trim());
        params.addBodyParameter("cat_fid", cat1.getCat_id());
        // cat_id falls back to "" when there is no child at chooseCat2, for example when the
        // parent has an empty children list.
        params.addBodyParameter("cat_id", children != null && chooseCat2 < children.size() ? children.get(chooseCat2).getCat_id() : "");
        params.addBodyParameter("store_id", Constant.StoreId);
        // getConfig is passed to the inherited sendApplication as the callback. Running it
        // re-reads the status, and a status of "1" or "2" then hides the form through setStatus.
        sendApplication(ServiceUrlManager.liveApplyStore, params, this::getConfig);
    }

    /**
     * Returns a primitive field as a string; a missing, JSON null, object or array value becomes
     * "", which setStatus treats as an empty status text.
     */
    private static String text(JsonObject obj, String key) {
        JsonElement e = obj.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    /**
     * First-level categories, one text row each; the chosen one is in the main colour and fills
     * the second-level list.
     */
    private class Cat1Adapter extends RecyclerView.Adapter<Cat1Adapter.Holder> {

        /**
         * Rows are built in code, without a layout file: a full-width, centred TextView padded on
         * every side by 12dp converted to pixels.
         */
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            int padding = SizeUtil.dip2px(parent.getContext(), 12);
            tv.setPadding(padding, padding, padding, padding);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(14);
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Holder(tv);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, final int position) {
            TextView tv = (TextView) holder.itemView;
            tv.setText(categories.get(position).getName() != null ? categories.get(position).getName() : "");
            // The highlight depends only on chooseCat1, so a click has to rebind every row; the
            // chosen row uses the main colour for its text, and the others use fixed ARGB colours.
            boolean chosen = position == chooseCat1;
            tv.setTextColor(chosen ? Constant.getMaincolor() : 0xFF333333);
            tv.setBackgroundColor(chosen ? 0xFFFFFFFF : 0xFFF5F5F5);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position was captured at bind time. notifyDataSetChanged repaints both
                    // the old and the new highlight, then showCat2 swaps the children and resets
                    // chooseCat2.
                    chooseCat1 = position;
                    notifyDataSetChanged();
                    showCat2();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the activity's categories field directly, so the adapter must be notified
            // whenever that field is replaced.
            return categories.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            Holder(View itemView) {
                super(itemView);
            }
        }
    }
}
