/*
 * Covers the live room's prize wheel, red packet and seller-run draws, and the my-prizes list they
 * lead to. Every test logs in and opens the watch screen through AreaTest's room or roomsChat.
 * Draws are started, and in one case entered by another user, with Shop.call, and results are read
 * back through rows. tv_goaddress starts TheWinningDetailAct from the application, which is then
 * built from that intent. Its claim button starts an address picker whose result is passed back by
 * hand.
 */
package com.zalravia.customer.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.HongBaoActivity;
import com.zalravia.customer.activity.LiveWatchActivity;
import com.zalravia.customer.activity.SwitchAddressActivity;
import com.zalravia.customer.activity.TheWinningDetailAct;
import com.zalravia.customer.activity.ZhuanPanActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.LiveController;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.zalravia.customer.live.AreaTest;
import com.zalravia.customer.order.Shop;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The live room's prize wheel and red packet, and my prizes. */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest extends AreaTest {

    @Test
    public void spinTheWheelAndFindThePrizeInMyPrizes() {
        logIn();
        LiveWatchActivity room = room();
        room.findViewById(R.id.btn_zhuanpan).performClick();
        ZhuanPanActivity wheel = next(room, ZhuanPanActivity.class);
        // The wheel's spin control is its child at index 1.
        View go = ((ViewGroup) wheel.findViewById(R.id.wheelSurfView)).getChildAt(1);
        TextView won = wheel.findViewById(R.id.tv_msg_luckly);
        // Each poll taps spin while the win panel is hidden and returns null to keep polling; once
        // the panel shows, the wait ends when its text contains 您抽中.
        waitFor("the prize", () -> {
            if (wheel.findViewById(R.id.dialog_live_lottery_win_address).getVisibility() != View.VISIBLE) {
                go.performClick();
                return null;
            }
            return won.getText().toString().contains("您抽中");
        });
        // The prize is the text from three characters after 您抽中; for example 恭喜您抽中茶杯 gives 茶杯.
        String prize = won.getText().toString().substring(won.getText().toString().indexOf("您抽中") + 3);

        wheel.findViewById(R.id.tv_goaddress).performClick();
        // The prize list's intent is taken from the application's shadow, not the wheel's.
        Intent list = waitFor("my prizes", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(TheWinningDetailAct.class.getName(), list.getComponent().getClassName());
        // Robolectric does not create started activities by itself, so the list screen is built
        // from the captured intent.
        TheWinningDetailAct prizes = Robolectric.buildActivity(TheWinningDetailAct.class, list).setup().get();
        RecyclerView rv = prizes.findViewById(R.id.rcv);
        // A prize beginning with 谢谢 is not looked for in the list.
        if (!prize.startsWith("谢谢")) {
            waitFor("the won prize", () -> rows(rv).toString().contains(prize));
        }
    }

    @Test
    public void grabARedPacketOnce() {
        logIn();
        LiveWatchActivity room = room();
        // The packet button is awaited because it is shown after the room has loaded.
        waitFor("the red packet", () -> room.findViewById(R.id.btn_hongbao).getVisibility() == View.VISIBLE);
        room.findViewById(R.id.btn_hongbao).performClick();
        HongBaoActivity packet = next(room, HongBaoActivity.class);
        packet.findViewById(R.id.btn_hongbao1).performClick();
        TextView got = packet.findViewById(R.id.tv_hongbao);
        // Expects 恭喜您抽中, a newline, one or more digits and 艺羊币, for example 恭喜您抽中\n50艺羊币.
        waitFor("the coins", () -> got.getText().toString().matches("恭喜您抽中\n\\d+艺羊币"));

        // The room no longer offers this user a red packet.
        final String[] offered = new String[1];
        new LiveController().getSubscribeHongBao("201", new IServiece.ISubscribeZhuanPan() {
            @Override
            public void onSuccess(String id) {
                offered[0] = id;
            }

            @Override
            public void onFailure(String msg) {
                offered[0] = msg;
            }
        });
        // An id of "0" is expected; a failure message would end the wait too, and then fail this
        // assert.
        assertEquals("0", waitFor("the room's red packet", () -> offered[0]));
    }

    @Test
    public void signUpForTheRoomsDrawWinAndGiveTheAddress() {
        String phone = logIn();
        LiveWatchActivity room = roomsChat();
        // The seller starts a two-second draw for 赣南脐橙礼盒 in room 201, so its result comes soon
        // after the sign-up.
        Shop.call("seller", "start_draw", "live_id", "201", "name", "赣南脐橙礼盒", "seconds", "2");
        waitFor("the draw", () -> room.findViewById(R.id.dialog_live_lottery_start).getVisibility() == View.VISIBLE);
        // isShown requires the button and all its parents to be visible, not just the button
        // itself.
        assertTrue(room.findViewById(R.id.btn_dialog_lottery_sign_up).isShown());
        room.findViewById(R.id.btn_dialog_lottery_sign_up).performClick();
        waitFor("the win", () -> room.findViewById(R.id.dialog_live_lottery_win_address).getVisibility() == View.VISIBLE);
        assertEquals("赣南脐橙礼盒", ((TextView) room.findViewById(R.id.tv_win_lottery_name)).getText().toString());
        assertTrue(room.findViewById(R.id.tv_goaddress).isShown());

        // A default address is saved through the server first, so the picker below lists exactly
        // one.
        Shop.call("address", "save", "name", "王小明", "tel", phone, "province_txt", "广东省", "city_txt", "深圳市",
                "area_txt", "南山区", "address", "科技园南路18号", "is_default", "1");
        room.findViewById(R.id.tv_goaddress).performClick();
        Intent list = waitFor("my prizes", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TheWinningDetailAct prizes = Robolectric.buildActivity(TheWinningDetailAct.class, list).setup().get();
        RecyclerView rv = prizes.findViewById(R.id.rcv);
        waitFor("the prize to claim", () -> rows(rv).contains("奖品: 赣南脐橙礼盒"));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_status).performClick();
        SwitchAddressActivity addresses = next(prizes, SwitchAddressActivity.class);
        ListView rows = addresses.findViewById(R.id.activity_switch_address_list);
        waitFor("my address", () -> rows.getAdapter().getCount() == 1);
        // Clicks list position 0 with no view and id 0.
        rows.performItemClick(null, 0, 0);
        // Robolectric does not pass the picker's result back by itself, so its result code and
        // intent are handed to prizes as onActivityResult would receive them.
        shadowOf(prizes).receiveResult(addresses.getIntent(), shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        // The claimed row shows 已兑奖 and the address joined as name, phone, then province, city,
        // area and street run together.
        waitFor("the prize claimed", () -> rows(rv).contains("状态: 已兑奖")
                && rows(rv).toString().contains("王小明 " + phone + " 广东省深圳市南山区科技园南路18号"));
    }

    @Test
    public void signingUpTwiceForADrawIsRefused() {
        logIn();
        LiveWatchActivity room = roomsChat();
        // A 60-second draw stays open, so the second sign-up still reaches the server.
        Shop.call("seller", "start_draw", "live_id", "201", "seconds", "60");
        View dialog = room.findViewById(R.id.dialog_live_lottery_start);
        waitFor("the draw", () -> dialog.getVisibility() == View.VISIBLE);
        room.findViewById(R.id.btn_dialog_lottery_sign_up).performClick();
        // The start dialog hides once the first sign-up is answered.
        waitFor("the sign-up", () -> dialog.getVisibility() == View.GONE);
        // btn_start_lottery shows the draw dialog again for the second try.
        tap(room.findViewById(R.id.btn_start_lottery));
        room.findViewById(R.id.btn_dialog_lottery_sign_up).performClick();
        // The controller shows err_msg in its JSON form, quoted.
        waitFor("the refusal", () -> "\"您已报名\"".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void whenAnotherViewerWinsTheRoomShowsTheWinners() {
        logIn();
        LiveWatchActivity room = roomsChat();
        // logIn replaces Constant.ticket, so the viewer's ticket is kept and put back before the
        // room is watched again.
        String viewer = Constant.ticket;
        String draw = Shop.call("seller", "start_draw", "live_id", "201", "seconds", "5");
        String other = logIn();
        // The second user is the only one entered in this five-second draw; the viewer never
        // signed up.
        Shop.call("tencent_live", "enroll_draw", "draw_id", draw);
        Constant.ticket = viewer;
        waitFor("the winners", () -> room.findViewById(R.id.dialog_fail_lottery_list).getVisibility() == View.VISIBLE);
        // The winners list holds just the other user, shown as 用户 plus the phone from index 7, and
        // the viewer gets no address panel.
        assertEquals(Collections.singletonList("用户" + other.substring(7)), rows(room.findViewById(R.id.rv_fail_lottery_win_list)));
        assertEquals(View.GONE, room.findViewById(R.id.dialog_live_lottery_win_address).getVisibility());
    }

    @Test
    public void searchingMyPrizesListsEachPrizeOnce() {
        logIn();
        LiveWatchActivity room = roomsChat();
        Shop.call("seller", "start_draw", "live_id", "201", "name", "赣南脐橙礼盒", "seconds", "2");
        waitFor("the draw", () -> room.findViewById(R.id.dialog_live_lottery_start).getVisibility() == View.VISIBLE);
        room.findViewById(R.id.btn_dialog_lottery_sign_up).performClick();
        waitFor("the win", () -> room.findViewById(R.id.dialog_live_lottery_win_address).getVisibility() == View.VISIBLE);
        room.findViewById(R.id.tv_goaddress).performClick();
        Intent list = waitFor("my prizes", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TheWinningDetailAct prizes = Robolectric.buildActivity(TheWinningDetailAct.class, list).setup().get();
        RecyclerView rv = prizes.findViewById(R.id.rcv);
        waitFor("the prize", () -> rows(rv).contains("奖品: 赣南脐橙礼盒"));

        android.widget.EditText search = prizes.findViewById(R.id.et_search);
        search.setText("赣南");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        long answered = System.currentTimeMillis() + 3000; // the local server answers well within this
        // The row was already listed before the search, so only waiting past the three-second mark
        // shows the search's own answer.
        waitFor("the search's answer", () -> System.currentTimeMillis() > answered && rows(rv).contains("奖品: 赣南脐橙礼盒"));
        // Counting the row shows the search replaced the list's rows instead of appending to them.
        assertEquals(1, rows(rv).stream().filter("奖品: 赣南脐橙礼盒"::equals).count());

        search.setText("龙井");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        long searchedAgain = System.currentTimeMillis() + 3000;
        // Nothing matches 龙井, so there is no row to wait for; only the time passes.
        waitFor("the second search's answer", () -> System.currentTimeMillis() > searchedAgain);
        assertEquals(Collections.emptyList(), rows(rv));
    }
}
