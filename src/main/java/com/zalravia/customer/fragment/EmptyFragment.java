/*
 * A fragment that only inflates fragment_empty; initView calls initAction and initData, and both
 * do nothing.
 */
package com.zalravia.customer.fragment;

import com.zalravia.customer.R;
import com.zalravia.customer.fragment.base.BaseFragment2;

public class EmptyFragment extends BaseFragment2{
    @Override
    public void initView() {
        initAction();
        initData();
    }

    @Override
    public int getMianLayout() {
        return R.layout.fragment_empty;
    }

    public void initAction() {

    }

    public void initData() {

    }
}
