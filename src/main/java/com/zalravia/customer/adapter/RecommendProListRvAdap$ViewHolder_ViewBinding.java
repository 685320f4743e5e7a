/*
 * Binds the ten view fields of the recommended-product row holder to views in its item layout, and
 * clears them again. The constructor looks up each view by id under the source view, checks its
 * type and writes it straight into the holder's package-visible fields. unbind nulls the same
 * fields and can run only once.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class RecommendProListRvAdap$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which marks the bindings as cleared.
   */
  private RecommendProListRvAdap.ViewHolder target;

  public RecommendProListRvAdap$ViewHolder_ViewBinding(RecommendProListRvAdap.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws at once, naming the field, if the id is absent under the source
    // view or the view is not of the given class.
    target.ivRecommendPro = Utils.findRequiredViewAsType(source, R.id.iv_recommend_pro, "field 'ivRecommendPro'", ImageView.class);
    target.tvRecommendProName = Utils.findRequiredViewAsType(source, R.id.tv_recommend_pro_name, "field 'tvRecommendProName'", TextView.class);
    target.tvRecommendProPrice = Utils.findRequiredViewAsType(source, R.id.tv_recommend_pro_price, "field 'tvRecommendProPrice'", TextView.class);
    target.tvRecommendProOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_recommend_pro_original_price, "field 'tvRecommendProOriginalPrice'", TextView.class);
    target.ivGg4Add1 = Utils.findRequiredViewAsType(source, R.id.iv_gg4_add1, "field 'ivGg4Add1'", ImageView.class);
    target.ivGg4Add2 = Utils.findRequiredViewAsType(source, R.id.iv_gg4_add2, "field 'ivGg4Add2'", ImageView.class);
    target.ivGg4Add3 = Utils.findRequiredViewAsType(source, R.id.iv_gg4_add3, "field 'ivGg4Add3'", ImageView.class);
    // The last three ivGg4Add fields are bound as TextView, matching their declared type in the
    // holder despite the iv prefix.
    target.ivGg4Add4 = Utils.findRequiredViewAsType(source, R.id.iv_gg4_add4, "field 'ivGg4Add4'", TextView.class);
    target.ivGg4Add5 = Utils.findRequiredViewAsType(source, R.id.iv_gg4_add5, "field 'ivGg4Add5'", TextView.class);
    target.ivGg4Add6 = Utils.findRequiredViewAsType(source, R.id.iv_gg4_add6, "field 'ivGg4Add6'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendProListRvAdap.ViewHolder target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecommendPro = null;
    target.tvRecommendProName = null;
    target.tvRecommendProPrice = null;
    target.tvRecommendProOriginalPrice = null;
    target.ivGg4Add1 = null;
    target.ivGg4Add2 = null;
    target.ivGg4Add3 = null;
    target.ivGg4Add4 = null;
    target.ivGg4Add5 = null;
    target.ivGg4Add6 = null;
  }
}
