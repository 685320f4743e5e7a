/*
 * Order-list screen that pages through five order fragments in a ViewPager with a MagicIndicator
 * tab strip above it. Tabs and pages match by index: tab i selects page i, and ViewPagerHelper
 * keeps the tab strip following swipes. The screen opens at the page given by the CURR_POSITION
 * intent extra. The top spacer view is resized to the height of the window area above the visible
 * frame when transparency is enabled.
 */
package com.zalravia.customer.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.MyBookGroupAdapter;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.fragment.myOrder.OrderFragment;
import com.zalravia.customer.fragment.myOrder.OrderFragment1;
import com.zalravia.customer.fragment.myOrder.OrderFragment2;
import com.zalravia.customer.fragment.myOrder.OrderFragment3;
import com.zalravia.customer.fragment.myOrder.OrderFragment4;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class AllOrderActivity1 extends BABaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.vp_order)
    ViewPager vp_order;
    /**
     * Five entries, one per page; getCount uses this list's size, so it must stay the same length
     * as pages.
     */
    private List<String> tabTitles;
    /**
     * List order is tab order: index 0 is OrderFragment, index 4 is OrderFragment4.
     */
    private List<Fragment> pages;
    private int page = 0;

    @OnClick({R.id.iv_back})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_all_order1;
    }

    @Override
    protected void initGui() {
        setMyTransparent(topView);
    }

    @Override
    protected void initAction() {
        // Pager and navigator are built before bind, which needs both to already exist.
        initViewPager();
        initIndicator();
        // Registers a page-change listener that forwards scroll and selection events from the
        // pager to the indicator.
        ViewPagerHelper.bind(magic_indicator,vp_order);
    }

    @Override
    protected void initData() {
        // For example, CURR_POSITION 2 opens OrderFragment2; when the extra is missing, the first
        // page opens. ViewPager ignores setCurrentItem while it has no adapter.
        page = getIntent().getIntExtra("CURR_POSITION", 0);
        vp_order.setCurrentItem(page);
    }

    private void initIndicator() {
        tabTitles = new ArrayList<>();
        tabTitles.add("");
        tabTitles.add("");
        tabTitles.add("");
        tabTitles.add("");
        tabTitles.add("");
        magic_indicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the five tabs evenly across the strip's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Inflated with no parent, so the tab layout is sized by the CommonPagerTitleView
                // that holds it.
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_tab_up_bending_img, null);
                TextView title = inflate.findViewById(R.id.tv_name);
                title.setText(tabTitles.get(index));
                final ImageView selectFlag = inflate.findViewById(R.id.iv_flag);
                commonPagerTitleView.setContentView(inflate);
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
                // Tapping a tab jumps the pager to that tab's index, captured as final in the
                // enclosing method.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp_order.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no sliding indicator line is drawn.
                return null;
            }
        });
        magic_indicator.setNavigator(commonNavigator);

    }

    private void initViewPager() {
        pages = new ArrayList<>();
        pages.add(new OrderFragment());
        pages.add(new OrderFragment1());
        pages.add(new OrderFragment2());
        pages.add(new OrderFragment3());
        pages.add(new OrderFragment4());
        // MyBookGroupAdapter is given the pages list, and its order sets which fragment each
        // position shows.
        MyBookGroupAdapter pagerAdapter = new MyBookGroupAdapter(getSupportFragmentManager(), pages);
        vp_order.setAdapter(pagerAdapter);
    }

    private void setMyTransparent(final View container) {
        if (container == null) {
            return;
        }
        // Nothing is resized unless Constant.canTransparent is set, so topView keeps its layout
        // height.
        if (Constant.canTransparent) {
            // Posted so the measurement runs after the view is attached and the window frame is
            // known.
            container.post(new Runnable() {
                @Override
                public void run() {
                    Rect visibleDisplayFrame = new Rect();
                    container.getWindowVisibleDisplayFrame(visibleDisplayFrame);
                    ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                    // The top of the visible frame is the height of the bar above it; for example,
                    // a top of 72 px makes topView 72 px tall.
                    layoutParams.height = visibleDisplayFrame.top;
                    container.setLayoutParams(layoutParams);
                }
            });
        }
    }
}
