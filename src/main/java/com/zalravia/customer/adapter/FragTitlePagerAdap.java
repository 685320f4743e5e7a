/*
 * Serves fragments to a pager from a list, with optional page titles from a second list. The count
 * is zero when the page list is null or empty.
 */
package com.zalravia.customer.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragTitlePagerAdap extends FragmentPagerAdapter {
    private List<String> titles;
    private List<Fragment> pages;

    public FragTitlePagerAdap(FragmentManager fm, List<Fragment> pages) {
        super(fm);
        this.pages = pages;
    }

    public FragTitlePagerAdap(FragmentManager fm, List<Fragment> pages, List<String> titles) {
        super(fm);
        this.pages = pages;
        this.titles = titles;
    }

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
        return pages.get(position);
    }

    /**
     * Titles exist only with the three-argument constructor; with the two-argument one, titles is
     * null and this call throws NullPointerException. Titles must have at least as many entries as
     * pages.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
