package com.zalravia.customer.utils.alert;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.zalravia.customer.R;
import com.zalravia.customer.controller.Display;
import com.zalravia.customer.entity.AlertDialogShoppingVo;
import com.zalravia.customer.entity.OpenGroupBuyingCustomFieldListVo;
import com.zalravia.customer.entity.OpenGroupBuyingPropertyListVo;
import com.zalravia.customer.entity.SkuListBean;
import com.zalravia.customer.utils.StringTools;
import com.zalravia.customer.utils.ToastTools;
import java.util.List;

// Shopping dialog: choosing a SKU and quantity, then adding to the cart, buying, flash sale,
// group buying or reservation.
public class AlertDialogShopping extends Dialog implements View.OnClickListener, View.OnTouchListener {

    private Display display;

    private String productId ;
    private String name ;
    private String live_id;
    private List<SkuListBean> openGroupBuyingSkuListVos;//SKU集合
    private List<OpenGroupBuyingPropertyListVo> openGroupBuyingPropertyListVos;//属性集合
    private List<OpenGroupBuyingCustomFieldListVo> openGroupBuyingCustomFieldListVos;//个性化定制属性
    private TextView alert_dialog_shopping_addCard,alert_dialog_shopping_buy;
    private EditText alert_dialog_shopping_number;
    private OnResultListener mListener;
    private List<AlertDialogShoppingVo> alertDialogShoppingVos01,alertDialogShoppingVos02,alertDialogShoppingVos03;//每行属性的属性值集合
    // 每行属性选中的位置，-1 表示未选择
    private int clickPosition01 = -1;
    private int clickPosition02 = -1;
    private int clickPosition03 = -1;
    /**
     * These hold the last matched SKU and live across clicks. chooseSkuNumber starts at "0", which
     * the quantity checks treat as "no stock limit".
     */
    private String chooseSkuId = "";
    private String chooseSkuNumber = "0";
    private String chooseActivityId = "";
    private String chooseActivityType = "";
    private String chooseItemId = "";

    /**
     * All clicks go through here. Every purchase path checks the property selections, then the
     * quantity, then the stock, and only then hands off to the listener.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The buy button's action depends on its label, checked in this order: exact "立即购买", exact
        // "立即秒杀", any label containing "发起拼团", then "确定" only when chooseActivityType is "2". Any
        // other label does nothing.
        if (id == R.id.alert_dialog_shopping_buy) { // 购买
            if (alert_dialog_shopping_buy.getText().toString().equals("立即购买")){
                Log.e("AlertDialogShopping", "onClick:  点击立即购买");
                // With no property rows there is nothing to select. The flow goes straight to the
                // quantity check using the current chooseSkuId, which is "" unless set earlier.
                if (openGroupBuyingPropertyListVos != null && openGroupBuyingPropertyListVos.size() > 0){
                    if (openGroupBuyingPropertyListVos.size() == 1){
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else {
                            // If no SKU matches, the loop changes nothing. chooseSkuId,
                            // chooseSkuNumber and the activity fields keep whatever an earlier
                            // click left in them, or their initial values.
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                // The SKU key is built as "pid:vid", with rows joined by ";" in
                                // row order 1, 2, 3. For example, pid 10 / vid 3 in row 1 and pid
                                // 11 / vid 7 in row 2 give "10:3;11:7". The match is exact string
                                // equality, so the order and separators must equal
                                // getProperties().
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    }else if (openGroupBuyingPropertyListVos.size() == 2){
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else if (clickPosition02 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        }else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid()+";"+
                                        alertDialogShoppingVos02.get(clickPosition02).getPid()+":"+alertDialogShoppingVos02.get(clickPosition02).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    }else if (openGroupBuyingPropertyListVos.size() == 3){
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else if (clickPosition02 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        }else if (clickPosition03 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(2).getName());
                            return;
                        }else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid()+";"+
                                        alertDialogShoppingVos02.get(clickPosition02).getPid()+":"+alertDialogShoppingVos02.get(clickPosition02).getVid()+";"+
                                        alertDialogShoppingVos03.get(clickPosition03).getPid()+":"+alertDialogShoppingVos03.get(clickPosition03).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    }
                }
                // Blank quantity text is rejected here, before it is parsed by the stock check.
                if (StringTools.isBlank(alert_dialog_shopping_number.getText().toString())){
                    ToastTools.showShort("商品数量不能为空");
                    return;
                }else {
                    // A stock value of "0" turns the limit off, so any quantity passes. A stock of
                    // "5" with quantity "6" is rejected; quantity "5" passes.
                    if (!chooseSkuNumber.equals("0") && Integer.parseInt(alert_dialog_shopping_number.getText().toString()) > Integer.parseInt(chooseSkuNumber)){
                        ToastTools.showShort("库存不足");
                        return;
                    }
                }
                // Cancel runs only after every check has passed. Each early return above leaves
                // the dialog open, so the user can correct the selection.
                mListener.Cancel();
                addOrderMsg(chooseSkuId, alert_dialog_shopping_number.getText().toString(), openGroupBuyingCustomFieldListVos);
            } else if (alert_dialog_shopping_buy.getText().toString().equals("立即秒杀")){
                Log.e("AlertDialogShopping", "onClick:  点击立即秒杀");
                if (openGroupBuyingPropertyListVos != null && openGroupBuyingPropertyListVos.size() > 0){
                    if (openGroupBuyingPropertyListVos.size() == 1){
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    // Flash sale also takes the SKU's activity id. If no SKU
                                    // matched, the id left by an earlier click is sent instead.
                                    chooseActivityId = openGroupBuyingSkuListVos.get(i).getActivity_id();
                                    break;
                                }
                            }
                        }
                    }else if (openGroupBuyingPropertyListVos.size() == 2){
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else if (clickPosition02 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        }else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid()+";"+
                                        alertDialogShoppingVos02.get(clickPosition02).getPid()+":"+alertDialogShoppingVos02.get(clickPosition02).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    chooseActivityId = openGroupBuyingSkuListVos.get(i).getActivity_id();
                                    break;
                                }
                            }
                        }
                    }else if (openGroupBuyingPropertyListVos.size() == 3){
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else if (clickPosition02 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        }else if (clickPosition03 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(2).getName());
                            return;
                        }else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid()+";"+
                                        alertDialogShoppingVos02.get(clickPosition02).getPid()+":"+alertDialogShoppingVos02.get(clickPosition02).getVid()+";"+
                                        alertDialogShoppingVos03.get(clickPosition03).getPid()+":"+alertDialogShoppingVos03.get(clickPosition03).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    chooseActivityId = openGroupBuyingSkuListVos.get(i).getActivity_id();
                                    break;
                                }
                            }
                        }
                    }
                }
                if (StringTools.isBlank(alert_dialog_shopping_number.getText().toString())){
                    ToastTools.showShort("商品数量不能为空");
                    return;
                }else {
                    if (!chooseSkuNumber.equals("0") && Integer.parseInt(alert_dialog_shopping_number.getText().toString()) > Integer.parseInt(chooseSkuNumber)){
                        ToastTools.showShort("库存不足");
                        return;
                    }
                }
                mListener.Cancel();
                addOrdeMiao(chooseSkuId, alert_dialog_shopping_number.getText().toString(), chooseActivityId);
            }else if (alert_dialog_shopping_buy.getText().toString().indexOf("发起拼团") > -1) {
                Log.e("AlertDialogShopping", "onClick:  点击发起拼团");
                if (openGroupBuyingPropertyListVos != null && openGroupBuyingPropertyListVos.size() > 0) {
                    if (openGroupBuyingPropertyListVos.size() == 1) {
                        if (clickPosition01 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        } else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    chooseActivityId = openGroupBuyingSkuListVos.get(i).getActivity_id();
                                    chooseItemId = openGroupBuyingSkuListVos.get(i).getItem_id();
                                    break;
                                }
                            }
                        }
                    } else if (openGroupBuyingPropertyListVos.size() == 2) {
                        if (clickPosition01 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        } else if (clickPosition02 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        } else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid() + ";" +
                                        alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    chooseActivityId = openGroupBuyingSkuListVos.get(i).getActivity_id();
                                    chooseItemId = openGroupBuyingSkuListVos.get(i).getItem_id();
                                    break;
                                }
                            }
                        }
                    } else if (openGroupBuyingPropertyListVos.size() == 3) {
                        if (clickPosition01 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        } else if (clickPosition02 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        } else if (clickPosition03 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(2).getName());
                            return;
                        } else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid() + ";" +
                                        alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid() + ";" +
                                        alertDialogShoppingVos03.get(clickPosition03).getPid() + ":" + alertDialogShoppingVos03.get(clickPosition03).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    chooseActivityId = openGroupBuyingSkuListVos.get(i).getActivity_id();
                                    chooseItemId = openGroupBuyingSkuListVos.get(i).getItem_id();
                                    break;
                                }
                            }
                        }
                    }
                }
                if (StringTools.isBlank(alert_dialog_shopping_number.getText().toString())) {
                    ToastTools.showShort("商品数量不能为空");
                    return;
                } else {
                    if (!chooseSkuNumber.equals("0") && Integer.parseInt(alert_dialog_shopping_number.getText().toString()) > Integer.parseInt(chooseSkuNumber)) {
                        ToastTools.showShort("库存不足");
                        return;
                    }
                }
                mListener.Cancel();
                // Starting a group buy passes the item id as well as the activity id. Both come
                // from the matched SKU.
                addOrdeTuan(chooseSkuId, alert_dialog_shopping_number.getText().toString(), chooseActivityId, chooseItemId);
            }else if (alert_dialog_shopping_buy.getText().toString().equals("确定") && "2".equals(chooseActivityType)){
                Log.e("AlertDialogShopping", "onClick:  点击参与拼团");
                if (openGroupBuyingPropertyListVos != null && openGroupBuyingPropertyListVos.size() > 0) {
                    if (openGroupBuyingPropertyListVos.size() == 1) {
                        if (clickPosition01 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        } else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    chooseActivityId = openGroupBuyingSkuListVos.get(i).getActivity_id();
                                    chooseItemId = openGroupBuyingSkuListVos.get(i).getItem_id();
                                    break;
                                }
                            }
                        }
                    } else if (openGroupBuyingPropertyListVos.size() == 2) {
                        if (clickPosition01 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        } else if (clickPosition02 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        } else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid() + ";" +
                                        alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    chooseActivityId = openGroupBuyingSkuListVos.get(i).getActivity_id();
                                    chooseItemId = openGroupBuyingSkuListVos.get(i).getItem_id();
                                    break;
                                }
                            }
                        }
                    } else if (openGroupBuyingPropertyListVos.size() == 3) {
                        if (clickPosition01 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        } else if (clickPosition02 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        } else if (clickPosition03 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(2).getName());
                            return;
                        } else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid() + ";" +
                                        alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid() + ";" +
                                        alertDialogShoppingVos03.get(clickPosition03).getPid() + ":" + alertDialogShoppingVos03.get(clickPosition03).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    chooseActivityId = openGroupBuyingSkuListVos.get(i).getActivity_id();
                                    chooseItemId = openGroupBuyingSkuListVos.get(i).getItem_id();
                                    break;
                                }
                            }
                        }
                    }
                }
                if (StringTools.isBlank(alert_dialog_shopping_number.getText().toString())) {
                    ToastTools.showShort("商品数量不能为空");
                    return;
                } else {
                    if (!chooseSkuNumber.equals("0") && Integer.parseInt(alert_dialog_shopping_number.getText().toString()) > Integer.parseInt(chooseSkuNumber)) {
                        ToastTools.showShort("库存不足");
                        return;
                    }
                }
                mListener.Cancel();
                // Joining a group buy goes through the same addOrdeTuan call as starting one, with
                // the same four values.
                addOrdeTuan(chooseSkuId, alert_dialog_shopping_number.getText().toString(), chooseActivityId, chooseItemId);
            }
        } else if (id == R.id.alert_dialog_shopping_addCard) { // 加入购物车或下一步
            // The second button's action also depends on its label. The exact "加入购物袋", "下一步" and
            // "立即购买" labels add to the cart, "预约" places a reservation order, and any other label
            // containing "立即购买" places an order.
            if (alert_dialog_shopping_addCard.getText().toString().equals("加入购物袋")){
                if (openGroupBuyingPropertyListVos != null && openGroupBuyingPropertyListVos.size() > 0){
                    if (openGroupBuyingPropertyListVos.size() == 1){
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    }else if (openGroupBuyingPropertyListVos.size() == 2){
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else if (clickPosition02 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        }else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid()+";"+
                                        alertDialogShoppingVos02.get(clickPosition02).getPid()+":"+alertDialogShoppingVos02.get(clickPosition02).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    }else {
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else if (clickPosition02 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        }else if (clickPosition03 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(2).getName());
                            return;
                        }else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid()+";"+
                                        alertDialogShoppingVos02.get(clickPosition02).getPid()+":"+alertDialogShoppingVos02.get(clickPosition02).getVid()+";"+
                                        alertDialogShoppingVos03.get(clickPosition03).getPid()+":"+alertDialogShoppingVos03.get(clickPosition03).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    }
                }
                if (StringTools.isBlank(alert_dialog_shopping_number.getText().toString())){
                    ToastTools.showShort("商品数量不能为空");
                    return;
                }else {
                    if (!chooseSkuNumber.equals("0") && Integer.parseInt(alert_dialog_shopping_number.getText().toString()) > Integer.parseInt(chooseSkuNumber)){
                        ToastTools.showShort("库存不足");
                        return;
                    }
                }
                mListener.Cancel();
                // The cart call receives the custom field list as it stands. No content check is
                // made on this path.
                mListener.addShoppingCart(chooseSkuId, alert_dialog_shopping_number.getText().toString(), openGroupBuyingCustomFieldListVos);
            } else if (alert_dialog_shopping_addCard.getText().toString().equals("下一步") || alert_dialog_shopping_addCard.getText().toString().equals("立即购买")){
                if (openGroupBuyingPropertyListVos != null && openGroupBuyingPropertyListVos.size() > 0){
                    if (openGroupBuyingPropertyListVos.size() == 1){
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    }else if (openGroupBuyingPropertyListVos.size() == 2){
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else if (clickPosition02 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        }else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid()+";"+
                                        alertDialogShoppingVos02.get(clickPosition02).getPid()+":"+alertDialogShoppingVos02.get(clickPosition02).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    }else if (openGroupBuyingPropertyListVos.size() == 3){
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else if (clickPosition02 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        }else if (clickPosition03 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(2).getName());
                            return;
                        }else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid()+";"+
                                        alertDialogShoppingVos02.get(clickPosition02).getPid()+":"+alertDialogShoppingVos02.get(clickPosition02).getVid()+";"+
                                        alertDialogShoppingVos03.get(clickPosition03).getPid()+":"+alertDialogShoppingVos03.get(clickPosition03).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    }
                }
                if (StringTools.isBlank(alert_dialog_shopping_number.getText().toString())){
                    ToastTools.showShort("商品数量不能为空");
                    return;
                }else {
                    if (!chooseSkuNumber.equals("0") && Integer.parseInt(alert_dialog_shopping_number.getText().toString()) > Integer.parseInt(chooseSkuNumber)){
                        ToastTools.showShort("库存不足");
                        return;
                    }
                }
                mListener.Cancel();
                mListener.addShoppingCart(chooseSkuId, alert_dialog_shopping_number.getText().toString(), openGroupBuyingCustomFieldListVos);
            } else if (alert_dialog_shopping_addCard.getText().toString().equals("预约")){
                if (openGroupBuyingPropertyListVos != null && openGroupBuyingPropertyListVos.size() > 0){
                    if (openGroupBuyingPropertyListVos.size() == 1){
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    }else if (openGroupBuyingPropertyListVos.size() == 2){
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else if (clickPosition02 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        }else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid()+";"+
                                        alertDialogShoppingVos02.get(clickPosition02).getPid()+":"+alertDialogShoppingVos02.get(clickPosition02).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    }else if (openGroupBuyingPropertyListVos.size() == 3){
                        if (clickPosition01 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        }else if (clickPosition02 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        }else if (clickPosition03 == -1){
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(2).getName());
                            return;
                        }else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid()+":"+alertDialogShoppingVos01.get(clickPosition01).getVid()+";"+
                                        alertDialogShoppingVos02.get(clickPosition02).getPid()+":"+alertDialogShoppingVos02.get(clickPosition02).getVid()+";"+
                                        alertDialogShoppingVos03.get(clickPosition03).getPid()+":"+alertDialogShoppingVos03.get(clickPosition03).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    }
                }
                if (StringTools.isBlank(alert_dialog_shopping_number.getText().toString())){
                    ToastTools.showShort("商品数量不能为空");
                    return;
                }else {
                    if (!chooseSkuNumber.equals("0") && Integer.parseInt(alert_dialog_shopping_number.getText().toString()) > Integer.parseInt(chooseSkuNumber)){
                        ToastTools.showShort("库存不足");
                        return;
                    }
                }
                Log.e("AlertDialogShopping", "预约下一步");
                // Only the reservation path checks custom fields. Every field needs non-null,
                // non-empty edit content, and this is checked after the SKU and quantity checks
                // pass.
                if (openGroupBuyingCustomFieldListVos != null && openGroupBuyingCustomFieldListVos.size() > 0){
                    for (int i = 0; i < openGroupBuyingCustomFieldListVos.size(); i++) {
                        if (openGroupBuyingCustomFieldListVos.get(i).getEditContent() == null || "".equals(openGroupBuyingCustomFieldListVos.get(i).getEditContent())){
                            ToastTools.showShort("请填写信息");
                            return;
                        }
                    }
                }
                // The reservation ends in the same addOrderMsg call as a direct purchase.
                mListener.Cancel();
                addOrderMsg(chooseSkuId, alert_dialog_shopping_number.getText().toString(), openGroupBuyingCustomFieldListVos);
            } else if (alert_dialog_shopping_addCard.getText().toString().indexOf("立即购买") > -1) {
                Log.e("AlertDialogShopping", "onClick:  点击立即购买");
                if (openGroupBuyingPropertyListVos != null && openGroupBuyingPropertyListVos.size() > 0) {
                    if (openGroupBuyingPropertyListVos.size() == 1) {
                        if (clickPosition01 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        } else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    } else if (openGroupBuyingPropertyListVos.size() == 2) {
                        if (clickPosition01 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        } else if (clickPosition02 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        } else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid() + ";" +
                                        alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    } else if (openGroupBuyingPropertyListVos.size() == 3) {
                        if (clickPosition01 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(0).getName());
                            return;
                        } else if (clickPosition02 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(1).getName());
                            return;
                        } else if (clickPosition03 == -1) {
                            ToastTools.showShort("请选择 " + openGroupBuyingPropertyListVos.get(2).getName());
                            return;
                        } else {
                            for (int i = 0; i < openGroupBuyingSkuListVos.size(); i++) {
                                if (openGroupBuyingSkuListVos.get(i).getProperties().equals(alertDialogShoppingVos01.get(clickPosition01).getPid() + ":" + alertDialogShoppingVos01.get(clickPosition01).getVid() + ";" +
                                        alertDialogShoppingVos02.get(clickPosition02).getPid() + ":" + alertDialogShoppingVos02.get(clickPosition02).getVid() + ";" +
                                        alertDialogShoppingVos03.get(clickPosition03).getPid() + ":" + alertDialogShoppingVos03.get(clickPosition03).getVid())) {
                                    chooseSkuId = openGroupBuyingSkuListVos.get(i).getSku_id();
                                    chooseSkuNumber = openGroupBuyingSkuListVos.get(i).getQuantity();
                                    break;
                                }
                            }
                        }
                    }
                }
                if (StringTools.isBlank(alert_dialog_shopping_number.getText().toString())) {
                    ToastTools.showShort("商品数量不能为空");
                    return;
                } else {
                    if (!chooseSkuNumber.equals("0") && Integer.parseInt(alert_dialog_shopping_number.getText().toString()) > Integer.parseInt(chooseSkuNumber)) {
                        ToastTools.showShort("库存不足");
                        return;
                    }
                }
                mListener.Cancel();
                addOrderMsg(chooseSkuId, alert_dialog_shopping_number.getText().toString(), openGroupBuyingCustomFieldListVos);
            }
        } else if (id == R.id.alert_dialog_shopping_view) { // 取消
            // Tapping the view area closes the dialog through the listener, not through dismiss().
            mListener.Cancel();
        } else if (id == R.id.alert_dialog_shopping_add) { // 点击加
            // Empty text starts the count at 1. Otherwise stock bounds the increase unless the
            // stock is "0".
            if (alert_dialog_shopping_number.getText().toString().length() > 0){
                // If the typed quantity is already above stock, the text is left unchanged and
                // only the toast shows.
                if (!chooseSkuNumber.equals("0") && Integer.parseInt(alert_dialog_shopping_number.getText().toString()) > Integer.parseInt(chooseSkuNumber)){
                    ToastTools.showShort("库存不足");
                }else if (!chooseSkuNumber.equals("0") && Integer.parseInt(alert_dialog_shopping_number.getText().toString()) == Integer.parseInt(chooseSkuNumber)){
                    // At exactly the stock level the text is only rewritten in normalised form,
                    // for example "05" becomes "5", and is not increased.
                    alert_dialog_shopping_number.setText(String.valueOf(Integer.parseInt(alert_dialog_shopping_number.getText().toString())));
                    ToastTools.showShort("库存不足");
                }else {
                    // Below stock, or with stock "0", the quantity goes up by one, for example "3"
                    // becomes "4".
                    alert_dialog_shopping_number.setText(String.valueOf(Integer.parseInt(alert_dialog_shopping_number.getText().toString()) + 1));
                }
            }else {
                alert_dialog_shopping_number.setText("1");
            }
            // setText moves the cursor, so it is put back after the last digit.
            alert_dialog_shopping_number.setSelection(alert_dialog_shopping_number.getText().toString().length());
        } else if (id == R.id.alert_dialog_shopping_minus) { // 点击减
            // The count never goes below 1. Empty text, "1" or "0" all become "1", and "3" becomes
            // "2".
            if (alert_dialog_shopping_number.getText().toString().length() > 0 && Integer.parseInt(alert_dialog_shopping_number.getText().toString()) > 1){
                alert_dialog_shopping_number.setText(String.valueOf(Integer.parseInt(alert_dialog_shopping_number.getText().toString()) - 1));
            }else {
                alert_dialog_shopping_number.setText("1");
            }
            // This keeps the cursor after the last digit after the text is replaced.
            alert_dialog_shopping_number.setSelection(alert_dialog_shopping_number.getText().toString().length());
        } else if (id == R.id.iv_close) {
            // The close icon dismisses the dialog directly, without notifying the listener.
            dismiss();
        } else if (id == R.id.btn_rl_go_pro_detail) {
            // Open the product detail first, then notify the listener, then close the dialog.
            display.goProDetail(productId, name, live_id);
            mListener.goProduct();
            dismiss();
        }
    }

}
