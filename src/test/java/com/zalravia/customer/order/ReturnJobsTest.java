/*
 * Walks the after-sale flow through its screens, each opened with Robolectric on an order that
 * Shop creates, pays and ships for the logged-in user. The static helpers open an order's detail,
 * wait for a text on a screen, look up an order's first line and file a return straight through
 * the back end; OrderRulesTest reuses shows and line. Tests move between screens with next and
 * check what the server saved by calling getReturnInfo with the RETURN_ID extra that the detail
 * screen was started with. The seller's side, such as agreeing to a return, is done by calling the
 * back office directly.
 */
package com.zalravia.customer.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.AllOrderApplyReturnActivity;
import com.zalravia.customer.activity.OrderDetailsActivity1;
import com.zalravia.customer.activity.OrderDetailsWlxxActivity;
import com.zalravia.customer.activity.OrderSHListActivity;
import com.zalravia.customer.activity.OrderSQSHActivity;
import com.zalravia.customer.activity.OrderSQSHDetailActivity;
import com.zalravia.customer.fragment.UserCenterFragment1;
import com.zalravia.customer.utils.alert.AlertDialogAvatar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

/** After-sales: a request on an order line from the order's detail, its detail, cancelling, the return waybill, the list. */
@RunWith(RobolectricTestRunner.class)
public class ReturnJobsTest extends AppTest {

    /**
     * Opens the detail of an order by looking up its order id, then waits until the order number
     * is among the screen's texts so callers start from a loaded page.
     */
    static OrderDetailsActivity1 detail(String orderNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity1.class);
        intent.putExtra("ORDER_ID", Shop.orderId(orderNo));
        OrderDetailsActivity1 detail = Robolectric.buildActivity(OrderDetailsActivity1.class, intent).setup().get();
        waitFor("the order", () -> texts(detail.getWindow().getDecorView()).contains(orderNo));
        return detail;
    }

    /**
     * Waits for a text anywhere in the screen's view tree; the lambda gives null until the text
     * appears and the whole list of texts once it does, so callers can check other texts from the
     * same snapshot.
     */
    static List<String> shows(android.app.Activity screen, String want) {
        return waitFor(want, () -> {
            List<String> t = texts(screen.getWindow().getDecorView());
            return t.contains(want) ? t : null;
        });
    }

    /** The order's first line (its pigcms_id). */
    static String line(String orderNo) {
        // Uses post rather than call, so err_msg is taken as a JSON object and an error reply is
        // not checked here.
        JsonObject info = Shop.post("user_order", "getOrderInfo", "order_id", Shop.orderId(orderNo)).getAsJsonObject("err_msg");
        return info.getAsJsonArray("pro_list").get(0).getAsJsonObject().get("pigcms_id").getAsString();
    }

    /** Sends a return request of the order's line (return and refund, one piece); returns its id. */
    static String requestReturn(String orderNo, String phone) {
        String saved = Shop.call("return", "save", "order_no", orderNo, "pigcms_id", line(orderNo), "type", "2", "method", "1",
                "phone", phone, "number", "1");
        // call hands back a non-primitive err_msg as JSON text, so it is parsed again to read
        // return_id.
        return new JsonParser().parse(saved).getAsJsonObject().get("return_id").getAsString();
    }

    @Test
    public void anAfterSaleIsRequestedViewedAndCancelled() throws Exception {
        String phone = logIn();
        String orderNo = Shop.shippedOrder(phone);
        OrderDetailsActivity1 detail = detail(orderNo);
        OrderJobsTest.clickRow(detail.getWindow().getDecorView(), R.id.tv_shouhou);
        OrderSQSHActivity form = next(detail, OrderSQSHActivity.class);
        shows(form, "五常稻花香大米 5kg 当季新米");
        ((EditText) form.findViewById(R.id.alert_dialog_shopping_number)).setText("1");
        form.findViewById(R.id.alert_dialog_shopping_add).performClick();
        assertEquals("退货数量不足", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.tv_mobile)).setText(phone);
        ((EditText) form.findViewById(R.id.tv_msg)).setText("包装破了");
        Shop.photoInAlbum();
        Thread.sleep(600);
        // The photo placed in the album just before is what the slot's picker uploads; the wait
        // below holds until the upload-success toast.
        OrderJobsTest.settleAndTap(OrderJobsTest.photoSlot(form));
        waitFor("the photo sent", () -> "上传图片成功".equals(ShadowToast.getTextOfLatestToast()));
        Thread.sleep(600);
        OrderJobsTest.settleAndTap(form.findViewById(R.id.tv_shouhou));
        // The form closes itself once the request is accepted, so finishing stands for a sent
        // request.
        waitFor("the request sent", form::isFinishing);

        Thread.sleep(600);
        // With a request open, the order's row now offers viewing the after-sale instead of
        // requesting one.
        OrderJobsTest.clickRow(detail.getWindow().getDecorView(), R.id.tv_ckshouhou);
        OrderSQSHDetailActivity request = next(detail, OrderSQSHDetailActivity.class);
        List<String> shown = shows(request, "退款申请中，等待商家处理");
        assertTrue(shown.contains("包装破了"));
        String saved = Shop.call("user_order", "getReturnInfo", "return_id", request.getIntent().getStringExtra("RETURN_ID"));
        // The saved request must carry the uploaded photo's path, proving the photo went with it.
        assertTrue(saved, saved.contains("/upload/"));
        OrderJobsTest.settleAndTap(request.findViewById(R.id.tv_cancel));
        OrderJobsTest.confirm("确认取消申请？");
        waitFor("the request closed", request::isFinishing);
        // After cancelling, the detail page again offers a new after-sale request on the line.
        waitFor("the line offered again", () -> texts(detail.getWindow().getDecorView()).contains("申请售后"));

        // UserCenterFragment1 is hosted alone in a bare activity's content view so its after-sale
        // list button can be clicked without the app's main screen.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserCenterFragment1()).commitNow();
        host.findViewById(R.id.btn_shouhou).performClick();
        OrderSHListActivity list = next(host, OrderSHListActivity.class);
        // The cancelled request stays in the list, shown in its withdrawn state.
        shows(list, "已撤销申请");
    }

    @Test
    public void theReturnWaybillIsSentOnceTheSellerAgreesAndTheSellerIsAskedOnQQ() throws Exception {
        String phone = logIn();
        String returnId = requestReturn(Shop.shippedOrder(phone), phone);
        // The request is filed and agreed through the back end, so the detail screen opens already
        // waiting for the goods to be sent back.
        Shop.call("seller", "agree_return", "return_id", returnId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSQSHDetailActivity.class);
        intent.putExtra("RETURN_ID", returnId);
        OrderSQSHDetailActivity request = Robolectric.buildActivity(OrderSQSHDetailActivity.class, intent).setup().get();
        shows(request, "商家已同意，请寄回商品");
        request.findViewById(R.id.tv_wuliu_tijiao).performClick();
        // Submitting with no waybill number is refused by toast before any confirmation.
        assertEquals("请填写物流单号", ShadowToast.getTextOfLatestToast());
        ((EditText) request.findViewById(R.id.tv_wuliu)).setText("YT1234567890");
        Thread.sleep(600);
        OrderJobsTest.settleAndTap(request.findViewById(R.id.tv_wuliu_tijiao));
        OrderJobsTest.confirm("确认提交物流单号申请？");
        // After confirming, the status moves to goods sent back and awaiting the seller's receipt.
        shows(request, "买家已寄回，等待商家收货");
        Thread.sleep(600);
        OrderJobsTest.settleAndTap(request.findViewById(R.id.tv_wuliu_info));
        // The logistics screen opened from the request shows the waybill number just entered.
        shows(next(request, OrderDetailsWlxxActivity.class), "运单号：YT1234567890");

        Thread.sleep(600);
        OrderJobsTest.settleAndTap(request.findViewById(R.id.tv_kefu));
        OrderJobsTest.confirm("确认联系客服？");
        // waitFor returns the intent once the activity has started one, which the confirmed
        // contact action does.
        Intent qq = waitFor("the QQ chat", () -> shadowOf(request).getNextStartedActivity());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", qq.getDataString());
    }

    @Test
    public void theOldReturnFormSendsThePhoneAndAPhoto() throws Exception {
        String phone = logIn();
        String orderNo = Shop.shippedOrder(phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllOrderApplyReturnActivity.class)
                .putExtra("ORDER_NO", orderNo).putExtra("PIGCMS_ID", line(orderNo));
        AllOrderApplyReturnActivity form = Robolectric.buildActivity(AllOrderApplyReturnActivity.class, intent).setup().get();
        shows(form, "五常稻花香大米 5kg 当季新米");
        // Submitting the empty form is refused first for the missing phone number.
        form.findViewById(R.id.activity_all_order_sqth_btn_tj).performClick();
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());

        Shop.photoInAlbum();
        File picture = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles()[0];
        ImageView slot = form.findViewById(R.id.activity_all_order_sqth_img_1);
        slot.performClick();
        // Choosing the second option of the avatar dialog starts a picker activity, whose result
        // is faked below.
        shown(AlertDialogAvatar.class).findViewById(R.id.alert_dialog_avatar_02).performClick();
        Uri picked = Uri.fromFile(picture);
        // The picked file's stream is registered under its URI so the form can read it through the
        // content resolver, and the picker's result is then delivered with that URI.
        shadowOf(form.getContentResolver()).registerInputStream(picked, new FileInputStream(picture));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        // A filled first slot makes the next slot appear.
        assertTrue(slot.getDrawable() != null && form.findViewById(R.id.activity_all_order_sqth_img_2).getVisibility() == View.VISIBLE);

        RecyclerView photos = form.findViewById(R.id.rcv_sel_img);
        photos.getChildAt(0).performClick();
        // Tapping the first thumbnail in the photo list adds a picked item, bringing the adapter's
        // count to 2.
        waitFor("the photo picked", () -> photos.getAdapter().getItemCount() == 2);
        ((EditText) form.findViewById(R.id.activity_all_order_sqth_sjhm)).setText(phone);
        EditText note = form.findViewById(R.id.activity_all_order_sqth_thsm);
        // A 101-char array of '\0' with each replaced gives 101 copies of one character, one over
        // the 100-character limit.
        note.setText(new String(new char[101]).replace('\0', '破'));
        form.findViewById(R.id.activity_all_order_sqth_btn_tj).performClick();
        waitFor("the long note refused", () -> ShadowToast.getTextOfLatestToast().contains("退货说明不能超过100字"));
        note.setText("包装破了");
        File moved = new File(picture.getPath() + ".moved");
        // Moving the photo away makes its upload fail on the next submit.
        assertTrue(picture.renameTo(moved));
        // Clearing toasts first lets the count below see only this attempt's message.
        ShadowToast.reset();
        form.findViewById(R.id.activity_all_order_sqth_btn_tj).performClick();
        waitFor("the failed upload told", () -> ShadowToast.shownToastCount() == 1);
        // A failed upload leaves the form open; the photo is then moved back for the retry.
        assertTrue(!form.isFinishing() && moved.renameTo(picture));
        form.findViewById(R.id.activity_all_order_sqth_btn_tj).performClick();
        OrderSQSHDetailActivity request = next(form, OrderSQSHDetailActivity.class);
        shows(request, "退款申请中，等待商家处理");
        String saved = Shop.call("user_order", "getReturnInfo", "return_id", request.getIntent().getStringExtra("RETURN_ID"));
        // The saved request must hold both the uploaded photo's path and the phone typed on the
        // form.
        assertTrue(saved, saved.contains("/upload/") && saved.contains(phone));
    }
}
