/*
 * Connects the presale screen's layout to a PresaleActivity. Each view is looked up by id under a
 * root view, checked against its field's type and assigned to the activity. Seven of the views
 * also get a click listener that forwards to the activity's single onViewClicked method. unbind
 * reverses this: it nulls the activity's view fields and then removes the seven listeners. The
 * target field links the two steps, since the constructor sets it, unbind clears it, and a null
 * target means the binding is already released, so an instance binds once and unbinds once.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravia.customer.R;
import com.zalravia.customer.binner.BannerView;

/**
 * Implements ButterKnife's Unbinder, so the holder of this instance calls unbind when the
 * activity's views should be released.
 */
public class PresaleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads it to detect a repeated call.
   */
  private PresaleActivity target;

  /**
   * These seven fields are written only by the constructor and read only by unbind, which still
   * needs them after the activity's own view fields have been nulled.
   */
  private View btnPresaleShareView;

  private View tvWeikuanEndView;

  private View tvGoPresaleView;

  private View btnFinalPaymentView;

  private View btnMinusView;

  private View btnAddView;

  private View btnPresaleCloseView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, and each id is searched across the whole window.
   */
  public PresaleActivity_ViewBinding(PresaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written. If one throws because an id is missing or has the wrong
   * type, the views bound before it stay assigned on the activity and the later listeners are
   * never attached.
   */
  public PresaleActivity_ViewBinding(final PresaleActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; it holds one view only from its lookup until the
    // listener set right after it.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view is not of the given class.
    target.webviewTitleText = Utils.findRequiredViewAsType(source, R.id.webview_title_text, "field 'webviewTitleText'", TextView.class);
    target.bvPresalePic = Utils.findRequiredViewAsType(source, R.id.bv_presale_pic, "field 'bvPresalePic'", BannerView.class);
    target.tvPresaleFrontMoney = Utils.findRequiredViewAsType(source, R.id.tv_presale_front_money, "field 'tvPresaleFrontMoney'", TextView.class);
    target.tvPresaleTxt = Utils.findRequiredViewAsType(source, R.id.tv_presale_txt, "field 'tvPresaleTxt'", TextView.class);
    target.tvPresaleDay = Utils.findRequiredViewAsType(source, R.id.tv_presale_day, "field 'tvPresaleDay'", TextView.class);
    target.tvPresaleHour = Utils.findRequiredViewAsType(source, R.id.tv_presale_hour, "field 'tvPresaleHour'", TextView.class);
    target.tvPresaleMinute = Utils.findRequiredViewAsType(source, R.id.tv_presale_minute, "field 'tvPresaleMinute'", TextView.class);
    target.tvPresaleSecond = Utils.findRequiredViewAsType(source, R.id.tv_presale_second, "field 'tvPresaleSecond'", TextView.class);
    target.tvIsSelf = Utils.findRequiredViewAsType(source, R.id.tv_is_self, "field 'tvIsSelf'", TextView.class);
    target.tvPresaleProName = Utils.findRequiredViewAsType(source, R.id.tv_presale_pro_name, "field 'tvPresaleProName'", TextView.class);
    target.tvPresaleReserve = Utils.findRequiredViewAsType(source, R.id.tv_presale_reserve, "field 'tvPresaleReserve'", TextView.class);
    target.tvPresaleStock = Utils.findRequiredViewAsType(source, R.id.tv_presale_stock, "field 'tvPresaleStock'", TextView.class);
    // A view with a click handler is looked up once and cast for the field. It is also kept in a
    // field named after its id, such as btnPresaleShareView, so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_presale_share, "field 'btnPresaleShare' and method 'onViewClicked'");
    target.btnPresaleShare = Utils.castView(view, R.id.btn_presale_share, "field 'btnPresaleShare'", LinearLayout.class);
    btnPresaleShareView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler passes the clicked view itself, so onViewClicked has to branch on the
        // view's id to tell the seven views apart.
        target.onViewClicked(p0);
      }
    });
    target.tvPresaleYsgz = Utils.findRequiredViewAsType(source, R.id.tv_presale_ysgz, "field 'tvPresaleYsgz'", TextView.class);
    target.tvPresale = Utils.findRequiredViewAsType(source, R.id.tv_presale, "field 'tvPresale'", TextView.class);
    target.tvPresaleEnd = Utils.findRequiredViewAsType(source, R.id.tv_presale_end, "field 'tvPresaleEnd'", TextView.class);
    target.tvWeikuan = Utils.findRequiredViewAsType(source, R.id.tv_weikuan, "field 'tvWeikuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_weikuan_end, "field 'tvWeikuanEnd' and method 'onViewClicked'");
    target.tvWeikuanEnd = Utils.castView(view, R.id.tv_weikuan_end, "field 'tvWeikuanEnd'", TextView.class);
    tvWeikuanEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReduceWeikuan = Utils.findRequiredViewAsType(source, R.id.tv_reduce_weikuan, "field 'tvReduceWeikuan'", TextView.class);
    target.tv_presale_desc = Utils.findRequiredViewAsType(source, R.id.tv_presale_desc, "field 'tv_presale_desc'", TextView.class);
    target.tvPresaleSpxq = Utils.findRequiredViewAsType(source, R.id.tv_presale_spxq, "field 'tvPresaleSpxq'", TextView.class);
    target.wvPresaleDetail = Utils.findRequiredViewAsType(source, R.id.wv_presale_detail, "field 'wvPresaleDetail'", WebView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_presale, "field 'tvGoPresale' and method 'onViewClicked'");
    target.tvGoPresale = Utils.castView(view, R.id.tv_go_presale, "field 'tvGoPresale'", TextView.class);
    tvGoPresaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_final_payment, "field 'btn_final_payment' and method 'onViewClicked'");
    target.btn_final_payment = Utils.castView(view, R.id.btn_final_payment, "field 'btn_final_payment'", TextView.class);
    btnFinalPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAlertPrealePic = Utils.findRequiredViewAsType(source, R.id.iv_alert_preale_pic, "field 'ivAlertPrealePic'", ImageView.class);
    target.tvAlertPresaleName = Utils.findRequiredViewAsType(source, R.id.tv_alert_presale_name, "field 'tvAlertPresaleName'", TextView.class);
    target.tvAlertDingjin = Utils.findRequiredViewAsType(source, R.id.tv_alert_dingjin, "field 'tvAlertDingjin'", TextView.class);
    target.tvAlertZongjia = Utils.findRequiredViewAsType(source, R.id.tv_alert_zongjia, "field 'tvAlertZongjia'", TextView.class);
    target.tvAlertDaoshoujia = Utils.findRequiredViewAsType(source, R.id.tv_alert_daoshoujia, "field 'tvAlertDaoshoujia'", TextView.class);
    // Like every clickable view here, the minus and add buttons carry no logic of their own; their
    // work happens in onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_minus, "field 'btnMinus' and method 'onViewClicked'");
    target.btnMinus = Utils.castView(view, R.id.btn_minus, "field 'btnMinus'", ImageView.class);
    btnMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAlertPrealeCount = Utils.findRequiredViewAsType(source, R.id.tv_alert_preale_count, "field 'tvAlertPrealeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", ImageView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.eplv_property = Utils.findRequiredViewAsType(source, R.id.eplv_property, "field 'eplv_property'", ExpandableListView.class);
    target.llAlertPresaleBuy = Utils.findRequiredViewAsType(source, R.id.ll_alert_presale_buy, "field 'llAlertPresaleBuy'", LinearLayout.class);
    // The close button has a handler but no field, so the binding reaches it only through
    // btnPresaleCloseView.
    view = Utils.findRequiredView(source, R.id.btn_presale_close, "method 'onViewClicked'");
    btnPresaleCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Takes target into a local and clears the field first, so a second call throws at once. The
   * activity's view fields are nulled next, and then the seven listeners are removed.
   */
  @Override
  public void unbind() {
    PresaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the views be collected even while the activity itself is still
    // referenced.
    target.webviewTitleText = null;
    target.bvPresalePic = null;
    target.tvPresaleFrontMoney = null;
    target.tvPresaleTxt = null;
    target.tvPresaleDay = null;
    target.tvPresaleHour = null;
    target.tvPresaleMinute = null;
    target.tvPresaleSecond = null;
    target.tvIsSelf = null;
    target.tvPresaleProName = null;
    target.tvPresaleReserve = null;
    target.tvPresaleStock = null;
    target.btnPresaleShare = null;
    target.tvPresaleYsgz = null;
    target.tvPresale = null;
    target.tvPresaleEnd = null;
    target.tvWeikuan = null;
    target.tvWeikuanEnd = null;
    target.tvReduceWeikuan = null;
    target.tv_presale_desc = null;
    target.tvPresaleSpxq = null;
    target.wvPresaleDetail = null;
    target.tvEmpty = null;
    target.tvGoPresale = null;
    target.btn_final_payment = null;
    target.ivAlertPrealePic = null;
    target.tvAlertPresaleName = null;
    target.tvAlertDingjin = null;
    target.tvAlertZongjia = null;
    target.tvAlertDaoshoujia = null;
    target.btnMinus = null;
    target.tvAlertPrealeCount = null;
    target.btnAdd = null;
    target.eplv_property = null;
    target.llAlertPresaleBuy = null;

    // Each anonymous listener captured the activity as target, so a view that outlives the
    // activity keeps it reachable until its listener is removed. Nulling the holder fields then
    // drops this object's own references to the views.
    btnPresaleShareView.setOnClickListener(null);
    btnPresaleShareView = null;
    tvWeikuanEndView.setOnClickListener(null);
    tvWeikuanEndView = null;
    tvGoPresaleView.setOnClickListener(null);
    tvGoPresaleView = null;
    btnFinalPaymentView.setOnClickListener(null);
    btnFinalPaymentView = null;
    btnMinusView.setOnClickListener(null);
    btnMinusView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnPresaleCloseView.setOnClickListener(null);
    btnPresaleCloseView = null;
  }
}
