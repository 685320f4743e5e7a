/*
 * Runs the shopping cart screen: a list of cart rows with a bottom bar holding a select-all icon,
 * a total and a checkout-or-delete button, plus two recycler sections for other-store and
 * unavailable items. Each row keeps a choose status string: "0" counts toward the total, "2" marks
 * the row for deletion, and "1" is neither. The checkStatus field mirrors that state for the
 * bottom icon. edit, checkAll and the adapter callback setStatueFun all change statuses and then
 * call calculatePrice to refresh the bar. Deletions and quantity changes are POSTed through
 * APPRestClient; on err_code 30001 the code replaces the shared Constant.StoreId and resends the
 * request.
 */
package com.zalravia.customer.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.Shopping3RvAdap;
import com.zalravia.customer.adapter.ShoppingCartAdapter;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.ProductController;
import com.zalravia.customer.entity.ShoppingCartListVo;
import com.zalravia.customer.event.ItemClick;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.ListviewHelper;
import com.zalravia.customer.utils.Logs;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.Util;
import com.zalravia.customer.utils.alert.MyDialog;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.xrecyclerview.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ShoppingCartAdapter.SetStatue so the adapter can call setStatueFun after a single
 * row's selection changes.
 */
public class ShoppingCartActivity extends BABaseActivity implements ShoppingCartAdapter.SetStatue{

    private static final String TAG = "ShoppingCartActivity";
    @BindView(R.id.webview_title_text)
    TextView webviewTitleText;
    @BindView(R.id.activity_shopping_card_dpmc)
    TextView activityShoppingCardDpmc;
    @BindView(R.id.activity_shopping_card_edit)
    TextView activityShoppingCardEdit;
    @BindView(R.id.activity_shopping_card_listView)
    ListView activityShoppingCardListView;
    @BindView(R.id.activity_shopping_card_bottom_check)
    ImageView activityShoppingCardBottomCheck;
    @BindView(R.id.activity_shopping_card_totalPrice)
    TextView activityShoppingCardTotalPrice;
    @BindView(R.id.activity_shopping_card_bottom_submitOrDel)
    Button activityShoppingCardBottomSubmitOrDel;
    @BindView(R.id.activity_shopping_card_bottom)
    RelativeLayout activityShoppingCardBottom;
    @BindView(R.id.view_shop_cart_null_gogogo)
    TextView viewShopCartNullGogogo;
    @BindView(R.id.view_shop_cart_null)
    LinearLayout viewShopCartNull;
    @BindView(R.id.view_shop_cart_has)
    LinearLayout viewShopCartHas;
    @BindView(R.id.lv_shopping_cart_other_store)
    MyRecyclerView rvShoppingCartOtherStore;
    @BindView(R.id.lv_shopping_cart_unable)
    MyRecyclerView rvShoppingCartUnable;
    @BindView(R.id.tv_cant_buy)
    TextView tvCantBuy;
    @BindView(R.id.tv_other_store)
    TextView tvOtherStore;
    @BindView(R.id.btn_change_store)
    TextView btnChangeStore;
    @BindView(R.id.tv_quanxuan)
    TextView tvQuanxuan;
    private ProductController controller;
    private ShoppingCartAdapter shoppingCartAdapter;
    /**
     * Cart rows shown in the list view. The adapter is built on this same list, so code that
     * changes it in place must call notifyDataSetChanged afterwards.
     */
    private List<ShoppingCartListVo> shoppingCartList;
    /**
     * Rows with status "0", rebuilt from scratch by each calculatePrice call.
     */
    private List<ShoppingCartListVo> shoppingCartListSelectVos;
    /**
     * Quantities taken from the adapter's quantityList, index for index with
     * shoppingCartListSelectVos, but filled only when that adapter list is non-empty.
     */
    private List<Integer> quantityListSelect;

    /**
     * Written by edit, checkAll, setStatueFun and onResume; checkAll reads it to decide which way
     * to toggle.
     */
    private int checkStatus = 0;//0 全部选中   1 未全部选中   2 全部标记删除（编辑中）

    @Override
    protected int getContentLayout() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void initGui() {
        // Binding must run before any @BindView field is used; the lines below already style those
        // views.
        ButterKnife.bind(this);
        tvQuanxuan.setTextColor(Constant.getMaincolor());
        activityShoppingCardTotalPrice.setTextColor(Constant.getMaincolor());
        // The submit/delete button gets a rounded background with radius 10, built for that
        // button's own size.
        activityShoppingCardBottomSubmitOrDel.setBackground(SizeUtil.getRoundDrawable(activityShoppingCardBottomSubmitOrDel, 10));
        webviewTitleText.setText(getResString(R.string.title_gouwuche));
    }

    @Override
    protected void initAction() {
        controller = new ProductController();
        quantityListSelect = new ArrayList<>();
        // The lists are created before the adapter because the adapter takes shoppingCartList at
        // construction.
        shoppingCartList = new ArrayList<>();
        shoppingCartListSelectVos = new ArrayList<>();
        shoppingCartAdapter = new ShoppingCartAdapter(activity, shoppingCartList, this);
        activityShoppingCardListView.setAdapter(shoppingCartAdapter);
        activityShoppingCardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens product detail for the tapped row's product id and name. The guard skips
                // taps while the list is empty.
                if (shoppingCartList != null && shoppingCartList.size() > 0) {
                    display.goProDetail(shoppingCartList.get(position).getProduct_id(), shoppingCartList.get(position).getName(), "");
                }
            }
        });
        otherList = new ArrayList<>();
        otherAdap = new Shopping3RvAdap(activity, otherList);
        rvShoppingCartOtherStore.setLayoutManager(new LinearLayoutManager(activity));
        rvShoppingCartOtherStore.setAdapter(otherAdap);
        cantList = new ArrayList<>();
        cantAdap = new Shopping3RvAdap(activity, cantList);
        rvShoppingCartUnable.setLayoutManager(new LinearLayoutManager(activity));
        cantAdap.setItemClickLitener(new ItemClick() {
            @Override
            public void itemClick(View view, int position) {
                // Deleting an unavailable item removes it locally at once, then sends its single
                // cart id; the server reply does not restore it.
                List<String> detList = new ArrayList<>();
                detList.add(cantList.get(position).getPigcms_id());
                cantList.remove(position);
                cantAdap.notifyDataSetChanged();
                if(detList.size() > 0) {
                    delProduct(detList);
                }
                // When the last unavailable item goes, both the section title and its list are
                // hidden.
                if(cantList.size() == 0) {
                    tvCantBuy.setVisibility(View.GONE);
                    rvShoppingCartUnable.setVisibility(View.GONE);
                }
            }
        });
        rvShoppingCartUnable.setAdapter(cantAdap);
    }
    /**
     * Adapters and backing lists for the other-store and unavailable sections, created in
     * initAction.
     */
    private Shopping3RvAdap otherAdap,cantAdap;
    private List<ShoppingCartListVo> otherList,cantList;

    @Override
    protected void initData() {
        getGetShopCartList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // checkStatus is set twice, so the value left is 1 ("not all selected") with the adapter
        // out of edit mode. The bottom icon is not changed here.
        checkStatus = 0;
        if (shoppingCartAdapter != null) {
            shoppingCartAdapter.setEditing(false);
        }
        checkStatus = 1;
        // Called from initData, onResume, both request failure handlers and the clear dialog's
        // confirm; its body shows the progress dialog.
        getGetShopCartList();
    }

    @Override
    public void setStatueFun() {
        // Recomputes checkStatus and the bottom icon from row statuses. Any row still "1" gives 1
        // and stops the scan. Otherwise the last row seen sets 2 while editing or 0 when not.
        // Example while editing: ["2","2","1"] sets 2 twice, then 1 and breaks. An empty list
        // leaves both unchanged. Each status must be non-null, since equals is called on it.
        if (shoppingCartAdapter.isEditing()) {
            for (int i = 0; i < shoppingCartList.size(); i++) {
                if (shoppingCartList.get(i).getChooseStatue().equals("1")) {
                    checkStatus = 1;
                    activityShoppingCardBottomCheck.setImageResource(R.drawable.icon_null);
                    break;
                } else {
                    checkStatus = 2;
                    activityShoppingCardBottomCheck.setImageResource(R.drawable.icon_minus);
                }
            }
        } else {
            for (int i = 0; i < shoppingCartList.size(); i++) {
                if (shoppingCartList.get(i).getChooseStatue().equals("1")) {
                    checkStatus = 1;
                    activityShoppingCardBottomCheck.setImageResource(R.drawable.icon_null);
                    break;
                } else {
                    checkStatus = 0;
                    activityShoppingCardBottomCheck.setImageResource(R.drawable.icon_check);
                }
            }
        }
        calculatePrice();
    }

    public void getGetShopCartList() {
        showProgressDialog();
    }


    private void delProduct(final List<String> detList) {
        RequestParams params = APPRestClient.getRequestParams();
        // Sends the current Constant.StoreId and repeats the cart_id[] field once per id, so
        // several rows go out in one request.
        params.addBodyParameter("store_id", Constant.StoreId);
        for (int i = 0; i < detList.size(); i++) {
            params.addBodyParameter("cart_id[]", detList.get(i));
        }
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.DELETE_PRODUCT, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e(TAG, "删除购物袋: "+responseInfo.result);
                if (responseInfo.result.contains("err_code")) {
                    JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                    // Gson's toString keeps JSON quoting, so these equality checks match only when
                    // err_code is a JSON number, not a quoted string.
                    if (jsonObject.has("err_code") && jsonObject.get("err_code").toString().equals("0")) {
                        Logs.e("TAG",detList.toString()+">>>删除成功");
                        // The rows were already removed by the caller, so on success only the list
                        // view height is recomputed.
                        ListviewHelper.getTotalHeightofListView(activityShoppingCardListView);
                    } else if (jsonObject.has("err_code") && jsonObject.get("err_code").toString().equals("30001")) {
                        // For 30001, err_dom "2" opens MainActivity with err_msg as SHOP_ID.
                        // err_dom "1" takes err_msg as the new store id and resends the same ids.
                        // Other err_dom values do nothing.
                        if(jsonObject.get("err_dom").getAsString().equals("2")) {
                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.putExtra("SHOP_ID",jsonObject.get("err_msg").getAsString());
                            startActivity(intent);
                        } else if(jsonObject.get("err_dom").getAsString().equals("1")) {
                            // Constant.StoreId is shared, so the new id also applies to every
                            // later request that reads it.
                            Constant.StoreId = jsonObject.get("err_msg").getAsString();
                            delProduct(detList);
                        }
                    } else if (jsonObject.has("err_msg")){
                        Logs.e("TAG",jsonObject.get("err_msg").toString());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Logs.e("TAG", "删除失败: " + s);
                ToastTools.showShort("删除失败");
                getGetShopCartList();
            }
        });
    }


    private void changeShopCartNumber(final String cartId, final String skuID,final String productId,final int shopNum) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("cart_id", cartId);
        params.addBodyParameter("sku_id", skuID);
        params.addBodyParameter("product_id", productId);
        params.addBodyParameter("number", String.valueOf(shopNum));
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.CHANGE_SHOP_CART_NUMBER, params, new RequestCallBack<String>() {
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
                        Log.e("TAG",">>>数量更改成功");
                    } else if (jsonObject.has("err_code") && jsonObject.get("err_code").toString().equals("30001")) {
                        // Unlike delProduct, any 30001 reply here swaps in the store id from
                        // err_msg and resends the same four values, without checking err_dom.
                        Constant.StoreId = jsonObject.get("err_msg").getAsString();
                        changeShopCartNumber(cartId, skuID, productId, shopNum);
                    } else if (jsonObject.has("err_msg")){
                        // Any other error with an err_msg is shown as a toast and logged. Replies
                        // without "err_code" in the body are ignored.
                        ToastTools.showShort(jsonObject.get("err_msg").toString());
                        Logs.e("TAG",jsonObject.get("err_msg").toString());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Logs.e("TAG", "数量更改失败: " + s);
                ToastTools.showShort("数量更改失败");
                getGetShopCartList();
            }
        });
    }

    //清除无效数据
    private void clearNoData() {
        final MyDialog mDialog = new MyDialog(this, R.style.MyDialog);
        mDialog.setTextTitle(getString(R.string.dialog_wenxintishi));
        mDialog.setTextContent(getString(R.string.msg_titile_clearshopcart));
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
        // The dialog cannot be dismissed by back or an outside tap, so it closes only through Ok
        // or Cancel.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * 计算价格
     */
    private void calculatePrice() {
        shoppingCartListSelectVos.clear();
        quantityListSelect.clear();

        for (int i = 0; i < shoppingCartList.size(); i++) {
            // Collects rows with status "0". If the adapter holds quantities, the quantity at the
            // same cart index is collected too, so the adapter list must be at least as long as
            // the cart.
            if (shoppingCartList.get(i).getChooseStatue().equals("0") && shoppingCartAdapter.quantityList.size() > 0) {
                shoppingCartListSelectVos.add(shoppingCartList.get(i));
                quantityListSelect.add(shoppingCartAdapter.quantityList.get(i));
            } else if (shoppingCartList.get(i).getChooseStatue().equals("0")) {
                shoppingCartListSelectVos.add(shoppingCartList.get(i));
            }
        }

        float allMoney = 0f;
        //购物车列表的价格计算
        if (shoppingCartListSelectVos != null && shoppingCartListSelectVos.size() > 0) {
            for (int i = 0; i < shoppingCartListSelectVos.size(); i++) {
                // Uses the adapter quantity when one was collected, else the row's pro_num.
                // Example: A price "12.5" qty 2 and C price "3" qty 4 selected, B unselected,
                // gives 25 + 12 = 37. A price that does not parse as a float throws
                // NumberFormatException.
                if (shoppingCartListSelectVos.get(i).getChooseStatue().equals("0") && quantityListSelect.size() > 0) {
                    allMoney += Float.parseFloat(shoppingCartListSelectVos.get(i).getPro_price()) * quantityListSelect.get(i);
                } else {
                    allMoney += Float.parseFloat(shoppingCartListSelectVos.get(i).getPro_price()) * shoppingCartListSelectVos.get(i).getPro_num();
                }
            }
        }

        //设置价格
        //合计
        activityShoppingCardTotalPrice.setText("合计：" + Util.formatMoney(String.valueOf(allMoney)) + "元");
        //结算
        if (shoppingCartAdapter.isEditing()) {
            activityShoppingCardBottomSubmitOrDel.setText("删除");
        } else {
            // The count sums the collected adapter quantities, so in the example above the button
            // reads 结算(6). If the adapter has no quantities, it reads 结算(0) even with rows
            // selected.
            int count = 0;
            for (int n : quantityListSelect) {
                count+=n;
            }

            activityShoppingCardBottomSubmitOrDel.setText("结算(" + count + ")");
        }
    }

    /**
     * 选择相关逻辑
     */
    //编辑
    private void edit() {
        // setEditing is switched before calculatePrice runs at the end, because calculatePrice
        // picks the button label from isEditing. The labels set in both branches are then
        // overwritten by it.
        if (shoppingCartAdapter.isEditing()) {
            shoppingCartAdapter.setEditing(false);
            activityShoppingCardEdit.setText("编辑");
            activityShoppingCardBottomSubmitOrDel.setText("结算");
            activityShoppingCardTotalPrice.setVisibility(View.VISIBLE);

            activityShoppingCardBottomCheck.setImageResource(R.drawable.icon_check);
            checkStatus = 0;
            // Leaving edit mode reselects every row, so any deletion marks left in place are
            // dropped.
            for (int i = 0; i < shoppingCartList.size(); i++) {
                shoppingCartList.get(i).setChooseStatue("0");
            }
            for (int j = 0; j < shoppingCartList.size(); j++) {
                // Only rows whose edited quantity differs from pro_num get a request, one per row,
                // each sent independently. Example: pro_num 1 and adapter quantity 3 sends
                // number=3 for that row.
                if (shoppingCartList.get(j).getPro_num() != shoppingCartAdapter.quantityList.get(j)) {
                    changeShopCartNumber(shoppingCartList.get(j).getPigcms_id(), shoppingCartList.get(j).getSku_id(),shoppingCartList.get(j).getProduct_id(), shoppingCartAdapter.quantityList.get(j));
                }
            }

        } else {
            shoppingCartAdapter.setEditing(true);
            activityShoppingCardEdit.setText("完成");
            activityShoppingCardBottomSubmitOrDel.setText("删除");
            // INVISIBLE rather than GONE keeps the total's space in the bottom bar while it is
            // hidden.
            activityShoppingCardTotalPrice.setVisibility(View.INVISIBLE);

            activityShoppingCardBottomCheck.setImageResource(R.drawable.icon_null);
            // Entering edit mode clears every row to "1", so no row is marked for deletion until
            // the user picks it.
            checkStatus = 1;
            for (int i = 0; i < shoppingCartList.size(); i++) {
                shoppingCartList.get(i).setChooseStatue("1");
            }

        }
        shoppingCartAdapter.notifyDataSetChanged();
        calculatePrice();
    }

    //全部选中
    private void checkAll() {
        // Toggles between two states per mode: editing goes 1 to 2 (mark all) and 2 to 1;
        // otherwise 0 to 1 (deselect all) and 1 to 0. Any other pairing, such as 0 while editing,
        // changes nothing but still refreshes.
        if (shoppingCartAdapter.isEditing()) {
            if (checkStatus == 1) {
                checkStatus = 2;
                activityShoppingCardBottomCheck.setImageResource(R.drawable.icon_minus);
                for (int i = 0; i < shoppingCartList.size(); i++) {
                    shoppingCartList.get(i).setChooseStatue("2");
                }
            } else if (checkStatus == 2) {
                checkStatus = 1;
                activityShoppingCardBottomCheck.setImageResource(R.drawable.icon_null);
                for (int i = 0; i < shoppingCartList.size(); i++) {
                    shoppingCartList.get(i).setChooseStatue("1");
                }
            }
        } else {
            if (checkStatus == 0) {
                checkStatus = 1;
                activityShoppingCardBottomCheck.setImageResource(R.drawable.icon_null);
                for (int i = 0; i < shoppingCartList.size(); i++) {
                    shoppingCartList.get(i).setChooseStatue("1");
                }
            } else if (checkStatus == 1) {
                checkStatus = 0;
                activityShoppingCardBottomCheck.setImageResource(R.drawable.icon_check);
                for (int i = 0; i < shoppingCartList.size(); i++) {
                    shoppingCartList.get(i).setChooseStatue("0");
                }
            }
        }
        shoppingCartAdapter.notifyDataSetChanged();
        calculatePrice();
    }

    //删除和结算
    private void subOrDel() {
        if (shoppingCartAdapter.isEditing()) {
            //删除
            List<String> detList = new ArrayList<>();
            // Removing while iterating needs i-- so the next row, shifted into slot i, is checked
            // too. Example: [A"2", B"2", C"1"] removes A, rechecks index 0 and removes B, then
            // keeps C.
            for(int i = 0; i < shoppingCartList.size(); i++) {
                if(shoppingCartList.get(i).getChooseStatue().equals("2")) {
                    detList.add(shoppingCartList.get(i).getPigcms_id());
                    shoppingCartList.remove(i);
                    i--;
                }
            }
            // Rows are removed from the screen before the server answers; a failed delete only
            // toasts and calls getGetShopCartList.
            if(detList.size() > 0) {
                delProduct(detList);
            }
            // Non-empty shows the list and bottom bar and recomputes the total. Empty swaps in the
            // empty-cart view without recalculating, since the bar is hidden.
            if (shoppingCartList.size() > 0) {
                viewShopCartHas.setVisibility(View.VISIBLE);
                activityShoppingCardBottom.setVisibility(View.VISIBLE);
                viewShopCartNull.setVisibility(View.GONE);
                shoppingCartAdapter.notifyDataSetChanged();
                calculatePrice();
            } else {
                shoppingCartAdapter.notifyDataSetChanged();
                viewShopCartHas.setVisibility(View.GONE);
                activityShoppingCardBottom.setVisibility(View.GONE);
                viewShopCartNull.setVisibility(View.VISIBLE);
            }

        } else {
            //去支付
            payShopCart();
        }
    }

    private void payShopCart() {
    }


    @OnClick({R.id.activity_shopping_card_edit, R.id.activity_shopping_card_bottom_check, R.id.activity_shopping_card_bottom_submitOrDel, R.id.view_shop_cart_null_gogogo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_shopping_card_edit:
                edit();
                break;
            case R.id.activity_shopping_card_bottom_check:
                checkAll();
                break;
            case R.id.activity_shopping_card_bottom_submitOrDel:
                subOrDel();
                break;
            case R.id.view_shop_cart_null_gogogo:
                // The "gohome" event goes out through EventBusUtil before display.goHomePage opens
                // the home page.
                EventBusUtil.sendEvent("gohome");
                display.goHomePage();
                break;
            default:
                break;
        }
    }
}
