/*
 * Shows a paged list in two tabs and lets the user follow, unfollow or unsubscribe from list rows.
 * The tab position is stored in mType, which chooses what getSubscribeList requests and how the
 * adapter renders rows. Selecting a tab, pull-to-refresh and a successful status change all
 * restart from page 1 through autoRefresh, while load more raises page. Each response either
 * replaces the shared mDataList or appends to the adapter, then finishes both indicators. The
 * controllers are created in initData, so list requests and item clicks depend on it having run.
 */
package com.zalravia.customer.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.SubScribeListAdapter;
import com.zalravia.customer.bean.MySubscribeListBean;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.ProductController;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.society.SocietyLikeBean;
import com.zalravia.customer.utils.ToastTools;

import java.util.ArrayList;
import java.util.List;

public class SubscribeListActivity extends BABaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Starts as the TYPE extra (set by the ARouter injector) and then tracks the selected tab: 0
     * for the first tab, 1 for the second.
     */
    @Autowired(name = "TYPE")
    int mType;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    private PublicController publicController;
    /**
     * The 1-based page of the most recent request. onFailure rolls it back after a failed load
     * more.
     */
    private int page = 1;
    /**
     * Backs the adapter; item clicks index into it by adapter position.
     */
    private List<MySubscribeListBean.ListBean> mDataList=new ArrayList<>();
    private SubScribeListAdapter mSubScribeListAdapter;
    private ProductController productController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_subscribe_list;
    }

    @Override
    protected void initGui() {
        initTab();
        initRefreshLayout();
        initRcv();
    }

    private void initTab() {
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.msg_guanzhu)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.msg_fensi)));
        tabLayout.setSelectedTabIndicatorColor(Constant.getMaincolor());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mType=tab.getPosition();
                smartrefreshlayout.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The listener is registered before this call. So when mType names a tab other than the
        // one addTab already selected, onTabSelected fires and triggers a refresh.
        tabLayout.selectTab(tabLayout.getTabAt(mType));
    }

    private void initRefreshLayout() {
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(activity));
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(activity));
        smartrefreshlayout.setOnRefreshListener(this);
        smartrefreshlayout.setOnLoadMoreListener(this);
    }

    private void initRcv() {
        
        rcv.setLayoutManager(new LinearLayoutManager(this));
        mSubScribeListAdapter=new SubScribeListAdapter(R.layout.item_zc_subscribe,mDataList);
        rcv.setAdapter(mSubScribeListAdapter);
        // Only taps on tv_status reach the child-click listener below.
        mSubScribeListAdapter.addChildClickViewIds(R.id.tv_status);
        mSubScribeListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MySubscribeListBean.ListBean bean = mDataList.get(position);
                if (view.getId()==R.id.tv_status){
                    // The status view carries an int tag that picks the request. Tag 0 sends
                    // subscribe=1 with the item uid, tag 1 sends 0 with the uid, and tag 2 sends 0
                    // with the anchor id. Any other tag does nothing.
                    if ((int)view.getTag()==0){
                        //关注
                        guanzhu(1,bean.getId(),bean.getUid());
                    }else if ((int)view.getTag()==1){
                        //取消关注
                        guanzhu(0,bean.getId(),bean.getUid());
                    }else if ((int)view.getTag()==2){
                        //取消订阅
                        guanzhu(0,bean.getId(),bean.getAnchor_id());
                    }
                }
            }
        });
    }

    /**
     * Shows a progress dialog until either callback arrives. On success it reloads the list from
     * page 1 so the row states match the server; on failure it shows the message as a toast.
     */
    private void guanzhu(int subscribe, String id, String uid) {

        showProgressDialog();
        productController.zcSubscribe(subscribe,id,uid, new IServiece.ISocietyLike() {
            @Override
            public void onSuccess(SocietyLikeBean bean) {
                smartrefreshlayout.autoRefresh();
                hideProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                ToastTools.showShort(msg);
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void initAction() {

    }

    /**
     * Creates both controllers before the first autoRefresh, because its onRefresh call uses
     * publicController.
     */
    @Override
    protected void initData() {
        publicController = new PublicController();
        productController=new ProductController();
        smartrefreshlayout.autoRefresh();
    }


    /**
     * Requests the current page and mType. The header update and the list update sit in separate
     * try blocks, so a failure setting the title or tab labels does not stop the list update.
     */
    private void getSubscribeList() {
        publicController.getSubscribeList(page,mType,new IServiece.IMySubscribeList() {
            @Override
            public void onSuccess(MySubscribeListBean bean) {
                try {
                    //设置昵称
                    webview_title_text.setText(bean.getMynickname()==null?"":bean.getMynickname());
                    //设置tab上关注和粉丝数量
                    TabLayout.Tab tab0=tabLayout.getTabAt(0);
                    TabLayout.Tab tab1=tabLayout.getTabAt(1);
                    // Each tab label becomes its text plus the count in brackets. For example, a
                    // subscribe count of 12 puts (12) after the first label.
                    tab0.setText("关注("+bean.getSubscribecount()+")");
                    tab1.setText("粉丝("+bean.getFanscount()+")");
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    mSubScribeListAdapter.setType(mType);
                    List<MySubscribeListBean.ListBean> list = bean.getList();
                    // Page 1 replaces the list and shows empty_view when nothing came back. Later
                    // pages are appended through the adapter, even when they are empty.
                    if (page==1){
                        mDataList.clear();
                        if (list.size()>0){
                            mDataList.addAll(list);
                        }else {
                            mSubScribeListAdapter.setEmptyView(R.layout.empty_view);
                        }
                    }else {
                        mSubScribeListAdapter.addData(list);
                    }
                    mSubScribeListAdapter.notifyDataSetChanged();
                }catch (Exception e){
                }finally {
                    // Both indicators are finished in finally, so neither spinner is left running
                    // if the list update throws.
                    smartrefreshlayout.finishLoadMore();
                    smartrefreshlayout.finishRefresh();
                }
            }


            @Override
            public void onFailure() {
                // A failed load more undoes its page++. For example, if page 3 fails, page returns
                // to 2, so the next load more asks for 3 again. Page 1 is never lowered.
                if (page>1){
                    page--;
                }
                smartrefreshlayout.finishLoadMore();
                smartrefreshlayout.finishRefresh();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts from the first page.
        page=1;
        getSubscribeList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getSubscribeList();
    }
}
