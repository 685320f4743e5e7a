/*
 * Builds the shared HTTP client and the default parameters that server calls send. getHttpClient
 * lazily creates one HttpUtils kept in a static field, and getRequestParams builds a new parameter
 * set with the ticket, store id and fixed request markers each time.
 */
package com.zalravia.customer.utils.service;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.utils.SharedPreferenceUtil;

/**
 * 服务接口工具类
 */
public class APPRestClient {
	private static HttpUtils http;

	/***
	 * 
	 * 创建服务连接
	 * 
	 * @return HttpUtils
	 */
	public HttpUtils getHttpClient() {
		if (http == null) {
			http = new HttpUtils();
		}
		// The expiry is reapplied on every call, so the shared client always carries 20*1000 =
		// 20000.
		http.configCurrentHttpCacheExpiry(20*1000);
		return http;
	}

	public static RequestParams getRequestParams() {
		SharedPreferenceUtil.getInfoFromShared("ticket");
		//需要将ticket既放在url里面也放在body里面
		RequestParams params = new RequestParams();
		params.addBodyParameter("ticket",Constant.ticket);
		params.addQueryStringParameter("ticket", Constant.ticket);
		params.addBodyParameter("store_id",Constant.StoreId);
		params.addBodyParameter("request_type","1");
		params.addBodyParameter("request_from","app");
		return params;
	}
}
