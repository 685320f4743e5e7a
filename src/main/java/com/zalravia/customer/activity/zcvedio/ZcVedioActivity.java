/*
 * Screen that hosts a RecommendFragment in fragment_container and takes the zc_id routing extra.
 */
package com.zalravia.customer.activity.zcvedio;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.activity.zcvedio.base.CommPagerAdapter;
import com.zalravia.customer.activity.zcvedio.fragment.RecommendFragment;

import java.util.ArrayList;

public class ZcVedioActivity extends BABaseActivity {

    @Autowired(name = "zc_id")
    public static String mZcId;

    private RecommendFragment recommendFragment = new RecommendFragment();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CommPagerAdapter pagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zc_vedio);

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_zc_vedio;
    }

    @Override
    protected void initGui() {
        initVp();

    }

    @Override
    protected void initAction() {
        // After a configuration change the fragment manager restores the earlier fragment into the
        // container, so adding only when the container is empty avoids stacking a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, recommendFragment).commit();
        }
    }

    @Override
    protected void initData() {

    }

    private void initVp() {

    }
}
