/*
 * Each addLoveView call adds a 30 dp HeartView in one of six colours and runs a single 2.5 second
 * AnimatorSet on it. The set moves the heart up and sideways, scales it from 40% to full size and
 * fades it to transparent, all at once. When the set ends, the heart's view is removed.
 */
package com.zalravia.customer.utils.view.GoneWithHeat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import com.zalravia.customer.utils.SizeUtil;

import java.util.Random;

/**
 * Layer of the live room's likes: each addLoveView() lets a heart of a random colour rise from
 * the bottom centre with a sideways drift, growing and fading out, then removes it.
 */
public class LoveLayout extends RelativeLayout {

    private static final int[] COLORS = {
            Color.parseColor("#FF4081"), Color.parseColor("#FF5252"), Color.parseColor("#FFC107"),
            Color.parseColor("#7C4DFF"), Color.parseColor("#40C4FF"), Color.parseColor("#69F0AE")};

    private final Random random = new Random();
    private int heartSize;

    public LoveLayout(Context context) {
        super(context);
        heartSize = SizeUtil.dip2px(context, 30);
    }

    public LoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        heartSize = SizeUtil.dip2px(context, 30);
    }

    public void addLoveView() {
        final HeartView heart = new HeartView(getContext(), COLORS[random.nextInt(COLORS.length)]);
        LayoutParams params = new LayoutParams(heartSize, heartSize);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(heart, params);

        // The heart rises by the layout's height minus one heart, but at least four hearts. This
        // also covers a layout not yet measured, with height 0. Example: height 800 px with 90 px
        // hearts gives 710 px.
        float rise = Math.max(getHeight() - heartSize, heartSize * 4);
        // nextFloat lies in [0, 1), so the drift runs from -1.5 up to just under 1.5 heart widths;
        // with 90 px hearts, that is -135 to under 135 px.
        float drift = (random.nextFloat() - 0.5f) * heartSize * 3;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_Y, 0, -rise),
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_X, 0, drift),
                ObjectAnimator.ofFloat(heart, View.SCALE_X, 0.4f, 1f),
                ObjectAnimator.ofFloat(heart, View.SCALE_Y, 0.4f, 1f),
                ObjectAnimator.ofFloat(heart, View.ALPHA, 1f, 0f));
        set.setDuration(2500);
        // A factor below 1 gives mild acceleration, so the heart starts slowly and speeds up as it
        // climbs and fades.
        set.setInterpolator(new AccelerateInterpolator(0.6f));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing each heart when its animation ends keeps repeated likes from piling up
                // child views.
                removeView(heart);
            }
        });
        set.start();
    }

    /**
     * A filled heart shape in one colour, filling the view.
     */
    private static class HeartView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        HeartView(Context context, int color) {
            super(context);
            paint.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            // The path is reused between draws, so it is reset first; without that, each onDraw
            // would add another outline.
            path.reset();
            path.moveTo(w / 2, h * 0.95f);
            // Two cubic curves run from the bottom point at 95% height to the notch at 28% height
            // and back down the other side. Control points beyond the view's edges swell the two
            // lobes into rounded tops.
            path.cubicTo(-w * 0.15f, h * 0.45f, w * 0.2f, -h * 0.1f, w / 2, h * 0.28f);
            path.cubicTo(w * 0.8f, -h * 0.1f, w * 1.15f, h * 0.45f, w / 2, h * 0.95f);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
