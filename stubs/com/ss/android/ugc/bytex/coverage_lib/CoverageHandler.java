// Stand-in for ByteX coverage runtime: not the vendor's code; keeps the plugin that coverage ids go to; nothing is
// instrumented here, so no ids arrive. The member name is the one the caller uses.
package com.ss.android.ugc.bytex.coverage_lib;

public class CoverageHandler {

    private static volatile CoveragePlugin plugin;

    /** Sets the plugin that receives coverage ids. */
    public static void b(CoveragePlugin coveragePlugin) {
        plugin = coveragePlugin;
    }
}
