/*
 * Collects an account name, card number and bank for a store's automatic withdrawal, checks that
 * each is non-empty, and saves them through PublicController, closing the screen on success. The
 * controller is created in initData and used only in the commit click handler.
 */
package com.zalravia.customer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.utils.ToastTools;

/**
 * 店铺自动提现信息
 */
public class AutoCashInfoActivity extends BABaseActivity {


    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_card)
    EditText et_card;
    @BindView(R.id.et_card_bank)
    EditText et_card_bank;
    @BindView(R.id.bt_commit)
    Button bt_commit;


    private PublicController publicController;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initGui() {
    }

    @Override
    protected void initAction() {
        // webview_title_text comes from the base activity; the screen title is set here.
        webview_title_text.setText(getResources().getString(R.string.msg_autocash));
        // The commit button takes the app's main color from Constant.
        bt_commit.setBackgroundColor(Constant.getMaincolor());

    }

    @Override
    protected void initData() {
        // The commit handler uses this controller, so it must exist before the first tap.
        publicController = new PublicController();


    }

    @OnClick({R.id.bt_commit})
    public void onButterClick(final View view) {

        switch (view.getId()) {
            case R.id.bt_commit:
                final String name = et_name.getText().toString();
                final String card = et_card.getText().toString();
                final String cardBank= et_card_bank.getText().toString();

                // Fields are checked in order name, card, bank, and the first empty one shows its
                // message and stops. isEmpty does not trim, so input made only of spaces passes.
                if (name.isEmpty()) {
                    ToastTools.showShort(getResources().getString(R.string.msg_autocash_msg1));
                    return;
                }
                if (card.isEmpty()) {
                    ToastTools.showShort(getResources().getString(R.string.msg_autocash_msg2));
                    return;
                }
                if (cardBank.isEmpty()) {
                    ToastTools.showShort(getResources().getString(R.string.msg_autocash_msg3));
                    return;
                }


                showProgressDialog();
                // On success a toast is shown and the screen closes; on failure the server message
                // is shown and the inputs stay for another try.
                publicController.set_store_bank(name, card, cardBank, new IServiece.ISocietyPush() {

                    public void onSuccess() {
                        hideProgressDialog();
                        ToastTools.showShort("保存成功!");
                        finish();
                    }

                    public void onFailure(final String message) {
                        hideProgressDialog();
                        ToastTools.showShort(message);
                    }
                });
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_auto_cash_info;
    }
}
