/*
 * Shows a three-page welcome pager with a circle indicator and a tv_go1 button that opens
 * MainActivity and closes this screen. initAction builds the adapter, fills its data before
 * handing it to the pager, links pager and indicator, and listens to page changes so tv_go1 is
 * hidden on the last page. initData stores "welcome" as true in shared preferences.
 */
package com.zalravia.customer.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.fragment.WelcomeFragment;
import com.zalravia.customer.utils.ScaleCircleNavigator;
import com.zalravia.customer.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class WelcomeActivity extends BABaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.vp_guide)
    ViewPager vp_guide;

    @BindView(R.id.mi_guide)
    MagicIndicator mi_guide;

    @BindView(R.id.tv_go1)
    TextView tv_go1;


    private MyPagerAdapter adapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_welcome;
    }


    @OnClick(R.id.tv_go1)
    void goHome() {
        // finish removes this screen, so back from MainActivity does not return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void initGui() {
        // Hides the status bar so the pages fill the whole screen.
        ImmersionBar.hideStatusBar(getWindow());
    }

    @Override
    protected void initAction() {
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        // Must come before setAdapter and getCount; until it runs imgs is null and getCount throws
        // NullPointerException.
        adapter.initData();
        vp_guide.setAdapter(adapter);
        // With three pages, a limit of 3 keeps all of them alive while swiping.
        vp_guide.setOffscreenPageLimit(3);
        vp_guide.addOnPageChangeListener(this);
        ScaleCircleNavigator circleNavigator = new ScaleCircleNavigator(this);
        // One circle per page, three from the adapter's lists.
        circleNavigator.setCircleCount(adapter.getCount());
        circleNavigator.setNormalCircleColor(getResources().getColor(R.color.red5), getResources().getColor(R.color.red5),
                getResources().getColor(R.color.red5));
        circleNavigator.setSelectedCircleColor(getResources().getColor(R.color.red4), getResources().getColor(R.color.red4),
                getResources().getColor(R.color.red4));
        // Tapping a circle jumps the pager to that page.
        circleNavigator.setCircleClickListener(new ScaleCircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                vp_guide.setCurrentItem(index);
            }
        });
        mi_guide.setNavigator(circleNavigator);
        // Keeps the indicator's selected circle in step with pager scrolling.
        ViewPagerHelper.bind(mi_guide, vp_guide);
    }

    @Override
    protected void initData() {
        SharedPreferenceUtil.setInfoToShared("welcome", true);
    }

    /**
     * Serves pages from four parallel lists indexed by position, so all four must hold the same
     * number of entries.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Integer> ids;
        private List<Integer> imgs;
        private List<String> titles;
        private List<String> descs;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void initData() {
            ids = new ArrayList<>();
            ids.add(1);
            ids.add(2);
            ids.add(3);

            imgs = new ArrayList<>();
            imgs.add(R.mipmap.wel_01);
            imgs.add(R.mipmap.wel_02);
            imgs.add(R.mipmap.wel_03);

            titles = new ArrayList<>();
            titles.add("选好物 上艺羊");
            titles.add("海量主播 轮播爆品");
            titles.add("实体门店 服务保障");

            descs = new ArrayList<>();
            descs.add("直播电商新零售平台");
            descs.add("每天优惠享不停");
            descs.add("线上线下融汇贯通");
        }

        @Override
        public WelcomeFragment getItem(int index) {
            // Returns an empty fragment; its id, image and texts are set in instantiateItem.
            return new WelcomeFragment();
        }

        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base call reuses an existing fragment found by item id or creates one via
            // getItem, so the setters below run in both cases.
            WelcomeFragment fragment = (WelcomeFragment) super.instantiateItem(container, position);
            fragment.setId(ids.get(position));
            fragment.setImage(imgs.get(position));
            fragment.setTitle(titles.get(position));
            fragment.setDesc(descs.get(position));
            return fragment;
        }

        @Override
        public long getItemId(int position) {
            // The title's hash is the fragment's item id; the three titles differ, so the ids do
            // too.
            return titles.get(position).hashCode();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever the data set
            // changes.
            return POSITION_NONE;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With three pages the last index is 2, where the button is hidden; on any other page it
        // is shown.
        if (position == adapter.getCount() - 1) {
            tv_go1.setVisibility(View.GONE);
        } else {
            tv_go1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
