/*
 * Hands a ViewPager its pages straight from the list given at construction, page i being
 * items.get(i), and keeps only the page in view in the resumed state.
 */
package com.zalravia.customer.activity.zcvedio.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of fragments, one page per fragment in list order.
 */
public class CommPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> items;

    public CommPagerAdapter(FragmentManager fm, List<Fragment> items) {
        // With this behaviour only the current fragment reaches RESUMED; the others stop at
        // STARTED, so a fragment's onResume runs only when its page becomes the current one.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.items = items;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }
}
