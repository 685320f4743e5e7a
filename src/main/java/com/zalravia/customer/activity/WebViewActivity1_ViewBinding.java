/*
 * Butter Knife binding for WebViewActivity1: the constructor finds topView, rl_top, iv_title and
 * webview in the source view and sends iv_back clicks to onViewClicked. unbind nulls those four
 * fields, detaches the click listener and may run only once.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class WebViewActivity1_ViewBinding implements Unbinder {
  private WebViewActivity1 target;

  private View ivBackView;

  public WebViewActivity1_ViewBinding(WebViewActivity1 target) {
    // Uses the window's decor view as the root, so it must run after the content layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity1_ViewBinding(final WebViewActivity1 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the layout; the message names the
    // field.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.iv_title = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'iv_title'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.activity_webview_wv, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener ignores rapid repeat clicks before passing the view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity1 target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.rl_top = null;
    target.iv_title = null;
    target.webview = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
