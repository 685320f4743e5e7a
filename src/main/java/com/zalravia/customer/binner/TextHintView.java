package com.zalravia.customer.binner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows the pager position as a one-based "current/total" label in white 10dp text.
 */
public class TextHintView extends AppCompatTextView implements BaseHintView {


    private int length;

    public TextHintView(Context context) {
        super(context);
    }

    public TextHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * length 指示器长度设置
     * padding 指示点间距
     */
    @Override
    public void initView(int length, int padding) {

        this.length=length;
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP,10);
        // The padding argument is ignored and the label always starts at page 0, so callers must
        // call setCurrent to show another page.
        setCurrent(0);

    }

    /**
     * 显示当前页码，current 从0开始
     */
    @Override
    public void setCurrent(int current) {

        // Zero-based current is shown one-based, e.g. current 2 with length 5 gives "3/5"; length
        // stays 0 until initView runs.
        setText((current+1)+"/"+length);
    }
}
