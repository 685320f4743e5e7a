/*
 * Covers claiming coupons from each place the app offers them, the coupon centre, a shared coupon
 * tab, the home page strip and the old list, and how a claimed coupon then shows in my coupons, at
 * checkout and as used. claim calls the controller directly and waits for its callback, while the
 * screen tests tap each claim button and read the label, toast or notice it turns into. Server
 * state is set up with Shop.call before the screens that show it are built.
 */
package com.zalravia.customer.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.ClassifyDetailsActivity;
import com.zalravia.customer.activity.CouponRecieveActivity;
import com.zalravia.customer.activity.CouponRecieveActivity1;
import com.zalravia.customer.activity.MainActivity;
import com.zalravia.customer.activity.CouponUserActivity;
import com.zalravia.customer.activity.OrderForGoodsActivity1;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.fragment.Coupon2Fragment;
import com.zalravia.customer.fragment.Coupon3Fragment;
import com.zalravia.customer.fragment.CouponRecieveFragment;
import com.zalravia.customer.fragment.UserCenterFragment1;
import com.zalravia.customer.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Coupons: claiming in the coupon centre, my coupons by state, and the claiming rules. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest extends AppTest {

    /**
     * Claims couponId through PublicController and returns "ok: " plus the success message, or the
     * failure message as it came, so one string carries both the outcome and its text.
     */
    static String claim(String couponId) {
        // A one-slot array lets the anonymous callback hand back the answer; it stays null until
        // either callback runs, which is what the wait below waits through.
        final String[] answer = new String[1];
        new PublicController().getShopDetailCouponLqYhq(couponId, new IServiece.IString() {
            @Override
            public void success(String msg) {
                answer[0] = "ok: " + msg;
            }

            @Override
            public void faied(String msg) {
                answer[0] = msg;
            }
        });
        return waitFor("the claim", () -> answer[0]);
    }

    /**
     * The supplier gives null until one of view's texts equals want, then the whole list of texts,
     * which becomes the caller's result.
     */
    static List<String> shows(View view, String want) {
        return waitFor(want, () -> {
            List<String> t = texts(view);
            return t.contains(want) ? t : null;
        });
    }

    /**
     * A coupon claimed in the coupon centre turns its button to "使用", then appears as to be used
     * under my coupons and is offered at the checkout of a new order.
     */
    @Test
    public void aCouponClaimedInTheCentreShowsInMyCouponsToUse() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponRecieveActivity.class);
        intent.putExtra("coupon_id", "");
        CouponRecieveActivity centre = Robolectric.buildActivity(CouponRecieveActivity.class, intent).setup().get();
        View shown = centre.getWindow().getDecorView();
        shows(shown, "立即领取");
        RecyclerView rv = centre.findViewById(R.id.rv);
        // The first row's status text is its claim button.
        rv.getChildAt(0).findViewById(R.id.tv_coupon_status).performClick();
        waitFor("claimed", () -> "使用".equals(((android.widget.TextView) rv.getChildAt(0).findViewById(R.id.tv_coupon_status)).getText().toString()));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the user centre at once, so btn_lijuan can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserCenterFragment1()).commitNow();
        host.findViewById(R.id.btn_lijuan).performClick();
        CouponUserActivity mine = next(host, CouponUserActivity.class);
        List<String> toUse = shows(fragment(mine, Coupon2Fragment.class), "新人专享券");
        assertTrue(toUse.contains("待使用"));

        Intent pay = new Intent(RuntimeEnvironment.getApplication(), OrderForGoodsActivity1.class);
        // The order for two of product 106 is made on the server, not through a cart, and its
        // number reaches the checkout as ORDER_NO.
        pay.putExtra("ORDER_NO", Shop.call("user_order", "createOrder", "product_id", "106", "quantity", "2", "is_add_cart", "0"));
        OrderForGoodsActivity1 checkout = Robolectric.buildActivity(OrderForGoodsActivity1.class, pay).setup().get();
        List<String> checkoutShown = waitFor("the checkout", () -> {
            List<String> t = texts(checkout.getWindow().getDecorView());
            // 139.80 on screen means the checkout has loaded the order; only then is the coupon
            // row looked for.
            return t.contains("139.80") ? t : null;
        });
        assertTrue("the claimed coupon is offered at checkout", checkoutShown.contains("优惠券"));
    }

    /**
     * Returns the view of the first fragment of that type that has one; the pager may hold a
     * fragment before its view is made, so a null view counts as not yet shown.
     */
    static View fragment(CouponUserActivity screen, Class<? extends Fragment> type) {
        return waitFor(type.getSimpleName(), () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    return f.getView();
                }
            }
            return null;
        });
    }

    /**
     * Each coupon limits its own claims per user: coupon 2 takes one and coupon 3 takes two, so
     * the second and the third tries are refused, and an unknown id is refused as well. Failure
     * messages arrive wrapped in quotes, as the expected strings show.
     */
    @Test
    public void aCouponIsClaimedOncePerUserAsItSays() {
        logIn();
        assertEquals("ok: 领取成功", claim("2"));
        assertEquals("\"您已领取过该优惠券\"", claim("2"));
        assertEquals("ok: 领取成功", claim("3"));
        assertEquals("ok: 领取成功", claim("3"));
        assertEquals("\"您已领取过该优惠券\"", claim("3"));
        assertEquals("\"优惠券不存在\"", claim("999"));
    }

    /** A tab of the main screen made from a store_coupon.php?couponid= path, as MainActivity makes it. */
    static View couponTab(String couponId) {
        // Each call builds a new host, so a second call shows the coupon's state loaded afresh.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CouponRecieveFragment(couponId)).commitNow();
        return host.getWindow().getDecorView();
    }

    /**
     * A tab made for coupon 2 lists just that coupon; claiming it shows the claimed notice, a new
     * tab reports it as to be used, and after the activity is recreated the tab still lists only
     * that coupon.
     */
    @Test
    public void aSharedCouponIsClaimedFromItsTab() {
        logIn();
        View tab = couponTab("2");
        List<String> shown = shows(tab, "满199减30");
        // The new-user coupon's absence shows the list is limited to the coupon asked for.
        assertFalse(shown.contains("新人专享券"));
        OrderJobsTest.settleAndTap(tab.findViewById(R.id.tv_coupon_status));
        waitFor("the claimed notice", () -> tab.findViewById(R.id.rl_receive_coupon).getVisibility() == View.VISIBLE);
        shows(couponTab("2"), "待使用");

        ActivityController<AppCompatActivity> turned = Robolectric.buildActivity(AppCompatActivity.class).setup();
        turned.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CouponRecieveFragment("2")).commitNow();
        // recreate tears the activity down and rebuilds it with its fragments, so the coupon id
        // must outlast that rebuild for the check below to hold.
        turned.recreate();
        assertFalse(shows(turned.get().getWindow().getDecorView(), "满199减30").contains("新人专享券"));
    }

    /** The home page's coupon strip, once the home page has loaded. */
    static RecyclerView homeCoupons() {
        // The isXieyi flag is stored before the activity is built, so it is already in place
        // during the activity's setup.
        SharedPreferenceUtil.setInfoToShared("isXieyi", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // gv_coupon may be missing or empty until the home page loads; both count as not ready.
        return waitFor("the home page's coupons", () -> {
            RecyclerView rv = main.findViewById(R.id.gv_coupon);
            return rv != null && rv.getChildCount() > 0 ? rv : null;
        });
    }

    /**
     * A home-page coupon's button reads "立即领取", turns to "去使用" once claimed, keeps that label on a
     * newly built home page, and then opens ClassifyDetailsActivity.
     */
    @Test
    public void aCouponIsClaimedOnTheHomePageAndThenUsed() {
        logIn();
        RecyclerView strip = homeCoupons();
        TextView first = strip.getChildAt(0).findViewById(R.id.tv_do);
        assertEquals("立即领取", first.getText().toString());
        first.performClick();
        waitFor("claimed", () -> "去使用".equals(((TextView) strip.getChildAt(0).findViewById(R.id.tv_do)).getText().toString()));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        TextView again = homeCoupons().getChildAt(0).findViewById(R.id.tv_do);
        assertEquals("去使用", again.getText().toString());
        OrderJobsTest.settleAndTap(again);
        // The started activity is read from the application's shadow, and the wait covers it
        // starting after the tap returns.
        Intent use = waitFor("the search", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ClassifyDetailsActivity.class.getName(), use.getComponent().getClassName());
    }

    /** The first coupon's claim button of the old coupon list, once it shows. */
    static TextView oldListFirst() {
        CouponRecieveActivity1 old = Robolectric.buildActivity(CouponRecieveActivity1.class).setup().get();
        ListView list = old.findViewById(R.id.activity_shop_center_yhq_lv);
        // Indexing past the header views gives the first coupon row, or null until that row is
        // laid out.
        View row = waitFor("the coupons", () -> list.getChildAt(list.getHeaderViewsCount()));
        return row.findViewById(R.id.tv_coupon_status);
    }

    @Test
    public void theOldCouponListClaimsACoupon() {
        logIn();
        TextView claim = oldListFirst();
        assertEquals("立即领取", claim.getText().toString());
        claim.performClick();
        // The claimed notice is found from the root view of the tapped button, which holds the
        // whole screen.
        View notice = ((View) claim.getRootView()).findViewById(R.id.rl_receive_coupon);
        waitFor("the claimed notice", () -> notice.getVisibility() == View.VISIBLE);
        // A new screen of the old list reads the same coupon as "待使用".
        assertEquals("待使用", oldListFirst().getText().toString());
    }

    /**
     * Coupon 1 is claimed, then used on a two-item order paid from balance after an address is
     * saved and 200 is added; the used tab of my coupons then lists the new-user coupon without
     * the to-use label.
     */
    @Test
    public void aCouponUsedOnAnOrderIsListedAsUsed() {
        String phone = logIn();
        claim("1");
        String orderNo = Shop.call("user_order", "createOrder", "product_id", "106", "quantity", "2", "is_add_cart", "0");
        Shop.call("address", "save", "name", "王小明", "tel", phone, "province_txt", "广东省", "city_txt", "深圳市", "area_txt", "南山区",
                "address", "科技园南路18号", "is_default", "1");
        Shop.call("seller", "recharge", "phone", phone, "money", "200");
        // used_coupon is sent as a JSON object string alongside the balance payment.
        Shop.call("user_order", "payOrder", "order_no", orderNo, "payType", "balance", "used_coupon", "{\"4\":\"1\"}");

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserCenterFragment1()).commitNow();
        host.findViewById(R.id.btn_lijuan).performClick();
        CouponUserActivity mine = next(host, CouponUserActivity.class);
        ((androidx.viewpager.widget.ViewPager) mine.findViewById(R.id.vp_coupon)).setCurrentItem(2);
        List<String> used = shows(fragment(mine, Coupon3Fragment.class), "新人专享券");
        assertFalse(used.toString(), used.contains("待使用"));
    }
}
