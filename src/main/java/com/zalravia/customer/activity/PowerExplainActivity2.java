package com.zalravia.customer.activity;

import android.os.Bundle;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.fragment.VIP2Fragment;

/**
 * 会员权益 of gift stores (is_gift 1 or storeType 2) as a page of its own: the same content as the
 * member tab (VIP2Fragment), here with a back button.
 */
public class PowerExplainActivity2 extends BABaseActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_vip2;
    }

    @Override
    protected void initGui() {
        // After a re-creation the fragment manager restores the page itself.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_vip2) == null) {
            VIP2Fragment fragment = new VIP2Fragment();
            Bundle args = new Bundle();
            args.putBoolean(VIP2Fragment.SHOW_BACK, true);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_vip2, fragment).commit();
        }
    }

    @Override
    protected void initAction() {
    }

    @Override
    protected void initData() {
    }
}
