/*
 * Butter Knife binding for WelcomeActivity: the constructor fills vp_guide, mi_guide and tv_go1
 * and makes a tv_go1 click call goHome. unbind nulls those fields, detaches the listener and may
 * run only once.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View tvGo1View;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after the content layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.vp_guide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vp_guide'", ViewPager.class);
    target.mi_guide = Utils.findRequiredViewAsType(source, R.id.mi_guide, "field 'mi_guide'", MagicIndicator.class);
    // One lookup serves both the field and the click handler; castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_go1, "field 'tv_go1' and method 'goHome'");
    target.tv_go1 = Utils.castView(view, R.id.tv_go1, "field 'tv_go1'", TextView.class);
    tvGo1View = view;
    // The debouncing listener ignores rapid repeat clicks before calling goHome.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHome();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_guide = null;
    target.mi_guide = null;
    target.tv_go1 = null;

    tvGo1View.setOnClickListener(null);
    tvGo1View = null;
  }
}
