/*
 * Checks refusals and partial states around the product flows: a second reservation of product
 * 113, a review row with no reviews behind it, a supplier with no wholesale goods, and the SKU
 * sheet's price while properties are only partly picked. It reuses ProductPageJobsTest.reserve and
 * the ProductDetailTest helpers, so it depends on the same products and server data.
 */
package com.zalravia.customer.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.AllOrderActivity1;
import com.zalravia.customer.activity.OrderForGoodsYuyueActivity;
import com.zalravia.customer.activity.ProductDetailsActivity;
import com.zalravia.customer.activity.WholesaleListActivity;
import com.zalravia.customer.utils.alert.AlertDialogShopping;
import com.zalravia.customer.utils.alert.MyDialog1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The rules behind the product page's other ways out: one reservation a product, reviews, wholesale;
 * the SKU sheet's price while its properties are picked.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductPageRulesTest extends AppTest {

    /**
     * reserve is called twice in one test. The second call ends on a refusal dialog whose text
     * must contain 请勿重复预约, while the second booking screen stays open.
     */
    @Test
    public void aProductIsReservedOnlyOnce() {
        logIn();
        OrderForGoodsYuyueActivity first = ProductPageJobsTest.reserve();
        waitFor("the first reservation", first::isFinishing);
        // The placed reservation opens the order list; taken here, so the second booking screen is the next one.
        assertEquals(AllOrderActivity1.class.getName(), Shadows.shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        OrderForGoodsYuyueActivity second = ProductPageJobsTest.reserve();
        MyDialog1 refused = shown(MyDialog1.class);
        assertTrue(texts(refused.getWindow().getDecorView()).toString().contains("请勿重复预约"));
        assertFalse(second.isFinishing());
    }

    /**
     * The page must show 暂无商品评价 for product 103 before the tap. The application's start queue,
     * where routed screens appear, then stays empty.
     */
    @Test
    public void aProductWithoutReviewsOpensNoReviewList() {
        logIn();
        ProductDetailsActivity page = ProductDetailTest.open("103", "海南贵妃芒 3斤装 中果");
        waitFor("the empty review answer", () -> texts(page.getWindow().getDecorView()).contains("暂无商品评价"));
        tap(page.findViewById(R.id.ll_pj));
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Product 101 leads to store 5, passed as the store-id extra. The list's empty notice must
     * then become visible.
     */
    @Test
    public void aSupplierWithoutWholesaleGoodsShowsAnEmptyList() {
        logIn();
        ProductDetailsActivity page = ProductDetailTest.open("101", "佳沛新西兰阳光金果 奇异果 12个装");
        tap(page.findViewById(R.id.ll_btn_golist));
        WholesaleListActivity list = next(page, WholesaleListActivity.class);
        assertEquals("5", list.getIntent().getStringExtra(WholesaleListActivity.wholesale_store_id_TAG));
        waitFor("the empty notice", () -> list.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theSkuSheetShowsThePriceRangeUntilEveryPropertyIsPicked() {
        logIn();
        ProductDetailsActivity page = ProductDetailTest.open("109", "洗衣凝珠 三合一 持久留香");
        // The sheet opens on the first SKU: 薰衣草, 52颗.
        AlertDialogShopping sheet = ProductDetailTest.sheet(page, R.id.activity_product_details_addShopCard);
        TextView price = sheet.findViewById(R.id.alert_dialog_shopping_price);
        RecyclerView scents = sheet.findViewById(R.id.alert_dialog_shopping_type_01_grid);
        RecyclerView counts = sheet.findViewById(R.id.alert_dialog_shopping_type_02_grid);
        // The counts grid is laid out before the taps, so its holders exist when they are looked
        // up by position.
        laidOut(counts);

        // Tapping the already picked scent unselects it, so the price shows the range 39.90~69.90.
        // Picking count 1 leaves the scent unpicked, so the range stays. Picking scent 0 again
        // completes the pick, and the price becomes the single SKU's 69.9.
        tap(scents.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("39.90~69.90", price.getText().toString());
        tap(counts.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("39.90~69.90", price.getText().toString());
        tap(scents.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("69.9", price.getText().toString());
    }
}
