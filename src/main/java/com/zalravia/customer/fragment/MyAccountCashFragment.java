package com.zalravia.customer.fragment;

import android.view.View;

import com.zalravia.customer.R;
import com.zalravia.customer.constants.ServiceUrlManager;

/**
 * 提现: the withdrawals of the account, paged, with a button to apply for a new one.
 */
public class MyAccountCashFragment extends MyAccountFragment {

    @Override
    public int getMianLayout() {
        return R.layout.fragment_my_account_cash;
    }

    @Override
    public void initView() {
        super.initView();
        mainView.findViewById(R.id.btn_apply_cash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                display.goCashSelf();
            }
        });
    }

    @Override
    protected String getRecordUrl() {
        return ServiceUrlManager.getCashDeail;
    }
}
