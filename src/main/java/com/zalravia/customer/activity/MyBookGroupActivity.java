/*
 * Shows the user's group-buy orders as four fragment pages under a tab strip, and runs a
 * once-a-second task that advances a stored time value. initGui fills the pager first, then builds
 * the tab strip from tabList, then binds the two together. Titles and fragments are added in the
 * same order, so a title's index equals its page's index. The repeating task keeps running until
 * onDestroy removes it from the handler, and topView is sized as a status-bar spacer when
 * Constant.canTransparent is set.
 */
package com.zalravia.customer.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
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
import com.zalravia.customer.fragment.MyBookGroupAllFragment;
import com.zalravia.customer.fragment.MyBookGroupFailFragment;
import com.zalravia.customer.fragment.MyBookGroupGoingFragment;
import com.zalravia.customer.fragment.MyBookGroupSuccessFragment;
import com.zalravia.customer.utils.SharedPreferenceUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * @ClassName MyBookGroupActivity
 * @Description 我的拼团
 */
public class MyBookGroupActivity extends BABaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    public List<String> tabList = new ArrayList<>();
    public List<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    /**
     * Owned by the activity; WeakRunnable keeps only a weak reference to it, so the repeat loop
     * ends once its callbacks are removed or the handler is collected.
     */
    private Handler handler = new Handler();
    private WeakRunnable weakRunnable;

    /**
     * Static, so it does not capture the activity; it reaches the handler only through a weak
     * reference.
     */
    private static class WeakRunnable implements Runnable{
        private WeakReference<Handler> mHandler;

        public WeakRunnable(Handler handler){
            mHandler = new WeakReference<>(handler);
        }

        @Override
        public void run() {
            // Reads the stored "time", using the current time when none is stored, adds 1000 and
            // writes it back; starting from an empty store, after three runs it holds the first
            // run's time plus 3000.
            SharedPreferenceUtil.setInfoToShared("time",SharedPreferenceUtil.getIntFromShared("time",System.currentTimeMillis())+1000L);
            Handler handler = mHandler.get();
            // Reposts itself one second later, but only while the handler is still reachable.
            if (handler!=null){
                handler.postDelayed(this,1000L);
            }
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_book_group;
    }

    @Override
    protected void initGui() {
        setMyTransparent(topView);
        initViewPager();
        initIndicator();
        // Forwards the pager's scroll and selection events to the indicator, so it must follow
        // both init calls that give the pager its adapter and the navigator its titles.
        ViewPagerHelper.bind(magic_indicator, viewPager);
        weakRunnable = new WeakRunnable(handler);
        handler.postDelayed(weakRunnable, 1000L);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initAction() {
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void initIndicator() {
        tabList.add("全部");
        tabList.add("拼团中");
        tabList.add("拼团成功");
        tabList.add("拼团失败");

        magic_indicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles across the full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View view = LayoutInflater.from(context).inflate(R.layout.item_tab_up_bending_img, null);
                TextView name = view.findViewById(R.id.tv_name);
                name.setText(tabList.get(index));
                final ImageView selectFlag = view.findViewById(R.id.iv_flag);
                commonPagerTitleView.setContentView(view);
                // Selection is shown by toggling the flag image under each title; no separate
                // indicator is drawn, because getIndicator returns null.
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
                        // index is both the title position and the page position, which holds
                        // because tabList and fragmentList are filled in the same order.
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
    }

    private void initViewPager() {
        fragmentList.add(new MyBookGroupAllFragment());
        fragmentList.add(new MyBookGroupGoingFragment());
        fragmentList.add(new MyBookGroupSuccessFragment());
        fragmentList.add(new MyBookGroupFailFragment());

        MyBookGroupAdapter adapter = new MyBookGroupAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
    }

    private void setMyTransparent(final View view) {
        if (view != null && Constant.canTransparent) {
            // Posting defers the measurement until the view is attached and laid out, when the
            // window's visible frame is known.
            view.post(new Runnable() {
                @Override
                public void run() {
                    Rect frame = new Rect();
                    view.getWindowVisibleDisplayFrame(frame);
                    int top = frame.top;
                    //这种方式只指定了高度
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    // The frame's top is the height taken by the status bar, so topView becomes a
                    // spacer of that height, for example 72 px if the frame starts at y = 72.
                    params.height = top;
                    view.setLayoutParams(params);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler!=null){
            // Passing null removes every pending callback, including weakRunnable, which ends the
            // one-second loop.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (weakRunnable!=null){
            weakRunnable = null;
        }
    }
}
