/*
 * Opens native dialogs for React Native callers under the plugin name "Dialog". The dialog-showing
 * methods each convert the incoming ReadableMap to an IBUDialogConfig through parseConfig. Each
 * then sets a layout type string and click listeners, and passes the config to
 * showDialogOnMainThread, which wraps the IBUDialogHelper call in a Runnable for ThreadUtils.post.
 * Button taps answer through the Callback captured when the method was called: false for the
 * negative button and true for a text dialog's positive button. Any Throwable during parsing or
 * setup is logged and swallowed, so that call produces no callback. Each method first consults
 * PatchProxy and skips its body when the result is supported.
 */
package ctrip.android.reactnative.plugins;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.ui.ibudialog.CRNDialogEditPositiveOnClickListener;
import ctrip.android.basebusiness.ui.ibudialog.IBUDialogConfig;
import ctrip.android.basebusiness.ui.ibudialog.IBUDialogHelper;
import ctrip.android.basebusiness.ui.ibudialog.IBUDialogInterface;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CRNDialogPlugin implements CRNPlugin {
    /**
     * Shared by every PatchProxy.proxy guard in this class, including those inside the anonymous
     * listeners and the posted Runnable; the guard's result, not this class, decides whether a
     * body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shows a bottom edit dialog with horizontal buttons. Cancel calls back with false, while the
     * positive listener receives the callback and function name so it can report on its own.
     */
    @CRNPluginMethod("showDialogWithEdit")
    public void showDialogWithEdit(final Activity activity, final String function, ReadableMap args, final Callback callback) {
        // A supported PatchProxy result ends the call before args is read, so no dialog appears
        // and no callback is made.
        if (PatchProxy.proxy(new Object[]{activity, function, args, callback}, this, changeQuickRedirect, false, 27523, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) return;
        String jsonString;
        try {
            // The text of the ReadableMap is fed to parseConfig as JSON; if it is not valid JSON,
            // a JSONException is thrown and caught below.
            jsonString = args.toString();
            final IBUDialogConfig ibuDialogConfig = parseConfig(jsonString);
            // The positive button uses a separate listener class, which reports the entered text;
            // the negative button reports back with false.
            CRNDialogEditPositiveOnClickListener editPositiveOnClickListener = new CRNDialogEditPositiveOnClickListener(callback, function);
            // The listeners are attached before the config is posted, so they are already in place
            // whenever the dialog is built from it.
            ibuDialogConfig.type("EDIT_BOTTOM_HORIZONTAL_TYPE").editNegativeOnClickListener(new IBUDialogInterface.EditNegativeOnClickListener() {
                @Override
                public void onClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27535, new Class[0], Void.TYPE).isSupported) return;
                    // Cancel reports false together with the map from buildSuccessMap(function),
                    // the same shape the text dialogs use for their negative button.
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function), false);
                }
            }).editPositiveOnClickListener(editPositiveOnClickListener);
            // Posting is the last step, so every setting above is in place when the config is
            // captured by the Runnable.
            showDialogOnMainThread(activity, ibuDialogConfig);
        } catch (Throwable e) {
            // Catching Throwable covers JSON errors and runtime failures alike; the caller then
            // gets no callback from this invocation.
            LogUtil.e("error when showDialogWithEdit", e);
        }
    }

    @CRNPluginMethod("showDialogWithMutilChoice")
    public void showDialogWithMutilChoice(Activity activity, String function, ReadableMap args, Callback callback) {
    }

    @CRNPluginMethod("showDialogWithSingleChoice")
    public void showDialogWithSingleChoice(Activity activity, String function, ReadableMap args, Callback callback) {
    }

    /**
     * Shows a text dialog with horizontal buttons, choosing between the plain and scrolling layout
     * from the parsed message.
     */
    @CRNPluginMethod("showDialogWithText")
    public void showDialogWithText(final Activity activity, final String function, ReadableMap args, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, function, args, callback}, this, changeQuickRedirect, false, 27519, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) return;
        String jsonString;
        try {
            jsonString = args.toString();
            // Example of the type choice below: with autoEnableMessageScroll true, a 301-character
            // message picks TEXT_BOTTOM_HORIZONTAL_TYPE_SCROLL. A message of 300 characters or
            // fewer, an empty message, or the flag set to false picks TEXT_BOTTOM_HORIZONTAL_TYPE.
            IBUDialogConfig ibuDialogConfig = parseConfig(jsonString);
            // Long messages get the scrollable layout when the config allows it
            ibuDialogConfig.type(ibuDialogConfig != null && ibuDialogConfig.autoEnableMessageScroll
                    && !TextUtils.isEmpty(ibuDialogConfig.message)
                    && ibuDialogConfig.message.length() > 300 ? "TEXT_BOTTOM_HORIZONTAL_TYPE_SCROLL" : "TEXT_BOTTOM_HORIZONTAL_TYPE").textNegativeListener(new IBUDialogInterface.TextOnClickListener() {
                @Override
                public void onClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27528, new Class[0], Void.TYPE).isSupported) return;
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function), false);
                }
            }).textPositiveListener(new IBUDialogInterface.TextOnClickListener() {
                @Override
                public void onClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27526, new Class[0], Void.TYPE).isSupported) return;
                    // Both listeners capture the same callback and function name, so only the
                    // boolean tells the caller which button was tapped.
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function), true);
                }
            });
            showDialogOnMainThread(activity, ibuDialogConfig);
        } catch (Throwable e) {
            LogUtil.e("error when showDialogWithText", e);
        }
    }

    /**
     * Same flow as showDialogWithText, but always uses the vertical button layout, with no check
     * on message length.
     */
    @CRNPluginMethod("showDialogWithTextVertical")
    public void showDialogWithTextVertical(final Activity activity, final String function, ReadableMap args, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, function, args, callback}, this, changeQuickRedirect, false, 27521, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) return;
        String jsonString;
        try {
            jsonString = args.toString();
            IBUDialogConfig ibuDialogConfig = parseConfig(jsonString);
            ibuDialogConfig.type("TEXT_BOTTOM_VERTICAL_TYPE").textNegativeListener(new IBUDialogInterface.TextOnClickListener() {
                @Override
                public void onClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27532, new Class[0], Void.TYPE).isSupported) return;
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function), false);
                }
            }).textPositiveListener(new IBUDialogInterface.TextOnClickListener() {
                @Override
                public void onClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27531, new Class[0], Void.TYPE).isSupported) return;
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function), true);
                }
            });
            showDialogOnMainThread(activity, ibuDialogConfig);
        } catch (Throwable e) {
            LogUtil.e("error when showDialogWithTextVertical", e);
        }
    }

    /**
     * Forces the horizontal scrolling layout regardless of message length or
     * autoEnableMessageScroll.
     */
    @CRNPluginMethod("showScrollDialogWithText")
    public void showScrollDialogWithText(final Activity activity, final String function, ReadableMap args, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, function, args, callback}, this, changeQuickRedirect, false, 27520, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) return;
        String jsonString;
        try {
            jsonString = args.toString();
            IBUDialogConfig ibuDialogConfig = parseConfig(jsonString);
            ibuDialogConfig.type("TEXT_BOTTOM_HORIZONTAL_TYPE_SCROLL").textNegativeListener(new IBUDialogInterface.TextOnClickListener() {
                @Override
                public void onClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27530, new Class[0], Void.TYPE).isSupported) return;
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function), false);
                }
            }).textPositiveListener(new IBUDialogInterface.TextOnClickListener() {
                @Override
                public void onClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27529, new Class[0], Void.TYPE).isSupported) return;
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function), true);
                }
            });
            showDialogOnMainThread(activity, ibuDialogConfig);
        } catch (Throwable e) {
            LogUtil.e("error when showScrollDialogWithText", e);
        }
    }

    /**
     * Forces the vertical scrolling layout; the buttons report false and true as in the other text
     * dialogs.
     */
    @CRNPluginMethod("showScrollDialogWithTextVertical")
    public void showScrollDialogWithTextVertical(final Activity activity, final String function, ReadableMap args, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, function, args, callback}, this, changeQuickRedirect, false, 27522, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) return;
        String jsonString;
        try {
            jsonString = args.toString();
            IBUDialogConfig ibuDialogConfig = parseConfig(jsonString);
            ibuDialogConfig.type("TEXT_BOTTOM_VERTICAL_TYPE_SCROLL").textNegativeListener(new IBUDialogInterface.TextOnClickListener() {
                @Override
                public void onClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27534, new Class[0], Void.TYPE).isSupported) return;
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function), false);
                }
            }).textPositiveListener(new IBUDialogInterface.TextOnClickListener() {
                @Override
                public void onClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27533, new Class[0], Void.TYPE).isSupported) return;
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function), true);
                }
            });
            showDialogOnMainThread(activity, ibuDialogConfig);
        } catch (Throwable e) {
            LogUtil.e("error when showScrollDialogWithTextVertical", e);
        }
    }

    /**
     * The args' own JSON is mapped onto IBUDialogConfig; keys that match no field are ignored.
     */
    private IBUDialogConfig parseConfig(String jsonString) throws JSONException {
        // A supported PatchProxy result supplies the config directly and skips JSON parsing
        // entirely.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonString}, this, changeQuickRedirect, false, 27524, new Class[]{String.class}, IBUDialogConfig.class);
        if (proxyResult.isSupported)
            return (IBUDialogConfig) proxyResult.result;
        // Building a JSONObject first makes malformed text fail with JSONException before
        // JsonUtils is reached, and hands JsonUtils compact JSON.
        String config = new JSONObject(jsonString).toString();

        // Parsing goes through a JSON string, so the field names in args must match
        // IBUDialogConfig's fields.
        IBUDialogConfig ibuDialogConfig = JsonUtils.parse(config, IBUDialogConfig.class);
        return ibuDialogConfig;
    }

    @Override
    public String getPluginName() {
        // Fixed name returned to CRNPlugin callers; the individual method names come from the
        // @CRNPluginMethod annotations.
        return "Dialog";
    }

    /**
     * Accepts any Context. The config is captured as-is and shown inside the Runnable, so its type
     * and listeners must be set before this call.
     */
    private void showDialogOnMainThread(final Context activity, final IBUDialogConfig ibuDialogConfig) {
        if (PatchProxy.proxy(new Object[]{activity, ibuDialogConfig}, this, changeQuickRedirect, false, 27525, new Class[]{Context.class, IBUDialogConfig.class}, Void.TYPE).isSupported)
            return;
        // The callers' try blocks cover only the posting step; a failure inside IBUDialogHelper
        // during a later run of the Runnable is outside them.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27527, new Class[0], Void.TYPE).isSupported)
                    return;
                IBUDialogHelper.showIBUDialogwithConfig(activity, ibuDialogConfig);
            }
        });
    }
}
