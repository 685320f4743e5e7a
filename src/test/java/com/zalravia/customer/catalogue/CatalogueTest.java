/*
 * Exercises browsing. The category screen ClassifyActivity opens the product list
 * ClassifyDetailsActivity for a sub-category or a keyword. Other tests cover price sorting, the
 * filter screen, the old store search, picking from favourites, and the link behind the category
 * title. Lists are read as laid-out texts through the private shown helper, and at and before turn
 * the positions of product names in those texts into membership and order checks. The public
 * withText finds a view by its exact text and is reused by OldCheckoutAndMapTest.
 */
package com.zalravia.customer.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.zalravia.customer.cart.CartTest;
import com.zalravia.customer.activity.ClassifyActivity;
import com.zalravia.customer.activity.ClassifyDetailsActivity;
import com.zalravia.customer.activity.ClassifyDetailsScreenActivity;
import com.zalravia.customer.activity.CollectActivity;
import com.zalravia.customer.activity.ProductDetailsActivity;
import com.zalravia.customer.activity.ShopSearchActivity;
import com.zalravia.customer.bean.CollectBean;
import com.zalravia.customer.controller.Display;
import com.zalravia.customer.utils.alert.AlertDialogShopping;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Categories, the product list of a category, keyword search and its sorts. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest extends AppTest {

    /**
     * Overloads the inherited dialog lookup shown with a version for product lists. It returns the
     * laid-out texts once until appears among them, and null keeps waitFor polling.
     */
    private static List<String> shown(ClassifyDetailsActivity list, String until) {
        View root = list.getWindow().getDecorView();
        try {
            return waitFor("the list showing " + until, () -> {
                List<String> texts = new java.util.ArrayList<>();
                for (String text : laidOut(root)) {
                    // Line breaks inside a text are removed so a name that wraps still matches.
                    texts.add(text.replace("\n", ""));
                }
                return at(texts, until) >= 0 ? texts : null;
            });
        } catch (AssertionError e) {
            // On timeout the failure also lists what was laid out, so a missing name can be told
            // from an empty list.
            throw new AssertionError(e.getMessage() + " in " + laidOut(root));
        }
    }

    /** Where a product's row shows its name (the list puts its badges before the name). */
    private static int at(List<String> texts, String name) {
        for (int i = 0; i < texts.size(); i++) {
            // The first matching index is returned, and -1 means the name is absent.
            if (texts.get(i).endsWith(name)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean before(List<String> texts, String first, String second) {
        // Both names must be present. If second is missing its index is -1, so for first at 2 the
        // check 2 < -1 is false.
        return at(texts, first) >= 0 && at(texts, first) < at(texts, second);
    }

    @Test
    public void aSubCategoryListsItsProductsWhichOpenTheirPage() {
        logIn();
        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        View root = classify.getWindow().getDecorView();
        waitFor("the categories", () -> laidOut(root).contains("茶饮冲调"));
        ListView top = classify.findViewById(R.id.fragment_classify_listview);
        GridView sub = classify.findViewById(R.id.fragment_classify_gridview);
        waitFor("the sub-categories", () -> laidOut(root).contains("进口水果"));
        int imported = -1;
        // Each cell is built with getView because the grid's children may not exist yet. The last
        // match is kept.
        for (int i = 0; i < sub.getAdapter().getCount(); i++) {
            if (texts(sub.getAdapter().getView(i, null, sub)).contains("进口水果")) {
                imported = i;
            }
        }
        sub.performItemClick(null, imported, imported);
        ClassifyDetailsActivity list = next(classify, ClassifyDetailsActivity.class);
        List<String> texts = shown(list, "智利进口车厘子 JJ级 新鲜水果");
        assertTrue(at(texts, "佳沛新西兰阳光金果 奇异果 12个装") >= 0);
        // A product of another category must not appear in this list.
        assertTrue(at(texts, "赣南脐橙 新鲜采摘 当季现发") < 0);

        RecyclerView rv = list.findViewById(R.id.rv);
        tap(rv.findViewHolderForAdapterPosition(0).itemView);
        ProductDetailsActivity product = next(list, ProductDetailsActivity.class);
        // The first row may be either of the two products in this sub-category, so both ids are
        // accepted.
        assertTrue(product.getIntent().getStringExtra("PRODUCT_ID").matches("101|111"));
    }

    @Test
    public void keywordSearchSortsByPriceBothWays() {
        logIn();
        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        ((EditText) classify.findViewById(R.id.shop_details_goods_search_ed)).setText("茶");
        tap(classify.findViewById(R.id.shop_details_goods_search_btn));
        ClassifyDetailsActivity list = next(classify, ClassifyDetailsActivity.class);
        List<String> texts = shown(list, "西湖龙井 2024明前特级 绿茶");
        assertTrue(at(texts, "五常稻花香大米 5kg 当季新米") < 0);

        // Before any price sort, the default order puts the 龙井 ahead of the 正山小种.
        assertTrue(before(texts, "西湖龙井 2024明前特级 绿茶", "正山小种 武夷红茶 罐装200g"));
        // The first tap on the price header sorts rising and the second sorts falling, as the two
        // waits check.
        tap(list.findViewById(R.id.classify_details_rel_jg));
        waitFor("the price rising", () -> {
            // shown runs inside the outer wait, so the texts are read again on each poll until the
            // new order appears.
            List<String> t = shown(list, "正山小种 武夷红茶 罐装200g");
            return before(t, "正山小种 武夷红茶 罐装200g", "西湖龙井 2024明前特级 绿茶");
        });
        tap(list.findViewById(R.id.classify_details_rel_jg));
        waitFor("the price falling", () -> {
            List<String> t = shown(list, "正山小种 武夷红茶 罐装200g");
            // When sorted falling, the 普洱 ranks above the 龙井.
            return before(t, "云南勐海普洱熟茶饼 357g", "西湖龙井 2024明前特级 绿茶");
        });
    }

    @Test
    public void theCartButtonOfAListRowAddsTheProductToTheCart() {
        logIn();
        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        ((EditText) classify.findViewById(R.id.shop_details_goods_search_ed)).setText("大米");
        tap(classify.findViewById(R.id.shop_details_goods_search_btn));
        ClassifyDetailsActivity list = next(classify, ClassifyDetailsActivity.class);
        shown(list, "五常稻花香大米 5kg 当季新米");
        RecyclerView rv = list.findViewById(R.id.rv);
        // btn_add_card on the first row opens the SKU sheet rather than adding directly.
        tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_add_card));
        AlertDialogShopping sheet = shown(AlertDialogShopping.class);
        tap(sheet.findViewById(R.id.alert_dialog_shopping_addCard));
        waitFor("the cart answer", () -> "成功加入购物袋".equals(ShadowToast.getTextOfLatestToast()));
        // The search for 大米 yields product 106, and it is the cart's first line.
        assertEquals("106", CartTest.cartLines().get(0).getProduct_id());
    }

    @Test
    public void aSearchWithNoMatchSaysSo() {
        logIn();
        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        ((EditText) classify.findViewById(R.id.shop_details_goods_search_ed)).setText("不存在的商品");
        tap(classify.findViewById(R.id.shop_details_goods_search_btn));
        ClassifyDetailsActivity list = next(classify, ClassifyDetailsActivity.class);
        // tv_empty is shown once the search has answered with no products.
        waitFor("the empty notice", () -> list.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }
    /** The shown view below root whose text is text. */
    public static View withText(View root, String text) {
        // Searches depth-first and returns the first TextView in child order whose whole text
        // equals text. It returns null when none does.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theFilterScreenReturnsOneChosenValueOfEachProperty() {
        logIn();
        ClassifyActivity host = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        // Opens the filter screen straight through Display with the given ids.
        new Display(host).goClassifyDetailScreen("12", "1211");
        ClassifyDetailsScreenActivity screen = next(host, ClassifyDetailsScreenActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor("the category's properties", () -> texts(root).contains("等级"));
        tap(withText(root, "智利"));
        tap(withText(root, "JJ级"));
        tap(screen.findViewById(R.id.tv_confirm));
        // The result lists one chosen value id per property, comma separated, in property order.
        assertEquals("1212,1222", Shadows.shadowOf(screen).getResultIntent().getStringExtra("CHOOSE_STR"));
    }

    @Test
    public void theOldSearchFindsTheStoresProductsAndOpensOne() {
        logIn();
        ShopSearchActivity search = Robolectric.buildActivity(ShopSearchActivity.class).setup().get();
        ListView rows = search.findViewById(R.id.lv_shop_search);
        // The store's products are listed before any keyword is typed.
        waitFor("the store's products", () -> rows.getAdapter().getCount() > 0);
        ((EditText) search.findViewById(R.id.et_search)).setText("茶");
        tap(search.findViewById(R.id.tv_search));
        waitFor("the tea", () -> {
            List<String> names = new java.util.ArrayList<>();
            for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                names.addAll(texts(rows.getAdapter().getView(i, null, rows)));
            }
            // A supplier's row puts its badge's room before the name.
            return names.toString().contains("西湖龙井 2024明前特级 绿茶") && !names.toString().contains("五常稻花香大米");
        });
        // After filtering for tea, row 0 is a tea product, which the product name extra must show.
        rows.performItemClick(null, 0, 0);
        ProductDetailsActivity product = next(search, ProductDetailsActivity.class);
        assertTrue(product.getIntent().getStringExtra("PRODUCT_NAME").contains("茶"));
    }

    @Test
    public void aCollectedProductIsPickedAndReturned() {
        logIn();
        ProductDetailsActivity page = ProductDetailTest.open("109", "洗衣凝珠 三合一 持久留香");
        tap(page.findViewById(R.id.activity_product_details_heart));
        // Any toast counts as the collect answer, since only its arrival matters here.
        waitFor("the collect answer", () -> ShadowToast.getTextOfLatestToast() != null);
        new Display(page).goCollect(true);
        CollectActivity collect = next(page, CollectActivity.class);
        RecyclerView rv = collect.findViewById(R.id.recyclerview);
        waitFor("my favourites", () -> rv.getAdapter().getItemCount() == 1);
        // laidOut lays the screen out so findViewHolderForAdapterPosition returns a holder.
        laidOut(collect.getWindow().getDecorView());
        tap(rv.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(texts(collect.getWindow().getDecorView()).contains("已选择 1 个宝贝"));
        tap(collect.findViewById(R.id.tv_add_collect));
        assertEquals(CollectActivity.CODE, Shadows.shadowOf(collect).getResultCode());
        // The picked products come back as a serializable list inside a Bundle, stored under
        // DATA_TAG at both levels.
        List<?> picked = (List<?>) Shadows.shadowOf(collect).getResultIntent().getBundleExtra(CollectActivity.DATA_TAG)
                .getSerializable(CollectActivity.DATA_TAG);
        assertEquals("洗衣凝珠 三合一 持久留香", ((CollectBean.ProductListBean) picked.get(0)).getName());
    }

    /** Until the categories request has answered (its waiting dialog has closed again). */
    private static void categoriesAnswered() {
        // Returns true once a WaitingDialog has been shown and closed again. Null keeps polling
        // while it is still open or not yet created.
        waitFor("the categories answer", () -> {
            for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (dialog instanceof com.zalravia.customer.utils.WaitingDialog && !dialog.isShowing()) {
                    return true;
                }
            }
            return null;
        });
    }

    @Test
    public void theTitleOfTheChosenCategoryStillOpensItsAdAfterASubCategoryWasVisited() {
        logIn();
        org.robolectric.android.controller.ActivityController<ClassifyActivity> controller =
                Robolectric.buildActivity(ClassifyActivity.class).setup();
        ClassifyActivity classify = controller.get();
        View root = classify.getWindow().getDecorView();
        waitFor("the categories", () -> laidOut(root).contains("茶饮冲调"));
        ListView top = classify.findViewById(R.id.fragment_classify_listview);
        // Position 1 of the top list is 茶饮冲调, whose sub-categories include 绿茶.
        top.performItemClick(null, 1, 1);
        waitFor("the tea sub-categories", () -> laidOut(root).contains("绿茶"));
        GridView sub = classify.findViewById(R.id.fragment_classify_gridview);
        sub.performItemClick(null, 0, 0);
        next(classify, ClassifyDetailsActivity.class);
        // Back from the sub-category: the screen resumes with 茶饮冲调 still chosen.
        controller.pause().stop().restart().start().resume();
        tap(classify.findViewById(R.id.tv_cat_name));
        android.content.Intent ad = waitFor("the ad page", () -> Shadows.shadowOf(classify).getNextStartedActivity());
        // The title of the chosen category opens a page whose URL ends with that category's ad
        // image.
        assertTrue(ad.getStringExtra("URL"), ad.getStringExtra("URL").endsWith("/static/cat_ad_2.png"));
    }

    @Test
    public void theTitleDoesNothingWhileNoCategoryIsLoaded() {
        logIn();
        // StoreId is a static shared by every test, so its value is kept and restored in the
        // finally block.
        String was = com.zalravia.customer.constants.Constant.StoreId;
        // A store the server no longer knows: the categories answer is 30001 and nothing loads.
        com.zalravia.customer.constants.Constant.StoreId = "999";
        try {
            ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
            categoriesAnswered();
            tap(classify.findViewById(R.id.tv_cat_name));
            // With no category loaded, tapping the title starts nothing, so the next started
            // activity is null.
            assertEquals(null, Shadows.shadowOf(classify).getNextStartedActivity());
        } finally {
            com.zalravia.customer.constants.Constant.StoreId = was;
        }
    }
}
