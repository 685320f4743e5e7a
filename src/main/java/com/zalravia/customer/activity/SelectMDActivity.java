/*
 * Lists the stores near the device's location for one city and makes the tapped store the current
 * one. initData takes the starting city from Constant.area and loads stores. The change-city
 * button opens and closes a panel. Its province list is fetched when the panel opens while the
 * list is still empty. A province tap fills the city column, and a city tap closes the panel and
 * reloads stores for that city. Pull-to-refresh repeats the store query with whatever city is
 * current.
 */
package com.zalravia.customer.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.CityAdapter;
import com.zalravia.customer.adapter.ProvinceAdapter;
import com.zalravia.customer.adapter.SubStoresAdapter;
import com.zalravia.customer.bean.CityBean;
import com.zalravia.customer.bean.SubstoresBean;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;

import java.util.ArrayList;

/**
 * 切换门店（/app/selectmdactivity，首页 tv_xzdp）：列出所在城市附近的门店（substores），可按省市切换城市
 * （get_province_city_list）。选中门店后切换（switch_substore），它成为当前门店 Constant.physical_id /
 * physical_title，并通知首页刷新。
 */
public class SelectMDActivity extends BABaseActivity {

    private TextView tv_city_current;
    private TextView tv_change_city;
    private SmartRefreshLayout smartRefresh;
    private RecyclerView rv_substore;
    private TextView tv_empty;
    private LinearLayout ll_city_panel;
    private RecyclerView rv_province;
    private RecyclerView rv_city;

    /**
     * One controller serves the store, province-list and switch requests.
     */
    private PublicController controller;
    private SubStoresAdapter storesAdapter;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    /**
     * 查询门店的城市，默认为定位到的城市
     */
    private String city = "";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_select_md;
    }

    @Override
    protected void initGui() {
        tv_city_current = findViewById(R.id.tv_city_current);
        tv_change_city = findViewById(R.id.tv_change_city);
        smartRefresh = findViewById(R.id.refresh_layout);
        rv_substore = findViewById(R.id.rv_substore);
        tv_empty = findViewById(R.id.tv_empty);
        ll_city_panel = findViewById(R.id.ll_city_panel);
        rv_province = findViewById(R.id.rv_province);
        rv_city = findViewById(R.id.rv_city);

        controller = new PublicController();

        // All three adapters start empty and are filled later by setList from the request
        // callbacks.
        storesAdapter = new SubStoresAdapter(R.layout.item_substore, new ArrayList<SubstoresBean.ErrMsgBean>());
        rv_substore.setLayoutManager(new LinearLayoutManager(activity));
        rv_substore.setAdapter(storesAdapter);

        provinceAdapter = new ProvinceAdapter(R.layout.item_select_city, new ArrayList<CityBean.ErrMsgBean>());
        rv_province.setLayoutManager(new LinearLayoutManager(activity));
        rv_province.setAdapter(provinceAdapter);

        cityAdapter = new CityAdapter(R.layout.item_select_city, new ArrayList<CityBean.ErrMsgBean.CityListBean>());
        rv_city.setLayoutManager(new LinearLayoutManager(activity));
        rv_city.setAdapter(cityAdapter);

        smartRefresh.setRefreshHeader(new ClassicsHeader(activity));
        // The whole store list comes back in one request and a refresh replaces it, so load-more
        // stays off.
        smartRefresh.setEnableLoadMore(false);
    }

    @Override
    protected void initAction() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh shows no progress dialog because the header spinner stands in for it;
                // both getSubstores callbacks call finishRefresh to stop it.
                getSubstores();
            }
        });
        storesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only taps that isFastDoubleClick lets through start a switch request.
                if (!isFastDoubleClick()) {
                    switchStore(storesAdapter.getItem(position));
                }
            }
        });
        tv_change_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the button closes the panel and leaves the city unchanged.
                if (ll_city_panel.getVisibility() == View.VISIBLE) {
                    ll_city_panel.setVisibility(View.GONE);
                    return;
                }
                ll_city_panel.setVisibility(View.VISIBLE);
                // The province list is fetched only while it is empty. A fetch that failed or
                // returned nothing is tried again the next time the panel opens, and a loaded list
                // is reused.
                if (provinceAdapter.getData().isEmpty()) {
                    getCityList();
                }
            }
        });
        provinceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CityBean.ErrMsgBean province = provinceAdapter.getItem(position);
                // A province with no city_list clears the city column, so the previous province's
                // cities are not left on screen.
                cityAdapter.setList(province.getCity_list() == null
                        ? new ArrayList<CityBean.ErrMsgBean.CityListBean>() : province.getCity_list());
            }
        });
        cityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The chosen name replaces city for showCity and for every later getSubstores,
                // refreshes included.
                city = cityAdapter.getItem(position).getCity_name();
                ll_city_panel.setVisibility(View.GONE);
                showCity();
                // The dialog shown here is hidden by both getSubstores callbacks.
                showProgressDialog();
                getSubstores();
            }
        });
    }

    @Override
    protected void initData() {
        // A null Constant.area becomes an empty city. It is shown as 全国 and sent as an empty city
        // parameter.
        city = Constant.area == null ? "" : Constant.area;
        showCity();
        showProgressDialog();
        getSubstores();
    }

    private void showCity() {
        tv_city_current.setText("当前城市：" + (Validators.isNotEmpty(city) ? city : "全国"));
    }

    /**
     * 按定位与城市取附近门店。
     */
    private void getSubstores() {
        // The coordinates are concatenated with "" to turn them into strings. The empty fourth
        // argument is passed as it stands.
        controller.getSubstores(Constant.latitude + "", Constant.lontitude + "", city, "", new IServiece.ISubstores() {
            @Override
            public void onSuccess(SubstoresBean result) {
                hideProgressDialog();
                smartRefresh.finishRefresh();
                // A null result or null err_msg empties the list instead of keeping the stores
                // from the last query.
                if (result != null && result.getErr_msg() != null) {
                    storesAdapter.setList(result.getErr_msg());
                } else {
                    storesAdapter.setList(new ArrayList<SubstoresBean.ErrMsgBean>());
                }
                // The empty view is shown exactly when the adapter holds no rows after the update.
                tv_empty.setVisibility(storesAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                smartRefresh.finishRefresh();
                // On failure the previous rows stay on screen. The empty view appears only if
                // nothing was loaded before.
                tv_empty.setVisibility(storesAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                ToastTools.showShort(msg);
            }
        });
    }

    private void getCityList() {
        showProgressDialog();
        controller.get_province_city_list(new IServiece.ICity() {
            @Override
            public void onSuccess(CityBean result) {
                hideProgressDialog();
                // Only a non-empty province list replaces the adapter. Otherwise the toast
                // explains the empty panel.
                if (result != null && result.getErr_msg() != null && !result.getErr_msg().isEmpty()) {
                    provinceAdapter.setList(result.getErr_msg());
                    // 先列出第一个省的城市
                    CityBean.ErrMsgBean first = result.getErr_msg().get(0);
                    // When the first province has no city_list, the city column keeps whatever it
                    // held before.
                    if (first.getCity_list() != null) {
                        cityAdapter.setList(first.getCity_list());
                    }
                } else {
                    ToastTools.showShort("暂无城市列表");
                }
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }

    /**
     * 切换到选中的门店；成功后它成为当前门店，首页重新加载后关闭本页。
     */
    private void switchStore(final SubstoresBean.ErrMsgBean store) {
        // A store without a pigcms_id is rejected before any request is sent.
        if (store == null || Validators.isEmpty(store.getPigcms_id())) {
            ToastTools.showShort("门店信息有误");
            return;
        }
        showProgressDialog();
        controller.switch_substore(store.getPigcms_id(), new IServiece.ISocietyPush() {
            @Override
            public void onSuccess() {
                hideProgressDialog();
                // The current store changes only after the server confirms the switch. On failure
                // Constant keeps the old store and the page stays open.
                Constant.physical_id = store.getPigcms_id();
                Constant.physical_title = store.getName();
                // The refresh event is posted before finish so the main page reloads for the new
                // store.
                EventBusUtil.sendEvent(MainActivity.event_refresh);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastTools.showShort(msg);
            }
        });
    }
}
