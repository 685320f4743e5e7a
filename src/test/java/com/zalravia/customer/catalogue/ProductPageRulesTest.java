package com.zalravia.customer.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.OrderForGoodsYuyueActivity;
import com.zalravia.customer.activity.ProductDetailsActivity;
import com.zalravia.customer.activity.WholesaleListActivity;
import com.zalravia.customer.utils.alert.MyDialog1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The rules behind the product page's other ways out: one reservation a product, reviews, wholesale. */
@RunWith(RobolectricTestRunner.class)
public class ProductPageRulesTest extends AppTest {

    @Test
    public void aProductIsReservedOnlyOnce() {
        logIn();
        waitFor("the first reservation", ProductPageJobsTest.reserve()::isFinishing);
        OrderForGoodsYuyueActivity second = ProductPageJobsTest.reserve();
        MyDialog1 refused = shown(MyDialog1.class);
        assertTrue(texts(refused.getWindow().getDecorView()).toString().contains("请勿重复预约"));
        assertFalse(second.isFinishing());
    }

    @Test
    public void aProductWithoutReviewsOpensNoReviewList() {
        logIn();
        ProductDetailsActivity page = ProductDetailTest.open("103", "海南贵妃芒 3斤装 中果");
        waitFor("the empty review answer", () -> texts(page.getWindow().getDecorView()).contains("暂无商品评价"));
        tap(page.findViewById(R.id.ll_pj));
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aSupplierWithoutWholesaleGoodsShowsAnEmptyList() {
        logIn();
        ProductDetailsActivity page = ProductDetailTest.open("101", "佳沛新西兰阳光金果 奇异果 12个装");
        tap(page.findViewById(R.id.ll_btn_golist));
        WholesaleListActivity list = next(page, WholesaleListActivity.class);
        assertEquals("5", list.getIntent().getStringExtra(WholesaleListActivity.wholesale_store_id_TAG));
        waitFor("the empty notice", () -> list.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }
}
