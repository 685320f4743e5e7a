/*
 * Binds TagTalkListActivity's title text, keyword field and recycler view from their layout ids
 * into the activity's fields. Utils.findRequiredViewAsType fails when a view is missing or of the
 * wrong type. unbind clears the three fields once, and a second call throws.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class TagTalkListActivity_ViewBinding implements Unbinder {
  private TagTalkListActivity target;

  public TagTalkListActivity_ViewBinding(TagTalkListActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public TagTalkListActivity_ViewBinding(TagTalkListActivity target, View source) {
    this.target = target;

    target.webviewTitleText = Utils.findRequiredViewAsType(source, R.id.webview_title_text, "field 'webviewTitleText'", TextView.class);
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etKeyword'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_tag_talk, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TagTalkListActivity target = this.target;
    // target is nulled after the first unbind, so this check rejects repeat calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewTitleText = null;
    target.etKeyword = null;
    target.recyclerView = null;
  }
}
