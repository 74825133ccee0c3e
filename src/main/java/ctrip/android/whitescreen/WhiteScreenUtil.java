package ctrip.android.whitescreen;

import java.util.HashMap;
import java.util.Map;

/**
 * Decides from sampled screen pixels whether a page is blank (a white screen).
 */
public class WhiteScreenUtil {
    /** Share of the samples one colour must cover for the page to count as blank. */
    private static final float BLANK_RATIO = 0.98f;

    /**
     * pixels are the samples of the scanned area (targetWidth x targetHeight at the given scale,
     * the ignored top and bottom parts already left out). True when almost all of them are one
     * colour; no samples at all count as blank too.
     */
    public static boolean isWhiteScreen(int[] pixels, int targetWidth, int targetHeight, float ignoreTop, float ignoreBottom, float scale) {
        // A null or empty sample array, or a non-positive target size, counts as blank.
        if (pixels == null || pixels.length == 0 || targetWidth <= 0 || targetHeight <= 0) {
            return true;
        }
        Map<Integer, Integer> counts = new HashMap<>();
        int max = 0;
        // Counts each exact colour value and keeps the largest count as it goes, so the map needs
        // no second pass.
        for (int pixel : pixels) {
            Integer count = counts.get(pixel);
            int next = count == null ? 1 : count + 1;
            counts.put(pixel, next);
            if (next > max) {
                max = next;
            }
        }
        // For example, 1000 samples need at least 980 of one exact value. Near-identical shades
        // count as different colours.
        return max >= pixels.length * BLANK_RATIO;
    }
}
