/*
 * Binds LiveListFragment's fields to views found by id: the title text, list, refresh layout,
 * search field, the nolive view and the tab layout. The two clickable views (btn_view and
 * btn_go_search) get debounced listeners that forward to the fragment's onViewClicked. unbind
 * nulls each field, detaches both listeners and throws if it is called a second time.
 */
package com.zalravia.customer.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;

public class LiveListFragment_ViewBinding implements Unbinder {

  private LiveListFragment target;

  /**
   * Kept, like btnGoSearchView, only so unbind can clear its listener.
   */
  private View btnViewView;

  private View btnGoSearchView;

  public LiveListFragment_ViewBinding(final LiveListFragment target, View source) {
    this.target = target;

    View view;
    target.webviewTitleText = Utils.findRequiredViewAsType(source, R.id.webview_title_text, "field 'webviewTitleText'", TextView.class);
    target.rv_livelist = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv_livelist'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    // findRequiredView plus castView lets the same lookup both fill the field and receive the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_view, "field 'btnView' and method 'onViewClicked'");
    target.btnView = Utils.castView(view, R.id.btn_view, "field 'btnView'", ImageView.class);
    btnViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_search, "field 'btn_go_search' and method 'onViewClicked'");
    target.btn_go_search = Utils.castView(view, R.id.btn_go_search, "field 'btn_go_search'", TextView.class);
    btnGoSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // nolive is fetched as a plain View with no type check.
    target.nolive = Utils.findRequiredView(source, R.id.nolive, "field 'nolive'");
    target.tabCoupon = Utils.findRequiredViewAsType(source, R.id.tab_coupon, "field 'tabCoupon'", TabLayout.class);
  }

  @Override
  public void unbind() {
    LiveListFragment target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewTitleText = null;
    target.rv_livelist = null;
    target.refresh_layout = null;
    target.btnView = null;
    target.btn_go_search = null;
    target.et_search = null;
    target.nolive = null;
    target.tabCoupon = null;

    // The listeners are removed after the fields are nulled, so the views no longer reference the
    // fragment.
    btnViewView.setOnClickListener(null);
    btnViewView = null;
    btnGoSearchView.setOnClickListener(null);
    btnGoSearchView = null;
  }
}
