/*
 * Shows the shopping cart as one inflated block per store, each with its own list adapter, plus a
 * separate list of goods that can no longer be bought. getGetShopCartList rebuilds all store
 * blocks from the server response and fills ivStoreCheckList and shoppingCartAdapterList in step,
 * one icon and one adapter per store. Check taps, the bottom select-all, the quantity dialog and
 * the delete and checkout buttons all read and write through those shared lists and then call
 * calculatePrice to redraw the total. Deletion, quantity change and checkout are separate POST
 * requests whose JSON err_code picks the next step. The load runs on visibility and on an EventBus
 * message equal to TAG.
 */
package com.zalravia.customer.fragment;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.adapter.ShoppingCartAdap1;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.ProductController;
import com.zalravia.customer.entity.ShoppingCartVo1;
import com.zalravia.customer.fragment.base.BaseFragment2;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.Logs;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Util;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.alert.EditDialog;
import com.zalravia.customer.utils.alert.MyDialog;
import com.zalravia.customer.utils.alert.MyDialog1;
import com.zalravia.customer.utils.service.APPRestClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 */

public class ShoppingCartFragment1 extends BaseFragment2 {

    /**
     * EventBus message that makes refresh reload the cart; it is also the log tag.
     */
    public final static String TAG = "ShoppingCartActivity";

    @BindView(R.id.lv_shopping_cart_unable)
    RecyclerView rvShoppingCartUnable;
    @BindView(R.id.activity_shopping_card_bottom_check)
    ImageView activityShoppingCardBottomCheck;
    @BindView(R.id.tv_quanxuan)
    TextView tvQuanxuan;
    @BindView(R.id.activity_shopping_card_edit)
    TextView activityShoppingCardEdit;
    @BindView(R.id.activity_shopping_card_totalPrice)
    TextView activityShoppingCardTotalPrice;
    @BindView(R.id.activity_shopping_card_bottom_submitOrDel)
    TextView activityShoppingCardBottomSubmitOrDel;
    @BindView(R.id.activity_shopping_card_bottom)
    LinearLayout activityShoppingCardBottom;

    @BindView(R.id.view_shop_cart_null)
    LinearLayout viewShopCartNull;
    @BindView(R.id.view_shop_cart_has)
    LinearLayout viewShopCartHas;

    @BindView(R.id.tv_cant_buy_num)
    TextView tv_cant_buy_num;

    @BindView(R.id.tv_total1)
    TextView tv_total1;
    @BindView(R.id.tv_total2)
    TextView tv_total2;

    @BindView(R.id.ns_cart)
    NestedScrollView ns_cart;

    @BindView(R.id.ll_cant_buy)
    LinearLayout ll_cant_buy;


    /**
     * Store-level check icons, one per store block, added in the same order as the adapters in
     * shoppingCartAdapterList; both are cleared on every reload.
     */
    private List<ImageView> ivStoreCheckList;           //单个店铺选择按钮
    /**
     * One adapter per store block. checkAll, calculatePrice, isCheckAll, payShopCart and the
     * quantity update all walk this list to reach every cart row.
     */
    private List<ShoppingCartAdap1> shoppingCartAdapterList;    //商品列表
    /**
     * Used to force the keyboard open and to hide it for the quantity dialog.
     */
    InputMethodManager imm;

    /**
     * 1 means the bottom icon shows unchecked, so the next tap checks every row; 0 means all rows
     * are checked, so the next tap unchecks them.
     */
    private int checkStatus = 1;                        //底部选择按钮选择状态

    /**
     * True while the bottom button deletes the checked rows instead of checking out; edit flips
     * it.
     */
    private boolean isEditing = false;                  //按钮状态


    /**
     * Adapter for the goods that can no longer be bought, filled from getInvalidGoods on each
     * load.
     */
    private ShoppingCartAdap1 cantAdap;

    /**
     * Created on the first quantity edit and reused afterwards; showEdit swaps in the row each
     * time.
     */
    EditDialog mEditDialog;


    /**
     * Stays null until initAction runs, and setUserVisibleHint tests it so no load starts before
     * the view is built.
     */
    private ProductController controller;


    @Override
    public void initView() {

        // Shows the empty state until the first load proves there are items.
        ns_cart.setVisibility(View.GONE);
        viewShopCartNull.setVisibility(View.VISIBLE);

        initAction();

        // Paired with the unregister in onDestroy; refresh only receives messages between the two.
        EventBusUtil.register(this);
        // If the fragment is already visible when its view is built, the earlier visibility call
        // found controller null and loaded nothing, so it is repeated now that initAction has set
        // controller.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }


    @OnClick({R.id.activity_shopping_card_bottom_check, R.id.activity_shopping_card_edit, R.id.activity_shopping_card_bottom_submitOrDel, R.id.view_shop_cart_null_gogogo, R.id.tv_cant_buy, R.id.tv_quanxuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_shopping_card_edit://编辑按钮
                edit();
                break;
            case R.id.tv_quanxuan://选择按钮
            case R.id.activity_shopping_card_bottom_check://选择按钮
                checkAll();
                break;
            case R.id.activity_shopping_card_bottom_submitOrDel://提交
                subOrDel();
                break;
            case R.id.view_shop_cart_null_gogogo:
                EventBusUtil.sendEvent("gohome");
                break;
            // Collects the ids of all unavailable goods and, when there is at least one, asks
            // before deleting them all together.
            case R.id.tv_cant_buy:
                List<String> list = cantAdap.getIdList();
                if (list.size() > 0) {
                    showDelete(list, false);
                }
                break;
        }
    }


    @Override
    public int getMianLayout() {
        return R.layout.activity_shopping_cart1;
    }

    private void initAction() {
        // Every object the rest of the code relies on is made here, so initAction must run before
        // any load, click or dialog.
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        controller = new ProductController();
        shoppingCartAdapterList = new ArrayList<ShoppingCartAdap1>();
        ivStoreCheckList = new ArrayList<ImageView>();
        cantAdap = new ShoppingCartAdap1(getContext(), false);

        rvShoppingCartUnable.setLayoutManager(new LinearLayoutManager(getContext()));
        rvShoppingCartUnable.setAdapter(cantAdap);
        rvShoppingCartUnable.setNestedScrollingEnabled(false);
    }


    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The cart loads each time the fragment becomes visible to the user. onResume does not
        // reload it. Before the view is made, the load waits for initView.
        if (isVisibleToUser && controller != null) {
            getGetShopCartList();
        }
    }

    /*
    * 获取购物车信息
    * */
    public void getGetShopCartList() {

        showProgressDialog();
        controller.getShopCartList(new IServiece.IShoppingCart() {

            @Override
            public void onSuccess(ShoppingCartVo1 response) {
                hideProgressDialog();

                // Old store blocks, adapters and icons are dropped first; without this each reload
                // would add a second copy of every store and double the totals.
                viewShopCartHas.removeAllViews();
                shoppingCartAdapterList.clear();
                ivStoreCheckList.clear();
                if (response != null) {
                    if(Validators.isNotEmpty(response.getCartList())){
                        ns_cart.setVisibility(View.VISIBLE);
                        viewShopCartNull.setVisibility(View.GONE);
                        viewShopCartHas.setVisibility(View.VISIBLE);
                        activityShoppingCardBottom.setVisibility(View.VISIBLE);
                        // Each store becomes its own block with a 12 dp top margin; cartModule
                        // also registers the block's adapter and check icon in the shared lists.
                        for (ShoppingCartVo1.ShoppingCartItemVo1 storeCart : response.getCartList()) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.topMargin = SizeUtil.dip2px(getContext(), 12);
                            viewShopCartHas.addView(cartModule(storeCart), params);
                        }

                        // Runs only after all blocks exist, so the bottom icon and the total
                        // reflect every store.
                        isCheckAll();
                        calculatePrice();
                    }else{
                        ns_cart.setVisibility(View.GONE);
                        viewShopCartNull.setVisibility(View.VISIBLE);
                        viewShopCartHas.setVisibility(View.GONE);
                        activityShoppingCardBottom.setVisibility(View.GONE);
                    }

                    if(Validators.isNotEmpty(response.getInvalidGoods())){
                        ll_cant_buy.setVisibility(View.VISIBLE);
                        // Shows the count of unavailable goods, e.g. 3 entries give "失效宝贝 3 件".
                        tv_cant_buy_num.setText("失效宝贝 " + response.getInvalidGoods().size() + " 件");
                        cantAdap.setList(response.getInvalidGoods());
                    }else{
                        ll_cant_buy.setVisibility(View.GONE);
                        // An empty list replaces the old rows so goods deleted since the last load
                        // do not linger.
                        cantAdap.setList(new ArrayList<>());
                    }

                } else {
                    // With no response at all, the empty state and a hidden bottom bar are shown,
                    // and the unavailable-goods section is left as it was.
                    ns_cart.setVisibility(View.GONE);
                    viewShopCartNull.setVisibility(View.VISIBLE);
                    activityShoppingCardBottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();

                // A failure with an empty message only closes the progress dialog.
                if (Validators.isNotEmpty(msg)) {
                    ToastTools.showShort(msg);
                }
            }
        });

    }


    /**
     * 删除商品
     *
     * @param cart_id 商品id
     */
    private void delProduct(List<String> cart_id, String storeId, boolean isShop) {
        // The ids go out as a repeated "cart_id[]" field, one entry per cart row, so a single
        // request removes several rows.
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("store_id", storeId);
        for (int i = 0; i < cart_id.size(); i++) {
            params.addBodyParameter("cart_id[]", cart_id.get(i));
        }

        final List<String> finalCart_id = cart_id;

        final boolean finalIsShop = isShop;
        new APPRestClient().getHttpClient().send(
                HttpRequest.HttpMethod.POST, ServiceUrlManager.DELETE_PRODUCT, params, new RequestCallBack<String>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e(TAG, "删除购物袋: " + responseInfo.result);

                        // Bodies without "err_code" are ignored. The code is compared through
                        // toString(), which gives JSON text, so only an unquoted number such as 0
                        // equals "0".
                        if (responseInfo.result.contains("err_code")) {
                            JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                            if (jsonObject.has("err_code") && jsonObject.get("err_code").toString().equals("0")) {
                                Logs.e("TAG", finalCart_id.toString() + ">>>删除成功");
                                // After a successful delete the whole cart is reloaded rather than
                                // patched locally.
                                getGetShopCartList();
                            } else if (jsonObject.has("err_code") && jsonObject.get("err_code").toString().equals("30001")) {
                                // For code 30001, err_dom "2" sends the user to the home page, and
                                // err_dom "1" sends the same delete again with err_msg as the
                                // store id.
                                if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                    EventBusUtil.sendEvent("gohome");
                                }else if(jsonObject.get("err_dom").getAsString().equals("1")){
                                    delProduct(finalCart_id, jsonObject.get("err_msg").getAsString(), finalIsShop);
                                }
                            } else if (jsonObject.has("err_msg")) {
                                Logs.e("TAG", jsonObject.get("err_msg").toString());
                            }
                        }

                    }

                    // Network failures are not reported to the user here.
                    @Override
                    public void onFailure(HttpException error, String msg) {

                    }


                });
    }


    /**
     * 更改购物车数量
     *
     * @param id         购物车id
     * @param sku_id     商品sku
     * @param product_id 商品id
     * @param sum        商品数量
     */
    private void changeShopCartNumber(String id, String sku_id, String product_id, int sum) {
        // Sends the new count as a string; the rows on screen change only after the server accepts
        // it.
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("cart_id", id);
        params.addBodyParameter("sku_id", sku_id);
        params.addBodyParameter("product_id", product_id);
        params.addBodyParameter("number", String.valueOf(sum));
        new APPRestClient().getHttpClient().send(
                HttpRequest.HttpMethod.POST, ServiceUrlManager.CHANGE_SHOP_CART_NUMBER, params, new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        if (responseInfo.result.contains("err_code")) {
                            JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                            if (jsonObject.has("err_code") && jsonObject.get("err_code").toString().equals("0")) {
                                Logs.e("TAG", ">>>数量更改成功");
                                // The same cart id is passed to every store adapter, and each one
                                // updates only a row it holds, then the total is recomputed with
                                // the new count.
                                for (ShoppingCartAdap1 adapter : shoppingCartAdapterList) {
                                    adapter.updateNum(id, sum);
                                }
                                calculatePrice();
                            } else if (jsonObject.has("err_code") && jsonObject.get("err_code").toString().equals("30001")) {
                                if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                    EventBusUtil.sendEvent("gohome");
                                }else if(jsonObject.get("err_dom").getAsString().equals("1")){
                                }
                            } else if (jsonObject.has("err_msg")) {
                                Logs.e("TAG", jsonObject.get("err_msg").toString());
                                // A rejected change shows the server's message and leaves the
                                // displayed count unchanged.
                                ToastTools.showShort(jsonObject.get("err_msg").toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                    }


                });
    }


    /**
     * 提交
     */
    private void payShopCart(String storeId) {
        RequestParams params = APPRestClient.getRequestParams();
        // Checked rows from every store are gathered into one order, sent as indexed fields
        // "cart_id[0]", "cart_id[1]" and so on.
        List<ShoppingCartVo1.ShoppingCartItemChildVo1> totalCheckList = new ArrayList<>();
        for (ShoppingCartAdap1 adapter : shoppingCartAdapterList) {
            totalCheckList.addAll(adapter.getCheckList());
        }
        if (Validators.isNotEmpty(totalCheckList) ) {
            for (int i = 0; i < totalCheckList.size(); i++) {
                params.addBodyParameter("cart_id[" + i + "]", totalCheckList.get(i).getPigcms_id());
            }
            params.addBodyParameter("store_id", storeId);
            new APPRestClient().getHttpClient().send(
                    HttpRequest.HttpMethod.POST, ServiceUrlManager.PAY_SHOP_CART_NEW, params, new RequestCallBack<String>() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onLoading(long total, long current, boolean isUploading) {

                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {


                            if (responseInfo.result.contains("err_code")) {
                                JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                                if (jsonObject.has("err_code") && jsonObject.get("err_code").toString().equals("0")) {
                                    if (jsonObject.has("err_msg")) {
                                        // toString() on a JSON string keeps its quotes, so the
                                        // first and last characters are cut; the unquoted text is
                                        // handed on as the order id for payment.
                                        final String unique_id = jsonObject.get("err_msg").toString().substring(1, jsonObject.get("err_msg").toString().length() - 1);

                                        display.goOrderPay(unique_id);
                                    }
                                } else if (jsonObject.has("err_code") && jsonObject.get("err_code").toString().equals("1002")) {
                                    // Code 1002 opens the dialog that offers to reload the cart;
                                    // code 1000 only shows the server message.
                                    clearNoData();
                                } else if (jsonObject.has("err_code") && jsonObject.get("err_code").toString().equals("1000")) {
                                    if (jsonObject.has("err_msg")) {
                                        ToastTools.showShort(jsonObject.get("err_msg").toString());
                                    }
                                } else if (jsonObject.has("err_code") && jsonObject.get("err_code").toString().equals("30001")) {

                                    if (jsonObject.get("err_dom").getAsString().equals("2")) {//去首页
                                        EventBusUtil.sendEvent("gohome");
                                    } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                                        // For err_dom "1" checkout is sent again with err_msg as
                                        // the store id, collecting the checked rows afresh.
                                        payShopCart(jsonObject.get("err_msg").getAsString());
                                    }

                                } else if (jsonObject.has("err_msg")) {
                                    Logs.e("TAG", jsonObject.get("err_msg").toString());
                                }


                            }

                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            if (Validators.isNotEmpty(msg)) {
                                ToastTools.showShort(msg);
                            }
                        }


                    });
        }else{
            // With no checked row, nothing is sent and the user is asked to pick goods.
            ToastTools.showShort("请选择商品");
        }

    }


    //清空无效数据
    private void clearNoData(){

        // Asks whether to reload the cart; only OK reloads, and the dialog cannot be dismissed
        // except through its buttons.
        final MyDialog mDialog = new MyDialog(getActivity(), R.style.MyDialog);
        mDialog.setTextTitle("提示");
        mDialog.setTextContent("你的购物袋有下架商品,是否刷新购物袋?");
        mDialog.setOnResultListener(new MyDialog.OnResultListener() {
            @Override
            public void Ok() {
                getGetShopCartList();
                mDialog.dismiss();
            }

            @Override
            public void Cancel() {
                mDialog.dismiss();
            }
        });
        mDialog.setCancelable(false);
        mDialog.show();
    }

    //确认删除
    private void showDelete(List<String> cart_id, boolean isShop) {
        // Confirms deletion; only OK sends the request, always with Constant.StoreId as the store.
        // isShop is passed through unchanged.
        final MyDialog1 mDialog = new MyDialog1(getActivity(), R.style.MyDialog);
        mDialog.setTextContent("删除宝贝就没有啦");
        mDialog.setButtonOk("确定");
        mDialog.setButtonContent("再想想");
        mDialog.setOnResultListener(new MyDialog1.OnResultListener() {
            @Override
            public void Ok() {
                mDialog.dismiss();
                delProduct(cart_id, Constant.StoreId, isShop);
            }

            @Override
            public void Cancel() {
                mDialog.dismiss();
            }
        });
        mDialog.setCancelable(false);
        mDialog.show();
    }


    //编辑数量
    private void showEdit(final ShoppingCartVo1.ShoppingCartItemChildVo1 item) {
        // The listener is attached once; it works on the row the dialog hands back, so reusing the
        // dialog for another row needs only setItem.
        if (mEditDialog == null) {
            mEditDialog = new EditDialog(getActivity(), R.style.MyDialog);
            mEditDialog.setOnResultListener(new EditDialog.OnResultListener() {
                @Override
                public void Ok(ShoppingCartVo1.ShoppingCartItemChildVo1 shoppingCartItemChildVo, int pro_num) {

                    // A request is sent only when the typed count differs from the row's current
                    // count, e.g. typing 3 for a row holding "3" just closes the dialog.
                    if (pro_num != StringUtils.parseInteger(shoppingCartItemChildVo.getPro_num())) {
                        changeShopCartNumber(shoppingCartItemChildVo.getPigcms_id(), shoppingCartItemChildVo.getSku_id(), shoppingCartItemChildVo.getProduct_id(), pro_num);
                    }

                    // The keyboard is hidden through the field's window token before dismissing,
                    // on OK and Cancel alike.
                    imm.hideSoftInputFromWindow(mEditDialog.adapter_shopping_cart_quantity_text.getWindowToken(), 0);
                    mEditDialog.dismiss();
                }

                @Override
                public void Cancel() {
                    imm.hideSoftInputFromWindow(mEditDialog.adapter_shopping_cart_quantity_text.getWindowToken(), 0);
                    mEditDialog.dismiss();
                }
            });
            mEditDialog.setCancelable(false);
            mEditDialog.setOnShowListener(di -> {
                // Focus and the forced keyboard are requested 100 ms after the dialog is shown,
                // not inside the show callback itself.
                mEditDialog.adapter_shopping_cart_quantity_text.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mEditDialog.adapter_shopping_cart_quantity_text.requestFocus();
                        imm.showSoftInput(mEditDialog.adapter_shopping_cart_quantity_text, InputMethodManager.SHOW_FORCED);
                    }
                }, 100);
            });
        }
        // Called on every open so the reused dialog edits the row that was tapped.
        mEditDialog.setItem(item);
        mEditDialog.show();
    }


    //提交和删除
    private void subOrDel() {
        // In edit mode the button deletes the checked rows of all stores after confirmation, and
        // does nothing when none are checked; otherwise it starts checkout.
        if (isEditing) {
            List<String> list = new ArrayList<>();
            for (ShoppingCartAdap1 adapter : shoppingCartAdapterList) {
                list.addAll(adapter.getCheckIdList());
            }
            if (list.size() > 0) {
                showDelete(list, true);
            }
        } else {
            payShopCart(Constant.StoreId);
        }
    }

    //选择所有
    private void checkAll() {
        // The bottom icon, every store icon and every adapter are set together, so all three agree
        // after the tap; "0" checks rows and "1" unchecks them.
        if (checkStatus == 1) {
            checkStatus = 0;
            activityShoppingCardBottomCheck.setImageResource(R.mipmap.cart_check);


            for (ImageView imageView : ivStoreCheckList) {
                imageView.setImageResource(R.mipmap.cart_check);
            }
            for (ShoppingCartAdap1 adapter : shoppingCartAdapterList) {
                adapter.checkAll("0");
            }
        } else {
            checkStatus = 1;
            activityShoppingCardBottomCheck.setImageResource(R.mipmap.cart_uncheck);

            for (ImageView imageView : ivStoreCheckList) {
                imageView.setImageResource(R.mipmap.cart_uncheck);
            }
            for (ShoppingCartAdap1 adapter : shoppingCartAdapterList) {
                adapter.checkAll("1");
            }
        }
        // The total and the count on the checkout button follow the new selection.
        calculatePrice();
    }

    //编辑还是完成
    private void edit() {
        // Leaving edit mode shows the totals again. The button reads "结算" without a count until
        // calculatePrice next runs.
        if (isEditing) {
            isEditing = false;
            activityShoppingCardEdit.setText("管理");
            activityShoppingCardBottomSubmitOrDel.setText("结算");
            activityShoppingCardTotalPrice.setVisibility(View.VISIBLE);

            tv_total1.setVisibility(View.VISIBLE);
            tv_total2.setVisibility(View.VISIBLE);
        } else {
            isEditing = true;
            activityShoppingCardEdit.setText("完成");
            activityShoppingCardBottomSubmitOrDel.setText("删除");
            // INVISIBLE rather than GONE keeps the space of the hidden totals, so the bottom bar
            // does not shift.
            activityShoppingCardTotalPrice.setVisibility(View.INVISIBLE);

            tv_total1.setVisibility(View.INVISIBLE);
            tv_total2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Delivered on the main thread, so the reload may touch views; any other string message is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String msg) {
        if (msg.equals(TAG)) {
            getGetShopCartList();
        }
    }


    /**
     * 计算总价
     */
    private void calculatePrice() {
        // Sums price times quantity over the checked rows of all stores. E.g. a row at "12.5" with
        // count "2" and one at "3" with count "1" give 28.0.
        List<ShoppingCartVo1.ShoppingCartItemChildVo1> totalCheckList = new ArrayList<>();
        for (ShoppingCartAdap1 adapter : shoppingCartAdapterList) {
            totalCheckList.addAll(adapter.getCheckList());
        }
        float price = 0;
        if (Validators.isNotEmpty(totalCheckList)) {
            for (int i = 0; i < totalCheckList.size(); i++) {
                //计算总数
                price = price + (StringUtils.parseFloat(totalCheckList.get(i).getPrice()) * StringUtils.parseFloat(totalCheckList.get(i).getPro_num()));
            }
        }


        activityShoppingCardTotalPrice.setText(Util.formatMoney(String.valueOf(price)));

        if (isEditing) {
            activityShoppingCardBottomSubmitOrDel.setText("删除");
        } else {
            // The count in the label is the number of checked rows, not the sum of their
            // quantities; the example above shows "结算(2)".
            activityShoppingCardBottomSubmitOrDel.setText("结算(" + totalCheckList.size() + ")");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops EventBus from calling refresh after the fragment is gone.
        EventBusUtil.unregister(this);
    }


    /**
     * 是否全选
     */
    private void isCheckAll() {
        // Compares checked rows with all rows across every store. With no adapters both are 0, so
        // the bottom icon shows checked.
        int count = 0;
        int sum = 0;
        for (ShoppingCartAdap1 adapter : shoppingCartAdapterList) {
            count += adapter.getCheckList().size();
            sum += adapter.getItemCount();
        }

        // Sets checkStatus to match the icon, so the next select-all tap does the opposite of what
        // is shown.
        if (count == sum) {
            checkStatus = 0;
            activityShoppingCardBottomCheck.setImageResource(R.mipmap.cart_check);
        } else {
            checkStatus = 1;
            activityShoppingCardBottomCheck.setImageResource(R.mipmap.cart_uncheck);
        }
    }


    /**
     * 购物车模块
     *
     * @return 模块
     */
    private View cartModule(final ShoppingCartVo1.ShoppingCartItemVo1 shoppingCartItemVo) {
        // Inflates one store block and wires its header, store check icon and item list to this
        // fragment's shared lists.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.activity_shopping_cart2, null);
        TextView shopName = itemView.findViewById(R.id.activity_shopping_card_dpmc);
        ImageView tv_ziti = itemView.findViewById(R.id.tv_ziti);
        shopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the supplier from the store's first row, so the store list must hold at
                // least one row. The home store sends "gohome"; any other opens the store detail
                // page.
                if (Constant.StoreId.equals(shoppingCartItemVo.getList().get(0).getSupplier_id())) {
                    EventBusUtil.sendEvent("gohome");
                } else {
                    ARouter.getInstance().build("/app/storedetailactivity")
                            .withString("supplier_id",
                                    shoppingCartItemVo.getList().get(0).getSupplier_id())
                            .navigation();
                }

            }
        });

        shopName.setText(shoppingCartItemVo.getStore_name());

        // The extra icon is shown only when getOffline_store is exactly "1".
        if ("1".equals(shoppingCartItemVo.getOffline_store())) {
            tv_ziti.setVisibility(View.VISIBLE);
        } else {
            tv_ziti.setVisibility(View.GONE);
        }

        ImageView iv_store_check = itemView.findViewById(R.id.iv_store_check);
        RecyclerView rvCart = itemView.findViewById(R.id.activity_shopping_card_listView);
        ShoppingCartAdap1 shoppingCartAdapter = new ShoppingCartAdap1(getContext(), true);
        rvCart.setLayoutManager(new LinearLayoutManager(getContext()));
        // Change animations are turned off, so rows updated in place by check or quantity changes
        // are redrawn without a crossfade.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvCart.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        rvCart.setAdapter(shoppingCartAdapter);
        rvCart.setNestedScrollingEnabled(false);
        shoppingCartAdapter.setItemClickLitener(new ShoppingCartAdap1.ItemClick() {

            @Override
            public void checkStatus(String id, String chooseStatue) {

                // The row is updated before counting, so the store icon, the bottom icon and the
                // total all see the new state.
                shoppingCartAdapter.updateCheck(id, chooseStatue);
                if (shoppingCartAdapter.getCheckList().size() == shoppingCartAdapter.getItemCount()) {
                    iv_store_check.setImageResource(R.mipmap.cart_check);
                } else {
                    iv_store_check.setImageResource(R.mipmap.cart_uncheck);
                }
                isCheckAll();
                calculatePrice();
            }

            @Override
            public void changeNum(ShoppingCartVo1.ShoppingCartItemChildVo1 change, int num) {
                // Quantity steps from the row go straight to the server; the row count changes
                // only when it succeeds.
                changeShopCartNumber(change.getPigcms_id(), change.getSku_id(), change.getProduct_id(), num);
            }


            @Override
            public void onItemClick(int position) {
                // Opens the product detail of the tapped row.
                if (Validators.isNotEmpty(shoppingCartAdapter.getList())) {
                    display.goProDetail(shoppingCartAdapter.getList().get(position).getProduct_id(), shoppingCartAdapter.getList().get(position).getName(), "");
                }

            }

            @Override
            public void onTextClick(ShoppingCartVo1.ShoppingCartItemChildVo1 item) {
                showEdit(item);
            }
        });
        shoppingCartAdapter.setList(shoppingCartItemVo.getList());

        // Registering the adapter here is what makes this store's rows count in totals,
        // select-all, checkout and quantity updates.
        shoppingCartAdapterList.add(shoppingCartAdapter);

        iv_store_check.setOnClickListener(view -> {
            // If every row of the store is checked, chooseStatue becomes "1" and every row is
            // unchecked. Otherwise it becomes "0" and every row is checked.
            if (shoppingCartAdapter.getCheckList().size() == shoppingCartAdapter.getItemCount()) {
                shoppingCartItemVo.setChooseStatue("1");
                iv_store_check.setImageResource(R.mipmap.cart_uncheck);
                shoppingCartAdapter.checkAll("1");
            } else {
                shoppingCartItemVo.setChooseStatue("0");
                iv_store_check.setImageResource(R.mipmap.cart_check);
                shoppingCartAdapter.checkAll("0");
            }
            isCheckAll();
            calculatePrice();
        });
        ivStoreCheckList.add(iv_store_check);
        // Sets the store icon from the check state in the loaded data; a store whose rows are all
        // checked starts checked.
        if (shoppingCartAdapter.getCheckList().size() == shoppingCartAdapter.getItemCount()) {
            iv_store_check.setImageResource(R.mipmap.cart_check);
        } else {
            iv_store_check.setImageResource(R.mipmap.cart_uncheck);
        }
        return itemView;
    }

}
