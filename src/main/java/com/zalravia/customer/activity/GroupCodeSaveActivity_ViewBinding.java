/*
 * Wires GroupCodeSaveActivity's five views and three buttons to the inflated layout, and undoes
 * all of it in unbind. Each field is found by id and checked against its expected class. The back,
 * save and share buttons each get a debouncing listener that forwards the clicked view to
 * onViewClicked, which tells them apart by id. The button views are kept only so that unbind can
 * detach their listeners.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravia.customer.R;
import com.zalravia.customer.utils.CircularImage;

public class GroupCodeSaveActivity_ViewBinding implements Unbinder {
  private GroupCodeSaveActivity target;

  private View btnBarBackView;

  private View btnSavePicView;

  private View btnSharePicView;

  @UiThread
  public GroupCodeSaveActivity_ViewBinding(GroupCodeSaveActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupCodeSaveActivity_ViewBinding(final GroupCodeSaveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has a different type.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.ivGroupLogo = Utils.findRequiredViewAsType(source, R.id.iv_group_logo, "field 'ivGroupLogo'", CircularImage.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.ivGroupQrcode = Utils.findRequiredViewAsType(source, R.id.iv_group_qrcode, "field 'ivGroupQrcode'", ImageView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bar_back, "method 'onViewClicked'");
    btnBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the single onViewClicked switch on the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_pic, "method 'onViewClicked'");
    btnSavePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_pic, "method 'onViewClicked'");
    btnSharePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupCodeSaveActivity target = this.target;
    // The first unbind clears target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.ivGroupLogo = null;
    target.tvGroupName = null;
    target.ivGroupQrcode = null;
    target.ivPic = null;

    // Detaching the listeners drops their references to the activity, so the released views no
    // longer call into it.
    btnBarBackView.setOnClickListener(null);
    btnBarBackView = null;
    btnSavePicView.setOnClickListener(null);
    btnSavePicView = null;
    btnSharePicView.setOnClickListener(null);
    btnSharePicView = null;
  }
}
