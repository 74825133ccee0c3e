package com.android.common.imagepicker.zzti.fengyongge.imagepicker.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;

/** A view animation loaded from a resource, set up by chained calls and then started on a view. */
public class AnimationUtils {

    private final Animation animation;

    /**
     * The animation is loaded once; every setter changes that same object and returns this, so
     * calls can be chained.
     */
    public AnimationUtils(Context context, int animRes) {
        animation = android.view.animation.AnimationUtils.loadAnimation(context, animRes);
    }

    public AnimationUtils setInterpolator(Interpolator interpolator) {
        animation.setInterpolator(interpolator);
        return this;
    }

    public AnimationUtils setFillAfter(boolean fillAfter) {
        animation.setFillAfter(fillAfter);
        return this;
    }

    public AnimationUtils setDuration(long durationMillis) {
        animation.setDuration(durationMillis);
        return this;
    }

    public AnimationUtils setStartOffset(long startOffset) {
        animation.setStartOffset(startOffset);
        return this;
    }

    public AnimationUtils setAnimationListener(Animation.AnimationListener listener) {
        animation.setAnimationListener(listener);
        return this;
    }

    /**
     * Starting it again on another view reuses the same Animation, with the settings made so far.
     */
    public AnimationUtils startAnimation(View view) {
        view.startAnimation(animation);
        return this;
    }
}
