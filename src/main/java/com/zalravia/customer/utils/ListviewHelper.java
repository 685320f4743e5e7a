package com.zalravia.customer.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zalravia.customer.utils.waterfall.MultiColumnListView;

/**
 * Sizes list-like views to the full height of their rows, for lists placed inside a scroll view
 * (where they would otherwise show one row).
 */
public class ListviewHelper {

    /**
     * Sets the ListView's height to the sum of its rows' heights, the dividers between them and
     * its vertical padding. Rows are measured at the list's width, or at the screen width before
     * the list has been laid out. Does nothing without an adapter.
     */
    public static void getTotalHeightofListView(ListView listView) {
        if (listView == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int width = availableWidth(listView);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, listView);
            if (item == null) {
                continue;
            }
            measureRow(item, widthSpec);
            totalHeight += item.getMeasuredHeight();
        }
        if (count > 1) {
            totalHeight += listView.getDividerHeight() * (count - 1);
        }
        totalHeight += listView.getPaddingTop() + listView.getPaddingBottom();
        setHeight(listView, totalHeight);
    }

    /**
     * Sets the GridView's height to the sum of its rows, where a row is as tall as its tallest
     * cell, plus verticalSpacingDp between rows and its vertical padding. numColumns must match
     * the grid's column count. Does nothing without an adapter.
     */
    public static void setGridViewHeightBasedOnChildren(GridView gridView, int numColumns, int verticalSpacingDp) {
        if (gridView == null || numColumns <= 0) {
            return;
        }
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        float density = gridView.getResources().getDisplayMetrics().density;
        int spacing = (int) (verticalSpacingDp * density + 0.5f);
        int columnWidth = (availableWidth(gridView) - gridView.getHorizontalSpacing() * (numColumns - 1)) / numColumns;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(columnWidth, 0), View.MeasureSpec.AT_MOST);
        int count = adapter.getCount();
        int rows = (count + numColumns - 1) / numColumns;
        int totalHeight = 0;
        for (int row = 0; row < rows; row++) {
            int rowHeight = 0;
            for (int column = 0; column < numColumns; column++) {
                int position = row * numColumns + column;
                if (position >= count) {
                    break;
                }
                View item = adapter.getView(position, null, gridView);
                if (item == null) {
                    continue;
                }
                measureRow(item, widthSpec);
                rowHeight = Math.max(rowHeight, item.getMeasuredHeight());
            }
            totalHeight += rowHeight;
        }
        if (rows > 1) {
            totalHeight += spacing * (rows - 1);
        }
        totalHeight += gridView.getPaddingTop() + gridView.getPaddingBottom();
        setHeight(gridView, totalHeight);
    }

    /**
     * Sets the waterfall list's height to that of its content, which is the height of its
     * tallest column (plus its vertical padding). It is measured at its width, or at the screen
     * width before it has been laid out.
     */
    public static void getMultiColumnListView(MultiColumnListView listView) {
        if (listView == null || listView.getAdapter() == null) {
            return;
        }
        int width = listView.getWidth();
        if (width <= 0) {
            width = listView.getResources().getDisplayMetrics().widthPixels;
        }
        listView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        setHeight(listView, listView.getMeasuredHeight());
    }

    private static void measureRow(View item, int widthSpec) {
        if (item.getLayoutParams() == null) {
            item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    private static int availableWidth(View view) {
        int width = view.getWidth();
        if (width <= 0) {
            width = view.getResources().getDisplayMetrics().widthPixels;
        }
        return Math.max(0, width - view.getPaddingLeft() - view.getPaddingRight());
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
