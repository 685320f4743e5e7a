/*
 * Shows the user's account as a pager of fragment pages with a row of text tabs above it. initData
 * picks three or four pages depending on Constant.is_gift and Constant.storeType, and builds
 * tabArr in the same order, so a tab's index is also its page's index. Tab taps, page swipes and
 * the overview page's callback all end in clickTab or setCurrentItem, which keep the highlighted
 * tab and the shown page in step. initData uses views that are only bound once initGui has run.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.FragPagerAdap;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.fragment.MyAccountCashFragment;
import com.zalravia.customer.fragment.MyAccountFragment;
import com.zalravia.customer.fragment.MyAccountOverViewFragment;
import com.zalravia.customer.fragment.MyAccountUnaccountedFragment;

import java.util.ArrayList;
import java.util.List;

public class MyAccountActivity extends BABaseActivity {


    @BindView(R.id.tab_account_overview)
    TextView tab_account_overview;
    @BindView(R.id.tab_account_detail)
    TextView tabAccountDetail;
    @BindView(R.id.tab_account_cash)
    TextView tabAccountCash;
    @BindView(R.id.tab_account_unaccounted)
    TextView tabAccountUnaccounted;
    @BindView(R.id.vp_my_account)
    ViewPager vpMyAccount;
    private List<Fragment> pages;
    private FragPagerAdap pagerAdap;

    /**
     * Tabs in page order; its length equals the page count, three or four, and bounds the index
     * clickTab accepts.
     */
    private TextView[] tabArr;
    @BindView(R.id.webview_title_text)
    TextView webviewTitleText;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void initGui() {
        ButterKnife.bind(this);
        webviewTitleText.setText(getResString(R.string.user_center_my_accout));
    }

    @Override
    protected void initData() {
        pages = new ArrayList<>();

        // Gift mode or store type 2 puts the overview page at index 0, which shifts the other
        // three pages to indexes 1 to 3.
        if (Constant.is_gift == 1||Constant.storeType == 2) {
            tabArr=new TextView[]{tab_account_overview,tabAccountDetail, tabAccountCash, tabAccountUnaccounted};
            Fragment fragment1 = new MyAccountOverViewFragment();
            //明细
            Fragment fragment2 = new MyAccountFragment();
            //会存
            Fragment fragment3 = new MyAccountCashFragment();
            //未入账
            Fragment fragment4 = new MyAccountUnaccountedFragment();
            pages.add(fragment1);
            pages.add(fragment2);
            pages.add(fragment3);
            pages.add(fragment4);
            // With four pages, a limit of 4 keeps every page that is not on screen alive, so
            // switching tabs does not rebuild the fragments.
            vpMyAccount.setOffscreenPageLimit(4);
            ((MyAccountOverViewFragment)fragment1).setiSetCurrent(new MyAccountOverViewFragment.ISetCurrent() {
                @Override
                public void setCurrent(int position) {
                    // Lets the overview page move the pager to another page; onPageSelected then
                    // updates the tab colours.
                    vpMyAccount.setCurrentItem(position);

                }

            });
        }else{
            // The overview tab is hidden and left out of tabArr, so index 0 in this mode is the
            // detail tab.
            tab_account_overview.setVisibility(View.GONE);
            tabArr=new TextView[]{tabAccountDetail, tabAccountCash, tabAccountUnaccounted};
            //明细
            Fragment fragment1 = new MyAccountFragment();
            //会存
            Fragment fragment2 = new MyAccountCashFragment();
            //未入账
            Fragment fragment3 = new MyAccountUnaccountedFragment();
            pages.add(fragment1);
            pages.add(fragment2);
            pages.add(fragment3);
            vpMyAccount.setOffscreenPageLimit(3);
        }
        FragmentManager fm = getSupportFragmentManager();
        pagerAdap = new FragPagerAdap(fm, pages);
        vpMyAccount.setAdapter(pagerAdap);
        // Highlights the first tab and shows the first page once the adapter is in place.
        clickTab(0);
    }

    @Override
    protected void initAction() {
        onPageChange();
    }

    @OnClick({R.id.tab_account_detail, R.id.tab_account_cash, R.id.tab_account_unaccounted, R.id.tab_account_overview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_account_detail:
                // Maps a tab to its page index, which depends on whether the overview page exists:
                // the detail tab is page 1 with it and page 0 without it, and the cash and
                // unaccounted tabs shift by one in the same way.
                clickTab(Constant.is_gift == 1||Constant.storeType == 2 ? 1 : 0);
                break;
            case R.id.tab_account_cash:
                clickTab(Constant.is_gift == 1||Constant.storeType == 2 ? 2 : 1);
                break;
            case R.id.tab_account_unaccounted:
                clickTab(Constant.is_gift == 1||Constant.storeType == 2? 3 : 2);
                break;
            case R.id.tab_account_overview:
                clickTab(0);
                break;
            default:
                break;
        }
    }

    private void onPageChange() {

        vpMyAccount.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //position 代表哪个页面被选中，positionOffset 代表页面偏移的百分比，positionOffsetPixels 代表偏移的像素位置
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes instead of tapping a tab.
                clickTab(position);
                vpMyAccount.setCurrentItem(position);
            }
        });
    }


    /**
     * 切换Tab
     */
    private void clickTab(int i) {
        // Resets every tab to grey before colouring only tab i, so exactly one tab is highlighted;
        // i must be below tabArr.length or the array access throws.
        for (TextView textView : tabArr) {
            textView.setTextColor(getResources().getColor(R.color.black_666));
        }
        tabArr[i].setTextColor(Constant.getMaincolor());
        vpMyAccount.setCurrentItem(i);
    }

}
