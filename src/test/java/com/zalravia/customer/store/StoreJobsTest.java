/*
 * Exercises the store screens end to end through the app's pages and server calls. It covers the
 * store page for supplier 5, following and unfollowing a store and a live anchor, in-store search
 * into the cart, the share poster and coupon claiming. It also covers branch switching, the
 * offline store list, the home store's followers, article likes and a store id that is refused.
 * openStore and unfollow are package-level helpers that StoreRulesTest also calls, and each waits
 * until the page reaches the state the next steps read. Every test logs in first and then polls
 * with waitFor, because answers arrive after the taps return.
 */
package com.zalravia.customer.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.google.gson.JsonObject;
import com.zalravia.customer.activity.FollowListActivity;
import com.zalravia.customer.activity.LiveCodeActivity;
import com.zalravia.customer.constants.ServiceUrlManager;
import com.zalravia.customer.groupbuy.PresaleBargainJobsTest;
import com.zalravia.customer.activity.OrderDetailsXxmdActivity;
import com.zalravia.customer.activity.ShopDetailArticleMoreActivity;
import com.zalravia.customer.activity.SelectMDActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.activity.StoreDetailActivity;
import com.zalravia.customer.activity.SharePosterActivity;
import com.zalravia.customer.activity.ShopDetailScwdActivity;
import com.zalravia.customer.activity.StoreProSearchActivity;
import com.zalravia.customer.cart.CartTest;
import com.zalravia.customer.groupbuy.GroupBuyJobsTest;
import com.zalravia.customer.utils.alert.AlertDialogCoupon;
import com.zalravia.customer.utils.alert.AlertDialogShopping;
import com.zalravia.customer.utils.alert.MyDialog;
import com.zalravia.customer.utils.alert.MyDialog3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The stores jobs: a store's page (as a product page opens it), its coupons, search, following. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest extends AppTest {

    /** The store page that a product of supplier 5 opens (ProductDetailsActivity ll_goShop). */
    static StoreDetailActivity openStore() {
        // Supplier id 5 is passed as a String extra; its header reads 鲜果时光 in the tests that open
        // it.
        Intent intent = new Intent().putExtra("supplier_id", "5");
        StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        TextView name = store.findViewById(R.id.tv_name);
        // Both waits matter: callers read the header and tap product rows right after this
        // returns, and the activity fills them in after setup has returned.
        waitFor("the store header", () -> name.getText().length() > 0);
        RecyclerView rv = store.findViewById(R.id.rv);
        // The adapter is read again on each poll; a store with no products would never satisfy
        // this wait.
        waitFor("the store's products", () -> rv.getAdapter().getItemCount() > 0);
        return store;
    }

    @Test
    public void aStoreShowsItsProductsAndIsFollowedThenListedInMyFollows() {
        logIn();
        StoreDetailActivity store = openStore();
        // The store name is looked for among all texts of the decor view, not only in tv_name.
        assertTrue(texts(store.getWindow().getDecorView()).contains("鲜果时光"));
        TextView follow = store.findViewById(R.id.tv_guanzhu);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // The label change is awaited rather than asserted, because it comes after the tap has
        // returned.
        waitFor("the follow", () -> "已关注".equals(follow.getText().toString()));

        // A fresh FollowListActivity builds its lists on its own, so the store shows up there only
        // if the follow was stored.
        FollowListActivity follows = Robolectric.buildActivity(FollowListActivity.class).setup().get();
        View page = follows.getWindow().getDecorView();
        waitFor("the followed store", () -> texts(page).contains("鲜果时光"));

        // The row's 取消关注 (the swiped-open button), confirmed in the dialog, unfollows it.
        unfollow(page, "鲜果时光");
        // Reopening the store shows the label back at 关注, so the unfollow reached the stored state
        // and not just the list row.
        assertEquals("关注", ((TextView) openStore().findViewById(R.id.tv_guanzhu)).getText().toString());
    }

    /** Unfollows with the row's 取消关注 (the swiped-open button) in my follows, confirmed in the dialog. */
    static void unfollow(View page, String name) {
        // Scans only the attached children of each RecyclerView that GroupBuyJobsTest.lists finds.
        // It returns null until a row containing name has been laid out, so waitFor keeps polling;
        // the first matching row wins.
        View row = waitFor("the row of " + name, () -> {
            for (RecyclerView rv : GroupBuyJobsTest.lists(page)) {
                for (int i = 0; i < rv.getChildCount(); i++) {
                    if (texts(rv.getChildAt(i)).contains(name)) {
                        return rv.getChildAt(i);
                    }
                }
            }
            return null;
        });
        row.findViewById(R.id.right).performClick();
        // The row's button opens a MyDialog3, and only its bt_ok is tapped to confirm.
        shown(MyDialog3.class).findViewById(R.id.bt_ok).performClick();
        // The name's absence from the whole page shows the unfollow was answered and the list
        // redrawn.
        waitFor("the row gone", () -> !texts(page).contains(name));
    }

    @Test
    public void aFollowedAnchorIsListedOpensItsRoomAndIsUnfollowed() throws InterruptedException {
        logIn();
        // The anchor is followed through a direct server call rather than the screen; err_code 0
        // is the expected answer, and the full JSON becomes the assert message when it is not.
        JsonObject followed = AppTest.post(ServiceUrlManager.LIVE_DETAIL_FOLLOW, "anchor_id", "302", "status", "1");
        assertEquals(followed.toString(), 0, followed.get("err_code").getAsInt());
        FollowListActivity follows = Robolectric.buildActivity(FollowListActivity.class).setup().get();
        View page = follows.getWindow().getDecorView();
        waitFor("the followed anchor", () -> texts(page).contains("茶艺师林老师"));
        // Taps child 0 of every list whose text includes the anchor, so the anchor must be that
        // list's first row.
        for (RecyclerView rv : GroupBuyJobsTest.lists(page)) {
            if (texts(rv).contains("茶艺师林老师")) {
                rv.getChildAt(0).findViewById(R.id.content).performClick();
            }
        }
        // The anchor's room on air (204) asks for its invitation code first.
        Intent room = waitFor("the anchor's live", () -> shadowOf(follows).getNextStartedActivity());
        assertEquals(LiveCodeActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("204", room.getStringExtra("live_id"));
        Thread.sleep(600); // the list takes one tap in 500 ms
        unfollow(page, "茶艺师林老师");
    }

    @Test
    public void aSearchInTheStoreFindsItsProductWhichGoesToTheCart() {
        logIn();
        StoreDetailActivity store = openStore();
        store.findViewById(R.id.iv_title).performClick();
        StoreProSearchActivity search = next(store, StoreProSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("橙");
        search.findViewById(R.id.btn_go_search).performClick();
        RecyclerView rv = search.findViewById(R.id.rv);
        // Exactly one product of supplier 5 matches 橙, so the count is awaited as 1, not just
        // above 0.
        waitFor("the result", () -> rv.getAdapter().getItemCount() == 1);
        assertTrue(texts(rv).toString(), texts(rv).toString().contains("赣南脐橙"));
        // The row's add button opens an AlertDialogShopping, whose addCard button sends the item
        // to the cart.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_add_card).performClick();
        shown(AlertDialogShopping.class).findViewById(R.id.alert_dialog_shopping_addCard).performClick();
        // The toast is polled because it appears after the add has been answered.
        waitFor("the cart answer", () -> "成功加入购物袋".equals(ShadowToast.getTextOfLatestToast()));
        // Product 102 is the 赣南脐橙 just added, read back as the first cart line.
        assertEquals("102", CartTest.cartLines().get(0).getProduct_id());
    }

    @Test
    public void theStorePosterShowsTheStoreAndSharingAsksForWeChat() {
        logIn();
        // Set true before the page opens; the share tap below is expected to start
        // SharePosterActivity with it.
        Constant.wxAuthed = true;
        StoreDetailActivity store = openStore();
        store.findViewById(R.id.iv_share).performClick();
        SharePosterActivity poster = next(store, SharePosterActivity.class);
        assertEquals("鲜果时光", ((TextView) poster.findViewById(R.id.tv_store_name1)).getText().toString());
        // Only the "¥ " prefix is fixed; the amount after it comes from the product data.
        assertTrue(((TextView) poster.findViewById(R.id.tv_price)).getText().toString().startsWith("¥ "));
        // No WeChat on this device: sharing the drawn poster says so.
        poster.findViewById(R.id.btn_share_pic).performClick();
        waitFor("the share answer", () -> "您没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aStoresCouponIsClaimedFromItsPage() {
        logIn();
        StoreDetailActivity store = openStore();
        // cl_card opens the coupon dialog; its list fills after the dialog shows, hence the wait
        // for more than one row.
        store.findViewById(R.id.cl_card).performClick();
        Dialog coupons = shown(AlertDialogCoupon.class);
        ListView list = coupons.findViewById(R.id.xlv_coupon);
        waitFor("the coupons", () -> list.getAdapter().getCount() > 1);
        // getView with a null convertView inflates a new row from the adapter's current data, so
        // no layout pass is needed to read it.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("立即领取", ((TextView) row.findViewById(R.id.tv_coupon_status)).getText().toString());
        row.findViewById(R.id.tv_coupon_status).performClick();
        waitFor("the claim", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row is built again from the adapter on each poll, so the check sees the adapter's
        // updated data and not the view inflated before the claim.
        waitFor("the claimed row", () -> "待使用".equals(((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.tv_coupon_status)).getText().toString()));
    }

    @Test
    public void theBranchIsSwitchedFromTheBranchList() {
        logIn();
        SelectMDActivity select = Robolectric.buildActivity(SelectMDActivity.class).setup().get();
        RecyclerView rv = select.findViewById(R.id.rv_substore);
        waitFor("the branches", () -> rv.getAdapter().getItemCount() > 1);
        // Measuring the list at exactly 1080 wide and at most 1920 tall, then laying it out over
        // 0,0 to 1080,1920, makes the RecyclerView create its child rows. The loop below sees only
        // attached children, so without this layout it could tap nothing.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        // indexOf only proves the branch is among the list's texts; the tap itself searches the
        // child rows.
        int at = texts(rv).indexOf("福田中心店");
        assertTrue(texts(rv).toString(), at >= 0);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains("福田中心店")) {
                rv.getChildAt(i).performClick();
            }
        }
        // Choosing a branch finishes the activity, and isFinishing is polled because that happens
        // after the choice is answered.
        waitFor("the switch", select::isFinishing);
        // The chosen branch's name ends up in the static Constant.physical_title.
        assertEquals("福田中心店", Constant.physical_title);
    }

    @Test
    public void theOfflineStoresAreListed() {
        logIn();
        OrderDetailsXxmdActivity stores = Robolectric.buildActivity(OrderDetailsXxmdActivity.class).setup().get();
        ListView list = stores.findViewById(R.id.order_details_listView);
        // The adapter is null until the list's data is set, so it is checked before getCount.
        waitFor("the offline stores", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        List<String> row = texts(list.getAdapter().getView(0, null, list));
        assertTrue(row.toString(), row.contains("店铺南山科技园店"));

        View first = list.getAdapter().getView(0, null, list);
        first.findViewById(R.id.order_details_xxmd_adapter_ly_all).performClick();
        // The whole row opens a page by URL; the first row's store carries id 11 in that URL.
        assertTrue(shadowOf(stores).getNextStartedActivity().getStringExtra("URL").endsWith("physical_detail.php?id=11"));
        first.findViewById(R.id.order_details_xxmd_adapter_phone).performClick();
        // The phone icon first asks in a MyDialog; the dial intent starts only after its bt_ok.
        shown(MyDialog.class).findViewById(R.id.bt_ok).performClick();
        Intent dial = shadowOf(stores).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only fills the dialer with the number; no call is placed.
        assertEquals("tel:0755-86668888", dial.getData().toString());
    }

    @Test
    public void theHomeStoresFollowersListANewFollower() {
        // logIn returns the new user's phone, from which the follower's shown name is built below.
        String phone = logIn();
        // Constant.StoreId is the home store, opened here instead of supplier 5.
        Intent intent = new Intent().putExtra("supplier_id", Constant.StoreId);
        StoreDetailActivity home = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        TextView name = home.findViewById(R.id.tv_name);
        waitFor("the store header", () -> name.getText().length() > 0);
        TextView follow = home.findViewById(R.id.tv_guanzhu);
        follow.performClick();
        waitFor("the follow", () -> "已关注".equals(follow.getText().toString()));

        // ShopDetailScwdActivity gets no extras here, so the follower check rests on what it loads
        // by itself.
        ShopDetailScwdActivity fans = Robolectric.buildActivity(ShopDetailScwdActivity.class).setup().get();
        ListView list = fans.findViewById(R.id.lv_shopDetailScwd);
        waitFor("the new follower", () -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // The expected name is 用户 plus the phone from index 7; for an 11-digit phone that
                // is its last four digits. Every row is built and checked, since the new follower
                // need not be first.
                if (texts(list.getAdapter().getView(i, null, list)).contains("用户" + phone.substring(7))) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void aStoreArticleIsLiked() {
        logIn();
        ShopDetailArticleMoreActivity articles = Robolectric.buildActivity(ShopDetailArticleMoreActivity.class).setup().get();
        ListView list = articles.findViewById(R.id.lv_shopDetailArticleMore);
        waitFor("the articles", () -> list.getAdapter().getCount() > 2);
        // With header views the adapter's positions start with the headers, so the first article
        // sits at the header count.
        int at = list.getHeaderViewsCount();
        View row = list.getAdapter().getView(at, null, list);
        TextView count = row.findViewById(R.id.tv_collect);
        // The like count is parsed as a whole number; text that is not a number would throw here.
        int before = Integer.parseInt(count.getText().toString());
        row.findViewById(R.id.ll_collect).performClick();
        // The count must rise by exactly one; for example 7 becomes 8.
        waitFor("the like", () -> count.getText().toString().equals(String.valueOf(before + 1)));
        // The row is bound again, as when it scrolls back into view.
        View rebound = list.getAdapter().getView(at, row, list);
        assertEquals(String.valueOf(before + 1), ((TextView) rebound.findViewById(R.id.tv_collect)).getText().toString());

        // A new activity loads the articles afresh, so a raised count there shows the like was
        // stored, not just drawn.
        ShopDetailArticleMoreActivity again = Robolectric.buildActivity(ShopDetailArticleMoreActivity.class).setup().get();
        ListView list2 = again.findViewById(R.id.lv_shopDetailArticleMore);
        waitFor("the articles again", () -> list2.getAdapter().getCount() > 2);
        View row2 = list2.getAdapter().getView(list2.getHeaderViewsCount(), null, list2);
        assertEquals(String.valueOf(before + 1), ((TextView) row2.findViewById(R.id.tv_collect)).getText().toString());
    }

    @Test
    public void aStorePageWhoseDetailsFailedStillOpensItsSearchAndIgnoresShare() {
        logIn();
        // A store that no longer exists: its details and products are refused.
        Intent intent = new Intent().putExtra("supplier_id", "999");
        StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        waitFor("the refusal", () -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));
        // On a store whose details were refused, the share icon must start nothing.
        tap(store.findViewById(R.id.iv_share));
        assertEquals(null, shadowOf(store).getNextStartedActivity());
        tap(store.findViewById(R.id.iv_title));
        // Search still opens, and it carries the refused supplier id 999 along.
        StoreProSearchActivity search = next(store, StoreProSearchActivity.class);
        assertEquals("999", search.getIntent().getStringExtra("supplier_id"));
    }
}
