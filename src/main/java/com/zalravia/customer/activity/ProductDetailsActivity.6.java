package com.zalravia.customer.activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
import com.zalravia.customer.adapter.ProductRelationGridViewAdapter;
import com.zalravia.customer.adapter.ProductTuanAdapter;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.entity.ACG;
import com.zalravia.customer.entity.CreditArr;
import com.zalravia.customer.entity.DiscountArr;
import com.zalravia.customer.entity.FXData;
import com.zalravia.customer.entity.ProductDetailSpayBtnArrVo;
import com.zalravia.customer.entity.ProductDetailStoreConfigShow;
import com.zalravia.customer.entity.ProductDetailsCommentDataVo;
import com.zalravia.customer.entity.ProductDetailsCustomFieldAdVo;
import com.zalravia.customer.entity.ProductDetailsPointArrVo;
import com.zalravia.customer.entity.ProductDetailsProductRelation;
import com.zalravia.customer.entity.ProductDetailsProductVo;
import com.zalravia.customer.entity.ProductDetailsSendData;
import com.zalravia.customer.entity.ProductDetailsShareData;
import com.zalravia.customer.entity.ProductDetailsShow;
import com.zalravia.customer.entity.ProductDetailsStoreVo;
import com.zalravia.customer.entity.QQMsg;
import com.zalravia.customer.entity.SeckillListItemVo;
import com.zalravia.customer.entity.TuanListItemVo;
import com.zalravia.customer.pulltorefresh.XListView;
import com.zalravia.customer.utils.CircularImage;
import com.zalravia.customer.utils.Logs;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.utils.universalimageloader.core.ImageLoader;
import com.zalravia.customer.utils.viewpage.CustomerViewPaper;

import java.util.ArrayList;
import java.util.List;

/**
 * Product detail screen. It shows the main product, store, group-buy, seckill, share-to-earn and
 * tab sections built from one detail response.
 */
public class ProductDetailsActivity extends BABaseActivity implements View.OnClickListener, XListView.IXListViewListener, DynamicBannersViewFlowAdapter.JumpWebView {

    private TextView product_details_bottom_twxq;
    private TextView product_details_bottom_cjjl;
    private TextView product_details_bottom_pj;
    private TextView product_details_bottom_tdbb;

    private RelativeLayout rl_cursor;
    private CustomerViewPaper product_details_bottom_viewPage;

    /**
     * Replaced with a new list each time image_icon_arr is present and left unchanged otherwise.
     */
    private List<String> imageTxtList;

    private LinearLayout activity_product_details_reward;
    private TextView activity_product_details_reward_text;
    
    private TextView tv_lafen1, tv_lafen2;
    private LinearLayout ll_lafen;
    private RelativeLayout rl_dropData;//分享赚币弹值框
    private CircularImage iv_avtar;
    private TextView tv_msg;
    private TextView tv_button;
    private TextView tv_close;
    private TextView activity_product_details_address;
    private TextView tv_store_name;

    private LinearLayout btn_up_grade_entry;//分享按钮
    private TextView rl_kefu;//客服按钮
    private LinearLayout rl_youhui;//领券按钮
    private LinearLayout activity_product_details_third_lin_04;//合并商品详情、成交记录、口碑评价、同店宝贝

    @BindView(R.id.ll_tuan_list)
    LinearLayout ll_tuan_list;
    @BindView(R.id.rv_tuan)
    RecyclerView rv_tuan;
    private ProductTuanAdapter tuanAdapter;
    private SeckillListItemVo seckillListItemVo;
    private TuanListItemVo tuanListItemVo;
    private String tuanId;
    /*直播*/
    @BindView(R.id.ll_go_live)
    LinearLayout llGoLive;
    private String activityType;
        /* 分销 */
    private String supplier_id;


    /**
     * Rebuilt from im_url on every successful parse.
     */
    private List<QQMsg> qqMsgList = new ArrayList<>();

    /**
     * Counts 30001 store redirects. It is not reset in this method, so the limit spans all calls
     * on this screen.
     */
    private int retryCount = 0;
    /**
     * Store id from the last 30001 redirect with err_dom "1".
     */
    private String otherStoreId;
    /**
     * Set to "1" when the server redirects this product to another store.
     */
    private String dom;
    /**
     * Starts empty and is filled only when the server sends live_id along with isset_live.
     */
    private String live_id = "";

    /**
     * Read from is_start; 0 when the key is absent.
     */
    private int product_status;              //是否可交易
    private ProductDetailsProductVo productResult;
    /**
     * Filled from store_original, separate from productResult, which holds the main product.
     */
    private ProductDetailsProductVo productDetailsResult;
    private ProductDetailsCommentDataVo comment_data;
    private ProductDetailsStoreVo storeResult;

    private List<ProductDetailsProductRelation> productDetailsProductRelations;
    private ProductRelationGridViewAdapter productRelationGridViewAdapter;
    /**
     * Kept from share_data for use after loading.
     */
    private ProductDetailsShareData productDetailsShareData;

    /**
     * Must be set before getProductDetails() is called; it is sent as the id field.
     */
    String productId;


    /**
     * Loads the product detail for productId in the current store and fills this screen from the
     * err_msg object. It also handles the 30001 store redirect and closes the screen on other
     * server errors. productId must be set before the call.
     */
    public void getProductDetails() {

        Log.e("ProductDetailsActivity", "getProductDetails: 获取商品详情---");
        RequestParams params = APPRestClient.getRequestParams();

        params.addBodyParameter("id", productId);
        // Constant.StoreId can be replaced by a 30001 redirect below, so repeated calls may target
        // another store.
        params.addBodyParameter("store_id", Constant.StoreId);
        // This URL-style line is for the log only. The request sends id and store_id as POST body
        // fields.
        Log.e("ProductDetailsActivity", ServiceUrlManager.SHOP_DETAILS +
                "&id=" + productId + "&store_id=" + Constant.StoreId);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_DETAILS, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                String s = responseInfo.result;
                Log.e("ProductDetailsActivity", "getProductDetails: 获取商品详情---" + s);
                // A body without the text "err_code" is ignored with no message.
                if (s.contains("err_code")) {
                    JsonObject result_json_Obj = new JsonParser().parse(s).getAsJsonObject();
                    // err_code is compared through the JsonElement's toString(), which keeps the
                    // quotes of a JSON string. Only an unquoted value such as 0 matches here; a
                    // quoted "0" falls through to the error branch below.
                    if (result_json_Obj.has("err_code") && result_json_Obj.get("err_code").toString().equals("0")) {
                        if (result_json_Obj.has("err_msg")) {
                            // One try wraps the whole parse. Any exception, such as a wrong JSON
                            // type, a missing key read without has(), or a malformed im_url entry,
                            // stops the remaining steps and shows the exception message. Views
                            // updated before that point keep their new state, and initMiao() is
                            // skipped.
                            try {
                                JsonObject err_msg_object = result_json_Obj.getAsJsonObject("err_msg");
                                // 是否展示直播
                                if (err_msg_object.has("isset_live")) {
                                    int isset_live = err_msg_object.get("isset_live").getAsInt();
                                    llGoLive.setVisibility(isset_live == 1 ? View.VISIBLE : View.GONE);
                                    // live_id is read only inside the isset_live block. Otherwise
                                    // it keeps its previous value, which starts as "".
                                    if (err_msg_object.has("live_id")){
                                        live_id = err_msg_object.get("live_id").getAsString();
                                    }
                                }
                                // Without is_start the product is treated as status 0.
                                if (err_msg_object.has("is_start")) {               //是否可交易
                                    product_status = err_msg_object.get("is_start").getAsInt();
                                } else {
                                    product_status = 0;
                                }
                                // Absent sections reset their fields to null. This keeps a retry
                                // or reload from carrying over the previous product's seckill,
                                // tuan or activity type data.
                                if (err_msg_object.has("seckillInfo")){
                                    seckillListItemVo = gson.fromJson(err_msg_object.get("seckillInfo"),SeckillListItemVo.class);
                                }else {
                                    seckillListItemVo = null;
                                }
                                if (err_msg_object.has("tuanInfo")){
                                    tuanListItemVo = gson.fromJson(err_msg_object.get("tuanInfo"), TuanListItemVo.class);
                                    tuanId = tuanListItemVo.getId();
                                    if (Validators.isNotEmpty(tuanListItemVo.getTeam_list())){
                                        ll_tuan_list.setVisibility(View.VISIBLE);
                                        rv_tuan.setVisibility(View.VISIBLE);
                                        // At most five group-buy teams are shown, so eight teams
                                        // display the first five. subList returns a view backed by
                                        // the server list, not a copy.
                                        if (tuanListItemVo.getTeam_list().size()>5){
                                            tuanAdapter.setList(tuanListItemVo.getTeam_list().subList(0, 5));
                                        }else {
                                            tuanAdapter.setList(tuanListItemVo.getTeam_list());
                                        }
                                    }else {
                                        ll_tuan_list.setVisibility(View.GONE);
                                        rv_tuan.setVisibility(View.GONE);
                                    }
                                }else {
                                    tuanListItemVo = null;
                                    ll_tuan_list.setVisibility(View.GONE);
                                    rv_tuan.setVisibility(View.GONE);
                                }
                                if (err_msg_object.has("activity_type")){
                                    activityType = err_msg_object.get("activity_type").getAsString();
                                }else {
                                    activityType = null;
                                }
                                if (err_msg_object.has("current_time")) {
                                    // The server's current_time is in seconds. It is stored under
                                    // "time" in milliseconds, so 120 is saved as 120000.
                                    SharedPreferenceUtil.setInfoToShared("time", StringUtils.parseLong(err_msg_object.get("current_time").getAsString()) * 1000);
                                }
                                if (err_msg_object.has("store_city")) {               //返回发货地信息
                                    // The "发货地：" prefix is added to the city. A missing city hides
                                    // the address row.
                                    activity_product_details_address.setText("发货地："+err_msg_object.get("store_city").getAsString());
                                } else {
                                    activity_product_details_address.setVisibility(View.GONE);
                                }
                                if (err_msg_object.has("product")) {    //商品主体
                                    productResult = gson.fromJson(err_msg_object.get("product"), ProductDetailsProductVo.class);
                                    /**商品图片左下角信息*/
                                    if (err_msg_object.has("image_icon_arr")) {
                                        imageTxtList = new ArrayList<>();
                                        if (imageTxtList.size() > 0) {
                                            imageTxtList.clear();
                                        }
                                        JsonElement jsonElement = err_msg_object.get("image_icon_arr");
                                        if (jsonElement.isJsonArray()) {
                                            JsonParser parser = new JsonParser();
                                            JsonArray jArray = parser.parse(jsonElement.toString()).getAsJsonArray();
                                            for (int j = 0; j < jArray.size(); j++) {
                                                // toString() of a JSON string element includes its
                                                // quotes, and the substring drops the first and last
                                                // character. For example, "\"包邮\"" becomes 包邮.
                                                // Escape sequences stay as written. Elements are
                                                // expected to be strings; a one-character non-string
                                                // element would make this substring throw.
                                                imageTxtList.add(jArray.get(j).toString().substring(1, jArray.get(j).toString().length() - 1));
                                            }
                                        }
                                        Logs.i("ProductDetailsActivity", "产品图片左下角信息：" + err_msg_object.get("image_icon_arr"));
                                    }
                                    // The icon texts are rebuilt before setProductVo runs. The
                                    // show_gift block below reads is_fx from the same
                                    // productResult.
                                    setProductVo(productResult); //产品主体
                                    /*分享赚币引入*/
                                    if(err_msg_object.has("show_gift")&& (!(err_msg_object.get("show_gift") instanceof JsonNull))) {
                                        String show_gift = err_msg_object.get("show_gift").getAsString();// 0:不需要显示 1显示 赚币标签
                                        String is_fx = productResult.getIs_fx();
                                        if(is_fx!=null&&is_fx.equals("1")&&show_gift!=null&&show_gift.equals("1")) {
                                            ll_lafen.setVisibility(View.VISIBLE);
                                            // When both is_fx and show_gift are "1",
                                            // self_by_get_money is read without a has() check, so
                                            // the key must be present. An empty value is shown as
                                            // 0, so "" gives "分享赚￥0" and "自购省￥0".
                                            String self_by_get_money = err_msg_object.get("self_by_get_money").getAsString();// 可赚币
                                            tv_lafen1.setText("分享赚￥"+(self_by_get_money!=null&&!self_by_get_money.equals("")?self_by_get_money:"0"));
                                            tv_lafen2.setText("自购省￥"+(self_by_get_money!=null&&!self_by_get_money.equals("")?self_by_get_money:"0"));
                                        }else {
                                            ll_lafen.setVisibility(View.GONE);
                                        }
                                    }else{
                                        ll_lafen.setVisibility(View.GONE);
                                    }
                                    // supplier_id is taken whenever a wholesale id is present,
                                    // including "0". The store name is replaced only for a non-"0"
                                    // wholesale id.
                                    if(productResult.getWholesale_product_id()!=null&&!TextUtils.isEmpty(productResult.getWholesale_product_id())){
                                        supplier_id = productResult.getSupplier_id();
                                        Log.e("ProductDetailsActivity", "onSuccess:---supplier_id: "+supplier_id );
                                        if(!productResult.getWholesale_product_id().equals("0")) {
                                            if (err_msg_object.has("wholesale_store_name")) {
                                                String businessName = err_msg_object.get("wholesale_store_name").getAsString();
                                                tv_store_name.setText(businessName);
                                            }
                                            if (err_msg_object.has("wholesale_store_logo")) {
                                                String businessAvatar = err_msg_object.get("wholesale_store_logo").getAsString();
                                            }
                                        }

                                    }
                                }
                                // The list is cleared before parsing so a retried or repeated load
                                // does not append duplicates.
                                qqMsgList.clear();
                                if(err_msg_object.has("im_url")){
                                    String im_url = err_msg_object.get("im_url").getAsString();
                                    if(!Validators.isTrimEmpty(im_url)) {
                                        // im_url is a comma-separated list of "first|rest" pairs.
                                        // For example, "a|1,b|2" gives two QQMsg entries built
                                        // from ("a","1") and ("b","2"). The split uses the first
                                        // "|" only, so later pipes stay in the second part. Every
                                        // entry must contain a "|", or substring(0, -1) throws and
                                        // the rest of the parse is abandoned.
                                        String[] urls = im_url.split(",");
                                        int index;
                                        for (String url : urls) {
                                            index = url.indexOf("|");
                                            qqMsgList.add(new QQMsg(url.substring(0, index), url.substring(index + 1)));
                                        }
                                    }
                                }
                                if (err_msg_object.has("store")) {    //店铺
                                    storeResult = gson.fromJson(err_msg_object.get("store"), ProductDetailsStoreVo.class);
                                    setStoreVo(storeResult);
                                    // The cart view is refreshed only after the store data has
                                    // been applied.
                                    showShopCart();
                                }
                                if (err_msg_object.has("comment_data")) {       //口碑评价
                                    comment_data = gson.fromJson(err_msg_object.get("comment_data"), ProductDetailsCommentDataVo.class);
                                    setCommentData(comment_data);
                                }

                                if (err_msg_object.has("custom_field_ad")) {
                                    ProductDetailsCustomFieldAdVo custom_field_ad = gson.fromJson(err_msg_object.get("custom_field_ad"), ProductDetailsCustomFieldAdVo.class);
                                }
                                /**商品自定义信息*/
                                if (err_msg_object.has("goods_custom_field")) {
                                    List<ProductDetailsProductVo> productCustomResult = new ArrayList<>();//自定义项
                                    if (productCustomResult.size() > 0) {
                                        productCustomResult.clear();
                                    }
                                    JsonElement jsonElement = err_msg_object.get("goods_custom_field");
                                    if (jsonElement.isJsonArray()) {
                                        JsonParser parser = new JsonParser();
                                        JsonArray jArray = parser.parse(jsonElement.toString()).getAsJsonArray();
                                        for (int j = 0; j < jArray.size(); j++) {
                                            productCustomResult.add(gson.fromJson(new JsonParser().parse(jArray.get(j).toString()).getAsJsonObject(), ProductDetailsProductVo.class));
                                        }                                    }
                                }
                                if (err_msg_object.has("reward")) {                   //满减内容
                                    // This strips the first and last character of the raw JSON
                                    // text, which removes the quotes of a string. For example,
                                    // "\"满100减10\"" becomes 满100减10. A JSON "" leaves an empty
                                    // text, and that hides the whole reward row.
                                    String reward = err_msg_object.get("reward").toString();
                                    reward = reward.substring(1, reward.length() - 1);
                                    activity_product_details_reward_text.setText(reward);
                                    if (reward.length() == 0) {
                                        activity_product_details_reward.setVisibility(View.GONE);
                                    } else {
                                        activity_product_details_reward.setVisibility(View.VISIBLE);
                                    }
                                    Logs.i("ProductDetailsActivity", "满减内容：" + reward);
                                }

                                if (err_msg_object.has("property_list")) {          //产品规格
                                    List<String> product_size = new ArrayList<>();
                                    if (product_size.size() > 0) {
                                        product_size.clear();
                                    }
                                    JsonElement jsonElement = err_msg_object.get("property_list");
                                    if (jsonElement.isJsonArray()) {
                                        JsonParser parser = new JsonParser();
                                        JsonArray jArray = parser.parse(jsonElement.toString()).getAsJsonArray();
                                        for (int j = 0; j < jArray.size(); j++) {
                                            product_size.add(jArray.get(j).toString().substring(1, jArray.get(j).toString().length() - 1));
                                        }
                                    }

                                    setProductSize(product_size);
                                    Logs.i("ProductDetailsActivity", "产品规格：" + product_size.size());
                                }
                                if (err_msg_object.has("pay_btn_arr")) {            //购买按钮
                                    List<ProductDetailSpayBtnArrVo> buy_button = new ArrayList<>();
                                    if (buy_button.size() > 0) {
                                        buy_button.clear();
                                    }
                                    JsonElement jsonElement = err_msg_object.get("pay_btn_arr");
                                    if (jsonElement.isJsonArray()) {
                                        JsonParser parser = new JsonParser();
                                        JsonArray jArray = parser.parse(jsonElement.toString()).getAsJsonArray();
                                        for (int j = 0; j < jArray.size(); j++) {
                                            buy_button.add(gson.fromJson(new JsonParser().parse(jArray.get(j).toString()).getAsJsonObject(), ProductDetailSpayBtnArrVo.class));
                                        }
                                    }

                                    setBuyButton(buy_button);
                                    Logs.i("ProductDetailsActivity", "购买按钮：" + buy_button.size());
                                }
                                if (err_msg_object.has("point_arr")) {              //积分
                                    List<ProductDetailsPointArrVo> add_button = new ArrayList<>();
                                    if (add_button.size() > 0) {
                                        add_button.clear();
                                    }
                                    JsonElement jsonElement = err_msg_object.get("point_arr");
                                    if (jsonElement.isJsonArray()) {
                                        JsonParser parser = new JsonParser();
                                        JsonArray jArray = parser.parse(jsonElement.toString()).getAsJsonArray();
                                        for (int j = 0; j < jArray.size(); j++) {
                                            add_button.add(gson.fromJson(new JsonParser().parse(jArray.get(j).toString()).getAsJsonObject(), ProductDetailsPointArrVo.class));
                                        }
                                    }

                                    setPointArr(add_button);
                                    Logs.i("ProductDetailsActivity", "积分：" + add_button.size());
                                }
                                if (err_msg_object.has("send_data")) {                //发货信息
                                    ProductDetailsSendData send_data = gson.fromJson(err_msg_object.get("send_data"), ProductDetailsSendData.class);
                                    setSendData(send_data);
                                    Logs.i("ProductDetailsActivity", "发货信息：" + err_msg_object.get("send_data"));
                                }

                                if (err_msg_object.has("discount_arr")) {            //优惠信息
                                    List<DiscountArr> discount_arr = new ArrayList<>();
                                    if (discount_arr.size() > 0) {
                                        discount_arr.clear();
                                    }
                                    JsonElement jsonElement = err_msg_object.get("discount_arr");
                                    if (jsonElement.isJsonArray()) {
                                        JsonParser parser = new JsonParser();
                                        JsonArray jArray = parser.parse(jsonElement.toString()).getAsJsonArray();
                                        for (int j = 0; j < jArray.size(); j++) {
                                            discount_arr.add(gson.fromJson(new JsonParser().parse(jArray.get(j).toString()).getAsJsonObject(), DiscountArr.class));
                                        }
                                    }
                                    setDiscountArr(discount_arr);
                                    Logs.i("ProductDetailsActivity", "优惠信息：" + err_msg_object.get("discount_arr"));
                                }
                                if (err_msg_object.has("credit_arr")) {            //诚信信息
                                    List<CreditArr> credit_arr = new ArrayList<>();
                                    JsonElement jsonElement = err_msg_object.get("credit_arr");
                                    if (jsonElement.isJsonArray()) {
                                        JsonParser parser = new JsonParser();
                                        JsonArray jArray = parser.parse(jsonElement.toString()).getAsJsonArray();
                                        for (int j = 0; j < jArray.size(); j++) {
                                            credit_arr.add(gson.fromJson(new JsonParser().parse(jArray.get(j).toString()).getAsJsonObject(), CreditArr.class));
                                        }
                                    }
                                    setCreditArr(credit_arr);
                                    Logs.i("ProductDetailsActivity", "诚信信息：" + err_msg_object.get("credit_arr"));
                                }
                                if (err_msg_object.has("product_relation_list")) {//商品关联信息
                                    // The relation list is cleared and refilled in place rather
                                    // than replaced, and the grid adapter is notified after the
                                    // refill. The list must already exist before this runs.
                                    if (productDetailsProductRelations.size() > 0) {
                                        productDetailsProductRelations.clear();
                                    }
                                    JsonElement jsonElement = err_msg_object.get("product_relation_list");
                                    if (jsonElement.isJsonArray()) {
                                        JsonParser parser = new JsonParser();
                                        JsonArray jArray = parser.parse(jsonElement.toString()).getAsJsonArray();
                                        for (int j = 0; j < jArray.size(); j++) {
                                            JsonObject getJsonObject = new JsonParser().parse(jArray.get(j).toString()).getAsJsonObject();
                                            productDetailsProductRelations.add(gson.fromJson(getJsonObject, ProductDetailsProductRelation.class));
                                        }
                                        productRelationGridViewAdapter.notifyDataSetChanged();
                                    }
                                    Logs.i("ProductDetailsActivity", "同店宝贝：" + err_msg_object.get("product_relation_list"));
                                }
                                if (err_msg_object.has("a_c_g_arr")) {            //产品是否参与活动、优惠券、游戏
                                    ACG a_c_g_arr = gson.fromJson(err_msg_object.get("a_c_g_arr"), ACG.class);
                                    setACG(a_c_g_arr);
                                    Logs.i("ProductDetailsActivity", "产品是否参与活动、优惠券、游戏：" + err_msg_object.get("a_c_g_arr"));
                                }


                                if (err_msg_object.has("share_data")) { //分享信息
                                    productDetailsShareData = gson.fromJson(err_msg_object.get("share_data"), ProductDetailsShareData.class);
                                    Logs.i("ProductDetailsActivity", "分享信息：" + err_msg_object.get("share_data"));
                                }
                                if (err_msg_object.has("store_original")) { //供货商店铺
                                    productDetailsResult = gson.fromJson(err_msg_object.get("store_original"), ProductDetailsProductVo.class);
                                    Logs.i("ProductDetailsActivity", "供货商店铺：" + err_msg_object.get("store_original"));
                                }

                                if (err_msg_object.has("is_collect")) { //是否喜欢
                                    Logs.i("ProductDetailsActivity", "是否喜欢：" + err_msg_object.get("is_collect").toString());
                                }

                                if (err_msg_object.has("fx_data")) {
                                    FXData fxDate = gson.fromJson(err_msg_object.get("fx_data"), FXData.class);
                                    if (fxDate != null) {
                                        String is_fx = fxDate.getIs_fx();//0表示不是分销，1表示是分销
                                        if ("1".equals(is_fx)) {//分销
                                            rl_dropData.setVisibility(View.VISIBLE);
                                            ImageLoader.getInstance().displayImage(fxDate.getAvatar(), iv_avtar);
                                            // Only these exact tags are removed, and the text
                                            // between them is kept. For example, "<p>赚<span
                                            // class='profit'>5</span></p>" becomes 赚5. Any other
                                            // tag, or a span with different attributes, stays in
                                            // the text.
                                            tv_msg.setText(fxDate.getMsg().replace("<p>", "").replace("</p>", "").replace("<span class=\'profit\'>", "").replace("</span>", "").replace("<span class=\"nickname\">", ""));
                                        } else {
                                            rl_dropData.setVisibility(View.GONE);
                                        }
                                        // An empty or null button text hides the button, but its
                                        // click listener is still attached.
                                        if (fxDate.getButton() != null && !"".equals(fxDate.getButton())) {
                                            tv_button.setText(fxDate.getButton());
                                        } else {
                                            tv_button.setVisibility(View.GONE);
                                        }
                                        tv_button.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The type picks the title passed to jump(). An
                                                // unknown type makes the click do nothing.
                                                if ("SUPPLIER".equals(fxDate.getType())) {
                                                    jump("供货商", fxDate.getUrl(), null, null);
                                                } else if ("FX".equals(fxDate.getType())) {
                                                    jump("分销商", fxDate.getUrl(), null, null);
                                                } else if ("OTHER".equals(fxDate.getType())) {
                                                    jump("其它非供货商非分销商", fxDate.getUrl(), null, null);
                                                }
                                            }
                                        });
                                        tv_close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                rl_dropData.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                    Logs.i("ProductDetailsActivity", "分销信息：" + err_msg_object.get("fx_data"));
                                } else {
                                    rl_dropData.setVisibility(View.GONE);
                                }

                                /*店铺控制显示信息*/
                                if (err_msg_object.has("store_config_show")) {
                                    ProductDetailsShow productDetailsShow = gson.fromJson(err_msg_object.get("store_config_show"), ProductDetailsShow.class);
                                    // The share entry is shown only for exactly "1". A null or any
                                    // other value hides it.
                                    if (productDetailsShow.getShow_share() != null && productDetailsShow.getShow_share().equals("1")) {
                                        btn_up_grade_entry.setVisibility(View.VISIBLE);
                                    } else {
                                        btn_up_grade_entry.setVisibility(View.GONE);
                                    }
                                    // A null flag leaves the customer-service button as it was.
                                    // Any value other than "0" shows it.
                                    if (productDetailsShow.getCustomer_service_show() != null) {//客服按钮
                                        if ("0".equals(productDetailsShow.getCustomer_service_show())) {
                                            rl_kefu.setVisibility(View.GONE);
                                        } else {
                                            rl_kefu.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    // This flag can only hide the coupon button, never show it
                                    // again.
                                    if (productDetailsShow.getPromotion_info_show() != null) {//领券按钮
                                        if ("0".equals(productDetailsShow.getPromotion_info_show())) {
                                            rl_youhui.setVisibility(View.GONE);
                                        }
                                    }
                                    // These rules apply only when all four tab flags are present.
                                    // All "1" shows the merged section, hides the cursor and
                                    // disables swiping. All "0" hides only the merged section and
                                    // leaves the cursor and paging as they were. Any mix hides the
                                    // merged section and the cursor and disables swiping.
                                    if (productDetailsShow.getProduct_info_show() != null && productDetailsShow.getBuy_record_show() != null && productDetailsShow.getComment_show() != null && productDetailsShow.getRelation_product_show() != null) {
                                        if ("1".equals(productDetailsShow.getProduct_info_show()) && "1".equals(productDetailsShow.getBuy_record_show()) && "1".equals(productDetailsShow.getComment_show()) && "1".equals(productDetailsShow.getRelation_product_show())) {
                                            activity_product_details_third_lin_04.setVisibility(View.VISIBLE);
                                            rl_cursor.setVisibility(View.GONE);
                                            product_details_bottom_viewPage.setPagingEnabled(false);
                                        } else if ("0".equals(productDetailsShow.getProduct_info_show()) && "0".equals(productDetailsShow.getBuy_record_show()) && "0".equals(productDetailsShow.getComment_show()) && "0".equals(productDetailsShow.getRelation_product_show())) {
                                            activity_product_details_third_lin_04.setVisibility(View.GONE);
                                        } else {
                                            activity_product_details_third_lin_04.setVisibility(View.GONE);
                                            rl_cursor.setVisibility(View.GONE);
                                            product_details_bottom_viewPage.setPagingEnabled(false);
                                        }

                                    }
                                    // Each tab follows its own flag: "0" hides it, any other value
                                    // shows it, and null leaves it unchanged.
                                    if (productDetailsShow.getProduct_info_show() != null) {
                                        if ("0".equals(productDetailsShow.getProduct_info_show())) {
                                            product_details_bottom_twxq.setVisibility(View.GONE);
                                        } else {
                                            product_details_bottom_twxq.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    if (productDetailsShow.getBuy_record_show() != null) {
                                        if ("0".equals(productDetailsShow.getBuy_record_show())) {
                                            product_details_bottom_cjjl.setVisibility(View.GONE);
                                        } else {
                                            product_details_bottom_cjjl.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    if (productDetailsShow.getComment_show() != null) {
                                        if ("0".equals(productDetailsShow.getComment_show())) {
                                            product_details_bottom_pj.setVisibility(View.GONE);
                                        } else {
                                            product_details_bottom_pj.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    if (productDetailsShow.getRelation_product_show() != null) {
                                        if ("0".equals(productDetailsShow.getRelation_product_show())) {
                                            product_details_bottom_tdbb.setVisibility(View.GONE);
                                        } else {
                                            product_details_bottom_tdbb.setVisibility(View.VISIBLE);
                                        }
                                    }


                                    // getAsJsonObject() throws if store_config_show is not an
                                    // object, and that is caught by the outer try. A mismatch in
                                    // the second entity mapping is caught locally and only logged,
                                    // so the parse continues.
                                    JsonObject jsonObject = err_msg_object.get("store_config_show").getAsJsonObject();
                                    if (jsonObject != null) {
                                        try {
                                            ProductDetailStoreConfigShow productDetailStoreConfigShow = gson.fromJson(jsonObject, ProductDetailStoreConfigShow.class);
                                        } catch (Exception e) {
                                            Log.e("ProductDetailsActivity", "onSuccess: ProductDetailStoreConfigShow实体改变");
                                        }
                                    }
                                }
                                // initMiao() runs last so that seckillListItemVo, activityType and
                                // the tuan fields from this response are already set. It is not
                                // reached if any step above threw.
                                initMiao();

                            } catch (Exception e) {
                                ToastTools.showShort(e.getMessage());
                            }

                        }

                    } else if (result_json_Obj.has("err_code") && result_json_Obj.get("err_code").toString().equals("30001")) {
                        // err_dom "2" opens MainActivity with err_msg passed as SHOP_ID. This
                        // screen is not finished here.
                        if (result_json_Obj.get("err_dom").getAsString().equals("2")) {
                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.putExtra("SHOP_ID", result_json_Obj.get("err_msg").getAsString());
                            startActivity(intent);
                        } else if (result_json_Obj.get("err_dom").getAsString().equals("1")) {

                            //重试三次查找不到所在店铺，即提示异常
                            retryCount++;
                            dom = "1";
                            otherStoreId = result_json_Obj.get("err_msg").getAsString();
                            Constant.StoreId = otherStoreId;
                            if (retryCount > 3) {
                                ToastTools.showError30001();
                            } else {
                                getProductDetails();
                            }

                        }
                    } else {
                        // Any other err_code shows the server's err_msg and closes the screen.
                        // This branch is outside the inner try.
                        ToastTools.showShort(result_json_Obj.get("err_msg").getAsString());
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A network failure only shows a toast. The screen stays open, and no retry is
                // made.
                Log.e("ProductDetailsActivity", "获取商品详情onFailure: " + error.getMessage());
                ToastTools.showShort(msg);

            }
        });
    }

}
