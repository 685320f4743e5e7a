/*
 * Fills the three @BindView fields of ZcPostDetailActivityTest by looking up ids in a root view,
 * and nulls them again in unbind. The scroll listener in that activity relies on these fields
 * being set.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;
import com.zalravia.customer.scrollview.MyScrollView;

public class ZcPostDetailActivityTest_ViewBinding implements Unbinder {
    private ZcPostDetailActivityTest target;

    public ZcPostDetailActivityTest_ViewBinding(ZcPostDetailActivityTest target) {
        // Uses the window's decor view as the search root, so it only works after the layout has
        // been set.
        this(target, target.getWindow().getDecorView());
    }

    public ZcPostDetailActivityTest_ViewBinding(ZcPostDetailActivityTest target, View source) {
        this.target = target;

        // Each description string names the target field and is carried in the error raised when
        // the id is missing or the view is not of the requested class.
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.lay_publish_title, "field 'llTitle'", LinearLayout.class);
        target.sllDetail = Utils.findRequiredViewAsType(source, R.id.sll_detail, "field 'sllDetail'", MyScrollView.class);
        target.ivDetail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'ivDetail'", ImageView.class);
    }

    @Override
    public void unbind() {
        ZcPostDetailActivityTest target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes any later unbind fail at the check above
        // instead of running twice.
        this.target = null;

        target.llTitle = null;
        target.sllDetail = null;
        target.ivDetail = null;
    }
}
