/*
 * Repeatedly POSTs to a callback URL while a client keeps the service bound. The client binds,
 * gets the service through MyBinder.getService and calls MyMethod, which posts task on the
 * handler. task reschedules itself every 10 seconds and, whenever MyCookieStore.callBackUrl is
 * non-empty, calls loadUrl to send the default parameters from APPRestClient. onDestroy removes
 * the pending task, so the loop stops with the service.
 */
package com.zalravia.customer.utils.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.constants.MyCookieStore;

public class LoadUrlService extends Service {
	private MyBinder myBinder = new MyBinder();

	public class MyBinder extends Binder {
		public LoadUrlService getService() {
			return LoadUrlService.this;
		}
	}
	
	/**
	 * Created during construction, so it runs task on the thread that creates the service.
	 */
	private Handler handler = new Handler();
	private Runnable task = new Runnable() {
		public void run() {
			// 10秒后再次执行
			handler.postDelayed(this, 10*1000 );
			if (MyCookieStore.callBackUrl != null && !MyCookieStore.callBackUrl.equals("")) {
				loadUrl(MyCookieStore.callBackUrl);
			}
		}

	};

	public void MyMethod() {
		// Each call starts another self-rescheduling chain; two calls mean two requests every 10
		// seconds.
		handler.post(task);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return myBinder;
	}

	@Override
	public void onDestroy() {
		// removeCallbacks drops every queued copy of task, which ends all chains.
		handler.removeCallbacks(task);
		super.onDestroy();
	}
	
	// 向回调地址发送请求，每10秒一次。
	public void loadUrl(String url){

		
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, url, APPRestClient.getRequestParams(), new RequestCallBack<String>() {

			@Override
			public void onStart() {
				
				
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				
			}
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				
				
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				responseInfo.result.equals("1");

			}
		});
	}
}
