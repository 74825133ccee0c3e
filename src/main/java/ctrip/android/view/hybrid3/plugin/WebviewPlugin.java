/*
 * Acts as the JavaScript bridge object for a WebView: its @JavascriptInterface methods receive
 * calls from page script, read packed files and show toasts. __call parses each incoming message
 * into a type, data and optional callback. It records the callback per type in a static map that
 * getCallback reads. Data for the two send types goes to jscoreExecMessage. That method parses the
 * data as JSON and schedules a task, either on JSCoreWorker or on the main thread, which hands the
 * message to Hybridv3Manager together with whichever JSCore is active. In each method, if the
 * PatchProxy call reports isSupported, its result is used in place of the method body.
 */
package ctrip.android.view.hybrid3.plugin;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.utils.Tick;
import ctrip.android.view.hybrid3.Hybridv3Manager;
import ctrip.android.view.hybrid3.bridge.JSCoreHelper;
import ctrip.android.view.hybrid3.common.JSCore;
import ctrip.android.view.hybrid3.util.Hybridv3LogUtils;
import ctrip.android.view.hybrid3.util.PackerUtils;
import com.android.common.utils.toast.ToastCompat;
import ctrip.foundation.FoundationContextHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebviewPlugin {

    public static final String WebviewPluginTAG = "__CLIB";
    private static final String tag = "CtripHybrid3-WebviewPlugin";
    /**
     * Static map shared by all instances, keyed by message type; a later callback for the same
     * type overwrites the earlier one.
     */
    private static Map<String, String> callbackMap = null;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static counters, only used in the timing labels and log lines of __call.
     */
    private static long times = 0;
    private static long mergetimes = 0;

    /**
     * Bound to the main looper, so posted tasks run on the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns "" when no callback has been recorded yet, but null for an id that is missing from a
     * non-empty map.
     */
    public static String getCallback(String id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, 29507, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (callbackMap == null || callbackMap.isEmpty()) {
            return "";
        }
        String callback = callbackMap.get(id);
        return callback;
    }


    @JavascriptInterface
    public void __call(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 29509, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Hybridv3LogUtils.log(tag, "webview __call() args is:" + msg);
        try {
            // A bare "loaded" is not valid JSON, so it is checked before parsing.
            if ("loaded".equals(msg)) {
                loaded();
                return;
            }
            // Example: ["sendMessage","{\"k\":1}","cb1"] gives type sendMessage, data {"k":1} and
            // callback cb1; a one-element array throws at get(1) and ends in the catch below.
            JSONArray array = new JSONArray(msg);
            String type = array.get(0).toString();
            if ("loaded".equals(type)) {
                loaded();
                return;
            }
            String data = array.get(1).toString();
            String callback = "";
            // The callback element is optional and defaults to "".
            if (array.length() > 2) {
                callback = array.get(2).toString();
            }
            if ("log".equals(type)) {
                Hybridv3LogUtils.log(tag, data);
                return;
            }
            // Runs for every type except loaded and log, including types the switch ignores.
            callbackMap.put(type, callback);
            // Both send cases forward the data the same way and differ only in their counter and
            // label.
            switch (type) {
                case "sendMessage":
                    times++;
                    // The Tick bracket times only the parsing and scheduling, because
                    // jscoreExecMessage posts the actual work.
                    Tick.start("WebView sendMessage to JSCore times:" + times + ";TS:" + System.currentTimeMillis());
                    jscoreExecMessage(data);
                    Tick.end();
                    Hybridv3LogUtils.log(tag, "webview sendmessage to jscore times:" + times + ";TS:" + System.currentTimeMillis());
                    break;
                case "sendMergedMessage":
                    mergetimes++;
                    Tick.start("WebView sendMergedMessage to JSCore times:" + mergetimes + ";TS:" + System.currentTimeMillis());
                    jscoreExecMessage(data);
                    Tick.end();
                    Hybridv3LogUtils.log(tag, "webview sendMergedMessage to jscore times:" + mergetimes + ";TS:" + System.currentTimeMillis());
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String readFileSync(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 29508, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The path may not be null, since contains() is called on it.
        Tick.start("webview readFileSync path:" + path);
        String res = "";
        // drop any query string before reading the packed file
        if (path.contains("?")) {
            // The regex needs an escaped "?"; "a/b.js?v=2" becomes "a/b.js".
            String newpath = path.split("\\?")[0];
            res = PackerUtils.readPackerFile(newpath);
        } else {
            res = PackerUtils.readPackerFile(path);
        }
        Tick.end();
        return res;
    }

    @JavascriptInterface
    public void loaded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29511, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Hybridv3LogUtils.log(tag, "webviewPlugin loaded.");
    }

    @JavascriptInterface
    public void fetch(String url, String body, String callback) {
        if (PatchProxy.proxy(new Object[]{url, body, callback}, this, changeQuickRedirect, false, 29513, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Hybridv3LogUtils.log(tag, "webview WebviewPlugin fetch...");
    }

    @JavascriptInterface
    public void showNativeToast(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 29512, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The toast uses the application context, so it does not depend on any Activity.
        ToastCompat.makeText(FoundationContextHolder.context.getApplicationContext(), content, 1).show();
    }

    public WebviewPlugin() {
        // Each construction replaces the static map, which drops callbacks recorded through any
        // earlier instance.
        callbackMap = new HashMap<>();
    }

    public void jscoreExecMessage(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 29510, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Parsing happens on the caller's thread, so a malformed message throws before any
            // task is scheduled.
            final JSONObject msgObject = new JSONObject(message);
            Runnable task = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29514, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The active JSCore is looked up when the task runs, not when it is scheduled;
                    // if it is null, the message is dropped.
                    JSCore jscore = JSCoreHelper.getInstance().getActiveJSCore();
                    if (jscore != null) {
                        Hybridv3Manager.getInstance().sendToDebugIDE(jscore, "message", msgObject);
                    }
                }
            };
            // The Hybridv3Manager flag decides whether the task runs on JSCoreWorker or on the
            // main-thread handler.
            if (Hybridv3Manager.getInstance().getUsingJSCoreWorker()) {
                JSCoreWorker.getInstance().work(task);
            } else {
                mHandler.post(task);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
