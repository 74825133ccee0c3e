package ctrip.android.view.h5v2.plugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import ctrip.android.view.h5v2.view.H5Fragment;
import ctrip.android.view.h5v2.view.H5WebView;
import ctrip.foundation.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the JavaScript plugins of the new H5 container. Each plugin declares its own public
 * TAG, the name the page calls it by (getJSName reads it); the container attaches the plugin to
 * its page, and callBackToH5 answers the page's call under the call's tag name.
 */
public class H5Plugin {

    /**
     * The fallback name. A subclass field named TAG hides this one, so plain access from this
     * class would always give "H5Plugin".
     */
    public String TAG = "H5Plugin";

    protected H5WebView mWebView;
    protected H5Fragment h5Fragment;
    protected Activity h5Activity;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    /** The same main-thread handler, under the name the log plugin posts to. */
    protected final Handler handler = mHandler;

    /** The TAG the runtime class declares (subclasses declare their own field). */
    public String getJSName() {
        try {
            // getField looks in the runtime class first, so it finds the subclass's TAG before
            // this one. A non-String value falls back to this class's TAG.
            Object tag = getClass().getField("TAG").get(this);
            if (tag instanceof String) {
                return (String) tag;
            }
        } catch (Exception e) {
            LogUtil.e("H5Plugin", "no TAG on " + getClass().getName(), e);
        }
        return TAG;
    }

    /** Called by the container: host is the page's fragment or activity. */
    public void attach(Object host, H5WebView webView) {
        this.mWebView = webView;
        // Only an H5Fragment host fills h5Fragment. Any fragment gives h5Activity, which is null
        // while the fragment is not attached.
        if (host instanceof H5Fragment) {
            this.h5Fragment = (H5Fragment) host;
        }
        if (host instanceof Fragment) {
            this.h5Activity = ((Fragment) host).getActivity();
        } else if (host instanceof Activity) {
            this.h5Activity = (Activity) host;
        }
    }

    protected void writeLog(String command) {
        LogUtil.d(getJSName(), command);
    }

    /**
     * A success answer: error_code is sent as "".
     */
    public void callBackToH5(String tagName, Object result) {
        callBackToH5(tagName, null, result);
    }

    /** Answers the page's call tagName with result; a non-empty errorCode marks a failure. */
    public void callBackToH5(String tagName, String errorCode, Object result) {
        // With no tag name there is no answer, since the page could not match it to its call.
        if (TextUtils.isEmpty(tagName)) {
            return;
        }
        JSONObject message = new JSONObject();
        try {
            message.put("tagname", tagName);
            // error_code is "" on success and never null in the message.
            message.put("error_code", errorCode == null ? "" : errorCode);
            Object param = result;
            // fastjson objects and Maps are turned into org.json through a JSON string, so the
            // page gets an object instead of the map's toString text.
            if (result instanceof com.alibaba.fastjson.JSONObject || result instanceof java.util.Map) {
                param = new JSONObject(com.alibaba.fastjson.JSON.toJSONString(result));
            }
            // Putting null would remove the key, so JSONObject.NULL keeps "param":null in the
            // message.
            message.put("param", param == null ? JSONObject.NULL : param);
        } catch (JSONException e) {
            LogUtil.e("H5Plugin", "callBackToH5", e);
        }
        // The guards keep the script silent on pages without window.app.callback. The message is a
        // JSON object literal, for example
        // window.app.callback({"tagname":"t","error_code":"","param":null}).
        final String script = "window.app && window.app.callback && window.app.callback(" + message + ");";
        // Posted to the main thread because evaluateJavascript has to run there. A plugin not yet
        // attached drops the answer.
        mHandler.post(() -> {
            if (mWebView != null) {
                mWebView.evaluateJavascript(script, null);
            }
        });
    }
}
