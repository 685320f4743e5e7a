/*
 * Inflates the fragment_empty layout and does nothing in initView, so it holds no state or
 * behaviour of its own.
 */
package com.zalravia.customer.fragment;

import com.zalravia.customer.R;
import com.zalravia.customer.fragment.base.BaseFragment2;

public class VedioFragment extends BaseFragment2 {


    @Override
    public int getMianLayout() {
        return R.layout.fragment_empty;
    }

    @Override
    public void initView() {

    }
}
