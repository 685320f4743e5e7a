/*
 * Shows shop articles in a list that looks endless: the count is Integer.MAX_VALUE, and each
 * position wraps onto the inherited items list by modulo. Each row shows the article's image,
 * name, time, collect count and picture grid, plus a heart icon that follows the article's
 * collected flag. Tapping the collect area posts the article and store ids to the server. A reply
 * with code "0" flips the flag and count on the article object, and updates the row only if the
 * row still shows that article. Code "30001" either opens the shop details screen or repeats the
 * request with a store id taken from the reply.
 */
package com.zalravia.customer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.ShopDetailsActivity;
import com.zalravia.customer.adapter.base.BABaseAdapter;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.ContentArticleActivityArrVo;
import com.zalravia.customer.utils.ListviewHelper;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.service.APPRestClient;

public class DynamicBannersViewFlowForShopArticleAdapter extends BABaseAdapter {

	private Context context;
	private JumpWebView jumpWebView;

	public interface JumpWebView {
		void jump(String client_id, String avatar);
	}

	public DynamicBannersViewFlowForShopArticleAdapter(Activity context, JumpWebView jumpWebView) {
		this.context = context;
		this.jumpWebView = jumpWebView;
	}

	@Override
	public int getCount() {
		// The huge count lets the list scroll almost without end, while getItem maps every
		// position back onto the real items, so at least one item must be present when rows are
		// drawn.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// With 3 items, position 7 gives 7 % 3 = 1, the second item; an empty list makes this
		// modulo throw ArithmeticException.
		return items.get(position % items.size());
	}

	@Override
	public long getItemId(int position) {
		// The id is the raw position, not the wrapped index, so positions 1 and 4 over 3 items
		// show the same article under different ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Child views are looked up once per inflated row and cached in a ViewHolder tag, so a
		// recycled row skips the findViewById calls.
		if (null == convertView) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_shop_article, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_img = convertView.findViewById(R.id.iv_img);
			viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
			viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
			viewHolder.tv_collect = convertView.findViewById(R.id.tv_collect);
			viewHolder.gv_img = convertView.findViewById(R.id.gv_img);
			viewHolder.ll_collect = convertView.findViewById(R.id.ll_collect);
			viewHolder.iv_aixin = convertView.findViewById(R.id.iv_aixin);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final ContentArticleActivityArrVo content = (ContentArticleActivityArrVo) getItem(position);
		// Only "1" and "0" set the heart; any other value leaves whatever icon the recycled row
		// showed before.
		if("1".equals(content.getMycollected())){
			viewHolder.iv_aixin.setImageResource(R.drawable.product_heart_love);
		}else if("0".equals(content.getMycollected())){
			viewHolder.iv_aixin.setImageResource(R.drawable.product_heart);
		}

		// With no image URL nothing is loaded, so a recycled row keeps its previous picture.
		if(content.getProduct_image()!=null) {
			Glide.with(context).load(content.getProduct_image()).placeholder(R.drawable.empty_default).error(R.drawable.empty_default).dontAnimate().into(viewHolder.iv_img);
		}
		viewHolder.tv_name.setText(content.getProduct_name());
		viewHolder.tv_time.setText(content.getTime());
		viewHolder.tv_collect.setText(content.getCollect());
		// The tag records which article the row shows right now; the click reply compares against
		// it before touching the row's views.
		viewHolder.tv_collect.setTag(content);
		// The picture grid gets an adapter and a height only when there is at least one picture;
		// otherwise it is cleared and hidden.
		if(content.getPicture_list()!=null&&content.getPicture_list().size()>0){
			viewHolder.gv_img.setVisibility(View.VISIBLE);
			viewHolder.gv_img.setAdapter(new ShopArticleImgAdapter(this.context, content.getPicture_list()));
			ListviewHelper.setGridViewHeightBasedOnChildren(viewHolder.gv_img, 3, 10);
		} else {
			viewHolder.gv_img.setAdapter(null);
			viewHolder.gv_img.setVisibility(View.GONE);
		}

		// A new listener is set on every bind and captures this bind's article and holder,
		// replacing the one left by a previous article.
		viewHolder.ll_collect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getCollect(content.getPigcms_id(),content.getStore_id());
			}
			// Sends the article id as "aid" and the store id as a POST; only onSuccess acts, so a
			// failed request leaves flag, count and row unchanged.
			private void getCollect(String pigcms_id, String store_id) {
				RequestParams requestParams = APPRestClient.getRequestParams();
				requestParams.addBodyParameter("aid", pigcms_id);
				requestParams.addBodyParameter("store_id", store_id);
				APPRestClient restClient = new APPRestClient();
				restClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_DETAIL_DPDT_SC, requestParams, new RequestCallBack<String>() {
					@Override
					public void onStart() {
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The substring test skips JSON parsing for any reply that doesn't contain
						// the text "err_code" at all.
						if (responseInfo.result.contains("err_code")) {
							JsonObject data = new JsonParser().parse(responseInfo.result).getAsJsonObject();
							if (data.has("err_code")) {
								JsonElement err_codeJson = data.get("err_code");
								// Code "0" means the toggle went through. The flag is flipped and
								// the article's count changes by one, shown while its row holds it.
								if (err_codeJson.getAsString().equals("0")) {
									// A recycled row may show another article by the time the
									// reply arrives, so the article data always changes, but the
									// views change only if the tag still points at this article.
									boolean bound = viewHolder.tv_collect.getTag() == content;
									if(content.getMycollected().equals("0")){
										content.setMycollected("1");
										// The count is stored as text: "12" becomes "13" here and
										// "11" in the else branch; a count that isn't a whole
										// number makes parseInt throw.
										content.setCollect(Integer.parseInt(content.getCollect()) + 1 + "");
										if (bound) {
											viewHolder.iv_aixin.setImageResource(R.drawable.product_heart_love);
											viewHolder.tv_collect.setText(content.getCollect());
										}
									}else{
										content.setMycollected("0");
										content.setCollect(Integer.parseInt(content.getCollect()) - 1 + "");
										if (bound) {
											viewHolder.iv_aixin.setImageResource(R.drawable.product_heart);
											viewHolder.tv_collect.setText(content.getCollect());
										}
									}
									if (data.has("err_msg")) {
										JsonElement err_msgJson = data.get("err_msg");
										ToastTools.showShort(err_msgJson.getAsString());
									}
								} else if (err_codeJson.getAsString().equals("30001")) {
									JsonElement err_domJson = data.get("err_dom");
									if (err_domJson.getAsString().equals("2")) {
										Intent intent = new Intent(context, ShopDetailsActivity.class);
										intent.putExtra("SHOP_ID", data.get("err_msg").getAsString());
										context.startActivity(intent);
									} else if (err_domJson.getAsString().equals("1")) {
										getCollect(pigcms_id, data.get("err_msg").getAsString());
									}
								}
							}
						}
					}
				});
			}
		});

		return convertView;
	}

	/**
	 * Holds the row's views so they are looked up only once per inflated row.
	 */
	public class ViewHolder {
		public ImageView iv_img;
		private TextView tv_name;
		private TextView tv_time;
		private TextView tv_collect;
		private GridView gv_img;
		private LinearLayout ll_collect;
		private ImageView iv_aixin;
	}
}
