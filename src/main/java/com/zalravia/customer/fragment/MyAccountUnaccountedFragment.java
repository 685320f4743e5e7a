package com.zalravia.customer.fragment;

import com.lidroid.xutils.http.RequestParams;

/**
 * 未入账: the commission records not settled yet (status 0 of the commission details).
 */
public class MyAccountUnaccountedFragment extends MyAccountFragment {

    @Override
    protected void putRecordParams(RequestParams params) {
        params.addBodyParameter("status", "0");
    }
}
