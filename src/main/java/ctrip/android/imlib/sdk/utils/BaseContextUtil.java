package ctrip.android.imlib.sdk.utils;

import android.content.Context;

/**
 * The application context the IM SDK works with, set when the app starts it.
 */
public class BaseContextUtil {

    private static Context appContext;

    public static void setAppContext(Context context) {
        // FileUtil reads this once, when it first loads, so set it before any IM file use.
        appContext = context;
    }

    public static Context getApplicationContext() {
        // Null until setAppContext is called.
        return appContext;
    }
}
