/*
 * Delivers a named event with a JSON payload into the page of one pooled render view. The
 * payload's toGuid field picks the view through RenderHelper. The event is sent as a javascript:
 * URL that calls CLIB.__trigger with a quoted event name and the re-serialised payload. The class
 * is a holder-based singleton.
 */
package ctrip.android.view.hybrid3.bridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.view.hybrid3.common.RenderView;
import ctrip.android.view.hybrid3.util.Hybridv3LogUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class WebviewExecuteJS {

    public static class WebviewExecuteJSHolder {public static ChangeQuickRedirect changeQuickRedirect;
        private static WebviewExecuteJS INSTANCE = new WebviewExecuteJS();

        private WebviewExecuteJSHolder() {}
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String tag = "CtripHybrid3-WebviewExecuteJS";

    public static WebviewExecuteJS getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29414, new Class[0], WebviewExecuteJS.class);
        if (result.isSupported) {
            return (WebviewExecuteJS) result.result;
        }
        return WebviewExecuteJSHolder.INSTANCE;
    }
    public void webviewCLIBTriggerCallback(String eventName, String jsonStr){
        if (PatchProxy.proxy(new Object[]{eventName, jsonStr}, this, changeQuickRedirect, false, 29415, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty event names are logged and dropped before the payload is parsed.
        if ((eventName == null)|| eventName.length()<1) {
            Hybridv3LogUtils.log(tag, "trigger type is null, so break");
            return;
        }
        try{
            // Malformed JSON throws JSONException, which is caught below, so a bad payload is only
            // printed and never sent.
            JSONObject msgJSONObject = new JSONObject(jsonStr);
            String guid = msgJSONObject.optString("toGuid");
            String jsCode = "javascript:" +"CLIB.__trigger("+toEventNameLiteral(eventName)+","+msgJSONObject.toString()+")";
            // When no cached view carries the toGuid value, nothing is loaded and the event is
            // silently dropped.
            RenderView renderView = RenderHelper.getInstance().getRenderViewFromGuid(guid);
            if (renderView != null) {
                // The WebView decodes percent escapes in javascript: URLs, so each % is sent as
                // %25 to reach the script unchanged. For example, 50% becomes 50%25 and decodes
                // back to 50%.
                renderView.getmWebView().loadUrl(jsCode.replace("%", "%25"));
            }
        }catch(JSONException jsonExc){
            jsonExc.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns a quoted JS string literal for the event name. If the trimmed name is one complete
     * JSON string such as "load", its contents are used, so load and "load" both give "load".
     * Anything else, including a number or a string followed by more text, is quoted as given, and
     * parse errors are ignored.
     */
    private static String toEventNameLiteral(String eventName) {
        String name = eventName;
        try {
            JSONTokener tokener = new JSONTokener(eventName.trim());
            Object value = tokener.nextValue();
            if (value instanceof String && !tokener.more()) {
                name = (String) value;
            }
        } catch (JSONException ignored) {
        }
        return JSONObject.quote(name);
    }
}
