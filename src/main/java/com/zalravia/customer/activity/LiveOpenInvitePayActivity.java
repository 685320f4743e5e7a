/*
 * Runs the paid live opening as three server steps chained through callbacks. A tap on the check
 * button sends the typed inviter code to checkCode, whose reply fills the level radio group and
 * reveals the form and pay button, which stay hidden until then. The pay button runs submit, which
 * validates the chosen level, name and phone and registers the agent. Only when that registration
 * succeeds does it call addOrder for the same level and accepted code. addOrder reports through
 * payOrderCall: an order number is stored in orderNo and opens the payment page, while no number
 * ends the page as opened.
 */
package com.zalravia.customer.activity;

import static com.zalravia.customer.activity.ActivityRequest.errMsg;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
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
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.entity.LiveInviteLevel;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 开通直播 (anchor_team_type 1, paid): the inviter's code is checked (checkCode), which gives the
 * agent levels on offer; the user picks one, registers (liveSaveAgent: name, phone, code, level)
 * and submits the order (liveAddOrder). An order that has to be paid goes to the order payment
 * page; the opening only counts once it is paid there.
 */
public class LiveOpenInvitePayActivity extends BABaseActivity implements View.OnClickListener {

    private EditText etInviteCode;
    private TextView btnCheckCode;
    private LinearLayout llAgentForm;
    private RadioGroup rgInviteLevel;
    private TextView tvInviteLevelDesc;
    private EditText etAgentName;
    private EditText etAgentPhone;
    private TextView btnInvitePay;

    /**
     * Levels from the last accepted code, in the same order as the radio buttons. A button's index
     * in rgInviteLevel is therefore its index here.
     */
    private List<LiveInviteLevel> levels = new ArrayList<>();
    /**
     * The code as the server accepted it. submit and addOrder send this value, not the field's
     * current text, so editing the field after a check changes nothing until the code is checked
     * again.
     */
    private String inviteCode = "";
    /**
     * Index of the checked level in levels, or -1 when none is checked. Every read range-checks it
     * against levels before use.
     */
    private int chooseLevel = -1;
    /**
     * Set by addOrder just before notPay runs, because notPay reads it to open the payment page.
     */
    private String orderNo = "";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_live_open_invite_pay;
    }

    @Override
    protected void initGui() {
        etInviteCode = findViewById(R.id.et_invite_code);
        btnCheckCode = findViewById(R.id.btn_check_code);
        llAgentForm = findViewById(R.id.ll_agent_form);
        rgInviteLevel = findViewById(R.id.rg_invite_level);
        tvInviteLevelDesc = findViewById(R.id.tv_invite_level_desc);
        etAgentName = findViewById(R.id.et_agent_name);
        etAgentPhone = findViewById(R.id.et_agent_phone);
        btnInvitePay = findViewById(R.id.btn_invite_pay);

        btnCheckCode.setBackgroundColor(Constant.getMaincolor());
        btnInvitePay.setBackgroundColor(Constant.getMaincolor());
        // The form and pay button stay hidden until a code check returns at least one level.
        llAgentForm.setVisibility(View.GONE);
        btnInvitePay.setVisibility(View.GONE);
    }

    @Override
    protected void initAction() {
        // The title bar views are looked up after initGui, so the title is set from here.
        webview_title_text.setText("开通直播");
        btnCheckCode.setOnClickListener(this);
        btnInvitePay.setOnClickListener(this);
        rgInviteLevel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View button = group.findViewById(checkedId);
                // The checked id is turned into a position. With levels A, B and C, checking B
                // gives indexOfChild 1, so levels.get(1) is the chosen level. An id with no
                // matching view gives -1, which showLevel treats as no choice.
                chooseLevel = button != null ? group.indexOfChild(button) : -1;
                showLevel();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        // The fast-tap guard runs before dispatch, so a repeated tap is dropped for both buttons
        // alike.
        if (isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_check_code) {
            // The code is trimmed, so spaces around it are neither sent nor counted when checking
            // for an empty field.
            String code = etInviteCode.getText().toString().trim();
            if (Validators.isEmpty(code)) {
                ToastTools.showShort("请输入邀请码");
                return;
            }
            showProgressDialog();
            checkCode(code, new IServiece.ILiveInvite() {
                @Override
                public void onSuccess(List<LiveInviteLevel> list, String code) {
                    hideProgressDialog();
                    // Both callback branches hide the dialog shown above. A failure with an empty
                    // message hides it without a toast.
                    setLevels(list, code);
                }

                @Override
                public void onFailure(String msg) {
                    hideProgressDialog();
                    if (Validators.isNotEmpty(msg)) {
                        ToastTools.showShort(msg);
                    }
                }
            });
        } else if (id == R.id.btn_invite_pay) {
            submit();
        }
    }

    private void setLevels(List<LiveInviteLevel> list, String code) {
        // A null list is replaced by an empty one, so the loop and the isEmpty branch below can
        // work on it.
        levels = list != null ? list : new ArrayList<LiveInviteLevel>();
        inviteCode = code;
        // Old buttons and the old choice are cleared first, so a second check replaces the
        // previous levels rather than adding to them.
        rgInviteLevel.removeAllViews();
        chooseLevel = -1;
        // 10 dp is converted to pixels for this screen and used on all four sides of each button.
        int padding = SizeUtil.dip2px(this, 10);
        for (int i = 0; i < levels.size(); i++) {
            LiveInviteLevel level = levels.get(i);
            RadioButton button = new RadioButton(this);
            // Each button needs its own id, because both RadioGroup.check and the listener's
            // findViewById work by id.
            button.setId(View.generateViewId());
            // The label is the level's name, two spaces and the price. A level named Gold priced
            // 99 reads Gold, then ¥ and formatDouble's text for 99. A null name leaves just the
            // price part.
            button.setText((level.getName() != null ? level.getName() : "") + "  ¥" + StringUtils.formatDouble(level.getPrice()));
            button.setTextColor(0xFF333333);
            button.setTextSize(14);
            button.setPadding(padding, padding, padding, padding);
            rgInviteLevel.addView(button);
        }
        // An empty list hides the form again, so a code offering nothing does not leave a stale
        // form from an earlier check.
        if (levels.isEmpty()) {
            ToastTools.showShort("暂无可开通的等级");
            llAgentForm.setVisibility(View.GONE);
            btnInvitePay.setVisibility(View.GONE);
            return;
        }
        llAgentForm.setVisibility(View.VISIBLE);
        btnInvitePay.setVisibility(View.VISIBLE);
        // Checking the first button fires the listener, which sets chooseLevel to 0 and fills the
        // description and pay label through showLevel.
        rgInviteLevel.check(rgInviteLevel.getChildAt(0).getId());
    }

    private void showLevel() {
        // An out-of-range index, including -1, clears the description and puts the button back to
        // plain submit.
        if (chooseLevel >= 0 && chooseLevel < levels.size()) {
            LiveInviteLevel level = levels.get(chooseLevel);
            tvInviteLevelDesc.setText(level.getDescription() != null ? level.getDescription() : "");
            // The pay label carries the chosen level's price, so it changes with each selection.
            btnInvitePay.setText("提交并支付 ¥" + StringUtils.formatDouble(level.getPrice()));
        } else {
            tvInviteLevelDesc.setText("");
            btnInvitePay.setText("提交");
        }
    }

    /**
     * 检测邀请码: err_msg carries the levels on offer (level_list) and the code as accepted
     * (invite_code).
     */
    private void checkCode(final String code, final IServiece.ILiveInvite call) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("code", code);
        params.addBodyParameter("store_id", Constant.StoreId);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.checkCode, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                String errCode = json.get("err_code").getAsString();
                // On err_code 0 the list starts empty and the typed code is kept, unless err_msg
                // is an object carrying level_list or invite_code. A non-object err_msg still
                // succeeds with no levels, and setLevels then reports nothing to open.
                if (errCode.equals("0")) {
                    List<LiveInviteLevel> list = new ArrayList<>();
                    String accepted = code;
                    JsonElement msg = json.get("err_msg");
                    if (msg != null && msg.isJsonObject()) {
                        JsonObject obj = msg.getAsJsonObject();
                        if (obj.has("level_list") && obj.get("level_list").isJsonArray()) {
                            JsonArray array = obj.getAsJsonArray("level_list");
                            Gson gson = new Gson();
                            for (int i = 0; i < array.size(); i++) {
                                // Each array element is mapped to LiveInviteLevel through Gson's
                                // default field mapping.
                                list.add(gson.fromJson(array.get(i), LiveInviteLevel.class));
                            }
                        }
                        if (obj.has("invite_code") && obj.get("invite_code").isJsonPrimitive()) {
                            accepted = obj.get("invite_code").getAsString();
                        }
                    }
                    // The accepted code goes back with the levels, and setLevels stores it in
                    // inviteCode.
                    call.onSuccess(list, accepted);
                } else if (errCode.equals("10000") || errCode.equals("20000")) {
                    // The login codes report an empty failure first, so the caller hides its
                    // dialog before the login page opens.
                    call.onFailure("");
                    display.goLogin();
                } else {
                    call.onFailure(errMsg(json));
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                call.onFailure(s);
            }
        });
    }

    private void submit() {
        final String name = etAgentName.getText().toString().trim();
        final String phone = etAgentPhone.getText().toString().trim();
        // Checks run in order: level, then name, then phone. The first rule that fails shows its
        // prompt, and nothing is sent.
        if (chooseLevel < 0 || chooseLevel >= levels.size()) {
            ToastTools.showShort("请选择开通等级");
            return;
        }
        if (Validators.isEmpty(name)) {
            ToastTools.showShort("请输入姓名");
            return;
        }
        if (!Validators.isMobile(phone)) {
            ToastTools.showShort("请输入正确的手机号");
            return;
        }
        // The level id is read now and captured as final, so the order uses the level chosen at
        // submission even if the selection changes while registration is in flight.
        final String levelId = levels.get(chooseLevel).getLevel_id();
        // 直播入驻注册, then the order of the chosen level.
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("name", name);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("invite_code", inviteCode);
        params.addBodyParameter("level_id", levelId);
        params.addBodyParameter("store_id", Constant.StoreId);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.liveSaveAgent, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                String code = json.get("err_code").getAsString();
                if (code.equals("0")) {
                    // The dialog is not hidden here. addOrder's onStart shows it again through
                    // start, and one of payOrderCall's outcomes hides it, so it stays up across
                    // both requests.
                    addOrder(levelId, payOrderCall);
                } else {
                    // Every non-zero registration reply hides the dialog before either sending the
                    // user to login or showing the error.
                    hideProgressDialog();
                    if (code.equals("10000") || code.equals("20000")) {
                        display.goLogin();
                    } else {
                        ToastTools.showShort(errMsg(json));
                    }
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
     * Receives addOrder's outcomes. start shows the progress dialog, and each of the other three
     * hides it.
     */
    private final IServiece.ILiveInvitePayOrder payOrderCall = new IServiece.ILiveInvitePayOrder() {
        @Override
        public void onFailure(String msg) {
            hideProgressDialog();
            ToastTools.showShort(msg);
        }

        @Override
        public void notPay() {
            hideProgressDialog();
            // The order waits for its payment; it is paid (or left unpaid) on the payment page.
            ToastTools.showShort("订单已提交，请完成支付");
            // orderNo has already been set by addOrder when this runs.
            display.goOrderPay(orderNo);
        }

        @Override
        public void start() {
            showProgressDialog();
        }

        @Override
        public void finish() {
            hideProgressDialog();
            ToastTools.showShort("开通成功");
            // The qualified call is needed. Inside this anonymous class a plain finish() names the
            // callback's own finish and would call itself.
            LiveOpenInvitePayActivity.this.finish();
        }
    };

    /**
     * 提交意向 (the level's order): an order number in the reply means it still has to be paid;
     * a reply without one means nothing is to be paid.
     */
    private void addOrder(final String levelId, final IServiece.ILiveInvitePayOrder call) {
        // The order is placed for the level id captured in submit and the code accepted by the
        // check.
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("level_id", levelId);
        params.addBodyParameter("invite_code", inviteCode);
        params.addBodyParameter("store_id", Constant.StoreId);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.liveAddOrder, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                call.start();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                String code = json.get("err_code").getAsString();
                if (code.equals("0")) {
                    JsonElement msg = json.get("err_msg");
                    String no = "";
                    // The order number is read only when err_msg is an object whose order_no is a
                    // primitive. Any other shape leaves it empty, which counts as nothing to pay.
                    if (msg != null && msg.isJsonObject() && msg.getAsJsonObject().has("order_no")
                            && msg.getAsJsonObject().get("order_no").isJsonPrimitive()) {
                        no = msg.getAsJsonObject().get("order_no").getAsString();
                    }
                    if (Validators.isNotEmpty(no)) {
                        // It is stored before notPay because notPay reads the field, not a
                        // parameter.
                        orderNo = no;
                        call.notPay();
                    } else {
                        call.finish();
                    }
                } else if (code.equals("10000") || code.equals("20000")) {
                    // The login codes show a prompt through onFailure, which also hides the
                    // dialog, before the login page opens.
                    call.onFailure("请先登录");
                    display.goLogin();
                } else {
                    call.onFailure(errMsg(json));
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure passes the library's message straight to the toast in
                // onFailure.
                call.onFailure(s);
            }
        });
    }
}
