/*
 * Covers becoming an anchor: applying to open a live store, applying to join the live team, and
 * opening a live at a level chosen after an inviter's code is checked. Tests open each screen
 * through a Display built on a bare FragmentActivity, fill the form, submit, and then wait for a
 * toast or for the form to give way to a status. invitedBy and register are the helpers for the
 * invite-code opening, and register waits past the screen's one-second tap guard before
 * submitting.
 */
package com.zalravia.customer.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.LiveOpenInvitePayActivity;
import com.zalravia.customer.activity.LiveOpenInviteTeamActivity;
import com.zalravia.customer.activity.LiveOpenStoreActivity;
import com.zalravia.customer.activity.MainActivity;
import com.zalravia.customer.activity.OrderForGoodsActivity1;
import com.zalravia.customer.controller.Display;
import com.zalravia.customer.fragment.UserCenterFragment1;
import com.zalravia.customer.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Becoming an anchor: applying to open a live store. */
@RunWith(RobolectricTestRunner.class)
public class AnchorTest extends AreaTest {

    @Test
    public void applyToOpenALiveStoreAndSeeItUnderReview() throws InterruptedException {
        logIn();
        // A plain FragmentActivity is enough to host Display, and next then picks up the screen it
        // starts.
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new Display(host).goLiveOpenStore();
        LiveOpenStoreActivity apply = next(host, LiveOpenStoreActivity.class);
        RecyclerView categories = apply.findViewById(R.id.rv_cat1);
        // The store categories must have arrived before the form is submitted.
        waitFor("the categories", () -> categories.getAdapter().getItemCount() > 0);

        ((EditText) apply.findViewById(R.id.et_store_name)).setText("林家茶铺");
        ((EditText) apply.findViewById(R.id.et_store_linkman)).setText("林茶");
        ((EditText) apply.findViewById(R.id.et_store_tel)).setText("1380013800");
        ((CheckBox) apply.findViewById(R.id.cb_store_agree)).setChecked(true);
        // The phone entered here has only ten digits, so the screen refuses it with a toast and
        // sends nothing.
        apply.findViewById(R.id.btn_store_submit).performClick();
        waitFor("the phone check", () -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));

        Thread.sleep(1100); // the screen ignores a second tap within a second
        ((EditText) apply.findViewById(R.id.et_store_tel)).setText("13800138000");
        apply.findViewById(R.id.btn_store_submit).performClick();
        // A different latest toast shows only that the phone check passed and the application went
        // through.
        waitFor("the application", () -> !"请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));

        // A page rebuilt from the same Intent loads the application's status from the server.
        LiveOpenStoreActivity again = Robolectric.buildActivity(LiveOpenStoreActivity.class, apply.getIntent()).setup().get();
        TextView status = again.findViewById(R.id.tv_store_status);
        // An application under review hides the form and fills the status text.
        waitFor("the application under review", () -> again.findViewById(R.id.ll_store_form).getVisibility() == View.GONE
                && status.getText().length() > 0);
        assertTrue(status.getText().toString().endsWith("完成审核"));
    }

    @Test
    public void applyToJoinTheLiveTeamAndSeeItUnderReview() {
        logIn();
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new Display(host).goOpenLiveTeam();
        LiveOpenInviteTeamActivity team = next(host, LiveOpenInviteTeamActivity.class);
        TextView agreement = team.findViewById(R.id.tv_team_agreement);
        // The agreement link's text starts with 《 once it has loaded.
        waitFor("the team's agreement", () -> agreement.getText().toString().startsWith("《"));
        ((EditText) team.findViewById(R.id.et_team_name)).setText("林茶");
        ((EditText) team.findViewById(R.id.et_team_phone)).setText("13800138000");
        ((CheckBox) team.findViewById(R.id.cb_team_agree)).setChecked(true);
        team.findViewById(R.id.btn_team_apply).performClick();
        TextView status = team.findViewById(R.id.tv_team_status);
        // After applying, the form is hidden and the status shows in its place.
        waitFor("the application under review", () -> team.findViewById(R.id.ll_team_form).getVisibility() == View.GONE
                && status.getVisibility() == View.VISIBLE);
        assertTrue(status.getText().toString().endsWith("请等待审核"));
    }

    @Test
    public void openingALiveAtAPaidLevelWaitsForItsOrdersPayment() throws InterruptedException {
        logIn();
        LiveOpenInvitePayActivity open = invitedBy("zx8803");
        RadioGroup levels = open.findViewById(R.id.rg_invite_level);
        // The opening offers three levels once the code check has returned.
        waitFor("the levels", () -> levels.getChildCount() == 3);
        ((RadioButton) levels.getChildAt(1)).setChecked(true);
        register(open);
        OrderForGoodsActivity1 order = next(open, OrderForGoodsActivity1.class);
        assertEquals("订单已提交，请完成支付", ShadowToast.getTextOfLatestToast());
        // The order names the chosen level, 初级主播.
        waitFor("the level's order", () -> texts(order.getWindow().getDecorView()).toString().contains("初级主播"));
    }

    @Test
    public void aFreeLevelOpensTheLiveAtOnceAndOnlyOnce() throws InterruptedException {
        logIn();
        LiveOpenInvitePayActivity open = invitedBy("zx8803");
        // No level is changed, so the default level is submitted, and that level opens at no cost.
        waitFor("the levels", () -> ((RadioGroup) open.findViewById(R.id.rg_invite_level)).getChildCount() == 3);
        register(open);
        // A free opening reports success and closes the screen.
        waitFor("the opening", () -> "开通成功".equals(ShadowToast.getTextOfLatestToast()) && open.isFinishing());
        invitedBy("zx8803");
        // A user who already has a live is refused once the code is checked again.
        waitFor("the refusal", () -> "您已开通直播，无需重复开通".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theTeamApplicationWaitsForTheAgreement() {
        logIn();
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new Display(host).goOpenLiveTeam();
        LiveOpenInviteTeamActivity team = next(host, LiveOpenInviteTeamActivity.class);
        ((EditText) team.findViewById(R.id.et_team_name)).setText("林茶");
        ((EditText) team.findViewById(R.id.et_team_phone)).setText("13800138000");
        // The agreement box is left unchecked, so the screen refuses the application with a toast.
        team.findViewById(R.id.btn_team_apply).performClick();
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        // After the refusal the form stays visible.
        assertEquals(View.VISIBLE, team.findViewById(R.id.ll_team_form).getVisibility());
    }

    @Test
    public void theUserCentresLiveEntryOpensTheOpening() {
        logIn();
        SharedPreferenceUtil.setInfoToShared("isXieyi", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The 我的 tab becomes usable once its label has loaded.
        View mine = main.findViewById(R.id.ll_bottom_05);
        waitFor("the tab 我的", () -> texts(mine).contains("我的"));
        mine.performClick();
        // The live entry is looked up in the user-centre fragment's view after the tab switch, and
        // only once it is visible.
        View live = waitFor("the live entry", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof UserCenterFragment1 && f.getView() != null
                        && f.getView().findViewById(R.id.iv_live).getVisibility() == View.VISIBLE) {
                    return f.getView().findViewById(R.id.iv_live);
                }
            }
            return null;
        });
        live.performClick();
        // next requires that the entry starts the paid opening screen.
        next(main, LiveOpenInvitePayActivity.class);
    }

    /** The paid opening screen as the user centre opens it, once the inviter's code is checked. */
    static LiveOpenInvitePayActivity invitedBy(String code) {
        // The code check's reply is not awaited here, so callers wait for the levels or for a
        // toast.
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new Display(host).goOpenLivePay();
        LiveOpenInvitePayActivity open = next(host, LiveOpenInvitePayActivity.class);
        ((EditText) open.findViewById(R.id.et_invite_code)).setText(code);
        open.findViewById(R.id.btn_check_code).performClick();
        return open;
    }

    /** Registers at the chosen level and submits. */
    static void register(LiveOpenInvitePayActivity open) throws InterruptedException {
        ((EditText) open.findViewById(R.id.et_agent_name)).setText("林茶");
        ((EditText) open.findViewById(R.id.et_agent_phone)).setText("13800138000");
        Thread.sleep(1100); // the screen ignores a second tap within a second
        // Submits at whichever level is checked at that moment.
        open.findViewById(R.id.btn_invite_pay).performClick();
    }
}
