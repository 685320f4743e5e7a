/*
 * Shows a refreshable list of product entries fetched with a POST to
 * ServiceUrlManager.LOAD_SECKILL_PRO, and keeps a clock value under the shared-preference key
 * "time". initGui builds the list and starts a one-second ticker, initData sends the first
 * request, and each pull-to-refresh sends it again. A successful response replaces the adapter's
 * items, stores the server time in milliseconds under "time", and switches between the list and
 * the empty text. The ticker adds 1000 to that stored value every second until onDestroy clears
 * the handler's queue.
 */
package com.zalravia.customer.activity;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.TuanListVo;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PinTuanListActivity extends BABaseActivity implements OnItemClickListener {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv)
    RecyclerView rvRecommendList;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private PinTuanRvAdap adap;
    /**
     * Reposts itself on handler every second. Both are kept as fields so onDestroy can stop the
     * loop.
     */
    private WeakRunnable weakRunnable;
    private Handler handler = new Handler();

    @Override
    protected void initGui() {
        // The first tick is one second away. If a response stores server time before then, ticks
        // advance from that value; otherwise they advance from whatever "time" already held, or
        // from the current time.
        weakRunnable = new WeakRunnable(handler);
        handler.postDelayed(weakRunnable, 1000);

        setMyTransparent(topView);
        refresh_layout.setRefreshHeader(new ClassicsHeader(activity));
        refresh_layout.setRefreshFooter(new ClassicsFooter(activity));
        // Only pull-to-refresh is enabled, because the request asks for the whole list at once and
        // there are no further pages to load.
        refresh_layout.setEnableLoadMore(false);
        refresh_layout.setEnableRefresh(true);
        adap = new PinTuanRvAdap();
        adap.setAnimationEnable(true);
        adap.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // With first-only turned off, the alpha-in animation replays each time an item scrolls
        // back into view, not just on its first appearance.
        adap.setAnimationFirstOnly(false);
        adap.setOnItemClickListener(this);

        rvRecommendList.setLayoutManager(new LinearLayoutManager(this));
        rvRecommendList.setHasFixedSize(true);
        ((SimpleItemAnimator) rvRecommendList.getItemAnimator()).setSupportsChangeAnimations(false);
        rvRecommendList.setAdapter(adap);
    }

    @Override
    protected void initAction() {
        refresh_layout.setOnRefreshListener(refreshLayout -> {
            // A refresh reruns the same full request, and finishRefresh in the callback ends the
            // spinner.
            getProList();
        });
    }

    @Override
    protected void initData() {
        getProList();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_pintuan_list;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    // 将该view的高度设为状态栏高度
    private void setMyTransparent(final View view) {
        // Skipped when transparent status bars are off, which leaves the view at its layout
        // height.
        if (view == null || !Constant.canTransparent) {
            return;
        }
        // Posted so it runs after the view is attached and laid out, when the window frame is
        // known and getLayoutParams() is set.
        view.post(new Runnable() {
            @Override
            public void run() {
                Rect frame = new Rect();
                view.getWindowVisibleDisplayFrame(frame);
                // The top of the visible display frame is the space the status bar takes. For
                // example, a frame top of 72 makes topView 72 pixels tall.
                int stateBarHeight = frame.top;
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = stateBarHeight;
                view.setLayoutParams(params);
            }
        });
    }

    public void getProList() {
        RequestParams params = APPRestClient.getRequestParams();
        // Both values are sent as strings. A limit of 9999 asks for the list in one page, which
        // matches the disabled load-more.
        params.addBodyParameter("type", "2");
        params.addBodyParameter("limit", "9999");
        APPRestClient restClient = new APPRestClient();
        HttpUtils httpUtils = restClient.getHttpClient();
        httpUtils.send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.LOAD_SECKILL_PRO,
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        refresh_layout.finishRefresh(false);
                    }
                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Ends the refresh before parsing, so the spinner stops even when the body
                        // fails to parse.
                        refresh_layout.finishRefresh();
                        JsonObject obj = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                        String errCode = obj.get("err_code").getAsString();
                        // Code 30001 carries a value in err_msg. It is stored in Constant.StoreId
                        // and the same request is sent again, and the rest of this response is
                        // ignored.
                        if (errCode.equals("30001")) {
                            Constant.StoreId = obj.get("err_msg").getAsString();
                            getProList();
                            return;
                        }
                        if (errCode.equals("0")) {
                            ResultManager<TuanListVo> result = new ResultManager<>();
                            List<TuanListVo> list = result.resolveEntity(TuanListVo.class, responseInfo.result, "分类详情接口筛选");
                            if (Validators.isNotEmpty(list)) {
                                // Only the first element is used. Its content becomes the whole
                                // adapter list, and an empty content clears the list.
                                TuanListVo vo = list.get(0);
                                if (Validators.isNotEmpty(vo.getContent())) {
                                    adap.setList(vo.getContent());
                                    rvRecommendList.scrollToPosition(0);
                                } else {
                                    adap.setList(new ArrayList<>());
                                }
                                // server_time is in seconds, so "120" becomes 120000. The ticker
                                // then advances that value by 1000 each second.
                                long time = StringUtils.parseLong(vo.getServer_time()) * 1000;
                                SharedPreferenceUtil.setInfoToShared("time", time);
                            }
                            // Visibility follows the adapter's data, not this response. If the
                            // parsed list is empty, the adapter keeps its earlier rows and they
                            // stay shown.
                            if (Validators.isNotEmpty(adap.getData())) {
                                tvEmpty.setVisibility(View.GONE);
                                rvRecommendList.setVisibility(View.VISIBLE);
                            } else {
                                tvEmpty.setVisibility(View.VISIBLE);
                                rvRecommendList.setVisibility(View.GONE);
                            }
                        } else {
                            // Any other code shows err_msg as a toast and leaves the list as it
                            // was.
                            ToastTools.showShort(obj.get("err_msg").getAsString());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Adapter timers are cancelled before the activity is torn down.
        adap.cancelAllTimers();
        super.onDestroy();

        //在最后记得关掉Handler，不然会造成内存泄漏
        if (handler != null){
            // Passing null removes every pending callback and message, which stops WeakRunnable
            // from reposting itself.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (weakRunnable != null){
            weakRunnable = null;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Taps that doubleClick() reports are ignored. Otherwise the product id and name at the
        // tapped position open the detail screen, with an empty third argument.
        if (!doubleClick()) {
            display.goProDetail(adap.getItem(position).getProduct_id(),adap.getItem(position).getProduct_name(),"");
        }
    }

    /**
     * 静态内部类可以避免内存泄漏
     */
    private static class WeakRunnable implements Runnable {
        /**
         * Holds the handler weakly, so a pending tick does not keep the handler reachable.
         */
        private WeakReference<Handler> mHandler;

        public WeakRunnable(Handler handler) {
            mHandler = new WeakReference<Handler>(handler);
        }

        @Override
        public void run() {
            // Reads "time" with the current time as its default, so a tick before any response
            // starts from now plus one second.
            long time = SharedPreferenceUtil.getIntFromShared("time", System.currentTimeMillis()) + 1000;
            SharedPreferenceUtil.setInfoToShared("time", time);
            // Reposts only while the handler is still reachable. Once it is gone, the chain of
            // ticks ends.
            if (mHandler != null){
                Handler handler = mHandler.get();
                if (handler != null) {
                    handler.postDelayed(this, 1000);
                }
            }
        }
    }
}
