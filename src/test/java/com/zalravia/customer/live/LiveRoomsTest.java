/*
 * Exercises live rooms that are not on air, plus the search and the home page's live strip. Each
 * test logs in and reaches a room in one of three ways: through the main screen's live tab with
 * LiveTest's liveTab and clickRoom, through a list found on screen, or through a directly built
 * activity. It then follows the app from screen to screen. Checks read widget labels, adapter
 * lists and the extras of started intents, and waits poll until the server's answers have been
 * applied to the views. allOf backs the check that a filtered list holds only one anchor's rooms.
 */
package com.zalravia.customer.live;

import static com.zalravia.customer.live.LiveTest.clickRoom;
import static com.zalravia.customer.live.LiveTest.liveTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.LiveBookActivity;
import com.zalravia.customer.activity.LiveCodeActivity;
import com.zalravia.customer.activity.LiveFinishActivity;
import com.zalravia.customer.activity.LiveManagerActivity;
import com.zalravia.customer.activity.LiveVideoActivity;
import com.zalravia.customer.activity.LiveWatchActivity;
import com.zalravia.customer.activity.MainActivity;
import com.zalravia.customer.adapter.C_LiveAvatarListRvAdap;
import com.zalravia.customer.adapter.C_LiveListPagerRvAdap1;
import com.zalravia.customer.controller.Display;
import com.zalravia.customer.entity.LiveList;
import com.zalravia.customer.fragment.LiveListFragment1;
import com.zalravia.customer.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.TimeZone;

/** Rooms not on air: booking a coming one and following its anchor; a finished one and its replay. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomsTest extends AreaTest {

    @Test
    public void bookAComingLiveAndFollowItsAnchor() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LiveListFragment1 tab = liveTab(main);
        clickRoom(tab, "春茶品鉴会：明前龙井怎么选");
        LiveBookActivity book = next(main, LiveBookActivity.class);
        TextView button = book.findViewById(R.id.btn_book);
        // The label changes only once the server has answered, so each step waits on the label
        // text rather than trusting the click.
        waitFor("the booking button", () -> button.getText().toString().equals("点击预约"));
        button.performClick();
        waitFor("the booking", () -> button.getText().toString().equals("已预约"));
        TextView follow = book.findViewById(R.id.btn_book_anchor_subscribe);
        follow.performClick();
        waitFor("the follow", () -> follow.getText().toString().equals("√ 已关注"));

        // A second booking page is built from the first page's intent. It must show the booked
        // label from a fresh load, not only from the first page's views.
        LiveBookActivity again = Robolectric.buildActivity(LiveBookActivity.class, book.getIntent()).setup().get();
        TextView booked = again.findViewById(R.id.btn_book);
        waitFor("the booking kept", () -> booked.getText().toString().equals("已预约"));
        // The zone is saved so the finally block can restore it. setDefault is JVM-wide and would
        // otherwise leak into later tests, even when a wait here fails.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai")); // the shop's, in which the booking page reads the start
        try {
            // Room 201 is on air, so its booking page is expected to offer entry instead of
            // booking. The tap must start the watching screen.
            LiveBookActivity onAir = Robolectric.buildActivity(LiveBookActivity.class, new Intent().putExtra("live_id", "201")).setup().get();
            TextView enter = onAir.findViewById(R.id.btn_book);
            waitFor("the room on air", () -> enter.getText().toString().equals("进入直播间"));
            enter.performClick();
            next(onAir, LiveWatchActivity.class);
        } finally {
            TimeZone.setDefault(zone);
        }

        // Back on the live tab, the follow filter is applied. The wait passes once the list is
        // non-empty and every room's anchor id is 302. The size check matters because allOf
        // accepts an empty list.
        tab.getView().findViewById(R.id.tv_guanzhu).performClick();
        RecyclerView rv = tab.getView().findViewById(R.id.rv);
        waitFor("the followed anchor's rooms", () -> {
            List<LiveList.ListBean> rooms = ((C_LiveListPagerRvAdap1) rv.getAdapter()).getList();
            return rooms.size() > 0 && allOf(rooms, "302");
        });
    }

    @Test
    public void finishedLiveShowsItsProductsAndReplay() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickRoom(liveTab(main), "囤货节 粮油日用一站购");
        LiveFinishActivity finished = next(main, LiveFinishActivity.class);
        RecyclerView products = finished.findViewById(R.id.rv_live_finish_pro_list);
        // The product list and the anchor's name are waited for separately, since each becomes
        // visible on its own.
        waitFor("the live's products", () -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        waitFor("the anchor", () -> texts(finished.getWindow().getDecorView()).contains("果园小美"));
        // Lays the product list out so that findViewHolderForAdapterPosition(0) below returns a
        // holder rather than null.
        rows(products);
        View explain = products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_live_pro_video);
        assertEquals(View.VISIBLE, explain.getVisibility());
        explain.performClick();
        LiveVideoActivity video = next(finished, LiveVideoActivity.class);
        // The video screen is checked through the URL extra it was started with. endsWith leaves
        // whatever the app puts before the path out of the match.
        assertTrue(video.getIntent().getStringExtra("video_url").endsWith("/static/explain_203_106.mp4"));
    }

    @Test
    public void enterAnInvitationOnlyRoomWithItsCode() throws InterruptedException {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickRoom(liveTab(main), "会员专场 茶友私享直播");
        // The code screen's intent is taken from the application shadow's record of started
        // activities; the lambda yields null until one is recorded. The screen is then built by
        // hand from that intent.
        Intent asked = waitFor("the code screen", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(LiveCodeActivity.class.getName(), asked.getComponent().getClassName());
        LiveCodeActivity code = Robolectric.buildActivity(LiveCodeActivity.class, asked).setup().get();
        EditText field = code.findViewById(R.id.et_live_code);
        // The first code is expected to be refused with a toast. The second, entered after the
        // one-second guard, is expected to open the room.
        field.setText("CHA2025");
        code.findViewById(R.id.btn_live_code).performClick();
        waitFor("the refusal", () -> "邀请码错误".equals(ShadowToast.getTextOfLatestToast()));

        Thread.sleep(1100); // the screen ignores a second tap within a second
        field.setText("cha2026");
        code.findViewById(R.id.btn_live_code).performClick();
        LiveWatchActivity room = next(code, LiveWatchActivity.class);
        waitFor("the room", () -> texts(room.getWindow().getDecorView()).contains("茶艺师林老师"));
    }

    @Test
    public void watchAFinishedLivesReplayFromTheList() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LiveListFragment1 tab = liveTab(main);
        RecyclerView rv = tab.getView().findViewById(R.id.rv);
        List<LiveList.ListBean> rooms = ((C_LiveListPagerRvAdap1) rv.getAdapter()).getList();
        // Keeps the last index whose room id is 203. If no room matches, it stays -1, the holder
        // lookup below returns null, and the test fails on itemView.
        int finished = -1;
        for (int i = 0; i < rooms.size(); i++) {
            finished = "203".equals(rooms.get(i).getId()) ? i : finished;
        }
        rows(rv);
        // The tap goes to the row's replay area, not to the whole row, and is expected to start
        // the video screen with the replay URL.
        rv.findViewHolderForAdapterPosition(finished).itemView.findViewById(R.id.ll_live_replay).performClick();
        LiveVideoActivity video = next(main, LiveVideoActivity.class);
        assertTrue(video.getIntent().getStringExtra("video_url").endsWith("/static/replay_203.mp4"));
        waitFor("the replay's products", () -> {
            // The products toggle is tapped on every pass until the product list has an adapter
            // with at least one item.
            video.findViewById(R.id.btn_video_pro_show).performClick();
            RecyclerView products = video.findViewById(R.id.rv_live_pro);
            return products.getAdapter() != null && products.getAdapter().getItemCount() > 0;
        });
    }

    @Test
    public void searchLiveRoomsByKeyword() {
        logIn();
        // A bare FragmentActivity hosts Display, so goLiveList is exercised apart from any screen
        // of the app.
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new Display(host).goLiveList();
        LiveManagerActivity search = next(host, LiveManagerActivity.class);
        RecyclerView rv = search.findViewById(R.id.rv);
        ((EditText) search.findViewById(R.id.et_search)).setText("龙井");
        // The screen asks for the 关注 tab (selected as it is added) and the 精选 tab on opening; an
        // answer arriving after the search's replaces its list, so the search is asked again until
        // its answer stays.
        waitFor("the rooms found", () -> {
            // Re-searches only while the count is not one. Once a single row shows, the lambda
            // stops tapping and checks that row's title, so an answer that replaces the list later
            // fails this pass and a new search is made.
            if (rv.getAdapter().getItemCount() != 1) {
                search.findViewById(R.id.btn_go_search).performClick();
            }
            return rv.getAdapter().getItemCount() == 1 && rows(rv).contains("春茶品鉴会：明前龙井怎么选");
        });
    }

    @Test
    public void bookAComingLiveFromTheHomePagesLives() {
        logIn();
        // The shared preference isXieyi is set to true before the main screen is built.
        SharedPreferenceUtil.setInfoToShared("isXieyi", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View more = waitFor("the home page's lives", () -> main.findViewById(R.id.iv_more_live));
        // R.id.rv is also the live tab's list id, so the lookup starts from the parent of the
        // strip's more icon to reach the home page's list.
        RecyclerView lives = ((View) more.getParent()).findViewById(R.id.rv);
        waitFor("the lives", () -> rows(lives).contains("预告"));
        List<LiveList.ListBean> rooms = ((C_LiveAvatarListRvAdap) lives.getAdapter()).getList();
        int coming = 0;
        // Scans the strip's data for room 202. With no such room the index runs past the end and
        // get throws IndexOutOfBoundsException.
        while (!"202".equals(rooms.get(coming).getId())) {
            coming++;
        }
        lives.findViewHolderForAdapterPosition(coming).itemView.performClick();
        LiveBookActivity book = next(main, LiveBookActivity.class);
        TextView button = book.findViewById(R.id.btn_book);
        waitFor("the booking button", () -> button.getText().toString().equals("点击预约"));
        button.performClick();
        waitFor("the booking", () -> button.getText().toString().equals("已预约"));
    }

    /**
     * Returns true when every room's anchor id equals anchor, and false at the first mismatch. An
     * empty list also gives true.
     */
    static boolean allOf(List<LiveList.ListBean> rooms, String anchor) {
        for (LiveList.ListBean room : rooms) {
            if (!anchor.equals(room.getAnchor_id())) {
                return false;
            }
        }
        return true;
    }
}
