/* Stand-in for JumpingBeans (net.frakbot.jumpingbeans.JumpingBeans, not served): appends three dots to a
 * TextView's text that jump one after the other, like a "loading..." hint. The dots move only while the
 * TextView is attached to a window. */
package net.frakbot.jumpingbeans;

import android.animation.ValueAnimator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class JumpingBeans {

    private static final String DOTS = "...";
    /** One jump of every dot and a rest, in ms. */
    private static final int LOOP_DURATION = 1300;
    /** Part of the loop a dot spends in the air. */
    private static final float JUMP_FRACTION = 0.4f;
    /** Delay between two dots' jumps, in ms. */
    private static final int DOT_DELAY = 150;

    private final List<ValueAnimator> animators;

    private JumpingBeans(List<ValueAnimator> animators) {
        this.animators = animators;
    }

    public static Builder with(TextView textView) {
        return new Builder(textView);
    }

    public static final class Builder {

        private final TextView textView;
        private boolean jumpingDots;

        private Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder appendJumpingDots() {
            jumpingDots = true;
            return this;
        }

        /** Changes the TextView's text and starts the dots. */
        public JumpingBeans build() {
            List<ValueAnimator> animators = new ArrayList<>();
            if (!jumpingDots) {
                return new JumpingBeans(animators);
            }
            SpannableStringBuilder text = new SpannableStringBuilder(textView.getText());
            int start = text.length();
            text.append(DOTS);
            float height = textView.getTextSize() / 4;
            for (int i = 0; i < DOTS.length(); i++) {
                JumpingSpan span = new JumpingSpan();
                text.setSpan(span, start + i, start + i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                animators.add(span.animator(textView, height, i * DOT_DELAY));
            }
            textView.setText(text);
            final List<ValueAnimator> all = animators;
            textView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    start(all);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    for (ValueAnimator animator : all) {
                        animator.cancel();
                    }
                }
            });
            if (textView.isAttachedToWindow()) {
                start(animators);
            }
            return new JumpingBeans(animators);
        }

        private static void start(List<ValueAnimator> animators) {
            for (ValueAnimator animator : animators) {
                if (!animator.isStarted()) {
                    animator.start();
                }
            }
        }
    }

    /** Lifts one character by shift pixels. */
    private static final class JumpingSpan extends MetricAffectingSpan {

        private float shift;

        ValueAnimator animator(final TextView textView, float height, int delay) {
            ValueAnimator animator = ValueAnimator.ofFloat(0, -height);
            animator.setDuration(LOOP_DURATION);
            animator.setStartDelay(delay);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // Up and down during the first part of the loop, at rest for the remainder.
                    return input < JUMP_FRACTION ? (float) Math.sin(Math.PI * input / JUMP_FRACTION) : 0f;
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    shift = (Float) animation.getAnimatedValue();
                    textView.invalidate();
                }
            });
            return animator;
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.baselineShift += (int) shift;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.baselineShift += (int) shift;
        }
    }
}
