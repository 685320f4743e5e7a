package com.zalravia.customer.live;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.LiveOpenStoreActivity;
import com.zalravia.customer.controller.Display;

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
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new Display(host).goLiveOpenStore();
        LiveOpenStoreActivity apply = next(host, LiveOpenStoreActivity.class);
        RecyclerView categories = apply.findViewById(R.id.rv_cat1);
        waitFor("the categories", () -> categories.getAdapter().getItemCount() > 0);

        ((EditText) apply.findViewById(R.id.et_store_name)).setText("林家茶铺");
        ((EditText) apply.findViewById(R.id.et_store_linkman)).setText("林茶");
        ((EditText) apply.findViewById(R.id.et_store_tel)).setText("1380013800");
        ((CheckBox) apply.findViewById(R.id.cb_store_agree)).setChecked(true);
        apply.findViewById(R.id.btn_store_submit).performClick();
        waitFor("the phone check", () -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));

        Thread.sleep(1100); // the screen ignores a second tap within a second
        ((EditText) apply.findViewById(R.id.et_store_tel)).setText("13800138000");
        apply.findViewById(R.id.btn_store_submit).performClick();
        waitFor("the application", () -> !"请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));

        LiveOpenStoreActivity again = Robolectric.buildActivity(LiveOpenStoreActivity.class, apply.getIntent()).setup().get();
        TextView status = again.findViewById(R.id.tv_store_status);
        waitFor("the application under review", () -> again.findViewById(R.id.ll_store_form).getVisibility() == View.GONE
                && status.getText().length() > 0);
        System.out.println("Store application: " + status.getText());
    }
}
