/*
 * Checks three rules on the screens a user meets first. A deep link given on a first start waits
 * for the MyDialog2 agreement and opens only once the agreement is accepted. A tourist who adds a
 * home product to the cart through its specification sheet is sent to RegisterActivity instead. A
 * ShopDetailsActivity given an unknown page_id shows a toast and builds no components. Routed
 * screens are read with HomeTest.nextFromApp().
 */
package com.zalravia.customer.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.MainActivity;
import com.zalravia.customer.activity.MessageListActivity;
import com.zalravia.customer.activity.RegisterActivity;
import com.zalravia.customer.activity.ShopDetailsActivity;
import com.zalravia.customer.constants.Constant;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.utils.alert.AlertDialogShopping;
import com.zalravia.customer.utils.alert.MyDialog2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the start and the home page rest on: the agreement before a link, login before the cart, a page that is gone. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest extends AppTest {

    @Test
    public void aDeepLinkOnTheFirstStartOpensOnceTheAgreementIsAccepted() {
        logIn();
        // The flag is cleared after logIn, so this start counts as the first one and the agreement
        // is shown.
        SharedPreferenceUtil.setInfoToShared("isXieyi", false);
        // The link is put in the URL extra as a Uri, not in the intent's data.
        Intent link = new Intent().putExtra("URL", Uri.parse("shopapp://m.shop.example/app/messagelistactivity"));
        Robolectric.buildActivity(MainActivity.class, link).setup();
        MyDialog2 agreement = shown(MyDialog2.class);
        // Idling the main looper runs anything already posted, so a link opened without waiting
        // for the agreement would show up here as a started activity.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Accepting the agreement lets the held link be routed.
        agreement.findViewById(R.id.bt_ok).performClick();
        assertEquals(MessageListActivity.class.getName(), HomeTest.nextFromApp().getComponent().getClassName());
    }

    @Test
    public void aTouristWhoAddsAHomeProductToTheCartIsAskedToLogIn() {
        // Tourist state is set directly: not logged in, a tourist, and an empty ticket.
        Constant.isLogin = false;
        Constant.isTourist = true;
        Constant.ticket = "";
        MainActivity main = HomeTest.main(new Intent());
        laidOut(main.getWindow().getDecorView());
        ViewGroup grid = main.findViewById(R.id.shop_details_goods_gridView);
        // The second product's cart icon opens the same specification sheet a logged-in user gets.
        tap(grid.getChildAt(1).findViewById(R.id.water_fall_view_add));
        AlertDialogShopping sheet = shown(AlertDialogShopping.class);
        RecyclerView values = sheet.findViewById(R.id.alert_dialog_shopping_type_01_grid);
        values.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        values.layout(0, 0, 1080, 2000);
        tap(values.findViewHolderForAdapterPosition(1).itemView);
        tap(sheet.findViewById(R.id.alert_dialog_shopping_addCard));
        // Without a login, adding to the cart starts RegisterActivity.
        assertEquals(RegisterActivity.class.getName(), HomeTest.nextFromApp().getComponent().getClassName());
    }

    @Test
    public void aDecoratedPageThatIsGoneSaysSo() {
        logIn();
        // 9999 is a page id that the server does not serve.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class).putExtra("page_id", "9999");
        ShopDetailsActivity page = Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
        waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("页面不存在或已删除"));
        // When the page is refused, no components are added to its container.
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.ll_shop_container)).getChildCount());
    }
}
