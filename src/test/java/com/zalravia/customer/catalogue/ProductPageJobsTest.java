/*
 * Drives the product detail screen, opened through ProductDetailTest.open with a product id and
 * title, into its secondary flows and checks where each one lands. A flow can land on a started
 * activity's class and extras, on a dialog that is shown, or on the texts of the next screen once
 * its data has arrived. Each test logs in first, taps views by id, and follows the flow with next,
 * shown or routed, then keeps reading the built screen or dialog. Screens reached through a route
 * are read from the application's start queue, and other screens from the page's own queue.
 * ProductPageRulesTest also calls reserve, so reserve's steps and the product it books are shared.
 */
package com.zalravia.customer.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.ProductDetailsActivity;
import com.zalravia.customer.activity.ProductPJActivity;
import com.zalravia.customer.activity.OrderDetailsXxmdActivity;
import com.zalravia.customer.activity.OrderForGoodsActivity1;
import com.zalravia.customer.activity.OrderForGoodsYuyueActivity;
import com.zalravia.customer.activity.SharePosterActivity;
import com.zalravia.customer.activity.WholesaleListActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.utils.alert.AlertDialogShopping;
import com.zalravia.customer.utils.alert.MyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The product page's other ways out: reviews, sharing, contact, wholesale, H5 pages, gift, reservation. */
@RunWith(RobolectricTestRunner.class)
public class ProductPageJobsTest extends AppTest {

    /** The screen an ARouter route (started from the application) opened, built and shown. */
    static <A extends android.app.Activity> A routed(Class<A> expected) {
        // The lambda reads the application's start queue rather than the page's, because the route
        // is started from the application. getNextStartedActivity yields null until some activity
        // has been started.
        Intent intent = waitFor("the routed screen", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Fails with both class names when the route led elsewhere, before any screen is built.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building from the captured intent hands its extras to the new screen. setup runs the
        // screen through create, start and resume, so its views exist when it is returned.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * The test waits for the page's own review preview before tapping its review row, then expects
     * the full list to hold both reviews of product 102.
     */
    @Test
    public void allReviewsAreListedAndFilteredByRating() {
        logIn();
        ProductDetailsActivity page = ProductDetailTest.open("102", "赣南脐橙 新鲜采摘 当季现发");
        View root = page.getWindow().getDecorView();
        waitFor("the page's reviews", () -> laidOut(root).contains("橙子很甜，水分足，个头均匀，物流也快。"));
        tap(page.findViewById(R.id.ll_pj));
        ProductPJActivity reviews = routed(ProductPJActivity.class);
        View list = reviews.getWindow().getDecorView();
        waitFor("all reviews", () -> laidOut(list).contains("有两个稍微有点软，其他都不错。"));
        assertTrue(laidOut(list).contains("橙子很甜，水分足，个头均匀，物流也快。"));

        // The second rating tab narrows the list. The wait ends only when the sweet-orange review
        // is gone and the softer one is still shown, so a list that merely emptied would not pass.
        tap(reviews.findViewById(R.id.product_details_bottom_view_pj_02));
        waitFor("the middling reviews", () -> !laidOut(list).contains("橙子很甜，水分足，个头均匀，物流也快。")
                && laidOut(list).contains("有两个稍微有点软，其他都不错。"));
    }
    /**
     * Product 106's wholesale list must hold the oil and tissue goods but not the laundry pods,
     * which ProductPageRulesTest opens as product 109.
     */
    @Test
    public void theWholesaleListShowsTheSuppliersWholesaleGoods() {
        logIn();
        ProductDetailsActivity page = ProductDetailTest.open("106", "五常稻花香大米 5kg 当季新米");
        tap(page.findViewById(R.id.ll_btn_golist));
        WholesaleListActivity list = next(page, WholesaleListActivity.class);
        View root = list.getWindow().getDecorView();
        waitFor("the wholesale goods", () -> laidOut(root).contains("鲁花5S压榨一级花生油 5L"));
        assertTrue(laidOut(root).contains("原木抽纸 3层120抽 24包整箱"));
        assertFalse(laidOut(root).contains("洗衣凝珠 三合一 持久留香"));
    }

    /**
     * Covers three contact routes on product 105: calling the store's number, listing its
     * branches, and opening a chat with a listed contact.
     */
    @Test
    public void theStoreIsCalledItsBranchesListedAndItsQqOpened() {
        logIn();
        ProductDetailsActivity page = ProductDetailTest.open("105", "正山小种 武夷红茶 罐装200g");
        // The call permission is granted to the application before the call row is tapped. After
        // the dialog's OK, the test expects a dial intent carrying the same number the dialog
        // shows.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        tap(page.findViewById(R.id.activity_product_details_third_lin_02));
        MyDialog ask = shown(MyDialog.class);
        assertTrue(texts(ask.getWindow().getDecorView()).toString().contains("0571-87651234"));
        tap(ask.findViewById(R.id.bt_ok));
        // The dial intent is taken from the page's own queue. ACTION_DIAL with a tel: URI only
        // opens the dialer with the number filled in.
        Intent dial = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-87651234", dial.getDataString());

        // Each tap's intent is taken before the next tap, so the page's start queue is read in
        // order and next finds the branch list.
        tap(page.findViewById(R.id.activity_product_details_third_lin_03));
        OrderDetailsXxmdActivity stores = next(page, OrderDetailsXxmdActivity.class);
        waitFor("the store's branches", () -> laidOut(stores.getWindow().getDecorView()).contains("店铺南山科技园店"));

        tap(page.findViewById(R.id.rl_kefu));
        // The contacts list lives in a plain AlertDialog, and its ListView is found by id.
        AlertDialog qq = shown(AlertDialog.class);
        ListView contacts = qq.findViewById(R.id.lv_qq);
        // Calling getView on the adapter builds row 0 directly, without laying out the dialog, so
        // its texts can be read at once.
        assertTrue(texts(contacts.getAdapter().getView(0, null, contacts)).contains("茗香茶舍"));
        // A null view with position 0 and id 0 is enough to fire the list's item click listener
        // for the first contact. The resulting chat intent must carry that contact's number in its
        // uin parameter.
        contacts.performItemClick(null, 0, 0);
        Intent chat = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012347", chat.getDataString());
    }

    /**
     * The static flag is set to true only for this test. It is restored in the finally, so an
     * assertion failure does not leave it changed.
     */
    @Test
    public void sharingOpensTheProductsPosterOnceWeChatIsBound() {
        logIn();
        boolean bound = Constant.wxAuthed;
        try {
            Constant.wxAuthed = true;
            ProductDetailsActivity page = ProductDetailTest.open("108", "云南勐海普洱熟茶饼 357g");
            tap(page.findViewById(R.id.iv_share));
            SharePosterActivity poster = next(page, SharePosterActivity.class);
            // The poster screen receives the product's id and title under its own extra keys, and
            // both are compared with what open was given.
            assertEquals("108", poster.getIntent().getStringExtra(SharePosterActivity.id_TAG));
            assertEquals("云南勐海普洱熟茶饼 357g", poster.getIntent().getStringExtra(SharePosterActivity.proname_TAG));
        } finally {
            Constant.wxAuthed = bound;
        }
    }

    /**
     * Product 112 shows a send-to-others button. Opening the SKU sheet from it relabels the
     * sheet's add-to-cart slot as 送他人, and buying from the sheet goes through the ordinary
     * checkout screen.
     */
    @Test
    public void aGiftIsBoughtThroughTheSameSkuSheet() {
        logIn();
        ProductDetailsActivity page = ProductDetailTest.open("112", "有机黄小米 2.5kg 月子米");
        assertEquals(View.VISIBLE, page.findViewById(R.id.activity_product_details_send).getVisibility());
        AlertDialogShopping sheet = ProductDetailTest.sheet(page, R.id.activity_product_details_send);
        assertEquals("送他人", ((TextView) sheet.findViewById(R.id.alert_dialog_shopping_addCard)).getText().toString());
        tap(sheet.findViewById(R.id.alert_dialog_shopping_buy));
        OrderForGoodsActivity1 checkout = next(page, OrderForGoodsActivity1.class);
        waitFor("the gift's checkout", () -> texts(checkout.getWindow().getDecorView()).contains("有机黄小米 2.5kg 月子米"));
    }

    /** Reserves product 113 from its page (预约 in the SKU sheet) and submits the contact; returns the booking screen. */
    static OrderForGoodsYuyueActivity reserve() {
        ProductDetailsActivity page = ProductDetailTest.open("113", "茶艺体验课 2小时 到店预约");
        // The sheet is opened from the page's reservation button. In that mode, the add-to-cart
        // slot is the one that leads to the booking screen.
        AlertDialogShopping sheet = ProductDetailTest.sheet(page, R.id.tv_yuyue);
        tap(sheet.findViewById(R.id.alert_dialog_shopping_addCard));
        OrderForGoodsYuyueActivity booking = next(page, OrderForGoodsYuyueActivity.class);
        TextView submit = booking.findViewById(R.id.tv_submit);
        // Submit is tapped only once it is enabled and the booking screen shows the course's
        // title, so the form is filled on a screen whose data has loaded.
        waitFor("the reservation", () -> submit.isEnabled() && texts(booking.getWindow().getDecorView()).contains("茶艺体验课 2小时 到店预约"));
        ((EditText) booking.findViewById(R.id.et_name)).setText("陈预约");
        ((EditText) booking.findViewById(R.id.et_phone)).setText("13912345678");
        // The booking screen is returned right after the tap, and callers choose what to wait for.
        // A first booking finishes the screen, while a repeat booking raises a refusal dialog
        // instead.
        tap(submit);
        return booking;
    }

    /**
     * After submitting, the screen is rebuilt from the same intent. The reloaded screen must show
     * the submit button as 已提交 and the price 20.00, so the state must have come back from the
     * server.
     */
    @Test
    public void aReservationIsPlacedWithItsContactAndThenShownSubmitted() {
        logIn();
        OrderForGoodsYuyueActivity booking = reserve();
        waitFor("the submitted reservation", booking::isFinishing);

        OrderForGoodsYuyueActivity again = Robolectric.buildActivity(OrderForGoodsYuyueActivity.class, booking.getIntent()).setup().get();
        TextView state = again.findViewById(R.id.tv_submit);
        waitFor("the reservation as the server keeps it", () -> "已提交".equals(state.getText().toString()));
        assertTrue(texts(again.getWindow().getDecorView()).contains("20.00"));
    }

    /**
     * Product 103 is on seckill. The sheet's buy button reads 立即秒杀, and the checkout must show the
     * seckill price 29.90.
     */
    @Test
    public void theSeckillPriceIsBoughtFromTheProductPage() {
        logIn();
        ProductDetailsActivity page = ProductDetailTest.open("103", "海南贵妃芒 3斤装 中果");
        AlertDialogShopping sheet = ProductDetailTest.sheet(page, R.id.activity_product_details_buyMyself_text);
        TextView buy = sheet.findViewById(R.id.alert_dialog_shopping_buy);
        assertEquals("立即秒杀", buy.getText().toString());
        tap(buy);
        OrderForGoodsActivity1 checkout = next(page, OrderForGoodsActivity1.class);
        waitFor("the seckill price", () -> texts(checkout.getWindow().getDecorView()).toString().contains("29.90"));
    }

    /**
     * For product 102, a group buy is offered once the second value of the first property is
     * picked.
     */
    @Test
    public void aGroupIsStartedFromTheProductPage() {
        logIn();
        ProductDetailsActivity page = ProductDetailTest.open("102", "赣南脐橙 新鲜采摘 当季现发");
        AlertDialogShopping sheet = ProductDetailTest.sheet(page, R.id.activity_product_details_buyMyself_text);
        RecyclerView values = sheet.findViewById(R.id.alert_dialog_shopping_type_01_grid);
        // Picking position 1 of the first property's grid sets the buy label. The label's text is
        // passed as the assertion message, so a failure shows what was read.
        tap(values.findViewHolderForAdapterPosition(1).itemView);
        TextView buy = sheet.findViewById(R.id.alert_dialog_shopping_buy);
        assertTrue(buy.getText().toString(), buy.getText().toString().contains("发起拼团"));
        tap(buy);
        OrderForGoodsActivity1 checkout = next(page, OrderForGoodsActivity1.class);
        waitFor("the group order", () -> texts(checkout.getWindow().getDecorView()).contains("赣南脐橙 新鲜采摘 当季现发"));
    }
    /**
     * The live link must start the live room 201 with that id as an extra, read from the page's
     * queue after a wait.
     */
    @Test
    public void theLiveRoomSellingTheProductAndTheVipPageOpenFromIt() {
        logIn();
        ProductDetailsActivity page = ProductDetailTest.open("102", "赣南脐橙 新鲜采摘 当季现发");
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_go_live).getVisibility());
        tap(page.findViewById(R.id.ll_go_live));
        Intent live = waitFor("the live room", () -> Shadows.shadowOf(page).getNextStartedActivity());
        assertEquals(com.zalravia.customer.activity.LiveWatchActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("201", live.getStringExtra("live_id"));

        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_up_grade_entry).getVisibility());
        // The member flag is set to 0 right before the upgrade entry is tapped. The opened screen
        // is then checked by a fragment of its class name.
        Constant.is_member = 0;
        tap(page.findViewById(R.id.btn_up_grade_entry));
        Intent vip = Shadows.shadowOf(page).getNextStartedActivity();
        assertTrue(vip.getComponent().getClassName(), vip.getComponent().getClassName().contains("PowerExplainActivity"));
    }
    /**
     * Product 113 has no coupons and shows both the activity row and the game row. Each row starts
     * a web page whose URL ends with a path holding the product id, for example /active/113 and
     * /game/113.
     */
    @Test
    public void aProductWithoutCouponsOffersItsActivityAndGamePages() {
        logIn();
        ProductDetailsActivity page = ProductDetailTest.open("113", "茶艺体验课 2小时 到店预约");
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_activity).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_game).getVisibility());
        tap(page.findViewById(R.id.rl_activity));
        Intent activity = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals("我的活动", activity.getStringExtra("TITLE"));
        assertTrue(activity.getStringExtra("URL").endsWith("/webapp/wapindex/#/active/113"));
        tap(page.findViewById(R.id.rl_game));
        assertTrue(Shadows.shadowOf(page).getNextStartedActivity().getStringExtra("URL").endsWith("/webapp/wapindex/#/game/113"));
    }

    /**
     * Product 101's switch-branch link opens an in-page panel rather than a new screen. Picking a
     * branch there updates the static Constant.physical_title and hides the panel again.
     */
    @Test
    public void aNearbyBranchIsPickedForTheProduct() {
        logIn();
        ProductDetailsActivity page = ProductDetailTest.open("101", "佳沛新西兰阳光金果 奇异果 12个装");
        tap(page.findViewById(R.id.tv_swicth_mendian));
        assertEquals(View.VISIBLE, page.findViewById(R.id.cl_xzmd).getVisibility());
        RecyclerView branches = page.findViewById(R.id.recyclerview);
        waitFor("the branches", () -> laidOut(branches).contains("福田中心店"));
        // Only rows on screen are children, and every child whose texts hold the branch name is
        // tapped.
        for (int i = 0; i < branches.getChildCount(); i++) {
            if (texts(branches.getChildAt(i)).contains("福田中心店")) {
                tap(branches.getChildAt(i));
            }
        }
        waitFor("the switch", () -> "福田中心店".equals(Constant.physical_title));
        assertEquals(View.GONE, page.findViewById(R.id.cl_xzmd).getVisibility());
    }

    /**
     * Joins an open team of product 102: the team list dialog opens the SKU sheet, and the sheet's
     * button goes to checkout.
     */
    @Test
    public void anOpenTeamIsJoinedFromTheProductPagesTeamList() {
        logIn();
        ProductDetailsActivity page = ProductDetailTest.open("102", "赣南脐橙 新鲜采摘 当季现发");
        waitFor("the open teams", () -> page.findViewById(R.id.rv_tuan).getVisibility() == View.VISIBLE);
        tap(page.findViewById(R.id.ll_tuan1));
        RecyclerView teams = shown(com.zalravia.customer.utils.alert.AlertDialogTuanList.class).findViewById(R.id.rv_content);
        // laidOut gives the dialog's RecyclerView a layout pass. Without it,
        // findViewHolderForAdapterPosition returns null because no holder is bound yet.
        laidOut(teams);
        tap(teams.findViewHolderForAdapterPosition(0).itemView);
        AlertDialogShopping sheet = shown(AlertDialogShopping.class);
        RecyclerView values = sheet.findViewById(R.id.alert_dialog_shopping_type_01_grid);
        laidOut(values);
        tap(values.findViewHolderForAdapterPosition(1).itemView);
        TextView join = sheet.findViewById(R.id.alert_dialog_shopping_buy);
        // When joining a team, the sheet's buy button reads 确定, unlike the 发起拼团 label shown when a
        // group is started.
        assertEquals("确定", join.getText().toString());
        tap(join);
        OrderForGoodsActivity1 checkout = next(page, OrderForGoodsActivity1.class);
        waitFor("the team's order", () -> texts(checkout.getWindow().getDecorView()).contains("赣南脐橙 新鲜采摘 当季现发"));
    }
}
