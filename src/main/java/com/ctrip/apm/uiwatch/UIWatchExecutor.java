package com.ctrip.apm.uiwatch;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs page scans for Watch and holds the pixel tests of the screenshot re-check.
 */
public class UIWatchExecutor {

    /** Scans the page of the Activity once its entry is being watched. */
    public void startScan(Activity activity) {
        if (activity == null) {
            return;
        }
        // Entries are keyed by the Activity's hash code. A page with no entry, or with an inactive
        // one, is not scanned.
        WatchEntry entry = Watch.getInstance().getEntry(activity.hashCode());
        if (entry == null || !entry.isActive()) {
            return;
        }
        Watch.getInstance().scanActivity(entry, activity, false, false);
    }

    /**
     * The texts of the shown views that match Watch.messageTexts (the error and retry messages of a
     * page that failed to load), joined with ","; empty when the page shows none.
     */
    public static String getExceptionPage(View root) {
        StringBuilder builder = new StringBuilder();
        collectExceptionTexts(root, builder);
        return builder.toString();
    }

    private static void collectExceptionTexts(View view, StringBuilder builder) {
        // isShown is false under any hidden parent, so a hidden subtree is skipped with all its
        // children.
        if (view == null || !view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && Watch.messageTexts != null) {
                String value = text.toString().trim();
                // Matching is by substring on the trimmed text. Only the first matching message is
                // recorded per view, and the message itself is appended, not the view's whole
                // text.
                for (String message : Watch.messageTexts) {
                    if (message != null && value.contains(message)) {
                        if (builder.length() > 0) {
                            builder.append(',');
                        }
                        builder.append(message);
                        break;
                    }
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectExceptionTexts(group.getChildAt(i), builder);
            }
        }
    }

    /**
     * Samples a columns x rows grid of pixels over the bitmap, leaving out the given parts of its
     * height at the top and the bottom.
     */
    public static int[] samplePixels(Bitmap bitmap, int columns, int rows, float topIgnore, float bottomIgnore) {
        if (bitmap == null || bitmap.isRecycled() || columns <= 0 || rows <= 0) {
            return new int[0];
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Example: height 2000, topIgnore 0.1 and bottomIgnore 0.05 give top 200 and bottom 1900.
        int top = (int) (height * topIgnore);
        int bottom = height - (int) (height * bottomIgnore);
        if (width <= 0 || bottom <= top) {
            return new int[0];
        }
        int[] pixels = new int[columns * rows];
        int index = 0;
        for (int r = 0; r < rows; r++) {
            // Samples the centre of each cell. With 4 rows over 200..1900, y is 412, 837, 1262 and
            // 1687. Math.min keeps x and y inside the bitmap and the band.
            int y = top + (int) ((bottom - top) * (r + 0.5f) / rows);
            for (int c = 0; c < columns; c++) {
                int x = (int) (width * (c + 0.5f) / columns);
                pixels[index++] = bitmap.getPixel(Math.min(x, width - 1), Math.min(y, bottom - 1));
            }
        }
        return pixels;
    }

    /**
     * The re-check's verdict on sampled pixels: true when the page shows content, that is when at
     * least {@code limit} colours besides the most common one (the background) each cover at least
     * {@code threshold} samples. A blank page (all white, all black or one colour) gives false.
     */
    public static boolean isWhiteBlack(int[] pixels, int threshold, int limit, WatchEntry entry) {
        // No samples, as from a recycled or null bitmap, counts as blank.
        if (pixels == null || pixels.length == 0) {
            return false;
        }
        Map<Integer, Integer> counts = new HashMap<>();
        for (int pixel : pixels) {
            Integer count = counts.get(pixel);
            counts.put(pixel, count == null ? 1 : count + 1);
        }
        int background = 0;
        int backgroundCount = -1;
        // On a tie, the background is whichever colour HashMap iteration reaches first, so the
        // choice among equal counts is not fixed.
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            if (e.getValue() > backgroundCount) {
                background = e.getKey();
                backgroundCount = e.getValue();
            }
        }
        int contentColours = 0;
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            // Example: 100 samples, 70 white, 20 grey and 10 blue, with threshold 10 and limit 2,
            // give two content colours and true. With threshold 15, only grey counts and the
            // result is false.
            if (e.getKey() != background && e.getValue() >= threshold) {
                contentColours++;
            }
        }
        return contentColours >= limit;
    }
}
