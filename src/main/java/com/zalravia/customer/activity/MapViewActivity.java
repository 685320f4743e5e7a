/*
 * Lets the user pick an address from keyword search results on a Baidu map. initData sets the
 * search region and centres the map on the stored location. If the caller passed a UserAddressVo
 * with an address, it pre-fills the field and runs the search at once. search hands the
 * URL-encoded keyword and region to PublicController, refills the results list that AddressAdapter
 * reads, and moves the map to the first hit. Tapping a row returns that result through
 * display.addressMapBack, and the lifecycle overrides pass resume, pause and destroy on to the
 * MapView.
 */
package com.zalravia.customer.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.BaiduAddress;
import com.zalravia.customer.entity.UserAddressVo;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 地图选址（Display.goMap，带 "UserAddressVo"）：按关键字搜索地点（百度地点检索），
 * 选中后由 Display.addressMapBack 把地点交回调用页并关闭本页。
 */
public class MapViewActivity extends BABaseActivity {

    private EditText et_search;
    private TextView tv_search;
    private MapView map_view;
    private ListView lv_address;
    private TextView tv_empty;

    private BaiduMap baiduMap;
    private PublicController controller;
    /**
     * One list is read by both the adapter and the item click, and it is refilled in place, so
     * click positions index the same list the rows were drawn from.
     */
    private final List<BaiduAddress.ResultsBean> results = new ArrayList<>();
    private AddressAdapter adapter;
    /**
     * The region sent with each search: Constant.area when it is non-empty, otherwise the
     * nationwide value; a caller's non-empty city_txt replaces it.
     */
    private String region;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_map_view;
    }

    @Override
    protected void initGui() {
        et_search = findViewById(R.id.et_search);
        tv_search = findViewById(R.id.tv_search);
        map_view = findViewById(R.id.map_view);
        lv_address = findViewById(R.id.lv_address);
        tv_empty = findViewById(R.id.tv_empty);
        baiduMap = map_view.getMap();
        controller = new PublicController();
        adapter = new AddressAdapter();
        lv_address.setAdapter(adapter);
    }

    @Override
    protected void initAction() {
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's search action and an Enter key; the event can be
                // null for editor actions, hence the null check. Returning true consumes the
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    search();
                    return true;
                }
                return false;
            }
        });
        lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 交回选中的地点（结果码 2），并关闭本页
                display.addressMapBack(results.get(position));
            }
        });
    }

    @Override
    protected void initData() {
        region = Validators.isNotEmpty(Constant.area) ? Constant.area : "全国";
        // Latitude and longitude both 0 is taken to mean no stored location, so the map keeps its
        // default view.
        if (Constant.latitude != 0 || Constant.lontitude != 0) {
            moveTo(Constant.latitude, Constant.lontitude);
        }
        // An optional extra; without it, nothing is searched and the field stays empty.
        UserAddressVo addressVo = (UserAddressVo) getIntent().getSerializableExtra("UserAddressVo");
        if (addressVo != null) {
            if (Validators.isNotEmpty(addressVo.getCity_txt())) {
                region = addressVo.getCity_txt();
            }
            if (Validators.isNotEmpty(addressVo.getAddress())) {
                et_search.setText(addressVo.getAddress());
                et_search.setSelection(et_search.getText().length());
                // Runs the search straight away, so the first results appear without a tap.
                search();
            }
        }
    }

    private void search() {
        String query = et_search.getText().toString().trim();
        // An empty keyword shows a toast and sends no request.
        if (query.length() == 0) {
            ToastTools.showShort("请输入地址关键字");
            return;
        }
        // The keyboard is hidden before searching so the result list is not covered.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        }
        // The progress dialog shown here is hidden in both callbacks.
        showProgressDialog();
        controller.getAddressByWord(encode(query), encode(region), new IServiece.IGetAddrsByWord() {
            @Override
            public void onSuccess(List<BaiduAddress.ResultsBean> result) {
                hideProgressDialog();
                // The old results are dropped before the new ones are added, so a search with no
                // hits shows the empty view.
                results.clear();
                results.addAll(result);
                adapter.notifyDataSetChanged();
                tv_empty.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
                BaiduAddress.ResultsBean first = results.isEmpty() ? null : results.get(0);
                // Only the first result's location moves the map; a first result without a
                // location leaves the view as it is.
                if (first != null && first.getLocation() != null) {
                    moveTo(first.getLocation().getLat(), first.getLocation().getLng());
                }
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                // A failed search also empties the list, so rows from an earlier search cannot be
                // picked.
                results.clear();
                adapter.notifyDataSetChanged();
                tv_empty.setVisibility(View.VISIBLE);
                ToastTools.showShort(msg);
            }
        });
    }

    /**
     * 查询词放在链接里，先做 URL 编码。
     */
    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this fallback to the raw text is
            // not expected to run.
            return text;
        }
    }

    private void moveTo(double lat, double lng) {
        MapStatus.Builder builder = new MapStatus.Builder();
        // Every move uses the same zoom level, 17, and animates rather than jumping.
        builder.target(new LatLng(lat, lng)).zoom(17);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        map_view.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map_view.onPause();
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed before the activity's own teardown runs.
        map_view.onDestroy();
        super.onDestroy();
    }

    /**
     * 搜索结果：名称 + 地址。
     */
    private class AddressAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public Object getItem(int position) {
            return results.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Uses the platform's two-line row layout; a row is inflated only when no recycled
                // view is passed in.
                convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            BaiduAddress.ResultsBean bean = results.get(position);
            TextView text1 = convertView.findViewById(android.R.id.text1);
            TextView text2 = convertView.findViewById(android.R.id.text2);
            text1.setText(bean.getName() == null ? "" : bean.getName());
            StringBuilder sb = new StringBuilder();
            if (bean.getProvince() != null) {
                sb.append(bean.getProvince());
            }
            // The city is skipped when it equals the province (for example, province and city both
            // 北京市 show it once). District and street address follow, joined without separators.
            if (bean.getCity() != null && !bean.getCity().equals(bean.getProvince())) {
                sb.append(bean.getCity());
            }
            if (bean.getArea() != null) {
                sb.append(bean.getArea());
            }
            if (bean.getAddress() != null) {
                sb.append(bean.getAddress());
            }
            text2.setText(sb.toString());
            return convertView;
        }
    }
}
