/*
 * Holds broadcast action names and static helpers that send them. Each helper builds an Intent
 * whose action, extra key and extra value are the same literal, then sends it through the given
 * Context, so receivers must register for that exact action. The helpers use string literals
 * rather than the fields, so changing a field does not change what is sent.
 */
package com.zalravia.customer.constants;

import android.content.Context;
import android.content.Intent;

public class BRDConstant {

    //跳转首页
    public static String JUMP_MAIN = "JUMP_MAIN";
    //更新购物车
    public static String JUMP_CAT = "JUMP_CAT";

    public static String ALL_ORDER_ACTIVITY_BRD = "ALL_ORDER_ACTIVITY_BRD";
    public static String ORDER_FOR_GOODS_ACTIVITY_BRD = "ORDER_FOR_GOODS_ACTIVITY_BRD";

    //个人中心购物车
    public static String PERSONAL_CENTER_SHOP_CART_BRD = "PERSONAL_CENTER_SHOP_CART_BRD";



    public static void jumpMain(Context context){
        Intent intent = new Intent("JUMP_MAIN");
        intent.putExtra("JUMP_MAIN","JUMP_MAIN");
        context.sendBroadcast(intent);
    }

    public static void allOrderActivityBRD(Context context){
        Intent intent = new Intent("ALL_ORDER_ACTIVITY_BRD");
        intent.putExtra("ALL_ORDER_ACTIVITY_BRD","ALL_ORDER_ACTIVITY_BRD");
        context.sendBroadcast(intent);
    }

    public static void orderForGoodsActivityBRD(Context context){
        Intent intent = new Intent("ORDER_FOR_GOODS_ACTIVITY_BRD");
        intent.putExtra("ORDER_FOR_GOODS_ACTIVITY_BRD","ORDER_FOR_GOODS_ACTIVITY_BRD");
        context.sendBroadcast(intent);
    }

    /**
     * This is the only broadcast carrying data besides its marker extra: the store id under the
     * STORE_ID key, passed as given, null included.
     */
    public static void personalCenterShopCartBRD(Context context,String storeId){
        Intent intent = new Intent("PERSONAL_CENTER_SHOP_CART_BRD");
        intent.putExtra("PERSONAL_CENTER_SHOP_CART_BRD","PERSONAL_CENTER_SHOP_CART_BRD");
        intent.putExtra("STORE_ID",storeId);
        context.sendBroadcast(intent);
    }
}
