/*
 * Wires StoreDetailActivity to its layout by looking up each view id under a root view, casting it
 * and storing it in the activity's fields. Ten of those views get debouncing click listeners that
 * all forward to target.onViewClicked. Those ten views are also kept in this object, because three
 * of them have no field in the activity. unbind reverses all of this: it drops the target, nulls
 * every bound field and detaches every listener. It can run only once.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;

/**
 * One instance belongs to one activity. Its target field doubles as the marker that bindings are
 * still active.
 */
public class StoreDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind checks it to reject a second call.
     */
    private StoreDetailActivity target;

    /**
     * Each of these ten fields holds a view that got a click listener, so unbind can detach it
     * later.
     */
    private View tvGuanzhuView;
    private View clCardView;
    private View llQqView;
    private View classifyDetailsZhView;
    private View classifyDetailsNewView;
    private View classifyDetailsRelJgView;
    private View classifyDetailsAscView;
    private View ivBackView;
    private View ivTitleView;
    private View ivShareView;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole activity
     * layout.
     */
    public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails with an error naming the description string when an id is absent, so the
     * layout must contain every id used below.
     */
    public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a click listener.
        View view;
        // Bound as a plain View, so no cast is checked.
        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        // The AsType lookup also checks the class, so changing a widget's type in the layout
        // without changing it here fails at bind time.
        target.bak = Utils.findRequiredViewAsType(source, R.id.bak, "field 'bak'", ImageView.class);
        target.iv_store = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'iv_store'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.ll_pj = Utils.findRequiredViewAsType(source, R.id.ll_pj, "field 'll_pj'", LinearLayout.class);
        target.iv_pj1 = Utils.findRequiredViewAsType(source, R.id.iv_pj1, "field 'iv_pj1'", ImageView.class);
        target.iv_pj2 = Utils.findRequiredViewAsType(source, R.id.iv_pj2, "field 'iv_pj2'", ImageView.class);
        target.iv_pj3 = Utils.findRequiredViewAsType(source, R.id.iv_pj3, "field 'iv_pj3'", ImageView.class);
        target.iv_pj4 = Utils.findRequiredViewAsType(source, R.id.iv_pj4, "field 'iv_pj4'", ImageView.class);
        target.iv_pj5 = Utils.findRequiredViewAsType(source, R.id.iv_pj5, "field 'iv_pj5'", ImageView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.tv_sale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tv_sale'", TextView.class);
        // The description names both the field and the method, so an error message points to both
        // uses of the id.
        view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tv_guanzhu' and method 'onViewClicked'");
        // Casts the view already found rather than looking it up again, so the field and the
        // listener refer to the same object.
        target.tv_guanzhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
        tvGuanzhuView = view;
        // Repeated taps are debounced before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener here passes the clicked view itself, so onViewClicked has to tell
                // the views apart, for example by id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_card, "field 'cl_card' and method 'onViewClicked'");
        target.cl_card = Utils.castView(view, R.id.cl_card, "field 'cl_card'", ConstraintLayout.class);
        clCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_card1 = Utils.findRequiredViewAsType(source, R.id.ll_card1, "field 'll_card1'", ImageView.class);
        target.tv_card_num_s = Utils.findRequiredViewAsType(source, R.id.tv_card_num_s, "field 'tv_card_num_s'", TextView.class);
        target.tv_card_num = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tv_card_num'", TextView.class);
        target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
        target.tv_card_type = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tv_card_type'", TextView.class);
        target.tv_card_click = Utils.findRequiredViewAsType(source, R.id.tv_card_click, "field 'tv_card_click'", FrameLayout.class);
        target.ll_card2 = Utils.findRequiredViewAsType(source, R.id.ll_card2, "field 'll_card2'", ImageView.class);
        target.tv_card_num_s1 = Utils.findRequiredViewAsType(source, R.id.tv_card_num_s1, "field 'tv_card_num_s1'", TextView.class);
        target.tv_card_num1 = Utils.findRequiredViewAsType(source, R.id.tv_card_num1, "field 'tv_card_num1'", TextView.class);
        target.tv_card_name1 = Utils.findRequiredViewAsType(source, R.id.tv_card_name1, "field 'tv_card_name1'", TextView.class);
        target.tv_card_type1 = Utils.findRequiredViewAsType(source, R.id.tv_card_type1, "field 'tv_card_type1'", TextView.class);
        target.tv_card_click1 = Utils.findRequiredViewAsType(source, R.id.tv_card_click1, "field 'tv_card_click1'", FrameLayout.class);
        target.ll_card3 = Utils.findRequiredViewAsType(source, R.id.ll_card3, "field 'll_card3'", ImageView.class);
        target.tv_card_num_s2 = Utils.findRequiredViewAsType(source, R.id.tv_card_num_s2, "field 'tv_card_num_s2'", TextView.class);
        target.tv_card_num2 = Utils.findRequiredViewAsType(source, R.id.tv_card_num2, "field 'tv_card_num2'", TextView.class);
        target.tv_card_name2 = Utils.findRequiredViewAsType(source, R.id.tv_card_name2, "field 'tv_card_name2'", TextView.class);
        target.tv_card_type2 = Utils.findRequiredViewAsType(source, R.id.tv_card_type2, "field 'tv_card_type2'", TextView.class);
        target.tv_card_click2 = Utils.findRequiredViewAsType(source, R.id.tv_card_click2, "field 'tv_card_click2'", FrameLayout.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", LinearLayout.class);
        // The field name differs from the layout id (rv), so renaming either one needs a change
        // here.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvList'", RecyclerView.class);
        // Here too the layout id (refresh_layout) differs from the field name.
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_qq, "field 'll_qq' and method 'onViewClicked'");
        target.ll_qq = Utils.castView(view, R.id.ll_qq, "field 'll_qq'", LinearLayout.class);
        llQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.classify_details_zh, "field 'classify_details_zh' and method 'onViewClicked'");
        target.classify_details_zh = Utils.castView(view, R.id.classify_details_zh, "field 'classify_details_zh'", TextView.class);
        classifyDetailsZhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_zh = Utils.findRequiredViewAsType(source, R.id.iv_zh, "field 'iv_zh'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.classify_details_new, "field 'classify_details_new' and method 'onViewClicked'");
        target.classify_details_new = Utils.castView(view, R.id.classify_details_new, "field 'classify_details_new'", TextView.class);
        classifyDetailsNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_new = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'iv_new'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.classify_details_rel_jg, "field 'classify_details_rel_jg' and method 'onViewClicked'");
        target.classify_details_rel_jg = Utils.castView(view, R.id.classify_details_rel_jg, "field 'classify_details_rel_jg'", TextView.class);
        classifyDetailsRelJgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.classify_details_asc, "field 'classify_details_asc' and method 'onViewClicked'");
        target.classify_details_asc = Utils.castView(view, R.id.classify_details_asc, "field 'classify_details_asc'", ImageView.class);
        classifyDetailsAscView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_jg = Utils.findRequiredViewAsType(source, R.id.iv_jg, "field 'iv_jg'", ImageView.class);
        // This view has no field in the activity; only ivBackView holds it, and it exists only for
        // its click listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like iv_back, this view is bound for its click only.
        view = Utils.findRequiredView(source, R.id.iv_title, "method 'onViewClicked'");
        ivTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Also click-only; it is the last of the ten listener views.
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local first so the field can be cleared before the activity's fields are
        // reset.
        StoreDetailActivity target = this.target;
        if (target == null) {
            // A second unbind, or one after bindings were cleared, fails here instead of silently
            // doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every bound field keeps the activity from holding views after unbind. A later
        // access to one of these fields finds null.
        target.topView = null;
        target.bak = null;
        target.iv_store = null;
        target.tv_name = null;
        target.ll_pj = null;
        target.iv_pj1 = null;
        target.iv_pj2 = null;
        target.iv_pj3 = null;
        target.iv_pj4 = null;
        target.iv_pj5 = null;
        target.tv_score = null;
        target.tv_sale = null;
        target.tv_guanzhu = null;
        target.cl_card = null;
        target.ll_card1 = null;
        target.tv_card_num_s = null;
        target.tv_card_num = null;
        target.tv_card_name = null;
        target.tv_card_type = null;
        target.tv_card_click = null;
        target.ll_card2 = null;
        target.tv_card_num_s1 = null;
        target.tv_card_num1 = null;
        target.tv_card_name1 = null;
        target.tv_card_type1 = null;
        target.tv_card_click1 = null;
        target.ll_card3 = null;
        target.tv_card_num_s2 = null;
        target.tv_card_num2 = null;
        target.tv_card_name2 = null;
        target.tv_card_type2 = null;
        target.tv_card_click2 = null;
        target.tv_empty = null;
        target.rvList = null;
        target.smartRefresh = null;
        target.ll_qq = null;
        target.classify_details_zh = null;
        target.iv_zh = null;
        target.classify_details_new = null;
        target.iv_new = null;
        target.classify_details_rel_jg = null;
        target.classify_details_asc = null;
        target.iv_jg = null;

        // Each anonymous listener captures target, so it is set to null before the view reference
        // is dropped. This keeps a late click from reaching the activity.
        tvGuanzhuView.setOnClickListener(null);
        tvGuanzhuView = null;
        clCardView.setOnClickListener(null);
        clCardView = null;
        llQqView.setOnClickListener(null);
        llQqView = null;
        classifyDetailsZhView.setOnClickListener(null);
        classifyDetailsZhView = null;
        classifyDetailsNewView.setOnClickListener(null);
        classifyDetailsNewView = null;
        classifyDetailsRelJgView.setOnClickListener(null);
        classifyDetailsRelJgView = null;
        classifyDetailsAscView.setOnClickListener(null);
        classifyDetailsAscView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivTitleView.setOnClickListener(null);
        ivTitleView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
    }
}
