/*
 * Binds the three views that ProductDetailScwdActivity marks with @BindView, searching under a
 * given root, and nulls them again in unbind. A missing id or a wrong view type makes the lookup
 * throw with the field's name. Each instance unbinds once, and a second call throws because target
 * is already null.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;

public class ProductDetailScwdActivity_ViewBinding implements Unbinder {
  private ProductDetailScwdActivity target;

  /**
   * Searches the whole window, so the content view must be set first.
   */
  public ProductDetailScwdActivity_ViewBinding(ProductDetailScwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductDetailScwdActivity_ViewBinding(ProductDetailScwdActivity target, View source) {
    this.target = target;

    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", LinearLayout.class);
    target.rvRecommendList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvRecommendList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ProductDetailScwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpty = null;
    target.rvRecommendList = null;
    target.smartRefresh = null;
  }
}
