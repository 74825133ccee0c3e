// Stand-in for MPAndroidChart: not the vendor's code; an easing curve for chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public interface EasingFunction extends TimeInterpolator {
}
