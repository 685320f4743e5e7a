/*
 * Lays out every adapter item at once in two side-by-side vertical columns, always adding the next
 * item to the column whose measured height so far is smaller. setAdapter and the adapter's
 * DataSetObserver both lead to fillColumns, which empties both columns and rebuilds them from
 * position 0. There is no view recycling, so each rebuild asks the adapter for fresh views. A tap
 * on an item is passed through performItemClick to the listener kept by the base class.
 */
package com.zalravia.customer.utils.waterfall;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Waterfall list in two columns: every item of the adapter is placed under the shorter column, so
 * items of different heights pack tightly. It shows all items at full height (it does not
 * scroll by itself; the page around it does) and is rebuilt when the adapter's data change.
 */
public class MultiColumnListView extends PLA_AdapterView<ListAdapter> {

    private static final int COLUMN_COUNT = 2;

    private final LinearLayout[] columns = new LinearLayout[COLUMN_COUNT];
    private ListAdapter adapter;

    /**
     * Any change or invalidation of the data triggers a full rebuild, not an update of single
     * items.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillColumns();
        }

        @Override
        public void onInvalidated() {
            fillColumns();
        }
    };

    public MultiColumnListView(Context context) {
        super(context);
        init(context);
    }

    public MultiColumnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        for (int i = 0; i < COLUMN_COUNT; i++) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            // Zero width with weight 1 makes the columns split the horizontal space equally.
            addView(column, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            columns[i] = column;
        }
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Detaches from the previous adapter so its later changes no longer rebuild this view;
        // passing null just leaves both columns empty.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillColumns();
    }

    private int getColumnWidth() {
        int width = getWidth();
        // Before the first layout getWidth is 0, so the screen width is used instead; e.g. 1080 px
        // with 20 px padding on each side gives (1080 - 40) / 2 = 520 px per column, and the
        // result is never below 1.
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        return Math.max(1, (width - getPaddingLeft() - getPaddingRight()) / COLUMN_COUNT);
    }

    private void fillColumns() {
        for (LinearLayout column : columns) {
            column.removeAllViews();
        }
        if (adapter == null) {
            return;
        }
        int[] heights = new int[COLUMN_COUNT];
        int widthSpec = View.MeasureSpec.makeMeasureSpec(getColumnWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int position = 0; position < adapter.getCount(); position++) {
            // Ties go to the lower index, so the first item lands in the left column; with heights
            // {300, 200} the next item goes to column 1.
            int shortest = 0;
            for (int c = 1; c < COLUMN_COUNT; c++) {
                if (heights[c] < heights[shortest]) {
                    shortest = c;
                }
            }
            LinearLayout column = columns[shortest];
            // No convertView is passed, so the adapter builds a new view for every position on
            // every rebuild.
            final View item = adapter.getView(position, null, column);
            item.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Measured at the exact column width with free height so its height can be counted
            // before layout; the balancing uses only these measured heights.
            item.measure(widthSpec, heightSpec);
            heights[shortest] += item.getMeasuredHeight();
            final int itemPosition = position;
            final long id = adapter.getItemId(position);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performItemClick(item, itemPosition, id);
                }
            });
            column.addView(item);
        }
    }
}
