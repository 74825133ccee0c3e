/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; keeps the window and screen metrics.
 */
package com.facebook.react.uimanager;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayMetricsHolder {
    private static DisplayMetrics sWindowDisplayMetrics;
    private static DisplayMetrics sScreenDisplayMetrics;

    public static void initDisplayMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        sWindowDisplayMetrics = new DisplayMetrics();
        sWindowDisplayMetrics.setTo(metrics);
        // Screen equals window here; React Native reads the real size.
        sScreenDisplayMetrics = new DisplayMetrics();
        sScreenDisplayMetrics.setTo(metrics);
    }
}
