package com.zalravia.customer.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.zalravia.customer.R;

/**
 * The progress dialog of the screens: the loading layout with its image turning while shown.
 * wait_content_topView is the dialog's content view, which the screens use to post a delayed
 * dismiss.
 */
public class WaitingDialog extends Dialog {

    public View wait_content_topView;
    private ImageView img;
    private Animation operatingAnim;

    public WaitingDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        wait_content_topView = LayoutInflater.from(context).inflate(R.layout.load_dialog, null);
        setContentView(wait_content_topView);
        img = (ImageView) wait_content_topView.findViewById(R.id.img);
        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.waiting);
        // Constant speed instead of easing in and out on every turn.
        operatingAnim.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void show() {
        super.show();
        if (img != null) {
            img.startAnimation(operatingAnim);
        }
    }

    @Override
    public void dismiss() {
        if (img != null) {
            img.clearAnimation();
        }
        super.dismiss();
    }
}
