package com.android.common.orm;

/**
 * Android Resource
 *
 * Provides application resource IDs.
 *
 */
public final class R {
    private R() { }

    /** App resources. */
    public static final class string {
        private string() { }

        public static final int app_name = 0x7f120042;
    }
}
