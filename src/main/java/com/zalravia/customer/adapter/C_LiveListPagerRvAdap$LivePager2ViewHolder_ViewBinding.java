/*
 * Connects a style-2 live row holder to its row's views. The constructor finds sixteen views by
 * resource id in source and assigns each to the holder field of the same purpose. unbind clears
 * them again. The holder is held in target between these calls, and unbind may be called only
 * once.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;
import com.zalravia.customer.utils.CircularImage;

/**
 * Implements Unbinder, so the object returned at bind time can drop all of this holder's view
 * references in one step.
 */
public class C_LiveListPagerRvAdap$LivePager2ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, where setting it to null marks the bindings as
   * already cleared.
   */
  private C_LiveListPagerRvAdap.LivePager2ViewHolder target;

  /**
   * UI thread only. Each lookup throws if the id is absent from source or the view is of another
   * class, and the error names the quoted field. Fields assigned before a failing lookup stay set.
   */
  @UiThread
  public C_LiveListPagerRvAdap$LivePager2ViewHolder_ViewBinding(C_LiveListPagerRvAdap.LivePager2ViewHolder target,
      View source) {
    this.target = target;

    target.ivLivePager2Bg = Utils.findRequiredViewAsType(source, R.id.iv_live_pager2_bg, "field 'ivLivePager2Bg'", ImageView.class);
    // Both the status icon and the anchor icon must be CircularImage views in the style-2 layout,
    // or the typed lookup fails.
    target.ivStatusGif2 = Utils.findRequiredViewAsType(source, R.id.iv_status_gif2, "field 'ivStatusGif2'", CircularImage.class);
    target.tvLivePager2Status = Utils.findRequiredViewAsType(source, R.id.tv_live_pager2_status, "field 'tvLivePager2Status'", TextView.class);
    target.llLivePager2Status = Utils.findRequiredViewAsType(source, R.id.ll_live_pager2_status, "field 'llLivePager2Status'", LinearLayout.class);
    target.tvLivePager2ZanCount = Utils.findRequiredViewAsType(source, R.id.tv_live_pager2_zan_count, "field 'tvLivePager2ZanCount'", TextView.class);
    target.tvLivePager2Title = Utils.findRequiredViewAsType(source, R.id.tv_live_pager2_title, "field 'tvLivePager2Title'", TextView.class);
    target.ivLivePager2AnchorIcon = Utils.findRequiredViewAsType(source, R.id.iv_live_pager2_anchor_icon, "field 'ivLivePager2AnchorIcon'", CircularImage.class);
    target.tv_live_pager2_anchor_name = Utils.findRequiredViewAsType(source, R.id.tv_live_pager2_anchor_name, "field 'tv_live_pager2_anchor_name'", TextView.class);
    target.tvLivePager2ProCount = Utils.findRequiredViewAsType(source, R.id.tv_live_pager2_pro_count, "field 'tvLivePager2ProCount'", TextView.class);
    target.iv_live_pager2_zan_img = Utils.findRequiredViewAsType(source, R.id.iv_live_pager2_zan_img, "field 'iv_live_pager2_zan_img'", ImageView.class);
    target.ivLivePager2ProImg1 = Utils.findRequiredViewAsType(source, R.id.iv_live_pager2_pro_img1, "field 'ivLivePager2ProImg1'", ImageView.class);
    target.ivLivePager2ProImg2 = Utils.findRequiredViewAsType(source, R.id.iv_live_pager2_pro_img2, "field 'ivLivePager2ProImg2'", ImageView.class);
    target.ivLivePager2ProImg3 = Utils.findRequiredViewAsType(source, R.id.iv_live_pager2_pro_img3, "field 'ivLivePager2ProImg3'", ImageView.class);
    target.llLivePager2Pro = Utils.findRequiredViewAsType(source, R.id.ll_live_pager2_pro, "field 'llLivePager2Pro'", LinearLayout.class);
    target.tvLivePager2YuyuePeople = Utils.findRequiredViewAsType(source, R.id.tv_live_pager2_yuyue_people, "field 'tvLivePager2YuyuePeople'", TextView.class);
    target.btnLivePager2Yuyue = Utils.findRequiredViewAsType(source, R.id.btn_live_pager2_yuyue, "field 'btnLivePager2Yuyue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    C_LiveListPagerRvAdap.LivePager2ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second call fail the null check above with an exception.
    this.target = null;

    target.ivLivePager2Bg = null;
    target.ivStatusGif2 = null;
    target.tvLivePager2Status = null;
    target.llLivePager2Status = null;
    target.tvLivePager2ZanCount = null;
    target.tvLivePager2Title = null;
    target.ivLivePager2AnchorIcon = null;
    target.tv_live_pager2_anchor_name = null;
    target.tvLivePager2ProCount = null;
    target.iv_live_pager2_zan_img = null;
    target.ivLivePager2ProImg1 = null;
    target.ivLivePager2ProImg2 = null;
    target.ivLivePager2ProImg3 = null;
    target.llLivePager2Pro = null;
    target.tvLivePager2YuyuePeople = null;
    target.btnLivePager2Yuyue = null;
  }
}
