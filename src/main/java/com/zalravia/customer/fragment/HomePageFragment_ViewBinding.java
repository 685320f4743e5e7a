/*
 * Wires the fragment's view fields to the views found by id under a source view, and sends clicks
 * on seven of those views to the fragment's one onViewClicked method. The constructor looks up
 * every view, checks that it exists and has the expected type, and stores it on the fragment. For
 * each clickable view it also keeps its own reference and attaches a debouncing click listener.
 * unbind() reverses all of this: it nulls the fragment's fields and then detaches each stored
 * listener. It may be called only once after construction.
 */
package com.zalravia.customer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;
import com.zalravia.customer.scrollview.StickyScrollView;
import com.zalravia.customer.utils.CircularImage;

/**
 * Implements Butter Knife's Unbinder, so the fragment can drop every view reference through a
 * single unbind() call when its view hierarchy goes away.
 */
public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind. A null value means the bindings are
   * already released, which is how a second unbind call is detected.
   */
  private HomePageFragment target;

  /**
   * This field and the six like it hold the views that received click listeners. They are kept
   * here because unbind nulls the fragment's fields first and still needs these references to
   * remove the listeners.
   */
  private View tvShopMainCenterView;

  private View tvButtonView;

  private View btnDrpCloseView;

  private View ivMainShopCartView;

  private View btnMainImgView;

  private View btnMainTxtView;

  private View tvXzdpView;

  /**
   * Precondition: source must contain every id used below, with a view of the stated class.
   * Otherwise the Butter Knife lookup fails with an exception whose message quotes the field
   * description passed alongside the id.
   */
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    // Reused temporary for each view that needs both a field assignment and a listener, so it can
    // be stored in the matching private field.
    View view;
    target.ivShopMainLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_main_logo, "field 'ivShopMainLogo'", CircularImage.class);
    target.tvShopMainName = Utils.findRequiredViewAsType(source, R.id.tv_shop_main_name, "field 'tvShopMainName'", TextView.class);
    // Clickable views are found and cast in two steps. The description names both the field and
    // onViewClicked, so a failed lookup points at both bindings.
    view = Utils.findRequiredView(source, R.id.tv_shop_main_center, "field 'tvShopMainCenter' and method 'onViewClicked'");
    target.tvShopMainCenter = Utils.castView(view, R.id.tv_shop_main_center, "field 'tvShopMainCenter'", TextView.class);
    tvShopMainCenterView = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been handled, so a rapid double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All seven listeners call the same method, so onViewClicked has to tell the views apart
        // by the id of the clicked view.
        target.onViewClicked(clicked);
      }
    });
    target.rlShopMainTop = Utils.findRequiredViewAsType(source, R.id.rl_shop_main_top, "field 'rlShopMainTop'", RelativeLayout.class);
    target.llShopContainer = Utils.findRequiredViewAsType(source, R.id.ll_shop_container, "field 'llShopContainer'", LinearLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
    target.ivAvtar = Utils.findRequiredViewAsType(source, R.id.iv_avtar, "field 'ivAvtar'", CircularImage.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    tvButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_drp_close, "field 'btnDrpClose' and method 'onViewClicked'");
    target.btnDrpClose = Utils.castView(view, R.id.btn_drp_close, "field 'btnDrpClose'", TextView.class);
    btnDrpCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlDropData = Utils.findRequiredViewAsType(source, R.id.rl_dropData, "field 'rlDropData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_main_shopCart, "field 'ivMainShopCart' and method 'onViewClicked'");
    target.ivMainShopCart = Utils.castView(view, R.id.iv_main_shopCart, "field 'ivMainShopCart'", ImageView.class);
    ivMainShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_main_img, "field 'btnMainImg' and method 'onViewClicked'");
    target.btnMainImg = Utils.castView(view, R.id.btn_main_img, "field 'btnMainImg'", ImageView.class);
    btnMainImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_main_txt, "field 'btnMainTxt' and method 'onViewClicked'");
    target.btnMainTxt = Utils.castView(view, R.id.btn_main_txt, "field 'btnMainTxt'", TextView.class);
    btnMainTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xzdp, "field 'tv_xzdp' and method 'onViewClicked'");
    target.tv_xzdp = Utils.castView(view, R.id.tv_xzdp, "field 'tv_xzdp'", TextView.class);
    tvXzdpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on the lookups are plain field bindings with no listener, so none of these views
    // needs a private reference for unbind.
    target.tv_dp = Utils.findRequiredViewAsType(source, R.id.tv_dp, "field 'tv_dp'", TextView.class);
    target.nsLayout = Utils.findRequiredViewAsType(source, R.id.ns_layout, "field 'nsLayout'", StickyScrollView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.ll_style = Utils.findRequiredViewAsType(source, R.id.ll_style, "field 'll_style'", LinearLayout.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
    target.ll_cat_ok = Utils.findRequiredViewAsType(source, R.id.ll_cat_ok, "field 'll_cat_ok'", LinearLayout.class);
    target.iv_gif1 = Utils.findRequiredViewAsType(source, R.id.iv_gif1, "field 'iv_gif1'", ImageView.class);
    target.iv_gif2 = Utils.findRequiredViewAsType(source, R.id.iv_gif2, "field 'iv_gif2'", ImageView.class);
    target.iv_gif3 = Utils.findRequiredViewAsType(source, R.id.iv_gif3, "field 'iv_gif3'", ImageView.class);
    target.iv_gif4 = Utils.findRequiredViewAsType(source, R.id.iv_gif4, "field 'iv_gif4'", ImageView.class);
    target.iv_gif5 = Utils.findRequiredViewAsType(source, R.id.iv_gif5, "field 'iv_gif5'", ImageView.class);
    target.iv_gif6 = Utils.findRequiredViewAsType(source, R.id.iv_gif6, "field 'iv_gif6'", ImageView.class);
    target.iv_gif7 = Utils.findRequiredViewAsType(source, R.id.iv_gif7, "field 'iv_gif7'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field is nulled before any other work. A second
    // call therefore reaches the check with null and throws, instead of nulling fields twice.
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the fragment's hold on views from the old hierarchy. The
    // fragment object can then outlive its view without keeping those views alive.
    target.ivShopMainLogo = null;
    target.tvShopMainName = null;
    target.tvShopMainCenter = null;
    target.rlShopMainTop = null;
    target.llShopContainer = null;
    target.swipeRefresh = null;
    target.ivAvtar = null;
    target.tvMsg = null;
    target.tvButton = null;
    target.btnDrpClose = null;
    target.rlDropData = null;
    target.ivMainShopCart = null;
    target.btnMainImg = null;
    target.btnMainTxt = null;
    target.tv_xzdp = null;
    target.tv_dp = null;
    target.nsLayout = null;
    target.tv_area = null;
    target.ll_style = null;
    target.iv_type = null;
    target.iv_msg = null;
    target.ll_cat_ok = null;
    target.iv_gif1 = null;
    target.iv_gif2 = null;
    target.iv_gif3 = null;
    target.iv_gif4 = null;
    target.iv_gif5 = null;
    target.iv_gif6 = null;
    target.iv_gif7 = null;

    // Each stored view has its listener removed because every listener captures target. This
    // detach step needs the private references, since the fragment's own fields were already
    // nulled above.
    tvShopMainCenterView.setOnClickListener(null);
    tvShopMainCenterView = null;
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
    btnDrpCloseView.setOnClickListener(null);
    btnDrpCloseView = null;
    ivMainShopCartView.setOnClickListener(null);
    ivMainShopCartView = null;
    btnMainImgView.setOnClickListener(null);
    btnMainImgView = null;
    btnMainTxtView.setOnClickListener(null);
    btnMainTxtView = null;
    tvXzdpView.setOnClickListener(null);
    tvXzdpView = null;
  }
}
