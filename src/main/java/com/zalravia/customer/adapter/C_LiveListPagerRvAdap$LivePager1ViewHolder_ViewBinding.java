/*
 * Connects a style-1 live row holder to the views inside its inflated row. The constructor looks
 * up twenty views by resource id in the row and stores each in the matching holder field. unbind
 * later sets those fields back to null. The holder is kept in target between the two calls, and
 * unbind may run only once, because it clears target and rejects a second call.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;
import com.zalravia.customer.utils.CircularImage;

/**
 * Implements the library's Unbinder contract, so the object returned at bind time can release the
 * holder's view references with one call.
 */
public class C_LiveListPagerRvAdap$LivePager1ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being bound. It is non-null from construction until unbind, which sets it
   * to null to mark the bindings as cleared.
   */
  private C_LiveListPagerRvAdap.LivePager1ViewHolder target;

  /**
   * Must run on the UI thread. Each lookup throws if source has no view with that id or if the
   * view is not of the requested class, and the quoted field name is the one the error message
   * reports. A failure part way through leaves the earlier fields already assigned.
   */
  @UiThread
  public C_LiveListPagerRvAdap$LivePager1ViewHolder_ViewBinding(C_LiveListPagerRvAdap.LivePager1ViewHolder target,
      View source) {
    this.target = target;

    target.ivLivePagerBg = Utils.findRequiredViewAsType(source, R.id.iv_live_pager_bg, "field 'ivLivePagerBg'", ImageView.class);
    // The status icon and the anchor icon are looked up as the app's CircularImage class, so the
    // layout must declare those ids with that view type or the type check fails.
    target.ivStatusGif = Utils.findRequiredViewAsType(source, R.id.iv_status_gif, "field 'ivStatusGif'", CircularImage.class);
    target.tvLivePagerStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_pager_status, "field 'tvLivePagerStatus'", TextView.class);
    target.llLivePagerStatus = Utils.findRequiredViewAsType(source, R.id.ll_live_pager_status, "field 'llLivePagerStatus'", LinearLayout.class);
    target.ivLivePagerAnchorIcon = Utils.findRequiredViewAsType(source, R.id.iv_live_pager_anchor_icon, "field 'ivLivePagerAnchorIcon'", CircularImage.class);
    target.tvLivelistAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_livelist_anchor_name, "field 'tvLivelistAnchorName'", TextView.class);
    target.tvLivePagerZanCount = Utils.findRequiredViewAsType(source, R.id.tv_live_pager_zan_count, "field 'tvLivePagerZanCount'", TextView.class);
    target.iv_live_pager_zan_img = Utils.findRequiredViewAsType(source, R.id.iv_live_pager_zan_img, "field 'iv_live_pager_zan_img'", ImageView.class);
    target.rlLivePager = Utils.findRequiredViewAsType(source, R.id.rl_live_pager, "field 'rlLivePager'", RelativeLayout.class);
    target.tvLivePagerTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_pager_title, "field 'tvLivePagerTitle'", TextView.class);
    target.tvLivePagerYuyuePeople = Utils.findRequiredViewAsType(source, R.id.tv_live_pager_yuyue_people, "field 'tvLivePagerYuyuePeople'", TextView.class);
    target.btnLivePagerYuyue = Utils.findRequiredViewAsType(source, R.id.btn_live_pager_yuyue, "field 'btnLivePagerYuyue'", TextView.class);
    target.ll_live_pager_pro = Utils.findRequiredViewAsType(source, R.id.ll_live_pager_pro, "field 'll_live_pager_pro'", LinearLayout.class);
    target.tvLivePagerProCount = Utils.findRequiredViewAsType(source, R.id.tv_live_pager_pro_count, "field 'tvLivePagerProCount'", TextView.class);
    target.ivLivePagerProImg1 = Utils.findRequiredViewAsType(source, R.id.iv_live_pager_pro_img1, "field 'ivLivePagerProImg1'", ImageView.class);
    target.ivLivePagerProImg2 = Utils.findRequiredViewAsType(source, R.id.iv_live_pager_pro_img2, "field 'ivLivePagerProImg2'", ImageView.class);
    target.ivLivePagerProImg3 = Utils.findRequiredViewAsType(source, R.id.iv_live_pager_pro_img3, "field 'ivLivePagerProImg3'", ImageView.class);
    target.ll_live_replay = Utils.findRequiredViewAsType(source, R.id.ll_live_replay, "field 'll_live_replay'", LinearLayout.class);
    target.tv_live_replay_count = Utils.findRequiredViewAsType(source, R.id.tv_live_replay_count, "field 'tv_live_replay_count'", TextView.class);
    target.tv_live_replay_status = Utils.findRequiredViewAsType(source, R.id.tv_live_replay_status, "field 'tv_live_replay_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    C_LiveListPagerRvAdap.LivePager1ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a second call hits the null check above and
    // throws instead of running again.
    this.target = null;

    target.ivLivePagerBg = null;
    target.ivStatusGif = null;
    target.tvLivePagerStatus = null;
    target.llLivePagerStatus = null;
    target.ivLivePagerAnchorIcon = null;
    target.tvLivelistAnchorName = null;
    target.tvLivePagerZanCount = null;
    target.iv_live_pager_zan_img = null;
    target.rlLivePager = null;
    target.tvLivePagerTitle = null;
    target.tvLivePagerYuyuePeople = null;
    target.btnLivePagerYuyue = null;
    target.ll_live_pager_pro = null;
    target.tvLivePagerProCount = null;
    target.ivLivePagerProImg1 = null;
    target.ivLivePagerProImg2 = null;
    target.ivLivePagerProImg3 = null;
    target.ll_live_replay = null;
    target.tv_live_replay_count = null;
    target.tv_live_replay_status = null;
  }
}
