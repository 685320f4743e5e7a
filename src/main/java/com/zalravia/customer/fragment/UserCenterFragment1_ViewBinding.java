package com.zalravia.customer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravia.customer.R;
import com.zalravia.customer.utils.CircularImage;

/**
 * ButterKnife binding for UserCenterFragment1. The constructor looks up every bound view in
 * source, fills the fragment's fields and routes clicks to onViewClicked. unbind reverses all of
 * it.
 */
public class UserCenterFragment1_ViewBinding implements Unbinder {
    private UserCenterFragment1 target;

    /**
     * Each of these fields keeps one clicked view so that unbind can detach its listener. They are
     * kept here because most clicked views have no field in the fragment.
     */
    private View view7f090671;
    private View view7f0905f0;
    private View view7f09064f;
    private View view7f090c2f;
    private View view7f090c30;
    private View view7f09030b;
    private View view7f09030a;
    private View view7f0903bb;
    private View view7f0903bc;
    private View view7f0903b7;
    private View view7f090334;
    private View view7f0902e8;
    private View view7f0902f8;
    private View view7f090331;
    private View view7f090380;
    private View view7f09037f;
    private View view7f09032e;
    private View view7f090315;
    private View view7f090370;
    private View view7f09031b;

    public UserCenterFragment1_ViewBinding(UserCenterFragment1 target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source. The quoted text names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'iv_user_icon' and method 'onViewClicked'");
        // castView throws if the view is not a CircularImage. This view is both a field and a
        // click target, so it is looked up only once.
        target.iv_user_icon = Utils.castView(view, R.id.iv_user_icon, "field 'iv_user_icon'", CircularImage.class);
        view7f090671 = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first one, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler go through findRequiredViewAsType, which does the lookup
        // and the type check in one step.
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_live, "field 'iv_live' and method 'onViewClicked'");
        target.iv_live = Utils.castView(view, R.id.iv_live, "field 'iv_live'", ImageView.class);
        view7f0905f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cl_user = Utils.findRequiredViewAsType(source, R.id.cl_user, "field 'cl_user'", ConstraintLayout.class);
        target.tv_daifukuan = Utils.findRequiredViewAsType(source, R.id.tv_daifukuan, "field 'tv_daifukuan'", TextView.class);
        target.tv_daifahuo = Utils.findRequiredViewAsType(source, R.id.tv_daifahuo, "field 'tv_daifahuo'", TextView.class);
        target.tv_daishouhuo = Utils.findRequiredViewAsType(source, R.id.tv_daishouhuo, "field 'tv_daishouhuo'", TextView.class);
        // From here on the views carry only a click listener, and the fragment keeps no field for
        // them.
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
        view7f09064f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_personal_rule, "method 'onViewClicked'");
        view7f090c2f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_personal_rule2, "method 'onViewClicked'");
        view7f090c30 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_daifukuan, "method 'onViewClicked'");
        view7f09030b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_daifahuo, "method 'onViewClicked'");
        view7f09030a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_yifahuo, "method 'onViewClicked'");
        view7f0903bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_yiwancheng, "method 'onViewClicked'");
        view7f0903bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wodedingdan, "method 'onViewClicked'");
        view7f0903b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_lijuan, "method 'onViewClicked'");
        view7f090334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_address, "method 'onViewClicked'");
        view7f0902e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cart, "method 'onViewClicked'");
        view7f0902f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_kefu, "method 'onViewClicked'");
        view7f090331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_shouhou, "method 'onViewClicked'");
        view7f090380 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_shoucang, "method 'onViewClicked'");
        view7f09037f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_huodong, "method 'onViewClicked'");
        view7f09032e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fankui, "method 'onViewClicked'");
        view7f090315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pintuan, "method 'onViewClicked'");
        view7f090370 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_follow, "method 'onViewClicked'");
        view7f09031b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of clearing twice.
        UserCenterFragment1 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared first, so the binding no longer holds the fragment.
        this.target = null;

        // Nulling these fields drops the fragment's references into this view hierarchy.
        target.iv_user_icon = null;
        target.tv_user_name = null;
        target.iv_live = null;
        target.cl_user = null;
        target.tv_daifukuan = null;
        target.tv_daifahuo = null;
        target.tv_daishouhuo = null;

        // Each listener captures target, so removing it stops the view from reaching the fragment.
        // The stored view is then cleared as well.
        view7f090671.setOnClickListener(null);
        view7f090671 = null;
        view7f0905f0.setOnClickListener(null);
        view7f0905f0 = null;
        view7f09064f.setOnClickListener(null);
        view7f09064f = null;
        view7f090c2f.setOnClickListener(null);
        view7f090c2f = null;
        view7f090c30.setOnClickListener(null);
        view7f090c30 = null;
        view7f09030b.setOnClickListener(null);
        view7f09030b = null;
        view7f09030a.setOnClickListener(null);
        view7f09030a = null;
        view7f0903bb.setOnClickListener(null);
        view7f0903bb = null;
        view7f0903bc.setOnClickListener(null);
        view7f0903bc = null;
        view7f0903b7.setOnClickListener(null);
        view7f0903b7 = null;
        view7f090334.setOnClickListener(null);
        view7f090334 = null;
        view7f0902e8.setOnClickListener(null);
        view7f0902e8 = null;
        view7f0902f8.setOnClickListener(null);
        view7f0902f8 = null;
        view7f090331.setOnClickListener(null);
        view7f090331 = null;
        view7f090380.setOnClickListener(null);
        view7f090380 = null;
        view7f09037f.setOnClickListener(null);
        view7f09037f = null;
        view7f09032e.setOnClickListener(null);
        view7f09032e = null;
        view7f090315.setOnClickListener(null);
        view7f090315 = null;
        view7f090370.setOnClickListener(null);
        view7f090370 = null;
        view7f09031b.setOnClickListener(null);
        view7f09031b = null;
    }
}
