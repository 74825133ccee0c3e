/*
 * Filters out repeated taps with process-wide static timestamps. Each check compares the current
 * wall-clock time with the last accepted click, and accepts it (returns false) and records it only
 * when the gap exceeds the interval.
 */
package com.ctrip.minotro.aphone.ui.login.safe;

public class FastClickUtil
{
    private static  long clickIntervalMillis = 300;
    private static  final long longClickIntervalMillis = 1500;

    private static  long lastClickTime = 0;
    private static volatile long lastLongClickTime = 0;

    public static boolean isRapidClick()
    {
        long currentTime = System.currentTimeMillis();
        // E.g. last accepted at 1000, now 1200: the gap of 200 is not above 300, so this returns
        // true without updating, and rejected taps never push the window forward.
        long fastClickMillis = currentTime -lastClickTime ;
        if (fastClickMillis   > clickIntervalMillis )
        {
            lastClickTime = currentTime;
            return false;
        }
        return true;
    }

    public static boolean isRapidLongClick()
    {
        long currentTime = System.currentTimeMillis();
        long fastClickMillis = currentTime - lastLongClickTime;
        if (fastClickMillis   > longClickIntervalMillis )
        {
            lastLongClickTime = currentTime;
            return false;
        }
        return true;
    }
}
