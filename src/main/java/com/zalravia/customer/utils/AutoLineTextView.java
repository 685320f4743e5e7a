/*
 * Helpers for decorating TextViews: gradient shaders, underline and strike-through flags, partly
 * colored HTML text and an invisible two-character indent. The shader builders are instance
 * methods and the rest are static. None of them keep state; each acts only on the view or values
 * passed in.
 */
package com.zalravia.customer.utils;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class AutoLineTextView {

    /**
     * The ramp starts a quarter of the way in: for width 400 it runs from red to green over x 100
     * to 400, and CLAMP keeps everything left of x 100 pure red.
     */
    public Shader getGradientColorLtoR(float width) {
        LinearGradient shader = new LinearGradient(width / 4f, 0f, //左上角坐标
                width, 0f, //右下角坐标
                Color.RED,//起点颜色
                Color.GREEN, //终点颜色
                Shader.TileMode.CLAMP);// 指定平铺模式

        return shader;
    }

    // 从上到下
    public Shader getGradientColorTtoB(float height) {
        LinearGradient shader = new LinearGradient(0f, height / 4f, //左上角坐标
                0f, height, //右下角坐标
                Color.RED,//起点颜色
                Color.GREEN, //终点颜色
                Shader.TileMode.CLAMP);// 指定平铺模式

        return shader;
    }


    public static void addButtomLine(TextView textView) {
        // setFlags replaces every paint flag, so this drops a strike-through set by addLine, and
        // anti-aliasing is listed again so it is kept.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
    }

    public static void addLine(TextView textView) {
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); //划中间线
    }

    public static void setSomeColor(TextView textView, int color, String text1, String text2, String text3) {
        // Only text2 is wrapped in the font tag, so ("Total ", c, "3", " items") colors just "3".
        // The pieces go in unescaped, so any markup inside them is parsed as HTML.
        textView.setText(Html.fromHtml(text1 + "<font color='" + color + "'>" + text2 + "</font>" + text3));
    }

    public static void setSomeColor2(TextView textView, int color, String text1, String text2, String text3, String text4, String text5) {
        textView.setText(Html.fromHtml(text1 + "<font color='" + color + "'>" + text2 + "</font>" + text3+ "<font color='" + color + "'>" + text4 + "</font>" + text5));
    }

    // 取消划线
    private void removeLine(TextView textView) {
        // This clears anti-aliasing too, since every flag is reset.
        textView.getPaint().setFlags(0); //取消设置的的划线
    }

    //划中间线
    private void addCenterLine(TextView textView) {
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //划中间线
    }
    //锯齿效果
    private void addjuchiLine(TextView textView) {
        textView.getPaint().setAntiAlias(true);//抗锯齿
    }

    // 在文字前加两个透明字符作为首行缩进
    public static void  setTwoMiss(TextView textView){
        SpannableStringBuilder builder = new SpannableStringBuilder("缩进"+textView.getText());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.TRANSPARENT);
        // The two prefixed characters (indices 0 to 2) take up width but stay invisible, which
        // gives the indent.
        builder.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }
}
