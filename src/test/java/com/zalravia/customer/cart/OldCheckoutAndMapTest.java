/*
 * Tests the older checkout OrderForGoodsActivity and the map place search behind the address form.
 * The checkout tests create an order with CheckoutTest.buyNow, open the screen by intent and wait
 * for its texts. The map test starts the map from ChangeAddressActivity through Display.goMap,
 * picks a place, and hands the map's result back to the form by hand. Robolectric does not deliver
 * such results itself.
 */
package com.zalravia.customer.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.ChangeAddressActivity;
import com.zalravia.customer.activity.MapViewActivity;
import com.zalravia.customer.activity.OrderForGoodsActivity;
import com.zalravia.customer.catalogue.CatalogueTest;
import com.zalravia.customer.controller.Display;
import com.zalravia.customer.entity.UserAddressVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The old checkout (pickup name, phone and time) and the map address search. */
@RunWith(RobolectricTestRunner.class)
public class OldCheckoutAndMapTest extends AppTest {

    @Test
    public void theOldCheckoutTakesAPickupNamePhoneAndTime() throws InterruptedException {
        logIn();
        String orderNo = CheckoutTest.buyNow("106", "", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderForGoodsActivity.class)
                .putExtra("ORDER_NO", orderNo).putExtra("STATUS", "0").putExtra("live_id", "");
        OrderForGoodsActivity page = Robolectric.buildActivity(OrderForGoodsActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor("the order", () -> texts(root).contains("五常稻花香大米 5kg 当季新米"));
        // tv_ziti switches to pickup and shows ll_ddzt, where the pickup name and phone are typed.
        tap(page.findViewById(R.id.tv_ziti));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_ddzt).getVisibility());
        ((EditText) page.findViewById(R.id.et_man)).setText("取货人");
        ((EditText) page.findViewById(R.id.et_phone)).setText("13912345678");
        tap(page.findViewById(R.id.tv_pay));
        // Name and phone alone are not enough: paying stops at the missing pickup time.
        assertEquals("请选择自提时间", ShadowToast.getTextOfLatestToast());

        tap(page.findViewById(R.id.tv_time_zt));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker is confirmed with 确定 without scrolling, so it accepts the value it opens on.
        tap(CatalogueTest.withText(picker.getWindow().getDecorView(), "确定"));
        View weChat = CatalogueTest.withText(page.findViewById(R.id.ll_add_pay), "微信支付");
        // withText finds the label itself; its parent is the tappable pay row.
        tap((View) weChat.getParent());
        Thread.sleep(1100); // the pay button takes one tap a second
        tap(page.findViewById(R.id.tv_pay));
        // No WeChat package is installed, so submitting ends in that toast.
        waitFor("the order submitted", () -> "您没有安装微信，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        // The user has no address: only the pickup could be submitted.
        assertEquals("1", CheckoutTest.order(orderNo).get("status").getAsString());
    }

    @Test
    public void theMapSearchListsThePlacesAndThePickedOneFillsTheAddressForm() {
        logIn();
        ChangeAddressActivity form = Robolectric.buildActivity(ChangeAddressActivity.class).setup().get();
        // Only address and city_txt are set. The places the map lists are the ones expected for
        // that keyword and city.
        UserAddressVo address = new com.google.gson.Gson().fromJson("{\"address\":\"科技园\",\"city_txt\":\"深圳市\"}", UserAddressVo.class);
        new Display(form).goMap(address);
        MapViewActivity map = next(form, MapViewActivity.class);
        ListView list = map.findViewById(R.id.lv_address);
        waitFor("the places found", () -> list.getAdapter().getCount() > 0);
        // populateItems creates the list's child views so getChildAt and texts(list) can read
        // them.
        Shadows.shadowOf(list).populateItems();
        // Each place gives two texts, its name then its full address, so the four strings are two
        // places.
        assertEquals("[臻选大厦, 广东省深圳市南山区科技园南路18号, 深圳湾科技生态园, 广东省深圳市南山区科技园南路高新南十道]",
                texts(list).toString());
        // Position 1 is the second place.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(map.isFinishing());
        Shadows.shadowOf(form).receiveResult(map.getIntent(), Shadows.shadowOf(map).getResultCode(), Shadows.shadowOf(map).getResultIntent());
        // The form gets the street part of the full address after the province, city and district,
        // followed by the place name.
        assertEquals("科技园南路高新南十道深圳湾科技生态园", ((EditText) form.findViewById(R.id.et_address)).getText().toString());
    }

    @Test
    public void theOldCheckoutShipsToTheDefaultAddressWithItsPostage() {
        logIn();
        CheckoutTest.saveAddress("冯五");
        String orderNo = CheckoutTest.buyNow("106", "", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderForGoodsActivity.class)
                .putExtra("ORDER_NO", orderNo).putExtra("STATUS", "0").putExtra("live_id", "");
        OrderForGoodsActivity page = Robolectric.buildActivity(OrderForGoodsActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // The postage shows only after the default address has loaded, so it is awaited before the
        // other texts are checked.
        waitFor("the postage of the address", () -> texts(root).contains("¥8.00"));
        assertTrue(texts(root).contains("冯五　13912345678"));
        // 77.90 is expected among the page's texts once the 8.00 postage is known.
        assertTrue(texts(root).contains("77.90"));
    }
}
