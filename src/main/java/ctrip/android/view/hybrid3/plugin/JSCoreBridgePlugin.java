/*
 * Routes calls coming from the JS core to native H5Plugin instances and sends their callback
 * results back. Plugins are registered into pluginList and allPlugin through the business config,
 * first at construction and then per fragment through initViewPlugin, and addPluginAttachedView
 * pushes the current view into every registered plugin. hybridBridge finds a plugin by module name
 * and reflectively invokes a JavascriptInterface-annotated method with the JSON parameter string.
 * Plugins answer through the static execuBridgeCallbackJS, which queues work on JSCoreWorker,
 * looks up the registered JS callback id and hands a JSON message to the active JSCore.
 */
package ctrip.android.view.hybrid3.plugin;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.view.h5.HybridConfig;
import ctrip.android.view.h5.plugin.H5Plugin;
import ctrip.android.view.hybrid3.Hybridv3Manager;
import ctrip.android.view.hybrid3.bridge.JSCoreHelper;
import ctrip.android.view.hybrid3.common.JSCore;
import ctrip.android.view.hybrid3.util.Hybridv3LogUtils;
import ctrip.android.view.hybrid3.view.Hybridv3Fragment;
import ctrip.android.view.hybrid3.view.Hybridv3WebView;
import ctrip.foundation.util.StringUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: jscore 与 native 插件之间的桥接, 通过反射调用带有 JavascriptInterface 注解的插件方法,
 *               并把回调结果发送回 jscore.
 */
public class JSCoreBridgePlugin {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String tag = "CtripHybrid3-JSCoreBridgePlugin";

    /**
     * Passed alongside allPlugin to both plugin init calls.
     */
    private ArrayList<H5Plugin> pluginList = new ArrayList<>();

    /**
     * Plugin registry keyed by name; hybridBridge looks entries up as the module name plus "_a",
     * and addPluginAttachedView walks all of its values.
     */
    private Map<String, H5Plugin> allPlugin = new HashMap<>();

    public static class JSCoreBridgePluginHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built when the holder class is first loaded, which happens on the first getInstance
         * call, so the constructor's plugin init runs lazily for this shared instance.
         */
        private static JSCoreBridgePlugin INSTANCE = new JSCoreBridgePlugin();

        private JSCoreBridgePluginHolder() {
        }
    }

    /**
     * Runs the global plugin init immediately, so it happens before the instance can be used.
     */
    public JSCoreBridgePlugin() {
        hybridBridgePluginInit();
    }

    public static JSCoreBridgePlugin getInstance() {
        // PatchProxy.proxy is consulted first, and when it reports isSupported its result is
        // returned instead of the holder instance; the same early-return guard opens every other
        // method in this class apart from the constructor.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29424, new Class[0],
                JSCoreBridgePlugin.class);
        if (result.isSupported) {
            return (JSCoreBridgePlugin) result.result;
        }
        return JSCoreBridgePluginHolder.INSTANCE;
    }

    /**
     * 同步当前view到所有插件
     *
     * @param attachedObject
     * @param hybridv3WebView
     */
    public void addPluginAttachedView(Object attachedObject, Hybridv3WebView hybridv3WebView) {

        if (PatchProxy.proxy(new Object[] { attachedObject, hybridv3WebView }, this, changeQuickRedirect, false, 29427,
                new Class[] { Object.class, Hybridv3WebView.class }, Void.TYPE).isSupported) {
            return;
        }

        if (!allPlugin.isEmpty()) {
            // Null entries in the map are skipped; each other plugin receives both the attached
            // object and the web view.
            for (H5Plugin h5Plugin : allPlugin.values()) {
                if (h5Plugin != null) {
                    h5Plugin.setHybridv3AttachedView(attachedObject, hybridv3WebView);
                }
            }
        }
    }

    /**
     * js调用本地桥接方法
     *
     * @param plugin_a
     *        : 插件名称
     * @param funName
     *        :插件名称里面的方法名字.
     * @param webviewGuidStr
     *        :view 的guid唯一标识
     * @param params
     *        : 参数， json格式
     */
    @SuppressLint("NewApi")
    public void hybridBridge(String plugin_a, String funName, String webviewGuidStr, String params) {

        if (PatchProxy.proxy(new Object[] { plugin_a, funName, webviewGuidStr, params }, this, changeQuickRedirect,
                false, 29428, new Class[] { String.class, String.class, String.class, String.class },
                Void.TYPE).isSupported) {
            return;
        }

        String moduleName = plugin_a;
        if (allPlugin == null) {
            return;
        }

        // A null name or a name of zero or one character is dropped; for example "Pay" passes and
        // is looked up as "Pay_a".
        if (moduleName == null || moduleName.length() <= 1) {
            return;
        }

        // An unknown module gives null here and the call is ignored without any log.
        H5Plugin h5Thread = allPlugin.get(moduleName + "_a");
        if (h5Thread != null) {
            Method methodObj = null;
            Class clazz = null;
            clazz = h5Thread.getClass();

            try {
                // getDeclaredMethod sees only methods declared on the plugin's own class, whatever
                // their visibility, and the method must take exactly one String; inherited methods
                // are not found and raise NoSuchMethodException.
                methodObj = clazz.getDeclaredMethod(funName, String.class);
                // Only annotated methods are callable from JS; others are logged and skipped. The
                // call runs synchronously on the caller's thread and any return value is dropped.
                if (methodObj.isAnnotationPresent(JavascriptInterface.class)) {
                    methodObj.invoke(h5Thread, params);
                    Hybridv3LogUtils.log(tag, "exec bridge module method, " + funName);
                } else {
                    Hybridv3LogUtils.log(tag, "nativeApiName is:" + funName
                            + " not hava JavascriptInterface annotation. moduleName is:" + moduleName);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                Hybridv3LogUtils.log(tag, "NoSuchMethodException");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                Hybridv3LogUtils.log(tag, "IllegalAccessException");
            } catch (InvocationTargetException e) {
                // InvocationTargetException wraps an exception thrown inside the plugin method
                // itself; like the other failures it is logged and not rethrown.
                e.printStackTrace();
                Hybridv3LogUtils.log(tag, "InvocationTargetException");
            } catch (Exception e) {
                e.printStackTrace();
                Hybridv3LogUtils.log(tag, "Exception...");
            }
        }
    }

    public void hybridBridgePluginInit() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29425, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        // Hands both collections to the business config's initHybridv3Plugins; the lookup in
        // hybridBridge depends on what ends up in allPlugin.
        HybridConfig.getHybridBusinessConfig().initHybridv3Plugins(pluginList, allPlugin);

    }

    public void initViewPlugin(final Hybridv3Fragment hybridv3Fragment) {

        if (PatchProxy.proxy(new Object[] { hybridv3Fragment }, this, changeQuickRedirect, false, 29426,
                new Class[] { Hybridv3Fragment.class }, Void.TYPE).isSupported) {
            return;
        }

        // Same as the global init but with the fragment passed along, and using the same list and
        // map as the global plugins.
        HybridConfig.getHybridBusinessConfig().initHybridv3ViewPlugins(hybridv3Fragment, pluginList, allPlugin);
    }

    public static void execuBridgeCallbackJS(final String tagName, final Object params, final String webviewGuid) {

        if (PatchProxy.proxy(new Object[] { tagName, params, webviewGuid }, null, changeQuickRedirect, true, 29429,
                new Class[] { String.class, Object.class, String.class }, Void.TYPE).isSupported) {
            return;
        }

        // Passes a null error code, so the message sent carries no error_code field.
        execuBridgeCallbackJS(tagName, null, params, webviewGuid);

    }

    public static void execuBridgeCallbackJS(final String tagName, final String errorCode, final Object params,
            final String webviewGuid) {

        if (PatchProxy.proxy(new Object[] { tagName, errorCode, params, webviewGuid }, null, changeQuickRedirect,
                true, 29430, new Class[] { String.class, String.class, Object.class, String.class },
                Void.TYPE).isSupported) {
            return;
        }

        // Queued rather than run inline, so this returns before the callback is sent; callbacks
        // run one at a time, in submission order, on the worker thread.
        JSCoreWorker.getInstance().work(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {

                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29433, new Class[0],
                        Void.TYPE).isSupported) {
                    return;
                }

                jscoreExecuBridgeCallbackJS(tagName, errorCode, params, webviewGuid);
            }
        });
    }

    private static void jscoreExecuBridgeCallbackJS(String tagName, String errorCode, Object params, String webviewGuid) {

        if (PatchProxy.proxy(new Object[] { tagName, errorCode, params, webviewGuid }, null, changeQuickRedirect,
                true, 29431, new Class[] { String.class, String.class, Object.class, String.class },
                Void.TYPE).isSupported) {
            return;
        }

        // Callback ids are stored per tag and web view; for example tag "pay" with guid "g1" gives
        // the key "pay_g1".
        String callback_id = JSCorePlugin.getInstance().getCallbackIDByTagName(tagName + "_" + webviewGuid);
        Hybridv3LogUtils.log(tag, "execuBridgeCallbackJS get callbackid is:" + callback_id + ";tagName is:" + tagName);
        if ("".equals(callback_id) || "null".equals(callback_id)) { // 没注册JS回调. 过滤掉
            return;
        }

        try {
            // The message always has tagname, has param only when params is non-null, and has
            // error_code only when StringUtil.emptyOrNull(errorCode) is false, e.g.
            // {"tagname":"pay","param":...,"error_code":"1"}.
            JSONObject msg = new JSONObject();
            msg.put("tagname", tagName);
            if (params != null) {
                msg.put("param", params);
            }
            if (!StringUtil.emptyOrNull(errorCode)) { // 如果存在错误码. 塞入返回的jsobject中.
                msg.put("error_code", errorCode);
            }

            // The active JSCore is fetched when the task runs, not when it was queued; if there is
            // none the callback is logged and dropped.
            JSCore jscore = JSCoreHelper.getInstance().getActiveJSCore();
            if (jscore != null) {
                Hybridv3Manager.getInstance().sendToDebugIDE(jscore, "__bridgeCall__callback", callback_id, msg);
            } else {
                Hybridv3LogUtils.log(tag, "execuJSVarJSCore error.... JSCore is null....");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Hybridv3LogUtils.log(tag, "jscoreExecuBridgeCallbackJS exceptioin error...");
        }

    }
}
