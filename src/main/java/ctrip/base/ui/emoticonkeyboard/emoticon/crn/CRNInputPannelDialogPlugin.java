/*
 * Exposes an input panel to React Native under the plugin name InputPannel. showInputPannel
 * creates or reuses a panel dialog, and releaseInputPannel dismisses it. Both calls convert the
 * ReadableMap into InputPannelParams, stop when bizType is missing, and key the dialog by bizType
 * plus subTag in mDialogMap. All work touching that map runs on the main thread through
 * runOnMainThread. When the user sends, the panel's result is turned into JSON and passed back
 * through the callback from the latest show call for that key.
 */
package ctrip.base.ui.emoticonkeyboard.emoticon.crn;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.activity.ComponentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.base.ui.emoticonkeyboard.input.CTInputPannelDialog;
import ctrip.base.ui.emoticonkeyboard.input.InputPannelResult;
import ctrip.base.ui.emoticonkeyboard.input.at.AtUserInfo;
import ctrip.base.ui.emoticonkeyboard.input.config.AtConfig;
import ctrip.base.ui.emoticonkeyboard.input.config.QuickReplyConfig;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.List;
import java.util.Map;

public class CRNInputPannelDialogPlugin implements CRNPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds cached dialogs keyed by getInputPannelTag. An ArrayMap is not thread-safe, and it is
     * only read or written inside runnables given to runOnMainThread.
     */
    Map<String, CTInputPannelDialog> mDialogMap = new ArrayMap<>();

    /**
     * A params object is usable when it exists and has a non-empty bizType. The other fields are
     * optional.
     */
    final boolean check(InputPannelParams params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 32162, new Class[]{InputPannelParams.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (params == null) {
            return false;
        }
        if (TextUtils.isEmpty(params.bizType)) {
            return false;
        }
        return true;
    }

    /**
     * The key is bizType alone when subTag is empty, otherwise the two joined together: bizType
     * "comment" with subTag "reply" gives "commentreply". Callers run check first, so params is
     * non-null here.
     */
    final String getInputPannelTag(InputPannelParams params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 32161, new Class[]{InputPannelParams.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (TextUtils.isEmpty(params.subTag)) {
            return params.bizType;
        }
        return params.bizType + params.subTag;
    }

    final InputPannelParams parseInputPannelParams(ReadableMap map) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 32163, new Class[]{ReadableMap.class}, InputPannelParams.class);
        if (proxyResult.isSupported) {
            return (InputPannelParams) proxyResult.result;
        }
        return ReactNativeJson.convertToPOJO(map, InputPannelParams.class);
    }

    private void runOnMainThread(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 32160, new Class[]{Runnable.class}, void.class).isSupported) {
            return;
        }
        // Runs the task at once when already on the main looper's thread. Otherwise it hands the
        // task to ThreadUtils.runOnUiThread, so the caller may return before the task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            ThreadUtils.runOnUiThread(runnable);
        }
    }

    @CRNPluginMethod(value = "releaseInputPannel")
    public void releaseInputPannel(final Activity activity, final String tag, final ReadableMap map, final Callback callback) {
        // A null map ends the call at once, before any work is posted to the main thread.
        if (PatchProxy.proxy(new Object[]{activity, tag, map, callback}, this, changeQuickRedirect, false, 32159, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, void.class).isSupported || map == null) {
            return;
        }
        runOnMainThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32169, new Class[0], void.class).isSupported) {
                    return;
                }
                InputPannelParams params = parseInputPannelParams(map);
                if (!check(params)) {
                    return;
                }
                String finalTag = getInputPannelTag(params);
                // Removing the dialog before dismissing it means a later show for this key builds
                // a fresh dialog. When no dialog is cached, nothing happens.
                CTInputPannelDialog dialog = mDialogMap.remove(finalTag);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    @CRNPluginMethod(value = "showInputPannel")
    public void showInputPannel(final Activity activity, final String tag, final ReadableMap map, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, tag, map, callback}, this, changeQuickRedirect, false, 32158, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, void.class).isSupported || map == null) {
            return;
        }
        runOnMainThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32167, new Class[0], void.class).isSupported) {
                    return;
                }
                InputPannelParams params = parseInputPannelParams(map);
                if (!check(params)) {
                    return;
                }
                String finalTag = getInputPannelTag(params);
                CTInputPannelDialog dialog = mDialogMap.get(finalTag);
                // A cached dialog tied to a different activity is not reused. A new one is built
                // below, and put() replaces the map entry for this key.
                if (dialog != null && dialog.getOwnerActivity() != activity) {
                    dialog = null;
                }
                if (dialog != null) {
                    // A reused dialog only gets its hint and bizType refreshed. Its send,
                    // emoticon, quick-reply and at settings keep the values it was built with.
                    dialog.setInputHint(params.placeholder);
                    dialog.setBizType(params.bizType);
                } else {
                    AtConfig atConfig = null;
                    // The at config is created only when atEnabled is true and atBizType is
                    // non-empty. Otherwise null is passed to the builder.
                    if (params.atEnabled && !TextUtils.isEmpty(params.atBizType)) {
                        atConfig = new AtConfig();
                        atConfig.autoShow = params.atAutoShow;
                        atConfig.bizType = params.atBizType;
                    }
                    // The cast requires the calling activity to be a ComponentActivity, or it
                    // throws ClassCastException.
                    dialog = CTInputPannelDialog.newConfig((ComponentActivity) activity)
                            .bizType(params.bizType)
                            .sendEnabled(!params.disableSend)
                            .isShowOutEmoji(params.emoticonEnabled)
                            .outEmoticonCodeList(params.emoticonList)
                            .quickReplyConfig(params.quickReplyConfig)
                            .atConfig(atConfig)
                            .build();
                    dialog.setInputHint(params.placeholder);
                    mDialogMap.put(finalTag, dialog);
                }
                // The listener is set again on every show, so a reused dialog reports sends with
                // this call's callback and tag.
                dialog.setOnSendClickListener(new CTInputPannelDialog.OnSendClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onClick(InputPannelResult result) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 32168, new Class[]{InputPannelResult.class}, boolean.class);
                        if (proxyResult.isSupported) {
                            return (Boolean) proxyResult.result;
                        }
                        // The result is serialized with fastjson, converted to a WritableNativeMap
                        // and delivered together with a success map carrying the tag.
                        JSONObject object = (JSONObject) JSON.toJSON(result);
                        WritableNativeMap writableMap = ReactNativeJson.convertJsonToMap(object);
                        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(tag), writableMap);
                        return false;
                    }
                });
                // Null content or extraText leaves the dialog's current text as it is, but an
                // empty string still replaces it.
                if (params.content != null) {
                    dialog.setInputText(params.content, params.atUserList);
                }
                if (params.extraText != null) {
                    dialog.setExtraText(params.extraText);
                }
                if (!TextUtils.isEmpty(params.keyboardType)) {
                    // 0 = system keyboard, 1 = emoticon keyboard
                    switch (params.keyboardType) {
                        // keyboardType is matched against the string constants keyboard_system and
                        // keyboard_emoji. Any other value leaves the dialog's show type unchanged.
                        case InputPannelParams.KEYBOARD_SYSTEM:
                            dialog.setShowType(CTInputPannelDialog.SHOW_TYPE_KEYBOARD);
                            break;
                        case InputPannelParams.KEYBOARD_EMOJI:
                            dialog.setShowType(CTInputPannelDialog.SHOW_TYPE_EMOTICON);
                            break;
                        default:
                            break;
                    }
                }
                // With preload set, create() builds the dialog without showing it. Otherwise the
                // dialog is shown right away.
                if (params.preload) {
                    dialog.create();
                } else {
                    dialog.show();
                }
            }
        });
    }

    @Override
    public String getPluginName() {
        return "InputPannel";
    }

    /**
     * ReactNativeJson.convertToPOJO copies the JavaScript map into these public fields. Until the
     * converter sets them, atAutoShow is true, atEnabled and the other booleans are false, and
     * object fields are null.
     */
    @ProguardKeep
    public static class InputPannelParams {
        static final String KEYBOARD_SYSTEM = "keyboard_system";
        static final String KEYBOARD_EMOJI = "keyboard_emoji";
        public String placeholder;
        public String bizType;
        public String subTag;
        public String content;
        public String extraText;
        public String keyboardType;
        public boolean emoticonEnabled;
        public List<String> emoticonList;
        public boolean disableSend;
        public boolean atEnabled = false;
        public String atBizType;
        public boolean preload;
        public List<AtUserInfo> atUserList;
        public QuickReplyConfig quickReplyConfig;
        public boolean atAutoShow = true;
    }
}
