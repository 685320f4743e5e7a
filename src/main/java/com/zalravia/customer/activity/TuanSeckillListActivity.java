/*
 * Shows two product lists in one RecyclerView: flash-sale items grouped by date tabs, and
 * group-buy items, switched by two header labels. On start it fetches the sale dates, turns each
 * into a tab entry in maps, selects the first one and loads that date's products. Tapping a date
 * tab reloads the list for that date, and the group list is fetched the first time its label is
 * tapped. Both product requests post to one endpoint with a different type, retry with a new store
 * id when the server answers code 30001, and save the server time in shared preferences under
 * "time". A handler tick moves that stored time forward by 1000 ms each second; onDestroy clears
 * the tick and the adapters' timers.
 */
package com.zalravia.customer.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.PinTuanRvAdap;
import com.zalravia.customer.adapter.SeckillRvAdap;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.SeckillListVo;
import com.zalravia.customer.entity.SeckillTabVo;
import com.zalravia.customer.entity.TuanListVo;
import com.zalravia.customer.utils.DateUtils;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * One activity serves both lists and is the item click listener for both adapters, so onItemClick
 * has to tell them apart.
 */
public class TuanSeckillListActivity extends BABaseActivity implements
		OnItemClickListener {


	@BindView(R.id.topView)
	View topView;
	@BindView(R.id.magic_indicator)
	MagicIndicator magic_indicator;
	@BindView(R.id.refresh_layout)
	SmartRefreshLayout refresh_layout;
	@BindView(R.id.tv_miao)
	TextView tv_miao;
	@BindView(R.id.tv_tuan)
	TextView tv_tuan;
	@BindView(R.id.rv)
	RecyclerView rvRecommendList;
	@BindView(R.id.tv_empty)
	TextView tvEmpty;

	private CommonNavigator mCommonNavigator;
	private SeckillRvAdap adap;
	private PinTuanRvAdap tuanAdap;
	/**
	 * One entry per date tab: "name" is the title, "value" the status line under it, and "name1"
	 * the raw date string sent to the server.
	 */
	private List<Map<String, String>> maps = new ArrayList<>();
	/**
	 * The date of the selected tab, which pull-to-refresh reloads when the flash-sale list is
	 * showing.
	 */
	private String date;
	/**
	 * Tracks the selected tab index and drives the title views' onEnter and onLeave animations.
	 */
	private FragmentContainerHelper mFragmentContainerHelper;
	private Handler handler = new Handler();
	/**
	 * 0 while the flash-sale list is shown and 1 for the group list; it picks what refresh reloads
	 * and whether getProList touches the empty view.
	 */
	private int type = 0;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_tuan_seckill_list;
	}

	@Override
	protected void initGui() {

		// The one-second tick starts before the views are set up and runs until onDestroy removes
		// it from the handler.
		weakRunnable =new WeakRunnable(handler);
		handler.postDelayed(weakRunnable, 1000);

		setMyTransparent(topView);

		mFragmentContainerHelper = new FragmentContainerHelper();
		refresh_layout.setRefreshHeader(new ClassicsHeader(activity));
		refresh_layout.setRefreshFooter(new ClassicsFooter(activity));
		// Load-more stays off because both product requests ask for up to 9999 rows at once, and
		// refresh stays off until getSeckillTopList has a date to reload.
		refresh_layout.setEnableLoadMore(false);
		refresh_layout.setEnableRefresh(false);

		mCommonNavigator = new CommonNavigator(this);

		// With adjust mode off, the titles keep their own width and the bar scrolls instead of
		// squeezing every date into the screen width.
		mCommonNavigator.setAdjustMode(false);
		mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				// The tab count follows maps, so notifyDataSetChanged must be called after maps is
				// refilled.
				return maps.size();
			}

			@Override
			public IPagerTitleView getTitleView(final Context context, final int index) {
				CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
				View customLayout = LayoutInflater.from(context).inflate(R.layout.item_seckill_top, null);
				TextView tv_name = customLayout.findViewById(R.id.tv_name);
				tv_name.setText(maps.get(index).get("name"));
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_name.getLayoutParams();
				TextView tv_name1 = customLayout.findViewById(R.id.tv_name1);
				tv_name1.setText(maps.get(index).get("value"));
				FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) tv_name1.getLayoutParams();
				ImageView iv_name = customLayout.findViewById(R.id.iv_name);
				final int nameBottomMargin = SizeUtil.dip2px(context, 2);
				final int valueTopMargin = SizeUtil.dip2px(context, 3);



				commonPagerTitleView.setContentView(customLayout);

				commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

					@Override
					public void onSelected(int index, int totalCount) {

					}

					@Override
					public void onDeselected(int index, int totalCount) {

					}

					@Override
					public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
						// 实现颜色渐变
						int color = ArgbEvaluatorHolder.eval(leavePercent, Color.parseColor("#ED2C54"), Color.parseColor("#333333"));
						// As leavePercent goes from 0 to 1, the title goes from #ED2C54 at 15dp to
						// #333333 at 13dp (14dp at 0.5). The margins shrink from 2dp and 3dp to 0,
						// and the image fades out.
						tv_name.setTextColor(color);
						tv_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15-leavePercent*2);
						int color1 = ArgbEvaluatorHolder.eval(leavePercent, Color.parseColor("#FFFFFF"), Color.parseColor("#333333"));
						tv_name1.setTextColor(color1);
						layoutParams.bottomMargin = (int) (nameBottomMargin+(0-nameBottomMargin)*leavePercent);
						iv_name.setAlpha(1-leavePercent);
						layoutParams1.topMargin = (int) (valueTopMargin+(0-valueTopMargin)*leavePercent);
					}

					@Override
					public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
						// 实现颜色渐变
						int color = ArgbEvaluatorHolder.eval(enterPercent, Color.parseColor("#333333"), Color.parseColor("#ED2C54"));
						// This mirrors onLeave. As enterPercent goes from 0 to 1, the size goes
						// from 13dp to 15dp, the margins grow back to 2dp and 3dp, and the image
						// fades in.
						tv_name.setTextColor(color);
						tv_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13+enterPercent*2);
						int color1 = ArgbEvaluatorHolder.eval(enterPercent, Color.parseColor("#333333"), Color.parseColor("#FFFFFF"));
						tv_name1.setTextColor(color1);
						layoutParams.bottomMargin = (int) (0+(nameBottomMargin-0)*enterPercent);
						iv_name.setAlpha(0+enterPercent);
						layoutParams1.topMargin = (int) (0+(valueTopMargin-0)*enterPercent);
					}
				});

				// A tap moves the helper's selection so the titles animate, records the tab's raw
				// date and reloads products for it.
				commonPagerTitleView.setOnClickListener(view -> {
					mFragmentContainerHelper.handlePageSelected(index);
					date = maps.get(index).get("name1");
					getProList(date);
				});

				return commonPagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				// No indicator is drawn; the selected tab shows only through its own colour, size,
				// margins and image.
				return null;
			}
		});

		magic_indicator.setNavigator(mCommonNavigator);
		mFragmentContainerHelper.attachMagicIndicator(magic_indicator);

		// Both adapters fade items in on every bind, not only the first time, and both report
		// clicks to this activity.
		adap = new SeckillRvAdap();
		adap.setAnimationEnable(true);
		adap.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
		adap.setAnimationFirstOnly(false);
		adap.setOnItemClickListener(this);


		tuanAdap = new PinTuanRvAdap();
		tuanAdap.setAnimationEnable(true);
		tuanAdap.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
		tuanAdap.setAnimationFirstOnly(false);
		tuanAdap.setOnItemClickListener(this);

		rvRecommendList.setLayoutManager(new LinearLayoutManager(this));
		// Change animations are turned off on the next line, so an item that gets rebound is
		// redrawn in place without a cross-fade.
		rvRecommendList.setHasFixedSize(true);
		((SimpleItemAnimator) rvRecommendList.getItemAnimator()).setSupportsChangeAnimations(false);
		// The flash-sale adapter is attached first, matching the starting type of 0.
		rvRecommendList.setAdapter(adap);

	}

	@Override
	protected void initAction() {
		// Refresh reloads only the list that is showing: products for the selected date, or the
		// whole group list.
		refresh_layout.setOnRefreshListener(refreshLayout -> {
			if (type == 0){
				getProList(date);
			}else {
				getTuanList();
			}
		});
	}


	@Override
	protected void initData() {
		getSeckillTopList();
	}

	@OnClick({R.id.iv_back, R.id.tv_miao, R.id.tv_tuan})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				onBackPressed();
				break;
			case R.id.tv_miao:
				tv_miao.setTextColor(Color.parseColor("#F01D4C"));
				tv_miao.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				tv_miao.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				tv_tuan.setTextColor(Color.parseColor("#333333"));
				tv_tuan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				tv_tuan.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				magic_indicator.setVisibility(View.VISIBLE);
				type = 0;
				rvRecommendList.setAdapter(adap);
				// Coming back to the flash-sale list with no data reloads the dates, which in turn
				// load products; otherwise the cached list is already shown by setAdapter, so only
				// the views are revealed.
				if (Validators.isEmpty(adap.getData())) getSeckillTopList();
				else {
					tvEmpty.setVisibility(View.GONE);
					rvRecommendList.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.tv_tuan:
				tv_tuan.setTextColor(Color.parseColor("#F01D4C"));
				tv_tuan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				tv_tuan.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				tv_miao.setTextColor(Color.parseColor("#333333"));
				tv_miao.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				tv_miao.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				magic_indicator.setVisibility(View.GONE);
				type = 1;
				rvRecommendList.setAdapter(tuanAdap);
				// The group list is requested only while its adapter is empty, so later switches
				// reuse the loaded rows until a refresh.
				if (Validators.isEmpty(tuanAdap.getData())) getTuanList();
				else {
					tvEmpty.setVisibility(View.GONE);
					rvRecommendList.setVisibility(View.VISIBLE);
				}
				break;
		}
	}

	/**
	 * Keeps only a weak reference to the handler so the runnable does not keep it alive, and stops
	 * rescheduling once the handler is gone.
	 */
	private static class WeakRunnable implements Runnable{
		private WeakReference<Handler> mHandler;

		public WeakRunnable(Handler mHandler) {
			this.mHandler = new WeakReference<>(mHandler);
		}

		@Override
		public void run() {
			// Reads the stored time, or the current time if none is stored, and adds 1000 ms.
			// Between fetches this keeps the value moving with the server clock set by the list
			// responses.
			SharedPreferenceUtil.setInfoToShared("time",SharedPreferenceUtil.getIntFromShared("time",System.currentTimeMillis())+1000L);
			Handler handler = mHandler.get();
			if (handler!=null){
				// Reposting itself gives one tick per second; onDestroy removes the pending tick,
				// which ends the chain.
				handler.postDelayed(this,1000);
			}
		}
	}
	private WeakRunnable weakRunnable;

	/**
	 * 将顶部占位视图的高度设为状态栏高度。
	 */
	private void setMyTransparent(final View topView) {
		if (topView != null) {
			if (Constant.canTransparent) {
				// Posting defers the read until the view is attached and laid out, when the
				// window's visible frame is known; frame.top is the space taken above the content.
				topView.post(new Runnable() {

					@Override
					public void run() {
						Rect frame = new Rect();
						topView.getWindowVisibleDisplayFrame(frame);
						ViewGroup.LayoutParams lp = topView.getLayoutParams();
						lp.height = frame.top;
						topView.setLayoutParams(lp);
					}
				});

			}
		}
	}

	/**
	 * Loads the list of sale dates and builds the date tabs; the first tab's products are then
	 * fetched through getProList.
	 */
	public void getSeckillTopList() {
		RequestParams params = APPRestClient.getRequestParams();

		APPRestClient restClient = new APPRestClient();
		HttpUtils httpUtils = restClient.getHttpClient();
		httpUtils.send(HttpRequest.HttpMethod.POST,
				ServiceUrlManager.LOAD_SECKILL_TOP, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						showProgressDialog();
					}

					@Override
					public void onLoading(long total, long current, boolean isUploading) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
						String err_code = jsonObject.get("err_code").getAsString();
						// Code 30001 carries a store id in err_msg. It is stored globally and the
						// same request is sent again with it.
						if (err_code.equals("30001")) {
							Constant.StoreId = jsonObject.get("err_msg").getAsString();
							getSeckillTopList();
						} else {
							if (err_code.equals("0")) {
								//解析出数据实体
								ResultManager<SeckillTabVo> resultManager = new ResultManager<>();
								List<SeckillTabVo> resultEntityList = resultManager.resolveEntity(SeckillTabVo.class, responseInfo.result, "");
								if (Validators.isNotEmpty(resultEntityList)) {
									SeckillTabVo info = resultEntityList.get(0);
									// An empty date list leaves the tabs, the list and refresh
									// unchanged.
									if (Validators.isNotEmpty(info.getDate())) {
										// The tabs are rebuilt from scratch, so a second load
										// replaces the old dates instead of appending to them.
										maps.clear();
										// java.util.stream needs API 24 (N); older devices use the
										// annimon Stream backport, and both branches build
										// identical maps.
										if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
											maps.addAll(info.getDate().stream().map(s -> {
												Map<String, String> hashMap = new HashMap<>();
												// The server's today date is labelled as today's
												// sale that is selling now; every other yyyy-MM-dd
												// date is shown as MM.dd with a starting-soon
												// status.
												if (s.equals(info.getToday())) {
													hashMap.put("name", "今日秒杀");
													hashMap.put("value", "正在抢购");
												} else {
													hashMap.put("name", DateUtils.formatDate("MM.dd", "yyyy-MM-dd", s));
													hashMap.put("value", "即将开始");
												}
												hashMap.put("name1", s);
												return hashMap;
												}).collect(Collectors.toList()));
										} else {
											maps.addAll(Stream.of(info.getDate()).map(s -> {
												Map<String, String> hashMap = new HashMap<>();
												if (s.equals(info.getToday())) {
													hashMap.put("name", "今日秒杀");
													hashMap.put("value", "正在抢购");
												} else {
													hashMap.put("name", DateUtils.formatDate("MM.dd", "yyyy-MM-dd", s));
													hashMap.put("value", "即将开始");
												}
												hashMap.put("name1", s);
												return hashMap;
											}).collect(com.annimon.stream.Collectors.toList()));
										}
										// The order matters: the date is set, the navigator
										// rebuilds its titles from maps, tab 0 is selected so it
										// gets the selected styling, refresh is enabled and
										// products are loaded for that date.
										date = info.getDate().get(0);
										mCommonNavigator.notifyDataSetChanged();
										mFragmentContainerHelper.handlePageSelected(0);
										refresh_layout.setEnableRefresh(true);
										getProList(date);
									}
								}else ToastTools.showShort("暂无数据");
							} else {
								ToastTools.showShort(jsonObject.get("err_msg").getAsString());
							}
						}
						// The dialog is hidden after every parsed response, including the 30001
						// case after its retry has been sent.
						hideProgressDialog();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						hideProgressDialog();
					}
				});
	}

	/**
	 * Fetches every flash-sale product for one date (type 5) and shows it in the flash-sale
	 * adapter.
	 */
	public void getProList(String date) {
		RequestParams params = APPRestClient.getRequestParams();
		params.addBodyParameter("type", "5");
		params.addBodyParameter("date", date);
		params.addBodyParameter("limit", "9999");

		APPRestClient restClient = new APPRestClient();
		HttpUtils httpUtils = restClient.getHttpClient();
		httpUtils.send(HttpRequest.HttpMethod.POST,
				ServiceUrlManager.LOAD_SECKILL_PRO, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
					}

					@Override
					public void onLoading(long total, long current, boolean isUploading) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The refresh spinner is stopped first, whatever the response turns out to
                        // be.
                        refresh_layout.finishRefresh();
						JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
						String errCode = jsonObject.get("err_code").getAsString();
						if (errCode.equals("30001")) {
							Constant.StoreId = jsonObject.get("err_msg").getAsString();
							getProList(date);
						} else {
							if (errCode.equals("0")) {
								//解析出数据实体
								ResultManager<SeckillListVo> resultManager = new ResultManager<>();
								List<SeckillListVo> resultEntityList = resultManager.resolveEntity(SeckillListVo.class, responseInfo.result, "分类详情接口筛选");
								if (Validators.isNotEmpty(resultEntityList)) {
									SeckillListVo info = resultEntityList.get(0);
									if (Validators.isNotEmpty(info.getContent())) {
										// A new result scrolls back to the top; an empty content
										// list clears the adapter so old products from another
										// date do not remain.
										adap.setList(info.getContent());
										rvRecommendList.scrollToPosition(0);
									}else {
										adap.setList(new ArrayList<>());
									}
									// server_time is parsed as seconds and stored in milliseconds,
									// so "12" becomes 12000, the value the tick then advances.
									SharedPreferenceUtil.setInfoToShared("time", StringUtils.parseLong(info.getServer_time())*1000L);
								}
								// A reply can arrive after the user has switched to the group tab,
								// so the empty view is updated only while type is still 0.
								if (type != 0) {
									// The group list is showing, so its views are left as they are.
								} else if (Validators.isNotEmpty(adap.getData())) {
									tvEmpty.setVisibility(View.GONE);
									rvRecommendList.setVisibility(View.VISIBLE);
								} else {
									tvEmpty.setVisibility(View.VISIBLE);
									rvRecommendList.setVisibility(View.GONE);
								}
							} else {
								ToastTools.showShort(jsonObject.get("err_msg").getAsString());
							}
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						refresh_layout.finishRefresh();
						ToastTools.showShort(msg);
					}
				});
	}

	/**
	 * Fetches every group-buy product (type 2) with no date and shows it in the group adapter.
	 */
	public void getTuanList() {
		RequestParams params = APPRestClient.getRequestParams();
		params.addBodyParameter("type", "2");
		params.addBodyParameter("limit", "9999");

		APPRestClient restClient = new APPRestClient();
		HttpUtils httpUtils = restClient.getHttpClient();
		httpUtils.send(HttpRequest.HttpMethod.POST,
				ServiceUrlManager.LOAD_SECKILL_PRO, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
					}

					@Override
					public void onLoading(long total, long current, boolean isUploading) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
                        // As in getProList, the spinner stops before the response is parsed.
                        refresh_layout.finishRefresh();
						JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
						String errCode = jsonObject.get("err_code").getAsString();
						if (errCode.equals("30001")) {
							Constant.StoreId = jsonObject.get("err_msg").getAsString();
							getTuanList();
						} else {
							if (errCode.equals("0")) {
								//解析出数据实体
								ResultManager<TuanListVo> resultManager = new ResultManager<>();
								List<TuanListVo> resultEntityList = resultManager.resolveEntity(TuanListVo.class, responseInfo.result, "分类详情接口筛选");
								if (Validators.isNotEmpty(resultEntityList)) {
									TuanListVo info = resultEntityList.get(0);
									// Same as the flash-sale list: fill and scroll to the top, or
									// clear when the content is empty.
									if (Validators.isNotEmpty(info.getContent())) {
										tuanAdap.setList(info.getContent());
										rvRecommendList.scrollToPosition(0);
									}else {
										tuanAdap.setList(new ArrayList<>());
									}
									// The group response also resets the shared time, so whichever
									// list loaded last sets the clock.
									SharedPreferenceUtil.setInfoToShared("time", StringUtils.parseLong(info.getServer_time())*1000L);
								}
								// The empty view follows the group adapter's data whatever the
								// current type is.
								if (Validators.isNotEmpty(tuanAdap.getData())) {
									tvEmpty.setVisibility(View.GONE);
									rvRecommendList.setVisibility(View.VISIBLE);
								} else {
									tvEmpty.setVisibility(View.VISIBLE);
									rvRecommendList.setVisibility(View.GONE);
								}
							} else {
								ToastTools.showShort(jsonObject.get("err_msg").getAsString());
							}
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						refresh_layout.finishRefresh();
						ToastTools.showShort(msg);
					}
				});
	}

	//销毁时取消计时器，并移除Handler中的回调
	@Override
	protected void onDestroy() {
		// The adapters' timers are stopped before the activity is torn down.
		adap.cancelAllTimers();
		tuanAdap.cancelAllTimers();
		super.onDestroy();
		if (handler != null) {
			// Passing null removes every pending callback, including the queued tick, so the
			// runnable never reposts.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		if (weakRunnable!=null){
			weakRunnable = null;
		}
	}

	@Override
	public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
		// A repeated tap caught by doubleClick is ignored, so the detail screen is not opened
		// twice.
		if (doubleClick()) {
			return;
		}
		// The adapter type decides which list the position belongs to; the item is then read from
		// that adapter's field to get its product id and name.
		if (adapter instanceof SeckillRvAdap) {
			display.goProDetail(adap.getItem(position).getProduct_id(),adap.getItem(position).getProduct_name(),"");
		}else {
			display.goProDetail(tuanAdap.getItem(position).getProduct_id(),tuanAdap.getItem(position).getProduct_name(),"");
		}
	}
}
