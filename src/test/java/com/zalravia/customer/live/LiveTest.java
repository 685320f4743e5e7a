/*
 * Covers the live tab's listing and room 201 while it is on air. The tests cover hearts, chat sent
 * from the room and pushed in, coupons taken from the list, handed out by the anchor or earned by
 * following, an explained product, the clear, share and small-screen modes, the product sheet, and
 * stopping the stream. The room is reached through the main screen, through AreaTest's roomsChat
 * when a seller action or IM push must reach its group, or built straight from an intent.
 * Shop.call and LiveArea.imPush act from the seller's side. likes and CartTest.cartLines read
 * results back outside the room's views. liveTab and clickRoom are shared with LiveRoomsTest.
 */
package com.zalravia.customer.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.LiveWatchActivity;
import com.zalravia.customer.activity.MainActivity;
import com.zalravia.customer.activity.OrderForGoodsActivity1;
import com.zalravia.customer.activity.SharePosterActivity;
import com.zalravia.customer.adapter.C_LiveListPagerRvAdap1;
import com.zalravia.customer.adapter.LiveCouponAdapter;
import com.zalravia.customer.adapter.LiveListProRvAdap;
import com.zalravia.customer.application.MyApplication;
import com.zalravia.customer.cart.CartTest;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.LiveController;
import com.zalravia.customer.entity.LiveDetail;
import com.zalravia.customer.entity.LiveDraw;
import com.zalravia.customer.entity.LiveList;
import com.zalravia.customer.entity.ProductListBean;
import com.zalravia.customer.fragment.LiveListFragment1;
import com.zalravia.customer.order.Shop;
import com.zalravia.customer.utils.alert.AlertDialogShopping;
import com.zalravia.stubserver.LiveArea;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** The live tab, and a room: its chat on the in-process IM and its hearts. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest extends AreaTest {

    /** The live tab of the main screen, once it lists the rooms. */
    static LiveListFragment1 liveTab(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.viewpager_main);
        // The third bottom tab is tapped only once the pager has more than two pages, so the page
        // it selects exists.
        waitFor("the bottom tabs' pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 2);
        main.findViewById(R.id.ll_bottom_03).performClick();
        // Yields the first LiveListFragment1 whose view has been created, and null until then, so
        // the lookup is repeated.
        LiveListFragment1 tab = waitFor("the live tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof LiveListFragment1 && f.getView() != null) {
                    return (LiveListFragment1) f;
                }
            }
            return null;
        });
        RecyclerView rv = tab.getView().findViewById(R.id.rv);
        // Callers read the adapter's list straight away, so at least one room must be loaded
        // before returning.
        waitFor("the rooms", () -> rv.getAdapter().getItemCount() > 0);
        return tab;
    }

    /** Clicks the row of the room titled title. */
    static void clickRoom(LiveListFragment1 tab, String title) {
        // Matches the adapter's data by title rather than by row text. It lays the list out only
        // once a match is found, so the matched holder exists. With no match it fails and reports
        // how many rooms were listed.
        RecyclerView rv = tab.getView().findViewById(R.id.rv);
        List<LiveList.ListBean> rooms = ((C_LiveListPagerRvAdap1) rv.getAdapter()).getList();
        for (int i = 0; i < rooms.size(); i++) {
            if (title.equals(rooms.get(i).getTitle())) {
                rows(rv);
                rv.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no room " + title + " in " + rooms.size());
    }

    @Test
    public void watchARoomChatAndSendHearts() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickRoom(liveTab(main), "赣南脐橙产地直播 现摘现发");
        LiveWatchActivity room = next(main, LiveWatchActivity.class);
        View shown = room.getWindow().getDecorView();
        waitFor("the room", () -> texts(shown).contains("果园小美"));

        // likes reads the count through the app's own detail call. The heart is therefore checked
        // against what was stored, and exactly one more is expected.
        int before = likes("201");
        room.findViewById(R.id.btn_live_zan).performClick();
        waitFor("the heart in the store", () -> likes("201") == before + 1);

        EditText comment = room.findViewById(R.id.et_live_comment);
        RecyclerView chat = room.findViewById(R.id.rv_live_comment);
        waitFor("the message in the chat", () -> {
            // The field is filled only while it is empty and the chat lacks the message, so the
            // text is never entered again once it has appeared. Send is tapped on every pass until
            // the chat shows the message.
            if (comment.getText().length() == 0 && !rows(chat).toString().contains("这橙子甜吗")) {
                comment.setText("这橙子甜吗");
            }
            room.findViewById(R.id.btn_live_commt_send).performClick();
            return rows(chat).toString().contains("这橙子甜吗");
        });
    }

    @Test
    public void twoMessagesSentInTheRoomShowOnceEach() {
        logIn();
        // Messages are sent only after loaded returns. A later detail or info answer therefore
        // cannot reset the chat before the messages are counted.
        LiveWatchActivity room = loaded(roomsChat());
        EditText comment = room.findViewById(R.id.et_live_comment);
        for (String text : new String[]{"这橙子甜吗", "什么时候发货"}) {
            comment.setText(text);
            tap(room.findViewById(R.id.btn_live_commt_send));
        }
        RecyclerView chat = room.findViewById(R.id.rv_live_comment);
        // Waits for the second message only, then expects each message on exactly one row. A
        // message shown twice fails the test.
        waitFor("the messages in the chat", () -> shown(chat, "什么时候发货") > 0);
        assertEquals(1, shown(chat, "这橙子甜吗"));
        assertEquals(1, shown(chat, "什么时候发货"));
    }

    @Test
    public void aMessagePushedToTheRoomIsHandledOnce() {
        logIn();
        LiveWatchActivity room = loaded(roomsChat());
        // Pushes a chat message into group live_201 through the stub server's IM hook, from a
        // viewer other than the user. It must appear on exactly one row.
        LiveArea.imPush.accept("live_201", "{\"type\":\"chat\",\"name\":\"橙子迷\",\"content\":\"主播好\"}"
                .getBytes(StandardCharsets.UTF_8));
        RecyclerView chat = room.findViewById(R.id.rv_live_comment);
        waitFor("the pushed message in the chat", () -> shown(chat, "主播好") > 0);
        assertEquals(1, shown(chat, "主播好"));
    }

    /** The room once both its detail and its info have answered (each answer resets the chat to the announcement). */
    private static LiveWatchActivity loaded(LiveWatchActivity room) {
        TextView anchorCode = room.findViewById(R.id.tv_anchor_idcode);
        TextView audience = room.findViewById(R.id.tv_live_audience_num);
        // A non-empty anchor code and a non-empty audience count are the marks that both answers
        // have been applied.
        waitFor("the room's detail and info", () -> anchorCode.length() > 0 && audience.length() > 0);
        return room;
    }

    /** How many of the chat's rows show message. */
    private static long shown(RecyclerView chat, String message) {
        // A row counts when its text ends with the message. Whatever comes before the message on
        // the row is left out of the match.
        return rows(chat).stream().filter(row -> row.endsWith(message)).count();
    }

    @Test
    public void claimARoomCouponOnce() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveWatchActivity.class);
        intent.putExtra("live_id", "201");
        // Built straight from an intent, without roomsChat, so the room never waits for its chat
        // group. The coupon list is read from the server.
        LiveWatchActivity room = Robolectric.buildActivity(LiveWatchActivity.class, intent).setup().get();
        RecyclerView list = takeTheListsCoupon(room);
        TextView face = room.findViewById(R.id.tv_dialog_coupon_face);
        waitFor("the coupon taken", () -> room.findViewById(R.id.dialog_live_coupon_dialog).getVisibility() == View.VISIBLE);
        // The taken coupon's dialog must show face value 15.00 and both of its buttons.
        assertEquals("15.00", face.getText().toString());
        assertTrue(room.findViewById(R.id.btn_dialog_coupon_receive).isShown() && room.findViewById(R.id.btn_dialog_coupon_use).isShown());

        // The list is reopened and the same first coupon tapped again. This second claim must be
        // refused with the already-claimed toast.
        room.findViewById(R.id.btn_get_coupon).performClick();
        waitFor("the coupon list again", () -> rows(list).contains("直播间专享 满100减15"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("the refusal", () -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void claimTheCouponTheAnchorHandsOut() {
        logIn();
        LiveWatchActivity room = roomsChat();
        // Acts as the seller to hand out coupon 5 in room 201. The room was entered with
        // roomsChat, so it is in the group that receives the limited-time dialog.
        Shop.call("seller", "grant_live_coupon", "live_id", "201", "coupon_id", "5");
        waitFor("the limited-time coupon", () -> room.findViewById(R.id.dialog_live_coupon_limit_time).getVisibility() == View.VISIBLE);
        assertTrue(room.findViewById(R.id.tv_coupon_limit_time_count_number).isShown());
        room.findViewById(R.id.tv_coupon_limit_time_count_number).performClick();
        TextView close = room.findViewById(R.id.btn_coupon_limit_time_close);
        waitFor("the coupon taken", () -> close.getText().toString().equals("立即使用"));
        // The limited-time dialog shows the face value without decimals, unlike the list coupon's
        // dialog above, which shows 15.00.
        assertEquals("15", ((TextView) room.findViewById(R.id.tv_coupon_limit_time_face_money)).getText().toString());
        // Once the hand-out ends, the room's list coupons are still asked for (this one was just taken).
        close.performClick();
        // A push with grant_status 0 for id 5 ends the hand-out. The wait reads the room's private
        // canReceiveLimit flag through reflection until it is false, and only then is the list
        // coupon taken.
        LiveArea.imPush.accept("live_201", "{\"type\":\"grant_limit_product\",\"id\":\"5\",\"grant_status\":\"0\"}"
                .getBytes(StandardCharsets.UTF_8));
        waitFor("the hand-out ended", () -> !(boolean) ReflectionHelpers.getField(room, "canReceiveLimit"));
        takeTheListsCoupon(room);
        waitFor("the refusal", () -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the room's coupon list and takes its first coupon; gives the list. */
    private static RecyclerView takeTheListsCoupon(LiveWatchActivity room) {
        // rv_live_pro serves both the coupon list and the product sheet, so the wait requires a
        // LiveCouponAdapter as well as the coupon's title. The coupon button is tapped on every
        // pass until both hold.
        RecyclerView list = room.findViewById(R.id.rv_live_pro);
        waitFor("the room's coupons", () -> {
            room.findViewById(R.id.btn_get_coupon).performClick();
            return list.getAdapter() instanceof LiveCouponAdapter && rows(list).contains("直播间专享 满100减15");
        });
        // Position 0 is taken as the coupon's row. The rows() call in the wait has laid the list
        // out, so its holder is not null.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return list;
    }

    @Test
    public void aMinuteIntoTheRoomItsFollowCouponIsTakenByFollowing() throws InterruptedException {
        logIn();
        LiveWatchActivity room = roomsChat();
        View offer = room.findViewById(R.id.dialog_live_coupon_auto_subscribe);
        // The minute starts once the room's follow coupon has answered, which may come after the chat's group.
        waitFor("the follow coupon's countdown", () -> ReflectionHelpers.getField(room, "subscribeTimerTask") != null);
        // A coupon taken from the list during the minute closes its own dialog and leaves the minute running.
        takeTheListsCoupon(room);
        // The list coupon's dialog must first show and then close on its own countdown, while the
        // follow minute keeps running.
        View taken = room.findViewById(R.id.dialog_live_coupon_dialog);
        waitFor("the coupon taken", () -> taken.getVisibility() == View.VISIBLE);
        waitFor("its dialog closed by its countdown", () -> taken.getVisibility() == View.GONE);
        Thread.sleep(61000); // the room counts the minute in real time
        // After the real-time minute the follow offer must show, its button offering to follow.
        // Tapping it is expected to follow the anchor and take the coupon, turning the label into
        // the use text.
        waitFor("the follow coupon", () -> offer.getVisibility() == View.VISIBLE);
        TextView button = room.findViewById(R.id.btn_dialog_subscribe_btn);
        assertEquals("立即关注", button.getText().toString());
        assertTrue(button.isShown());
        button.performClick();
        waitFor("the coupon taken", () -> "立即使用".equals(button.getText().toString()));
    }

    @Test
    public void buyTheProductTheAnchorExplains() {
        logIn();
        LiveWatchActivity room = roomsChat();
        // The seller marks product 111 as explained. The panel carries the product id as its tag,
        // so the wait tells this product apart from any earlier one shown in the same panel.
        Shop.call("seller", "explain_product", "live_id", "201", "product_id", "111");
        View explained = room.findViewById(R.id.rl_intro_pro1);
        waitFor("the explained product", () -> "111".equals(explained.getTag()) && explained.getVisibility() == View.VISIBLE);
        explained.performClick();
        shown(AlertDialogShopping.class).findViewById(R.id.alert_dialog_shopping_buy).performClick();
        // Buying from the shopping dialog must open checkout, which is then expected to show the
        // explained product's name.
        OrderForGoodsActivity1 checkout = next(room, OrderForGoodsActivity1.class);
        waitFor("the checkout", () -> texts(checkout.getWindow().getDecorView()).contains("智利进口车厘子 JJ级 新鲜水果"));
    }

    @Test
    public void clearTheScreenShareTheRoomAndFloatItsPlayer() {
        logIn();
        Constant.wxAuthed = true; // sharing needs a bound WeChat account
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveWatchActivity.class);
        intent.putExtra("live_id", "201");
        intent.putExtra("cover_img", "/static/cover_live201.png");
        LiveWatchActivity room = Robolectric.buildActivity(LiveWatchActivity.class, intent).setup().get();
        waitFor("the room", () -> texts(room.getWindow().getDecorView()).contains("果园小美"));
        // The stream's start shows the room's overlay again, so it is waited for before clearing.
        com.tencent.rtmp.TXLivePlayer player = ReflectionHelpers.getField(room, "mLivePlayer");
        waitFor("the stream", player::isPlaying);
        // No dialog nor the product panel is open, and the input bar waits for the keyboard.
        for (int id : new int[]{R.id.tv_living_pro_count, R.id.btn_dialog_coupon_receive, R.id.btn_dialog_coupon_use, R.id.btn_dialog_subscribe_btn,
                R.id.tv_coupon_limit_time_count_number, R.id.btn_dialog_lottery_sign_up, R.id.btn_win_lottery_address, R.id.tv_goaddress,
                R.id.btn_live_commt_send}) {
            // Each view is asserted by its resource entry name, so a failure names the view that
            // was shown.
            assertFalse(room.getResources().getResourceEntryName(id), room.findViewById(id).isShown());
        }

        View chat = room.findViewById(R.id.rv_live_comment);
        View share = room.findViewById(R.id.btn_live_share);
        View anchorCode = room.findViewById(R.id.tv_anchor_idcode);
        // The first clear tap must hide chat and share and show the anchor code. The second must
        // reverse both, so the toggle is checked in both directions.
        tap(room.findViewById(R.id.btn_clear_secreen));
        assertFalse(chat.isShown() || share.isShown());
        assertTrue(anchorCode.isShown());
        tap(room.findViewById(R.id.btn_clear_secreen));
        assertTrue(chat.isShown() && share.isShown());
        assertFalse(anchorCode.isShown());

        room.findViewById(R.id.btn_live_share).performClick();
        SharePosterActivity poster = next(room, SharePosterActivity.class);
        waitFor("the room's poster", () -> texts(poster.findViewById(R.id.rl_pic3)).contains("赣南脐橙产地直播 现摘现发"));

        // Overlays are allowed here, so the small-screen tap is expected to go to the main screen
        // with the app in float mode and a float view set.
        ShadowSettings.setCanDrawOverlays(true);
        room.findViewById(R.id.btn_small_secreen).performClick();
        next(room, MainActivity.class);
        assertTrue(MyApplication.getInstance().flowMode);
        assertTrue(MyApplication.getInstance().flowView != null);
    }

    @Test
    public void addAProductOfTheRoomsSheetToTheCart() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveWatchActivity.class);
        intent.putExtra("live_id", "201");
        LiveWatchActivity room = Robolectric.buildActivity(LiveWatchActivity.class, intent).setup().get();
        RecyclerView sheet = room.findViewById(R.id.rv_live_pro);
        // The sheet shares rv_live_pro with the coupon list, so the wait requires the product
        // adapter type as well as the product's title.
        room.findViewById(R.id.btn_live_pro_show).performClick();
        waitFor("the room's products", () -> sheet.getAdapter() instanceof LiveListProRvAdap
                && rows(sheet).contains("赣南脐橙 新鲜采摘 当季现发"));
        sheet.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_live_pro_buy).performClick();
        AlertDialogShopping buy = shown(AlertDialogShopping.class);
        buy.findViewById(R.id.alert_dialog_shopping_addCard).performClick();
        waitFor("the product added", () -> "成功加入购物袋".equals(ShadowToast.getTextOfLatestToast()));
        // The first cart line must be product 102, which is the product behind the sheet's first
        // row.
        assertEquals("102", CartTest.cartLines().get(0).getProduct_id());
    }

    /** The room's likes as the app reads them. */
    static int likes(String liveId) {
        // A one-element array lets the anonymous callback hand back the count, and -1 means no
        // answer yet. The wait maps -1 to null until onSuccess has run. onFailure throws an
        // AssertionError in the callback.
        final int[] likes = {-1};
        new LiveController().getLiveDetail(liveId, new IServiece.ILiveDetail() {
            @Override
            public void onSuccess(LiveDetail detail, List<ProductListBean> a, List<ProductListBean> b, List<LiveDraw> draws) {
                // like_num arrives as a string and is parsed. A non-numeric value throws
                // NumberFormatException in the callback.
                likes[0] = Integer.parseInt(detail.getLike_num());
            }

            @Override
            public void onFailure(String msg) {
                throw new AssertionError(msg);
            }
        });
        return waitFor("the room's likes", () -> likes[0] >= 0 ? likes[0] : null);
    }

    @Test
    public void closingTheRoomAfterTheSmallScreenIsRefusedStopsItsStream() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveWatchActivity.class);
        intent.putExtra("live_id", "201");
        // The controller is kept so the screen can be taken through pause, stop and destroy after
        // the small-screen tap.
        org.robolectric.android.controller.ActivityController<LiveWatchActivity> screen =
                Robolectric.buildActivity(LiveWatchActivity.class, intent).setup();
        LiveWatchActivity room = screen.get();
        com.tencent.rtmp.TXLivePlayer player = ReflectionHelpers.getField(room, "mLivePlayer");
        waitFor("the stream", player::isPlaying);
        // With overlays refused, the small-screen tap cannot float the player. Closing the screen
        // afterwards must still leave the player no longer playing.
        ShadowSettings.setCanDrawOverlays(false);
        tap(room.findViewById(R.id.btn_small_secreen));
        screen.pause().stop().destroy();
        assertFalse(player.isPlaying());
    }
}
