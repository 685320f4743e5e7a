package com.zalravia.customer.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.FollowListActivity;
import com.zalravia.customer.activity.StoreDetailActivity;
import com.zalravia.customer.constants.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the store page rests on: the 30001 store switch, unfollowing, the QQ link. */
@RunWith(RobolectricTestRunner.class)
public class StoreRulesTest extends AppTest {

    @Test
    public void anUnknownStoreIdIsReplacedByTheOneTheServerNames() {
        logIn();
        String was = Constant.StoreId;
        Constant.StoreId = "999";
        try {
            StoreDetailActivity store = StoreJobsTest.openStore();
            assertEquals("鲜果时光", ((TextView) store.findViewById(R.id.tv_name)).getText().toString());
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
        follow.performClick();
        waitFor("the follow", () -> "已关注".equals(follow.getText().toString()));
        Thread.sleep(600);
        follow.performClick();
        waitFor("the unfollow", () -> "关注".equals(follow.getText().toString()));

        FollowListActivity follows = Robolectric.buildActivity(FollowListActivity.class).setup().get();
        View page = follows.getWindow().getDecorView();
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
        assertEquals("mqqwpa", chat.getData().getScheme());
        assertEquals("wpa", chat.getData().getQueryParameter("chat_type"));
    }
}
