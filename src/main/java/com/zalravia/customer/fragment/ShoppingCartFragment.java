/*
 * Runs a shopping-bag screen with a ListView of cart items, each carrying a choose flag, and a
 * bottom bar holding a select-all icon, a total price and a button that either checks out or
 * deletes. Two RecyclerView sections sit beside it, one for other-store items and one for items
 * that can't be bought. The adapter's editing flag switches the screen between normal and edit
 * mode. checkAll, edit and the adapter's setStatueFun callback each change the flags and
 * checkStatus, then call calculatePrice, which rebuilds the total and the button label. Deletions
 * and quantity changes go out as POST requests through APPRestClient, and the fragment listens on
 * EventBus for a refresh string.
 */
package com.zalravia.customer.fragment;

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
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravia.customer.R;
import com.zalravia.customer.adapter.Shopping3RvAdap;
import com.zalravia.customer.adapter.ShoppingCartAdapter;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.ProductController;
import com.zalravia.customer.entity.ShoppingCartListVo;
import com.zalravia.customer.event.ItemClick;
import com.zalravia.customer.fragment.base.BaseFragment2;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.ListviewHelper;
import com.zalravia.customer.utils.Logs;
import com.zalravia.customer.utils.SizeUtil;
import com.zalravia.customer.utils.Util;
import com.zalravia.customer.utils.alert.MyDialog;
import com.zalravia.customer.utils.service.APPRestClient;
import com.zalravia.customer.xrecyclerview.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingCartFragment extends BaseFragment2 implements ShoppingCartAdapter.SetStatue {
    @BindView(R.id.activity_shopping_card_dpmc)
    TextView activityShoppingCardDpmc;
    @BindView(R.id.activity_shopping_card_edit)
    TextView activityShoppingCardEdit;
    @BindView(R.id.activity_shopping_card_bottom)
    RelativeLayout activityShoppingCardBottom;
    @BindView(R.id.activity_shopping_card_bottom_check)
    ImageView activityShoppingCardBottomCheck;
    @BindView(R.id.activity_shopping_card_bottom_submitOrDel)
    Button activityShoppingCardBottomSubmitOrDel;
    @BindView(R.id.activity_shopping_card_totalPrice)
    TextView activityShoppingCardTotalPrice;
    @BindView(R.id.activity_shopping_card_listView)
    ListView activityShoppingCardListView;
    @BindView(R.id.tv_quanxuan)
    TextView tvQuanxuan;
    @BindView(R.id.view_shop_cart_null_gogogo)
    TextView viewShopCartNullGogogo;
    @BindView(R.id.view_shop_cart_null)
    LinearLayout viewShopCartNull;
    @BindView(R.id.view_shop_cart_has)
    LinearLayout viewShopCartHas;

    @BindView(R.id.tv_other_store)
    TextView tvOtherStore;//其他门店
    @BindView(R.id.lv_shopping_cart_other_store)
    MyRecyclerView rvShoppingCartOtherStore;
    @BindView(R.id.btn_change_store)
    TextView btnChangeStore;//切换至当前门店

    @BindView(R.id.tv_cant_buy)
    TextView tvCantBuy;//不能购买
    @BindView(R.id.lv_shopping_cart_unable)
    MyRecyclerView rvShoppingCartUnable;//移出购物车

    @BindView(R.id.webview_title_text)
    TextView webviewTitleText;

    private ShoppingCartAdapter shoppingCartAdapter;
    /**
     * Handed to ShoppingCartAdapter in initAction; every change made here is followed by
     * notifyDataSetChanged so the rows match the flags.
     */
    private List<ShoppingCartListVo> shoppingCartList;
    //选中的数量
    private List<Integer> quantityListSelect;
    //选中的list
    private List<ShoppingCartListVo> shoppingCartListSelectVos;

    private ProductController controller;

    /**
     * Summarises the item flags for the bottom icon: 1 means not everything is selected, 0 means
     * all items are selected in normal mode, and 2 means all items are marked for deletion in edit
     * mode.
     */
    private int checkStatus = 1;//1未选；0选中；2编辑状态下选中

    /**
     * otherList feeds the other-store section through otherAdap with a vertical
     * LinearLayoutManager.
     */
    private Shopping3RvAdap otherAdap;
    private List<ShoppingCartListVo> otherList;
    /**
     * cantList feeds the cannot-buy section; tapping a row there deletes that cart line on the
     * server.
     */
    private Shopping3RvAdap cantAdap;
    private List<ShoppingCartListVo> cantList;

    /**
     * Lets the first onResume skip reloading, because setUserVisibleHint already loads on becoming
     * visible; every later resume reloads.
     */
    private boolean isFirst = true;

    /**
     * Used as the log tag in delProduct; the event string that refresh reacts to has the same
     * text.
     */
    public static final String TAG = "ShoppingCartActivity";

    @Override
    public int getMianLayout() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void initView() {
        tvQuanxuan.setTextColor(Constant.getMaincolor());
        activityShoppingCardTotalPrice.setTextColor(Constant.getMaincolor());
        activityShoppingCardBottomSubmitOrDel.setBackground(SizeUtil.getRoundDrawable(activityShoppingCardBottomSubmitOrDel, 10));
        webviewTitleText.setText("购物袋");
        initAction();
        // Registration here is paired with unregister in onDestroy, so refresh only receives
        // events between initView and destruction.
        EventBusUtil.register(this);
    }

    private void initAction() {
        controller = new ProductController();

        //选中的数量
        quantityListSelect = new ArrayList<>();

        shoppingCartList = new ArrayList<>();
        //选中的list
        shoppingCartListSelectVos = new ArrayList<>();

        // Passing this as the SetStatue listener lets the adapter call setStatueFun, which keeps
        // checkStatus and the total in step with row changes.
        shoppingCartAdapter = new ShoppingCartAdapter(getContext(), shoppingCartList, this);
        activityShoppingCardListView.setAdapter(shoppingCartAdapter);
        //点击跳转商品详情
        activityShoppingCardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes shoppingCartList directly; product detail opens with the
                // item's id, its name and an empty third argument.
                if (shoppingCartList != null && shoppingCartList.size() > 0) {
                    display.goProDetail(shoppingCartList.get(position).getProduct_id(),
                            shoppingCartList.get(position).getName(), "");
                }
            }
        });

        otherList = new ArrayList<>();
        otherAdap = new Shopping3RvAdap(getContext(), otherList);
        rvShoppingCartOtherStore.setLayoutManager(new LinearLayoutManager(getContext()));
        rvShoppingCartOtherStore.setAdapter(otherAdap);

        cantList = new ArrayList<>();
        cantAdap = new Shopping3RvAdap(getContext(), cantList);
        cantAdap.setItemClickLitener(new ItemClick() {
            @Override
            public void itemClick(View view, int position) {
                List<String> delDet = new ArrayList<>();
                delDet.add(cantList.get(position).getPigcms_id());
                // The row is removed locally before the delete request is sent, so it disappears
                // without waiting for the reply; onFailure in delProduct does nothing.
                cantList.remove(position);
                cantAdap.notifyDataSetChanged();
                if (delDet.size() > 0)
                    delProduct(delDet, Constant.StoreId);
                // Once the last unbuyable row is gone, both the header and its list are hidden.
                if (cantList.size() == 0) {
                    tvCantBuy.setVisibility(View.GONE);
                    rvShoppingCartUnable.setVisibility(View.GONE);
                }
            }
        });
        rvShoppingCartUnable.setLayoutManager(new LinearLayoutManager(getContext()));
        rvShoppingCartUnable.setAdapter(cantAdap);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume returns the screen to normal mode, with the bottom icon unselected and the
        // total visible; item flags are not touched here.
        if (shoppingCartAdapter != null) {
            shoppingCartAdapter.setEditing(false);
        }
        checkStatus = 1;
        activityShoppingCardEdit.setText("编辑");
        activityShoppingCardBottomSubmitOrDel.setText("结算");
        activityShoppingCardTotalPrice.setVisibility(View.VISIBLE);
        activityShoppingCardBottomCheck.setImageResource(R.drawable.icon_null);
        if (!isFirst) {
            getGetShopCartList();
        }
        isFirst = false;
    }

    //fragment 的懒加载
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads every time the fragment becomes visible to the user.
        if (isVisibleToUser) {
            getGetShopCartList();
        }
    }

    //复选框被点击的时候的一个回调
    @Override
    public void setStatueFun() {
        // The first item with flag "1" sets checkStatus to 1 and stops the scan; if no item has
        // "1", the last pass leaves 2 in edit mode or 0 in normal mode. Example in edit mode:
        // flags ["2","1"] set 2 at index 0, then 1 at index 1, so the icon ends as icon_null. With
        // an empty list, checkStatus and the icon stay as they were.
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
        // Runs after either branch so that the total and the button label follow the new
        // selection.
        calculatePrice();
    }

    public void getGetShopCartList() {
        // Only shows the progress dialog from BaseFragment2; shoppingCartList is not changed by
        // this method.
        showProgressDialog();
    }

    /**
     * 删除购物车商品接口
     */

    private void delProduct(List<String> detList, String storeId) {
        RequestParams requestParams = APPRestClient.getRequestParams();
        requestParams.addBodyParameter("store_id", storeId);
        // Adds one cart_id[] body parameter per id, so several cart lines go out in a single POST
        // together with store_id.
        for (int i = 0; i < detList.size(); i++)
            requestParams.addBodyParameter("cart_id[]", detList.get(i));

        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.DELETE_PRODUCT,
                requestParams, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e(TAG, "删除购物袋: " + responseInfo.result);
                        // Only replies whose text contains err_code are parsed; any other reply is
                        // logged and then ignored.
                        if (responseInfo.result.contains("err_code")) {
                            JsonObject object = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                            // JsonElement.toString returns JSON text, so this matches a numeric 0;
                            // a string "0" would print with quotes and fall through.
                            if (object.has("err_code") && object.get("err_code").toString().equals("0")) {
                                //删除成功
                                Logs.e("TAG", detList.toString() + ">>>删除成功");
                                // After a successful delete, the height of the cart ListView is
                                // recalculated from its rows.
                                ListviewHelper.getTotalHeightofListView(activityShoppingCardListView);
                            } else if (object.has("err_code") && object.get("err_code").toString().equals("30001")) {
                                // err_dom 2 broadcasts "gohome" over EventBus, the same event the
                                // empty-cart button sends.
                                if (object.get("err_dom").getAsString().equals("2")) {//返回首页
                                    EventBusUtil.sendEvent("gohome");
                                } else if (object.get("err_dom").getAsString().equals("1")) {//确认订单页面
                                    // For err_dom 1 the same ids are sent again, with err_msg used
                                    // as the store id; each such reply triggers one more request.
                                    delProduct(detList, object.get("err_msg").getAsString());
                                }
                            } else if (object.has("err_msg")) {
                                Logs.e("TAG", object.get("err_msg").toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                    }
                });
    }

    /**
     * Posts the new quantity for one cart line, identified by cart_id, sku_id and product_id. The
     * reply is handled like delProduct's, except that success only logs and err_dom 1 does
     * nothing.
     */
    private void changeShopCartNumber(String cart_id, String sku_id, String product_id, int num) {
        RequestParams requestParams = APPRestClient.getRequestParams();
        requestParams.addBodyParameter("cart_id", cart_id);
        requestParams.addBodyParameter("sku_id", sku_id);
        requestParams.addBodyParameter("product_id", product_id);
        requestParams.addBodyParameter("number", String.valueOf(num));

        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.CHANGE_SHOP_CART_NUMBER,
                requestParams, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        if (responseInfo.result.contains("err_code")) {
                            JsonObject object = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                            if (object.has("err_code") && object.get("err_code").toString().equals("0")) {
                                //数量更改成功！
                                Logs.e("TAG", ">>>数量更改成功");
                            } else if (object.has("err_code") && object.get("err_code").toString().equals("30001")) {
                                if (object.get("err_dom").getAsString().equals("2")) {//返回首页
                                    EventBusUtil.sendEvent("gohome");
                                } else if (object.get("err_dom").getAsString().equals("1")) {//确认订单页面
                                }
                            } else if (object.has("err_msg")) {
                                Logs.e("TAG", object.get("err_msg").toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                    }
                });
    }


    //提示购物袋中有下架商品
    private void clearNoData() {
        // The dialog can't be dismissed by back or outside taps; OK reloads through
        // getGetShopCartList, and Cancel only closes it.
        final MyDialog mDialog = new MyDialog(getActivity(), R.style.MyDialog);
        mDialog.setTextTitle("提示");
        mDialog.setTextContent("你的购物袋有下架商品,是否自动移除购物袋?");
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


    private void calculatePrice() {
        // Both selection lists are rebuilt from scratch on every call, so nothing from a previous
        // selection carries over.
        shoppingCartListSelectVos.clear();
        quantityListSelect.clear();
        //把选中的item的information放到新的list中进行计算
        for (int i = 0; i < shoppingCartList.size(); i++) {
            // Only flag "0" counts as selected. When the adapter's quantityList is non-empty, each
            // selected item takes its quantity from it at the same index, so that list must be at
            // least as long as shoppingCartList. In that case the two selection lists stay
            // index-aligned.
            if (shoppingCartList.get(i).getChooseStatue().equals("0") && shoppingCartAdapter.quantityList.size() > 0) {
                shoppingCartListSelectVos.add(shoppingCartList.get(i));
                quantityListSelect.add(shoppingCartAdapter.quantityList.get(i));
            } else if (shoppingCartList.get(i).getChooseStatue().equals("0")) {
                shoppingCartListSelectVos.add(shoppingCartList.get(i));
            }
        }
        float totalPrice = 0;
        if (shoppingCartListSelectVos != null && shoppingCartListSelectVos.size() > 0) {
            for (int i = 0; i < shoppingCartListSelectVos.size(); i++) {
                // Example: items priced "12.5" with quantity 2 and "3" with quantity 1, both
                // flagged "0", give 25 + 3 = 28 and the label 结算(3). When quantityListSelect is
                // empty, getPro_num is used instead, and the count in the label is 0 because it
                // sums quantityListSelect only.
                if (shoppingCartListSelectVos.get(i).getChooseStatue().equals("0") && quantityListSelect.size() > 0) {
                    totalPrice = totalPrice + Float.parseFloat(shoppingCartListSelectVos.get(i).getPro_price()) * quantityListSelect.get(i);
                } else {
                    totalPrice = totalPrice + Float.parseFloat(shoppingCartListSelectVos.get(i).getPro_price()) * shoppingCartListSelectVos.get(i).getPro_num();
                }
            }
        }
        activityShoppingCardTotalPrice.setText("合计：" + Util.formatMoney(String.valueOf(totalPrice)) + "元");
        // Items flagged "2" in edit mode are not summed, so the total there is 0; edit hides the
        // price in that mode.
        if (shoppingCartAdapter.isEditing()) {
            //此时结算要变成删除
            activityShoppingCardBottomSubmitOrDel.setText("删除");
        } else {
            // “结算(商品总数)”
            int i = 0;
            for (int num : quantityListSelect) {
                i = i + num;
            }
            activityShoppingCardBottomSubmitOrDel.setText("结算(" + i + ")");
        }
    }

    /**
     * ButterKnife routes clicks on the four bound views here by view id.
     */
    @OnClick({R.id.activity_shopping_card_bottom_check, R.id.activity_shopping_card_edit, R.id.view_shop_cart_null_gogogo, R.id.activity_shopping_card_bottom_submitOrDel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //全选/重选
            case R.id.activity_shopping_card_bottom_check:
                checkAll();
                break;
            //编辑/完成
            case R.id.activity_shopping_card_edit:
                edit();
                break;
            //结算
            case R.id.activity_shopping_card_bottom_submitOrDel:
                subOrDel();
                break;
            //购物车为null去首页
            case R.id.view_shop_cart_null_gogogo:
                EventBusUtil.sendEvent("gohome");
                break;
            default:
                break;
        }
    }

    private void edit() {
        // Leaving edit mode marks every item "0" and sets the icon to all selected. Entering edit
        // mode sets every item to "1", hides the total and turns the button into delete.
        if (shoppingCartAdapter.isEditing()) {
            //如果是正在编辑状态的话
            //结束编辑
            shoppingCartAdapter.setEditing(false);
            activityShoppingCardEdit.setText("编辑");
            //结算
            activityShoppingCardBottomSubmitOrDel.setText("结算");
            activityShoppingCardTotalPrice.setVisibility(View.VISIBLE);
            //选择
            activityShoppingCardBottomCheck.setImageResource(R.drawable.icon_check);
            checkStatus = 0;
            //所有选中状态
            for (int i = 0; i < shoppingCartList.size(); i++) {
                shoppingCartList.get(i).setChooseStatue("0");
            }
            //以下为结束删除编辑的时候，编辑了数量的album要将数据提交
            for (int i = 0; i < shoppingCartList.size(); i++) {
                // Compares each row's stored getPro_num with the adapter's quantity at the same
                // index and sends one changeShopCartNumber per difference. quantityList must cover
                // every row, or get(i) throws. The item's own getPro_num is left as it was.
                if (shoppingCartList.get(i).getPro_num() != shoppingCartAdapter.quantityList.get(i)) {
                    changeShopCartNumber(shoppingCartList.get(i).getPigcms_id(), shoppingCartList.get(i).getSku_id(),
                            shoppingCartList.get(i).getProduct_id(), shoppingCartAdapter.quantityList.get(i));
                }
            }
        } else {
            //正在编辑box
            shoppingCartAdapter.setEditing(true);
            activityShoppingCardEdit.setText("完成");//向删除变
            activityShoppingCardBottomSubmitOrDel.setText("删除");
            activityShoppingCardTotalPrice.setVisibility(View.INVISIBLE);
            activityShoppingCardBottomCheck.setImageResource(R.drawable.icon_null);
            checkStatus = 1;
            for (int i = 0; i < shoppingCartList.size(); i++) {
                shoppingCartList.get(i).setChooseStatue("1");
            }
        }
        // Rows are redrawn and then calculatePrice runs, so the flags, the total and the label
        // change together.
        shoppingCartAdapter.notifyDataSetChanged();
        calculatePrice();
    }

    //全选/取消全选，编辑状态下选中为"2"，非编辑状态下选中为"0"
    private void checkAll() {
        // In edit mode checkStatus toggles 1→2, marking every item "2" with icon_minus, and 2→1,
        // clearing them to "1". In normal mode it toggles 0→1, clearing, and 1→0, marking every
        // item "0" with icon_check. Any other combination leaves the flags and icon unchanged.
        if (shoppingCartAdapter.isEditing()) {
            //编辑状态下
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
            //非编辑状态下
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

    private void subOrDel() {
        if (shoppingCartAdapter.isEditing()) {
            List<String> delDet = new ArrayList<>();
            for (int i = 0; i < shoppingCartList.size(); i++) {
                if (shoppingCartList.get(i).getChooseStatue().equals("2")) {
                    delDet.add(shoppingCartList.get(i).getPigcms_id());
                    // Stepping i back after remove makes the loop re-read the element that shifted
                    // into index i. Example: flags ["2","2","1"] remove index 0, recheck index 0
                    // (formerly the second item) and remove it, then index 0 holds the "1" item,
                    // which stays.
                    shoppingCartList.remove(i);
                    i--;
                }
            }
            // The server delete is sent after the local removal, so the list updates without
            // waiting for the reply.
            if (delDet.size() > 0)
                delProduct(delDet, Constant.StoreId);
            // A non-empty list keeps the cart views visible and recalculates the total. An empty
            // list swaps to the empty-cart view and hides the bottom bar.
            if (shoppingCartList.size() > 0) {
                viewShopCartHas.setVisibility(View.VISIBLE);
                activityShoppingCardBottom.setVisibility(View.VISIBLE);
                viewShopCartNull.setVisibility(View.GONE);
                shoppingCartAdapter.notifyDataSetChanged();
                calculatePrice();
            } else {//此时数据已经为空
                shoppingCartAdapter.notifyDataSetChanged();
                viewShopCartHas.setVisibility(View.GONE);
                activityShoppingCardBottom.setVisibility(View.GONE);
                viewShopCartNull.setVisibility(View.VISIBLE);
                // edit() runs here while the adapter is still editing, so it leaves edit mode with
                // an empty list. The two lines after it then override the checkStatus 0 and
                // icon_check that it set.
                edit();
                //默认未选
                checkStatus = 1;
                activityShoppingCardBottomCheck.setImageResource(R.drawable.icon_null);
            }
        } else {
            // Outside edit mode the button checks out for the current store through payShopCart.
            payShopCart(Constant.StoreId);
        }
    }

    private void payShopCart(String StoreId) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String event) {
        if (event.equals("ShoppingCartActivity")) {
            getGetShopCartList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so no events reach the fragment after it is
        // destroyed.
        EventBusUtil.unregister(this);
    }
}
