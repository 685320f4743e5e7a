/*
 * Binds the single key_name text view of a search-key row holder and clears it again in unbind,
 * which may run only once.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class SearchKeyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchKeyAdapter.ViewHolder target;

  public SearchKeyAdapter$ViewHolder_ViewBinding(SearchKeyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Optional lookup: if the id is absent, key_name stays null instead of throwing. A view of the
    // wrong type still fails.
    target.key_name = Utils.findOptionalViewAsType(source, R.id.key_name, "field 'key_name'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchKeyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.key_name = null;
  }
}
