/*
 * Drives the community screens against the server and checks that each change shows again on a
 * screen opened afresh. The screens are the feed fragment, the video feed, post detail, comments,
 * user home, the follow lists and the publish screen. Screens are built with Robolectric, and
 * fragments are hosted in a bare FragmentActivity. Rows are found by laying out each RecyclerView
 * and reading its children's texts until the wanted text appears. Posts are published through the
 * publish screen by a helper, and a picked picture is handed in by calling the picker's listener
 * through reflection. Two tests swap static login state in Constant and put it back afterwards.
 */
package com.zalravia.customer.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import android.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.LiveFinishActivity;
import com.zalravia.customer.activity.LiveWatchActivity;
import com.zalravia.customer.activity.PublishZcPostActivity;
import com.zalravia.customer.activity.SubscribeListActivity;
import com.zalravia.customer.activity.TagTalkListActivity;
import com.zalravia.customer.activity.ZcLikeActivity;
import com.zalravia.customer.activity.ZcPostDetailActivity;
import com.zalravia.customer.activity.ZcUserHomeActivity;
import com.zalravia.customer.activity.zcvedio.CommentActivity;
import com.zalravia.customer.activity.zcvedio.ZcVedioActivity;
import com.zalravia.customer.entity.society.SocietyLikeBean;
import com.zalravia.customer.entity.society.SocietyListVo;
import com.zalravia.customer.bean.VedioSocietyBean;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.ProductController;
import com.zalravia.customer.fragment.ZcCommunityFragment;
import com.zalravia.customer.utils.SelectorPhotoUtil;
import com.zalravia.customer.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

/** Community video posts. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest extends AppTest {

    /** The community tab's fragment shown in a screen of its own, as MainActivity shows it in its pager. */
    public static FragmentActivity host(Fragment fragment) {
        // A plain FragmentActivity is enough as the host. commitNow adds the fragment
        // synchronously, so its view exists when host returns.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Waits until list shows a row whose texts hold text, and clicks that row. */
    public static void clickRow(final RecyclerView list, final String text) {
        row(list, text).performClick();
    }

    /** The row of list whose texts hold text, once the list shows it. */
    public static View row(final RecyclerView list, final String text) {
        // Each check measures the list at 1080 px wide and up to 4000 px high, then lays it out,
        // so rows for data that arrived since the last check become children. Only those children
        // are searched, and the first match is returned.
        return waitFor("a row with " + text, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
            // The lambda returns null while no child row holds the text.
            return null;
        });
    }

    static List<String> shownSoon(View view, String text) {
        // Yields the whole text list once it holds the text, so callers can assert on other texts
        // of the same screen.
        return waitFor("\"" + text + "\" shown", () -> texts(view).contains(text) ? texts(view) : null);
    }

    static ZcPostDetailActivity openPost(String societyId) {
        Intent intent = new Intent().putExtra("society_id", societyId);
        return Robolectric.buildActivity(ZcPostDetailActivity.class, intent).setup().get();
    }

    /**
     * The feed card titled like post 802 must open the post detail screen, and that screen must
     * show the same title.
     */
    @Test
    public void feedShowsTheStoresPostsAndACardOpensThePost() {
        logIn();
        ZcCommunityFragment fragment = new ZcCommunityFragment();
        FragmentActivity activity = host(fragment);
        RecyclerView list = fragment.getView().findViewById(R.id.rv);
        clickRow(list, "三分钟学会冲泡龙井");
        ZcPostDetailActivity post = next(activity, ZcPostDetailActivity.class);
        shownSoon(post.getWindow().getDecorView(), "三分钟学会冲泡龙井");
    }

    @Test
    public void videoFeedShowsTheNewestVideoThenTheNext() {
        logIn();
        ZcVedioActivity screen = Robolectric.buildActivity(ZcVedioActivity.class, new Intent()).setup().get();
        RecyclerView videos = screen.findViewById(R.id.rcv_video);
        // The adapter's data list is read directly, so the titles are known before any page is
        // drawn. The test needs at least two videos with different titles.
        List<?> shown = ((BaseQuickAdapter<?, ?>) videos.getAdapter()).getData();
        waitFor("two videos", () -> shown.size() >= 2);
        String first = ((VedioSocietyBean) shown.get(0)).getTitle();
        String second = ((VedioSocietyBean) shown.get(1)).getTitle();
        assertFalse(first.equals(second));
        // Scrolling to position 1 brings the second video on screen, and its page view is then
        // looked up by that position.
        videos.scrollToPosition(1);
        shownSoon(screen.getWindow().getDecorView(), second);

        View page = videos.getLayoutManager().findViewByPosition(1);
        TextView shares = page.findViewById(R.id.tv_video_share_num);
        int before = Integer.parseInt(shares.getText().toString());
        page.findViewById(R.id.ll_video_share).performClick();
        // The share count must rise by one: for example, a page reading 7 must come to read 8.
        waitFor("the share counted", () -> shares.getText().toString().equals(String.valueOf(before + 1)));
    }

    @Test
    public void likeAndCommentOnAPostChangeTheStore() {
        logIn();
        ZcPostDetailActivity post = openPost("802");
        View screen = post.getWindow().getDecorView();
        shownSoon(screen, "三分钟学会冲泡龙井");
        TextView likes = post.findViewById(R.id.tv_detail_like_num);
        int before = Integer.parseInt(likes.getText().toString());
        post.findViewById(R.id.cl_detail_like).performClick();
        // The like count must rise by one from the value read just before the click.
        waitFor("the like", () -> likes.getText().toString().equals(String.valueOf(before + 1)));

        EditText comment = post.findViewById(R.id.et_detail_comment);
        comment.setText("泡得真好");
        // The keyboard's send action is the comment's submit path. The comment must then show on
        // the screen and the toast 评论成功 appear.
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shownSoon(screen, "泡得真好");
        waitFor("the comment's toast", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh detail screen for post 802 must show both the new comment and the raised like
        // count, so both changes were kept by the server.
        View again = openPost("802").getWindow().getDecorView();
        List<String> shown = shownSoon(again, "泡得真好");
        assertTrue(shown.contains(String.valueOf(before + 1)));
    }

    @Test
    public void commentsOpenFromThePostAndALikeIsCounted() {
        logIn();
        ZcPostDetailActivity post = openPost("801");
        shownSoon(post.getWindow().getDecorView(), "果园现摘脐橙，汁水太足了");
        post.findViewById(R.id.tv_detail_comment_num).performClick();
        CommentActivity comments = next(post, CommentActivity.class);
        RecyclerView list = comments.findViewById(R.id.rcv_detail_comment);
        View row = row(list, "看着就好甜，已下单！");
        TextView likeNum = row.findViewById(R.id.tv_zc_item_like_num);
        int before = Integer.parseInt(likeNum.getText().toString());
        row.findViewById(R.id.iv_zc_item_like).performClick();
        // The row is looked up anew on each check, so the count is read from whichever view holds
        // that comment after the list rebinds.
        waitFor("the comment's like", () -> texts(row(list, "看着就好甜，已下单！")).contains(String.valueOf(before + 1)));
    }

    @Test
    public void authorsHomeFromAPostFollowsTheAuthorAndMyListsShowIt() {
        logIn();
        ZcPostDetailActivity post = openPost("802");
        shownSoon(post.getWindow().getDecorView(), "三分钟学会冲泡龙井");
        post.findViewById(R.id.img_user_pic).performClick();
        ZcUserHomeActivity home = next(post, ZcUserHomeActivity.class);
        View screen = home.getWindow().getDecorView();
        shownSoon(screen, "三分钟学会冲泡龙井");
        TextView fans = home.findViewById(R.id.tv_fs);
        int before = Integer.parseInt(fans.getText().toString());
        home.findViewById(R.id.tv_bt_guanzhu).performClick();
        // Following the author from their home must raise the fan count by one and relabel the
        // button 已关注.
        waitFor("the follow", () -> fans.getText().toString().equals(String.valueOf(before + 1)));
        assertEquals("已关注", ((TextView) home.findViewById(R.id.tv_bt_guanzhu)).getText().toString());

        Intent following = new Intent().putExtra("TYPE", 0);
        SubscribeListActivity list = Robolectric.buildActivity(SubscribeListActivity.class, following).setup().get();
        TabLayout tabs = list.findViewById(R.id.tablayout);
        // The first tab reads a bare 关注 before its count loads. The wait ends on any change, and
        // the count must then read 1. String.valueOf turns a missing tab text into "null".
        waitFor("the count of whom I follow", () -> !"关注".equals(String.valueOf(tabs.getTabAt(0).getText())));
        assertEquals("关注(1)", String.valueOf(tabs.getTabAt(0).getText()));
    }

    @Test
    public void myHomeOpensTheVideosILiked() {
        logIn();
        ZcPostDetailActivity post = openPost("801");
        shownSoon(post.getWindow().getDecorView(), "果园现摘脐橙，汁水太足了");
        post.findViewById(R.id.cl_detail_like).performClick();
        // The wait ends when the count reads 129 or when any toast has shown. Either way, the post
        // must then appear in the liked list opened from my home.
        waitFor("the like", () -> ((TextView) post.findViewById(R.id.tv_detail_like_num)).getText().toString().equals("129")
                || ShadowToast.getTextOfLatestToast() != null);

        ZcUserHomeActivity home = myHome();
        shownSoon(home.getWindow().getDecorView(), "我的作品");
        home.findViewById(R.id.ll_like).performClick();
        ZcLikeActivity liked = next(home, ZcLikeActivity.class);
        shownSoon(liked.findViewById(R.id.rcv), "果园现摘脐橙，汁水太足了");
    }

    @Test
    public void aPostWithTopicAndPictureIsPublishedAndShowsInTheFeed() throws Exception {
        logIn();
        PublishZcPostActivity publish = Robolectric.buildActivity(PublishZcPostActivity.class).setup().get();
        publish.findViewById(R.id.tv_talk).performClick();
        TagTalkListActivity topics = next(publish, TagTalkListActivity.class);
        clickRow(topics.findViewById(R.id.rcv_tag_talk), "年货节");
        // The topic screen's result intent is delivered back to the publish screen as result code
        // 1200. The topic label must then read #年货节.
        shadowOf(publish).receiveResult(topics.getIntent(), 1200, shadowOf(topics).getResultIntent());
        assertEquals("#年货节", ((TextView) publish.findViewById(R.id.tv_talk)).getText().toString());

        // The picture file holds only four bytes. The screen is given its path and the image/jpeg
        // type through picked.
        File picture = File.createTempFile("post", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        picked(publish, new LocalMedia(picture.getPath(), 0, 1, "image/jpeg"));

        ((EditText) publish.findViewById(R.id.et_title)).setText("腊月的年货清单");
        ((EditText) publish.findViewById(R.id.et_content)).setText("坚果、腊肠、茶叶都备齐了");
        publish.findViewById(R.id.btn_publish).performClick();
        // The wait ends on either finishing or any toast. The next line then requires the toast to
        // read 发布成功, so a different toast shows its text in the failed assertion.
        waitFor("the post published", () -> publish.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // A newly hosted feed must hold a card with the new title.
        ZcCommunityFragment fragment = new ZcCommunityFragment();
        host(fragment);
        clickRow(fragment.getView().findViewById(R.id.rv), "腊月的年货清单");
    }

    @Test
    public void myHomeTakesMyPostOffTheShelfAndDeletesIt() {
        logIn();
        publish("我的第一条动态", "今天收到的脐橙很甜");
        ZcUserHomeActivity home = myHome();
        RecyclerView posts = home.findViewById(R.id.rcv_zc);
        row(posts, "我的第一条动态").findViewById(R.id.iv_item_more).performClick();
        // The more menu of my own post offers 下架 in the shelf slot, and using it marks the row
        // 已下架.
        assertEquals("下架", ((TextView) home.findViewById(R.id.tv_shangjia)).getText().toString());
        home.findViewById(R.id.tv_shangjia).performClick();
        waitFor("the post off the shelf", () -> texts(row(posts, "我的第一条动态")).contains("已下架"));

        ZcCommunityFragment feed = new ZcCommunityFragment();
        host(feed);
        RecyclerView cards = feed.getView().findViewById(R.id.rv);
        waitFor("the feed", () -> cards.getAdapter().getItemCount() > 0);
        // A fresh feed, once it has any cards, must not show the post taken off the shelf.
        assertFalse(texts(cards).contains("我的第一条动态"));

        // Runs all pending main-looper tasks before the post's menu is opened again.
        shadowOf(Looper.getMainLooper()).idle();
        row(posts, "我的第一条动态").findViewById(R.id.iv_item_more).performClick();
        home.findViewById(R.id.tv_delete).performClick();
        // Deletion asks for confirmation in an AlertDialog, and its positive button confirms. My
        // home must then list no posts at all.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the post deleted", () -> posts.getAdapter().getItemCount() == 0);
    }

    @Test
    public void myHomePinsAnOlderPostAboveTheNewer() {
        logIn();
        publish("第一条：开箱", "脐橙到了");
        publish("第二条：试吃", "真的很甜");
        ZcUserHomeActivity home = myHome();
        RecyclerView posts = home.findViewById(R.id.rcv_zc);
        row(posts, "第一条：开箱").findViewById(R.id.iv_item_more).performClick();
        assertEquals("置顶", ((TextView) home.findViewById(R.id.tv_edit)).getText().toString());
        home.findViewById(R.id.tv_edit).performClick();
        waitFor("the post pinned", () -> texts(row(posts, "第一条：开箱")).contains("置顶"));
        // Pinning puts the older post first. This is read from the adapter's data rather than from
        // the drawn rows.
        assertEquals("第一条：开箱", ((SocietyListVo.ListBean) ((BaseQuickAdapter<?, ?>) posts.getAdapter()).getData().get(0)).getTitle());
        row(posts, "第一条：开箱").findViewById(R.id.iv_item_more).performClick();
        // The same menu slot then offers 取消置顶 for the pinned post.
        assertEquals("取消置顶", ((TextView) home.findViewById(R.id.tv_edit)).getText().toString());
    }

    @Test
    public void anAuthorsHomeShowsTheLiveOnAirAndTheReplays() {
        logIn();
        ZcPostDetailActivity post = openPost("803");
        shownSoon(post.getWindow().getDecorView(), "智利车厘子开箱，JJ级果径实测");
        post.findViewById(R.id.img_user_pic).performClick();
        ZcUserHomeActivity home = next(post, ZcUserHomeActivity.class);
        shownSoon(home.findViewById(R.id.card_live), "赣南脐橙产地直播 现摘现发");
        home.findViewById(R.id.bt_jion_live).performClick();
        Intent room = waitFor("the live room", () -> shadowOf(home).getNextStartedActivity());
        assertEquals(LiveWatchActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("201", room.getStringExtra("live_id"));

        home.findViewById(R.id.cl_label2).performClick();
        clickRow(home.findViewById(R.id.rcv_recode_live), "囤货节 粮油日用一站购");
        Intent replay = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveFinishActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("203", replay.getStringExtra("live_id"));
    }

    /** WeChat is not installed here: the post's poster shows, and sharing it says so. */
    @Test
    public void aPostsPosterShowsAndSharingItSaysWeChatIsNotInstalled() {
        logIn();
        ZcPostDetailActivity post = openPost("803");
        shownSoon(post.getWindow().getDecorView(), "智利车厘子开箱，JJ级果径实测");
        post.findViewById(R.id.cl_detail_share).performClick();
        View poster = post.findViewById(R.id.cl_share_zc);
        assertTrue(texts(poster).contains("智利车厘子开箱，JJ级果径实测"));
        // Runs pending main-looper tasks after the poster is shown and before its share button is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        post.findViewById(R.id.tv_bt_share).performClick();
        assertEquals("您没有安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, poster.getVisibility());
    }

    @Test
    public void aFanIsFollowedBackFromMyFansAndUnfollowedFromMyFollowing() {
        logIn();
        // Logs in twice: the first session's ticket is kept as the fan's, and the second session
        // is me. My uid is read from shared preferences with its quotes stripped.
        String fanTicket = Constant.ticket;
        logIn();
        String me = SharedPreferenceUtil.getInfoFromShared("UID").replace("\"", "");
        String myTicket = Constant.ticket;
        // The follow request goes out under the fan's ticket, swapped into the static
        // Constant.ticket. My ticket is put back only after the callback has reported success.
        Constant.ticket = fanTicket;
        // A one-slot array lets the anonymous callback set the flag. The slot stays null until
        // onSuccess runs.
        final Boolean[] followed = new Boolean[1];
        new ProductController().zcSubscribe(1, me, me, new IServiece.ISocietyLike() {
            @Override
            public void onSuccess(SocietyLikeBean bean) {
                followed[0] = true;
            }

            @Override
            public void onFailure(String msg) {
                // A failed follow raises an AssertionError inside the callback.
                throw new AssertionError(msg);
            }
        });
        waitFor("the fan's follow", () -> followed[0]);
        Constant.ticket = myTicket;

        SubscribeListActivity list = Robolectric.buildActivity(SubscribeListActivity.class, new Intent().putExtra("TYPE", 1)).setup().get();
        TabLayout tabs = list.findViewById(R.id.tablayout);
        RecyclerView rows = list.findViewById(R.id.rcv);
        // In my fans list, the fan's row offers 关注. Tapping it follows back, the row then reads
        // 互相关注, and my following tab counts 1.
        row(rows, "关注").findViewById(R.id.tv_status).performClick();
        row(rows, "互相关注");
        assertEquals("关注(1)", String.valueOf(tabs.getTabAt(0).getText()));
        // A tab reloads its list only once the refresh before it has ended.
        SmartRefreshLayout refresh = list.findViewById(R.id.smartrefreshlayout);
        waitFor("the refresh's end", () -> refresh.getState() == RefreshState.None);
        tabs.selectTab(tabs.getTabAt(0));
        // Unfollowing from the following tab brings its count back to 0.
        row(rows, "已关注").findViewById(R.id.tv_status).performClick();
        waitFor("the unfollow", () -> "关注(0)".equals(String.valueOf(tabs.getTabAt(0).getText())));
    }

    /**
     * Publishing is refused in order. With both fields empty the title toast shows, with only a
     * title the content toast shows, and the screen stays open throughout.
     */
    @Test
    public void aPostNeedsATitleAndAText() {
        logIn();
        PublishZcPostActivity publish = Robolectric.buildActivity(PublishZcPostActivity.class).setup().get();
        publish.findViewById(R.id.btn_publish).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_title)).setText("只有标题");
        publish.findViewById(R.id.btn_publish).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
    }

    /** Publishes a post of title and text through the publish screen. */
    private static void publish(String title, String content) {
        PublishZcPostActivity publish = Robolectric.buildActivity(PublishZcPostActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.et_title)).setText(title);
        ((EditText) publish.findViewById(R.id.et_content)).setText(content);
        publish.findViewById(R.id.btn_publish).performClick();
        // The publish screen finishing is taken as the post having been published.
        waitFor("the post published", publish::isFinishing);
    }

    /** My own community home, as the user centre's 我的社区 opens it. */
    private static ZcUserHomeActivity myHome() {
        // My own home is opened with my user id as both society_id and uid, and with from set to
        // 1.
        Intent mine = new Intent().putExtra("society_id", Constant.user_id).putExtra("uid", Constant.user_id).putExtra("from", "1");
        return Robolectric.buildActivity(ZcUserHomeActivity.class, mine).setup().get();
    }

    /** Hands media to the screen as the photo picker does when the user picks it. */
    private static void picked(Activity screen, LocalMedia media) throws Exception {
        // Reads the screen's private selectorPhotoUtil field by reflection. Renaming it makes
        // getDeclaredField throw NoSuchFieldException.
        Field util = screen.getClass().getDeclaredField("selectorPhotoUtil");
        util.setAccessible(true);
        // The util's private iSelectorPic listener is then called with a one-item list, as the
        // picker reports a pick.
        Field listener = SelectorPhotoUtil.class.getDeclaredField("iSelectorPic");
        listener.setAccessible(true);
        ((IServiece.ISelectorPics) listener.get(util.get(screen))).onSuccess(Collections.singletonList(media));
    }

    @Test
    public void anEmptyCommentIsRefusedAndAGuestIsSentToLogIn() {
        logIn();
        ZcPostDetailActivity post = openPost("801");
        // Waits for the post's title to load before typing.
        waitFor("the post", () -> ((TextView) post.findViewById(R.id.tv_post_title)).getText().length() > 0);
        EditText comment = post.findViewById(R.id.et_detail_comment);
        // A comment of spaces only is refused with 请输入评论内容, so whitespace does not count as text.
        comment.setText("   ");
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        // With the static login flag cleared, a like must start some screen other than the post
        // detail. The flag is set back to true in the finally, even when an assertion fails.
        Constant.isLogin = false;
        try {
            post.findViewById(R.id.cl_detail_like).performClick();
            Intent login = waitFor("the login screen", () -> shadowOf(post).getNextStartedActivity());
            assertFalse(login.getComponent().getClassName().contains("ZcPostDetail"));
        } finally {
            Constant.isLogin = true;
        }
    }
}
