/*
 * Tests the product page ProductDetailsActivity. open starts the page for a product id and name
 * and waits until the name shows; it is also used by CheckoutTest and CatalogueTest. sheet taps a
 * page button and readies the SKU sheet it opens. Add to cart is checked through
 * CartTest.cartLines, buy now by the checkout it opens, and collecting by the favourites screen
 * ProductDetailScwdActivity.
 */
package com.zalravia.customer.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.OrderForGoodsActivity1;
import com.zalravia.customer.activity.ProductDetailScwdActivity;
import com.zalravia.customer.activity.ProductDetailsActivity;
import com.zalravia.customer.cart.CartTest;
import com.zalravia.customer.entity.ShoppingCartVo1;
import com.zalravia.customer.utils.alert.AlertDialogShopping;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The product page: what it shows, the SKU sheet's add to cart and buy now, collect. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest extends AppTest {

    public static ProductDetailsActivity open(String productId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class);
        intent.putExtra("PRODUCT_ID", productId);
        intent.putExtra("PRODUCT_NAME", name);
        intent.putExtra("live_id", "");
        ProductDetailsActivity page = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // The texts are joined into one string, so the name also matches when it is only part of a
        // longer text.
        waitFor("the product page", () -> texts(root).toString().contains(name));
        return page;
    }

    static AlertDialogShopping sheet(ProductDetailsActivity page, int button) {
        tap(page.findViewById(button));
        AlertDialogShopping sheet = shown(AlertDialogShopping.class);
        RecyclerView values = sheet.findViewById(R.id.alert_dialog_shopping_type_01_grid);
        // The grid of SKU values has no size in a test until it is measured and laid out: exactly
        // 1080 wide and up to 2000 tall. Without this, findViewHolderForAdapterPosition returns no
        // holders.
        values.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        values.layout(0, 0, 1080, 2000);
        return sheet;
    }

    @Test
    public void thePageShowsTheStoresProductAndAddsThePickedSkuToTheCart() {
        logIn();
        ProductDetailsActivity page = open("101", "佳沛新西兰阳光金果 奇异果 12个装");
        List<String> texts = texts(page.getWindow().getDecorView());
        // The page shows the product's price range, 89~109, and the store's name.
        assertTrue(texts.contains("89~109"));
        assertTrue(texts.contains("鲜果时光"));

        AlertDialogShopping sheet = sheet(page, R.id.activity_product_details_addShopCard);
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("12个装 大果"));
        RecyclerView values = sheet.findViewById(R.id.alert_dialog_shopping_type_01_grid);
        // Position 1 is the second value, whose SKU id 1012 and stock of 60 are checked below.
        tap(values.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("库存60件"));
        ((EditText) sheet.findViewById(R.id.alert_dialog_shopping_number)).setText("2");
        tap(sheet.findViewById(R.id.alert_dialog_shopping_addCard));

        // The cart is polled until its first line appears. An empty list maps to null so waitFor
        // keeps waiting.
        List<ShoppingCartVo1.ShoppingCartItemChildVo1> lines = waitFor("the cart line", () -> {
            List<ShoppingCartVo1.ShoppingCartItemChildVo1> l = CartTest.cartLines();
            return l.isEmpty() ? null : l;
        });
        assertEquals("1012", lines.get(0).getSku_id());
        assertEquals("2", lines.get(0).getPro_num());
    }

    @Test
    public void buyNowOpensTheCheckoutOfTheSkuAndStockIsChecked() {
        logIn();
        ProductDetailsActivity page = open("111", "智利进口车厘子 JJ级 新鲜水果");
        AlertDialogShopping sheet = sheet(page, R.id.activity_product_details_buyMyself_text);
        ((EditText) sheet.findViewById(R.id.alert_dialog_shopping_number)).setText("41");
        tap(sheet.findViewById(R.id.alert_dialog_shopping_buy));
        // 41 is more than is in stock, so buying stops at once with 库存不足 and the sheet stays open.
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());

        ((EditText) sheet.findViewById(R.id.alert_dialog_shopping_number)).setText("1");
        tap(sheet.findViewById(R.id.alert_dialog_shopping_buy));
        // With a quantity of 1 the sheet goes on to open the checkout for that SKU.
        OrderForGoodsActivity1 checkout = next(page, OrderForGoodsActivity1.class);
        View root = checkout.getWindow().getDecorView();
        waitFor("the checkout", () -> texts(root).contains("智利进口车厘子 JJ级 新鲜水果"));
    }

    @Test
    public void collectingListsTheProductInMyFavouritesAndUncollectingRemovesIt() {
        logIn();
        ProductDetailsActivity page = open("107", "鲁花5S压榨一级花生油 5L");
        tap(page.findViewById(R.id.activity_product_details_heart));
        waitFor("the collect answer", () -> ShadowToast.getTextOfLatestToast() != null);

        // The favourites screen is built after the collect answer, so its first load already holds
        // the product.
        ProductDetailScwdActivity mine = Robolectric.buildActivity(ProductDetailScwdActivity.class).setup().get();
        View root = mine.getWindow().getDecorView();
        waitFor("my favourites", () -> texts(root).contains("鲁花5S压榨一级花生油 5L"));

        // Clearing the toasts makes the next non-null toast the uncollect answer rather than the
        // old collect one.
        ShadowToast.reset();
        tap(page.findViewById(R.id.activity_product_details_heart));
        waitFor("the uncollect answer", () -> ShadowToast.getTextOfLatestToast() != null);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) mine.findViewById(R.id.refresh_layout)).autoRefresh();
        waitFor("the emptied favourites", () -> mine.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertTrue(!laidOut(root).contains("鲁花5S压榨一级花生油 5L"));
        // A freshly opened favourites screen must be empty too, showing the removal was stored on
        // the server.
        ProductDetailScwdActivity again = Robolectric.buildActivity(ProductDetailScwdActivity.class).setup().get();
        waitFor("the empty favourites", () -> again.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }
}
