/*
 * Lists the physical stores for a given store id. initData reads STORE_ID from the intent, wires
 * an adapter to an empty list and POSTs the id to ORDER_DETAILS_XXMD. The reply is checked for an
 * err_code branch, which either opens MainActivity or repeats the request with a store id taken
 * from err_msg. Otherwise the reply is parsed into OrderDetailsXxmdVo, and its store_physical_list
 * is appended to the adapter's list. A progress dialog is shown at request start and hidden on
 * success or failure.
 */
package com.zalravia.customer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.OrderDetailsXxmdAdapter;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.OrderDetailsXxmdSPLVo;
import com.zalravia.customer.entity.OrderDetailsXxmdVo;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsXxmdActivity extends BABaseActivity implements View.OnClickListener {

	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private View webview_title_topView;
	private String shopId;
	private OrderDetailsXxmdVo orderDetailsXxmdVo;
	private List<OrderDetailsXxmdSPLVo> store_physical_list;
	private ListView order_details_listView;
	private OrderDetailsXxmdAdapter orderDetailsXxmdAdapter;
	
	@Override
	protected void initGui() {
		// These private fields are filled here and read in initAction and initData, so initGui
		// must run first.
		webview_title_topView=(View) findViewById(R.id.webview_title_topView);
		webview_title_leftLin=(LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text=(TextView) findViewById(R.id.webview_title_text);
		order_details_listView=(ListView) findViewById(R.id.order_details_listView);
	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		webview_title_text.setText(getResString(R.string.order_details_xxmd));
		
		shopId=this.getIntent().getStringExtra("STORE_ID");
		
		// The adapter keeps this list instance, and initView later appends to it in place.
		store_physical_list=new ArrayList<OrderDetailsXxmdSPLVo>();
		orderDetailsXxmdAdapter=new OrderDetailsXxmdAdapter(activity, store_physical_list);
		order_details_listView.setAdapter(orderDetailsXxmdAdapter);
		
		getOrderXxmdMsg(shopId);
	}

	@Override
	protected int getContentLayout() {
		return R.layout.order_details_xxmd;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.webview_title_leftLin:
			// Only the title's left area is registered with this listener, so the other ids fall
			// to default.
			this.onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * 线下门店
	 * @param shopId
	 */
	public void getOrderXxmdMsg(String shopId) {
		RequestParams params=APPRestClient.getRequestParams();
		params.addBodyParameter("store_id", shopId);
		
		// The request is asynchronous, and every callback below updates the dialog or the list of
		// this activity.
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ORDER_DETAILS_XXMD, params, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				showProgressDialog();
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The reply must be a JSON object that has an err_code member, or parsing or get()
				// fails here.
				JsonObject errDomObject=new JsonParser().parse(responseInfo.result).getAsJsonObject();
				if(errDomObject.get("err_code").getAsString().equals("30001")) {
					// When err_dom is "2", MainActivity opens with err_msg as SHOP_ID, and this
					// screen stays on the back stack.
					if(errDomObject.get("err_dom").getAsString().equals("2")) {
						Intent intent=new Intent(activity, MainActivity.class);
						intent.putExtra("SHOP_ID", errDomObject.get("err_msg").getAsString());
						startActivity(intent);
					} else if(errDomObject.get("err_dom").getAsString().equals("1")) {
						// When err_dom is "1", err_msg is used as a new store id and the whole
						// request is sent again. Any other err_dom value does nothing except hide
						// the dialog.
						getOrderXxmdMsg(errDomObject.get("err_msg").getAsString());
					}
					
				} else {
					ResultManager resultManager=new ResultManager();
					// The label string is handed to ResultManager with the raw reply, and only the
					// first parsed entity is used.
					List<OrderDetailsXxmdVo> orderDetailsXxmdVos=resultManager.resolveEntity(OrderDetailsXxmdVo.class, responseInfo.result, "线下门店");
					if(orderDetailsXxmdVos!=null && orderDetailsXxmdVos.get(0)!=null) {
						orderDetailsXxmdVo=orderDetailsXxmdVos.get(0);
						initView(orderDetailsXxmdVo);
					}
				}
				// This runs after both branches, so the dialog is hidden even when no list was
				// loaded.
				hideProgressDialog();
			}
			
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				hideProgressDialog();
			}
		});
	}

	protected void initView(OrderDetailsXxmdVo orderDetailsXxmdVo) {
		if(orderDetailsXxmdVo!=null) {
			// Appends rather than replaces, so a second successful load would list the stores
			// twice.
			store_physical_list.addAll(orderDetailsXxmdVo.getStore_physical_list());
			orderDetailsXxmdAdapter.notifyDataSetChanged();
		}
	}
	
}
