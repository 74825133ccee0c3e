package ctrip.business.pic.album.utils;

import android.content.Context;

import ctrip.foundation.FoundationContextHolder;

/**
 * Sizes of the album's layout.
 */
public class DensityUtils {

    /**
     * dp to pixels, with the context's display (the application's when null).
     */
    public static int dp2px(Context context, float dp) {
        Context ctx = context != null ? context : FoundationContextHolder.getContext();
        // Adding 0.5 rounds to the nearest pixel. For example, 10 dp at density 2.75 is 27.5,
        // which becomes 28.
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        // This is the width in the current orientation, taken from the application context.
        return FoundationContextHolder.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
