/*
 * Binds ZhuanPanActivity's annotated fields to views in its window and routes their clicks to its
 * handlers, and unbind undoes all of it. The constructor looks up each view by id, casts it and
 * stores it on the target. It then attaches a DebouncingOnClickListener that forwards to the
 * activity. The three clickable views are kept in fields so that unbind can detach their
 * listeners.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravia.customer.R;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.wheelSurf.view.WheelSurfView;

public class ZhuanPanActivity_ViewBinding implements Unbinder {
    private ZhuanPanActivity target;

    private View viewLiveClos;
    private View viewLuckClos;
    private View viewGoaddress;

    /**
     * Uses the window's decor view as the root, so every id is searched in the activity's whole
     * view tree.
     */
    public ZhuanPanActivity_ViewBinding(ZhuanPanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ZhuanPanActivity_ViewBinding(final ZhuanPanActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw when an id is missing or has the wrong type, and the
        // description string names the field in the message.
        target.wheelSurfView = Utils.findRequiredViewAsType(source, R.id.wheelSurfView, "field 'wheelSurfView'", WheelSurfView.class);
        target.dialogLiveLotteryWinAddress = Utils.findRequiredViewAsType(source, R.id.dialog_live_lottery_win_address, "field 'dialogLiveLotteryWinAddress'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_goaddress, "field 'mGoaddress' and method 'onViewClicked'");
        target.mGoaddress = Utils.castView(view, R.id.tv_goaddress, "field 'mGoaddress'", TextView.class);
        viewGoaddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mCimgIcon = Utils.findRequiredViewAsType(source, R.id.cimg_icon, "field 'mCimgIcon'", CircularImage.class);
        target.mTvMsgLuckly = Utils.findRequiredViewAsType(source, R.id.tv_msg_luckly, "field 'mTvMsgLuckly'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_live_clos, "field 'btn_live_clos', method 'goClose', and method 'onViewClicked'");
        target.btn_live_clos = Utils.castView(view, R.id.btn_live_clos, "field 'btn_live_clos'", ImageView.class);
        viewLiveClos = view;
        // A single listener serves both bindings on btn_live_clos: goClose runs first, then
        // onViewClicked receives the same view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goClose();

                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_luck_clos, "method 'onViewClicked'");
        viewLuckClos = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Clearing target first makes a second call throw instead of touching views that are already
     * null. The fields are nulled, and then each kept view loses its listener so that it no longer
     * calls the activity.
     */
    @Override
    public void unbind() {
        ZhuanPanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wheelSurfView = null;
        target.dialogLiveLotteryWinAddress = null;
        target.mGoaddress = null;
        target.mCimgIcon = null;
        target.mTvMsgLuckly = null;
        target.btn_live_clos = null;

        viewGoaddress.setOnClickListener(null);
        viewGoaddress = null;
        viewLiveClos.setOnClickListener(null);
        viewLiveClos = null;
        viewLuckClos.setOnClickListener(null);
        viewLuckClos = null;
    }
}
