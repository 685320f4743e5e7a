/*
 * Loads a paged list of account records by POSTing the page number to getRecordUrl() and showing
 * the rows in a RecyclerView under a SmartRefreshLayout. Subclasses choose the URL and add request
 * fields through the two protected hooks, while paging, reply handling and the empty view are
 * shared. The page field is set before each request and read again when the reply arrives. It is
 * stepped back by one whenever a later page fails, so the next pull up asks for that same page.
 */
package com.zalravia.customer.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalravia.customer.R;
import com.zalravia.customer.adapter.CashRecordAdapter;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.DrawlCashList;
import com.zalravia.customer.fragment.base.BaseFragment2;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.ArrayList;

/**
 * 账户明细: the commission records of the account, paged. Pull down reloads page 1, pull up
 * appends the next page while the reply says there is one. The unsettled and withdrawn tabs are
 * the same list of other records (see the subclasses).
 */
public class MyAccountFragment extends BaseFragment2 implements OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private LinearLayout tvEmpty;
    private CashRecordAdapter adapter;
    /**
     * The page being requested. finishLoading and showRecords read it when the reply arrives to
     * choose between refreshing the list and appending to it.
     */
    private int page = 1;
    /**
     * Counts 30001 replies in a row. Only a success reply resets it to 0.
     */
    private int retryTime = 0;

    @Override
    public int getMianLayout() {
        return R.layout.fragment_my_account;
    }

    @Override
    public void initView() {
        refreshLayout = mainView.findViewById(R.id.refresh_layout);
        rvList = mainView.findViewById(R.id.rv);
        tvEmpty = mainView.findViewById(R.id.tv_empty);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Load more starts off. Only showRecords turns it on, and only when the reply says a next
        // page exists.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        adapter = new CashRecordAdapter(new ArrayList<DrawlCashList.ListBean>());
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);

        // Resets page to 1 before the first load, so a rebuilt view starts from the first page.
        page = 1;
        getRecordList();
    }

    /**
     * The records this tab lists: commission details.
     */
    protected String getRecordUrl() {
        return ServiceUrlManager.getAccountDeail;
    }

    /**
     * Adds what selects this tab's records to the request; the details tab lists all.
     */
    protected void putRecordParams(RequestParams params) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull down restarts from page 1, so showRecords replaces the rows instead of appending to
        // them.
        page = 1;
        getRecordList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request is sent, and a failed reply lowers it again. For
        // example, a failed page 3 leaves page at 2, so the next pull up asks for 3 again.
        page++;
        getRecordList();
    }

    private void getRecordList() {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("page", page + "");
        // The subclass hook runs after page has been added, so its fields go into the same request
        // body.
        putRecordParams(params);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, getRecordUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A reply that arrives after the activity is gone is dropped before it touches any
                // view.
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                // Stops the header or footer animation before the reply is examined, whatever
                // shape the reply has.
                finishLoading();
                String result = responseInfo.result;
                // A reply without the err_code key is not parsed; its raw text is shown as a
                // toast, and a null reply passes null to the toast.
                if (result == null || !result.contains("err_code")) {
                    if (page > 1) page--;
                    ToastTools.showShort(result);
                    return;
                }
                JsonObject json = new JsonParser().parse(result).getAsJsonObject();
                // getAsString turns a numeric 0 into "0" as well, so the code matches whether it
                // was sent as a number or as a string.
                switch (json.get("err_code").getAsString()) {
                    case "0":
                        retryTime = 0;
                        // err_msg is parsed only when it is a JSON object. Otherwise showRecords
                        // gets null: on page 1 it clears the rows and shows the empty view, and on
                        // a later page it keeps the rows.
                        DrawlCashList cashList = json.has("err_msg") && json.get("err_msg").isJsonObject()
                                ? new Gson().fromJson(json.get("err_msg"), DrawlCashList.class) : null;
                        showRecords(cashList);
                        break;
                    case "10000":
                    case "20000":
                        // Both codes hand off to the login flow and leave the list and page
                        // unchanged.
                        MyApplication.goLogin();
                        break;
                    case "30001":
                        // err_msg names the store to use; the request is built again with it.
                        Constant.StoreId = json.get("err_msg").getAsString();
                        // Pre-increment means retryTime going 0→1 or 1→2 sends again with the new
                        // store id, while 2→3 gives up. So at most two resends follow the first
                        // reply.
                        if (++retryTime < 3) {
                            // The resend uses the current page, because page changes only when the
                            // retries give up.
                            getRecordList();
                        } else {
                            if (page > 1) page--;
                            ToastTools.showError30001();
                        }
                        break;
                    default:
                        if (page > 1) page--;
                        // Any other code shows err_msg when it is present, and otherwise the whole
                        // reply text.
                        ToastTools.showShort(json.has("err_msg") ? json.get("err_msg").getAsString() : result);
                        break;
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                finishLoading();
                // A network failure steps a later page back, the same way an error reply does.
                if (page > 1) page--;
                ToastTools.showShort(msg);
            }
        });
    }

    private void finishLoading() {
        // page, not the gesture, decides which indicator stops: page 1 stops the header and any
        // later page stops the footer.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Page 1 replaces the rows, later pages append. The empty view follows the rows shown.
     */
    private void showRecords(DrawlCashList cashList) {
        // A non-empty list is shown. An empty or missing list on a later page leaves the rows
        // already shown as they are.
        if (cashList != null && Validators.isNotEmpty(cashList.getList())) {
            if (page == 1) {
                adapter.setList(cashList.getList());
            } else {
                adapter.addData(cashList.getList());
            }
        } else if (page == 1) {
            adapter.setList(new ArrayList<DrawlCashList.ListBean>());
        }
        // next_page is compared with the text "true", so null or any other text turns load more
        // off.
        refreshLayout.setEnableLoadMore(cashList != null && "true".equals(cashList.getNext_page()));
        // The empty view follows the adapter's total rows, not this page's rows, so an empty later
        // page still keeps it hidden.
        tvEmpty.setVisibility(Validators.isNotEmpty(adapter.getData()) ? View.GONE : View.VISIBLE);
    }
}
