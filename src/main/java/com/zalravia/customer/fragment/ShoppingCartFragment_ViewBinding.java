/*
 * Looks up views in a bound layout by resource id and assigns them to fields of
 * ShoppingCartFragment, which uses a ListView plus two MyRecyclerView lists. Four views get
 * debounced click listeners, and each listener forwards the clicked view to the fragment's single
 * onViewClicked method. The View fields hold those four clickable views, so unbind can remove
 * their listeners. The constructor runs once at bind time, and unbind runs once afterwards; it
 * clears every fragment field and detaches every listener, and a second call throws.
 */
package com.zalravia.customer.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravia.customer.R;
import com.zalravia.customer.xrecyclerview.MyRecyclerView;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on it.
   */
  private ShoppingCartFragment target;

  /**
   * One reference per view that got a click listener; each one is kept only so unbind can detach
   * it.
   */
  private View activityShoppingCardEditView;
  private View viewShopCartNullGogogoView;
  private View activityShoppingCardBottomCheckView;
  private View activityShoppingCardBottomSubmitOrDelView;

  /**
   * Any missing id or wrong view type throws during construction, and fields assigned before that
   * point stay set.
   */
  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    // A failed lookup or cast throws, and the message contains the quoted field description.
    target.webviewTitleText = Utils.findRequiredViewAsType(source, R.id.webview_title_text, "field 'webviewTitleText'", TextView.class);
    target.activityShoppingCardDpmc = Utils.findRequiredViewAsType(source, R.id.activity_shopping_card_dpmc, "field 'activityShoppingCardDpmc'", TextView.class);
    target.btnChangeStore = Utils.findRequiredViewAsType(source, R.id.btn_change_store, "field 'btnChangeStore'", TextView.class);
    // This single lookup serves both the field assignment and the listener; the description names
    // both for the error message.
    view = Utils.findRequiredView(source, R.id.activity_shopping_card_edit, "field 'activityShoppingCardEdit' and method 'onViewClicked'");
    target.activityShoppingCardEdit = Utils.castView(view, R.id.activity_shopping_card_edit, "field 'activityShoppingCardEdit'", TextView.class);
    activityShoppingCardEditView = view;
    // Clicks arriving again in quick succession are suppressed before doClick, so onViewClicked
    // does not run twice for one rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same method, so onViewClicked must branch on p0 to know
        // which control was pressed.
        target.onViewClicked(p0);
      }
    });
    target.activityShoppingCardListView = Utils.findRequiredViewAsType(source, R.id.activity_shopping_card_listView, "field 'activityShoppingCardListView'", ListView.class);
    target.tvOtherStore = Utils.findRequiredViewAsType(source, R.id.tv_other_store, "field 'tvOtherStore'", TextView.class);
    // The type given here must match the class used in the layout, otherwise the cast throws.
    target.rvShoppingCartOtherStore = Utils.findRequiredViewAsType(source, R.id.lv_shopping_cart_other_store, "field 'rvShoppingCartOtherStore'", MyRecyclerView.class);
    target.tvCantBuy = Utils.findRequiredViewAsType(source, R.id.tv_cant_buy, "field 'tvCantBuy'", TextView.class);
    target.rvShoppingCartUnable = Utils.findRequiredViewAsType(source, R.id.lv_shopping_cart_unable, "field 'rvShoppingCartUnable'", MyRecyclerView.class);
    target.viewShopCartHas = Utils.findRequiredViewAsType(source, R.id.view_shop_cart_has, "field 'viewShopCartHas'", LinearLayout.class);
    // Unlike the gogogo view in ShoppingCartFragment1, this one is both stored on the fragment and
    // wired for clicks.
    view = Utils.findRequiredView(source, R.id.view_shop_cart_null_gogogo, "field 'viewShopCartNullGogogo' and method 'onViewClicked'");
    target.viewShopCartNullGogogo = Utils.castView(view, R.id.view_shop_cart_null_gogogo, "field 'viewShopCartNullGogogo'", TextView.class);
    viewShopCartNullGogogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewShopCartNull = Utils.findRequiredViewAsType(source, R.id.view_shop_cart_null, "field 'viewShopCartNull'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_shopping_card_bottom_check, "field 'activityShoppingCardBottomCheck' and method 'onViewClicked'");
    target.activityShoppingCardBottomCheck = Utils.castView(view, R.id.activity_shopping_card_bottom_check, "field 'activityShoppingCardBottomCheck'", ImageView.class);
    activityShoppingCardBottomCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvQuanxuan is bound as a plain field with no click listener here, so taps on it do not reach
    // onViewClicked.
    target.tvQuanxuan = Utils.findRequiredViewAsType(source, R.id.tv_quanxuan, "field 'tvQuanxuan'", TextView.class);
    target.activityShoppingCardTotalPrice = Utils.findRequiredViewAsType(source, R.id.activity_shopping_card_totalPrice, "field 'activityShoppingCardTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_shopping_card_bottom_submitOrDel, "field 'activityShoppingCardBottomSubmitOrDel' and method 'onViewClicked'");
    // The cast here expects a Button, so the layout must declare this id with a Button or a
    // subclass of it.
    target.activityShoppingCardBottomSubmitOrDel = Utils.castView(view, R.id.activity_shopping_card_bottom_submitOrDel, "field 'activityShoppingCardBottomSubmitOrDel'", Button.class);
    activityShoppingCardBottomSubmitOrDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom bar is expected to be a RelativeLayout here; a different layout type makes the
    // cast throw.
    target.activityShoppingCardBottom = Utils.findRequiredViewAsType(source, R.id.activity_shopping_card_bottom, "field 'activityShoppingCardBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the other steps makes any later call see the bindings as cleared.
    this.target = null;

    // Setting these fields to null keeps views from the released layout from being reachable
    // through the fragment.
    target.webviewTitleText = null;
    target.activityShoppingCardDpmc = null;
    target.btnChangeStore = null;
    target.activityShoppingCardEdit = null;
    target.activityShoppingCardListView = null;
    target.tvOtherStore = null;
    target.rvShoppingCartOtherStore = null;
    target.tvCantBuy = null;
    target.rvShoppingCartUnable = null;
    target.viewShopCartHas = null;
    target.viewShopCartNullGogogo = null;
    target.viewShopCartNull = null;
    target.activityShoppingCardBottomCheck = null;
    target.tvQuanxuan = null;
    target.activityShoppingCardTotalPrice = null;
    target.activityShoppingCardBottomSubmitOrDel = null;
    target.activityShoppingCardBottom = null;

    // Each listener captures target, so detaching it keeps the views from holding the fragment
    // after unbind.
    activityShoppingCardEditView.setOnClickListener(null);
    activityShoppingCardEditView = null;
    viewShopCartNullGogogoView.setOnClickListener(null);
    viewShopCartNullGogogoView = null;
    activityShoppingCardBottomCheckView.setOnClickListener(null);
    activityShoppingCardBottomCheckView = null;
    activityShoppingCardBottomSubmitOrDelView.setOnClickListener(null);
    activityShoppingCardBottomSubmitOrDelView = null;
  }
}
