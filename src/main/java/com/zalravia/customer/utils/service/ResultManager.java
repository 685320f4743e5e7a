/*
 * Converts server JSON strings into lists of entities of type T with Gson, and reacts to server
 * error codes. Both resolve methods follow one flow. A string containing "err_code" is parsed as
 * an envelope whose code selects success, a login redirect, a store-id replacement or a toast.
 * Otherwise a string starting with "[{" is read as an array and anything else as a single object.
 * Failures return null rather than an empty list.
 */
package com.zalravia.customer.utils.service;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.utils.Logs;
import com.zalravia.customer.utils.ToastTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 结果管理类 把json字符串转换成实体bean
 * 
 */
public class ResultManager<T> {
	private static final String TAG = "ResultManager";
	private T entity;
	/**
	 * Counts 30001 responses across both methods of this instance and is never reset, so only the
	 * first three replace the store id.
	 */
	private int retryCount=0;
	public T getEntity() {
		return entity;
	}
	public void setEntity(T entity) {
		this.entity = entity;
	}

	/**
	 * 
	 * 转换类为实体列表
	 * 
	 * @param clazz
	 *            实体对象Class
	 * @param jsonString
	 *            json字符串
	 * @return 转换失败为NULL
	 */
	public List<T> resolveEntity(Class<T> clazz, String jsonString,String isHome) {
		Gson g = new Gson();
		List<T> result = new ArrayList<T>();
		
		// A substring test, so a string with err_code anywhere, even inside a value, takes this
		// path and must parse as a JSON object.
		if(jsonString.contains("err_code")) {
			JsonObject obj=new JsonParser().parse(jsonString).getAsJsonObject();
			if(obj.has("err_code")){
				
				JsonElement jsonElement = obj.get("err_code");
				// Here "0" means success, with the payload under err_msg; for example
				// {"err_code":0,"err_msg":[{..},{..}]} yields two entities, and a single object
				// yields one.
				if(jsonElement.getAsString().equals("0")){
					Logs.e(TAG+" TAB", "返回成功");
					if(obj.has("err_msg")){
						try {
							JsonElement obj_msg = obj.get("err_msg");
							if(obj_msg.isJsonArray()){
								JsonArray jsonArray = new JsonParser().parse(obj_msg.toString()).getAsJsonArray();
								for(int i = 0; i < jsonArray.size(); i ++){
									result.add(g.fromJson(jsonArray.get(i), clazz));
								}
							} else {
								T t=g.fromJson(obj_msg, clazz);
								Logs.e(TAG+" TAB", "返回成功结果："+t);
								result.add(t);
							}
						} catch (JsonSyntaxException e) {
							Logs.e(TAG+" TAB", "返回失败"+e);
							return null;
						}
					}else{
						// A success envelope without err_msg returns null, not an empty list.
						return null;
					}
					
				} else if (jsonElement.getAsString().equals("10000")||jsonElement.getAsString().equals("20000")){
					// 未登录，跳转到登录界面
					Logs.e(TAG, "err_code:"+jsonElement.getAsString()+"---->"+"err_msg:"+obj.get("err_msg").toString());
					// Codes 10000 and 20000 send the user to login and return null.
					MyApplication.goLogin();					
					return null;
				}else if (jsonElement.getAsString().equals("30001")){
					// 30001 carries a new store id in err_msg; storing it in Constant.StoreId
					// makes later getRequestParams calls send it, and the caller still gets null.
					retryCount++;
					if(retryCount>3){
						Log.e(TAG, "30001重试超过3次");
					}else{
						Logs.e(TAG, "err_code:"+jsonElement.getAsString()+"---->"+"err_msg:"+obj.get("err_msg").toString());
						Constant.StoreId=obj.get("err_msg").getAsString();
					}
					return null;
				} else{
					Logs.e(TAG+" TAB", "错误信息为："+obj.get("err_msg"));
					// Any other code shows err_msg as a toast; it must be a primitive for
					// getAsString.
					ToastTools.showShort(obj.get("err_msg").getAsString());
					return null;
				}
			} else {
				Logs.e(TAG+" TAB", "返回失败");
				ToastTools.showShort(obj.toString());
				return null;
			}
		} else if (jsonString.startsWith("[{")) {
			// 判断集合
			JsonArray jsonArray = new JsonParser().parse(jsonString)
					.getAsJsonArray();
			// A bare array gives one entity per element; an empty "[]" does not start with "[{",
			// so it falls to the single-object branch, fails getAsJsonObject and returns null.
			for (int i = 0; i < jsonArray.size(); i++) {
				result.add(g.fromJson(jsonArray.get(i), clazz));// 从标注 jsonArray.get(i) ，转换成clazz
				// 相对应的 类。-- 一般就是实体对象。
			}
		} else {
			// 判断单一实例bean
			try {
				// Any exception here, including for a non-object string, makes the method return
				// null.
				result.add(g.fromJson(
						new JsonParser().parse(jsonString).getAsJsonObject(),
						clazz));
			} catch (Exception e) {
				return null;
			}
		}
		return result;
	}
	public List<T> resolveOtherEntity(Class<T> clazz, String jsonString) {
		Gson g = new Gson();
		List<T> result = new ArrayList<T>();
		if(jsonString.contains("err_code")) {
			JsonObject obj=new JsonParser().parse(jsonString).getAsJsonObject();
			if(obj.has("err_code")){
				JsonElement jsonElement = obj.get("err_code");
				// The flow is the same as resolveEntity, but success is "200" with the payload
				// under data, 2001 also leads to login, and a parse error also shows a toast.
				if(jsonElement.getAsString().equals("200")){
					Logs.e(TAG+" TAB", "返回成功");
					if(obj.has("data")){
						try {
							JsonElement obj_msg = obj.get("data");
							if(obj_msg.isJsonArray()){
								JsonArray jsonArray = new JsonParser().parse(obj_msg.toString()).getAsJsonArray();
								for(int i = 0; i < jsonArray.size(); i ++){
									result.add(g.fromJson(jsonArray.get(i), clazz));
								}
							} else {
								T t=g.fromJson(obj_msg, clazz);
								Logs.e(TAG+" TAB", "返回成功结果："+t);
								result.add(t);
							}
						} catch (JsonSyntaxException e) {
							Logs.e(TAG+" TAB", "返回失败"+e);
							ToastTools.showShort("解析错误");
							return null;
						}
					}else{
						return null;
					}
				}
				else if (jsonElement.getAsString().equals("2001")||jsonElement.getAsString().equals("10000")||jsonElement.getAsString().equals("20000")){
					// 未登录，跳转到登录界面
					Logs.e(TAG, "err_code:"+jsonElement.getAsString()+"---->"+"err_msg:"+obj.get("err_msg").toString());
					MyApplication.goLogin();					
					return null;
				}else if (jsonElement.getAsString().equals("30001")){
					retryCount++;
					if(retryCount>3){
						Log.e(TAG, "30001重试超过3次");
					}else{
						Logs.e(TAG, "err_code:"+jsonElement.getAsString()+"---->"+"err_msg:"+obj.get("err_msg").toString());
						Constant.StoreId=obj.get("err_msg").getAsString();
					}
					return null;
				} else{
					Logs.e(TAG+" TAB", "错误信息为："+obj.get("err_msg"));
					ToastTools.showShort(obj.get("err_msg").getAsString());
					return null;
				}
			} else {
				Logs.e(TAG+" TAB", "返回失败");
				ToastTools.showShort(obj.toString());
				return null;
			}
		} 
		else if (jsonString.startsWith("[{")) {
			// 判断集合
			JsonArray jsonArray = new JsonParser().parse(jsonString).getAsJsonArray();
			for (int i = 0; i < jsonArray.size(); i++) {
				result.add(g.fromJson(jsonArray.get(i), clazz));// 从标注 jsonArray.get(i) ，转换成clazz
				// 相对应的 类。-- 一般就是实体对象。
			}
		} else {
			// 判断单一实例bean
			try {
				JsonObject obj1=new JsonParser().parse(jsonString).getAsJsonObject();
				
				result.add(g.fromJson(obj1,clazz));
			} catch (Exception e) {
				return null;
			}
		}
		return result;
	}
}
