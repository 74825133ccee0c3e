package com.android.common.utils;

import android.animation.ValueAnimator;
import android.content.Context;

/**
 * Short value animations.
 */
public class MyValueAnimator {

    /**
     * Animates a float from start to end over the platform's short animation time, after startDelay ms, calling the
     * listener on each frame.
     */
    public static ValueAnimator startValueAnimatorShortTime(Context context, long startDelay,
                                                            ValueAnimator.AnimatorUpdateListener listener, float start, float end) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        // config_shortAnimTime is in milliseconds; 200 ms without a context.
        long duration = context != null ? context.getResources().getInteger(android.R.integer.config_shortAnimTime) : 200L;
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        if (listener != null) {
            animator.addUpdateListener(listener);
        }
        // Starts at once, so the calling thread needs a Looper. The returned animator can be
        // cancelled.
        animator.start();
        return animator;
    }
}
