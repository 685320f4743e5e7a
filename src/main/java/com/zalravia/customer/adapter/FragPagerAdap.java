/*
 * Serves fragments to a pager from a list, one page for each entry. The count is zero when the
 * list is null or empty.
 */
package com.zalravia.customer.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragPagerAdap extends FragmentPagerAdapter {
    private List<String> titles;
    private List<Fragment> pages;

    public FragPagerAdap(FragmentManager fm, List<Fragment> pages) {
        super(fm);
        this.pages = pages;
    }

    /**
     * The new list replaces the old reference, and the pager is told to refresh its pages.
     */
    public void setPages(List<Fragment> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages == null || pages.size() <= 0 ? 0 : pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Assumes position is within the list, because the pager asks only for positions below
        // getCount.
        return pages.get(position);
    }


}
