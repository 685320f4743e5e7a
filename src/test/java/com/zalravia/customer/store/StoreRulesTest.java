/*
 * Checks rules the store page depends on, reusing StoreJobsTest.openStore for supplier 5 and a
 * local search helper that opens that same supplier's search. It covers replacing an unknown home
 * store id, repeated follow taps, the QQ chat link, price sorting, clearing the search history and
 * a search with no match. productAt reads names from the product adapter's data, so order checks
 * do not depend on which rows are laid out.
 */
package com.zalravia.customer.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.FollowListActivity;
import com.zalravia.customer.activity.StoreDetailActivity;
import com.zalravia.customer.activity.StoreProSearchActivity;
import com.zalravia.customer.adapter.SearchKeyAdapter;
import com.zalravia.customer.adapter.StoreDetailProAdap;
import com.zalravia.customer.constants.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The rules the store page rests on: the 30001 store switch, unfollowing, the QQ link, sorting, an empty search, the search history. */
@RunWith(RobolectricTestRunner.class)
public class StoreRulesTest extends AppTest {

    @Test
    public void anUnknownStoreIdIsReplacedByTheOneTheServerNames() {
        logIn();
        // Constant.StoreId is static and shared by all tests, so its value is saved here and put
        // back in finally, even when an assert fails.
        String was = Constant.StoreId;
        Constant.StoreId = "999";
        try {
            StoreDetailActivity store = StoreJobsTest.openStore();
            assertEquals("鲜果时光", ((TextView) store.findViewById(R.id.tv_name)).getText().toString());
            // Opening the page replaced the unknown 999 with the id 4 named in the store's answer.
            assertEquals("4", Constant.StoreId);
        } finally {
            Constant.StoreId = was;
        }
    }

    @Test
    public void aDoubleTapCountsOnceAndALaterTapUnfollows() throws Exception {
        logIn();
        StoreDetailActivity store = StoreJobsTest.openStore();
        TextView follow = store.findViewById(R.id.tv_guanzhu);
        follow.performClick();
        // Two taps in a row must count as one follow; if both counted, the second would undo the
        // first.
        follow.performClick();
        waitFor("the follow", () -> "已关注".equals(follow.getText().toString()));
        // Waits 600 ms so the next tap is no longer part of the double tap and counts as a
        // separate unfollow.
        Thread.sleep(600);
        follow.performClick();
        waitFor("the unfollow", () -> "关注".equals(follow.getText().toString()));

        FollowListActivity follows = Robolectric.buildActivity(FollowListActivity.class).setup().get();
        View page = follows.getWindow().getDecorView();
        // Waits until the lists have loaded more than two texts; without this the absence check
        // could pass on an empty page.
        waitFor("the follow lists", () -> texts(page).size() > 2);
        assertFalse(texts(page).toString(), texts(page).contains("鲜果时光"));
        StoreDetailActivity again = StoreJobsTest.openStore();
        assertEquals("关注", ((TextView) again.findViewById(R.id.tv_guanzhu)).getText().toString());
    }

    @Test
    public void theQQButtonOpensAChatWithTheStoresQQ() {
        logIn();
        StoreDetailActivity store = StoreJobsTest.openStore();
        View qq = store.findViewById(R.id.ll_qq);
        assertEquals(View.VISIBLE, qq.getVisibility());
        qq.performClick();
        Intent chat = shadowOf(store).getNextStartedActivity();
        // The intent's data must use the mqqwpa scheme and carry chat_type=wpa in its query.
        assertEquals("mqqwpa", chat.getData().getScheme());
        assertEquals("wpa", chat.getData().getQueryParameter("chat_type"));
    }

    /** The name of the store page's product row at, as the list shows it now. */
    static String productAt(StoreDetailActivity store, int at) {
        RecyclerView rv = store.findViewById(R.id.rv);
        // Reads the adapter's data list, so any index up to the item count works even for rows not
        // laid out.
        return ((StoreDetailProAdap) rv.getAdapter()).getData().get(at).getName();
    }

    @Test
    public void thePriceTabSortsTheStoresProductsUpThenDown() {
        logIn();
        StoreDetailActivity store = StoreJobsTest.openStore();
        RecyclerView rv = store.findViewById(R.id.rv);
        String dearest = "智利进口车厘子 JJ级 新鲜水果";
        tap(store.findViewById(R.id.classify_details_rel_jg));
        // Rising order puts the dearest product last, at index itemCount - 1; with 6 products that
        // is index 5.
        waitFor("prices rising", () -> dearest.equals(productAt(store, rv.getAdapter().getItemCount() - 1)));
        tap(store.findViewById(R.id.classify_details_rel_jg));
        // A second tap on the same tab reverses the order, putting the dearest product first.
        waitFor("prices falling", () -> dearest.equals(productAt(store, 0)));
    }

    static StoreProSearchActivity search() {
        // Each call builds a new search page for supplier 5, which is how the history test sees
        // what earlier instances saved.
        Intent intent = new Intent().putExtra("supplier_id", "5");
        return Robolectric.buildActivity(StoreProSearchActivity.class, intent).setup().get();
    }

    @Test
    public void theHistoryPanelsClearForgetsTheStoresSearches() {
        logIn();
        StoreProSearchActivity first = search();
        ((EditText) first.findViewById(R.id.et_search)).setText("芒");
        first.findViewById(R.id.btn_go_search).performClick();
        StoreProSearchActivity again = search();
        RecyclerView keys = again.findViewById(R.id.rv_key);
        // The history outlives the page: a newly built instance already lists 芒.
        assertTrue(((SearchKeyAdapter) keys.getAdapter()).getData().contains("芒"));
        ArrayList<View> clear = new ArrayList<>();
        // The clear control is found by its text 清空 inside cl_tag.
        again.findViewById(R.id.cl_tag).findViewsWithText(clear, "清空", View.FIND_VIEWS_WITH_TEXT);
        clear.get(0).performClick();
        assertEquals(0, keys.getAdapter().getItemCount());
        // A third page also starts empty, so the clearing was stored and not only applied to the
        // adapter.
        assertEquals(0, ((RecyclerView) search().findViewById(R.id.rv_key)).getAdapter().getItemCount());
    }

    @Test
    public void aSearchInTheStoreWithNoMatchShowsTheEmptyView() {
        logIn();
        StoreProSearchActivity search = search();
        ((EditText) search.findViewById(R.id.et_search)).setText("不存在的商品");
        search.findViewById(R.id.btn_go_search).performClick();
        waitFor("the empty view", () -> search.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        // Together with the empty view, the result list must stay at zero rows.
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rv)).getAdapter().getItemCount());
    }
}
