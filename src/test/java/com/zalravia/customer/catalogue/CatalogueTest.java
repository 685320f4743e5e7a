package com.zalravia.customer.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.zalravia.customer.activity.ProductDetailsActivity;
import com.zalravia.customer.utils.alert.AlertDialogShopping;
import org.robolectric.shadows.ShadowToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Categories, the product list of a category, keyword search and its sorts. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest extends AppTest {

    @org.junit.Before
    public void clicksOn() throws Exception {
        new CartTest().clicksOn();
    }

    private static List<String> shown(ClassifyDetailsActivity list, String until) {
        View root = list.getWindow().getDecorView();
        try {
            return waitFor("the list showing " + until, () -> {
                List<String> texts = new java.util.ArrayList<>();
                for (String text : CartTest.laidOut(root)) {
                    texts.add(text.replace("\n", ""));
                }
                return at(texts, until) >= 0 ? texts : null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in " + CartTest.laidOut(root));
        }
    }

    /** Where a product's row shows its name (the list puts its badges before the name). */
    private static int at(List<String> texts, String name) {
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).endsWith(name)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean before(List<String> texts, String first, String second) {
        return at(texts, first) >= 0 && at(texts, first) < at(texts, second);
    }

    @Test
    public void aSubCategoryListsItsProductsWhichOpenTheirPage() {
        logIn();
        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        View root = classify.getWindow().getDecorView();
        waitFor("the categories", () -> CartTest.laidOut(root).contains("茶饮冲调"));
        ListView top = classify.findViewById(R.id.fragment_classify_listview);
        GridView sub = classify.findViewById(R.id.fragment_classify_gridview);
        waitFor("the sub-categories", () -> CartTest.laidOut(root).contains("进口水果"));
        int imported = -1;
        for (int i = 0; i < sub.getAdapter().getCount(); i++) {
            if (texts(sub.getAdapter().getView(i, null, sub)).contains("进口水果")) {
                imported = i;
            }
        }
        sub.performItemClick(null, imported, imported);
        ClassifyDetailsActivity list = next(classify, ClassifyDetailsActivity.class);
        List<String> texts = shown(list, "智利进口车厘子 JJ级 新鲜水果");
        assertTrue(at(texts, "佳沛新西兰阳光金果 奇异果 12个装") >= 0);
        assertTrue(at(texts, "赣南脐橙 新鲜采摘 当季现发") < 0);

        RecyclerView rv = list.findViewById(R.id.rv);
        CartTest.tap(rv.findViewHolderForAdapterPosition(0).itemView);
        ProductDetailsActivity product = next(list, ProductDetailsActivity.class);
        assertTrue(product.getIntent().getStringExtra("PRODUCT_ID").matches("101|111"));
    }

    @Test
    public void keywordSearchSortsByPriceBothWays() {
        logIn();
        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        ((EditText) classify.findViewById(R.id.shop_details_goods_search_ed)).setText("茶");
        CartTest.tap(classify.findViewById(R.id.shop_details_goods_search_btn));
        ClassifyDetailsActivity list = next(classify, ClassifyDetailsActivity.class);
        List<String> texts = shown(list, "西湖龙井 2024明前特级 绿茶");
        assertTrue(at(texts, "五常稻花香大米 5kg 当季新米") < 0);

        assertTrue(before(texts, "西湖龙井 2024明前特级 绿茶", "正山小种 武夷红茶 罐装200g"));
        CartTest.tap(list.findViewById(R.id.classify_details_rel_jg));
        waitFor("the price rising", () -> {
            List<String> t = shown(list, "正山小种 武夷红茶 罐装200g");
            return before(t, "正山小种 武夷红茶 罐装200g", "西湖龙井 2024明前特级 绿茶");
        });
        CartTest.tap(list.findViewById(R.id.classify_details_rel_jg));
        waitFor("the price falling", () -> {
            List<String> t = shown(list, "正山小种 武夷红茶 罐装200g");
            return before(t, "云南勐海普洱熟茶饼 357g", "西湖龙井 2024明前特级 绿茶");
        });
    }

    @Test
    public void theCartButtonOfAListRowAddsTheProductToTheCart() {
        logIn();
        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        ((EditText) classify.findViewById(R.id.shop_details_goods_search_ed)).setText("大米");
        CartTest.tap(classify.findViewById(R.id.shop_details_goods_search_btn));
        ClassifyDetailsActivity list = next(classify, ClassifyDetailsActivity.class);
        shown(list, "五常稻花香大米 5kg 当季新米");
        RecyclerView rv = list.findViewById(R.id.rv);
        CartTest.tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_add_card));
        AlertDialogShopping sheet = CartTest.shown(AlertDialogShopping.class);
        CartTest.tap(sheet.findViewById(R.id.alert_dialog_shopping_addCard));
        waitFor("the cart answer", () -> "成功加入购物袋".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("106", CartTest.cartLines().get(0).getProduct_id());
    }

    @Test
    public void aSearchWithNoMatchSaysSo() {
        logIn();
        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        ((EditText) classify.findViewById(R.id.shop_details_goods_search_ed)).setText("不存在的商品");
        CartTest.tap(classify.findViewById(R.id.shop_details_goods_search_btn));
        ClassifyDetailsActivity list = next(classify, ClassifyDetailsActivity.class);
        waitFor("the empty notice", () -> list.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }
}
