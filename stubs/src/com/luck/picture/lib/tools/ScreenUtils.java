/* Stand-in for PictureSelector 2.x (com.luck.picture.lib.tools.ScreenUtils, not served): screen size
 * helpers. */
package com.luck.picture.lib.tools;

import android.content.Context;

public class ScreenUtils {

    /** dp to pixels, rounded. */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
