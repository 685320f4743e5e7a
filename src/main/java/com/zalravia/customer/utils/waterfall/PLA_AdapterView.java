package com.zalravia.customer.utils.waterfall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * Base of the waterfall (multi-column) list: a view that shows the items of an adapter of type T
 * and reports taps on an item to its OnItemClickListener.
 */
public abstract class PLA_AdapterView<T extends Adapter> extends LinearLayout {

    public interface OnItemClickListener {
        /**
         * @param position the item's position in the adapter
         */
        void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
    }

    private OnItemClickListener onItemClickListener;

    public PLA_AdapterView(Context context) {
        super(context);
    }

    public PLA_AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Tells the listener that the item at position was tapped; false if there is no listener.
     */
    protected boolean performItemClick(View view, int position, long id) {
        if (onItemClickListener == null) {
            return false;
        }
        onItemClickListener.onItemClick(this, view, position, id);
        return true;
    }
}
