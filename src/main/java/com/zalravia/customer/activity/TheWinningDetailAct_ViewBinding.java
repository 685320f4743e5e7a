/*
 * Binds a TheWinningDetailAct's title text, refresh layout, RecyclerView and search box to its
 * fields by id, and clears them in unbind. The one-argument constructor uses the window's decor
 * view as the lookup root, so it needs the content view to be set already. Each lookup fails if
 * the id is missing or the view has another type.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;

public class TheWinningDetailAct_ViewBinding implements Unbinder {
  private TheWinningDetailAct target;

  @UiThread
  public TheWinningDetailAct_ViewBinding(TheWinningDetailAct target) {
    // Delegates to the two-argument constructor, which performs the actual lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TheWinningDetailAct_ViewBinding(TheWinningDetailAct target, View source) {
    this.target = target;

    target.webviewTitleText = Utils.findRequiredViewAsType(source, R.id.webview_title_text, "field 'webviewTitleText'", TextView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    TheWinningDetailAct target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewTitleText = null;
    target.mSmartRefresh = null;
    target.mRcv = null;
    target.mSearch = null;
  }
}
