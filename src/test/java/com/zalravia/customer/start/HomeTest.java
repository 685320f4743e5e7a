/*
 * Checks the main screen and the ways into it under Robolectric. The cases are the agreement
 * refused, a tourist entry, deep links through MainActivity and SplashActivity, the home header's
 * shortcuts, the two-step exit, the bottom tabs built from a navigation list, and a coupon link
 * opened by Display. The static helpers main(Intent) and nextFromApp() are shared with
 * HomeRulesTest: the first accepts the agreement and waits for the home page, and the second waits
 * for the next activity the application starts. The two tab tests reach MainActivity's private
 * setTabView, setTab and store_nav_list by reflection and feed them tabs the test chose.
 */
package com.zalravia.customer.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.CouponRecieveActivity;
import com.zalravia.customer.activity.MainActivity;
import com.zalravia.customer.activity.MessageListActivity;
import com.zalravia.customer.activity.ProductDetailsActivity;
import com.zalravia.customer.activity.RegisterActivity;
import com.zalravia.customer.activity.SplashActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.Display;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.home.HomeNav;
import com.zalravia.customer.fragment.HomePageFragment;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.utils.alert.MyDialog;
import com.zalravia.customer.utils.alert.MyDialog2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/** The main screen: agreement refused, tourist, deep link, header shortcuts, exit, bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    /** The main screen once its tabs and home page have loaded. */
    static MainActivity main(Intent intent) {
        // The flag is set before the build, so no agreement dialog holds up the start.
        SharedPreferenceUtil.setInfoToShared("isXieyi", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor("the home page", () -> texts(main.getWindow().getDecorView()).contains("热销推荐"));
        return main;
    }

    static Intent nextFromApp() {
        // Robolectric's getNextStartedActivity removes the intent it returns. Successive calls
        // therefore return successive starts in order, and null until a start is made.
        return waitFor("the routed screen", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void refusingTheAgreementClosesTheApp() {
        SharedPreferenceUtil.setInfoToShared("isXieyi", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Cancelling the MyDialog2 agreement finishes the main screen.
        shown(MyDialog2.class).findViewById(R.id.bt_cancel).performClick();
        assertTrue(main.isFinishing());
        // The flag stays false, so the agreement is asked for again on the next start.
        assertTrue(!SharedPreferenceUtil.getInfoFromShared("isXieyi", false));
    }

    @Test
    public void touristBrowsesTheHomePageWithoutLoggingIn() {
        Constant.isLogin = false;
        // Opened with no login; its tourist link leads on to the main screen.
        RegisterActivity login = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        login.findViewById(R.id.tv_tourist).performClick();
        // Written before the main screen is taken from next, so that screen opens without the
        // agreement.
        SharedPreferenceUtil.setInfoToShared("isXieyi", true);
        MainActivity main = next(login, MainActivity.class);
        // A tourist's home page counts as loaded once "领券中心" shows.
        waitFor("the home page", () -> texts(main.getWindow().getDecorView()).contains("领券中心"));
        assertTrue(Constant.isTourist);
        // A tourist holds an empty ticket.
        assertEquals("", Constant.ticket);
    }

    @Test
    public void deepLinkOpensTheRoutedScreen() {
        logIn();
        Intent link = new Intent().putExtra("URL", Uri.parse("shopapp://m.shop.example/app/messagelistactivity"));
        main(link);
        // MainActivity routes the link by its path to MessageListActivity.
        assertEquals(MessageListActivity.class.getName(), nextFromApp().getComponent().getClassName());
    }

    @Test
    public void aSchemeLinkThroughTheLauncherOpensTheProductWithItsData() {
        logIn();
        // Both flags are set so that the splash screen goes on to the main screen.
        SharedPreferenceUtil.setInfoToShared("welcome", true);
        SharedPreferenceUtil.setInfoToShared("isXieyi", true);
        // Here the link arrives as ACTION_VIEW with the URL in the intent's data, carrying
        // productId 111 as a query parameter.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://m.shop.example/app/productdetailsactivity?productId=111"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        next(splash, MainActivity.class);
        // The main screen routes the link to the product screen, and that started intent is built
        // into the activity here, so the screen reads the extras the routing gave it.
        ProductDetailsActivity product = Robolectric.buildActivity(ProductDetailsActivity.class, nextFromApp()).setup().get();
        waitFor("the product's name and price", () -> {
            List<String> shown = texts(product.getWindow().getDecorView());
            // "128~239" is the product's price range, shown as a single text.
            return shown.toString().contains("智利进口车厘子 JJ级 新鲜水果") && shown.contains("128~239");
        });
    }

    @Test
    public void headerOpensMessagesCategoryAndCart() {
        logIn();
        MainActivity main = main(new Intent());
        ViewPager pager = main.findViewById(R.id.viewpager_main);
        // Item 0 of the pager's adapter is the home page.
        HomePageFragment home = (HomePageFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // The message icon starts a separate screen, while the category and cart icons only switch
        // the pager.
        home.getView().findViewById(R.id.iv_msg).performClick();
        assertEquals(MessageListActivity.class.getName(), nextFromApp().getComponent().getClassName());
        home.getView().findViewById(R.id.iv_type).performClick();
        // Tab 1 is the category page and tab 3 is the cart.
        waitFor("the category tab", () -> pager.getCurrentItem() == 1);
        home.getView().findViewById(R.id.iv_main_shopCart).performClick();
        waitFor("the cart tab", () -> pager.getCurrentItem() == 3);
    }

    @Test
    public void backTwiceAsksExitsAndTheScreenIsDestroyed() {
        SharedPreferenceUtil.setInfoToShared("isXieyi", true);
        ActivityController<MainActivity> opened = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = opened.get();
        waitFor("the home page", () -> texts(main.getWindow().getDecorView()).contains("热销推荐"));
        // The first back press does not exit; it leaves the pager on item 1.
        main.onBackPressed();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager_main)).getCurrentItem());
        main.onBackPressed();
        // The second back press shows the MyDialog exit question, and confirming it finishes the
        // screen.
        shown(MyDialog.class).findViewById(R.id.bt_ok).performClick();
        assertTrue(main.isFinishing());
        // Pausing, stopping and destroying the activity runs the screen's teardown.
        opened.pause().stop().destroy();
    }

    @Test
    public void aNavWithFewerPagesThanSlotsShowsOnlyTheirSlots() throws Exception {
        final HomeNav[] served = new HomeNav[1];
        new PublicController().getMainTab(new IServiece.IMainTab() {
            @Override
            public void onSuccess(HomeNav nav) {
                served[0] = nav;
            }

            @Override
            public void onFailure(String msg) {
                throw new AssertionError(msg);
            }
        });
        // The navigation list as served through PublicController.getMainTab.
        List<HomeNav.NavDataBean> pages = waitFor("the server's tabs", () -> served[0]).getStore_nav_list();
        // Removing the entry at index 2 gives the screen fewer pages than its bar has slots.
        pages.remove(2);
        // A fresh main screen, before its own request for the tabs is answered, is given four pages.
        SharedPreferenceUtil.setInfoToShared("isXieyi", true);
        // create() alone, with no start or resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        // setTabView is private, so it is reached by reflection; getDeclaredMethod throws
        // NoSuchMethodException if the method is renamed.
        Method setTabView = MainActivity.class.getDeclaredMethod("setTabView", List.class);
        setTabView.setAccessible(true);
        setTabView.invoke(main, pages);
        // The bar's texts equal just these four labels, so no slot beyond the given pages shows a
        // label.
        assertEquals(Arrays.asList("首页", "分类", "购物车", "我的"), texts(main.findViewById(R.id.ll_tab)));
    }

    @Test
    public void anInactiveTabBeforeTheMemberTabLeavesNoGapInThePages() throws Exception {
        logIn();
        MainActivity main = main(new Intent());
        // Five entries: the cart has status 0, and the member tab comes after it.
        HomeNav nav = new Gson().fromJson("{\"store_nav_list\":["
                + "{\"pagePath\":\"/pages/index/home.php\",\"text\":\"首页\",\"status\":1},"
                + "{\"pagePath\":\"/pages/shoppingCat/index\",\"text\":\"购物车\",\"status\":0},"
                + "{\"pagePath\":\"/pages/user/membersDetails.php\",\"text\":\"会员\",\"status\":1},"
                + "{\"pagePath\":\"/pages/goodsCategory/index\",\"text\":\"分类\",\"status\":1},"
                + "{\"pagePath\":\"/pages/user/ucenter.php\",\"text\":\"我的\",\"status\":1}]}", HomeNav.class);
        // The server's tabs as the main screen takes them (getTab), with the cart switched off.
        Field served = MainActivity.class.getDeclaredField("store_nav_list");
        served.setAccessible(true);
        served.set(main, nav.getStore_nav_list());
        Method setTab = MainActivity.class.getDeclaredMethod("setTab", HomeNav.class);
        setTab.setAccessible(true);
        // setTab builds the pages from the active entries: home, member, category and mine.
        setTab.invoke(main, nav);
        ViewPager pager = main.findViewById(R.id.viewpager_main);
        // There are four pages, so the inactive cart leaves no empty page behind.
        assertEquals(4, pager.getAdapter().getCount());
        // The category event lands on index 2, right after home and member, so the pages after the
        // skipped cart are not shifted by a gap.
        EventBusUtil.sendEvent(MainActivity.event_classify);
        waitFor("the category tab", () -> pager.getCurrentItem() == 2);
    }

    @Test
    public void aCouponLinkWithOnlyItsIdOpensTheCoupon() {
        logIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The URL holds only the coupon's id, and goUrl still starts CouponRecieveActivity.
        new Display(host).goUrl("store_coupon.php?couponid=1", "领券");
        // The intent is read from the host's own shadow, since the host started it.
        Intent coupon = shadowOf(host).getNextStartedActivity();
        assertEquals(CouponRecieveActivity.class.getName(), coupon.getComponent().getClassName());
        // The couponid query value is passed on as the coupon_id extra.
        assertEquals("1", coupon.getStringExtra("coupon_id"));
    }
}
