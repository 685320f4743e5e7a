package com.zalravia.customer.adapter.base;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters that keep their rows in {@link #items}. Subclasses decide how a
 * position maps to an item (the banner adapters wrap it around) and how a row is drawn.
 */
public abstract class BABaseAdapter extends BaseAdapter {

    protected List<?> items = new ArrayList<Object>();

    /**
     * Replaces the rows with the given list (kept by reference; null means no rows) and redraws.
     */
    public void setItems(List<?> items) {
        this.items = items != null ? items : new ArrayList<Object>();
        notifyDataSetChanged();
    }
}
