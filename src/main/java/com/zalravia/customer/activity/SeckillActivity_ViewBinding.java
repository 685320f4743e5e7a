/*
 * Looks up every view the flash-sale screen needs inside a root view and stores each one into the
 * matching field of the activity, using library helpers that throw when an id is absent or has the
 * wrong type. Five of those views (the share row, buy button, close, minus and add) also get
 * debounced click listeners, and all of them forward to the activity's single onViewClicked, which
 * must tell them apart by the view it receives. The binding keeps its own references to those five
 * clickable views, so unbind can still detach their listeners after it has nulled the activity's
 * fields. unbind undoes the work once and throws if it is called a second time.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravia.customer.R;
import com.zalravia.customer.binner.BannerView;

public class SeckillActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, held until unbind. Null marks this binding as already released.
   */
  private SeckillActivity target;

  /**
   * The binding's own copy of each clickable view. unbind clears the activity's fields before it
   * removes listeners, so it reads these copies instead.
   */
  private View llShareKillView;

  private View btnBuyView;

  private View btnClose2View;

  private View btnMinus2View;

  private View btnAdd2View;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs, because every lookup happens here in the constructor.
   */
  public SeckillActivity_ViewBinding(SeckillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeckillActivity_ViewBinding(final SeckillActivity target, View source) {
    this.target = target;

    View view;
    target.webviewTitleText = Utils.findRequiredViewAsType(source, R.id.webview_title_text, "field 'webviewTitleText'", TextView.class);
    target.bvSkillPic = Utils.findRequiredViewAsType(source, R.id.bv_skill_pic, "field 'bvSkillPic'", BannerView.class);
    target.tvPriceNew = Utils.findRequiredViewAsType(source, R.id.tv_price_new, "field 'tvPriceNew'", TextView.class);
    target.tvPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_price_old, "field 'tvPriceOld'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvIsStart = Utils.findRequiredViewAsType(source, R.id.tv_is_start, "field 'tvIsStart'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.rlSeckillBar = Utils.findRequiredViewAsType(source, R.id.rl_seckill_bar, "field 'rlSeckillBar'", RelativeLayout.class);
    // The description names both the field and the click method, so a lookup failure reports which
    // binding could not be satisfied.
    view = Utils.findRequiredView(source, R.id.ll_share_kill, "field 'llShareKill' and method 'onViewClicked'");
    target.llShareKill = Utils.castView(view, R.id.ll_share_kill, "field 'llShareKill'", LinearLayout.class);
    llShareKillView = view;
    // The debounced listener drops a rapid second tap, then hands the view to the activity's
    // shared click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTwxq = Utils.findRequiredViewAsType(source, R.id.tv_twxq, "field 'tvTwxq'", TextView.class);
    target.wvKillDetail = Utils.findRequiredViewAsType(source, R.id.wv_kill_detail, "field 'wvKillDetail'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'tvProName'", TextView.class);
    target.tvIsSelf = Utils.findRequiredViewAsType(source, R.id.tv_is_self, "field 'tvIsSelf'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close2, "field 'btnClose2' and method 'onViewClicked'");
    // Stored as a plain View with no cast, unlike the other clickable views, so any view type
    // under this id is accepted.
    target.btnClose2 = view;
    btnClose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAlertPic2 = Utils.findRequiredViewAsType(source, R.id.iv_alert_pic2, "field 'ivAlertPic2'", ImageView.class);
    target.tvAlertProName = Utils.findRequiredViewAsType(source, R.id.tv_alert_pro_name, "field 'tvAlertProName'", TextView.class);
    target.tvAlertPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_alert_price2, "field 'tvAlertPrice2'", TextView.class);
    target.tvAlertQuantity2 = Utils.findRequiredViewAsType(source, R.id.tv_alert_quantity2, "field 'tvAlertQuantity2'", TextView.class);
    target.eplvProperty2 = Utils.findRequiredViewAsType(source, R.id.eplv_property2, "field 'eplvProperty2'", ExpandableListView.class);
    target.tvAlertLimit = Utils.findRequiredViewAsType(source, R.id.tv_alert_limit, "field 'tvAlertLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_minus2, "field 'btnMinus2' and method 'onViewClicked'");
    target.btnMinus2 = Utils.castView(view, R.id.btn_minus2, "field 'btnMinus2'", ImageView.class);
    btnMinus2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAlertCount2 = Utils.findRequiredViewAsType(source, R.id.tv_alert_count2, "field 'tvAlertCount2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add2, "field 'btnAdd2' and method 'onViewClicked'");
    target.btnAdd2 = Utils.castView(view, R.id.btn_add2, "field 'btnAdd2'", ImageView.class);
    btnAdd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAlertBuy2 = Utils.findRequiredViewAsType(source, R.id.ll_alert_buy2, "field 'llAlertBuy2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SeckillActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding counts as spent even if a later step fails.
    this.target = null;

    target.webviewTitleText = null;
    target.bvSkillPic = null;
    target.tvPriceNew = null;
    target.tvPriceOld = null;
    target.tvCount = null;
    target.tvIsStart = null;
    target.tvCountDown = null;
    target.rlSeckillBar = null;
    target.llShareKill = null;
    target.tvTwxq = null;
    target.wvKillDetail = null;
    target.btnBuy = null;
    target.tvProName = null;
    target.tvIsSelf = null;
    target.tvEmpty = null;
    target.btnClose2 = null;
    target.ivAlertPic2 = null;
    target.tvAlertProName = null;
    target.tvAlertPrice2 = null;
    target.tvAlertQuantity2 = null;
    target.eplvProperty2 = null;
    target.tvAlertLimit = null;
    target.btnMinus2 = null;
    target.tvAlertCount2 = null;
    target.btnAdd2 = null;
    target.llAlertBuy2 = null;

    // Removing each listener stops the views from holding the anonymous listeners, which keep a
    // reference to the activity.
    llShareKillView.setOnClickListener(null);
    llShareKillView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    btnClose2View.setOnClickListener(null);
    btnClose2View = null;
    btnMinus2View.setOnClickListener(null);
    btnMinus2View = null;
    btnAdd2View.setOnClickListener(null);
    btnAdd2View = null;
  }
}
