/*
 * Shows two followed-content pages, a live one and a store one, in a pager that can't be swiped,
 * with a custom tab bar above it. initAction styles the inherited title bar, builds the pager,
 * builds the tab bar, and then binds the two so that page changes update the selected tab. Tabs
 * and pages are matched purely by list index, so tabTitles and pages must keep the same length and
 * order. The page changes only when a tab is tapped, which calls setCurrentItem on vpCoupon.
 */
package com.zalravia.customer.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.MyBookGroupAdapter;
import com.zalravia.customer.fragment.FollowLiveFragment;
import com.zalravia.customer.fragment.FollowStoreFragment;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.UnScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class FollowListActivity extends BABaseActivity {


    @BindView(R.id.vp_coupon)
    UnScrollViewPager vpCoupon;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;

    /**
     * Titles in tab order, so index 0 labels pages.get(0) and so on. The list is filled in
     * initIndicator, so getCount is only meaningful after that runs.
     */
    private List<String> tabTitles;
    /**
     * Fragments in page order, created once in initViewPager and handed to the adapter.
     */
    private List<Fragment> pages;


    @Override
    protected void initGui() {

    }

    /**
     * Handles only the title-bar back arrow. It goes through onBackPressed rather than finish(),
     * so the standard back handling applies.
     */
    @OnClick({R.id.iv_title_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_title_back) {
            onBackPressed();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_follow_list;
    }

    @Override
    protected void initAction() {

        // The title-bar views are inherited fields that the layout may not contain, so each is
        // null-checked before it is recoloured, and a missing one is skipped.
        if (webview_title_text != null) {
            webview_title_text.setTextColor(ActivityCompat.getColor(this, R.color.date_picker_text_dark));
            webview_title_text.setText("优惠券");
        }
        if (webview_title_all != null) {
            webview_title_all.setBackgroundColor(ActivityCompat.getColor(this, R.color.white));
        }
        if (webview_title_topView != null) {
            webview_title_topView.setBackgroundColor(ActivityCompat.getColor(this, R.color.white));
        }
        if (iv_title_back != null) {
            iv_title_back.setColorFilter(ActivityCompat.getColor(this, R.color.date_picker_text_dark));
        }

        // The pager gets its adapter before the indicator is built and bound, so the indicator
        // binds to a pager that already holds both pages.
        initViewPager();
        initIndicator();

        // Once bound, scrolling or selecting a page in vpCoupon drives which tab the indicator
        // shows as selected.
        ViewPagerHelper.bind(magic_indicator, vpCoupon);
    }

    private void initIndicator() {
        tabTitles = new ArrayList<>();
        tabTitles.add("主播");
        tabTitles.add("商铺");

        magic_indicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, each tab keeps its own measured width instead of being stretched
        // to share the bar evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The two titles give two tabs, matching the two fragments in pages.
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each tab is a fresh item_tab_up_bending_img layout, inflated without a parent
                // and wrapped in a CommonPagerTitleView. Its padding is 20 dp left and right, 10
                // dp at the top and none at the bottom.
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_tab_up_bending_img, null);
                inflate.setPadding(SizeUtil.dip2px(context, 20), SizeUtil.dip2px(context, 10), SizeUtil.dip2px(context, 20), 0);
                final TextView tvName = inflate.findViewById(R.id.tv_name);
                tvName.setText(tabTitles.get(index));
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
                // ivFlag and tvName are final so that the listener below can restyle them when
                // this tab's selection changes.
                final ImageView ivFlag = inflate.findViewById(R.id.iv_flag);
                commonPagerTitleView.setContentView(inflate);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Selection is shown only by the flag image and bold text, because
                        // getIndicator supplies nothing to draw.
                        ivFlag.setVisibility(View.VISIBLE);
                        tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // INVISIBLE rather than GONE keeps the flag's space, so the tab's size
                        // stays the same as the selection moves.
                        ivFlag.setVisibility(View.INVISIBLE);
                        tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }


                    // There is no in-between effect while swiping; the tab's look changes only on
                    // select and deselect.
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the tab's position; for example, tapping the second tab (index
                        // 1) shows FollowStoreFragment.
                        vpCoupon.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no line or shape is drawn under the selected tab.
                return null;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
    }

    private void initViewPager() {
        pages = new ArrayList<>();
        pages.add(new FollowLiveFragment());
        pages.add(new FollowStoreFragment());
        // Swiping is turned off, so the user changes pages only by tapping tabs.
        vpCoupon.setScrollable(false);
        // MyBookGroupAdapter receives the same pages list, and that list's order fixes which
        // fragment sits at each tab index.
        MyBookGroupAdapter adapter = new MyBookGroupAdapter(getSupportFragmentManager(), pages);
        vpCoupon.setAdapter(adapter);
    }


    @Override
    protected void initData() {

    }
}
