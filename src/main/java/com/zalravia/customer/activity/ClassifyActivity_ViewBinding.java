/*
 * Attaches ClassifyActivity's seven annotated view fields to views found by id under a root view,
 * and clears them on unbind. No click listeners are set here: the activity wires its own handlers
 * in initAction, which therefore needs these fields bound first.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class ClassifyActivity_ViewBinding implements Unbinder {
  private ClassifyActivity target;

  public ClassifyActivity_ViewBinding(ClassifyActivity target) {
    // The decor view is the lookup root, so the activity's layout must be inflated before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ClassifyActivity_ViewBinding(ClassifyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named class, so a
    // mismatched layout fails when the binding is made rather than later.
    target.fragmentClassifyListview = Utils.findRequiredViewAsType(source, R.id.fragment_classify_listview, "field 'fragmentClassifyListview'", ListView.class);
    target.tvCatName = Utils.findRequiredViewAsType(source, R.id.tv_cat_name, "field 'tvCatName'", TextView.class);
    target.fragmentClassifyGridview = Utils.findRequiredViewAsType(source, R.id.fragment_classify_gridview, "field 'fragmentClassifyGridview'", GridView.class);
    target.shop_details_goods_search_btn = Utils.findRequiredViewAsType(source, R.id.shop_details_goods_search_btn, "field 'shop_details_goods_search_btn'", ImageView.class);
    target.shop_details_goods_search_ed = Utils.findRequiredViewAsType(source, R.id.shop_details_goods_search_ed, "field 'shop_details_goods_search_ed'", EditText.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Bound as a plain View, so a view of any type with this id satisfies the binding.
    target.webview_title_topView1 = Utils.findRequiredView(source, R.id.webview_title_topView1, "field 'webview_title_topView1'");
  }

  @Override
  public void unbind() {
    ClassifyActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentClassifyListview = null;
    target.tvCatName = null;
    target.fragmentClassifyGridview = null;
    target.shop_details_goods_search_btn = null;
    target.shop_details_goods_search_ed = null;
    target.iv_back = null;
    target.webview_title_topView1 = null;
  }
}
