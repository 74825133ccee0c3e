/*
 * Stand-in for the JavaScriptCore binding of the app's hybrid3 engine: not the vendor's code; the
 * engine is a native library that can't run here, so no JS context can be made (createJSCContext
 * answers -1, which hybrid3 treats as failure), nothing is executed (null) and releasing does
 * nothing.
 */
package ctrip.android.fx.jsc;

public class JSCoreExecutor {

    /** The id of a new JS context; -1: there is no engine here. */
    public static long createJSCContext() {
        return -1;
    }

    /** The result of running jsFunction in the context; null: nothing runs here. */
    public static String execJsWithContext(long jscoreId, String jsFunction) {
        return null;
    }

    public static void releaseJSC(long jscoreId) {
    }
}
