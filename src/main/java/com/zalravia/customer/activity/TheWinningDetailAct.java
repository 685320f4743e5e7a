/*
 * Shows a paged, searchable list of prize records in a RecyclerView inside a pull-to-refresh
 * layout. getDrawDetail fetches one page for the current search text through the LiveController
 * and appends the records to mDatas, which the adapter displays. Refresh and search reset page to
 * 1 and clear the list first. Load-more only advances page while the last response reported a
 * further page. Tapping an item's status either opens an address picker, whose result is posted in
 * onActivityResult, or posts an empty address directly. A successful post reloads the list.
 */
package com.zalravia.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.TheWinningDetailAdapter;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.LiveController;
import com.zalravia.customer.model.WinDetailsModel;
import com.zalravia.customer.utils.CopyButtonLibrary;
import com.zalravia.customer.utils.ToastTools;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 描述 中奖详情
 */
public class TheWinningDetailAct extends BABaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Also sent as both key and value of the extra passed to SwitchAddressActivity.
     */
    public static final String TAG = "TheWinningDetailAct";


    @BindView(R.id.webview_title_text)
    TextView webviewTitleText;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    private TheWinningDetailAdapter mWinningDetailAdapter;
    /**
     * The adapter is built with this same list, so clearing or appending here shows on screen
     * after notifyDataSetChanged.
     */
    private List<WinDetailsModel.ErrMsgBean.ListBean> mDatas = new ArrayList<>();
    /**
     * Pages start at 1. onLoadMore raises it, refresh and search reset it, and a failed request
     * rolls it back.
     */
    private int page = 1;
    /**
     * Set from each successful response and read by onLoadMore to decide whether another request
     * is made.
     */
    private boolean next_page = false;
    /**
     * Set when an item's status is tapped; postLotteryAddress does nothing while it is still null.
     */
    private String mId;
    private LiveController controller;
    private String mLive_id;
    /**
     * Matched in onActivityResult to recognise the address picker's reply.
     */
    private static final int REQUEST_CODE = 99;
    public static final int RESULT_CODE = 88;//返回结果码
    public static final String NO = "no";
    /**
     * Key under which the picker's result Intent carries the chosen address.
     */
    public static final String ADDRESS = "address";
    public static final String PHONE = "phone";
    @BindView(R.id.et_search)
    EditText mSearch;
    /**
     * Holds the last submitted search text, so refresh and load-more keep filtering by it; the
     * empty default is sent for the first load.
     */
    private String search = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_the_winning_detail;
    }

    @Override
    protected void initGui() {
        webviewTitleText.setText(R.string.msg_zjmx);
        initRcv();
        initSrl();
        initEditText();
        controller = new LiveController();
    }

    private void initEditText() {
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling. Page and list are reset before fetching, so
                // results for an old key are not mixed with the new ones.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = v.getText().toString().trim();
                    page = 1;
                    mDatas.clear();
                    mWinningDetailAdapter.notifyDataSetChanged();
                    getDrawDetail(search);
                    return true;
                }
                return false;
            }
        });
    }

    private void initRcv() {
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        mWinningDetailAdapter = new TheWinningDetailAdapter(R.layout.item_lottery_detail, mDatas);
        // Only views registered here forward taps to the child-click listener below; tv_live_title
        // and iv_ri share one branch.
        mWinningDetailAdapter.addChildClickViewIds(R.id.tv_live_title);

        mWinningDetailAdapter.addChildClickViewIds(R.id.tv_copy);
        mWinningDetailAdapter.addChildClickViewIds(R.id.tv_status);
        mWinningDetailAdapter.addChildClickViewIds(R.id.iv_ri);

        mWinningDetailAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // An exception here, for example an empty express info list at get(0), is printed
                // and the tap simply has no effect.
                try {
                    WinDetailsModel.ErrMsgBean.ListBean bean = mDatas.get(position);
                    switch (view.getId()) {
                        case R.id.tv_copy://复制
                            WinDetailsModel.ErrMsgBean.ListBean.ExpressInfoBean express_info = bean.getExpress_info().get(0);

                            CopyButtonLibrary copyButtonLibrary = new CopyButtonLibrary(TheWinningDetailAct.this, express_info.getExp_no());
                            copyButtonLibrary.init();

                            break;
                        case R.id.tv_live_title://标题
                        case R.id.iv_ri:
                            // A live_status of "0" opens booking, "1" opens watching with the
                            // cover image, and any other value opens the finished screen.
                            String statusTitle = bean.getLive_status();
                            if (statusTitle.equals("0")) {
                                TheWinningDetailAct.this.display.goLiveBook(bean.getLive_id());
                            } else if (statusTitle.equals("1")) {
                                TheWinningDetailAct.this.display.goLiveWatch(bean.getLive_id(), bean.getLive_cover_img());
                            } else {
                                TheWinningDetailAct.this.display.goLiveFinish(bean.getLive_id());
                            }

                            break;
                        case R.id.tv_status://弹出地址列表
                            // Stored in fields because the address picker's answer arrives later
                            // in onActivityResult, which needs this id.
                            mId = bean.getId();
                            mLive_id = bean.getLive_id();
                            // Prize "1" requires choosing an address first, "2" posts an empty
                            // address straight away, and any other value does nothing.
                            if ("1".equals(bean.getPrize())) {

                                Intent intent = new Intent(activity, SwitchAddressActivity.class);
                                intent.putExtra(TAG, TAG);

                                startActivityForResult(intent, REQUEST_CODE);
                            } else if ("2".equals(bean.getPrize())) {
                                postLotteryAddress("");
                            }

                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        mRcv.setAdapter(mWinningDetailAdapter);
    }

    private void initSrl() {
        //设置 Header 为 经典 样式
        mSmartRefresh.setRefreshHeader(new ClassicsHeader(activity));
        //设置 Footer 为 经典 样式
        mSmartRefresh.setRefreshFooter(new ClassicsFooter(activity));
        //刷新监听
        mSmartRefresh.setOnRefreshListener(this);
        //上拉加载监听
        mSmartRefresh.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        getDrawDetail(search);
    }


    /**
     * Appends without clearing, so callers that start from page 1 must clear mDatas themselves, as
     * refresh and search do.
     */
    private void getDrawDetail(String key) {
        showProgressDialog();
        controller.getDrawList(page, key, new IServiece.IGetDrawDetail() {

            @Override
            public void onSuccess(WinDetailsModel winDetailsModel) {
                try {
                    // Updated before the records are added, so the next onLoadMore already sees
                    // whether a further page exists.
                    next_page = winDetailsModel.getErr_msg().isNext_page();

                    for (WinDetailsModel.ErrMsgBean.ListBean listBean : winDetailsModel.getErr_msg().getList()) {
                        mDatas.add(listBean);
                    }

                    mWinningDetailAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Running in finally hides the dialog and stops both the header and footer
                    // animations even if reading the response throws.
                    hideProgressDialog();
                    //刷新完成
                    mSmartRefresh.finishRefresh();
                    //加载完成
                    mSmartRefresh.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String error) {
                hideProgressDialog();
                // Rolls back the increment from onLoadMore so the same page is retried. For
                // example, if page 3 fails, page becomes 2 and the next load-more asks for 3
                // again; page 1 is never lowered.
                if (page > 1) {
                    page -= 1;
                }
                mSmartRefresh.finishRefresh();
                mSmartRefresh.finishLoadMore();
            }
        });

    }

    @Override
    protected void initAction() {

    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Starts over from page 1 but keeps the last submitted search text.
        page = 1;
        mDatas.clear();
        getDrawDetail(search);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // When the last response reported no further page, only the footer animation is stopped
        // and no request is sent.
        if (next_page) {
            page += 1;
            getDrawDetail(search);
        } else {
            //加载完成
            mSmartRefresh.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            try {
                // The picker's address is posted for the mId remembered when the status was
                // tapped; if data is null the exception is caught and nothing is posted.
                String address = data.getStringExtra(ADDRESS);

                postLotteryAddress(address);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 中奖：修改地址
     *
     * @param address 收货地址
     */
    private void postLotteryAddress(String address) {
        // mId is only set by a status tap, so without one no request is made.
        if (mId != null) {
            showProgressDialog();
            controller.winLottery(mId, address, new IServiece.IString() {
                @Override
                public void success(String msg) {
                    hideProgressDialog();
                    ToastTools.showShort(msg);
                    //重新加载
                    mSmartRefresh.autoRefresh();
                }

                @Override
                public void faied(String msg) {
                    // On failure only the message is shown; the list is left as it was.
                    ToastTools.showShort(msg);
                    hideProgressDialog();
                }
            });
        }

    }
}
