/*
 * Pager over a fixed list of ready-made page views. instantiateItem adds the view at that index to
 * the container and returns it as the page key, and destroyItem only detaches it, so the same view
 * objects come back each time a page is rebuilt.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager over views made beforehand: page i shows views.get(i).
 */
public class MyPagerAdapter extends PagerAdapter {

    /**
     * Kept by reference; null gives no pages.
     */
    private List<View> views;

    public MyPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the page view itself, so identity is the whole
        // match.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // A page view can be added to the pager only once.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view stays in the list, which is why instantiateItem may later find it still
        // attached somewhere.
        container.removeView((View) object);
    }
}
