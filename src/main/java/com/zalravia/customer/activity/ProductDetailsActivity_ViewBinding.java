/*
 * Looks up each view that ProductDetailsActivity needs by resource id inside a root view, stores
 * it in the activity's matching field, and clears those fields again on unbind. The constructors
 * are the only place the fields are filled and unbind is the only place they are emptied, so one
 * binding object serves one bind and unbind cycle. The lookups need the layout already inflated
 * into the source view, so binding must happen after the activity's content is set. Unbind runs
 * once; a second call throws.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalravia.customer.R;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.MyNestedScrollView;

/**
 * Implements Unbinder so the activity can keep this object and release all its views through the
 * single unbind method.
 */
public class ProductDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bindings are live; null means unbind has already run, which is what
   * the check in unbind relies on.
   */
  private ProductDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's window are
   * found, but only once the content view has been set.
   */
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source parameter lets a caller search a root other than the decor view.
   */
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target, View source) {
    this.target = target;

    // Each findRequiredView call throws if the id is missing from source, naming the quoted field
    // in its message, so a layout lacking any of these ids fails here rather than later with a
    // null field. The AsType variant also casts to the given class, so a view whose type in the
    // layout differs from the class named here fails at bind time.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.cl_xzmd = Utils.findRequiredView(source, R.id.cl_xzmd, "field 'cl_xzmd'");
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.view_xzmd_meng = Utils.findRequiredView(source, R.id.view_xzmd_meng, "field 'view_xzmd_meng'");
    target.tv_swicth_mendian = Utils.findRequiredViewAsType(source, R.id.tv_swicth_mendian, "field 'tv_swicth_mendian'", TextView.class);
    target.ll_web = Utils.findRequiredView(source, R.id.ll_web, "field 'll_web'");
    target.ll_cart = Utils.findRequiredViewAsType(source, R.id.ll_cart, "field 'll_cart'", LinearLayout.class);
    target.ll_cart1 = Utils.findRequiredViewAsType(source, R.id.ll_cart1, "field 'll_cart1'", ImageView.class);
    target.iv_miao_1 = Utils.findRequiredViewAsType(source, R.id.iv_miao_1, "field 'iv_miao_1'", ImageView.class);
    target.iv_miao_2 = Utils.findRequiredViewAsType(source, R.id.iv_miao_2, "field 'iv_miao_2'", ImageView.class);
    target.ll_miao = Utils.findRequiredViewAsType(source, R.id.ll_miao, "field 'll_miao'", LinearLayout.class);
    target.rl_miao1 = Utils.findRequiredViewAsType(source, R.id.rl_miao1, "field 'rl_miao1'", ConstraintLayout.class);
    target.tv_miao3 = Utils.findRequiredViewAsType(source, R.id.tv_miao3, "field 'tv_miao3'", TextView.class);
    target.tv_miao4 = Utils.findRequiredViewAsType(source, R.id.tv_miao4, "field 'tv_miao4'", TextView.class);
    target.tv_miao13 = Utils.findRequiredViewAsType(source, R.id.tv_miao13, "field 'tv_miao13'", TextView.class);
    target.tv_miao5 = Utils.findRequiredViewAsType(source, R.id.tv_miao5, "field 'tv_miao5'", TextView.class);
    target.tv_miao6 = Utils.findRequiredViewAsType(source, R.id.tv_miao6, "field 'tv_miao6'", TextView.class);
    target.tv_miao7 = Utils.findRequiredViewAsType(source, R.id.tv_miao7, "field 'tv_miao7'", TextView.class);
    target.tv_miao8 = Utils.findRequiredViewAsType(source, R.id.tv_miao8, "field 'tv_miao8'", TextView.class);
    target.tv_miao9 = Utils.findRequiredViewAsType(source, R.id.tv_miao9, "field 'tv_miao9'", TextView.class);
    target.tv_miao10 = Utils.findRequiredViewAsType(source, R.id.tv_miao10, "field 'tv_miao10'", TextView.class);
    target.activity_product_details_lin_price = Utils.findRequiredViewAsType(source, R.id.activity_product_details_lin_price, "field 'activity_product_details_lin_price'", LinearLayout.class);
    target.rl_miao2 = Utils.findRequiredViewAsType(source, R.id.rl_miao2, "field 'rl_miao2'", ConstraintLayout.class);
    target.tv_miao16 = Utils.findRequiredViewAsType(source, R.id.tv_miao16, "field 'tv_miao16'", TextView.class);
    target.tv_miao14 = Utils.findRequiredViewAsType(source, R.id.tv_miao14, "field 'tv_miao14'", TextView.class);
    target.tv_miao17 = Utils.findRequiredViewAsType(source, R.id.tv_miao17, "field 'tv_miao17'", TextView.class);
    target.ll_tuan_list = Utils.findRequiredViewAsType(source, R.id.ll_tuan_list, "field 'll_tuan_list'", LinearLayout.class);
    target.rv_tuan = Utils.findRequiredViewAsType(source, R.id.rv_tuan, "field 'rv_tuan'", RecyclerView.class);
    target.ll_tuan1 = Utils.findRequiredViewAsType(source, R.id.ll_tuan1, "field 'll_tuan1'", LinearLayout.class);
    // From here some field names differ from their ids, as llGoLive is found by ll_go_live; the
    // quoted text uses the field name, and that is what an error reports.
    target.llGoLive = Utils.findRequiredViewAsType(source, R.id.ll_go_live, "field 'llGoLive'", LinearLayout.class);
    // CircularImage and MyNestedScrollView below are app classes, so the layout must declare those
    // exact types for the cast to succeed.
    target.ivLive = Utils.findRequiredViewAsType(source, R.id.iv_live, "field 'ivLive'", CircularImage.class);
    target.activity_product_details_scroll = Utils.findRequiredViewAsType(source, R.id.activity_product_details_scroll, "field 'activity_product_details_scroll'", MyNestedScrollView.class);
    target.activity_product_details_title = Utils.findRequiredViewAsType(source, R.id.activity_product_details_title, "field 'activity_product_details_title'", LinearLayout.class);
    target.tabCoupon = Utils.findRequiredViewAsType(source, R.id.tab_coupon, "field 'tabCoupon'", TabLayout.class);
    target.ll_cat_ok = Utils.findRequiredViewAsType(source, R.id.ll_cat_ok, "field 'll_cat_ok'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so this.target can be cleared before the activity's fields are,
    // keeping the null check meaningful for any later call.
    ProductDetailsActivity target = this.target;
    // A second unbind lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the views be collected while the activity object may still be
    // reachable; after this every one of these fields reads null, so the activity must not use
    // them.
    target.recyclerview = null;
    target.cl_xzmd = null;
    target.iv_close = null;
    target.view_xzmd_meng = null;
    target.tv_swicth_mendian = null;
    target.ll_web = null;
    target.ll_cart = null;
    target.ll_cart1 = null;
    target.iv_miao_1 = null;
    target.iv_miao_2 = null;
    target.ll_miao = null;
    target.rl_miao1 = null;
    target.tv_miao3 = null;
    target.tv_miao4 = null;
    target.tv_miao13 = null;
    target.tv_miao5 = null;
    target.tv_miao6 = null;
    target.tv_miao7 = null;
    target.tv_miao8 = null;
    target.tv_miao9 = null;
    target.tv_miao10 = null;
    target.activity_product_details_lin_price = null;
    target.rl_miao2 = null;
    target.tv_miao16 = null;
    target.tv_miao14 = null;
    target.tv_miao17 = null;
    target.ll_tuan_list = null;
    target.rv_tuan = null;
    target.ll_tuan1 = null;
    target.llGoLive = null;
    target.ivLive = null;
    target.activity_product_details_scroll = null;
    target.activity_product_details_title = null;
    target.tabCoupon = null;
    target.ll_cat_ok = null;
  }
}
