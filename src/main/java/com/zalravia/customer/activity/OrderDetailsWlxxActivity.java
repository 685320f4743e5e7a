/*
 * Shows an order's logistics information as swipeable pages, one OrderWlxxFragment per package
 * returned by OrderController.orderWlxx, with a circle indicator under the pager. initAction
 * builds the empty pager, the indicator and the controller. initData reads the order id and type
 * from the intent and starts the request. On success the callback appends one page per package to
 * the shared pages list, then refreshes both the indicator and the adapter. The callback depends
 * on the state created in initAction, so initAction must have run before a response arrives.
 */
package com.zalravia.customer.activity;

import android.graphics.Color;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.MyBookGroupAdapter;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.OrderController;
import com.zalravia.customer.entity.OrderDetailsWlxxVo;
import com.zalravia.customer.fragment.myOrder.OrderWlxxFragment;
import com.zalravia.customer.utils.ScaleCircleNavigator1;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 物流信息
 */
public class OrderDetailsWlxxActivity extends BABaseActivity {

    /**
     * Set from the layout by OrderDetailsWlxxActivity_ViewBinding, so these fields are non-null
     * only while the binding is in place.
     */
    @BindView(R.id.vp_order)
    ViewPager vp_order;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    /**
     * This is the same list instance the adapter holds, so pages are added here and the adapter is
     * then notified, with no new list passed in.
     */
    private List<Fragment> pages;
    private MyBookGroupAdapter myBookGroupAdapter;
    private String id;
    /**
     * Overwritten in initData by the "TYPE" extra, which falls back to 0 when absent.
     */
    private int type = 0;
    private OrderController controller;
    private ScaleCircleNavigator1 scaleCircleNavigator;

    @Override
    protected void initGui() {
    }

    @Override
    protected void initAction() {
        // These title views come from the base activity and may be absent from this layout, so
        // each one is checked before it is recoloured.
        if (webview_title_text != null) {
            webview_title_text.setTextColor(ActivityCompat.getColor(this, R.color.white));
            webview_title_text.setText("物流信息");
        }
        if (webview_title_all != null) {
            webview_title_all.setBackgroundColor(ActivityCompat.getColor(this, R.color.transparent));
        }
        if (webview_title_topView != null) {
            webview_title_topView.setBackgroundColor(ActivityCompat.getColor(this, R.color.transparent));
        }
        if (iv_title_back != null) {
            iv_title_back.setColorFilter(ActivityCompat.getColor(this, R.color.white));
        }

        // Must exist before initData calls getOrderWLXX, or the request would dereference null.
        controller = new OrderController();
        initViewPager();
        initIndicator();
        // Bound after initIndicator has installed the navigator, so page swipes move the circles
        // and circle clicks move the pager.
        ViewPagerHelper.bind(magic_indicator, vp_order);
    }

    @Override
    protected void initData() {
        // A missing extra yields null, which is passed unchanged to orderWlxx.
        id = getIntent().getStringExtra("ID");
        type = getIntent().getIntExtra("TYPE", 0);

        getOrderWLXX();
    }

    //初始化 圆点指示器
    private void initIndicator() {
        scaleCircleNavigator = new ScaleCircleNavigator1(this);
        // pages is still empty here, so this starts at zero circles and is corrected once packages
        // arrive.
        scaleCircleNavigator.setCircleCount(pages.size());
        scaleCircleNavigator.setNormalCircleColor(Color.parseColor("#D8D8D8"));
        scaleCircleNavigator.setSelectedCircleColor(Color.parseColor("#ED2C54"));
        scaleCircleNavigator.setCircleClickListener(new ScaleCircleNavigator1.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                // The index is the clicked circle's position, which matches the fragment's index
                // in pages.
                vp_order.setCurrentItem(index);//切换viewpager
            }
        });
        magic_indicator.setNavigator(scaleCircleNavigator);
    }

    private void initViewPager() {
        pages = new ArrayList<>();
        myBookGroupAdapter = new MyBookGroupAdapter(getSupportFragmentManager(), pages);
        vp_order.setAdapter(myBookGroupAdapter);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_wlxx;
    }

    private void getOrderWLXX() {
        controller.orderWlxx(id, type, new IServiece.IOrderWLXXVo() {
            @Override
            public void onSuccess(OrderDetailsWlxxVo suc) {
                // The response can arrive after the activity is gone, and touching its views or
                // fragment manager then is skipped.
                if (isDestroyed()) {
                    return;
                }

                // A null response or an empty package list leaves the pager blank without any
                // message.
                if (suc != null && Validators.isNotEmpty(suc.getPackages())) {
                    // For example, three packages give three fragments, and setCircleCount(3) then
                    // gives three circles.
                    for (OrderDetailsWlxxVo.OrderWlxxVo pack : suc.getPackages()) {
                        pages.add(new OrderWlxxFragment(pack));
                    }
                    // 初始化 圆点指示器数量
                    scaleCircleNavigator.setCircleCount(pages.size());
                    // The navigator redraws only after notifyDataSetChanged, so setting the count
                    // alone would not show the new circles.
                    scaleCircleNavigator.notifyDataSetChanged();
                    //界面渲染
                    myBookGroupAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (isDestroyed()) {
                    return;
                }

                // The failure text is shown as a short toast, and no retry is made.
                ToastTools.showShort(msg);
            }
        });
    }
}
