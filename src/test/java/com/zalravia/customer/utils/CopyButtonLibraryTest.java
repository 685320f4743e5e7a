/*
 * Builds a CopyButtonLibrary on the application context for one string and calls init, then checks
 * that the clipboard's primary clip holds exactly that string and that the latest toast reads it
 * followed by 已复制.
 */
package com.zalravia.customer.utils;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CopyButtonLibraryTest {

    @Test
    public void copiesTheTextAndSaysSo() {
        Context context = RuntimeEnvironment.getApplication();
        // init alone copies and shows the toast; no view or tap is involved.
        new CopyButtonLibrary(context, "E2021020100001").init();

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("E2021020100001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("E2021020100001 已复制", ShadowToast.getTextOfLatestToast());
    }
}
