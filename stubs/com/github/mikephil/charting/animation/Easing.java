// Stand-in for MPAndroidChart: not the vendor's code; the easing curves the code picks by name.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }

    public static EasingFunction getEasingFunctionFromOption(EasingOption option) {
        return input -> {
            float t = input * 2f;
            if (t < 1f) {
                return 0.5f * t * t;
            }
            t -= 1f;
            return -0.5f * (t * (t - 2f) - 1f);
        };
    }
}
