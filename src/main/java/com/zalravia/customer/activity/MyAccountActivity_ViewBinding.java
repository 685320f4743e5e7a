/*
 * Connects MyAccountActivity's annotated fields to views in its layout and routes taps on the four
 * tabs to onViewClicked. The constructor looks up each view by id, casts it and stores it in the
 * activity, and it keeps each tab view in a field of its own so unbind can later detach that
 * view's listener. unbind reverses all of this exactly once, clearing the activity's fields and
 * the listeners.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings have already been
     * released.
     */
    private MyAccountActivity target;

    private View tab_account_overviewclickView;
    private View tabAccountDetailClickView;
    private View tabAccountCashClickView;
    private View tabAccountUnaccountedClickView;

    public MyAccountActivity_ViewBinding(MyAccountActivity target) {
        // Searches the whole window's decor view, so the activity's content must already be set
        // when this is constructed.
        this(target, target.getWindow().getDecorView());
    }
    public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
        this.target = target;

        View view;
        // The overview tab is looked up as required even though initData may hide it, so the
        // layout must always contain it; a missing id makes this call throw.
        view = Utils.findRequiredView(source, R.id.tab_account_overview, "field 'tab_account_overview' and method 'onViewClicked'");
        target.tab_account_overview = Utils.castView(view, R.id.tab_account_overview, "field 'tab_account_overview'", TextView.class);
        tab_account_overviewclickView = view;
        // The debouncing listener ignores further clicks until a task it posts to the main thread
        // has run, so a burst of taps is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view1;
        view1 = Utils.findRequiredView(source, R.id.tab_account_detail, "field 'tabAccountDetail' and method 'onViewClicked'");
        target.tabAccountDetail = Utils.castView(view1, R.id.tab_account_detail, "field 'tabAccountDetail'", TextView.class);
        tabAccountDetailClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2;
        view2 = Utils.findRequiredView(source, R.id.tab_account_cash, "field 'tabAccountCash' and method 'onViewClicked'");
        target.tabAccountCash = Utils.castView(view2, R.id.tab_account_cash, "field 'tabAccountCash'", TextView.class);
        tabAccountCashClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3;
        view3 = Utils.findRequiredView(source, R.id.tab_account_unaccounted, "field 'tabAccountUnaccounted' and method 'onViewClicked'");
        target.tabAccountUnaccounted = Utils.castView(view3, R.id.tab_account_unaccounted, "field 'tabAccountUnaccounted'", TextView.class);
        tabAccountUnaccountedClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        // The pager and the title have no click handler, so they are only stored in the activity
        // and not kept here.
        target.vpMyAccount = Utils.findRequiredViewAsType(source, R.id.vp_my_account, "field 'vpMyAccount'", ViewPager.class);
        target.webviewTitleText = Utils.findRequiredViewAsType(source, R.id.webview_title_text, "field 'webviewTitleText'", TextView.class);
    }

    @Override
    public void unbind() {
        MyAccountActivity target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tab_account_overview=null;
        target.tabAccountDetail = null;
        target.tabAccountCash = null;
        target.tabAccountUnaccounted = null;
        target.vpMyAccount = null;
        target.webviewTitleText = null;
        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer reference it.
        tab_account_overviewclickView.setOnClickListener(null);
        tab_account_overviewclickView = null;
        tabAccountDetailClickView.setOnClickListener(null);
        tabAccountDetailClickView = null;
        tabAccountCashClickView.setOnClickListener(null);
        tabAccountCashClickView = null;
        tabAccountUnaccountedClickView.setOnClickListener(null);
        tabAccountUnaccountedClickView = null;

    }
}
