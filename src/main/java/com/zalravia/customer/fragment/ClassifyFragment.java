/*
 * Shows a two-level category browser: a left list of top categories and a right grid of their
 * subcategories, loaded by one POST request for the current store. initView finds the views, then
 * calls initAction and initData; initData creates both backing lists and adapters before
 * getClassifyInterface fills them, so the adapters and click handlers share the same list objects
 * throughout. Picking a left row copies that row's subcategories into the grid list and shows its
 * name in the header; picking a grid cell opens the category details, and tapping the header opens
 * the selected category's ad url when it has one.
 */
package com.zalravia.customer.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.adapter.LeftListAdapter;
import com.zalravia.customer.adapter.RightGirdViewAdapter;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.classify.ClassifyVo01;
import com.zalravia.customer.entity.classify.ClassifyVo02;
import com.zalravia.customer.entity.classify.ClassifyVoAll;
import com.zalravia.customer.fragment.base.BaseFragment2;
import com.zalravia.customer.utils.Util;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends BaseFragment2 {

    private List<ClassifyVo01> list01Data;// list数据源
    private LeftListAdapter leftListAdapter;//listview适配器
    private TextView webview_title_text;
    private ListView fragment_classify_listview;
    private TextView tv_cat_name;
    private GridView fragment_classify_gridview;// girdview列表
    private RightGirdViewAdapter rightGirdViewAdapter;
    private List<ClassifyVo02> list02Data;
    /**
     * Index of the selected left row; the header click reads the ad url from this entry, and
     * onResume sets it back to 0 only while no category is loaded.
     */
    private int currListPosition = 0;


    @Override
    public void initView() {
        webview_title_text = (TextView) mainView.findViewById(R.id.webview_title_text);
        fragment_classify_listview = (ListView) mainView.findViewById(R.id.fragment_classify_listview);
        fragment_classify_gridview = (GridView) mainView.findViewById(R.id.fragment_classify_gridview);
        tv_cat_name = (TextView) mainView.findViewById(R.id.tv_cat_name);

        webview_title_text.setText("商品分类");


        //设置点击事件
        initAction();
        //初始化数据
        initData();
    }

    public void initAction() {

        /**
         * ListView item点击事件
         */
        fragment_classify_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The index is kept for the header click and also handed to the left adapter.
                currListPosition = position;
                leftListAdapter.setCurrListPosition(position);
                // 清除数据
                if (list02Data != null)
                    list02Data.clear();
                // The grid list is refilled in place rather than replaced, because
                // rightGirdViewAdapter holds this same list object; e.g. choosing row 2 leaves
                // only row 2's subcategories in it.
                list02Data.addAll(list01Data.get(position).getCat_list());             //数据改变组装
                rightGirdViewAdapter.notifyDataSetChanged();


                // The header text changes only when the row and its name are non-null; otherwise
                // the previous name stays.
                if (list01Data != null && list01Data.size() > 0) {
                    if (list01Data.get(position) != null && list01Data.get(position).getCat_name() != null) {
                        String cat_name = list01Data.get(position).getCat_name();
                        tv_cat_name.setText(cat_name);
                    }

                }

            }
        });

        /**
         * GridView item点击事件
         */
        fragment_classify_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Reads id and name from list02Data at the tapped position, which lines up with
                // the grid because its adapter shows that same list.
                display.goClassifyDetails(list02Data.get(position).getCat_id(), list02Data.get(position).getCat_name());
            }
        });


        /**
         * 进入广告界面
         */
        tv_cat_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the ad only when the stored index is inside the loaded list and the ad url
                // is non-null and non-empty; with nothing loaded, size 0 fails the first check and
                // the tap does nothing.
                if (currListPosition < list01Data.size() && list01Data.get(currListPosition).getAd_url() != null && !"".equals(list01Data.get(currListPosition).getAd_url())) {
                    display.goUrl(list01Data.get(currListPosition).getAd_url(), list01Data.get(currListPosition).getCat_name());
                }
            }
        });
    }

    public void initData() {
        // Both lists are created once here and given to their adapters; later code only clears and
        // adds to them, so notifyDataSetChanged is enough to refresh the views.
        list01Data = new ArrayList<>();            //listVIew数据源
        leftListAdapter = new LeftListAdapter(list01Data, getContext());
        fragment_classify_listview.setAdapter(leftListAdapter);


        list02Data = new ArrayList<>();            //girdview数据源
        rightGirdViewAdapter = new RightGirdViewAdapter(list02Data, getContext());
        fragment_classify_gridview.setAdapter(rightGirdViewAdapter);

        // 网络数据的请求
        getClassifyInterface();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The index is reset only while no category is loaded, so the header click keeps acting
        // on the category the left list shows as selected.
        if (list01Data == null || list01Data.isEmpty()) {
            currListPosition = 0;
        }
    }

    @Override
    public int getMianLayout() {
        return R.layout.fragment_classify;
    }

    /**
     * 网络数据的请求
     */
    public void getClassifyInterface() {
        // Only the store id from Constant.StoreId is added to the params returned by
        // APPRestClient.getRequestParams().
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", Constant.StoreId);
        APPRestClient httpClient = new APPRestClient();
        HttpUtils utils = httpClient.getHttpClient();
        utils.send(HttpRequest.HttpMethod.POST, ServiceUrlManager.CLASSIFY_Store, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                // The dialog shown here is hidden again in onSuccess after parsing and in
                // onFailure.
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Util.LogShitou("分类", responseInfo.result);
                JsonObject asJsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                String err_code = asJsonObject.get("err_code").getAsString();
                // Any err_code other than 30001 goes on to entity parsing; with 30001 nothing is
                // loaded and only the dialog is hidden.
                if (!err_code.equals("30001")) {
                    // Only the first parsed element's cat_list is used as the top categories.
                    List<ClassifyVoAll> mAppModels = new ResultManager<ClassifyVoAll>().resolveEntity(ClassifyVoAll.class, responseInfo.result, "种类请求接口");
                    if (mAppModels != null && mAppModels.size() > 0 && mAppModels.get(0) != null && mAppModels.get(0).getCat_list() != null) {
                        // Entries are appended rather than swapped in, so the left list grows by
                        // the response's categories each time this runs.
                        list01Data.addAll(mAppModels.get(0).getCat_list());
                        leftListAdapter.notifyDataSetChanged();


                        // The header starts on the first category's name, matching the default
                        // index 0.
                        if (mAppModels.size() > 0 && mAppModels.get(0) != null && mAppModels.get(0).getCat_list() != null && mAppModels.get(0).getCat_list().size() > 0 && mAppModels.get(0).getCat_list().get(0) != null) {
                            if (mAppModels.get(0).getCat_list().get(0).getCat_name() != null) {
                                String cat_name = mAppModels.get(0).getCat_list().get(0).getCat_name();
                                tv_cat_name.setText(cat_name);
                            }

                        }


                        if (list01Data != null && list01Data.size() > 0) {
                            // The grid starts with the first category's subcategories, again for
                            // index 0; e.g. a response with categories A and B shows A's
                            // subcategories until B is tapped.
                            list02Data.addAll(list01Data.get(0).getCat_list());
                            rightGirdViewAdapter.notifyDataSetChanged();
                        }
                    }
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgressDialog();
            }
        });
    }

    /**
     * 动画效果
     */
    private void startAnimate(View view) {
        // Scales from half size to full size around the view's centre over 600 ms.
        ScaleAnimation animation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(600);
        view.setAnimation(animation);
    }
}
