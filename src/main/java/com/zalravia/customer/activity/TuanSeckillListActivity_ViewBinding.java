/*
 * Attaches the views of a TuanSeckillListActivity to its fields and sends clicks on three of them
 * to its onViewClicked, then undoes all of it in unbind. The one-argument constructor searches
 * under the activity window's decor view. The two-argument constructor does the lookups and keeps
 * its own references to the clickable views so unbind can detach their listeners. unbind may run
 * only once, because it clears target and a second call finds it null and throws.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TuanSeckillListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here is what marks the bindings
     * as already released.
     */
    private TuanSeckillListActivity target;

    /**
     * Kept so unbind can detach each click listener; iv_back has no field on the activity, so
     * ivBackView is the only reference to it.
     */
    private View tvMiaoView;
    private View tvTuanView;
    private View ivBackView;

    public TuanSeckillListActivity_ViewBinding(TuanSeckillListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TuanSeckillListActivity_ViewBinding(final TuanSeckillListActivity target, View source) {
        this.target = target;

        // A required lookup throws when the id is missing from the layout, and the quoted field
        // name goes into the error message, so a layout change shows up at bind time and not as a
        // later null.
        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.rvRecommendList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvRecommendList'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_miao, "field 'tv_miao' and method 'onViewClicked'");
        target.tv_miao = Utils.castView(view, R.id.tv_miao, "field 'tv_miao'", TextView.class);
        tvMiaoView = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_tuan, "field 'tv_tuan' and method 'onViewClicked'");
        target.tv_tuan = Utils.castView(view, R.id.tv_tuan, "field 'tv_tuan'", TextView.class);
        tvTuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // Only the click handler is bound here; the activity has no field for the back view.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        TuanSeckillListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any second unbind hits the check above and throws
        // instead of clearing twice.
        this.target = null;

        target.topView = null;
        target.magic_indicator = null;
        target.refresh_layout = null;
        target.tvEmpty = null;
        target.rvRecommendList = null;
        target.tv_miao = null;
        target.tv_tuan = null;

        // Removing the listeners drops the anonymous classes that hold the activity, and the views
        // stop calling into it after unbind.
        tvMiaoView.setOnClickListener(null);
        tvMiaoView = null;
        tvTuanView.setOnClickListener(null);
        tvTuanView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
