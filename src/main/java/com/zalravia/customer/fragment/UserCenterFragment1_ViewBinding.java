/*
 * Implements Unbinder, connecting UserCenterFragment1's bound fields and its single click handler
 * to views found under a root view. The constructor looks up each required id in source, casts and
 * assigns the seven view fields, and for all twenty clickable ids stores the view and attaches a
 * DebouncingOnClickListener that forwards to target.onViewClicked. unbind reverses this: it nulls
 * the fragment's view fields, removes every listener it added and drops its own references. A
 * binding can be unbound only once, and a second call throws.
 */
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

public class UserCenterFragment1_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that is what later calls check.
     */
    private UserCenterFragment1 target;

    /**
     * These view references are kept only so that unbind can remove the listeners the constructor
     * attached; each one is non-null between construction and unbind.
     */
    private View ivUserIconView;
    private View ivLiveView;
    private View ivSettingView;
    private View tvPersonalRuleView;
    private View tvPersonalRule2View;
    private View btnDaifukuanView;
    private View btnDaifahuoView;
    private View btnYifahuoView;
    private View btnYiwanchengView;
    private View btnWodedingdanView;
    private View btnLijuanView;
    private View btnAddressView;
    private View btnCartView;
    private View btnKefuView;
    private View btnShouhouView;
    private View btnShoucangView;
    private View btnHuodongView;
    private View btnFankuiView;
    private View btnPintuanView;
    private View btnFollowView;

    /**
     * Each lookup is required: a missing id fails at once with the description string, which names
     * the field and method that need it.
     */
    public UserCenterFragment1_ViewBinding(UserCenterFragment1 target, View source) {
        this.target = target;

        View view;
        // iv_user_icon is both a field and a click target, so it is looked up once, cast for the
        // field and then reused for the listener.
        view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'iv_user_icon' and method 'onViewClicked'");
        target.iv_user_icon = Utils.castView(view, R.id.iv_user_icon, "field 'iv_user_icon'", CircularImage.class);
        ivUserIconView = view;
        // The debouncing listener collapses rapid repeat taps before passing the clicked view on
        // to onViewClicked, where a switch on its id picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that are only read and never clicked use findRequiredViewAsType, which does the
        // lookup and the cast in one call.
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        // Like iv_user_icon, iv_live is found once and then serves both as the field that
        // getUserMsg shows or hides and as a click target.
        view = Utils.findRequiredView(source, R.id.iv_live, "field 'iv_live' and method 'onViewClicked'");
        target.iv_live = Utils.castView(view, R.id.iv_live, "field 'iv_live'", ImageView.class);
        ivLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // cl_user and the three badge text views need only field binding; the fragment reads or
        // resizes them but gives them no click handling.
        target.cl_user = Utils.findRequiredViewAsType(source, R.id.cl_user, "field 'cl_user'", ConstraintLayout.class);
        target.tv_daifukuan = Utils.findRequiredViewAsType(source, R.id.tv_daifukuan, "field 'tv_daifukuan'", TextView.class);
        target.tv_daifahuo = Utils.findRequiredViewAsType(source, R.id.tv_daifahuo, "field 'tv_daifahuo'", TextView.class);
        target.tv_daishouhuo = Utils.findRequiredViewAsType(source, R.id.tv_daishouhuo, "field 'tv_daishouhuo'", TextView.class);
        // From here on each view is a click target only and is stored just in a private field for
        // unbind, with nothing assigned on the fragment.
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
        ivSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both rule links share onViewClicked, which tells them apart by id and passes type 1 or 2
        // to ruleOpen.
        view = Utils.findRequiredView(source, R.id.tv_personal_rule, "method 'onViewClicked'");
        tvPersonalRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_personal_rule2, "method 'onViewClicked'");
        tvPersonalRule2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The order buttons lead to display.goOrder with different Constant.Order values; the view
        // id decides which one.
        view = Utils.findRequiredView(source, R.id.btn_daifukuan, "method 'onViewClicked'");
        btnDaifukuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_daifahuo, "method 'onViewClicked'");
        btnDaifahuoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_yifahuo, "method 'onViewClicked'");
        btnYifahuoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_yiwancheng, "method 'onViewClicked'");
        btnYiwanchengView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wodedingdan, "method 'onViewClicked'");
        btnWodedingdanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_lijuan, "method 'onViewClicked'");
        btnLijuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_address, "method 'onViewClicked'");
        btnAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The cart click ends up posting a bus event instead of opening a screen.
        view = Utils.findRequiredView(source, R.id.btn_cart, "method 'onViewClicked'");
        btnCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The kefu click opens the customer-service chat with the number that initQQ stored.
        view = Utils.findRequiredView(source, R.id.btn_kefu, "method 'onViewClicked'");
        btnKefuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_shouhou, "method 'onViewClicked'");
        btnShouhouView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_shoucang, "method 'onViewClicked'");
        btnShoucangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_huodong, "method 'onViewClicked'");
        btnHuodongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fankui, "method 'onViewClicked'");
        btnFankuiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pintuan, "method 'onViewClicked'");
        btnPintuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The final clickable id, completing the twenty listeners that unbind must remove.
        view = Utils.findRequiredView(source, R.id.btn_follow, "method 'onViewClicked'");
        btnFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must be called at most once per binding; it releases everything the constructor set up so
     * that neither the views nor the fragment stay held after teardown.
     */
    @Override
    public void unbind() {
        UserCenterFragment1 target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the rest of the teardown, so even a call that later fails
        // partway cannot be retried.
        this.target = null;

        // After this the fragment's view fields are null, so code in the fragment must not touch
        // them once the binding is released.
        target.iv_user_icon = null;
        target.tv_user_name = null;
        target.iv_live = null;
        target.cl_user = null;
        target.tv_daifukuan = null;
        target.tv_daifahuo = null;
        target.tv_daishouhuo = null;

        // Each listener is removed before its reference is dropped; the listeners capture target,
        // so leaving them in place would keep the fragment reachable from its views.
        ivUserIconView.setOnClickListener(null);
        ivUserIconView = null;
        ivLiveView.setOnClickListener(null);
        ivLiveView = null;
        ivSettingView.setOnClickListener(null);
        ivSettingView = null;
        tvPersonalRuleView.setOnClickListener(null);
        tvPersonalRuleView = null;
        tvPersonalRule2View.setOnClickListener(null);
        tvPersonalRule2View = null;
        btnDaifukuanView.setOnClickListener(null);
        btnDaifukuanView = null;
        btnDaifahuoView.setOnClickListener(null);
        btnDaifahuoView = null;
        btnYifahuoView.setOnClickListener(null);
        btnYifahuoView = null;
        btnYiwanchengView.setOnClickListener(null);
        btnYiwanchengView = null;
        btnWodedingdanView.setOnClickListener(null);
        btnWodedingdanView = null;
        btnLijuanView.setOnClickListener(null);
        btnLijuanView = null;
        btnAddressView.setOnClickListener(null);
        btnAddressView = null;
        btnCartView.setOnClickListener(null);
        btnCartView = null;
        btnKefuView.setOnClickListener(null);
        btnKefuView = null;
        btnShouhouView.setOnClickListener(null);
        btnShouhouView = null;
        btnShoucangView.setOnClickListener(null);
        btnShoucangView = null;
        btnHuodongView.setOnClickListener(null);
        btnHuodongView = null;
        btnFankuiView.setOnClickListener(null);
        btnFankuiView = null;
        btnPintuanView.setOnClickListener(null);
        btnPintuanView = null;
        btnFollowView.setOnClickListener(null);
        btnFollowView = null;
    }
}
