/*
 * Wraps the static JSCoreExecutor calls in a lazily created singleton: create a context to get its
 * numeric id, run script text against that id, then release it. A bad id is only logged and still
 * returned.
 */
package ctrip.android.view.hybrid3;

import ctrip.android.fx.jsc.JSCoreExecutor;
import ctrip.android.view.hybrid3.util.Hybridv3LogUtils;

/**
 * 包装JSCoreExecuter层，提供创建，执行，释放的接口。
 */

public class Hybridv3JSCoreWrapper {
    private static final String tag = "CtripHybrid3-Hybridv3JSCoreWrapper";

    public static class Hybridv3JSCoreWrapperHolder {
        private static Hybridv3JSCoreWrapper INSTANCE = new Hybridv3JSCoreWrapper();

        private Hybridv3JSCoreWrapperHolder() {

        }
    }

    public static Hybridv3JSCoreWrapper getInstance() {
        return Hybridv3JSCoreWrapperHolder.INSTANCE;
    }

    public long createJSCoreContext() {
        long jscoreID = JSCoreExecutor.createJSCContext();
        // 0 and -1 both count as failure here, but the caller gets the id either way and must
        // check it.
        if (jscoreID == 0 || jscoreID == -1) {
            Hybridv3LogUtils.log(tag, "createJSCoreContext error...");
        }
        return jscoreID;
    }

    // 执行JSC
    public String execJSWithContext(long jscoreid, String jsFunction) {
        String retStr = JSCoreExecutor.execJsWithContext(jscoreid, jsFunction);
        return retStr;
    }

    // 释放JSC
    public void releaseJSCoreContext(long jscoreID) {
        JSCoreExecutor.releaseJSC(jscoreID);
    }
}
