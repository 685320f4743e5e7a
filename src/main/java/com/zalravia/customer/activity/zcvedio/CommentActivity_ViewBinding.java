/*
 * Binds the comment list and the refresh layout of a CommentActivity to their views in the layout,
 * and clears them on unbind. Both lookups are required, so a layout missing either id fails at
 * binding time. The first unbind drops the target, and a second unbind throws
 * IllegalStateException.
 */
package com.zalravia.customer.activity.zcvedio;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    this.target = target;

    target.rcvComment = Utils.findRequiredViewAsType(source, R.id.rcv_detail_comment, "field 'rcvComment'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvComment = null;
    target.smartrefreshlayout = null;
  }
}
