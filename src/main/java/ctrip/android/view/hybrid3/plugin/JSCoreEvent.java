/*
 * Fires named events into the active JS core from native code. The public trigger methods check
 * their inputs, wrap them in a JSONObject and pass an event type with it to execuJS. Depending on
 * Hybridv3Manager's getUsingJSCoreWorker flag, read on each call, execuJS either queues delivery
 * on JSCoreWorker or runs it on the calling thread. jscoreExecJS then hands the type and message
 * to the active JSCore through sendToDebugIDE, or logs when no JSCore is active.
 */
package ctrip.android.view.hybrid3.plugin;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.view.hybrid3.Hybridv3Manager;
import ctrip.android.view.hybrid3.bridge.JSCoreHelper;
import ctrip.android.view.hybrid3.common.JSCore;
import ctrip.android.view.hybrid3.util.Hybridv3LogUtils;

import org.json.JSONObject;

/**
 * @Description: Android 通过jscore 执行js, 触发的进行jscore的插件事件.
 */
public class JSCoreEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String tag = "CtripHybrid3-JSCoreEvent";

    public static class JSCoreEventHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created on the first getInstance call, when the holder class is loaded.
         */
        private static JSCoreEvent INSTANCE = new JSCoreEvent();

        private JSCoreEventHolder() {
        }
    }

    public static JSCoreEvent getInstance() {
        // PatchProxy.proxy is consulted first and its result wins when isSupported is set; every
        // other method here opens with the same early-return guard.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29434, new Class[0],
                JSCoreEvent.class);
        if (result.isSupported) {
            return (JSCoreEvent) result.result;
        }
        return JSCoreEventHolder.INSTANCE;
    }

    /**
     * 触发业务层事件.
     *
     * @param guid
     * @param business
     */
    public void triggerBusiness(String guid, String business) {

        if (PatchProxy.proxy(new Object[] { guid, business }, this, changeQuickRedirect, false, 29435,
                new Class[] { String.class, String.class }, Void.TYPE).isSupported) {
            return;
        }

        try {
            if (guid == null || guid.length() < 1) {
                return;
            }
            if (business == null || business.length() < 1) {
                return;
            }
            // Fires the fixed event type "onBusiness" with a body such as
            // {"guid":"g1","business":"b"}.
            JSONObject msg = new JSONObject();
            msg.put("guid", guid);
            msg.put("business", business);
            execuJS("onBusiness", msg);
        } catch (Exception e) {
            // JSONException from put, and anything thrown by a same-thread delivery, is printed
            // and swallowed; failures inside a queued task never reach this catch.
            e.printStackTrace();
        }
    }

    /**
     * 触发指定名称的事件.
     */
    public void triggerEvent(String guid, String eventName) {

        if (PatchProxy.proxy(new Object[] { guid, eventName }, this, changeQuickRedirect, false, 29436,
                new Class[] { String.class, String.class }, Void.TYPE).isSupported) {
            return;
        }

        try {
            if (guid == null || guid.length() < 1) {
                return;
            }

            if (eventName == null || eventName.length() < 1) {
                return;
            }

            // Only the guid goes into the body and the event name becomes the type; for example
            // ("g1", "onShow") sends {"guid":"g1"} as type "onShow".
            JSONObject msg = new JSONObject();
            msg.put("guid", guid);
            execuJS(eventName, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void triggerEvent(JSONObject msg, String type) {

        if (PatchProxy.proxy(new Object[] { msg, type }, this, changeQuickRedirect, false, 29437,
                new Class[] { JSONObject.class, String.class }, Void.TYPE).isSupported) {
            return;
        }

        // Only a null message is rejected; type is passed on unchecked, and unlike the other
        // overloads nothing here catches exceptions.
        if (msg == null) {
            return;
        }

        execuJS(type, msg);
    }

    /**
     * 根据配置在JSCoreWorker线程中或当前线程中执行js调用.
     *
     * @param type
     * @param msg
     */
    private void execuJS(final String type, final JSONObject msg) {

        if (PatchProxy.proxy(new Object[] { type, msg }, this, changeQuickRedirect, false, 29438,
                new Class[] { String.class, JSONObject.class }, Void.TYPE).isSupported) {
            return;
        }

        // Read on every call, so changing the flag affects the next event without any restart.
        boolean isRunOnJSCoreWorker = Hybridv3Manager.getInstance().getUsingJSCoreWorker();
        if (isRunOnJSCoreWorker) {
            // On the worker, events are delivered asynchronously and in submission order,
            // interleaved with the bridge callbacks that share the same thread.
            JSCoreWorker.getInstance().work(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {

                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29441, new Class[0],
                            Void.TYPE).isSupported) {
                        return;
                    }

                    jscoreExecJS(type, msg);
                }
            });
        } else { // 直接在当前线程调用.
            jscoreExecJS(type, msg);
        }

    }

    /*
     * 执行jscore 的js, 执行的虚拟机是jscore
     */
    private void jscoreExecJS(String type, JSONObject msg) {

        if (PatchProxy.proxy(new Object[] { type, msg }, this, changeQuickRedirect, false, 29439,
                new Class[] { String.class, JSONObject.class }, Void.TYPE).isSupported) {
            return;
        }

        // Looked up at execution time, so a queued event goes to whichever JSCore is active when
        // it runs.
        JSCore jscore = JSCoreHelper.getInstance().getActiveJSCore();
        if (jscore != null) {
            Hybridv3Manager.getInstance().sendToDebugIDE(jscore, type, msg);
        } else {
            Hybridv3LogUtils.log(tag, "execuJSVarJSCore error.... JSCore is null.... type is:" + type
                    + ";params:" + msg);
        }

    }

}
