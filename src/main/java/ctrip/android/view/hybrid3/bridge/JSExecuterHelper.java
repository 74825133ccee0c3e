/*
 * Runs JavaScript in native JSCore contexts by reading a script from the APK assets or the hybrid
 * work directory and passing it with a context handle to Hybridv3JSCoreWrapper. It also starts
 * JSCoreHelper's pool setup, on JSCoreWorker when the manager enables that, and forwards interval
 * clearing to NativePlugin.
 */
package ctrip.android.view.hybrid3.bridge;

import ctrip.android.view.hybrid3.Hybridv3JSCoreWrapper;
import ctrip.android.view.hybrid3.Hybridv3Manager;
import ctrip.android.view.hybrid3.plugin.JSCoreWorker;
import ctrip.android.view.hybrid3.plugin.NativePlugin;
import ctrip.android.view.hybrid3.util.FileUtils;
import ctrip.android.view.hybrid3.util.Hybridv3LogUtils;
import ctrip.android.view.hybrid3.util.PackerUtils;
import ctrip.foundation.FoundationContextHolder;

public class JSExecuterHelper {

    private static final String tag = "CtripHybrid3-JSExecuterHelper";

    public static JSExecuterHelper getInstance() {
        return JSExecuterHelperHolder.INSTANCE;
    }

    public static class JSExecuterHelperHolder {
        private static JSExecuterHelper INSTANCE = new JSExecuterHelper();

        private JSExecuterHelperHolder() {
        }
    }

    /**
     * When the worker is used, pool creation is queued, so the contexts may not exist yet when
     * this returns.
     */
    public void jsExecuterHelperInit() {
        if (Hybridv3Manager.getInstance().getUsingJSCoreWorker()) {
            // initialize the local JSCore instances on the JSCoreWorker thread
            JSCoreWorker.getInstance().work(new Runnable() {
                @Override
                public void run() {
                    JSCoreHelper.getInstance().JSCoreHelperInit();
                }
            });
        } else {
            JSCoreHelper.getInstance().JSCoreHelperInit();
        }
    }

    public void runJSByJSCore(long jsContext, String script) {
        // A handle of -1 is treated as no context, and a null or empty script is logged and
        // skipped, so a file read that yields no text runs nothing.
        if (jsContext == -1 || script == null || script.length() < 1) {
            Hybridv3LogUtils.log(tag, "jscore context is exception or script is null.");
            return;
        }

        try {
            // Exceptions from the native call are logged and not rethrown, so callers get no
            // signal that a script failed.
            Hybridv3JSCoreWrapper.getInstance().execJSWithContext(jsContext, script);
        } catch (Exception e) {
            Hybridv3LogUtils.log(tag, e.getMessage(), e);
            e.printStackTrace();
        }
    }

    public void runAssetsJSFileByJSCore(long jsContext, String fileName) {
        if (fileName == null || fileName.length() < 1) {
            Hybridv3LogUtils.log(tag, "assets file name is null.");
            return;
        }

        // Names here are relative to the assets root, for example hybrid/hybrid3/base/core.js.
        String script = FileUtils.readFromAssetsFile(FoundationContextHolder.getContext(), fileName);
        runJSByJSCore(jsContext, script);
    }

    public void runHybridWorkDirJSFileByJSCore(long jsContext, String fileName) {
        if (fileName == null || fileName.length() < 1) {
            Hybridv3LogUtils.log(tag, "workDir FileName is null.");
            return;
        }

        // Names here are resolved by PackerUtils against the work directory, for example
        // hybrid3/base/core.js; the context handle is checked only in runJSByJSCore.
        String script = PackerUtils.readPackerFile(fileName);
        runJSByJSCore(jsContext, script);
    }

    /**
     * @notice clear all setInterval callback
     */
    public void clearAllInterval() {
        NativePlugin.getInstance().clearAllInterval();
    }

}
