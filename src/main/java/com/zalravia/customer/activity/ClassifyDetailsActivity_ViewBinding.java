/*
 * Binds ClassifyDetailsActivity's fields to fourteen views in its layout and sends clicks from ten
 * views to the activity's single onViewClicked. Of the ten click sources, only etSearch is also an
 * activity field; the other nine are held only in this class's private fields. unbind nulls the
 * activity fields, detaches each listener and drops the held views, and it can run only once.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;

public class ClassifyDetailsActivity_ViewBinding implements Unbinder {
  private ClassifyDetailsActivity target;

  /**
   * Each of these ten fields exists so unbind can reach a view whose listener was set here; all of
   * them are null after unbind.
   */
  private View etSearchView;

  private View btnGoSearchView;

  private View btnGoDelView;

  private View ivBackView;

  private View tvCancelView;

  private View ivDelView;

  private View classifyDetailsZhView;

  private View classifyDetailsXlView;

  private View classifyDetailsNewView;

  private View classifyDetailsRelJgView;

  public ClassifyDetailsActivity_ViewBinding(ClassifyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassifyDetailsActivity_ViewBinding(final ClassifyDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The search box is a click target as well as a field, so onViewClicked also receives taps on
    // it; the required lookup throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_zh = Utils.findRequiredViewAsType(source, R.id.iv_zh, "field 'iv_zh'", ImageView.class);
    target.iv_xl = Utils.findRequiredViewAsType(source, R.id.iv_xl, "field 'iv_xl'", ImageView.class);
    target.iv_new = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'iv_new'", ImageView.class);
    target.iv_jg = Utils.findRequiredViewAsType(source, R.id.iv_jg, "field 'iv_jg'", ImageView.class);
    target.classifyDetailsAsc = Utils.findRequiredViewAsType(source, R.id.classify_details_asc, "field 'classifyDetailsAsc'", ImageView.class);
    // tv_empty is cast to LinearLayout, so the lookup throws if the layout holds another view type
    // under this id.
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", LinearLayout.class);
    // Field names and ids differ here: rvRecommendList comes from R.id.rv, and smartRefresh from
    // R.id.refresh_layout.
    target.rvRecommendList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvRecommendList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefresh'", SmartRefreshLayout.class);
    // title_topView and fl_bak are bound as plain View, so no type check applies to them.
    target.title_topView = Utils.findRequiredView(source, R.id.title_topView, "field 'title_topView'");
    target.rv_key = Utils.findRequiredViewAsType(source, R.id.rv_key, "field 'rv_key'", RecyclerView.class);
    target.cl_tag = Utils.findRequiredViewAsType(source, R.id.cl_tag, "field 'cl_tag'", ConstraintLayout.class);
    target.rl_p = Utils.findRequiredViewAsType(source, R.id.rl_p, "field 'rl_p'", RelativeLayout.class);
    target.fl_bak = Utils.findRequiredView(source, R.id.fl_bak, "field 'fl_bak'");
    // Ids bound only for clicks have no activity field, so the description passed names only the
    // method.
    view = Utils.findRequiredView(source, R.id.btn_go_search, "method 'onViewClicked'");
    btnGoSearchView = view;
    // All ten listeners are debounced and call the same method, which must branch on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_del, "method 'onViewClicked'");
    btnGoDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'onViewClicked'");
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.classify_details_zh, "method 'onViewClicked'");
    classifyDetailsZhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.classify_details_xl, "method 'onViewClicked'");
    classifyDetailsXlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.classify_details_new, "method 'onViewClicked'");
    classifyDetailsNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Clicks are taken on classify_details_rel_jg, a different id from the iv_jg image bound
    // above, so both ids must exist in the layout.
    view = Utils.findRequiredView(source, R.id.classify_details_rel_jg, "method 'onViewClicked'");
    classifyDetailsRelJgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ClassifyDetailsActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.iv_zh = null;
    target.iv_xl = null;
    target.iv_new = null;
    target.iv_jg = null;
    target.classifyDetailsAsc = null;
    target.tv_empty = null;
    target.rvRecommendList = null;
    target.smartRefresh = null;
    target.title_topView = null;
    target.rv_key = null;
    target.cl_tag = null;
    target.rl_p = null;
    target.fl_bak = null;

    // Each held view loses its listener before its reference is dropped, so the views no longer
    // reach the activity through these listeners.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    btnGoSearchView.setOnClickListener(null);
    btnGoSearchView = null;
    btnGoDelView.setOnClickListener(null);
    btnGoDelView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    classifyDetailsZhView.setOnClickListener(null);
    classifyDetailsZhView = null;
    classifyDetailsXlView.setOnClickListener(null);
    classifyDetailsXlView = null;
    classifyDetailsNewView.setOnClickListener(null);
    classifyDetailsNewView = null;
    classifyDetailsRelJgView.setOnClickListener(null);
    classifyDetailsRelJgView = null;
  }
}
