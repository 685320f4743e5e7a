package com.zalravia.customer.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.FollowListActivity;
import com.zalravia.customer.activity.OrderDetailsXxmdActivity;
import com.zalravia.customer.activity.ShopDetailArticleMoreActivity;
import com.zalravia.customer.activity.SelectMDActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.activity.StoreDetailActivity;
import com.zalravia.customer.utils.alert.AlertDialogCoupon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** The stores jobs: a store's page (as a product page opens it), its coupons, search, following. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest extends AppTest {

    /** The store page that a product of supplier 5 opens (ProductDetailsActivity ll_goShop). */
    static StoreDetailActivity openStore() {
        Intent intent = new Intent().putExtra("supplier_id", "5");
        StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        TextView name = store.findViewById(R.id.tv_name);
        waitFor("the store header", () -> name.getText().length() > 0);
        RecyclerView rv = store.findViewById(R.id.rv);
        waitFor("the store's products", () -> rv.getAdapter().getItemCount() > 0);
        return store;
    }

    @Before
    public void clearLeftovers() throws Exception {
        clearLibraryLeftovers();
    }

    /**
     * Static state of libraries that outlives a test: ARouter keeps the first test's application
     * (later navigations would start from it), and ButterKnife's click debouncing stays off when
     * a test ends before the main looper re-enabled it.
     */
    public static void clearLibraryLeftovers() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    static Dialog dialog(Class<? extends Dialog> type) {
        return waitFor("a " + type.getSimpleName(), () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(d) && d.isShowing()) {
                    return d;
                }
            }
            return null;
        });
    }

    @Test
    public void aStoreShowsItsProductsAndIsFollowedThenListedInMyFollows() {
        logIn();
        StoreDetailActivity store = openStore();
        assertTrue(texts(store.getWindow().getDecorView()).contains("鲜果时光"));
        TextView follow = store.findViewById(R.id.tv_guanzhu);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        waitFor("the follow", () -> "已关注".equals(follow.getText().toString()));

        FollowListActivity follows = Robolectric.buildActivity(FollowListActivity.class).setup().get();
        follows.findViewById(R.id.vp_coupon);
        View page = follows.getWindow().getDecorView();
        waitFor("the followed store", () -> texts(page).contains("鲜果时光"));
    }

    @Test
    public void aStoresCouponIsClaimedFromItsPage() {
        logIn();
        StoreDetailActivity store = openStore();
        store.findViewById(R.id.cl_card).performClick();
        Dialog coupons = dialog(AlertDialogCoupon.class);
        ListView list = coupons.findViewById(R.id.xlv_coupon);
        waitFor("the coupons", () -> list.getAdapter().getCount() > 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("立即领取", ((TextView) row.findViewById(R.id.tv_coupon_status)).getText().toString());
        row.findViewById(R.id.tv_coupon_status).performClick();
        waitFor("the claim", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the claimed row", () -> "待使用".equals(((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.tv_coupon_status)).getText().toString()));
    }

    @Test
    public void theBranchIsSwitchedFromTheBranchList() {
        logIn();
        SelectMDActivity select = Robolectric.buildActivity(SelectMDActivity.class).setup().get();
        RecyclerView rv = select.findViewById(R.id.rv_substore);
        waitFor("the branches", () -> rv.getAdapter().getItemCount() > 1);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        int at = texts(rv).indexOf("福田中心店");
        assertTrue(texts(rv).toString(), at >= 0);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains("福田中心店")) {
                rv.getChildAt(i).performClick();
            }
        }
        waitFor("the switch", select::isFinishing);
        assertEquals("福田中心店", Constant.physical_title);
    }

    @Test
    public void theOfflineStoresAreListed() {
        logIn();
        OrderDetailsXxmdActivity stores = Robolectric.buildActivity(OrderDetailsXxmdActivity.class).setup().get();
        ListView list = stores.findViewById(R.id.order_details_listView);
        waitFor("the offline stores", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        List<String> row = texts(list.getAdapter().getView(0, null, list));
        assertTrue(row.toString(), row.contains("店铺南山科技园店"));
    }

    @Test
    public void aStoreArticleIsLiked() {
        logIn();
        ShopDetailArticleMoreActivity articles = Robolectric.buildActivity(ShopDetailArticleMoreActivity.class).setup().get();
        ListView list = articles.findViewById(R.id.lv_shopDetailArticleMore);
        waitFor("the articles", () -> list.getAdapter().getCount() > 2);
        int at = list.getHeaderViewsCount();
        View row = list.getAdapter().getView(at, null, list);
        TextView count = row.findViewById(R.id.tv_collect);
        int before = Integer.parseInt(count.getText().toString());
        row.findViewById(R.id.ll_collect).performClick();
        waitFor("the like", () -> count.getText().toString().equals(String.valueOf(before + 1)));

        ShopDetailArticleMoreActivity again = Robolectric.buildActivity(ShopDetailArticleMoreActivity.class).setup().get();
        ListView list2 = again.findViewById(R.id.lv_shopDetailArticleMore);
        waitFor("the articles again", () -> list2.getAdapter().getCount() > 2);
        View row2 = list2.getAdapter().getView(list2.getHeaderViewsCount(), null, list2);
        assertEquals(String.valueOf(before + 1), ((TextView) row2.findViewById(R.id.tv_collect)).getText().toString());
    }
}
