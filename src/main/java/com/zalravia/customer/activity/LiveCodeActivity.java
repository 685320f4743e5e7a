/*
 * Checks a live-room invitation code with the server and, once it is accepted, opens the room.
 * initAction reads the room id and cover URL from the intent and wires the button, and initData
 * shows the cover. A tap runs checkCode, which validates the input, shows a progress dialog and
 * hands the code and room id to LiveController. Success opens the room with the same id and cover
 * and closes this page. Failure shows the server's message.
 */
package com.zalravia.customer.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.LiveController;
import com.zalravia.customer.utils.ToastTools;

/**
 * 直播邀请码 (route /app/livecodeactivity): a live room that needs an invitation code is entered
 * here. Extras live_id and cover_img (from Display.goLiveWatch); a code the server accepts
 * (check_invitation_code) opens the room and closes this page.
 */
public class LiveCodeActivity extends BABaseActivity {

    private ImageView ivLiveCover;
    private EditText etLiveCode;
    private TextView btnLiveCode;

    private LiveController controller;
    private String liveId;
    private String coverImg;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_live_code;
    }

    @Override
    protected void initGui() {
        ivLiveCover = findViewById(R.id.iv_live_cover);
        etLiveCode = findViewById(R.id.et_live_code);
        btnLiveCode = findViewById(R.id.btn_live_code);
        btnLiveCode.setBackgroundColor(Constant.getMaincolor());
        controller = new LiveController();
    }

    @Override
    protected void initAction() {
        // The title bar views are looked up after initGui, so the title is set from here.
        webview_title_text.setText("输入邀请码");
        liveId = getIntent().getStringExtra("live_id");
        coverImg = getIntent().getStringExtra("cover_img");
        btnLiveCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCode();
            }
        });
    }

    @Override
    protected void initData() {
        Glide.with(this).load(coverImg).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).into(ivLiveCover);
    }

    private void checkCode() {
        // Surrounding spaces are trimmed, so a field holding only spaces counts as empty and no
        // request is sent.
        String code = etLiveCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastTools.showShort("请输入邀请码");
            return;
        }
        // The empty-field prompt comes before the fast-tap guard, so an empty field is reported
        // even on a quick repeat tap.
        if (isFastDoubleClick()) {
            return;
        }
        showProgressDialog();
        controller.check_invitation_code(code, liveId, new IServiece.ICheckCode() {
            @Override
            public void onSuccess(String result) {
                hideProgressDialog();
                display.goLive(liveId, coverImg);
                // Closing after the room is opened keeps the back button from returning to the
                // code entry.
                finish();
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                // Double quotes are stripped from the message, so a reply message of "expired" in
                // quotes shows as expired. A null message falls back to the default text.
                ToastTools.showShort(msg != null ? msg.replaceAll("\"", "") : "邀请码错误");
            }
        });
    }
}
