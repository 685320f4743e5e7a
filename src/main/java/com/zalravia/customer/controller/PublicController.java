/*
 * Client-side wrapper for the app's server endpoints. Each method builds xUtils RequestParams,
 * sends them to a ServiceUrlManager URL through a fresh APPRestClient client, and reports back
 * through a per-call listener interface. Replies carry err_code and err_msg: "0" is decoded with
 * manager.resolveEntity, Gson or raw fields and passed to the success method, while "30001" names
 * another store, which becomes the static Constant.StoreId before the same call is sent again.
 * Codes "10000" and "20000" mostly open RegisterActivity or LoginActivity depending on
 * Constant.newLogin, and other codes or transport errors go to the failure method. Two methods
 * instead send GET requests to the Baidu map service and check its "status" field.
 */
package com.zalravia.customer.controller;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.zalravia.customer.activity.LoginActivity;
import com.zalravia.customer.activity.RegisterActivity;
import com.zalravia.customer.activity.zcvedio.bean.PhysicalListBean;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.bean.CityBean;
import com.zalravia.customer.bean.CollectBean;
import com.zalravia.customer.bean.MySubscribeListBean;
import com.zalravia.customer.bean.SubstoresBean;
import com.zalravia.customer.bean.VedioSocietyBean;
import com.zalravia.customer.bean.ZcMyLikeListBean;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece.ICity;
import com.zalravia.customer.controller.IServiece.ICollcet;
import com.zalravia.customer.controller.IServiece.IDeliverFee;
import com.zalravia.customer.controller.IServiece.IGetAddrsByWord;
import com.zalravia.customer.controller.IServiece.IGetAnchorInfo;
import com.zalravia.customer.controller.IServiece.IGetMyList;
import com.zalravia.customer.controller.IServiece.IGetPoiAddrs;
import com.zalravia.customer.controller.IServiece.IJson;
import com.zalravia.customer.controller.IServiece.ILiveList;
import com.zalravia.customer.controller.IServiece.ILogin;
import com.zalravia.customer.controller.IServiece.ILoginConfig;
import com.zalravia.customer.controller.IServiece.IMainMsg;
import com.zalravia.customer.controller.IServiece.IMainTab;
import com.zalravia.customer.controller.IServiece.IMySubscribeList;
import com.zalravia.customer.controller.IServiece.INewGuide;
import com.zalravia.customer.controller.IServiece.IPhysical;
import com.zalravia.customer.controller.IServiece.IProList;
import com.zalravia.customer.controller.IServiece.IShowCartBtn;
import com.zalravia.customer.controller.IServiece.IShowShoppingView;
import com.zalravia.customer.controller.IServiece.ISocietyPush;
import com.zalravia.customer.controller.IServiece.IString;
import com.zalravia.customer.controller.IServiece.ISubstores;
import com.zalravia.customer.controller.IServiece.IVideoSociety;
import com.zalravia.customer.controller.IServiece.IZcLikeList;
import com.zalravia.customer.entity.BaiduAddress;
import com.zalravia.customer.entity.BaiduPoi;
import com.zalravia.customer.entity.BuyProductVo;
import com.zalravia.customer.entity.DeliverFee;
import com.zalravia.customer.entity.LiveList;
import com.zalravia.customer.entity.LoginBean;
import com.zalravia.customer.entity.LoginConfig;
import com.zalravia.customer.entity.NewGuide;
import com.zalravia.customer.entity.OpenGroupBuyingCustomFieldListVo;
import com.zalravia.customer.entity.ProList;
import com.zalravia.customer.entity.home.HomeNav;
import com.zalravia.customer.entity.zc.AnchorInfo;
import com.zalravia.customer.entity.zc.ZcMyListBean;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.StringTools;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Util;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublicController extends BaseController {
	/**
	 * Log tag taken from the runtime class, so a subclass logs under its own name. Several methods
	 * log under literal tags instead.
	 */
	protected String TAG = this.getClass().getName();
	/**
	 * Retry counter for 30001 replies in getWebPage and getMainMsg. It is incremented there, zeroed
	 * here and zeroed again when a request gives up.
	 */
	private int retryTime = 0;

	/**
	 * tetryTime is not touched here; it starts at zero from its own field initializer.
	 */
	public PublicController() {
		retryTime = 0;
	}

	/**
	 * 预约直播
	 */
	public void bookLive(final String live_id, final IString iString) {
	// The body carries the live id, cfrom "1" and the static Constant.openid. There is no store_id
	// field, so a 30001 resend posts exactly the same fields again.
	RequestParams params = APPRestClient.getRequestParams();
	params.addBodyParameter("live_id", live_id);
	params.addBodyParameter("cfrom", "1");
	params.addBodyParameter("openid", Constant.openid);
	// A new APPRestClient and HTTP client are built for every call, and the reply is handled in
	// the callback. bookLive therefore returns before iString hears anything.
	new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.book_live, params, new RequestCallBack<String>() {
		@Override
		public void onStart() {
		}

		@Override
		public void onSuccess(ResponseInfo<String> resp) {
			// The reply is parsed without first checking for the "err_code" substring. A body that
			// is not a JSON object makes getAsJsonObject throw inside this callback, and iString
			// is never called.
			JsonObject json = new JsonParser().parse(resp.result).getAsJsonObject();
			if (json.has("err_code")) {
				String err_code = json.get("err_code").getAsString();
				switch (err_code) {
				// On "0" the server's err_msg text is preferred as the success message. The fixed
				// text is used only when err_msg is absent.
				case "0":
					if (json.has("err_msg")) {
						String msg = json.get("err_msg").getAsString();
						iString.success(msg);
					} else {
						String msg = "预约成功";
						iString.success(msg);
					}
					break;
				// 30001 means err_msg names another store. That value overwrites the static
				// Constant.StoreId, which every later request in the app also reads, and the same
				// booking is sent again with unchanged arguments. No count is kept here, so each
				// further 30001 reply sends once more.
				case "30001":
					String otherStoreId = json.get("err_msg").getAsString();
					Constant.StoreId = otherStoreId;
					bookLive(live_id, iString);
					break;
				// 10000 and 20000 send the user to a sign-in screen, RegisterActivity when
				// Constant.newLogin is true and LoginActivity otherwise. iString gets no callback
				// on this path.
				case "10000":
				case "20000":
					Intent intents;
					if (Constant.newLogin) {
						intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
					} else {
						intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
					}
					// NEW_TASK is required because the activity is started from the application
					// context rather than from an activity. CLEAR_TASK empties the existing task,
					// so the screen that made this call is gone once sign-in opens.
					intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					MyApplication.getInstance().startActivity(intents);
					break;
				// Other codes fail with err_msg read by getAsString. A reply with such a code and
				// no err_msg makes json.get return null, and the getAsString call then throws.
				default:
					String msg = json.get("err_msg").getAsString();
					iString.faied(msg);
					break;
				}
			} else {
				// When err_code is missing altogether, a fixed failure text is used, replaced by
				// err_msg when that field is present.
				String msg = "预约失败";
				if (json.has("err_msg"))
					msg = json.get("err_msg").getAsString();
				iString.faied(msg);
			}
		}

		@Override
		public void onFailure(HttpException error, String errMsg) {
			// A transport or HTTP error passes the library's message straight to the listener.
			iString.faied(errMsg);
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading) {
		}
	  });
	}

	/**
	 * 获取直播组件列表
	 */
	public void getLiveList2(final int page, final String channel, final String pageId,final String tagid,final String sort_type,final String isShowColse, final ILiveList iLiveList) {
		// Posts store, channel, page id, tag, sort type, the show-closed flag and the page number.
		// The page goes as text, so page 2 is posted as "2".
		RequestParams params = APPRestClient.getRequestParams();
		params.addBodyParameter("store_id", Constant.StoreId);
		params.addBodyParameter("channel", channel);
		params.addBodyParameter("page_id",pageId);
		params.addBodyParameter("tagid",tagid);
		params.addBodyParameter("sort_type",sort_type);
		params.addBodyParameter("is_show_colse",isShowColse);
		params.addBodyParameter("page", page + "");
		// This log line formats the values as a query string for reading only. The request itself
		// sends them as POST body fields.
		Log.e("获取直播组件列表: ",ServiceUrlManager.get_live_list2 + "&store_id=" + Constant.StoreId+ "&channel="+ channel  +"&page_id="+ pageId +"&tagid="+tagid+"&sort_type="+sort_type+"&is_show_colse="+isShowColse+"&page="+ page);
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.get_live_list2, params,
			new RequestCallBack<String>() {
			@Override
			public void onStart() {

			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				Log.e("直播组件", "获取直播列表:" + result);
				// Only a body containing the substring "err_code" is parsed. Any other body
				// reaches neither iLiveList method, so the caller never gets an answer for it.
				if (result.contains("err_code")) {
					JsonObject object = new JsonParser().parse(result)
							.getAsJsonObject();
					String err_code = object.get("err_code").getAsString();

					switch (err_code) {
						case "0":

							// manager comes from BaseController, and only the first element of the
							// list it returns is handed on. An empty list makes get(0) throw
							// IndexOutOfBoundsException.
							List<LiveList> list = manager.resolveEntity(LiveList.class,responseInfo.result, "");
							iLiveList.onSuccess(list.get(0));
							break;
						// The resend passes every argument unchanged. store_id is read from
						// Constant.StoreId while the new request is built, so it carries the store
						// named in err_msg.
						case "30001":
							String otherStoreId = object.get("err_msg").getAsString();
							Constant.StoreId = otherStoreId;

							getLiveList2(page,channel,pageId,tagid,sort_type,isShowColse,iLiveList);
							break;
						// toString() gives the JSON text of err_msg, so a string message reaches
						// the listener with its quote marks: abc arrives as "abc". A missing
						// err_msg makes get return null and throw.
						default:
							iLiveList.onFailure(object.get("err_msg").toString());
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// HTTP or network errors forward the library's message.
				iLiveList.onFailure(msg);
			}
		});
	}

	/**
	 * 获取直播组件列表
	 */
	public void getLiveList(final int page,final String tagid,final String sort_type,final ILiveList iLiveList) {
		// Same flow as getLiveList2, but against get_live_list and without the channel, page_id or
		// is_show_colse fields.
		RequestParams params = APPRestClient.getRequestParams();
		params.addBodyParameter("store_id", Constant.StoreId);
		params.addBodyParameter("page", page + "");
		params.addBodyParameter("tagid", tagid);
		params.addBodyParameter("sort_type", sort_type);
		Log.e("获取直播组件列表: ",ServiceUrlManager.get_live_list + "&store_id=" + Constant.StoreId + "&tagid="+tagid+"&sort_type="+sort_type+"&page="+page);
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.get_live_list, params,
			new RequestCallBack<String>() {
			@Override
			public void onStart() {

			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				Log.e("直播组件", "获取直播列表:" + result);
				// As in getLiveList2, a body without "err_code" calls neither listener method.
				if (result.contains("err_code")) {
					JsonObject object = new JsonParser().parse(result)
							.getAsJsonObject();
					String err_code = object.get("err_code").getAsString();

					switch (err_code) {
						case "0":

							// Only the first element of the resolved LiveList list is passed on,
							// and an empty list throws at get(0).
							List<LiveList> list = manager.resolveEntity(LiveList.class,responseInfo.result, "");
							iLiveList.onSuccess(list.get(0));
							break;
						case "30001":
							String otherStoreId = object.get("err_msg").getAsString();
							Constant.StoreId = otherStoreId;

							// Resend after the store switch. The rebuilt request reads the
							// replaced Constant.StoreId.
							getLiveList(page,tagid,sort_type,iLiveList);
							break;
						default:
							iLiveList.onFailure(object.get("err_msg").toString());
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				iLiveList.onFailure(msg);
			}
		});
	}

	/**
	 * Description：获取在线用户运费 <br>
	 */
	public void getOederPostage(final String orderNo, final String address_id,
		final String province_id, final IString iString) {
		// pay_type and both send_other fields are always posted as empty strings. Only order
		// number, address id and province vary between calls.
		RequestParams params = APPRestClient.getRequestParams();
		params.addBodyParameter("order_no", orderNo);
		params.addBodyParameter("address_id", address_id);
		params.addBodyParameter("province_id", province_id);
		params.addBodyParameter("pay_type", "");
		params.addBodyParameter("send_other_type", "");
		params.addBodyParameter("send_other_number", "");
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.ORDER_POSTAGE, params, new RequestCallBack<String>() {

			@Override
			public void onStart() {

			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// There are two gates. The substring test decides whether to parse at all, and
				// json.has then confirms that err_code is a real top-level key, since the
				// substring could sit inside some other value.
				if (responseInfo.result.contains("err_code")) {
					JsonObject json = new JsonParser()
						.parse(responseInfo.result).getAsJsonObject();
					if (json.has("err_code")) {
						String err_code = json.get("err_code").getAsString();
						switch (err_code) {
							case "0":

								// On "0" the postage is the JSON text of err_msg: a number 12.5
								// arrives as "12.5", while a string keeps its quote marks. Without
								// err_msg the postage is reported as "0".
								if (json.has("err_msg")) {
									String Postage = json.get("err_msg").toString();
									iString.success(Postage);
								} else {
									String msg = "0";
									iString.success(msg);
								}
								break;
							// Resend with the same order, address and province, now under the
							// store taken from err_msg.
							case "30001":
								String otherStoreId = json.get("err_msg").getAsString();
								Constant.StoreId = otherStoreId;
								getOederPostage(orderNo, address_id,
									province_id, iString);
								break;
							case "10000":
							case "20000":
								Intent intents;
								if (Constant.newLogin) {
									intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
								} else {
									intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
								}
								intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								MyApplication.getInstance().startActivity(intents);
								break;
							// Other codes fail with the JSON text of err_msg, or with the whole
							// reply as text when err_msg is missing, so this branch never throws
							// on a missing field.
							default:
								if (json.has("err_msg"))
									iString.faied(json.get("err_msg")
										.toString());
								else
									iString.faied(json.toString());
								break;
						}
					} else {
						// The substring matched but err_code is not a top-level key, so the same
						// fallback applies.
						if (json.has("err_msg"))
							iString.faied(json.get("err_msg").toString());
						else
							iString.faied(json.toString());
					}
				} else {
					// A body with no "err_code" anywhere is passed raw to faied.
					iString.faied(responseInfo.result);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				iString.faied(msg);
			}
		});
	}

	/**
	 * Description： 获取同城配送费<br>
	 */
	public void getDeliverFee(final String physical_id, final String lng,
		final String lat, final String rname, final String rtel,

		final String order_no, final String payprice,
		final String pro_price, final String address_id,

		final String address, final IDeliverFee iDeliverFee) {
		// Eleven body fields: store, physical store id, coordinates, recipient name and phone,
		// order number, payable and product prices, address id and address text.
		RequestParams params = APPRestClient.getRequestParams();
		params.addBodyParameter("store_id", Constant.StoreId);
		params.addBodyParameter("physical_id", physical_id);
		params.addBodyParameter("lng", lng);
		params.addBodyParameter("lat", lat);
		params.addBodyParameter("rname", rname);
		
		params.addBodyParameter("rtel", rtel);
		params.addBodyParameter("order_no", order_no);
		params.addBodyParameter("payprice", payprice);
		params.addBodyParameter("pro_price", pro_price);
		params.addBodyParameter("address_id", address_id);
		
		params.addBodyParameter("address", address);
		
		// The map repeats the same eleven values only so they can be logged as one line. It is not
		// sent.
		Map<String,String> map = new HashMap<>();
		map.put("store_id", Constant.StoreId);
		map.put("physical_id", physical_id);
		map.put("lng", lng);
		map.put("lat", lat);
		map.put("rname", rname);
		map.put("rtel", rtel);
		map.put("order_no", order_no);
		map.put("payprice", payprice);
		map.put("pro_price", pro_price);
		map.put("address_id", address_id);
		map.put("address", address);
		Log.e(TAG, "获取同城配送运费getDeliverFee: " + map.toString());
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.get_deliveryfee, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				iDeliverFee.onFailure(msg);
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The raw reply is logged before any parsing, so even unparseable bodies are
				// visible in the log.
				Util.LogShitou("获取同城配送运费", responseInfo.result);
				if (responseInfo.result.contains("err_code")) {
					JsonObject object = new JsonParser().parse(responseInfo.result)
						.getAsJsonObject();
					String err_code = object.get("err_code").getAsString();
					switch (err_code) {
						case "0":

							// The first DeliverFee in the resolved list goes to onSuccess. An
							// empty list throws at get(0).
							List<DeliverFee> list = manager.resolveEntity(
								DeliverFee.class, responseInfo.result, "");
							iDeliverFee.onSuccess(list.get(0));
							break;
						// Resend with all ten values plus the listener. Only store_id changes,
						// because the new request reads the replaced Constant.StoreId.
						case "30001":
							String otherStoreId = object.get("err_msg")
								.getAsString();
							Constant.StoreId = otherStoreId;

							getDeliverFee(physical_id, lng, lat,
								rname, rtel,

								order_no, payprice, pro_price,
								address_id, address, iDeliverFee);
							break;
						case "10000":
						case "20000":
							Intent intents;
							if (Constant.newLogin) {
								intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
							} else {
								intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
							}
							intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							MyApplication.getInstance().startActivity(intents);
							break;

						default:
							// err_msg is passed as JSON text, so string messages keep their quote
							// marks. A missing err_msg makes get return null and throw.
							iDeliverFee.onFailure(object.get("err_msg").toString());
							break;
					}
				} else {
					// A body without "err_code" is passed raw to onFailure.
					iDeliverFee.onFailure(responseInfo.result);
				}

			}
		});

	}

	/**
	 * Description：获取登录配置 <br>
	 */
	public void getLoginConfig(final ILoginConfig iLoginConfig) {
		// Unlike most methods here, the parameters start from new RequestParams() rather than
		// APPRestClient.getRequestParams(), and only store_id is added.
		RequestParams params = new RequestParams();
		params.addBodyParameter("store_id", Constant.StoreId);
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.get_login_config, params, new RequestCallBack<String>() {

			@Override
			public void onStart() {

			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.e("get_login_config>>>", responseInfo.result);
				if (responseInfo.result.contains("err_code")) {
					JsonObject object = new JsonParser().parse(responseInfo.result)
						.getAsJsonObject();
					String err_code = object.get("err_code").getAsString();
					switch (err_code) {
						case "0":

							List<LoginConfig> list = manager.resolveEntity(
								LoginConfig.class, responseInfo.result, "");
							// The first LoginConfig of the resolved list is the result. An empty
							// list throws.
							iLoginConfig.onSuccess(list.get(0));
							break;
						// Resend with the new store id, which is the only field in the body.
						case "30001":
							String otherStoreId = object.get("err_msg")
								.getAsString();
							Constant.StoreId = otherStoreId;

							getLoginConfig(iLoginConfig);
							break;
						// A 10000 or 20000 reply opens a sign-in screen even though only login
						// settings were being fetched. iLoginConfig gets no callback on that path.
						case "10000":
						case "20000":
							Intent intents;
							if (Constant.newLogin) {
								intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
							} else {
								intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
							}
							intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							MyApplication.getInstance().startActivity(intents);
							break;

						default:
							iLoginConfig.onFailure(object.get("err_msg").toString());
							break;
					}
				} else {
					iLoginConfig.onFailure(responseInfo.result);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				iLoginConfig.onFailure(msg);
			}

		});
	}

	/**
	 * Description：登录 <br>
	 */

	public void newlogin(final String registrationID, final String phone, final String code, final ILogin iLogin) {
		// Posts phone and SMS code with platform "android", apptype "1" and the given registration
		// id as dev_id. The parameters start from an empty RequestParams.
		RequestParams params = new RequestParams();
		params.addBodyParameter("store_id", Constant.StoreId);
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("code", code);
		params.addBodyParameter("platform", "android");
		params.addBodyParameter("apptype", "1");
		params.addBodyParameter("dev_id", registrationID);
		// The log line shows the URL, store and phone, but not the code.
		Log.e("new_login>>>: ", ServiceUrlManager.newlogin + "&store_id=" + Constant.StoreId + "&phone=" + phone);
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.newlogin, params, new RequestCallBack<String>() {

			@Override
			public void onStart() {

			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.e("new_login>>>", responseInfo.result);
				if (responseInfo.result.contains("err_code")) {
					JsonObject json = new JsonParser().parse(responseInfo.result)
						.getAsJsonObject();

					String err_code = json.get("err_code").getAsString();
					switch (err_code) {
						// 1009 is handled exactly like 0. Both are parsed as a LoginBean and
						// reported as success, so the listener cannot tell them apart by the code.
						case "0":
						case "1009":

							List<LoginBean> list = manager.resolveEntity(LoginBean.class, responseInfo.result, "");
							iLogin.onSuccess(list.get(0));
							break;

						// Resend with the same registration id, phone and code under the new
						// store.
						case "30001":
							String otherStoreId = json.get("err_msg").getAsString();
							Constant.StoreId = otherStoreId;
							newlogin(registrationID, phone, code, iLogin); 
							break;
						case "10000":
						case "20000":
							Intent intents;
							if (Constant.newLogin) {
								intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
							} else {
								intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
							}
							intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							MyApplication.getInstance().startActivity(intents);
							break;
						// The default reads err_msg with getAsString, so the listener gets the
						// plain message without quote marks, unlike the toString() defaults used
						// by most other methods here.
						default:

							iLogin.onFailure(json.get("err_msg").getAsString());
							break;

					}
				} else {
					iLogin.onFailure(responseInfo.result);
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				iLogin.onFailure(msg);
			}
		});
	}

	/**
	 * Description：是否需要邀请码验证 <br>
	 */
	public void checkInvite(final IString iString) {
		// Posts only store_id, to the check_fan endpoint.
		RequestParams params = APPRestClient.getRequestParams();
		params.addBodyParameter("store_id", Constant.StoreId);

		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.check_fan, params, new RequestCallBack<String>() {

			@Override
			public void onStart() {

			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JsonObject json;
				String err_code;
				String result = responseInfo.result;
				Log.e(TAG, "判断是否需要邀请码>>>:" + result);
				// There is no switch on the code. Whatever err_code the server sends, including
				// 30001 or 10000, is handed to success as text, and the caller decides what it
				// means. A reply {"err_code":1} yields success("1"). A reply without err_code
				// makes get return null and throw.
				json = new JsonParser().parse(result).getAsJsonObject();
				err_code = json.get("err_code").getAsString();

				iString.success(err_code);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				iString.faied(msg);
			}
		});

	}

	/**
	 * Description：获取验证码 <br>
	 */
	public void getSmsCode(final String phone, final IString iString) {
		// No store_id is sent, and type is always "new_login". The parameters start from an empty
		// RequestParams.
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("type", "new_login");
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.get_sms_code, params, new RequestCallBack<String>() {

			@Override
			public void onStart() {

			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Util.LogShitou("获取验证码", responseInfo.result);
				if (responseInfo.result.contains("err_code")) {
					JsonObject json;
					json = new JsonParser().parse(responseInfo.result)
						.getAsJsonObject();
					String err_code = json.get("err_code").getAsString();

					switch (err_code) {
						case "0":

							// On "0" err_msg is read as plain text and passed to success.
							String orderNO = json.get("err_msg").getAsString();
							iString.success(orderNO);
							break;
						// Because there is no store_id in this body, the resend posts the same
						// phone and type. Only the global Constant.StoreId has changed.
						case "30001":
							String otherStoreId = json.get("err_msg")
								.getAsString();
							Constant.StoreId = otherStoreId;

							getSmsCode(phone, iString); 
							break;
						case "10000":
						case "20000":
							Intent intents;
							if (Constant.newLogin) {
								intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
							} else {
								intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
							}
							intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							MyApplication.getInstance().startActivity(intents);
							break;

						default:
							iString.faied(json.get("err_msg").toString());
							break;
					}
				} else {
					iString.faied(responseInfo.result);
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				iString.faied(msg);
			}
		});
	}

	/**
	 * Description：绑定用户微信信息 <br>
	 */
	public void bindWxInfo(final String openId, final String union_id,
		final String nickname, final String avatar,
		final String sex, final String province,
		final String city, final IString iString) {
		// Posts store_id and the seven profile fields as given. Nothing is checked or defaulted
		// here.
		RequestParams params = APPRestClient.getRequestParams();
		params.addBodyParameter("store_id", Constant.StoreId);
		params.addBodyParameter("openid", openId);
		params.addBodyParameter("union_id",union_id);
		params.addBodyParameter("nickname", nickname);
		params.addBodyParameter("avatar", avatar);
		params.addBodyParameter("sex", sex);
		params.addBodyParameter("province", province);
		params.addBodyParameter("city", city);
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.bind_wx_info, params, new RequestCallBack<String>() {

			@Override
			public void onStart() {

			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JsonObject json;
				Log.e(TAG, "bind_auth_info>>>" + responseInfo.result);
				if (responseInfo.result.contains("err_code")) {
					json = new JsonParser().parse(responseInfo.result)
						.getAsJsonObject();
					String err_code = json.get("err_code").getAsString();
					switch (err_code) {
						case "0":

							// On "0" the plain text of err_msg is the success value.
							String orderNO = json.get("err_msg").getAsString();
							iString.success(orderNO);
							break;
						// Resend with all seven profile values under the new store.
						case "30001":
							String otherStoreId = json.get("err_msg")
								.getAsString();
							Constant.StoreId = otherStoreId;

							bindWxInfo(openId, union_id, nickname, avatar, sex, province, city, iString);
							break;
						case "10000":
						case "20000":
							Intent intents;
							if (Constant.newLogin) {
								intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
							} else {
								intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
							}
							intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							MyApplication.getInstance().startActivity(intents);
							break;

						default:
							// Other codes report err_msg as JSON text, with quote marks around
							// strings.
							iString.faied(json.get("err_msg").toString());
							break;
					}
				} else {
					iString.faied(responseInfo.result);
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				iString.faied(msg);
			}
		});

	}


	/**
	 * Description：获取自定义页面 <br>
	 */
	public void getWebPage(final String page_id, final IMainMsg iMainMsg) {
		// Posts store_id and page_id.
		RequestParams params = APPRestClient.getRequestParams();
		params.addBodyParameter("store_id", Constant.StoreId);
		params.addBodyParameter("page_id", page_id);
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.web_page, params, new RequestCallBack<String>() {

			@Override
			public void onStart() {
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.e(TAG, responseInfo.result);
				// The reply is parsed without the "err_code" substring gate. A reply lacking
				// err_code makes get return null and throw here.
				JsonObject json = new JsonParser().parse(responseInfo.result)
						.getAsJsonObject();
				String err_code = json.get("err_code").getAsString();
				switch (err_code) {
				case "0":

					// err_msg is turned back into text and parsed into its own JsonObject for the
					// listener. If err_msg is not a JSON object, getAsJsonObject throws. A "0"
					// reply without err_msg is reported as a failure carrying the whole reply.
					if (json.has("err_msg")) {
						JsonObject object = new JsonParser().parse(
								json.get("err_msg").toString())
								.getAsJsonObject();
						iMainMsg.onSuccess(object);
					} else {
						iMainMsg.onFailure(json.toString());
					}
					break;
				case "30001":
					String otherStoreId = json.get("err_msg")
							.getAsString();
					// The store id is replaced even on the attempt that gives up, so later
					// requests still go to the new store.
					Constant.StoreId = otherStoreId;
					// retryTime is shared with getMainMsg. With "> 3", the first three 30001
					// replies re-send and the fourth fails with "错误err_code:30001" and zeroes the
					// count, so a later request gets its own retries.
					retryTime++;
					if (retryTime > 3) {
						retryTime = 0;
						iMainMsg.onFailure("错误err_code:30001");
					} else
						getWebPage(page_id, iMainMsg);
					break;
				case "10000":
				case "20000":
					Intent intents;
					// Sign-in redirect as in bookLive. iMainMsg gets no callback.
					if (Constant.newLogin) {
						intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
					} else {
						intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
					}
					intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					MyApplication.getInstance().startActivity(intents);
					break;
				default:
					// err_msg goes to onFailure as JSON text.
					iMainMsg.onFailure(json.get("err_msg").toString());
					break;
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				iMainMsg.onFailure(msg);
			}
		});

	}

	/**
	 * Description：商品搜索 <br>
	 */
	public void getSearchProList(final int page, final String key,
								 final String group_id, final IProList iProList) {
		// A keyword search posts store, group, page and keyword to the classify_detail endpoint.
		RequestParams params = APPRestClient.getRequestParams();
		params.addBodyParameter("store_id", Constant.StoreId);
		params.addBodyParameter("group_id", group_id);
		params.addBodyParameter("page", page + "");
		params.addBodyParameter("keyword", key);
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.classify_detail, params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.e("商品搜索", responseInfo.result);

				// The reply is parsed without a substring gate, so a reply lacking err_code makes
				// get return null and throw.
				JsonObject json = new JsonParser().parse(responseInfo.result)
					.getAsJsonObject();
				String err_code = json.get("err_code").getAsString();
				switch (err_code) {
					case "0":

						// The first resolved ProList is the page of results. An empty list throws
						// at get(0).
						List<ProList> list = manager.resolveEntity(
							ProList.class, responseInfo.result, "");
						iProList.onSuccess(list.get(0));
						break;
					// Resend with the same page, keyword and group under the new store.
					case "30001":
						String otherStoreId = json.get("err_msg").getAsString();
						Constant.StoreId = otherStoreId;
						getSearchProList(page,key,group_id,iProList);
						break;
					case "10000":
					case "20000":
						Intent intents;
						if (Constant.newLogin) {
							intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
						} else {
							intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
						}
						intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						MyApplication.getInstance().startActivity(intents);
						break;
					default:
						iProList.onFailure(json.get("err_msg").toString());
						break;
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				iProList.onFailure(msg);
			}
		});

	}


	/**
	 *  获取商品分组下的商品
	 * @param page
	 * @param group_id
	 * @param group_type
	 * @param iProList
     */
	public void getGoodsByGroup(final int page,
								final String group_id, final String group_type, final IProList iProList) {
		Log.e(TAG, "getGoodsByGroup: " +page );
		// Posts store, page, group id and group type to get_goods_by_group. Replies are handled
		// exactly as in getSearchProList.
		RequestParams params = APPRestClient.getRequestParams();
		params.addBodyParameter("store_id", Constant.StoreId);
		params.addBodyParameter("page", page+"");
		params.addBodyParameter("group_id", group_id);
		params.addBodyParameter("group_type", group_type);
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.get_goods_by_group, params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				Log.e(TAG, "获取商品分组下的商品:" + result);
				// The reply is parsed without checking for "err_code" first.
				JsonObject json = new JsonParser().parse(result).getAsJsonObject();
				String err_code = json.get("err_code").getAsString();
				switch (err_code) {
					case "0":

						List<ProList> list = manager.resolveEntity(
								ProList.class, responseInfo.result, "");
						iProList.onSuccess(list.get(0));
						break;
					case "30001":
						String otherStoreId = json.get("err_msg").getAsString();
						Constant.StoreId = otherStoreId;
						// Resend with the same page, group and type once Constant.StoreId holds
						// the new value.
						getGoodsByGroup(page,group_id,group_type,iProList);
						break;
					case "10000":
					case "20000":
						Intent intents;
						if (Constant.newLogin) {
							intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
						} else {
							intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
						}
						intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						MyApplication.getInstance().startActivity(intents);
						break;
					default:
						iProList.onFailure(json.get("err_msg").toString());
						break;
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				iProList.onFailure(msg);
			}
		});
	}

	/**
	 * Description：通过经纬度获取周边地址 <br>
	 */
	public void getBaiduAddress(String lng, String lat,
								final IGetPoiAddrs iGetPoi) {
		// Builds a GET URL for reverse geocoding with location written latitude first: for lat
		// 31.2 and lng 121.4 the part reads location=31.2,121.4. pois=10 is fixed, and Constant.ak
		// and Constant.mcode are appended.
		String url = "http://api.map.baidu.com/reverse_geocoding/v3/?ak=" +
				Constant.ak + "&location=" + lat + ","
			+ lng + "&output=json&pois=10&mcode=" + Constant.mcode;

		Log.e(TAG, "调用百度地图Geocoding:url--- " + url);
		// The parameters are empty because everything travels in the URL.
		RequestParams params = new RequestParams();
		new APPRestClient().getHttpClient().send(HttpMethod.GET, url, params,
			new RequestCallBack<String>() {

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					String result = responseInfo.result;
					// Only a body containing "status" is handled. Any other body reaches neither
					// iGetPoi method.
					if (result.contains("status")) {
						JsonObject jsonObject = new JsonParser().parse(result)
							.getAsJsonObject();
						JsonElement status = jsonObject.get("status");
						// Only the text "0" is accepted. Gson maps the whole reply onto BaiduPoi,
						// and only its result part goes to onSuccess. Any other status is passed
						// to onFailure as text, for example "2".
						if (status.getAsString().equals("0")) {
							Gson gs = new Gson();
							BaiduPoi baiduPoi = gs.fromJson(jsonObject,
								BaiduPoi.class);
							iGetPoi.onSuccess(baiduPoi.getResult());
						} else {
							iGetPoi.onFailure(status.getAsString());
						}
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					iGetPoi.onFailure(msg);
				}
			});
	}

	/**
	 * Description：根据关键字搜索 <br>
	 */
	public void getAddressByWord(String query, String region,
								 final IGetAddrsByWord iGetAddrs) {
		RequestParams params = new RequestParams();
		// The search URL starts from MyApplication's map API base. query and region are
		// concatenated as given, with a page size of 20.
		String url = MyApplication.getInstance().getBaiduApiAddress() + "/place/v2/search?query=" + query
			+ "&region=" + region + "&output=json&page_size=20&ak=YOUR_BAIDU_AK&mcode="
			+ Constant.mcode;
		Log.e(TAG, "***请求的地址:*** " + url);
		new APPRestClient().getHttpClient().send(HttpMethod.GET, url, params,
			new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {

					String result = responseInfo.result;
					// The body is parsed before any check. A reply without "status" reaches
					// neither iGetAddrs method.
					JsonObject jsonObject = new JsonParser().parse(result)
						.getAsJsonObject();
					if (jsonObject.has("status")) {
						int status = jsonObject.get("status").getAsInt();
						// status is compared as an int here, not as a string as in
						// getBaiduAddress. Zero with a non-empty results list is success. Zero
						// with a null or empty list fails with a fixed hint, and a non-zero status
						// fails with the reply's "message" field.
						if (status == 0) {

							BaiduAddress baiduAddress = new Gson().fromJson(
								result, BaiduAddress.class);
							if (baiduAddress.getResults() != null
								&& baiduAddress.getResults().size() > 0)
								iGetAddrs.onSuccess(baiduAddress.getResults());
							else {
								iGetAddrs.onFailure("什么都没搜到呢~换个词试试吧");
							}
						} else {
							iGetAddrs.onFailure(jsonObject.get("message")
								.getAsString());
						}
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					// HTTP or network errors are logged and forwarded unchanged.
					Log.e(TAG, "onFailure: ---" + msg);
					iGetAddrs.onFailure(msg);
				}
			});

	}


	/**
	 * Description：获取首页装修 <br>
	 */
	public void getMainMsg(final IMainMsg mainMsg) {
		// The store id goes in a field named id, not store_id as everywhere else in this class.
		RequestParams params = APPRestClient.getRequestParams();
		params.addBodyParameter("id", Constant.StoreId);
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.SHOP_MAIN, params,
			new RequestCallBack<String>() {

				@Override
				public void onStart() {

				}

				@Override
				public void onLoading(long total, long current,
									  boolean isUploading) {

				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					Log.e(TAG, "获取首页装修: " + responseInfo.result);
					// Two gates as in getOederPostage: the substring test, then json.has.
					if (responseInfo.result.contains("err_code")) {
						JsonObject json = new JsonParser()
							.parse(responseInfo.result).getAsJsonObject();
						// If err_code is not a top-level key, the whole reply is shown as a short
						// toast and mainMsg gets no callback.
						if (json.has("err_code")) {
							String err_code = json.get("err_code")
								.getAsString();
							if (err_code.equals("0")) {
								// A "0" reply without err_msg calls neither mainMsg method.
								if (json.has("err_msg")) {
									// Parse errors in this block go to onFailure with the
									// exception's message instead of escaping the callback.
									// onSuccess sits inside the same try, so an exception thrown
									// by the listener itself also ends in onFailure.
									try {
										JsonObject mainJson = new JsonParser()
											.parse(json.get("err_msg").toString())
											.getAsJsonObject();


										// 是否会员
										if (mainJson.has("is_member")) {
											// The static flags are set before onSuccess, so the
											// listener already sees the new is_member and is_gift
											// values. An absent field leaves its flag at the
											// earlier value, and a non-numeric value throws into
											// the catch.
											Constant.is_member = mainJson
												.get("is_member").getAsInt();
										}
										// 是否有赠品
										if (mainJson.has("is_gift")) {
											Constant.is_gift = mainJson
												.get("is_gift").getAsInt();
										}

										mainMsg.onSuccess(mainJson);
									} catch (Exception e) {
										e.printStackTrace();
										mainMsg.onFailure(e.getMessage());
									}
								}
							} else if (err_code.equals("30001")) {
								Log.e(TAG, "30001&&otherStoreId="
									+ json.get("err_msg")
									.getAsString());
								String otherStoreId = json.get("err_msg")
									.getAsString();
								Constant.StoreId = otherStoreId;
								// This uses the same shared counter and limit as getWebPage.
								// Because both add to retryTime, a count of 2 left by getWebPage
								// lets this method resend only once: the count goes to 3 and
								// resends, then to 4 and fails.
								retryTime++;
								if (retryTime > 3) {
									retryTime = 0;
									mainMsg.onFailure("错误err_code:30001");
								} else
									getMainMsg(mainMsg);
							} else if (err_code.equals("10000")
								|| err_code.equals("20000")) {
								// Sign-in redirect for 10000 or 20000, with no mainMsg callback.
								// Any other code fails with the JSON text of err_msg.
								Intent intents;
								if (Constant.newLogin) {
									intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
								} else {
									intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
								}
								intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								MyApplication.getInstance().startActivity(intents);
							} else
								mainMsg.onFailure(json.get("err_msg").toString());
						} else
							ToastTools.showShort(json.toString());
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					Log.e(TAG, "获取首页装修: " + msg);
					mainMsg.onFailure(msg);
				}
			});
	}

	/**
	 * Counts 30001 replies for getMainTab only, separately from retryTime. It is zeroed only by a
	 * "0" reply.
	 */
	int tetryTime = 0;

	/**
	 * Description：获取底部导航 <br>
	 */
	public void getMainTab(final IMainTab iMainTab) {
		// Posts only store_id.
		RequestParams params = APPRestClient.getRequestParams();
		params.addBodyParameter("store_id", Constant.StoreId);
		Log.e("获取底部导航>>>", ServiceUrlManager.MAIN_TAB +"&store_id="+ Constant.StoreId);
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.MAIN_TAB, params,
			new RequestCallBack<String>() {

				@Override
				public void onStart() {
				}

				@Override
				public void onLoading(long total, long current,
									  boolean isUploading) {

				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					String result = responseInfo.result;
					// The reply is parsed without a substring gate, so a reply lacking err_code
					// makes get return null and throw.
					JsonObject json = new JsonParser().parse(result)
						.getAsJsonObject();
					Log.e(TAG, "获取底部导航: " + result);
					String err_code = json.get("err_code").getAsString();
					switch (err_code) {
						case "0":
							// A successful reply resets the 30001 count, so the next store switch
							// starts from zero.
							tetryTime = 0;
							// err_msg must be a JSON object here, otherwise getAsJsonObject
							// throws. Each of the following keys is copied into a static Constant
							// field only when present, so absent keys keep their earlier values.
							JsonObject jsonObject = json.get("err_msg")
								.getAsJsonObject();

							// 客服AppID
							if (jsonObject.has("skd_im_id"))
								Constant.IMAppID = jsonObject.get("skd_im_id")
									.getAsString();
							// Both spellings of the key are read. When both are present, sdk_im_id
							// is read last and wins.
							if (jsonObject.has("sdk_im_id"))
								Constant.IMAppID = jsonObject.get("sdk_im_id")
									.getAsString();

							// 群id
							if (jsonObject.has("global_group_id"))
								Constant.global_group_id = jsonObject.get(
									"global_group_id").getAsString();
							// imid
							if (jsonObject.has("identifier"))
								Constant.identifier = jsonObject.get(
									"identifier").getAsString();
							// sig
							if (jsonObject.has("sign"))
								Constant.sign = jsonObject.get("sign").getAsString();

							// faceUrl
							if (jsonObject.has("FaceUrl"))
								Constant.user_icon = jsonObject.get(
									"FaceUrl").getAsString();
							// QQ客服
							if (jsonObject.has("qq"))
								Constant.qq_kefu = jsonObject.get("qq")
									.getAsString();
							// homeIsZcVedio is true only for the exact text "1"; "0", "true" or
							// anything else gives false. uid is copied only when it is present and
							// not JSON null, since getAsString on JsonNull throws.
							if (jsonObject.has("show_user_look"))
								Constant.homeIsZcVedio = jsonObject.get("show_user_look")
										.getAsString().equals("1");
							// uid
							if (jsonObject.has("uid") && !(jsonObject.get("uid") instanceof JsonNull))
								Constant.user_id = jsonObject.get("uid").getAsString();
							// anchor_team_type is read as an int, so a non-numeric value throws.
							if (jsonObject.has("anchor_team_type")) {
								Constant.anchor_team_type = jsonObject.get("anchor_team_type").getAsInt();
								Log.e(TAG, "Constant.anchor_team_type: " + Constant.anchor_team_type);
							}
							// ext_config must be a JSON object. It is then mapped to HomeNav and
							// passed to onSuccess. If it is missing, null or another type, the
							// sign-in screen opens and onFailure also gets the reply's msg or a
							// fixed text.
							if (jsonObject.get("ext_config") instanceof JsonObject) {
								JsonObject ext_config = jsonObject
										.get("ext_config").getAsJsonObject();
								HomeNav home = new Gson().fromJson(ext_config,
										HomeNav.class);
								iMainTab.onSuccess(home);
							} else {
								Intent intent;
								if (Constant.newLogin) {
									intent = new Intent(MyApplication.getInstance(), RegisterActivity.class);
								} else {
									intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
								}
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								MyApplication.getInstance().startActivity(intent);
								if (jsonObject.has("msg"))
									iMainTab.onFailure(jsonObject.get("msg")
										.getAsString());
								else
									iMainTab.onFailure("未找到相应的店铺");

							}
							// 初始化IM
							EventBusUtil.sendEvent("initIM");
							// "initIM" is posted after either outcome of the ext_config check, so
							// IM setup runs on the Constant values read above even when onFailure
							// was called.
							break;
						// Here 10000 and 20000 open no sign-in screen. They report "-1" to
						// onFailure and leave the response to the caller.
						case "10000":
							iMainTab.onFailure("-1");
							break;
						case "20000":
							iMainTab.onFailure("-1");
							break;
						case "30001":
							// Pre-increment with "< 3" means the first two 30001 replies resend
							// and the third fails with ToastTools.Error30001. The count is not
							// zeroed on that failure, so until a "0" reply every later 30001 fails
							// at once, with the count at 4, 5 and so on.
							++tetryTime;
							String otherStoreId = json.get("err_msg")
								.getAsString();
							Constant.StoreId = otherStoreId;
							if (tetryTime < 3)
								getMainTab(iMainTab);
							else
								iMainTab.onFailure(ToastTools.Error30001);
							break;

						// Unlike most defaults here, err_msg is read with getAsString, without
						// quote marks, and the raw reply is used when err_msg is missing.
						default:
							if (json.has("err_msg"))
								iMainTab.onFailure(json.get("err_msg").getAsString());
							else
								iMainTab.onFailure(result);
							break;
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					iMainTab.onFailure(msg);
				}
			});
	}

	/**
	 * Description：获取购物袋数据 <br>
	 */
	public void getBuyProductMsg(final String live_id, final String pro_id,
								 final IShowShoppingView iShowShoppingView) {
		// live_id is added only when Validators.isNotEmpty accepts it. product_id and store_id are
		// always sent.
		RequestParams params = APPRestClient.getRequestParams();
		if (Validators.isNotEmpty(live_id))
			params.addBodyParameter("live_id", live_id);
		params.addBodyParameter("product_id", pro_id);
		params.addBodyParameter("store_id", Constant.StoreId);
		Log.e("显示添加购物袋弹框", ServiceUrlManager.BUY_PRODUCT_MSG +"&live_id="+ live_id +"&product_id="+pro_id+"&store_id="+Constant.StoreId);
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.BUY_PRODUCT_MSG,
			params, new RequestCallBack<String>() {

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					String result = responseInfo.result;
					Log.e(TAG, "添加购物袋: " + result);
					JsonObject json;
					if (result.contains("err_code")) {
						json = new JsonParser().parse(result).getAsJsonObject();
						String err_code = json.get("err_code").getAsString();
						switch (err_code) {
							case "0":
								// The first resolved BuyProductVo is used. The quantity is
								// compared as text, so only the exact string "0" counts as sold
								// out, and a null quantity makes equals throw.
								BuyProductVo buyVo = manager.resolveEntity(
										BuyProductVo.class, result, "产品购买信息").get(0);
								if (!buyVo.getProduct().getQuantity().equals("0")) {
									// start(false) pairs with the start(true) sent from onStart
									// and is called only on this path. The sold-out, failure,
									// resend and redirect paths never call it.
									iShowShoppingView.start(false);
									iShowShoppingView.showCartView(pro_id,
											buyVo);
								} else {
									iShowShoppingView.onFailure("商品已售完!");
								}
								break;
							case "30001":
								String otherStoreId = json.get("err_msg")
										.getAsString();
								Constant.StoreId = otherStoreId;

								// Resend with the same live and product ids. Each resend runs
								// onStart again and calls start(true) once more.
								getBuyProductMsg(live_id, pro_id,
										iShowShoppingView);
								break;
							case "10000":
							case "20000":
								Intent intents;
								if (Constant.newLogin) {
									intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
								} else {
									intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
								}
								intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								MyApplication.getInstance().startActivity(intents);
								break;
							default:
								iShowShoppingView.onFailure(json.get("err_msg").toString());
								break;
						}
					} else
						iShowShoppingView.onFailure(responseInfo.result);
				}

				@Override
				public void onStart() {
					// Runs when the request begins, before any reply arrives.
					iShowShoppingView.start(true);
				}

				@Override
				public void onLoading(long total, long current, boolean isUploading) {

				}

				@Override
				public void onFailure(HttpException error, String msg) {
					iShowShoppingView.onFailure(msg);
				}
			});
	}

	/**
	 * Description：添加订单 <br>
	 */
	public void addOrderMsg(final String live_id, final String product_id,
							final String skuId, final String skuNum,
							final List<OpenGroupBuyingCustomFieldListVo> customFieldListVos,
							final IShowCartBtn iShowCartBtn) {
		// is_add_cart is always "1". skuNum goes as the quantity field and skuId as sku_id.
		RequestParams params = APPRestClient.getRequestParams();
		params.addBodyParameter("live_id", live_id);
		params.addBodyParameter("store_id", Constant.StoreId);
		params.addBodyParameter("product_id", product_id);
		params.addBodyParameter("quantity", skuNum);
		params.addBodyParameter("sku_id", skuId);
		params.addBodyParameter("is_add_cart", "1");

		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.ADD_ORDER_NEW,
			params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.e("添加订单", responseInfo.result);
				if (responseInfo.result.contains("err_code")) {
					JsonObject json = new JsonParser().parse(responseInfo.result)
						.getAsJsonObject();
					String err_code = json.get("err_code").getAsString();
					switch (err_code) {
						case "0":
							// Success carries no data, so the listener only learns that the
							// request went through.
							iShowCartBtn.showCartBtn();
							break;
						case "30001":
							String otherStoreId = json.get("err_msg")
								.getAsString();
							Constant.StoreId = otherStoreId;
							// Resend with the same arguments under the new store.
							addOrderMsg(live_id, product_id, skuId, skuNum, customFieldListVos, iShowCartBtn);
							break;
						case "10000":
						case "20000":
							Intent intents;
							if (Constant.newLogin) {
								intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
							} else {
								intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
							}
							intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							MyApplication.getInstance().startActivity(intents);
							break;
						default:
							// Other codes report err_msg as JSON text.
							String err = json.get("err_msg").toString();
							iShowCartBtn.onFailure(err);
							break;
					}
				} else
					iShowCartBtn.onFailure(responseInfo.result);
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				iShowCartBtn.onFailure(msg);
			}
		});
	}


	public void getNewGuide(final int type, final INewGuide iNewGuide) {
		// type goes as pop_type text, so 2 becomes "2". share_uid is always empty.
		RequestParams params = APPRestClient.getRequestParams();
		params.addBodyParameter("store_id",Constant.StoreId);
		params.addBodyParameter("pop_type",String.valueOf(type));
		params.addBodyParameter("share_uid","");
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.getNewGuide, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.e("新人引导", "onSuccess: " + responseInfo.result);
				String error_code;
				if (responseInfo.result.contains("err_code")) {
                    JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                    error_code = jsonObject.get("err_code").getAsString();
                    switch (error_code){
                        case "0":
                            // The first resolved NewGuide is the result, and an empty list throws
                            // at get(0).
                            List<NewGuide> list = manager.resolveEntity(
                                    NewGuide.class, responseInfo.result, "");
                            iNewGuide.onSuccess(list.get(0));
                            break;
                        case "30001":
                            String otherStoreId = jsonObject.get("err_msg").getAsString();
                            Constant.StoreId = otherStoreId;
                            // Every attempt, including this resend, gets a new callback object, so
                            // nothing but the static Constant fields carries over between
                            // attempts.
                            getNewGuide(type,iNewGuide);
                            break;
                        case "10000":
                        case "20000":
                            Intent intents;
                            if (Constant.newLogin) {
                                intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
                            } else {
                                intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
                            }
                            intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MyApplication.getInstance().startActivity(intents);
                            break;
                        default:
                            // INewGuide.onFailure takes no argument, so every failure path,
                            // including a body without err_code, drops the server's message.
                            iNewGuide.onFailure();
                            break;
                    }
                } else {
                    iNewGuide.onFailure();
                }
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e(TAG, "新人引导: "+msg+"\n"+error);
				iNewGuide.onFailure();
			}
			
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				
			}
			
			@Override
			public void onStart() {
				
			}
		});
	}


	public void getCollect(final int page, final ICollcet iCollcet) {
		RequestParams params = APPRestClient.getRequestParams();
		// type is always "1" and the page goes as text. There is no store_id field.
		params.addBodyParameter("type","1");
		params.addBodyParameter("page",page+"");
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.getCollect, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.e("新人引导", "onSuccess: " + responseInfo.result);
				String err_code;
				if (responseInfo.result.contains("err_code")) {
					JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
					err_code = json.get("err_code").getAsString();
					switch (err_code){
						case "0":
							// The first resolved CollectBean is the page of results.
							List<CollectBean> list = manager.resolveEntity(
									CollectBean.class, responseInfo.result, "");
							iCollcet.onSuccess(list.get(0));
							break;
						case "30001":
							String otherStoreId = json.get("err_msg").getAsString();
							Constant.StoreId = otherStoreId;
							// Resend with the same page. The body has no store_id, so only the
							// global store changes.
							getCollect(page,iCollcet);
							break;
						case "10000":
						case "20000":
							Intent intents;
							if (Constant.newLogin) {
								intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
							} else {
								intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
							}
							intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							MyApplication.getInstance().startActivity(intents);
							break;
						default:
							// ICollcet.onFailure takes no argument, so the code and message are
							// not passed on.
							iCollcet.onFailure();
							break;
					}
				} else {
					iCollcet.onFailure();
				} 
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e(TAG, "新人引导: "+msg+"\n"+error);
				iCollcet.onFailure();
			}
			
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				
			}
			
			@Override
			public void onStart() {
				
			}
		});
	}


	/***************
	 * Description：获取主播信息
	 */
	public void getAnchorInfo(final String anchor_id, final IGetAnchorInfo iGetAnchorInfo) {
		// Sends the anchor id with request_type "1" and request_from "app".
		RequestParams params = APPRestClient.getRequestParams();
		params.addBodyParameter("anchor_id",anchor_id);
		params.addBodyParameter("request_type","1");
		params.addBodyParameter("request_from","app");
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.getanchorinfo, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String err_code;
				if (responseInfo.result.contains("err_code")) {
					JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
					err_code = json.get("err_code").getAsString();
					switch (err_code){
						case "0":
							List<AnchorInfo> list = manager.resolveEntity(
									AnchorInfo.class, responseInfo.result, "");
							// The first resolved AnchorInfo is the result.
							iGetAnchorInfo.onSuccess(list.get(0));
							break;
						case "30001":
							String otherStoreId = json.get("err_msg").getAsString();
							Constant.StoreId = otherStoreId;
							getAnchorInfo(anchor_id,iGetAnchorInfo);
							break;
						case "10000":
						case "20000":
							Intent intents;
							if (Constant.newLogin) {
								intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
							} else {
								intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
							}
							intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							MyApplication.getInstance().startActivity(intents);
							break;
						default:
							// Other codes pass the entire reply text, not only err_msg.
							iGetAnchorInfo.onFailure(responseInfo.result);
							break;
					}
				} else {
					iGetAnchorInfo.onFailure(responseInfo.result);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				iGetAnchorInfo.onFailure(msg);
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}

			@Override
			public void onStart() {
			}
		});
	}


	/**
	 * Description：获取我发布的视频列表 <br>
	 */
	public void societyMylist(final String anchor_id, final String page, final int status, final IGetMyList iGetMyList) {
		// page is already text and goes as given, while status is an int turned into text.
		RequestParams params = APPRestClient.getRequestParams();
		params.addBodyParameter("anchor_id", anchor_id);
		params.addBodyParameter("page", page);
		params.addBodyParameter("request_type", "1");
		params.addBodyParameter("cfrom", "1");
		params.addBodyParameter("status", status+"");
		params.addBodyParameter("request_from", "app");
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.societymylist, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.e("新人引导", "onSuccess: " + responseInfo.result);
				String err_code;
				if (responseInfo.result.contains("err_code")) {
					JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
					err_code = json.get("err_code").getAsString();
					switch (err_code) {
						case "0":
							// The first resolved ZcMyListBean is the page.
							List<ZcMyListBean> list = manager.resolveEntity(ZcMyListBean.class, responseInfo.result, "");
							iGetMyList.onSuccess(list.get(0));
							break;
						case "30001":
							String otherStoreId = json.get("err_msg").getAsString();
							Constant.StoreId = otherStoreId;
							// Resend with the same anchor, page and status.
							societyMylist(anchor_id, page, status, iGetMyList);
							break;
						case "10000":
						case "20000":
							Intent intents;
							if (Constant.newLogin) {
								intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
							} else {
								intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
							}
							intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							MyApplication.getInstance().startActivity(intents);
							break;
						default:
							// Other codes pass the whole reply text to onFailure.
							iGetMyList.onFailure(responseInfo.result);
							break;
					}
				} else {
					iGetMyList.onFailure(responseInfo.result);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e(TAG, "新人引导: " + msg + "\n" + error);
				iGetMyList.onFailure(msg);
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onStart() {

			}
		});
	}


	/**
	 * Description：上架下架 <br>
	 */
	public void zcUpDown(String society_id, String status, final ISocietyPush iSocietyPush) {
		// Prefixing "" turns each value into text, so a null society_id or status is sent as the
		// four letters null.
		RequestParams params = APPRestClient.getRequestParams();
		params.addBodyParameter("society_id", "" + society_id);
		params.addBodyParameter("status", "" + status);
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.upanddown, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				String err_code;
				if (responseInfo.result.contains("err_code")) {
					JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
					err_code = json.get("err_code").getAsString();
					switch (err_code) {
						case "0":
							// onSuccess takes no data.
							iSocietyPush.onSuccess();
							break;
						case "30001":
							String otherStoreId = json.get("err_msg").getAsString();
							Constant.StoreId = otherStoreId;
							// The parameters are not declared final but are never reassigned, so
							// the callback may capture them. The resend posts the same two values.
							zcUpDown(society_id, status, iSocietyPush);
							break;
						case "10000":
						case "20000":
							Intent intents;
							if (Constant.newLogin) {
								intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
							} else {
								intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
							}
							intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							MyApplication.getInstance().startActivity(intents);
							break;
						default:
							iSocietyPush.onFailure(responseInfo.result);
							break;
					}
				} else {
					iSocietyPush.onFailure(responseInfo.result);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e(TAG, "新人引导: " + msg + "\n" + error);
				iSocietyPush.onFailure(msg);
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onStart() {

			}
		});
	}


	/**
	 * Description：删除 <br>
	 */
	public void deleteZc(String society_id, final ISocietyPush iSocietyPush) {
		RequestParams params = APPRestClient.getRequestParams();
		// As in zcUpDown, a null society_id is sent as the text null.
		params.addBodyParameter("society_id", "" + society_id);
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.deletezc, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				String err_code;
				if (responseInfo.result.contains("err_code")) {
					JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
					err_code = json.get("err_code").getAsString();
					switch (err_code) {
						case "0":
							// A "0" reply alone means the delete succeeded.
							iSocietyPush.onSuccess();
							break;
						case "30001":
							String otherStoreId = json.get("err_msg").getAsString();
							Constant.StoreId = otherStoreId;
							deleteZc(society_id, iSocietyPush);
							break;
						case "10000":
						case "20000":
							Intent intents;
							if (Constant.newLogin) {
								intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
							} else {
								intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
							}
							intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							MyApplication.getInstance().startActivity(intents);
							break;
						default:
							iSocietyPush.onFailure(responseInfo.result);
							break;
					}
				} else {
					iSocietyPush.onFailure(responseInfo.result);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e(TAG, "新人引导: " + msg + "\n" + error);
				iSocietyPush.onFailure(msg);
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onStart() {

			}
		});
	}


	/**
	 * Description：一键置顶 <br>
	 */
	public void usertoptime(String society_id, String opttype, final ISocietyPush iSocietyPush) {
		RequestParams params = APPRestClient.getRequestParams();
		// Both values pass through the "" prefix, so null becomes the text null.
		params.addBodyParameter("society_id", "" + society_id);
		params.addBodyParameter("opttype", "" + opttype);
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.usertoptime, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				String err_code;
				if (responseInfo.result.contains("err_code")) {
					JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
					err_code = json.get("err_code").getAsString();
					switch (err_code) {
						case "0":
							iSocietyPush.onSuccess();
							break;
						case "30001":
							String otherStoreId = json.get("err_msg").getAsString();
							Constant.StoreId = otherStoreId;
							// Resend with the same society_id and opttype.
							usertoptime(society_id, opttype, iSocietyPush);
							break;
						case "10000":
						case "20000":
							Intent intents;
							if (Constant.newLogin) {
								intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
							} else {
								intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
							}
							intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							MyApplication.getInstance().startActivity(intents);
							break;
						default:
							iSocietyPush.onFailure(responseInfo.result);
							break;
					}
				} else {
					iSocietyPush.onFailure(responseInfo.result);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e(TAG, "新人引导: " + msg + "\n" + error);
				iSocietyPush.onFailure(msg);
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onStart() {

			}
		});
	}

	/**
	 * Description：我点赞的视频列表 <br>
	 */
	public void getMyZcLikeList(final int page, final IZcLikeList iZcLikeList) {
		RequestParams params = APPRestClient.getRequestParams();
		// Only the page is posted.
		params.addBodyParameter("page",page+"");
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.getmyzclikeList, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				Log.e("新人引导",   "onSuccess: " + result);
				String err_code;
				if (responseInfo.result.contains("err_code")) {
					JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
					err_code = json.get("err_code").getAsString();
					switch (err_code){
						case "0":
							// The first resolved ZcMyLikeListBean is the page.
							List<ZcMyLikeListBean> list = manager.resolveEntity(
									ZcMyLikeListBean.class, responseInfo.result, "");
							iZcLikeList.onSuccess(list.get(0));
							break;
						case "30001":
							String otherStoreId = json.get("err_msg").getAsString();
							Constant.StoreId = otherStoreId;
							getMyZcLikeList(page,iZcLikeList);
							break;
						case "10000":
						case "20000":
							Intent intents;
							if (Constant.newLogin) {
								intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
							} else {
								intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
							}
							intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							MyApplication.getInstance().startActivity(intents);
							break;
						default:
							iZcLikeList.onFailure(responseInfo.result);
							break;
					}
				} else {
					iZcLikeList.onFailure(responseInfo.result);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e(TAG, "新人引导: "+msg+"\n"+error);
				iZcLikeList.onFailure(msg);
			}
			
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				
			}
			
			@Override
			public void onStart() {
				
			}
		});
	}


	/**
	 * Description：获取我的周期购列表 <br>
	 */

	public void getSubscribeList(final int page, final int xtype, final IMySubscribeList iMySubscribeList) {
		RequestParams params = APPRestClient.getRequestParams();
		// Both ints go as text: xtype 1 and page 3 are posted as "1" and "3".
		params.addBodyParameter("xtype", xtype+"");
		params.addBodyParameter("page",page+"");
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.subscribe_list, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.e("新人引导", "onSuccess: " + responseInfo.result);
				String err_code;
				if (responseInfo.result.contains("err_code")) {
					JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
					err_code = json.get("err_code").getAsString();
					switch (err_code){
						case "0":
							List<MySubscribeListBean> list = manager.resolveEntity(
									MySubscribeListBean.class, responseInfo.result, "");
							// The first resolved MySubscribeListBean is the page.
							iMySubscribeList.onSuccess(list.get(0));
							break;
						case "30001":
							String otherStoreId = json.get("err_msg").getAsString();
							Constant.StoreId = otherStoreId;
							getSubscribeList(page,xtype,iMySubscribeList);
							break;
						case "10000":
						case "20000":
							Intent intents;
							if (Constant.newLogin) {
								intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
							} else {
								intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
							}
							intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							MyApplication.getInstance().startActivity(intents);
							break;
						default:
							// IMySubscribeList.onFailure takes no argument, so the message is lost
							// on every failure path.
							iMySubscribeList.onFailure();
							break;
					}
				} else {
					iMySubscribeList.onFailure();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e(TAG, "新人引导: "+msg+"\n"+error);
				iMySubscribeList.onFailure();
			}
			
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				
			}
			
			@Override
			public void onStart() {
				
			}
		});
	}


	/**
	 * Description：获取视频
	 */
	public void getVideoSociety(final String opt, final String society_id, final IVideoSociety videoSociety) {
		RequestParams params = APPRestClient.getRequestParams();
		// comfrom is always "2". opt and society_id are sent as given.
		params.addBodyParameter("comfrom", "2");
		params.addBodyParameter("opt",opt);
		params.addBodyParameter("society_id",society_id);
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.getVideoSociety, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				String err_code;
				if (responseInfo.result.contains("err_code")) {
					JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
					err_code = json.get("err_code").getAsString();
					switch (err_code){
						case "0":
							List<VedioSocietyBean> list = manager.resolveEntity(
									VedioSocietyBean.class, responseInfo.result, "");
							// The first resolved VedioSocietyBean is the result.
							videoSociety.onSuccess(list.get(0));
							break;
						case "30001":
							String otherStoreId = json.get("err_msg").getAsString();
							Constant.StoreId = otherStoreId;
							getVideoSociety(opt,society_id,videoSociety);
							break;
						case "10000":
						case "20000":
							Intent intents;
							if (Constant.newLogin) {
								intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
							} else {
								intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
							}
							intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							MyApplication.getInstance().startActivity(intents);
							break;
						default:
							// IVideoSociety.onFailure takes no argument.
							videoSociety.onFailure();
							break;
					}
				} else {
					videoSociety.onFailure();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e(TAG, "新人引导: "+msg+"\n"+error);
				videoSociety.onFailure();
			}
			
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				
			}
			
			@Override
			public void onStart() {
				
			}
		});

	}


	/**
	 * Description：分享视频 <br>
	 */
	public void share_callback(String society_id, final ISocietyPush iSocietyPush) {
		RequestParams params = APPRestClient.getRequestParams();
		// Unlike zcUpDown and deleteZc, society_id is added without the "" prefix.
		params.addBodyParameter("society_id", society_id);
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.share_callback, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				String err_code;
				if (responseInfo.result.contains("err_code")) {
					JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
					err_code = json.get("err_code").getAsString();
					switch (err_code) {
						case "0":
							// Success carries no data.
							iSocietyPush.onSuccess();
							break;
						case "30001":
							String otherStoreId = json.get("err_msg").getAsString();
							Constant.StoreId = otherStoreId;
							share_callback(society_id, iSocietyPush);
							break;
						case "10000":
						case "20000":
							Intent intents;
							if (Constant.newLogin) {
								intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
							} else {
								intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
							}
							intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							MyApplication.getInstance().startActivity(intents);
							break;
						default:
							iSocietyPush.onFailure(responseInfo.result);
							break;
					}
				} else {
					iSocietyPush.onFailure(responseInfo.result);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				iSocietyPush.onFailure(msg);
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onStart() {

			}
		});
	}


	/**
	 * Description：附近门店列表 <br>
	 */

	public void getSubstores(String lat, String lng, String city, String city_code, final ISubstores iSubstores) {
		RequestParams params = APPRestClient.getRequestParams();
		// Coordinates, city name and city code are posted as given.
		params.addBodyParameter("lat",lat); 
		params.addBodyParameter("lng",lng);
		params.addBodyParameter("city",city);
		params.addBodyParameter("city_code",city_code);
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.substores, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				String err_code;
				if (responseInfo.result.contains("err_code")) {
					JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
					err_code = json.get("err_code").getAsString();
					switch (err_code){
						case "0":
							// Gson maps the whole reply onto SubstoresBean, not a resolveEntity
							// result, so the bean is filled from the reply's top-level keys.
							SubstoresBean substoresBean = new Gson().fromJson(responseInfo.result, SubstoresBean.class);

							iSubstores.onSuccess(substoresBean);
							break;
						case "30001":
							String otherStoreId = json.get("err_msg").getAsString();
							Constant.StoreId = otherStoreId;
							// Resend with the same position and city.
							getSubstores(lat, lng, city, city_code, iSubstores);
							break;
						case "10000":
						case "20000":
							Intent intents;
							if (Constant.newLogin) {
								intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
							} else {
								intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
							}
							intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							MyApplication.getInstance().startActivity(intents);
							break;
						default:
							iSubstores.onFailure(responseInfo.result);
							break;
					}
				} else {
					iSubstores.onFailure(responseInfo.result);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				iSubstores.onFailure(msg);
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onStart() {

			}
		});
	}

	/**
	 * Description：获取商城城市列表 <br>
	 */
	public void get_province_city_list(final ICity iCity) {
		// Only what APPRestClient.getRequestParams() supplies is sent; nothing is added here.
		RequestParams params = APPRestClient.getRequestParams();

		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.get_province_city_list, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				String err_code;
				if (responseInfo.result.contains("err_code")) {
					JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
					err_code = json.get("err_code").getAsString();
					switch (err_code) {
						case "0":
							// The whole reply is mapped onto CityBean by Gson.
							CityBean cityBean = new Gson().fromJson(responseInfo.result, CityBean.class);
							
							iCity.onSuccess(cityBean);
							break;
						case "30001":
							String otherStoreId = json.get("err_msg").getAsString();
							Constant.StoreId = otherStoreId;
							get_province_city_list(iCity);
							break;
						case "10000":
						case "20000":
							Intent intents;
							if (Constant.newLogin) {
								intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
							} else {
								intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
							}
							intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							MyApplication.getInstance().startActivity(intents);
							break;
						default:
							iCity.onFailure(responseInfo.result);
							break;
					}
				} else {
					iCity.onFailure(responseInfo.result);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				iCity.onFailure(msg);
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onStart() {

			}
		});
	}

	/**
	 * Description：获取所有门店列表 <br>
	 */
	public void get_physical_list(String lat, String lng, String product_id, final IPhysical iPhysical) {
		RequestParams params = APPRestClient.getRequestParams();
		// Coordinates and product id are posted as given.
		params.addBodyParameter("lat",lat);
		params.addBodyParameter("lng",lng);
		params.addBodyParameter("product_id",product_id);
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.get_physical_list, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				String err_code;
				if (responseInfo.result.contains("err_code")) {
					JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
					err_code = json.get("err_code").getAsString();
					switch (err_code){
						case "0":
							// The whole reply is mapped onto PhysicalListBean by Gson.
							PhysicalListBean physicalListBean = new Gson().fromJson(responseInfo.result, PhysicalListBean.class);

							iPhysical.onSuccess(physicalListBean);
							break;
						case "30001":
							String otherStoreId = json.get("err_msg").getAsString();
							Constant.StoreId = otherStoreId;
							get_physical_list(lat, lng, product_id, iPhysical);
							break;
						case "10000":
						case "20000":
							Intent intents;
							if (Constant.newLogin) {
								intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
							} else {
								intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
							}
							intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							MyApplication.getInstance().startActivity(intents);
							break;
						default:
							iPhysical.onFailure(responseInfo.result);
							break;
					}
				} else {
					iPhysical.onFailure(responseInfo.result);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				iPhysical.onFailure(msg);
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onStart() {

			}
		});
	}

	/**
	 * Description：切换当前门店的分实体店 <br>
	 */
	public void switch_substore(String physical_id, final ISocietyPush iPhysical) {
		RequestParams params = APPRestClient.getRequestParams();
		// Posts only the physical store id.
		params.addBodyParameter("physical_id",physical_id);
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.switch_substore, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				String err_code;
				if (responseInfo.result.contains("err_code")) {
					JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
					err_code = json.get("err_code").getAsString();
					switch (err_code){
						case "0":

							// Success carries no data, and Constant.StoreId is not changed here.
							// Only a 30001 reply changes it.
							iPhysical.onSuccess();
							break;
						case "30001":
							String otherStoreId = json.get("err_msg").getAsString();
							Constant.StoreId = otherStoreId;
							switch_substore(physical_id, iPhysical);
							break;
						case "10000":
						case "20000":
							Intent intents;
							if (Constant.newLogin) {
								intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
							} else {
								intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
							}
							intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							MyApplication.getInstance().startActivity(intents);
							break;
						default:
							iPhysical.onFailure(responseInfo.result);
							break;
					}
				} else {
					iPhysical.onFailure(responseInfo.result);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				iPhysical.onFailure(msg);
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onStart() {

			}
		});
	}

	/**
	 * Description：店主完善银行卡号 <br>
	 */

	public void set_store_bank(String real_name, String id_card, String card_no, final ISocietyPush iPhysical) {
		RequestParams params = APPRestClient.getRequestParams();
		// Real name, id card and card number are posted as given, with no check in this method.
		params.addBodyParameter("real_name",real_name);
		params.addBodyParameter("id_card",id_card);
		params.addBodyParameter("card_no",card_no);
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.set_store_bank, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				String err_code;
				if (responseInfo.result.contains("err_code")) {
					JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
					err_code = json.get("err_code").getAsString();
					switch (err_code){
						case "0":
							// Success carries no data.
							iPhysical.onSuccess();
							break;
						case "30001":
							String otherStoreId = json.get("err_msg").getAsString();
							Constant.StoreId = otherStoreId;
							set_store_bank(real_name, id_card, card_no, iPhysical);
							break;
						case "10000":
						case "20000":
							Intent intents;
							if (Constant.newLogin) {
								intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
							} else {
								intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
							}
							intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							MyApplication.getInstance().startActivity(intents);
							break;
						default:
							iPhysical.onFailure(responseInfo.result);
							break;
					}
				} else {
					iPhysical.onFailure(responseInfo.result);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				iPhysical.onFailure(msg);
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onStart() {

			}
		});
	}

	/**
	 * Description：一键登录 <br>
	 */

	public void oneKeylogin(final String registrationID, String token, final ILogin iLogin) {
		// Same reply handling as newlogin, but it signs in with an access token instead of phone
		// and SMS code. The parameters start from an empty RequestParams.
		RequestParams params = new RequestParams();
		params.addBodyParameter("store_id", Constant.StoreId);
		params.addBodyParameter("access_token", token);
		params.addBodyParameter("platform", "android");
		params.addBodyParameter("apptype", "1");
		params.addBodyParameter("dev_id", registrationID);
		// The log line leaves the token out.
		Log.e("new_login>>>: ", ServiceUrlManager.onekeylogin + "&store_id=" +  Constant.StoreId);
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.onekeylogin, params, new RequestCallBack<String>() {

			@Override
			public void onStart() {

			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.e("new_login>>>", responseInfo.result);
				if (responseInfo.result.contains("err_code")) {
					JsonObject json = new JsonParser().parse(responseInfo.result)
							.getAsJsonObject();

					String err_code = json.get("err_code").getAsString();
					switch (err_code) {
						case "0":
						// As in newlogin, 1009 is treated exactly like 0.
						case "1009":
							List<LoginBean> list = manager.resolveEntity(LoginBean.class, responseInfo.result, "");
							iLogin.onSuccess(list.get(0));
							break;

						case "30001":
							String otherStoreId = json.get("err_msg").getAsString();
							Constant.StoreId = otherStoreId;
							oneKeylogin(registrationID, token, iLogin);
							break;
						case "10000":
						case "20000":
							Intent intents;
							if (Constant.newLogin) {
								intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
							} else {
								intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
							}
							intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							MyApplication.getInstance().startActivity(intents);
							break;
						default:

							// Unlike newlogin, the default passes err_msg as JSON text with its
							// quote marks.
							iLogin.onFailure(json.get("err_msg").toString());
							break;

					}
				} else {
					iLogin.onFailure(responseInfo.result);
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				iLogin.onFailure(msg);
			}
		});
	}

	/**
	 * Description：绑定手机号接口 <br>
	 */

	public void bindMobile(String ticket, String phone, String code, final IJson iLogin) {
		// Posts store_id, phone, the SMS code as sms_code, and the ticket, starting from an empty
		// RequestParams.
		RequestParams params = new RequestParams();
		params.addBodyParameter("store_id", Constant.StoreId);
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("sms_code", code);
		params.addBodyParameter("ticket", ticket);
		Log.e("bindMobile>>>: ", ServiceUrlManager.bind + "&store_id=" +  Constant.StoreId + "&phone=" + phone);
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.bind, params, new RequestCallBack<String>() {

			@Override
			public void onStart() {

			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.e("bindMobile>>>", responseInfo.result);
				if (responseInfo.result.contains("err_code")) {
					JsonObject json = new JsonParser().parse(responseInfo.result)
							.getAsJsonObject();

					String err_code = json.get("err_code").getAsString();
					switch (err_code) {
						case "0":
							// On "0" err_msg must be a JSON object. When update_user_info is
							// present, that object is the success value. Otherwise the JSON text
							// of msg goes to faied, and a missing msg makes get return null and
							// throw.
							JsonObject resmsg = json.get("err_msg").getAsJsonObject();
							if (resmsg.has("update_user_info")) {
								iLogin.success(resmsg.get("update_user_info").getAsJsonObject());
							} else {
								iLogin.faied(resmsg.get("msg").toString());
							}
							break;
						case "30001":
							String otherStoreId = json.get("err_msg").getAsString();
							Constant.StoreId = otherStoreId;
							// Resend with the same ticket, phone and code.
							bindMobile(ticket, phone, code, iLogin);
							break;
						case "10000":
						case "20000":
							Intent intents;
							if (Constant.newLogin) {
								intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
							} else {
								intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
							}
							intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							MyApplication.getInstance().startActivity(intents);
							break;
						default:

							iLogin.faied(json.get("err_msg").toString());
							break;

					}
				} else {
					iLogin.faied(responseInfo.result);
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				iLogin.faied(msg);
			}
		});
	}

	public void getShopDetailCouponLqYhq(String coupon_id, final IString iString) {
		// Posts only coupon_id.
		RequestParams params = APPRestClient.getRequestParams();
		params.addBodyParameter("coupon_id", coupon_id);
		new APPRestClient().getHttpClient().send(HttpMethod.POST, ServiceUrlManager.SHOP_PERSONAL_CENTER_LQ_YHQ, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// A body without "err_code" calls neither iString method.
				if (responseInfo.result.contains("err_code")) {
					JsonObject json = new JsonParser().parse(responseInfo.result)
							.getAsJsonObject();
					// There is no 30001 branch here. A store-switch reply falls into the last
					// branch and fails with err_msg, leaving Constant.StoreId unchanged.
					if (json.has("err_code")) {
						JsonElement err_code = json.get("err_code");
						if (err_code.getAsString().equals("0")) {
							iString.success("领取成功");
						} else if (err_code.getAsString().equals("10000")
								|| err_code.getAsString().equals("20000")) {
							// Here the listener is told of failure, with an empty message, before
							// the sign-in screen opens.
							iString.faied("");
							Intent intents;
							if (Constant.newLogin) {
								intents = new Intent(MyApplication.getInstance(), RegisterActivity.class);
							} else {
								intents = new Intent(MyApplication.getInstance(), LoginActivity.class);
							}
							intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							MyApplication.getInstance().startActivity(intents);
						} else {
							if (json.has("err_msg")) {
								// A blank err_msg text falls back to the fixed failure message.
								// Otherwise err_msg goes as JSON text.
								if (StringTools.isBlank(json.get("err_msg").toString())) {
									iString.faied("领取失败");
								} else {
									iString.faied(json.get("err_msg").toString());
								}
							} else
								iString.faied("领取失败");
						}
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// A blank transport message gets the same fixed failure text.
				if (StringTools.isBlank(msg)) {
					iString.faied("领取失败");
				} else {
					iString.faied(msg);
				}
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onStart() {

			}
		});
	}
}
