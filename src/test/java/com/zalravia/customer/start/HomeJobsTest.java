/*
 * Checks, under Robolectric, what each component of the home tab does when it is used. Most tests
 * log in, open the main screen through main(), find a view of the home page with home() and
 * shown(), tap it, and check the screen it starts, the dialog it shows or the texts it lays out.
 * main() keeps its ActivityController in opened, and close() runs after each test to unregister
 * that activity and its fragments from EventBusUtil. dialogShowing finds a dialog by its owning
 * activity and its text among Robolectric's shown dialogs. The last test fetches the home page's
 * data itself, rewrites its component list, posts it sticky and builds a HomePageFragment in a
 * separate host, which it unregisters at the end.
 */
package com.zalravia.customer.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.BindingActivity;
import com.zalravia.customer.activity.ClassifyDetailsActivity;
import com.zalravia.customer.activity.MainActivity;
import com.zalravia.customer.activity.NewEnjoyActivity;
import com.zalravia.customer.activity.ProductDetailsActivity;
import com.zalravia.customer.activity.ShopDetailsActivity;
import com.zalravia.customer.activity.SlideMenuActivity;
import com.zalravia.customer.binner.BannerView;
import com.zalravia.customer.cart.CartTest;
import com.zalravia.customer.community.CommunityTest;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.PublicController;
import com.zalravia.customer.entity.ShoppingCartVo1;
import com.zalravia.customer.fragment.HomePageFragment;
import com.zalravia.customer.utils.EventBusUtil;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.utils.alert.AlertDialogShopping;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The decorated home page's components: banner, search, quick buy, product groups, custom page, dialogs, bar, map. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends AppTest {

    /**
     * Set only by main(). JUnit makes a fresh instance for each test, so this stays null in tests
     * that never call main(), and close() then has nothing to unregister.
     */
    private ActivityController<MainActivity> opened;

    /** The main screen once its home page has loaded; after the test, it and its pages take no more of the app's events. */
    private MainActivity main() {
        // With this flag false, the main screen first shows the MyDialog2 agreement, as
        // HomeRulesTest checks, so the flag is written before the activity is built.
        SharedPreferenceUtil.setInfoToShared("isXieyi", true);
        // setup() takes the activity through create, start and resume. The controller is kept so
        // that close() can reach the activity after the test.
        opened = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = opened.get();
        waitFor("the home page", () -> texts(main.getWindow().getDecorView()).contains("热销推荐"));
        return main;
    }

    @After
    public void close() {
        if (opened != null) {
            for (androidx.fragment.app.Fragment page : opened.get().getSupportFragmentManager().getFragments()) {
                EventBusUtil.unregister(page);
            }
            EventBusUtil.unregister(opened.get());
        }
    }

    /** The home tab's view, laid out on a 1080 x 1920 screen. */
    private static View home(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.viewpager_main);
        // Laying out the decor view first gives the home tab's views real sizes, so its lists and
        // grids have made their rows before the tests search them.
        laidOut(main.getWindow().getDecorView());
        // Position 0 of the pager's adapter is the home tab; HomeTest casts the same item to
        // HomePageFragment.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
    }

    /** The first shown view below view with this id (0: any) and, if text is not null, this text. */
    private static View shown(View view, int id, String text) {
        // A view that is not VISIBLE ends the search of its whole subtree, so a visible child of a
        // gone parent is never returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // An id of 0 accepts any id, and a null text accepts any view; otherwise the view must be
        // a TextView whose text equals text exactly. For example, shown(titles, 0, "限时特惠") returns
        // the first visible TextView under titles that reads exactly that.
        if ((id == 0 || view.getId() == id) && (text == null
                || view instanceof TextView && text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        // Children are searched in order and depth first, so the first match found wins. For a
        // view that is not a ViewGroup the loop ends at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown dialog of main that shows this text. */
    private static Dialog dialogShowing(MainActivity main, String text) {
        // The lambda yields null until a match is found, so the wait goes on over the list of
        // shown dialogs as it is read again.
        return waitFor("a dialog showing " + text, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // A dialog matches only while it is still showing, when the base context of its
                // ContextWrapper context is main itself, and when its window's texts include text.
                // The base-context check keeps out dialogs that belong to other activities.
                if (dialog.isShowing() && ((ContextWrapper) dialog.getContext()).getBaseContext() == main && texts(dialog.getWindow().getDecorView()).contains(text)) {
                    return dialog;
                }
            }
            return null;
        });
    }

    @Test
    public void aBannerOpensItsProduct() {
        logIn();
        MainActivity main = main();
        BannerView banner = home(main).findViewById(R.id.ad_banner);
        // Jumping to page 0 without animation makes the tap land on the first banner, whose
        // product is 111.
        banner.getViewPager().setCurrentItem(0, false);
        long now = SystemClock.uptimeMillis();
        // The down and up events share one down time and fall on the same point 50 ms apart, so
        // the pair forms a tap with no movement.
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        ProductDetailsActivity product = next(main, ProductDetailsActivity.class);
        // The banner passes its product's id under PRODUCT_ID, and the details screen then shows
        // that product's name.
        assertEquals("111", product.getIntent().getStringExtra("PRODUCT_ID"));
        waitFor("the product", () -> texts(product.getWindow().getDecorView()).toString().contains("智利进口车厘子 JJ级 新鲜水果"));
    }

    @Test
    public void searchFromHomeListsTheMatchingProducts() {
        logIn();
        MainActivity main = main();
        // Tapping the home page's search row opens ClassifyDetailsActivity, where the keyword is
        // typed and the search is run.
        tap(home(main).findViewById(R.id.ll_style));
        ClassifyDetailsActivity search = next(main, ClassifyDetailsActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("龙井");
        tap(search.findViewById(R.id.btn_go_search));
        // The lambda returns null until the laid-out texts include the matching tea, so found
        // holds the texts of the finished results.
        List<String> found = waitFor("the results", () -> {
            List<String> texts = laidOut(search.getWindow().getDecorView());
            return texts.toString().contains("西湖龙井 2024明前特级 绿茶") ? texts : null;
        });
        // A product that does not match the keyword must not be listed beside the match.
        assertFalse(found.toString().contains("五常稻花香大米"));
    }

    @Test
    public void theCartIconOfAHomeProductAddsThePickedSkuToTheCart() {
        logIn();
        MainActivity main = main();
        View home = home(main);
        // The grid is found with shown, so only a grid that is visible on the home tab is taken.
        ViewGroup grid = (ViewGroup) shown(home, R.id.shop_details_goods_gridView, null);
        tap(grid.getChildAt(0).findViewById(R.id.water_fall_view_add));
        // Tapping a product's cart icon opens the specification sheet for that product; it does
        // not add the product directly.
        AlertDialogShopping sheet = shown(AlertDialogShopping.class);
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("佳沛新西兰阳光金果 奇异果 12个装"));
        RecyclerView values = sheet.findViewById(R.id.alert_dialog_shopping_type_01_grid);
        // home() does not lay out the sheet's value grid, and findViewHolderForAdapterPosition
        // returns null for rows that have not been laid out. The grid is therefore measured 1080
        // wide and at most 2000 tall, then laid out, before a row is picked.
        values.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        values.layout(0, 0, 1080, 2000);
        // Position 1 picks the second value; the cart line checked below must then carry SKU 1012.
        tap(values.findViewHolderForAdapterPosition(1).itemView);
        tap(sheet.findViewById(R.id.alert_dialog_shopping_addCard));
        // The lambda yields null while the cart is empty, so the wait lasts until the added line
        // has reached the cart.
        List<ShoppingCartVo1.ShoppingCartItemChildVo1> lines = waitFor("the cart line", () -> {
            List<ShoppingCartVo1.ShoppingCartItemChildVo1> l = CartTest.cartLines();
            return l.isEmpty() ? null : l;
        });
        assertEquals("101", lines.get(0).getProduct_id());
        assertEquals("1012", lines.get(0).getSku_id());
    }

    @Test
    public void productGroupTabsShowEachGroupsProducts() {
        logIn();
        MainActivity main = main();
        View home = home(main);
        // Each poll lays out the screen again, because the group's list shows only rows that have
        // been laid out. The first group counts as shown when its rice is present and the tissues
        // of the second group are not.
        RecyclerView products = waitFor("the first group", () -> {
            laidOut(main.getWindow().getDecorView());
            RecyclerView rv = home.findViewById(R.id.rv_group_good4);
            return texts(rv).toString().contains("有机黄小米 2.5kg 月子米") && !texts(rv).toString().contains("原木抽纸") ? rv : null;
        });
        // The row of group tabs is searched for the visible tab reading "限时特惠", which is the
        // second group.
        tap(shown(home.findViewById(R.id.lv_group_good4_title), 0, "限时特惠"));
        // The list is laid out again after the tap, so that its texts reflect the newly chosen
        // group.
        laidOut(main.getWindow().getDecorView());
        String shown = texts(products).toString();
        // The shown texts serve as the assertion message, so a failure prints what the list held.
        assertTrue(shown, shown.contains("原木抽纸 3层120抽 24包整箱"));
        assertFalse(shown.contains("有机黄小米 2.5kg 月子米"));
    }

    @Test
    public void theMoreListOfAProductGroupShowsItsGroups() {
        // The app's Picasso takes its context from its provider, which the device creates at start.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        logIn();
        MainActivity main = main();
        // The first product group's "more" button opens SlideMenuActivity, which at first lists
        // the first group's products.
        tap(home(main).findViewById(R.id.btn_goods_group1_more));
        SlideMenuActivity more = next(main, SlideMenuActivity.class);
        View root = more.getWindow().getDecorView();
        List<String> first = laidOut(root);
        assertTrue(first.toString(), first.contains("五常稻花香大米 5kg 当季新米"));
        ListView groups = more.findViewById(R.id.activity_slide_menu_lv_left);
        // ListView.getChildAt counts only laid-out rows, starting from the first visible one. So
        // getChildAt(last) is the row at position last only while the list shows all its rows from
        // the top.
        int last = groups.getAdapter().getCount() - 1;
        // The position is also passed as the item id.
        groups.performItemClick(groups.getChildAt(last), last, last);
        List<String> second = laidOut(root);
        assertTrue(second.contains("限时特惠"));
        assertTrue(second.contains("鲁花5S压榨一级花生油 5L"));
        // Choosing the last group replaces the first group's rice with that group's own products.
        assertFalse(second.contains("五常稻花香大米 5kg 当季新米"));
    }

    @Test
    public void aDecoratedPageOpensFromItsHomeEntry() {
        logIn();
        MainActivity main = main();
        // The picture ad list is found with shown, so only a visible one is used; its first entry
        // leads to page 1004.
        ListView entries = (ListView) shown(home(main), R.id.shop_details_picture_ad_v_list, null);
        entries.performItemClick(entries.getChildAt(0), 0, 0);
        ShopDetailsActivity page = next(main, ShopDetailsActivity.class);
        // ShopDetailsActivity reads the page to show from page_id, the same extra that
        // HomeRulesTest sets to 9999.
        assertEquals("1004", page.getIntent().getStringExtra("page_id"));
        // The page is built after its data arrives, so its texts are polled until its heading
        // "春茶上新" appears.
        List<String> texts = waitFor("the page", () -> {
            List<String> t = laidOut(page.getWindow().getDecorView());
            return t.contains("春茶上新") ? t : null;
        });
        assertTrue(texts.contains("正山小种 武夷红茶 罐装200g"));
    }

    @Test
    public void theGuideAndMemberPromoDialogsShowTheStoresOffer() {
        logIn();
        MainActivity main = main();
        // The test does not open the guide dialog; it appears by itself once the home page has
        // loaded.
        Dialog guide = dialogShowing(main, "欢迎来到臻选优品商城");
        // Going to the new-user offer starts NewEnjoyActivity. After that, the guide's own close
        // button must still dismiss it.
        guide.findViewById(R.id.btn_go_new).performClick();
        next(main, NewEnjoyActivity.class);
        guide.findViewById(R.id.btn_new_guide_close).performClick();
        assertFalse(guide.isShowing());

        // btn_main_img opens the member promotion dialog, which states how many more followers are
        // needed for the membership rights.
        tap(home(main).findViewById(R.id.btn_main_img));
        Dialog promote = dialogShowing(main, "臻选会员权益");
        assertTrue(texts(promote.getWindow().getDecorView()).contains("还差3粉丝可享受臻选会员权益"));
    }

    @Test
    public void pullToRefreshShowsTheInvitationBarWhichOpensTheUserCentre() {
        logIn();
        MainActivity main = main();
        View home = home(main);
        // The invitation bar stays gone until a refresh runs after an inviter has been bound.
        assertEquals(View.GONE, home.findViewById(R.id.rl_dropData).getVisibility());
        // The invite code is bound through BindingActivity, and that activity finishing is taken
        // as the bind having succeeded.
        BindingActivity binding = Robolectric.buildActivity(BindingActivity.class).setup().get();
        ((EditText) binding.findViewById(R.id.et_invite_code)).setText("ZX8801");
        binding.findViewById(R.id.btn_binding).performClick();
        waitFor("the inviter bound", binding::isFinishing);

        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) home.findViewById(R.id.swipe_refresh)).autoRefresh();
        // The autoRefresh call above runs the refresh as if the list had been pulled down, and the
        // bar is polled until it turns visible.
        waitFor("the bar", () -> home.findViewById(R.id.rl_dropData).getVisibility() == View.VISIBLE);
        assertTrue(texts(home.findViewById(R.id.rl_dropData)).contains("张小凡邀请你一起分享赚佣金"));
        tap(home.findViewById(R.id.tv_button));
        // The bar's button switches the pager to item 4, the user tab.
        waitFor("the user tab", () -> ((ViewPager) main.findViewById(R.id.viewpager_main)).getCurrentItem() == 4);
    }

    @Test
    public void theMapShowsTheStoreAndOpensDirections() {
        logIn();
        MainActivity main = main();
        View home = home(main);
        View map = home.findViewById(R.id.mMapView);
        // The map view shows the store's name and its full address as texts.
        assertTrue(texts(map).contains("臻选优品商城 南山科技园店"));
        assertTrue(texts(map).contains("广东省 深圳市 南山区  科技园南路18号臻选大厦1楼"));
        tap(home.findViewById(R.id.tv_goThere));
        com.zalravia.customer.activity.WebViewActivity web = next(main, com.zalravia.customer.activity.WebViewActivity.class);
        // Directions open in WebViewActivity at a map.baidu.com address that carries the street
        // percent-encoded. The check encodes the street with Uri.encode in the same way.
        assertTrue(web.getIntent().getStringExtra("URL").contains("map.baidu.com") && web.getIntent().getStringExtra("URL").contains(android.net.Uri.encode("科技园南路18号臻选大厦1楼")));
    }

    @Test
    public void aHomePageOpenedAfterItsDataArrivedShowsIt() {
        logIn();
        // A one-element array lets the anonymous callback hand the page back, because a captured
        // local must be effectively final.
        final JsonObject[] served = new JsonObject[1];
        new PublicController().getMainMsg(new IServiece.IMainMsg() {
            @Override
            public void onSuccess(JsonObject page) {
                served[0] = page;
            }

            @Override
            public void onFailure(String msg) {
                // A failed request fails the test with the message the callback receives.
                throw new AssertionError(msg);
            }
        });
        // served[0] stays null until onSuccess runs, and that is what the wait polls for.
        JsonObject page = waitFor("the home page's data", () -> served[0]);
        // The home's components, after a product group component whose one group has no products
        // yet: a group without products between the home's two product groups, the group tabs over
        // one list (show_line 1), and last a subject display.
        JsonParser json = new JsonParser();
        JsonElement noProducts = json.parse("{\"group_id\":\"9\",\"title\":\"新品预告\",\"product_list\":[]}");
        // fields starts with the extra goods_group1 component, whose one group has no products, so
        // that component comes first in the list.
        JsonArray fields = json.parse("[{\"field_type\":\"goods_group1\",\"goods_group_list\":[" + noProducts + "]}]").getAsJsonArray();
        // Each served component is copied after it, with the two changes below.
        for (JsonElement field : page.getAsJsonArray("custom_field_list")) {
            String type = field.getAsJsonObject().get("field_type").getAsString();
            if (type.equals("goods_group1")) {
                JsonArray groups = field.getAsJsonObject().getAsJsonArray("goods_group_list");
                // For two groups [A, B], this yields [A, empty, B]: B is removed, the empty group
                // is appended, and B is appended again. With more groups, the second one moves to
                // the end; with fewer than two, remove(1) throws.
                JsonElement second = groups.remove(1);
                groups.add(noProducts);
                groups.add(second);
            } else if (type.equals("goods_group4")) {
                field.getAsJsonObject().getAsJsonObject("content").addProperty("show_line", 1);
            }
            fields.add(field);
        }
        fields.add(json.parse("{\"field_type\":\"subject_display\",\"content\":{\"subject_group_list\":[{\"date\":\"6月18日\",\"subject_list\":[{\"name\":\"夏日茶饮专题\"}]}]}}"));
        // JsonObject.add replaces the served custom_field_list with the rebuilt array.
        page.add("custom_field_list", fields);
        // Posted as the main screen posts it, before the home page is made.
        EventBusUtil.postSticky(page);
        // The fragment is made after the sticky post, so the page is already waiting when the
        // fragment registers.
        HomePageFragment home = new HomePageFragment();
        // CommunityTest.host attaches the fragment to an activity of its own, apart from any main
        // screen.
        FragmentActivity host = CommunityTest.host(home);
        // The fragment is unregistered in finally, so it is taken off the event bus even when a
        // check fails.
        try {
            View root = host.getWindow().getDecorView();
            waitFor("the home page", () -> laidOut(root).contains("热销推荐"));
            // The subject display appended last shows its subject.
            assertTrue(texts(root).contains("夏日茶饮专题"));

            // The menu row of the group after the one without products shows that group.
            View row = (View) shown(root, R.id.slide_list_adapter_item_name, "限时特惠").getParent();
            // The name TextView's parent is the menu row, and that row's parent is its ListView.
            ListView rows = (ListView) row.getParent();
            // The position comes from getPositionForView, so the click picks exactly this row
            // whatever its child index.
            rows.performItemClick(row, rows.getPositionForView(row), 0);
            laidOut(root);
            // The ListView's parent is the group component, whose catalog title shows the chosen
            // group.
            View group1 = (View) rows.getParent();
            assertEquals("限时特惠", ((TextView) group1.findViewById(R.id.activity_slide_menu_title_layout_catalog)).getText().toString());
            assertTrue(texts(group1).contains("鲁花5S压榨一级花生油 5L"));

            // The tab of the second group scrolls its first product into view, in a window shorter
            // than the list.
            RecyclerView products = root.findViewById(R.id.rv_group_good4);
            // Measuring to exactly 600 px tall, less than the list needs, lays out only the rows
            // that fit, so texts sees only what is scrolled into view. The Runnable repeats this
            // after the tap.
            Runnable window = () -> {
                products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
                products.layout(0, 0, 1080, 600);
            };
            window.run();
            // Before the tap, the second group's first product lies below the 600 px window.
            assertFalse(texts(products).toString().contains("赣南脐橙 新鲜采摘 当季现发"));
            shown(root.findViewById(R.id.lv_group_good4_title), 0, "限时特惠").performClick();
            window.run();
            // After the tab click and a fresh layout, that product is in view.
            assertTrue(texts(products).toString().contains("赣南脐橙 新鲜采摘 当季现发"));
        } finally {
            EventBusUtil.unregister(home);
        }
    }
}
