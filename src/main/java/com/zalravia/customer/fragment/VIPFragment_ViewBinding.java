/*
 * Connects VIPFragment to its inflated layout. The constructor finds each required view by ID,
 * casts it to the field's type and stores it on the fragment. It also attaches a debouncing click
 * listener to the five clickable IDs that forwards to onViewClicked. Those five views are kept so
 * unbind can detach their listeners, and unbind nulls every bound field, so the fragment's view
 * fields are usable only between construction of this object and unbind.
 */
package com.zalravia.customer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class VIPFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; unbind relies on it being null to detect a second call.
   */
  private VIPFragment target;

  /**
   * Held only so unbind can remove the listeners, since the fragment has no fields for the
   * btn_go_fans and btn_go_share views.
   */
  private View btnHuiyuanView;
  private View btnXinrenView;
  private View btnBarBackView;
  private View btnGoFansView;
  private View btnGoShareView;

  public VIPFragment_ViewBinding(final VIPFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the description string when the ID is absent from source, so a
    // layout missing any of these IDs fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.btn_huiyuan, "field 'btn_huiyuan' and method 'onViewClicked'");
    target.btn_huiyuan = Utils.castView(view, R.id.btn_huiyuan, "field 'btn_huiyuan'", LinearLayout.class);
    btnHuiyuanView = view;
    // DebouncingOnClickListener drops taps that arrive right after an accepted one, so a quick
    // double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xinren, "field 'btn_xinren' and method 'onViewClicked'");
    target.btn_xinren = Utils.castView(view, R.id.btn_xinren, "field 'btn_xinren'", LinearLayout.class);
    btnXinrenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bar_back, "field 'btn_bar_back' and method 'onViewClicked'");
    target.btn_bar_back = Utils.castView(view, R.id.btn_bar_back, "field 'btn_bar_back'", ImageView.class);
    btnBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.rlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_action_bar, "field 'rlActionBar'", RelativeLayout.class);
    target.tvFanDescription = Utils.findRequiredViewAsType(source, R.id.tv_fan_description, "field 'tvFanDescription'", TextView.class);
    target.pbUpgrade = Utils.findRequiredViewAsType(source, R.id.pb_upgrade, "field 'pbUpgrade'", ProgressBar.class);
    target.tvHaveFan = Utils.findRequiredViewAsType(source, R.id.tv_have_fan, "field 'tvHaveFan'", TextView.class);
    target.tvLackFan = Utils.findRequiredViewAsType(source, R.id.tv_lack_fan, "field 'tvLackFan'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvWhatIsVip = Utils.findRequiredViewAsType(source, R.id.tv_what_is_vip, "field 'tvWhatIsVip'", TextView.class);
    target.rvHuiyuan = Utils.findRequiredViewAsType(source, R.id.rv_huiyuan, "field 'rvHuiyuan'", RecyclerView.class);
    target.rvXiren = Utils.findRequiredViewAsType(source, R.id.rv_xiren, "field 'rvXiren'", RecyclerView.class);
    // btn_go_fans and btn_go_share are bound only for clicks, so their views live just in these
    // listener-holder fields.
    view = Utils.findRequiredView(source, R.id.btn_go_fans, "method 'onViewClicked'");
    btnGoFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_share, "method 'onViewClicked'");
    btnGoShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VIPFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_huiyuan = null;
    target.btn_xinren = null;
    target.btn_bar_back = null;
    target.tvBarTitle = null;
    target.rlActionBar = null;
    target.tvFanDescription = null;
    target.pbUpgrade = null;
    target.tvHaveFan = null;
    target.tvLackFan = null;
    target.tvTitle1 = null;
    target.tvWhatIsVip = null;
    target.rvHuiyuan = null;
    target.rvXiren = null;

    // Removing the listeners releases the anonymous classes that captured the fragment as target.
    btnHuiyuanView.setOnClickListener(null);
    btnHuiyuanView = null;
    btnXinrenView.setOnClickListener(null);
    btnXinrenView = null;
    btnBarBackView.setOnClickListener(null);
    btnBarBackView = null;
    btnGoFansView.setOnClickListener(null);
    btnGoFansView = null;
    btnGoShareView.setOnClickListener(null);
    btnGoShareView = null;
  }
}
