// Stand-in for ByteX coverage runtime: not the vendor's code; keeps the plugin that coverage ids go
// to; nothing is instrumented here, so no ids arrive.
package com.ss.android.ugc.bytex.coverage_lib;

public class CoverageHandler {

    private static volatile CoveragePlugin plugin;

    /** Sets the plugin that receives coverage ids. */
    public static void init(CoveragePlugin coveragePlugin) {
        plugin = coveragePlugin;
    }
}
