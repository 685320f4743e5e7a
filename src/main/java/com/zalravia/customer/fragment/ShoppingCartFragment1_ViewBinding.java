/*
 * Looks up child views of a layout root by resource id and stores them in fields of a
 * ShoppingCartFragment1, so the fragment can use them after the constructor returns. Six of the
 * views also get debounced click listeners, and every listener calls the fragment's single
 * onViewClicked with the clicked view. The View fields keep those six clickable views, so unbind
 * can remove their listeners even where the fragment has no field for a view. The constructor runs
 * once when the layout is bound, and unbind runs once when it is released; a second unbind throws.
 */
package com.zalravia.customer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class ShoppingCartFragment1_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ShoppingCartFragment1 target;

  /**
   * These references exist only so unbind can remove listeners, and they are the only reference
   * for the gogogo and cant-buy views.
   */
  private View activityShoppingCardEditView;
  private View activityShoppingCardBottomCheckView;
  private View tvQuanxuanView;
  private View activityShoppingCardBottomSubmitOrDelView;
  private View viewShopCartNullGogogoView;
  private View tvCantBuyView;

  /**
   * The constructor assigns fields in source order, so if a lookup throws partway through, the
   * fields already assigned stay set.
   */
  public ShoppingCartFragment1_ViewBinding(final ShoppingCartFragment1 target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception thrown when no view with this id exists
    // under source.
    view = Utils.findRequiredView(source, R.id.activity_shopping_card_edit, "field 'activityShoppingCardEdit' and method 'onViewClicked'");
    // castView throws if the view found is not a TextView, so the id and the layout type must
    // agree.
    target.activityShoppingCardEdit = Utils.castView(view, R.id.activity_shopping_card_edit, "field 'activityShoppingCardEdit'", TextView.class);
    activityShoppingCardEditView = view;
    // Repeated clicks in quick succession are dropped before doClick runs, so onViewClicked does
    // not fire twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call this same method, so onViewClicked has to tell the clicked
        // control apart using p0, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call; a missing view or a wrong
    // type throws.
    target.rvShoppingCartUnable = Utils.findRequiredViewAsType(source, R.id.lv_shopping_cart_unable, "field 'rvShoppingCartUnable'", RecyclerView.class);
    target.viewShopCartHas = Utils.findRequiredViewAsType(source, R.id.view_shop_cart_has, "field 'viewShopCartHas'", LinearLayout.class);
    target.viewShopCartNull = Utils.findRequiredViewAsType(source, R.id.view_shop_cart_null, "field 'viewShopCartNull'", LinearLayout.class);
    target.ll_cant_buy = Utils.findRequiredViewAsType(source, R.id.ll_cant_buy, "field 'll_cant_buy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_shopping_card_bottom_check, "field 'activityShoppingCardBottomCheck' and method 'onViewClicked'");
    target.activityShoppingCardBottomCheck = Utils.castView(view, R.id.activity_shopping_card_bottom_check, "field 'activityShoppingCardBottomCheck'", ImageView.class);
    activityShoppingCardBottomCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_cant_buy_num = Utils.findRequiredViewAsType(source, R.id.tv_cant_buy_num, "field 'tv_cant_buy_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_quanxuan, "field 'tvQuanxuan' and method 'onViewClicked'");
    target.tvQuanxuan = Utils.castView(view, R.id.tv_quanxuan, "field 'tvQuanxuan'", TextView.class);
    tvQuanxuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_total1 = Utils.findRequiredViewAsType(source, R.id.tv_total1, "field 'tv_total1'", TextView.class);
    target.tv_total2 = Utils.findRequiredViewAsType(source, R.id.tv_total2, "field 'tv_total2'", TextView.class);
    target.activityShoppingCardTotalPrice = Utils.findRequiredViewAsType(source, R.id.activity_shopping_card_totalPrice, "field 'activityShoppingCardTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_shopping_card_bottom_submitOrDel, "field 'activityShoppingCardBottomSubmitOrDel' and method 'onViewClicked'");
    target.activityShoppingCardBottomSubmitOrDel = Utils.castView(view, R.id.activity_shopping_card_bottom_submitOrDel, "field 'activityShoppingCardBottomSubmitOrDel'", TextView.class);
    activityShoppingCardBottomSubmitOrDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ns_cart = Utils.findRequiredViewAsType(source, R.id.ns_cart, "field 'ns_cart'", NestedScrollView.class);
    target.activityShoppingCardBottom = Utils.findRequiredViewAsType(source, R.id.activity_shopping_card_bottom, "field 'activityShoppingCardBottom'", LinearLayout.class);
    // The description names only the method, so this view is not stored on the fragment and is
    // reachable only through the field below.
    view = Utils.findRequiredView(source, R.id.view_shop_cart_null_gogogo, "method 'onViewClicked'");
    viewShopCartNullGogogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same as above: the fragment holds no field for tv_cant_buy and only receives its clicks.
    view = Utils.findRequiredView(source, R.id.tv_cant_buy, "method 'onViewClicked'");
    tvCantBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCartFragment1 target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means that a retry after a later failure still counts as a second
    // call.
    this.target = null;

    // Setting these fields to null lets the fragment outlive its layout without keeping the old
    // views reachable.
    target.activityShoppingCardEdit = null;
    target.rvShoppingCartUnable = null;
    target.viewShopCartHas = null;
    target.viewShopCartNull = null;
    target.ll_cant_buy = null;
    target.activityShoppingCardBottomCheck = null;
    target.tv_cant_buy_num = null;
    target.tvQuanxuan = null;
    target.tv_total1 = null;
    target.tv_total2 = null;
    target.activityShoppingCardTotalPrice = null;
    target.activityShoppingCardBottomSubmitOrDel = null;
    target.ns_cart = null;
    target.activityShoppingCardBottom = null;

    // Each anonymous listener captures target, so removing it breaks the link from a surviving
    // view back to the fragment.
    activityShoppingCardEditView.setOnClickListener(null);
    activityShoppingCardEditView = null;
    activityShoppingCardBottomCheckView.setOnClickListener(null);
    activityShoppingCardBottomCheckView = null;
    tvQuanxuanView.setOnClickListener(null);
    tvQuanxuanView = null;
    activityShoppingCardBottomSubmitOrDelView.setOnClickListener(null);
    activityShoppingCardBottomSubmitOrDelView = null;
    viewShopCartNullGogogoView.setOnClickListener(null);
    viewShopCartNullGogogoView = null;
    tvCantBuyView.setOnClickListener(null);
    tvCantBuyView = null;
  }
}
