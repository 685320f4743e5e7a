package com.zalravia.customer.utils.wheelSurf.listener;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Events of the prize wheel (WheelSurfView).
 */
public interface RotateListener {

    /**
     * Every frame while the wheel spins.
     */
    void rotating(ValueAnimator valueAnimator);

    /**
     * The "go" button in the middle was tapped; the listener decides whether to call startRotate.
     */
    void rotateBefore(ImageView goImg);

    /**
     * The wheel has stopped.
     *
     * @param item the position passed to startRotate
     * @param des  the text of the prize now under the pointer
     */
    void rotateEnd(int item, String des);
}
