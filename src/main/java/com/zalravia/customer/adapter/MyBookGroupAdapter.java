package com.zalravia.customer.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tab pages of a ViewPager, one fragment per page in list order. The list is kept by reference,
 * so fragments added to it later appear after notifyDataSetChanged.
 */
public class MyBookGroupAdapter extends FragmentPagerAdapter {

    private List<Fragment> pages;

    public MyBookGroupAdapter(FragmentManager fm, List<Fragment> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }
}
