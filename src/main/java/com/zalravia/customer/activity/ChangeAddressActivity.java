/*
 * Lets the user add a delivery address or edit one passed in the "UserAddressVo" extra, then sends
 * it to the server. initData fills the form, and the region row opens a chain of up to three
 * picker dialogs whose lists come from queryAreas on the local city database. Partial picks wait
 * in pickProvince and pickCity, and only applyPick copies them into the six code and name fields
 * that showArea renders and saveAddress sends. saveAddress validates the form and POSTs it: a "0"
 * reply returns RESULT_OK with the saved address or its id and finishes, while "30001" replaces
 * Constant.StoreId and sends again. onActivityResult puts a place picked on the map into the
 * detailed address field.
 */
package com.zalravia.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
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
import com.zalravia.customer.entity.BaiduAddress;
import com.zalravia.customer.entity.UserAddressVo;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.address.AreaVo;
import com.zalravia.customer.utils.address.MyHelper;
import com.zalravia.customer.utils.alert.AlertDialogAddress;
import com.zalravia.customer.utils.service.APPRestClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新增 / 编辑收货地址。省市区从启动页写入的本地城市库中逐级选择；保存成功后以 RESULT_OK 返回，
 * "USER_ADDRESS_VO" 带回保存后的地址，"address" 带回地址 id。
 */
public class ChangeAddressActivity extends BABaseActivity implements View.OnClickListener {

    /**
     * Parent code of the provinces in the city database.
     */
    private static final String ROOT_PARENT = "0";

    private EditText et_name;
    private EditText et_tel;
    private LinearLayout ll_area;
    private TextView tv_area;
    private EditText et_address;
    private LinearLayout ll_default;
    private ImageView iv_default;
    private TextView tv_save;

    /**
     * The address being edited; null when a new one is added.
     */
    private UserAddressVo userAddressVo;

    /**
     * The codes are sent to the server and the names are shown in tv_area. They start empty, are
     * filled from the edited address in initData, and are replaced only as a group by applyPick.
     * saveAddress requires provinceCode and cityCode, but areaCode may stay empty when the chosen
     * city has no districts.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String areaCode = "";
    private String provinceName = "";
    private String cityName = "";
    private String areaName = "";

    /**
     * The levels picked so far in the open picker chain. They replace the saved choice only when
     * the chain completes, so cancelling half way keeps the previous region.
     */
    private AreaVo pickProvince;
    private AreaVo pickCity;

    /**
     * Toggled by the ll_default row and sent as "1" or "0" in is_default.
     */
    private boolean isDefault = false;

    /**
     * The picker dialog for the current level. Each showPicker call builds a new one and drops the
     * reference to the previous one.
     */
    private AlertDialogAddress addressDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_change_address;
    }

    @Override
    protected void initGui() {
        et_name = findViewById(R.id.et_name);
        et_tel = findViewById(R.id.et_tel);
        ll_area = findViewById(R.id.ll_area);
        tv_area = findViewById(R.id.tv_area);
        et_address = findViewById(R.id.et_address);
        ll_default = findViewById(R.id.ll_default);
        iv_default = findViewById(R.id.iv_default);
        tv_save = findViewById(R.id.tv_save);

        tv_save.setBackgroundColor(Constant.getMaincolor());
    }

    @Override
    protected void initAction() {
        ll_area.setOnClickListener(this);
        ll_default.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The instanceof check means a missing or differently typed extra leaves userAddressVo
        // null, so the screen runs in add mode.
        Serializable extra = getIntent().getSerializableExtra("UserAddressVo");
        if (extra instanceof UserAddressVo) {
            userAddressVo = (UserAddressVo) extra;
        }
        // The title views come from the base activity and are checked for null before styling.
        if (webview_title_text != null) {
            webview_title_text.setTextColor(ActivityCompat.getColor(this, R.color.date_picker_text_dark));
            webview_title_text.setText(userAddressVo == null ? "新增收货地址" : "编辑收货地址");
        }
        if (webview_title_all != null) {
            webview_title_all.setBackgroundColor(ActivityCompat.getColor(this, R.color.white));
        }
        if (webview_title_topView != null) {
            webview_title_topView.setBackgroundColor(ActivityCompat.getColor(this, R.color.white));
        }
        if (userAddressVo != null) {
            et_name.setText(nonNull(userAddressVo.getName()));
            et_tel.setText(nonNull(userAddressVo.getTel()));
            et_address.setText(nonNull(userAddressVo.getAddress()));
            // nonNull keeps every name non-null, so showArea never concatenates the text "null"
            // and never calls trim on a null string.
            provinceCode = nonNull(userAddressVo.getProvince());
            cityCode = nonNull(userAddressVo.getCity());
            areaCode = nonNull(userAddressVo.getArea());
            provinceName = nonNull(userAddressVo.getProvince_txt());
            cityName = nonNull(userAddressVo.getCity_txt());
            areaName = nonNull(userAddressVo.getArea_txt());
            showArea();
            // Only the exact string "1" marks the address as default; null or any other value
            // leaves the box unchecked.
            isDefault = "1".equals(userAddressVo.getIs_default());
        }
        // Runs in add mode too, so the icon always starts in a state that matches isDefault.
        showDefault();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_area) {
            hideKeyboard();
            // Provinces are re-read from the database on every tap, so data written after the
            // screen opened is picked up.
            List<AreaVo> provinces = queryAreas(ROOT_PARENT);
            if (provinces.isEmpty()) {
                // SplashActivity fills the city database on the first start.
                ToastTools.showShort("地区数据加载中，请稍后再试");
                return;
            }
            showPicker(1, provinces);
        } else if (v.getId() == R.id.ll_default) {
            isDefault = !isDefault;
            showDefault();
        } else if (v.getId() == R.id.tv_save) {
            if (!isFastDoubleClick()) {
                saveAddress();
            }
        }
    }

    /**
     * type 1 lists provinces, 2 the cities of the picked province, 3 the districts of the picked
     * city. A level without children ends the chain there.
     */
    private void showPicker(final int type, final List<AreaVo> list) {
        // A dialog still on screen is dismissed before its reference is overwritten, since nothing
        // could dismiss it afterwards.
        if (addressDialog != null && addressDialog.isShowing()) {
            addressDialog.dismiss();
        }
        addressDialog = new AlertDialogAddress(this, R.style.MyDialogForBlack, list, type);
        Window window = addressDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.MyDialogEnterOrExitStyle);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        addressDialog.setOnResultListener(new AlertDialogAddress.OnResultListener() {
            @Override
            public void onItemClick(int position) {
                addressDialog.dismiss();
                // list is the list captured for this dialog, so position indexes into the level
                // that was shown.
                AreaVo picked = list.get(position);
                if (type == 1) {
                    // A new province clears pickCity, so a city from an earlier, cancelled chain
                    // can't be paired with this province.
                    pickProvince = picked;
                    pickCity = null;
                    List<AreaVo> cities = queryAreas(picked.getCode());
                    // For a province without cities, applyPick(null) stores the province with an
                    // empty city. saveAddress then stops at "请选择所在地区" because cityCode is empty.
                    if (cities.isEmpty()) {
                        applyPick(null);
                    } else {
                        showPicker(2, cities);
                    }
                } else if (type == 2) {
                    pickCity = picked;
                    List<AreaVo> districts = queryAreas(picked.getCode());
                    // For a city without districts, the chain ends with an empty areaCode, which
                    // saveAddress accepts.
                    if (districts.isEmpty()) {
                        applyPick(null);
                    } else {
                        showPicker(3, districts);
                    }
                } else {
                    applyPick(picked);
                }
            }

            @Override
            public void Cancel() {
                // Cancel leaves the saved region untouched. Stale pickProvince and pickCity values
                // are harmless because the next chain starts at type 1, which overwrites the
                // province and clears the city.
                addressDialog.dismiss();
            }
        });
        addressDialog.show();
    }

    /**
     * A null level gives an empty code and name. For example, province P, city C and district null
     * give areaCode "" and the label "P C".
     */
    private void applyPick(AreaVo district) {
        provinceCode = pickProvince != null ? pickProvince.getCode() : "";
        provinceName = pickProvince != null ? pickProvince.getName() : "";
        cityCode = pickCity != null ? pickCity.getCode() : "";
        cityName = pickCity != null ? pickCity.getName() : "";
        areaCode = district != null ? district.getCode() : "";
        areaName = district != null ? district.getName() : "";
        showArea();
    }

    /**
     * Joins the non-empty names with single spaces. trim removes the leading space when
     * provinceName is empty, so "" + " C" shows as "C".
     */
    private void showArea() {
        String text = provinceName;
        if (Validators.isNotEmpty(cityName)) {
            text += " " + cityName;
        }
        if (Validators.isNotEmpty(areaName)) {
            text += " " + areaName;
        }
        tv_area.setText(text.trim());
    }

    private void showDefault() {
        iv_default.setImageResource(isDefault ? R.mipmap.cart_check : R.mipmap.cart_uncheck);
    }

    /**
     * The areas whose parent code is parent, in code order. The parent goes in as a bound value.
     */
    private List<AreaVo> queryAreas(String parent) {
        List<AreaVo> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = MyHelper.getInstance(this).getReadableDatabase();
            cursor = db.query(MyHelper.TABLE_NAME,
                    new String[]{MyHelper.COLUMN_CODE, MyHelper.COLUMN_NAME, MyHelper.COLUMN_PARENT},
                    MyHelper.COLUMN_PARENT + " = ?", new String[]{parent},
                    null, null, MyHelper.COLUMN_CODE);
            while (cursor.moveToNext()) {
                // Indexes 0 to 2 follow the order of the projection above, so both must be changed
                // together.
                list.add(new AreaVo(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * The checks run in a fixed order, and the first one that fails shows its toast and returns
     * without sending a request.
     */
    private void saveAddress() {
        String name = et_name.getText().toString().trim();
        String tel = et_tel.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        if (Validators.isEmpty(name)) {
            ToastTools.showShort("请输入收货人姓名");
            return;
        }
        if (!Validators.isMobile(tel)) {
            ToastTools.showShort("请输入正确的手机号码");
            return;
        }
        // The district is not required here, which matches the picker ending a chain at a city
        // that has no districts.
        if (Validators.isEmpty(provinceCode) || Validators.isEmpty(cityCode)) {
            ToastTools.showShort("请选择所在地区");
            return;
        }
        if (Validators.isEmpty(address)) {
            ToastTools.showShort("请输入详细地址");
            return;
        }

        RequestParams params = APPRestClient.getRequestParams();
        // address_id is sent only when an existing address with a non-empty id is being edited;
        // otherwise the field is left out.
        if (userAddressVo != null && Validators.isNotEmpty(userAddressVo.getAddress_id())) {
            params.addBodyParameter("address_id", userAddressVo.getAddress_id());
        }
        params.addBodyParameter("name", name);
        params.addBodyParameter("tel", tel);
        params.addBodyParameter("province", provinceCode);
        params.addBodyParameter("city", cityCode);
        params.addBodyParameter("area", areaCode);
        params.addBodyParameter("address", address);
        params.addBodyParameter("is_default", isDefault ? "1" : "0");
        // The button stays disabled until onSuccess or onFailure re-enables it, so a second
        // request can't start while one is pending. On the "30001" path it is re-enabled and then
        // disabled again by the repeated saveAddress call.
        tv_save.setEnabled(false);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SAVE_ADDRESS,
                params, new RequestCallBack<String>() {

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
                        tv_save.setEnabled(true);
                        // A null body, or one that doesn't contain the text "err_code", is treated
                        // as a failure before any JSON parsing.
                        if (responseInfo.result == null || !responseInfo.result.contains("err_code")) {
                            ToastTools.showShort("保存失败，请稍后重试");
                            return;
                        }
                        JsonObject jb = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                        String err_code = jb.get("err_code").getAsString();
                        switch (err_code) {
                            case "0":
                                Intent data = new Intent();
                                JsonElement msg = jb.get("err_msg");
                                // err_msg may be an object holding the whole saved address or a
                                // primitive holding only its id. In any other case the result
                                // Intent carries no extras.
                                if (msg != null && msg.isJsonObject()) {
                                    // The saved address, with its id.
                                    UserAddressVo saved = new Gson().fromJson(msg, UserAddressVo.class);
                                    data.putExtra("USER_ADDRESS_VO", saved);
                                    data.putExtra("address", saved.getAddress_id());
                                } else if (msg != null && msg.isJsonPrimitive()) {
                                    // Only the id of the saved address.
                                    data.putExtra("address", msg.getAsString());
                                }
                                ToastTools.showShort("保存成功");
                                setResult(RESULT_OK, data);
                                finish();
                                break;
                            case "10000":
                            case "20000":
                                display.goLogin();
                                break;
                            case "30001":
                                // err_msg carries a store id here. After it replaces
                                // Constant.StoreId, the current form is validated and sent again.
                                Constant.StoreId = jb.get("err_msg").getAsString();
                                saveAddress();
                                break;
                            default:
                                // Any other code shows err_msg when the reply has one and is
                                // otherwise silent.
                                if (jb.has("err_msg")) {
                                    ToastTools.showShort(jb.get("err_msg").getAsString());
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        hideProgressDialog();
                        tv_save.setEnabled(true);
                        ToastTools.showShort(msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The place picked on the map (Display.goMap / addressMapBack) becomes the detailed address.
        if (requestCode == Constant.RESULT_OK && resultCode == 2 && data != null) {
            // The map screen returns its place under the "UserAddressVo" key as a
            // BaiduAddress.ResultsBean.
            BaiduAddress.ResultsBean place = (BaiduAddress.ResultsBean) data.getSerializableExtra("UserAddressVo");
            // The place's address and name are joined with no separator and replace anything typed
            // in the field.
            et_address.setText(nonNull(place.getAddress()) + nonNull(place.getName()));
        }
    }

    /**
     * Hides the soft keyboard of the focused view before a picker opens; nothing happens when no
     * view has focus.
     */
    private void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Maps null to "" and returns any other string unchanged.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
