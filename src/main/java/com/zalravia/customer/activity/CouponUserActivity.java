/*
 * Shows the user's coupons in three swipeable tabs, one fragment per tab, under a custom tab
 * strip. initAction first restyles the title-bar views inherited from the base activity to dark
 * text on white. It then gives the pager its fragments, builds the tab strip and links the two
 * with ViewPagerHelper, so swiping moves the strip and tapping a title moves the pager. tabTitles
 * and pages are filled in the same order, so title i labels page i. vpCoupon and magic_indicator
 * are filled by the generated view binding, not by initGui, which does nothing.
 */
package com.zalravia.customer.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.MyBookGroupAdapter;
import com.zalravia.customer.fragment.Coupon2Fragment;
import com.zalravia.customer.fragment.Coupon3Fragment;
import com.zalravia.customer.fragment.CouponFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class CouponUserActivity extends BABaseActivity {


    /**
     * Assigned directly by CouponUserActivity_ViewBinding, so it must not be private.
     */
    @BindView(R.id.vp_coupon)
    ViewPager vpCoupon;


    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    /**
     * Fragments in tab order, matching tabTitles index by index: all, to be used, used.
     */
    private List<Fragment> pages;
    private List<String> tabTitles;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_coupon_user;
    }

    @Override
    protected void initGui() {

    }

    @Override
    protected void initAction() {

        // Each inherited title view may be null, so each one is checked before it is restyled.
        if (webview_title_text != null){
            webview_title_text.setTextColor(ActivityCompat.getColor(this, R.color.date_picker_text_dark));
            webview_title_text.setText("优惠券");
        }

        if (webview_title_all!=null){
            webview_title_all.setBackgroundColor(ActivityCompat.getColor(this, R.color.white));
        }

        if (webview_title_topView!=null){
            webview_title_topView.setBackgroundColor(ActivityCompat.getColor(this, R.color.white));
        }


        if (iv_title_back!=null){
            iv_title_back.setColorFilter(ActivityCompat.getColor(this, R.color.date_picker_text_dark));
        }

        // The pager gets its adapter and the indicator gets its navigator before bind links the
        // two.
        initViewPager();

        initIndicator();

        //设置联动
        ViewPagerHelper.bind(magic_indicator, vpCoupon);



    }

    private void initIndicator() {

        //导航初始化
        tabTitles = new ArrayList<String>();
        tabTitles.add("全部");
        tabTitles.add("待使用");
        tabTitles.add("已使用");



        //设置背景色
        magic_indicator.setBackgroundColor(Color.parseColor("#FFFFFF"));

        //创建指示器对象，传入上下文对象
        CommonNavigator commonNavigator = new CommonNavigator(this);

        //自适应模式并设置适配器
        commonNavigator.setAdjustMode(true);
        // Each title is a custom layout whose flag image is visible only on the selected tab;
        // getIndicator returns null, so no separate indicator line is drawn.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            //设置指示器绑定的页面数据个数
            @Override

            public int getCount() {
                // The tab count follows tabTitles, so adding a title also needs a matching
                // fragment in pages.
                return tabTitles.size();
            }
            //获取当前标题的样式
            @Override
            public IPagerTitleView getTitleView(final Context context, int index) {

                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View view = LayoutInflater.from(context).inflate(R.layout.item_tab_up_bending_img,null);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                tv_name.setText(tabTitles.get(index));
                // Each tab has its own flag image, captured by its change listener so that only
                // that tab's flag is toggled.
                final ImageView selectFlag = (ImageView) view.findViewById(R.id.iv_flag);
                commonPagerTitleView.setContentView(view);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        selectFlag.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        selectFlag.setVisibility(View.INVISIBLE);

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });


                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping title i selects page i, which keeps the two lists aligned.
                        vpCoupon.setCurrentItem(index);

                    }
                });

                return commonPagerTitleView;
            }

            //设置指示器样式
            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
    }

    private void initViewPager() {

        //创建Fragment页面并添加
        pages = new ArrayList<Fragment>();
        pages.add(new CouponFragment());
        pages.add(new Coupon2Fragment());
        pages.add(new Coupon3Fragment());


        // The adapter receives the pages list itself, so its order sets the page order.
        MyBookGroupAdapter myBookGroupAdapter = new MyBookGroupAdapter(getSupportFragmentManager(), pages);
        vpCoupon.setAdapter(myBookGroupAdapter);


    }

    @Override
    protected void initData() {

    }

}
