/*
 * Builds a dialog in code that sits at the bottom of the screen, with year, month and day
 * NumberPickers and optional hour and minute pickers, and reports the pick through
 * OnClickListener. The constructor builds the views once, and show sets the values and the time
 * row's visibility on each call. updateDays keeps the day picker's range in line with the selected
 * year and month. The month picker shows 1 to 12, while show and the listener use Calendar's
 * 0-based months, so each crossing converts by one. Either button closes the dialog unless the
 * listener returns true.
 */
package com.zalravia.customer.utils.timeselector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zalravia.customer.utils.SizeUtil;

import java.util.Calendar;

/**
 * 日期（和时间）选择弹窗：年、月、日滚轮，show 的 type 为 1 时再加时、分滚轮。
 * 点“确定”或“取消”时回调 OnClickListener；回调返回 true 时弹窗保持打开，返回 false 时关闭。
 */
public class SelectDateAndTimeDialog {

    public interface OnClickListener {
        /**
         * @param month  与 show 的 month 一样从 0 开始（Calendar.MONTH）
         * @param ymdTime 所选日期当天 00:00 的时间戳，毫秒
         * @return true 保持弹窗打开
         */
        boolean onSure(int year, int month, int day, long ymdTime, int hour, int minute, int second);

        /**
         * @return true 保持弹窗打开
         */
        boolean onCancel();
    }

    /**
     * show 的 type：选日期和时、分
     */
    public static final int TYPE_DATE_TIME = 1;

    /**
     * Fixed range of the year picker; show clamps the requested year into it.
     */
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private Context context;
    private Dialog dialog;
    private OnClickListener onClickListener;
    private NumberPicker pickerYear;
    private NumberPicker pickerMonth;
    private NumberPicker pickerDay;
    private NumberPicker pickerHour;
    private NumberPicker pickerMinute;
    private LinearLayout llTime;

    public SelectDateAndTimeDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // requestWindowFeature has to come before setContentView below, or Dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        int padding = SizeUtil.dip2px(context, 14);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView tvCancel = makeText("取消", Color.GRAY, padding);
        TextView tvTitle = makeText("选择时间", Color.BLACK, padding);
        tvTitle.setGravity(Gravity.CENTER);
        TextView tvSure = makeText("确定", Color.parseColor("#ED2C54"), padding);
        bar.addView(tvCancel);
        // Zero width with weight 1 lets the title take all space left between the two buttons,
        // pushing them to the edges.
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(tvSure);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        pickerYear = new NumberPicker(context);
        pickerMonth = new NumberPicker(context);
        pickerDay = new NumberPicker(context);
        pickerHour = new NumberPicker(context);
        pickerMinute = new NumberPicker(context);
        wheels.addView(column(pickerYear, "年"));
        wheels.addView(column(pickerMonth, "月"));
        wheels.addView(column(pickerDay, "日"));
        llTime = new LinearLayout(context);
        llTime.setGravity(Gravity.CENTER_VERTICAL);
        llTime.addView(column(pickerHour, "时"));
        llTime.addView(column(pickerMinute, "分"));
        wheels.addView(llTime);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Shows 5 as 05 on the month, day, hour and minute wheels; the year keeps its plain
        // digits.
        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format("%02d", value);
            }
        };
        pickerYear.setMinValue(MIN_YEAR);
        pickerYear.setMaxValue(MAX_YEAR);
        pickerMonth.setMinValue(1);
        pickerMonth.setMaxValue(12);
        pickerMonth.setFormatter(twoDigits);
        // The day picker's maximum is set later by show and updateDays from the chosen month.
        pickerDay.setMinValue(1);
        pickerDay.setFormatter(twoDigits);
        pickerHour.setMinValue(0);
        pickerHour.setMaxValue(23);
        pickerHour.setFormatter(twoDigits);
        pickerMinute.setMinValue(0);
        pickerMinute.setMaxValue(59);
        pickerMinute.setFormatter(twoDigits);
        // Both year and month changes refresh the day range, because February has 29 days only in
        // a leap year.
        NumberPicker.OnValueChangeListener onMonthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        pickerYear.setOnValueChangedListener(onMonthChange);
        pickerMonth.setOnValueChangedListener(onMonthChange);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, or when onCancel returns false, the dialog closes.
                if (onClickListener == null || !onClickListener.onCancel()) {
                    dialog.dismiss();
                }
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean keep = false;
                if (onClickListener != null) {
                    Calendar c = Calendar.getInstance();
                    // clear() zeroes every field first, so ymdTime is the chosen day at
                    // 00:00:00.000 in the default time zone rather than carrying the current time
                    // of day.
                    c.clear();
                    c.set(pickerYear.getValue(), pickerMonth.getValue() - 1, pickerDay.getValue());
                    // With the time row hidden, the listener gets hour and minute 0; second is
                    // always 0.
                    boolean withTime = llTime.getVisibility() == View.VISIBLE;
                    keep = onClickListener.onSure(pickerYear.getValue(), pickerMonth.getValue() - 1, pickerDay.getValue(),
                            c.getTimeInMillis(), withTime ? pickerHour.getValue() : 0, withTime ? pickerMinute.getValue() : 0, 0);
                }
                if (!keep) {
                    dialog.dismiss();
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom gravity and a full-width layout stretch the dialog along the screen's bottom
            // edge.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView makeText(String text, int color, int padding) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(color);
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }

    private LinearLayout column(NumberPicker picker, String unit) {
        LinearLayout ll = new LinearLayout(context);
        ll.setGravity(Gravity.CENTER_VERTICAL);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening the keyboard, so values change by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        ll.addView(picker);
        TextView tv = new TextView(context);
        tv.setText(unit);
        tv.setTextColor(Color.BLACK);
        ll.addView(tv);
        return ll;
    }

    /**
     * Sets the day maximum to the real length of the selected month and pulls the day down when it
     * no longer fits. With 2023 and month 2, for example, a selected 31 becomes 28.
     */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(pickerYear.getValue(), pickerMonth.getValue() - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(pickerDay.getValue(), max);
        pickerDay.setMaxValue(max);
        pickerDay.setValue(day);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 显示弹窗并选中给定时间。month 从 0 开始（Calendar.MONTH）；type 为 TYPE_DATE_TIME 时可选时、分，
     * 其他值只选日期。
     */
    public void show(int year, int month, int day, int hour, int minute, int type) {
        // Inputs out of range are clamped: year 1800 shows 1900, and month -1 shows 01.
        pickerYear.setValue(Math.max(MIN_YEAR, Math.min(MAX_YEAR, year)));
        pickerMonth.setValue(Math.max(0, Math.min(11, month)) + 1);
        // Raising the day maximum to 31 first lets the requested day be set before updateDays
        // trims it to the month. For example, day 31 in April ends on 30.
        pickerDay.setMaxValue(31);
        pickerDay.setValue(Math.max(1, day));
        updateDays();
        pickerHour.setValue(Math.max(0, Math.min(23, hour)));
        pickerMinute.setValue(Math.max(0, Math.min(59, minute)));
        // Any type other than TYPE_DATE_TIME hides the hour and minute row, which also makes
        // onSure report 00:00.
        llTime.setVisibility(type == TYPE_DATE_TIME ? View.VISIBLE : View.GONE);
        dialog.show();
    }
}
