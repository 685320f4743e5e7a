package com.zalravia.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.DynamicBannersViewFlowAdapter;
import com.zalravia.customer.adapter.ProductTuanAdapter;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.binner.AbsStaticPagerAdapter;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.ProductDetailsCommentDataVo;
import com.zalravia.customer.entity.ProductDetailsProductImagesVo;
import com.zalravia.customer.entity.TuanListItemVo;
import com.zalravia.customer.entity.TuanTeamListItemVo;
import com.zalravia.customer.pulltorefresh.XListView;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.alert.AlertDialogTuanList;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.service.ResultManager;
import com.zalravia.customer.utils.viewpage.CustomerViewPaper;
import java.util.List;

public class ProductDetailsActivity extends BABaseActivity implements View.OnClickListener,
        XListView.IXListViewListener, DynamicBannersViewFlowAdapter.JumpWebView {

    String productId;

    private TextView product_details_bottom_cjjl, product_details_bottom_pj;

    private TextView product_details_bottom_twxq, product_details_bottom_tdbb;

    private View product_details_bottom_cursor;


    private CustomerViewPaper product_details_bottom_viewPage;

    private WebView product_details_bottom_view_twxq_webview;

    /**
     * currentType runs from 1 to 4, one value per bottom tab, and starts on the first tab.
     */
    private int currentType = 1, currentClickPosition = 0;

    private int offset = 0;// 动画图片偏移量
    private int currIndex = 0;// 当前页卡编号
    private int bmpW;// 动画图片宽度

    private TuanListItemVo tuanListItemVo;

    private ProductTuanAdapter tuanAdapter;

    private String tuanId;

    private String proPic;

    private String productName;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_product_details;
    }


    @Override
    public void jump(String url, String title) {

    }

    /**
     * Loads the group list for tuanId in the current store and shows it in a dialog.
     */
    public void getTuanList() {
        RequestParams requestParams = APPRestClient.getRequestParams();
        requestParams.addBodyParameter("tuan_id", tuanId);
        requestParams.addBodyParameter("store_id", Constant.StoreId);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.LOAD_TUAN_LIST, requestParams, new RequestCallBack<String>() {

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
                        // For code 30001, err_msg holds a shop or store id, not a message. Dom "2"
                        // opens MainActivity with it. Dom "1" replaces the global StoreId and
                        // sends the same request again; any other dom value does nothing.
                        if (jsonObject.get("err_code").getAsString().equals("30001")) {
                            if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                Intent mIntent = new Intent(activity, MainActivity.class);
                                mIntent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                startActivity(mIntent);
                            } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                                // This changes Constant.StoreId for the whole app, not only for
                                // this screen.
                                Constant.StoreId = jsonObject.get("err_msg").getAsString();
                                getTuanList();
                            }
                        } else {
                            ResultManager<TuanListItemVo> mResultManager = new ResultManager<>();
                            List<TuanListItemVo> data = mResultManager.resolveEntity(TuanListItemVo.class,
                                    responseInfo.result, "优惠券");
                            // Only the first entry's team list is shown. A null result shows
                            // nothing and no toast.
                            if (data != null) {
                                if (Validators.isNotEmpty(data.get(0).getTeam_list())) {
                                    showTuanList(data.get(0).getTeam_list());
                                } else {
                                    ToastTools.showShort("没有更多数据啦！");
                                }
                            }
                        }
                        // Reached on every success path, so the progress dialog from onStart is
                        // closed; onFailure closes it too.
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        hideProgressDialog();
                    }
                });

    }

    /**
     * Shows the teams in a dialog that stays open until the user picks an item or cancels.
     */
    private void showTuanList(final List<TuanTeamListItemVo> list) {

        final AlertDialogTuanList mDialog1 = new AlertDialogTuanList(this,
                R.style.MyDialog, list);
        mDialog1.setOnResultListener(new AlertDialogTuanList.OnResultListener() {

            @Override
            public void Cancel() {
                mDialog1.dismiss();
            }

            @Override
            public void onItemClick(int position) {
                mDialog1.dismiss();
                if (Validators.isNotEmpty(list)) {
                    // btn_type "2" goes to buying with that team's id, after first setting
                    // currentClickPosition to 6. Any other type opens a share poster for the group
                    // instead.
                    if ("2".equals(list.get(position).getBtn_type())) {
                        currentClickPosition = 6;
                        getBuyProductMsg(false, list.get(position).getTeam_id());
                    } else {
                        display.goSharePoster(proPic, productName, StringUtils.formatDouble(tuanListItemVo.getStart_price()), "pages/product/details", productId, "product", "tuan", ((TuanTeamListItemVo) tuanAdapter.getData().get(position)).getTeam_id());
                    }
                }
            }
        });
        // The back key does not close this dialog; only Cancel or an item click dismisses it.
        mDialog1.setCancelable(false);
        mDialog1.show();

    }

    private void setCommentData(ProductDetailsCommentDataVo mData) {

    }

    /**
     * Switches the bottom pager to tab index. Indices 0 to 3 set currentType to 1 to 4; any other
     * index changes the page but leaves currentType unchanged.
     */
    public class MyOnClickListener implements View.OnClickListener {

        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            product_details_bottom_viewPage.setCurrentItem(index);
            if (index == 0) {
                currentType = 1;

            } else if (index == 1) {
                currentType = 2;

            } else if (index == 2) {
                currentType = 3;

            } else if (index == 3) {
                currentType = 4;
            }

        }
    }

    /**
     * 底部详情页卡切换事件监听器
     *
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Computed once, when the listener is built, so offset and bmpW must already be set by
         * then. One step is the cursor's own width plus its margin on both sides; with offset 20
         * and bmpW 100, one is 140, two is 280 and three is 420.
         */
        int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
        int two = one * 2;// 页卡1 -> 页卡3 偏移量
        int three = one * 3;// 页卡1 -> 页卡4 偏移量

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            Animation animation = null;
            switch (arg0) {
                case 0:
                    // The web view is visible only on the first tab and hidden on all the others.
                    product_details_bottom_view_twxq_webview.setVisibility(View.VISIBLE);
                    product_details_bottom_twxq.setTextColor(Constant.getMaincolor());
                    product_details_bottom_cjjl.setTextColor(getResources().getColor(
                            R.color.shopstore_black_color));
                    product_details_bottom_pj.setTextColor(getResources().getColor(
                            R.color.shopstore_black_color));
                    product_details_bottom_tdbb.setTextColor(getResources().getColor(
                            R.color.shopstore_black_color));
                    // The start point is the tab that was shown before, read from currIndex. If
                    // the same tab is selected again, no branch matches, animation stays null and
                    // the cursor is left where it is.
                    if (currIndex == 1) {
                        animation = new TranslateAnimation(one, 0, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(two, 0, 0, 0);
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(three, 0, 0, 0);
                    }
                    break;
                case 1:
                    product_details_bottom_view_twxq_webview.setVisibility(View.GONE);
                    product_details_bottom_twxq.setTextColor(getResources().getColor(
                            R.color.shopstore_black_color));
                    product_details_bottom_cjjl.setTextColor(Constant.getMaincolor());
                    product_details_bottom_pj.setTextColor(getResources().getColor(
                            R.color.shopstore_black_color));
                    product_details_bottom_tdbb.setTextColor(getResources().getColor(
                            R.color.shopstore_black_color));
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, one, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(two, one, 0, 0);
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(three, one, 0, 0);
                    }
                    break;
                case 2:
                    product_details_bottom_view_twxq_webview.setVisibility(View.GONE);
                    product_details_bottom_twxq.setTextColor(getResources().getColor(
                            R.color.shopstore_black_color));
                    product_details_bottom_cjjl.setTextColor(getResources().getColor(
                            R.color.shopstore_black_color));
                    product_details_bottom_pj.setTextColor(Constant.getMaincolor());
                    product_details_bottom_tdbb.setTextColor(getResources().getColor(
                            R.color.shopstore_black_color));
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, two, 0, 0);
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(one, two, 0, 0);
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(three, two, 0, 0);
                    }
                    break;
                case 3:
                    product_details_bottom_view_twxq_webview.setVisibility(View.GONE);
                    product_details_bottom_twxq.setTextColor(getResources().getColor(
                            R.color.shopstore_black_color));
                    product_details_bottom_cjjl.setTextColor(getResources().getColor(
                            R.color.shopstore_black_color));
                    product_details_bottom_pj.setTextColor(getResources().getColor(
                            R.color.shopstore_black_color));
                    product_details_bottom_tdbb.setTextColor(Constant.getMaincolor());
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, three, 0, 0);
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(one, three, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(two, three, 0, 0);
                    }
                    break;
            }
            // Page numbers are 0-based, but currentType is 1-based. This matches the mapping in
            // MyOnClickListener.
            currentType = arg0 + 1;
            // This must be updated after the switch, because every case reads the previous index
            // to pick the start point of the slide.
            currIndex = arg0;

            if (animation != null) {
                // Without fillAfter the cursor would jump back to its layout position once the 300
                // ms slide ends.
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(300);
                product_details_bottom_cursor.startAnimation(animation);
            }
        }
    }

    /**
     * 商品图片轮播适配器
     *
     */
    private class ImageNormalAdapter extends AbsStaticPagerAdapter {

        private List<ProductDetailsProductImagesVo> images;

        private ImageNormalAdapter(List<ProductDetailsProductImagesVo> images) {
            this.images = images;
        }

        @Override
        public View getView(ViewGroup root, int position) {

            ImageView imageView = new ImageView(root.getContext());
            // FIT_CENTER with wrap_content height shows the whole picture without cropping it.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Glide refuses to start a load for a destroyed activity. In that case the ImageView
            // is returned without an image.
            if (!MyApplication.isDestroy(activity)) {
                Glide.with((Activity) activity).load(images.get(position).getImage()).placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty).into(imageView);
            }
            return imageView;
        }

        @Override
        public int getCount() {
            // The banner has exactly one page per image in the list it was given.
            return images.size();
        }

    }

}
