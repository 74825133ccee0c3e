/*
 * Stand-in for the Hermes byte-code compiler of the app's CRN engine: not the vendor's code; the compiler
 * is a native library that can't run here, so every compile task ends at once as failed (errorCode -1,
 * "no Hermes compiler") and nothing is ever compiling.
 */
package ctrip.android.hermesv2;

import android.content.Context;

public class HermesCompileV2 {
    /** What a compile answers: there is no compiler here. */
    public static final int ERROR_NO_COMPILER = -1;

    private static HermesCompileV2 sInstance;

    private OnHermesCompileDoneCallback mCallback;
    private boolean mDebugAble;

    private HermesCompileV2() {
    }

    public static synchronized HermesCompileV2 getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HermesCompileV2();
        }
        return sInstance;
    }

    public void setDebugAble(boolean debugAble) {
        mDebugAble = debugAble;
    }

    public void setHermesCompileDoneCallback(OnHermesCompileDoneCallback callback) {
        mCallback = callback;
    }

    public boolean isBusinessCompiling(String productName, String compilePath, String packageId) {
        return false;
    }

    public void runCompileTask(String productName, String compilePath, String packageId, int priority, boolean enableIncrement,
                               int concurrentTaskCount, double threadScalingFactorA, int threadScalingFactorB, boolean async,
                               boolean enableV4) {
        if (mCallback != null) {
            mCallback.onHermesCompileDone(productName, compilePath, packageId, 0L, 0L, ERROR_NO_COMPILER, 0L, priority,
                    enableIncrement, false, "no Hermes compiler", "");
        }
    }

    public void stopCompileTaskAndProcess(String productName, String compilePath) {
    }
}
