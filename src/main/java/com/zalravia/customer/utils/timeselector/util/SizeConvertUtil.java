package com.zalravia.customer.utils.timeselector.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class SizeConvertUtil {

    /**
     * sp 转 px（按系统字体缩放），四舍五入。例如 scaledDensity 为 3 时 12sp 得 36px。
     */
    public static int spTopx(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
