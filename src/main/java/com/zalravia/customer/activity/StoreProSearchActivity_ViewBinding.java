/*
 * Binds the views of StoreProSearchActivity's layout to its fields by id and routes clicks from
 * ten views to its onViewClicked method, using ButterKnife's lookup helpers. The constructor
 * resolves each view from the given root, casts it where a typed field needs that, and keeps the
 * ten clickable views in private fields. unbind reverses this: it nulls every bound field on the
 * activity, detaches each click listener and drops the stored views. It may run only once per
 * binding.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;
import com.zalravia.customer.utils.CircularImage;

public class StoreProSearchActivity_ViewBinding implements Unbinder {
  private StoreProSearchActivity target;

  /**
   * These references exist so unbind can detach the listeners. etSearch and iv_back are also
   * stored on the activity; the other eight are held only here.
   */
  private View etSearchView;
  private View ivBackView;
  private View btnGoSearchView;
  private View btnGoDelView;
  private View tvCancelView;
  private View ivDelView;
  private View classifyDetailsZhView;
  private View classifyDetailsXlView;
  private View classifyDetailsNewView;
  private View classifyDetailsRelJgView;

  /**
   * Uses the window's decor view as the lookup root, so ids are searched across the whole activity
   * window. It must run after the content view is set, or the required lookups fail.
   */
  @UiThread
  public StoreProSearchActivity_ViewBinding(StoreProSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id makes findRequiredView throw, and the quoted
   * description names the field or method in that error. castView throws if the view has a
   * different class.
   */
  @UiThread
  public StoreProSearchActivity_ViewBinding(StoreProSearchActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // The listener captures the activity passed in, which is why unbind must clear it. The
    // debouncing base class ignores further clicks on any such view until a re-enable task posted
    // to the view's handler has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sort indicator images are bound as fields only; no click handling is attached to them
    // here.
    target.iv_zh = Utils.findRequiredViewAsType(source, R.id.iv_zh, "field 'iv_zh'",ImageView.class);
    target.iv_xl = Utils.findRequiredViewAsType(source, R.id.iv_xl, "field 'iv_xl'", ImageView.class);
    target.iv_new = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'iv_new'", ImageView.class);
    target.iv_jg = Utils.findRequiredViewAsType(source, R.id.iv_jg, "field 'iv_jg'", ImageView.class);

    target.classifyDetailsAsc = Utils.findRequiredViewAsType(source, R.id.classify_details_asc, "field 'classifyDetailsAsc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    // The back control is typed as the app's CircularImage rather than ImageView, so the layout
    // must use that class or the cast check throws.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", CircularImage.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefresh'", SmartRefreshLayout.class);

    // title_topView and fl_bak stay untyped View fields, so no cast check is made for them.
    target.title_topView=Utils.findRequiredView(source,R.id.title_topView,"field 'title_topView'");
    target.rv_key=Utils.findRequiredViewAsType(source,R.id.rv_key,"field 'rv_key'", RecyclerView.class);
    target.cl_tag = Utils.findRequiredViewAsType(source, R.id.cl_tag, "field 'cl_tag'",ConstraintLayout.class);
    target.rl_p = Utils.findRequiredViewAsType(source, R.id.rl_p, "field 'rl_p'", RelativeLayout.class);
    target.fl_bak=Utils.findRequiredView(source,R.id.fl_bak,"field 'fl_bak'");

    // From here on the views only get a click handler. No activity field is set, and the stored
    // reference exists just for unbind.
    view = Utils.findRequiredView(source, R.id.btn_go_search, "method 'onViewClicked'");
    btnGoSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_del, "method 'onViewClicked'");
    btnGoDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'onViewClicked'");
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The four classify_details views all feed the same onViewClicked. It receives the clicked
    // view, which is what tells the views apart.
    view = Utils.findRequiredView(source, R.id.classify_details_zh, "method 'onViewClicked'");
    classifyDetailsZhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });


    view = Utils.findRequiredView(source, R.id.classify_details_xl, "method 'onViewClicked'");
    classifyDetailsXlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.classify_details_new, "method 'onViewClicked'");
    classifyDetailsNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });


    view = Utils.findRequiredView(source, R.id.classify_details_rel_jg, "method 'onViewClicked'");
    classifyDetailsRelJgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

  }

  /**
   * Nulling this.target first makes a second call throw IllegalStateException instead of touching
   * fields that are already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    StoreProSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.iv_zh=null;
    target.iv_xl=null;
    target.iv_new=null;
    target.iv_jg=null;

    target.classifyDetailsAsc=null;

    target.iv_back = null;
    target.tv_empty = null;
    target.rvList = null;
    target.smartRefresh = null;

    target.title_topView=null;
    target.rv_key=null;
    target.cl_tag=null;
    target.rl_p=null;
    target.fl_bak=null;
    // Listeners are removed before the references are dropped. Each listener holds the activity,
    // so a view that outlives this binding would otherwise keep the activity reachable.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnGoSearchView.setOnClickListener(null);
    btnGoSearchView = null;
    btnGoDelView.setOnClickListener(null);
    btnGoDelView = null;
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
