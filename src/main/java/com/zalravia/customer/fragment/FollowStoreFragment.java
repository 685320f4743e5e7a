/*
 * Shows the user's followed stores in a paged, pull-to-refresh list and lets the user open a store
 * or unfollow it. initView sets up the refresh layout and adapter, then initAction creates the
 * controller and listeners before initData loads page 1. A refresh, a load-more and a matching
 * EventBus string all call getFollowedStores, which reads the shared page counter. A row's content
 * tap calls display.goStorePage() when the row's store id equals Constant.StoreId, and otherwise
 * routes to the store detail screen. The row's right-hand view opens a reused confirmation dialog
 * whose Ok button posts the unfollow.
 */
package com.zalravia.customer.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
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
import com.zalravia.customer.adapter.FollowStoreAdapter;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.ProductController;
import com.zalravia.customer.entity.StoreFollow;
import com.zalravia.customer.fragment.base.BaseFragment2;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.alert.MyDialog3;
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowStoreFragment extends BaseFragment2 implements OnItemChildClickListener {
	
	/**
	 * Also serves as the EventBus string that makes recieveMsg reload page 1.
	 */
	public static final String TAG= "FollowStoreFragment";

	@BindView(R.id.tv_empty)
	LinearLayout tv_empty;
	@BindView(R.id.rv)
	RecyclerView rvList;
	@BindView(R.id.refresh_layout)
	SmartRefreshLayout smartRefresh;

	private FollowStoreAdapter adapter;

	/**
	 * Page 1 replaces the list and ends a refresh; higher pages append and end a load-more.
	 * Callbacks use the value captured when the request was sent.
	 */
	private int page = 1;
	/**
	 * Created in initAction, which initView runs before the first load.
	 */
	private ProductController controller;
	private MyDialog3 mMyDialog;

	@Override
	public void initView() {
        // Paired with the unregister in onDestroy.
        EventBusUtil.register(this);

		smartRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
		smartRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
		// Load-more stays off until a response reports another page.
		smartRefresh.setEnableLoadMore(false);

		adapter = new FollowStoreAdapter("1");
		adapter.setAnimationEnable(true);
		adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
		adapter.setAnimationFirstOnly(false);

		adapter.setOnItemChildClickListener(this);
		rvList.setLayoutManager(new LinearLayoutManager(getContext()));
		rvList.setHasFixedSize(true);
		((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
		rvList.setAdapter(adapter);

		initAction();
		initData();
	}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveMsg(String event) {
        // Any other posted String leaves the list alone.
        if (event.equals(TAG)) {
            page = 1;
            getFollowedStores();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
	public int getMianLayout() {
		return R.layout.fragment_follow;
	}

	public void initAction() {
		controller = new ProductController();

		smartRefresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				page = 1;
				getFollowedStores();
			}
		});

		smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// Incremented before the request; onFailure gives the page back if this load-more
				// fails.
				page++;
				getFollowedStores();
			}
		});
	}


	public void initData() {
		page = 1;
		getFollowedStores();
	}

	/**
	 * Follows the same paging rules as the anchor list. requestPage fixes which page this reply
	 * belongs to, so a late reply for page 2 still appends and ends the load-more even after a
	 * refresh has reset the counter.
	 */
	private void getFollowedStores() {
		final int requestPage = page;
		controller.getFollowStore(requestPage, "1", new IServiece.IStoreFollow() {
			@Override
			public void onSuccess(StoreFollow storeFollow) {

                if (getActivity() == null || getActivity().isDestroyed()) {       //Activity销毁了，不要再操作UI
                    return;
                }

				if (requestPage == 1){
					smartRefresh.finishRefresh();
				}else {
					smartRefresh.finishLoadMore();
				}

				// A null reply turns load-more off. A null or empty first page clears the list,
				// while an empty later page keeps the current rows.
				if (storeFollow != null){
					smartRefresh.setEnableLoadMore(storeFollow.isNext_page());
					if (Validators.isNotEmpty(storeFollow.getStore_info())){
						if (requestPage == 1){
							adapter.setList(storeFollow.getStore_info());
						}else{
							adapter.addData(storeFollow.getStore_info());
						}
					}else if (requestPage == 1){
						adapter.setList(new ArrayList<>());
					}
				}else{
					smartRefresh.setEnableLoadMore(false);
					if (requestPage == 1){
						adapter.setList(new ArrayList<>());
					}
				}

				// The empty view follows the adapter's total data, not this page alone.
				if (Validators.isNotEmpty(adapter.getData())){
					tv_empty.setVisibility(View.GONE);
				}else{
					tv_empty.setVisibility(View.VISIBLE);
				}

			}

			@Override
			public void onFailure(String msg) {
                if (getActivity() == null || getActivity().isDestroyed()) {       //Activity销毁了，不要再操作UI
                    return;
                }

				// Rows stay as they were on failure; the indicator stops, a failed later page is
				// given back to the counter, and the message is shown.
				if (requestPage == 1){
					smartRefresh.finishRefresh();
				}else {
					smartRefresh.finishLoadMore();
					// Decrements only if the counter still equals the failed page. Example: page 3
					// fails while page is still 3, so page returns to 2. A refresh in between that
					// set page to 1 is left untouched.
					if (page == requestPage) {
						page--;
					}
				}
				ToastTools.showShort(msg);

			}
		});
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		if (doubleClick()) {
			return;
		}
		StoreFollow.StoreFollowItem item = this.adapter.getItem(position);
		switch (view.getId()) {
			case R.id.content:
				// Constant.StoreId can be replaced by the err_msg of a 30001 reply in
				// unfollowStore. A matching row goes to display.goStorePage() instead of the
				// detail route.
				if (Constant.StoreId.equals(item.getStore_id())){
					display.goStorePage();
				}else{
					// The store id reaches the routed screen as the supplier_id string extra.
					ARouter.getInstance()
							.build("/app/storedetailactivity")
							.withString("supplier_id", item.getStore_id())
							.navigation();
				}
				break;

			case R.id.right:
				showDialog(item.getStore_id(), position);
				break;
		}
	}

	/**
	 * Created once together with its listener; each call updates the stored store id, the row
	 * position and the texts, then shows the dialog. Cancel is disabled, so the back key and taps
	 * outside the dialog leave it open.
	 */
	private void showDialog(String id, int position) {
		if (mMyDialog == null){
			mMyDialog = new MyDialog3(getContext(), R.style.MyDialog);
			mMyDialog.setOnResultListener(new MyDialog3.OnResultListener() {
				@Override
				public void Ok(String value, int index) {
					unfollowStore(value, index);
					mMyDialog.dismiss();
				}

				@Override
				public void Cancel() {
					mMyDialog.dismiss();
				}
			});
			mMyDialog.setCancelable(false);
		}
		mMyDialog.setValue(id, position);
		mMyDialog.setTextContentShow(true);
		mMyDialog.setTextContent("取消之后将不在关注列表中显示");
		mMyDialog.setTextTitle("确认取消关注？");
		mMyDialog.show();
	}

	/**
	 * Sends the unfollow for supplier_id. A reply with err_code "0" removes the row at position
	 * and updates the empty view.
	 */
	public void unfollowStore(String supplier_id, int position) {
		final RequestParams params = APPRestClient.getRequestParams();
		params.addBodyParameter("supplier_id", supplier_id);
		params.addBodyParameter("status", "2");
		APPRestClient apiBiz = new APPRestClient();
		apiBiz.getHttpClient().send(
				HttpRequest.HttpMethod.POST, ServiceUrlManager.STORE_DETAIL_FOLLOW, params,
				new RequestCallBack<String>() {

					public void onStart() {
						showProgressDialog();
					}

					public void onLoading(long total, long current,
										  boolean isUploading) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						hideProgressDialog();
						String info = responseInfo.result;
						// Only bodies containing the text err_code are parsed as a JSON object;
						// any other body is shown in a toast as it is.
						if (info.contains("err_code")) {
							JsonObject jsobj = new JsonParser().parse(responseInfo.result).getAsJsonObject();
							if (jsobj.has("err_code")) {
								switch (jsobj.get("err_code").getAsString()) {
									case "0":
										if (jsobj.has("err_msg")) {
											ToastTools.showShort(jsobj.get("err_msg").getAsString());
										} else {
											ToastTools.showShort("请求成功~");
										}
										adapter.removeAt(position);
										if (Validators.isNotEmpty(adapter.getData())){
											tv_empty.setVisibility(View.GONE);
										}else{
											tv_empty.setVisibility(View.VISIBLE);
										}
										break;
									case "30001":
										// Stores err_msg in Constant.StoreId and repeats the same
										// unfollow with the same arguments.
										Constant.StoreId = jsobj.get("err_msg").getAsString();
										unfollowStore(supplier_id, position);
										break;
									default:
										if (jsobj.has("err_msg")) {
											ToastTools.showShort(jsobj.get("err_msg").getAsString());
										} else {
											ToastTools.showShort(jsobj.toString());
										}
										break;
								}
							}else {
								if (jsobj.has("err_msg")) {
									ToastTools.showShort(jsobj.get("err_msg").toString());
								} else {
									ToastTools.showShort(jsobj.toString());
								}
							}
						} else {
							ToastTools.showShort(responseInfo.result);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// A transport failure hides the progress dialog and shows the library's
						// message, and the row stays in the list.
						hideProgressDialog();
						ToastTools.showShort(msg);
					}
				});
	}
}
