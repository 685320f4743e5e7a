/*
 * Robolectric tests for the cart tab. They fill the server's cart over HTTP with addToCart, open
 * the tab in MainActivity, and drive selection, totals, the quantity dialog, deleting and
 * checkout. cartLines reads the cart back through ProductController, so quantities and deletions
 * are checked on the server as well as on screen. Both helpers turn callback replies into a plain
 * return value by polling with waitFor.
 */
package com.zalravia.customer.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.MainActivity;
import com.zalravia.customer.activity.OrderForGoodsActivity1;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.ProductController;
import com.zalravia.customer.entity.ShoppingCartVo1;
import com.zalravia.customer.utils.alert.EditDialog;
import com.zalravia.customer.utils.alert.MyDialog1;
import com.zalravia.customer.utils.service.APPRestClient;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The cart tab: lines by store, quantity within stock, delete, check out the selected lines. */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends AppTest {

    /** Adds to the cart as the product page's SKU sheet does (createOrder, is_add_cart=1); returns the reply. */
    public static String addToCart(String productId, String skuId, int num) {
        RequestParams params = APPRestClient.getRequestParams();
        params.addBodyParameter("product_id", productId);
        params.addBodyParameter("quantity", String.valueOf(num));
        params.addBodyParameter("sku_id", skuId);
        // is_add_cart=1 makes the same order endpoint add the line to the cart.
        params.addBodyParameter("send_other", "0");
        params.addBodyParameter("is_add_cart", "1");
        // A one-slot array lets the callbacks store a reply that the polling lambda can read.
        final String[] reply = new String[1];
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ADD_ORDER_NEW, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                reply[0] = info.result;
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                // A failure also fills the slot, so the wait ends and the caller's check on the
                // text fails rather than timing out.
                reply[0] = "failed " + msg;
            }
        });
        return waitFor("the cart add", () -> reply[0]);
    }

    /** The user's cart lines as the server holds them, through the app's ProductController. */
    public static List<ShoppingCartVo1.ShoppingCartItemChildVo1> cartLines() {
        final List<ShoppingCartVo1.ShoppingCartItemChildVo1> lines = new ArrayList<>();
        // done is set on success and on failure, so a failed request returns an empty list, the
        // same as an empty cart.
        final boolean[] done = new boolean[1];
        new ProductController().getShopCartList(new IServiece.IShoppingCart() {
            @Override
            public void onSuccess(ShoppingCartVo1 result) {
                if (result != null && result.getCartList() != null) {
                    for (ShoppingCartVo1.ShoppingCartItemVo1 store : result.getCartList()) {
                        // Lines are flattened across stores, in the server's order.
                        lines.addAll(store.getList());
                    }
                }
                done[0] = true;
            }

            @Override
            public void onFailure(String msg) {
                done[0] = true;
            }
        });
        waitFor("the cart list", () -> done[0]);
        return lines;
    }

    private MainActivity openCartTab(String shows) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bottom tab's tag is set once the tabs have come from the server. Only then is the
        // cart tab tapped.
        waitFor("the tabs from the server", () -> main.findViewById(R.id.ll_bottom_04).getTag() != null);
        tap(main.findViewById(R.id.ll_bottom_04));
        View root = main.getWindow().getDecorView();
        waitFor("the cart showing " + shows, () -> laidOut(root).contains(shows));
        return main;
    }

    @Test
    public void cartByStoreChecksOutTheSelectedLinesIntoAnOrder() {
        logIn();
        // An err_code of 0 in the raw JSON reply means the line was added.
        assertTrue(addToCart("103", "", 2).contains("\"err_code\":0"));
        assertTrue(addToCart("105", "", 1).contains("\"err_code\":0"));
        MainActivity main = openCartTab("海南贵妃芒 3斤装 中果");
        List<String> texts = laidOut(main.getWindow().getDecorView());
        assertTrue(texts.contains("鲜果时光"));
        assertTrue(texts.contains("正山小种 武夷红茶 罐装200g"));

        tap(main.findViewById(R.id.activity_shopping_card_bottom_submitOrDel));
        // With nothing selected, checkout is refused by a toast.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        tap(main.findViewById(R.id.tv_quanxuan));
        TextView total = main.findViewById(R.id.activity_shopping_card_totalPrice);
        assertTrue(total.getText().toString(), total.getText().toString().contains("177.8"));
        TextView submit = main.findViewById(R.id.activity_shopping_card_bottom_submitOrDel);
        // The count is of lines, not units: two of 103 plus one of 105 shows 2.
        assertEquals("结算(2)", submit.getText().toString());
        // The store checkbox deselects its lines and then selects them again, restoring the count
        // of two.
        tap(main.findViewById(R.id.iv_store_check));
        assertNotEquals("结算(2)", submit.getText().toString());
        tap(main.findViewById(R.id.iv_store_check));
        assertEquals("结算(2)", submit.getText().toString());
        tap(main.findViewById(R.id.activity_shopping_card_bottom_submitOrDel));
        OrderForGoodsActivity1 order = next(main, OrderForGoodsActivity1.class);
        View page = order.getWindow().getDecorView();
        waitFor("the order's lines", () -> texts(page).contains("正山小种 武夷红茶 罐装200g"));
        assertTrue(texts(page).contains("海南贵妃芒 3斤装 中果"));
    }

    @Test
    public void quantityKeepsToStockAndDeletedLinesLeaveTheCart() {
        logIn();
        addToCart("108", "", 1);
        MainActivity main = openCartTab("云南勐海普洱熟茶饼 357g");

        tap(main.findViewById(R.id.adapter_shopping_cart_quantity_text));
        EditDialog edit = shown(EditDialog.class);
        // The dialog's field is written directly. 31 is above the stock, so the server refuses and
        // the line stays at 1.
        edit.adapter_shopping_cart_quantity_text.setText("31");
        tap(edit.findViewById(R.id.bt_ok));
        waitFor("the stock answer", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("库存"));
        assertEquals("1", cartLines().get(0).getPro_num());

        // The same EditDialog object is shown again, so edit still refers to it.
        tap(main.findViewById(R.id.adapter_shopping_cart_quantity_text));
        edit.adapter_shopping_cart_quantity_text.setText("3");
        tap(edit.findViewById(R.id.bt_ok));
        TextView count = main.findViewById(R.id.adapter_shopping_cart_quantity_text);
        waitFor("the new count", () -> "3".equals(count.getText().toString()));
        assertEquals("3", cartLines().get(0).getPro_num());

        // Edit mode turns the checkout button into delete, which asks for confirmation first.
        tap(main.findViewById(R.id.activity_shopping_card_edit));
        tap(main.findViewById(R.id.tv_quanxuan));
        tap(main.findViewById(R.id.activity_shopping_card_bottom_submitOrDel));
        MyDialog1 confirm = shown(MyDialog1.class);
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("删除宝贝就没有啦"));
        tap(confirm.findViewById(R.id.bt_ok));
        waitFor("the empty cart", () -> main.findViewById(R.id.view_shop_cart_null).getVisibility() == View.VISIBLE);
        assertTrue(cartLines().isEmpty());

        ViewPager pager = main.findViewById(R.id.viewpager_main);
        // The empty cart's button sends the pager back to the first tab.
        tap(main.findViewById(R.id.view_shop_cart_null_gogogo));
        waitFor("the home tab", () -> pager.getCurrentItem() == 0);
    }
}
