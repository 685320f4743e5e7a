/*
 * A loading dialog. Its layout holds an image that spins while the dialog is shown and a label
 * whose text gets animated jumping dots. Every constructor calls init after the Dialog super
 * constructor. show starts the rotation after the window is shown, and dismiss stops it.
 */
package com.zalravia.customer.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravia.customer.R;

import net.frakbot.jumpingbeans.JumpingBeans;

public class CustomDialog extends Dialog {
    ImageView img;
    TextView tv_load;
    private Animation operatingAnim;
    private Context context;

    public CustomDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CustomDialog(Context context, int style) {
        super(context, style);
        this.context = context;
        init();
    }

    public CustomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init();
    }


    /**
     * setContentView has to come first, because findViewById only finds views in content that has
     * already been set.
     */
    private void init() {
        setContentView(R.layout.load_dialog);
        img = (ImageView) findViewById(R.id.img);
        tv_load = findViewById(R.id.tv_load);
        JumpingBeans.with(tv_load)
                .appendJumpingDots()
                .build();
        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.waiting);
        LinearInterpolator lin = new LinearInterpolator();  //设置动画匀速运动
        // A linear interpolator keeps the rotation at an even speed instead of easing in and out.
        operatingAnim.setInterpolator(lin);
    }

    @Override
    public void show() {
        if(context!=null){
            super.show();
            if (operatingAnim != null) {
                img.startAnimation(operatingAnim);
            } else {
                img = (ImageView) findViewById(R.id.img);
                img.startAnimation(operatingAnim);        //显示时开始旋转
            }
        }

    }

    @Override
    public void dismiss() {
        if(context!=null) {
            super.dismiss();
            if (operatingAnim != null) {
                // Clearing the animation on dismiss stops the spin, so the next show starts it
                // fresh.
                img.clearAnimation();
            }
        }

    }
}
