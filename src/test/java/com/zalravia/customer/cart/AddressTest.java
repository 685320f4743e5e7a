/*
 * Robolectric test that walks the address book end to end. It seeds a three-level region table for
 * the area picker, adds an address from SwitchAddressActivity through ChangeAddressActivity, edits
 * it, makes it the default beside a second address, and deletes it. Form results are handed to the
 * list by returnTo, because activities built separately do not pass results to each other. Each
 * change is confirmed on a newly built list, so the check reads the server's data and not just an
 * adapter.
 */
package com.zalravia.customer.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.ChangeAddressActivity;
import com.zalravia.customer.activity.SwitchAddressActivity;
import com.zalravia.customer.utils.address.AreaVo;
import com.zalravia.customer.utils.address.MyHelper;
import com.zalravia.customer.utils.alert.AlertDialogAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The user centre's addresses: add (area picker), edit, set default, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends AppTest {

    /** The picker's regions, as the launcher loads them from area.txt on the first start. */
    private static void loadRegions() {
        // Each region is keyed by code and names its parent's code: "0" for the province, then the
        // province for the city, then the city for the district. The picker needs this chain to
        // offer one level after another.
        MyHelper helper = MyHelper.getInstance(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        AreaVo loader = new AreaVo();
        loader.addd(helper, db, new AreaVo("440000", "广东省", "0"));
        loader.addd(helper, db, new AreaVo("440300", "深圳市", "440000"));
        loader.addd(helper, db, new AreaVo("440305", "南山区", "440300"));
    }

    private static void pick(String name) {
        // Builds each adapter row's view and clicks the first one whose texts contain name. If
        // none does, it fails naming the region. Calls go province, city, district, each level
        // listing the previous pick's children.
        AlertDialogAddress picker = shown(AlertDialogAddress.class);
        ListView list = picker.findViewById(R.id.alert_dialog_address_listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(name)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    private static void returnTo(SwitchAddressActivity list, Activity form) {
        // The form must have finished. Its result code and intent are then delivered to the list
        // for the request the list started.
        assertTrue(form.isFinishing());
        Shadows.shadowOf(list).receiveResult(Shadows.shadowOf(list).getNextStartedActivityForResult().intent,
                Shadows.shadowOf(form).getResultCode(), Shadows.shadowOf(form).getResultIntent());
    }

    private static List<String> rows(SwitchAddressActivity list, String until) {
        View root = list.getWindow().getDecorView();
        // Polls until the list's views contain until, then returns all their texts.
        return waitFor("the addresses showing " + until, () -> texts(root).contains(until) ? texts(root) : null);
    }

    @Test
    public void anAddressIsAddedWithThePickerEditedMadeDefaultAndDeleted() throws Exception {
        logIn();
        loadRegions();
        SwitchAddressActivity list = Robolectric.buildActivity(SwitchAddressActivity.class).setup().get();
        tap(list.findViewById(R.id.activity_switch_address_add));
        // The intent is peeked, not taken, so returnTo can later take the same request through
        // getNextStartedActivityForResult.
        ChangeAddressActivity form = Robolectric.buildActivity(ChangeAddressActivity.class,
                Shadows.shadowOf(list).peekNextStartedActivityForResult().intent).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText("周七");
        ((EditText) form.findViewById(R.id.et_tel)).setText("1391234");
        ((EditText) form.findViewById(R.id.et_address)).setText("后海大道100号");
        tap(form.findViewById(R.id.tv_save));
        // Checked right after the tap: the 7-digit phone is rejected before any request is made.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_tel)).setText("13912345678");
        tap(form.findViewById(R.id.ll_area));
        pick("广东省");
        pick("深圳市");
        pick("南山区");
        Thread.sleep(1100); // the save button takes one tap a second
        tap(form.findViewById(R.id.tv_save));
        waitFor("the save", () -> form.isFinishing());
        returnTo(list, form);
        // The list joins the three region names and the street with two spaces.
        assertTrue(rows(list, "周七").contains("广东省  深圳市  南山区  后海大道100号"));

        tap(list.findViewById(R.id.adapter_switch_address_edit_text));
        ChangeAddressActivity edit = next(list, ChangeAddressActivity.class);
        assertEquals("周七", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_address)).setText("后海大道200号");
        tap(edit.findViewById(R.id.tv_save));
        waitFor("the edit", () -> edit.isFinishing());
        // A newly built list reloads from the server. The old street must be gone, not just
        // replaced on screen.
        SwitchAddressActivity again = Robolectric.buildActivity(SwitchAddressActivity.class).setup().get();
        List<String> texts = rows(again, "广东省  深圳市  南山区  后海大道200号");
        assertFalse(texts.contains("广东省  深圳市  南山区  后海大道100号"));

        // A second address, so there is another row to hold the default.
        CheckoutTest.saveAddress("郑一");
        SwitchAddressActivity both = Robolectric.buildActivity(SwitchAddressActivity.class).setup().get();
        ListView two = both.findViewById(R.id.activity_switch_address_list);
        waitFor("two addresses", () -> two.getAdapter().getCount() == 2);
        int mine = -1;
        // The row index holding the name. It stays -1 if no row matches.
        for (int i = 0; i < two.getAdapter().getCount(); i++) {
            if (texts(two.getAdapter().getView(i, null, two)).contains("周七")) {
                mine = i;
            }
        }
        // The row view comes straight from getView, and its default control's click is still
        // handled.
        tap(two.getAdapter().getView(mine, null, two).findViewById(R.id.adapter_switch_address_default));
        // An effectively final copy for use in the lambda.
        int chosen = mine;
        waitFor("the new default", () -> "1".equals(((com.zalravia.customer.entity.UserAddressVo) two.getAdapter().getItem(chosen)).getIs_default()));
        SwitchAddressActivity reopened = Robolectric.buildActivity(SwitchAddressActivity.class).setup().get();
        ListView reopenedRows = reopened.findViewById(R.id.activity_switch_address_list);
        waitFor("the default kept by the server", () -> {
            for (int i = 0; i < reopenedRows.getAdapter().getCount(); i++) {
                com.zalravia.customer.entity.UserAddressVo a = (com.zalravia.customer.entity.UserAddressVo) reopenedRows.getAdapter().getItem(i);
                if ("周七".equals(a.getName())) {
                    return "1".equals(a.getIs_default());
                }
            }
            return false;
        });

        // again still shows only the edited address from before the second one was added. Deleting
        // there empties its list, while the server keeps the other address, checked on a new list.
        tap(again.findViewById(R.id.adapter_switch_address_del));
        ListView rows = again.findViewById(R.id.activity_switch_address_list);
        waitFor("the address gone", () -> rows.getAdapter().getCount() == 0);
        SwitchAddressActivity last = Robolectric.buildActivity(SwitchAddressActivity.class).setup().get();
        ListView left = last.findViewById(R.id.activity_switch_address_list);
        waitFor("the other address left", () -> left.getAdapter().getCount() == 1
                && "郑一".equals(((com.zalravia.customer.entity.UserAddressVo) left.getAdapter().getItem(0)).getName()));
    }
}
