/*
 * Binds LiveListFragment1's annotated fields to views found by id in the inflated layout. The two
 * tab views get debounced click listeners that forward to onViewClicked. Those two views are kept
 * so that unbind can detach their listeners after nulling every bound field. unbind works once; a
 * second call throws.
 */
package com.zalravia.customer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;

public class LiveListFragment1_ViewBinding implements Unbinder {
  private LiveListFragment1 target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View tvJingxuanView;

  private View tvGuanzhuView;

  public LiveListFragment1_ViewBinding(final LiveListFragment1 target, View source) {
    this.target = target;

    View view;
    // The field-name string is used in the exception thrown when the id is missing or the view has
    // a different type.
    target.rv_livelist = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv_livelist'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jingxuan, "field 'tv_jingxuan' and method 'onViewClicked'");
    target.tv_jingxuan = Utils.castView(view, R.id.tv_jingxuan, "field 'tv_jingxuan'", TextView.class);
    tvJingxuanView = view;
    // A debouncing listener suppresses rapid repeated clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tv_guanzhu' and method 'onViewClicked'");
    target.tv_guanzhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
    tvGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_guanzhu = Utils.findRequiredViewAsType(source, R.id.iv_guanzhu, "field 'iv_guanzhu'", ImageView.class);
    target.iv_jingxuan = Utils.findRequiredViewAsType(source, R.id.iv_jingxuan, "field 'iv_jingxuan'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveListFragment1 target = this.target;
    // target is cleared first, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_livelist = null;
    target.refresh_layout = null;
    target.tv_empty = null;
    target.tv_jingxuan = null;
    target.tv_guanzhu = null;
    target.iv_guanzhu = null;
    target.iv_jingxuan = null;

    // Detaching the listener stops the view from calling back into a fragment whose fields are now
    // null.
    tvJingxuanView.setOnClickListener(null);
    tvJingxuanView = null;
    tvGuanzhuView.setOnClickListener(null);
    tvGuanzhuView = null;
  }
}
