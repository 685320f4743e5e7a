/*
 * Shows a two-pane product category browser: a left list of top-level categories and a right grid
 * of the selected category's sub-categories, with a title above the grid and a search box.
 * initData creates both backing lists empty, hands them to the adapters and starts one POST
 * request. The request's success callback fills the left list, titles the grid with the first
 * category and fills the grid with that category's children. Later taps on the left list refill
 * the grid in place and move currListPosition, which both the title click and the left adapter's
 * highlight follow. Taps on the grid, a search or a title tap open other screens through display.
 */
package com.zalravia.customer.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.LeftListAdapter;
import com.zalravia.customer.adapter.RightGirdViewAdapter;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.classify.ClassifyVo01;
import com.zalravia.customer.entity.classify.ClassifyVo02;
import com.zalravia.customer.entity.classify.ClassifyVoAll;
import com.zalravia.customer.utils.StringTools;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Util;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类
 */
public class ClassifyActivity extends BABaseActivity {

    @BindView(R.id.fragment_classify_listview)
    ListView fragmentClassifyListview;
    @BindView(R.id.tv_cat_name)
    TextView tvCatName;
    @BindView(R.id.fragment_classify_gridview)
    GridView fragmentClassifyGridview;
    @BindView(R.id.shop_details_goods_search_btn)
    ImageView shop_details_goods_search_btn;
    @BindView(R.id.shop_details_goods_search_ed)
    EditText shop_details_goods_search_ed;

    /**
     * 数据项
     */
    private List<ClassifyVo01> list01Data;
    /**
     * 数据项
     */
    private List<ClassifyVo02> list02Data;
    /**
     * 左侧适配器
     */
    private LeftListAdapter leftListAdapter;
    /**
     * 右侧适配器
     */
    private RightGirdViewAdapter rightGirdViewAdapter;
    /**
     * 当前左侧item
     */
    private int currListPosition = 0;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.webview_title_topView1)
    View webview_title_topView1;


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void initGui() {

        // Dark status-bar text and dark navigation icons match the white navigation bar set in the
        // same chain.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .navigationBarColor(R.color.white)//导航栏颜色，不写默认为黑色
                .navigationBarDarkIcon(true)//导航栏图标是深色，不写默认为亮色
                .init();
    }

    @Override
    protected void initAction() {

        setTransparent(webview_title_topView1);

        //搜索
        shop_details_goods_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that StringTools.isBlank rejects only shows a toast; otherwise the trimmed
                // text is passed on as the search query.
                if (!StringTools.isBlank(shop_details_goods_search_ed.getText().toString())) {
                    display.goProlist(shop_details_goods_search_ed.getText().toString().trim());
                } else {
                    ToastTools.showShort("请输入商品名称");
                }
            }
        });
        shop_details_goods_search_ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Covers the send IME action and the hardware Enter and Search keys; all of these
                // return true even when the box is blank, so the editor runs no default action for
                // them.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    if (!StringTools.isBlank(shop_details_goods_search_ed.getText().toString())) {
                        // A hardware key sends one event on press and one on release, so only
                        // ACTION_DOWN, or a null event from the IME action, runs the search, and
                        // doubleClick drops a repeat within 50 ms.
                        if ((event == null || event.getAction() == KeyEvent.ACTION_DOWN) && !doubleClick()) {
                            display.goProlist(shop_details_goods_search_ed.getText().toString().trim());
                        }


                    } else {
                        ToastTools.showShort("请输入商品关键字");
                    }
                    return true;
                }


                return false;
            }
        });

        //返回
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //左侧item点击事件
        fragmentClassifyListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Stored so the title click later reads the ad link of the category tapped last.
                currListPosition = position;

                leftListAdapter.setCurrListPosition(position);

                if (list02Data != null) {
                    // The grid's list is emptied and refilled rather than reassigned, so
                    // rightGirdViewAdapter keeps working on the same list object it was given in
                    // initData.
                    list02Data.clear();
                }
                list02Data.addAll(list01Data.get(position).getCat_list());
                rightGirdViewAdapter.notifyDataSetChanged();

                // The title changes only when the tapped category has a name; otherwise the
                // previous title stays.
                if (list01Data != null && list01Data.size() > 0 && list01Data.get(position) != null && list01Data.get(position).getCat_name() != null) {

                    String cat_name = list01Data.get(position).getCat_name();

                    tvCatName.setText(cat_name);
                }

            }
        });

        //右侧点item击事件
        fragmentClassifyGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions index list02Data, which holds the children of the category
                // selected last on the left.
                display.goClassifyDetails(list02Data.get(position).getCat_id(), list02Data.get(position).getCat_name());
            }
        });


        tvCatName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with three categories loaded and currListPosition 1, the second
                // category's ad_url opens, titled with its name. A null or empty url, or an index
                // past the end of the list (as when nothing has loaded yet and the list is empty),
                // makes the tap do nothing.
                if (currListPosition < list01Data.size() && list01Data.get(currListPosition).getAd_url() != null && !"".equals(list01Data.get(currListPosition).getAd_url())) {
                    display.goUrl(list01Data.get(currListPosition).getAd_url(), list01Data.get(currListPosition).getCat_name());

                }
            }
        });
    }

    @Override
    protected void initData() {

        // Both lists are created before the request starts, so the callback has lists to append
        // to; getClassifyInterface must run after these assignments.
        list01Data = new ArrayList<>();
        leftListAdapter = new LeftListAdapter(list01Data, activity);
        fragmentClassifyListview.setAdapter(leftListAdapter);

        list02Data = new ArrayList<>();
        rightGirdViewAdapter = new RightGirdViewAdapter(list02Data, activity);
        fragmentClassifyGridview.setAdapter(rightGirdViewAdapter);

        getClassifyInterface();

    }
    @Override
    public void onResume() {
        super.onResume();
        // The index is reset only while no category is loaded, so the title click keeps acting on
        // the category the left list shows as selected.
        if (list01Data == null || list01Data.isEmpty()) {
            currListPosition = 0;
        }
    }
    /**
     * 防重复点击
     */
    public long lastTime = 0;

    /**
     * 是否快速点击
     * 是快速点击 true 不是快速点击 false
     */
    @Override
    public boolean doubleClick() {
        long cTime = System.currentTimeMillis();
        // Example: calls at 1000 ms and 1030 ms return false, then true. The true result leaves
        // lastTime at 1000, so a third call at 1060 ms is 60 ms after the last accepted call and
        // returns false.
        if ((cTime - lastTime) < 50L) {
            return true;
        }
        lastTime = cTime;
        return false;
    }

    public void getClassifyInterface() {

        RequestParams param = APPRestClient.getRequestParams();
        // The POST body adds store_id from Constant.StoreId to the base parameters returned by
        // APPRestClient.getRequestParams.
        param.addBodyParameter("store_id", Constant.StoreId);

        APPRestClient restClient = new APPRestClient();
        HttpUtils httpUtils = restClient.getHttpClient();

        httpUtils.send(HttpRequest.HttpMethod.POST, ServiceUrlManager.CLASSIFY_Store, param, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Util.LogShitou("分类", responseInfo.result);

                // The body is parsed as a JSON object only to read err_code; an err_code of
                // "30001" skips every list update but still reaches hideProgressDialog.
                JsonObject jsonResp = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                String err_code = jsonResp.get("err_code").getAsString();
                if (!err_code.equals("30001")) {

                    ResultManager<ClassifyVoAll> resultManager = new ResultManager<>();
                    // resolveEntity turns the same response text into ClassifyVoAll objects, and
                    // only the first element's cat_list is used.
                    List<ClassifyVoAll> resultList = resultManager.resolveEntity(ClassifyVoAll.class, responseInfo.result, "种类请求接口");

                    if (resultList != null && resultList.size() > 0 && resultList.get(0) != null && resultList.get(0).getCat_list() != null) {

                        // New categories are appended to the list the left adapter was built with,
                        // which initData created empty.
                        list01Data.addAll(resultList.get(0).getCat_list());
                        leftListAdapter.notifyDataSetChanged();

                        if (resultList.size() > 0 && resultList.get(0) != null && resultList.get(0).getCat_list() != null && resultList.get(0).getCat_list().size() > 0 &&
                                resultList.get(0).getCat_list().get(0) != null && resultList.get(0).getCat_list().get(0).getCat_name() != null) {

                            String cat_name = resultList.get(0).getCat_list().get(0).getCat_name();

                            tvCatName.setText(cat_name);
                        }
                        if (list01Data != null && list01Data.size() > 0) {

                            // The grid starts on the first category's children, matching the
                            // initial currListPosition of 0.
                            list02Data.addAll(list01Data.get(0).getCat_list());
                            rightGirdViewAdapter.notifyDataSetChanged();
                        }
                    }

                }
                // The dialog shown in onStart is hidden here and in onFailure, so it closes
                // whether the request succeeds or fails.
                hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgressDialog();

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }
        });
    }
}
