/*
 * Looks up every view of SharePosterActivity's layout by id, checks its type and stores it in the
 * matching activity field, and wires the save and share buttons to the activity's onViewClicked.
 * All lookups happen once in the constructor, so the layout must already be set on the target when
 * it runs. unbind reverses this work: it nulls each field, detaches both click listeners and drops
 * the target, and it may be called only once per binding.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravia.customer.R;
import com.zalravia.customer.utils.CircularImage;

public class SharePosterActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind, and unbind reads null here to detect a second
     * call.
     */
    private SharePosterActivity target;

    /**
     * The two button views are kept apart from the activity fields so that unbind can still detach
     * their listeners after it has cleared btnSavePic and btnSharePic.
     */
    private View btnSavePicView;
    private View btnSharePicView;

    /**
     * Binds against the window's decor view, which contains the whole content layout, so this form
     * works only after the activity's content view has been set.
     */
    public SharePosterActivity_ViewBinding(SharePosterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SharePosterActivity_ViewBinding(final SharePosterActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an IllegalStateException naming the quoted field when the id
        // is absent from the source tree or when the view is not of the given class.
        target.ivProductIcon = Utils.findRequiredViewAsType(source, R.id.iv_product_icon, "field 'ivProductIcon'", ImageView.class);
        target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", CircularImage.class);
        target.tvProduceName = Utils.findRequiredViewAsType(source, R.id.tv_produce_name, "field 'tvProduceName'", TextView.class);
        target.tvSpecialPrice = Utils.findRequiredViewAsType(source, R.id.tv_special_price, "field 'tvSpecialPrice'", TextView.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        target.rl_pic0 = Utils.findRequiredViewAsType(source, R.id.rl_pic0, "field 'rl_pic0'", LinearLayout.class);
        target.rlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rlPic'", LinearLayout.class);
        // One lookup serves both the field and the listener, which is why the description names
        // both. castView then applies the TextView type check to that same view.
        view = Utils.findRequiredView(source, R.id.btn_save_pic, "field 'btnSavePic' and method 'onViewClicked'");
        target.btnSavePic = Utils.castView(view, R.id.btn_save_pic, "field 'btnSavePic'", TextView.class);
        btnSavePicView = view;
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both buttons call the same method and pass the clicked view, so the activity has
                // to tell the two buttons apart by that view.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share_pic, "field 'btnSharePic' and method 'onViewClicked'");
        target.btnSharePic = Utils.castView(view, R.id.btn_share_pic, "field 'btnSharePic'", TextView.class);
        btnSharePicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.ivHeadIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_head_icon1, "field 'ivHeadIcon1'", CircularImage.class);
        target.tvUserName1 = Utils.findRequiredViewAsType(source, R.id.tv_user_name1, "field 'tvUserName1'", TextView.class);
        target.ivProductIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_product_icon1, "field 'ivProductIcon1'", ImageView.class);
        target.tvProduceName1 = Utils.findRequiredViewAsType(source, R.id.tv_produce_name1, "field 'tvProduceName1'", TextView.class);
        target.tvSpecialPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_special_price1, "field 'tvSpecialPrice1'", TextView.class);
        // These later QR code views are checked as CircularImage, unlike ivQrCode above, so the
        // layout must declare them with that class.
        target.ivQrCode1 = Utils.findRequiredViewAsType(source, R.id.iv_qr_code1, "field 'ivQrCode1'", CircularImage.class);
        target.rlPic2 = Utils.findRequiredViewAsType(source, R.id.rl_pic2, "field 'rlPic2'", LinearLayout.class);

        target.rl_live_bg = Utils.findRequiredViewAsType(source, R.id.rl_live_bg, "field 'rl_live_bg'", RelativeLayout.class);
        target.ivProductIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_product_icon3, "field 'ivProductIcon3'", ImageView.class);
        target.ivHeadIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_head_icon3, "field 'ivHeadIcon3'", CircularImage.class);
        target.tvUserName3 = Utils.findRequiredViewAsType(source, R.id.tv_user_name3, "field 'tvUserName3'", TextView.class);
        target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
        target.tv_live_time = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tv_live_time'", TextView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        target.tv_live_intro = Utils.findRequiredViewAsType(source, R.id.tv_live_intro, "field 'tv_live_intro'", TextView.class);
        target.ivQrCode3 = Utils.findRequiredViewAsType(source, R.id.iv_qr_code3, "field 'ivQrCode3'", CircularImage.class);
        target.rlPic3 = Utils.findRequiredViewAsType(source, R.id.rl_pic3, "field 'rlPic3'", LinearLayout.class);
        target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'ivStoreLogo'", ImageView.class);
        // This field is typed as a plain View, so the lookup checks only that the view is present
        // and does not check its class.
        target.webview_title_topView = Utils.findRequiredView(source, R.id.webview_title_topView, "field 'webview_title_topView'");
        target.rl_pic4 = Utils.findRequiredViewAsType(source, R.id.rl_pic4, "field 'rl_pic4'", LinearLayout.class);
        target.iv_store_logo1 = Utils.findRequiredViewAsType(source, R.id.iv_store_logo1, "field 'iv_store_logo1'", ImageView.class);
        target.tv_store_name1 = Utils.findRequiredViewAsType(source, R.id.tv_store_name1, "field 'tv_store_name1'", TextView.class);
        target.ll_pro = Utils.findRequiredViewAsType(source, R.id.ll_pro, "field 'll_pro'", LinearLayout.class);
        target.iv_pro_logo1 = Utils.findRequiredViewAsType(source, R.id.iv_pro_logo1, "field 'iv_pro_logo1'", ImageView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.iv_qr_code4 = Utils.findRequiredViewAsType(source, R.id.iv_qr_code4, "field 'iv_qr_code4'", CircularImage.class);
    }

    @Override
    public void unbind() {
        SharePosterActivity target = this.target;
        // A second call throws here because the fields and listeners are already gone after the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding itself no longer refers to the activity.
        this.target = null;

        // After unbind every bound field is null, so any activity code that touches these views
        // afterwards fails with a NullPointerException.
        target.ivProductIcon = null;
        target.ivHeadIcon = null;
        target.tvProduceName = null;
        target.tvSpecialPrice = null;
        target.ivQrCode = null;
        target.rl_pic0 = null;
        target.rlPic = null;
        target.btnSavePic = null;
        target.btnSharePic = null;
        target.ivHeadIcon1 = null;
        target.tvUserName1 = null;
        target.ivProductIcon1 = null;
        target.tvProduceName1 = null;
        target.tvSpecialPrice1 = null;
        target.ivQrCode1 = null;
        target.rlPic2 = null;
        target.rl_live_bg = null;
        target.ivProductIcon3 = null;
        target.ivHeadIcon3 = null;
        target.tvUserName3 = null;
        target.tvLiveTitle = null;
        target.tv_live_time = null;
        target.tvStoreName = null;
        target.tv_live_intro = null;
        target.ivQrCode3 = null;
        target.rlPic3 = null;
        target.ivStoreLogo = null;
        target.webview_title_topView = null;
        target.rl_pic4 = null;
        target.iv_store_logo1 = null;
        target.tv_store_name1 = null;
        target.ll_pro = null;
        target.iv_pro_logo1 = null;
        target.tv_price = null;
        target.iv_qr_code4 = null;

        // The anonymous listeners capture the target, so removing them from the views stops the
        // views from keeping the activity reachable through this binding.
        btnSavePicView.setOnClickListener(null);
        btnSavePicView = null;
        btnSharePicView.setOnClickListener(null);
        btnSharePicView = null;
    }
}
