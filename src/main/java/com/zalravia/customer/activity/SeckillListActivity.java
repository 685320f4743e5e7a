/*
 * Shows flash-sale products grouped under a scrollable strip of date tabs. Startup runs in three
 * steps: initGui starts a once-a-second clock tick and builds the tab strip and list, initData
 * requests the tab dates, and on success each date becomes a map that the navigator adapter reads.
 * That success handler then refreshes the strip, turns on pull-to-refresh and loads products for
 * the first date. Tapping a tab or pulling down reloads products for the shared date field. Both
 * requests repeat themselves when the server answers with code 30001, after storing the returned
 * store id. The product response writes the server time into shared preferences under "time", and
 * the clock tick advances that stored value by one second each second.
 */
package com.zalravia.customer.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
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
import com.zalravia.customer.adapter.SeckillRvAdap;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.SeckillListVo;
import com.zalravia.customer.entity.SeckillTabVo;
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

public class SeckillListActivity extends BABaseActivity implements OnItemClickListener {


  /**
   * Only the back arrow is bound here. Any other id passed in is ignored.
   */
  @OnClick(R.id.iv_back)
  public void onViewClicked(View view) {
    if (view.getId() == R.id.iv_back) {
      onBackPressed();
    }
  }

  @BindView(R.id.rv)
  RecyclerView rvRecommendList;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refresh_layout;
  private SeckillRvAdap adap;
  private CommonNavigator mCommonNavigator;
  private FragmentContainerHelper mFragmentContainerHelper;
  /**
   * Each map holds "name" (tab title), "value" (subtitle) and "name1" (raw date sent to the
   * server). getCount and getTitleView read this list, so it must be filled before
   * notifyDataSetChanged.
   */
  private List<Map<String, String>> maps = new ArrayList<>();
  @BindView(R.id.magic_indicator)
  MagicIndicator magic_indicator;
  /**
   * Date of the selected tab. It stays null until the tab request succeeds, which is why
   * pull-to-refresh starts out disabled.
   */
  private String date;
  @BindView(R.id.tv_empty)
  TextView tvEmpty;
  private Handler handler = new Handler();
  //实例化runnable
  private WeakRunnable weakRunnable;

  @BindView(R.id.topView)
  View topView;

  @Override
  protected int getContentLayout() {
    return R.layout.activity_seckill_list;
  }

  @Override
  protected void initGui() {

    //开启每秒的更新计时
    weakRunnable = new WeakRunnable(handler);
    // The first tick fires after one second, and each run schedules the next.
    handler.postDelayed(weakRunnable, 1000);

    setMyTransparent(topView);
    mFragmentContainerHelper = new FragmentContainerHelper();
    refresh_layout.setRefreshHeader(new ClassicsHeader(activity));
    refresh_layout.setRefreshFooter(new ClassicsFooter(activity));
    refresh_layout.setEnableLoadMore(false);
    // Refresh stays off until a date exists, because the refresh listener sends the date field as
    // its only input.
    refresh_layout.setEnableRefresh(false);

    mCommonNavigator = new CommonNavigator(this);
    mCommonNavigator.setAdjustMode(false);
    mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {

      @Override
      public int getCount() {
        return maps.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

        // load custom layout
        View customLayout = LayoutInflater.from(context).inflate(R.layout.item_seckill_top, null);
        TextView titleName = customLayout.findViewById(R.id.tv_name);
        titleName.setText(maps.get(index).get("name"));
        // The layout params of the title and subtitle are captured here, so the transition
        // callbacks below can change their margins in place.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleName.getLayoutParams();
        TextView titleValue = customLayout.findViewById(R.id.tv_name1);
        titleValue.setText(maps.get(index).get("value"));
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) titleValue.getLayoutParams();
        ImageView titleIcon = customLayout.findViewById(R.id.iv_name);
        // Both margins are converted from dp once per tab, and the transitions scale them between
        // zero and these values.
        int nameBottomMargin = SizeUtil.dip2px(context, 2);
        int valueTopMargin = SizeUtil.dip2px(context, 3);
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
            // As leavePercent goes from 0 to 1 the title fades from red to grey, shrinks from 15dp
            // to 13dp, and its margin drops to zero. At 0.5 the size is 14dp and the margin is
            // half of 2dp, truncated by the int cast.
            int selectedColor = Color.parseColor("#ED2C54");
            int unselectedColor = Color.parseColor("#333333");
            int color = ArgbEvaluatorHolder.eval(leavePercent, selectedColor, unselectedColor);
            titleName.setTextColor(color);
            titleName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 - 2 * leavePercent);
            int selectedValueColor = Color.parseColor("#FFFFFF");
            int unselectedValueColor = Color.parseColor("#333333");
            int color1 = ArgbEvaluatorHolder.eval(leavePercent, selectedValueColor, unselectedValueColor);
            titleValue.setTextColor(color1);

            layoutParams.bottomMargin = (int) (nameBottomMargin + (0 - nameBottomMargin) * leavePercent);
            // The icon fades from opaque to fully transparent as the tab is left.
            titleIcon.setAlpha(1 + (-1) * leavePercent);

            layoutParams1.topMargin = (int) (valueTopMargin + (0 - valueTopMargin) * leavePercent);
          }

          @Override
          public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            // 实现颜色渐变
            int unselectedColor = Color.parseColor("#333333");
            int selectedColor = Color.parseColor("#ED2C54");
            // Mirrors onLeave: the size grows as 13 + 2 * enterPercent, reaching 15dp at 1, while
            // colour, margins and icon alpha move toward their selected values.
            int color = ArgbEvaluatorHolder.eval(enterPercent, unselectedColor, selectedColor);
            titleName.setTextColor(color);
            titleName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 + 2 * enterPercent);
            int unselectedValueColor = Color.parseColor("#333333");
            int selectedValueColor = Color.parseColor("#FFFFFF");
            int color1 = ArgbEvaluatorHolder.eval(enterPercent, unselectedValueColor, selectedValueColor);
            titleValue.setTextColor(color1);

            layoutParams.bottomMargin = (int) (0 + (nameBottomMargin - 0) * enterPercent);
            titleIcon.setAlpha(0 + (1) * enterPercent);

            layoutParams1.topMargin = (int) (0 + (valueTopMargin - 0) * enterPercent);
          }
        });
        // 点击事件
        commonPagerTitleView.setOnClickListener(v -> {
          mFragmentContainerHelper.handlePageSelected(index);
          date = maps.get(index).get("name1");
          getProList(date);
        });

        return commonPagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        // No indicator is drawn, so the selected tab shows only through the title transitions
        // above.
        return null;
      }
    });
    magic_indicator.setNavigator(mCommonNavigator);
    // Attaching the helper lets handlePageSelected drive the strip's transitions without a pager.
    mFragmentContainerHelper.attachMagicIndicator(magic_indicator);

    adap = new SeckillRvAdap();
    adap.setAnimationEnable(true);
    adap.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
    // The alpha animation runs every time an item appears, not only on its first display.
    adap.setAnimationFirstOnly(false);
    adap.setOnItemClickListener(this);

    rvRecommendList.setLayoutManager(new LinearLayoutManager(this));
    rvRecommendList.setHasFixedSize(true);
    //修改刷新时闪烁的问题
    SimpleItemAnimator animator = (SimpleItemAnimator) rvRecommendList.getItemAnimator();
    // Change animations are turned off so items updated in place do not flash when the list is
    // refreshed.
    animator.setSupportsChangeAnimations(false);
    rvRecommendList.setAdapter(adap);
  }

  @Override
  protected void initAction() {
    // Reloads the current date. This listener fires only after the tab request has enabled
    // refresh.
    refresh_layout.setOnRefreshListener(refreshLayout -> {
      getProList(date);
    });
  }

  @Override
  protected void initData() {
    getSeckillTopList();
  }

  /**
   * 沉浸式状态栏
   */
  private void setMyTransparent(final View view) {
    if (view == null) {
      return;
    }
    // Resizes only when Constant.canTransparent is set. Otherwise the view keeps its layout
    // height.
    if (Constant.canTransparent) {
      // Posted so the call runs after layout, when the visible display frame is known. The top of
      // that frame becomes the view's height.
      view.post(new Runnable() {
        @Override
        public void run() {
          Rect frame = new Rect();
          view.getWindowVisibleDisplayFrame(frame);
          ViewGroup.LayoutParams params = view.getLayoutParams();
          params.height = frame.top;
          view.setLayoutParams(params);
        }
      });
    }
  }

  public void getSeckillTopList() {
    RequestParams params = APPRestClient.getRequestParams();

    APPRestClient client = new APPRestClient();
    client.getHttpClient().send(HttpRequest.HttpMethod.POST,
            ServiceUrlManager.LOAD_SECKILL_TOP, params, new RequestCallBack<String>() {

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
                String errCode = jsonObject.get("err_code").getAsString();
                // Code 30001 stores err_msg as the store id, then sends the same request again.
                if (errCode.equals("30001")) {
                  Constant.StoreId = jsonObject.get("err_msg").getAsString();
                  getSeckillTopList();
                } else if (errCode.equals("0")) {
                  ResultManager<SeckillTabVo> resultManager = new ResultManager<SeckillTabVo>();
                  List<SeckillTabVo> entitys = resultManager.resolveEntity(SeckillTabVo.class, responseInfo.result, "");
                  if (Validators.isNotEmpty(entitys)) {
                    SeckillTabVo seckillTabVo = entitys.get(0);
                    if (Validators.isNotEmpty(seckillTabVo.getDate())) {
                      maps.clear();
                      // Java streams need API 24 or newer. Older devices use the annimon Stream
                      // library, and both branches build identical maps.
                      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        maps.addAll(seckillTabVo.getDate().stream().map(it -> {
                          Map<String, String> hashMap = new HashMap<>();
                          // The entry that equals today gets fixed labels. Other dates are
                          // reformatted from year-month-day to month.day for the title.
                          if (it.equals(seckillTabVo.getToday())) {
                            hashMap.put("name", "今日秒杀");
                            hashMap.put("value", "正在抢购");
                          } else {
                            hashMap.put("name", DateUtils.formatDate("MM.dd", "yyyy-MM-dd", it));
                            hashMap.put("value", "即将开始");
                          }
                          hashMap.put("name1", it);
                          return hashMap;
                        }).collect(Collectors.toList()));
                      } else {
                        maps.addAll(Stream.of(seckillTabVo.getDate()).map(it -> {
                          Map<String, String> hashMap = new HashMap<>();
                          if (it.equals(seckillTabVo.getToday())) {
                            hashMap.put("name", "今日秒杀");
                            hashMap.put("value", "正在抢购");
                          } else {
                            hashMap.put("name", DateUtils.formatDate("MM.dd", "yyyy-MM-dd", it));
                            hashMap.put("value", "即将开始");
                          }
                          hashMap.put("name1", it);
                          return hashMap;
                        }).collect(com.annimon.stream.Collectors.toList()));
                      }

                      // The maps keep the server's date order, so the first date matches tab 0 and
                      // its products are loaded right away.
                      date = seckillTabVo.getDate().get(0);
                      mCommonNavigator.notifyDataSetChanged();
                      refresh_layout.setEnableRefresh(true);
                      getProList(date);
                    }
                  } else {
                    // An empty result only shows a toast. The existing tabs and date stay as they
                    // were.
                    ToastTools.showShort("暂无数据");
                  }
                } else {
                  ToastTools.showShort(jsonObject.get("err_msg").getAsString());
                }
                // The dialog is hidden after every outcome the parser handles. A parse exception
                // above would skip this line.
                hideProgressDialog();
              }

              @Override
              public void onFailure(HttpException error, String msg) {
                // A network failure hides the dialog without any message, and the tabs stay empty.
                hideProgressDialog();
              }
            }
    );
  }


  public void getProList(String date) {
    RequestParams params = APPRestClient.getRequestParams();
    params.addBodyParameter("type", "5");
    params.addBodyParameter("date", date);
    // Load-more is disabled, so a large limit is sent to receive the whole date's list in one
    // response.
    params.addBodyParameter("limit", "9999");

    APPRestClient client = new APPRestClient();
    client.getHttpClient().send(HttpRequest.HttpMethod.POST,
            ServiceUrlManager.LOAD_SECKILL_PRO, params, new RequestCallBack<String>() {

              @Override
              public void onStart() {
              }

              @Override
              public void onLoading(long total, long current, boolean isUploading) {
              }

              @Override
              public void onSuccess(ResponseInfo<String> responseInfo) {
                // Runs first, so the refresh spinner stops whatever err_code comes back.
                refresh_layout.finishRefresh();
                JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                String errCode = jsonObject.get("err_code").getAsString();
                if (errCode.equals("30001")) {
                  Constant.StoreId = jsonObject.get("err_msg").getAsString();
                  // The retry sends the date field, not the parameter. The two match unless a tab
                  // changed the field meanwhile.
                  getProList(date);
                } else if (errCode.equals("0")) {
                  ResultManager<SeckillListVo> resultManager = new ResultManager<SeckillListVo>();
                  List<SeckillListVo> entitys = resultManager.resolveEntity(SeckillListVo.class, responseInfo.result, "分类详情接口筛选");
                  if (Validators.isNotEmpty(entitys)) {
                    SeckillListVo seckillListVo = entitys.get(0);
                    if (Validators.isNotEmpty(seckillListVo.getContent())) {
                      // setList replaces the previous date's items, and the list jumps back to the
                      // top.
                      adap.setList(seckillListVo.getContent());
                      rvRecommendList.scrollToPosition(0);
                    } else {
                      // Empty content clears the list, so products from the previous date do not
                      // stay on screen.
                      adap.setList(new ArrayList<>());
                    }
                    // server_time is in seconds and is stored in milliseconds; for example 120
                    // becomes 120000. The clock tick then advances this value.
                    SharedPreferenceUtil.setInfoToShared("time", StringUtils.parseLong(seckillListVo.getServer_time()) * 1000L);
                  }
                  // Visibility follows the adapter's data after the update. When entitys is empty
                  // the adapter is untouched, so the old items decide it.
                  if (Validators.isNotEmpty(adap.getData())) {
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

              @Override
              public void onFailure(HttpException error, String msg) {
                // The refresh ends marked as failed, and the current list stays as it was.
                refresh_layout.finishRefresh(false);
              }
            }
    );
  }


  @Override
  protected void onDestroy() {
    // The adapter's timers are cancelled before the activity is torn down.
    adap.cancelAllTimers();
    super.onDestroy();
    if (handler != null) {
      // Pending ticks are removed so the clock stops. Nulling the handler lets the runnable's weak
      // reference lose it.
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }
    if (weakRunnable != null) {
      weakRunnable = null;
    }
  }

  /**
   * 每秒更新保存的计时
   */
  private static class WeakRunnable implements Runnable {

    /**
     * A weak reference, so a pending runnable does not keep the handler reachable by itself.
     */
    private WeakReference<Handler> mHandler;

    public WeakRunnable(Handler handler) {
      mHandler = new WeakReference<>(handler);
    }

    @Override
    public void run() {
      // Reads the stored time, falling back to the current clock when nothing is stored, and
      // writes it back one second later.
      SharedPreferenceUtil.setInfoToShared("time", SharedPreferenceUtil.getIntFromShared("time", System.currentTimeMillis()) + 1000L);
      Handler handler = mHandler.get();
      // The next tick is scheduled only while the handler is still reachable.
      if (handler != null) {
        handler.postDelayed(this, 1000);
      }
    }
  }

  /**
   * 点击事件
   */
  @Override
  public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    // The detail screen opens only when doubleClick() returns false. It receives the tapped item's
    // product id and name.
    if (!doubleClick()) {
      display.goProDetail(adap.getItem(position).getProduct_id(), adap.getItem(position).getProduct_name(), "");
    }
  }
}
