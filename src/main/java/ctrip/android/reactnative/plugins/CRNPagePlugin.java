/*
 * Bridges page-level calls from React Native pages to native page tracking, render checking and
 * navigation, using a handler signature of activity, module name, parameter map and callback. The
 * setPageName, startCheckPageRender, finishCustomRenderCheck, stopRenderCheck, pop and
 * pageDidMount handlers update the CTUIWatch entry held for an activity, and the helpers
 * pageRenderCheckParams and userInfo turn the JS map into edge offsets, a custom-watch flag and a
 * string map of extra parameters. The navigation handlers (back, popToPage, goHome, drag-back
 * toggles, registerPage) queue their work through ThreadUtils and answer through CRNPluginManager
 * success or failure maps. Page-view handlers forward to CRNPageModule and UBTLogUtil, and mount
 * and unmount events go to CRNPageEventManager. The plugin methods and helpers first ask
 * PatchProxy, and return early with its result when it reports the call as supported.
 */
package ctrip.android.reactnative.plugins;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.ctrip.apm.uiwatch.CTUIWatch;
import com.ctrip.apm.uiwatch.Watch;
import com.ctrip.apm.uiwatch.WatchEntry;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.activity.ActivityStack;
import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.reactnative.CRNBaseActivity;
import ctrip.android.reactnative.CRNConfig;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.reactnative.manager.CRNPageEventManager;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.packages.CRNPageModule;
import ctrip.android.service.exposure.ViewExposureWeapon;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.pagemeta.CTPageMeta;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CRNPagePlugin implements CRNPlugin {
    /**
     * Static field passed to every PatchProxy.proxy call in the outer class; each anonymous
     * Runnable below declares its own field of the same name for its own check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Pushes the JS page name to CTUIWatch, the exposure tracker, the activity's watch entry and
     * CTPageMeta. When the activity is a CRNBaseActivity it also records the current RN page name
     * and copies the product name and render-check options into the entry.
     */
    @CRNPluginMethod("setPageName")
    public void setPageName(final Activity activity, final String moduleName,
                            final ReadableMap param, Callback callback) {
        // When PatchProxy reports the call as supported, the body is skipped entirely.
        if (PatchProxy.proxy(new Object[]{activity, moduleName, param, callback}, this,
                changeQuickRedirect, false, 27592, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class},
                Void.TYPE).isSupported) {
            return;
        }
        // This single name feeds all four targets below, so they stay in step.
        String pageName = param.getString("pageName");
        CTUIWatch.getInstance().setPageName(activity, pageName);
        ViewExposureWeapon.INSTANCE().changeToPage(activity, pageName);
        WatchEntry entry = CTUIWatch.getInstance().getWatchEntry(activity);
        entry.setPageName(pageName);
        CTPageMeta.getInstance().setPageName(pageName);

        String pageRef = param.getString("targetPageRef");
        // A missing or empty targetPageRef leaves whatever ref the entry already held.
        if (!TextUtils.isEmpty(pageRef)) {
            entry.setTargetPageRef(pageRef);
        }

        // Stays null for activities that are not CRNBaseActivity, which makes the render-check
        // block below do nothing for them.
        CRNURL crnurl = null;
        if (activity instanceof CRNBaseActivity) {
            CRNBaseActivity pluginActivity = (CRNBaseActivity) activity;
            // The early return comes after the name has already reached CTUIWatch, the exposure
            // tracker and CTPageMeta, so only the current RN page name and the render-check
            // options are skipped.
            if (pluginActivity.isPluginActivityIsEmpty()) {
                return;
            }
            crnurl = pluginActivity.getCRNURL();
            pluginActivity.setCurrentRNPageName(pageName);
        }

        // CRN增加渲染检查参数
        if (entry != null && crnurl != null) {
            // Render-check options are applied only to CRN activities whose URL is known, because
            // the product name comes from that URL.
            entry.setProductName(crnurl.getProductName());
            // Keys the JS side leaves out come back as -1 edges and false, so the entry gets
            // explicit defaults rather than keeping earlier values.
            PageRenderInfo pageRenderInfo = pageRenderCheckParams(param);
            entry.setEdgeIgnoreBottom(pageRenderInfo.edgeIgnoreBottom);
            entry.setEdgeIgnoreTop(pageRenderInfo.edgeIgnoreTop);
            // Ext params are replaced only when userInfo was sent, so a call without it keeps the
            // entry's existing ext params.
            if (pageRenderInfo.extInfo != null) {
                entry.setExtParams(pageRenderInfo.extInfo);
            }
            // The disable flag is stored as the entry's custom-watch setting; pageCustomWatchEnd
            // is the handler here that later calls customWatchEnd.
            entry.setUseCustomWatch(pageRenderInfo.disableAutoRenderCheck);
        }
    }

    @ProguardKeep
    public static class PageRenderInfo {
        /**
         * -1 marks the key as absent from the JS map; otherwise it holds the JS number narrowed to
         * float.
         */
        public float edgeIgnoreTop;
        public float edgeIgnoreBottom;
        /**
         * Null when the JS map has no userInfo key; callers check for null before passing it on.
         */
        public Map<String, String> extInfo;
        public boolean disableAutoRenderCheck;

        /**
         * These defaults match the fallbacks used in pageRenderCheckParams, so an instance reads
         * the same whether built here or parsed.
         */
        public PageRenderInfo() {
            edgeIgnoreTop = -1f;
            edgeIgnoreBottom = -1f;
            disableAutoRenderCheck = false;
        }
    }

    /**
     * Reads the edge offsets, the auto-check flag and userInfo from one JS map into a new
     * PageRenderInfo; shared by setPageName and startCheckPageRender.
     */
    private PageRenderInfo pageRenderCheckParams(ReadableMap param) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 27594,
                new Class[]{ReadableMap.class}, PageRenderInfo.class);
        if (proxyResult.isSupported) {
            return (PageRenderInfo) proxyResult.result;
        }

        PageRenderInfo info = new PageRenderInfo();
        // For example, {edgeIgnoreTop: 44.5} yields 44.5f for the top edge and -1 for the bottom
        // edge, since edgeIgnoreBottom is absent.
        float edgeIgnoreTop = param.hasKey("edgeIgnoreTop") ? (float) param.getDouble(
                "edgeIgnoreTop") : -1;
        float edgeIgnoreBottom = param.hasKey("edgeIgnoreBottom") ? (float) param.getDouble(
                "edgeIgnoreBottom") : -1;
        // The && short-circuits, so getBoolean is never called when the key is missing and the
        // flag is then false.
        boolean disableAutoRenderCheck = param.hasKey("disableAutoRenderCheck") &&
                param.getBoolean("disableAutoRenderCheck");

        info.edgeIgnoreTop = edgeIgnoreTop;
        info.edgeIgnoreBottom = edgeIgnoreBottom;
        info.disableAutoRenderCheck = disableAutoRenderCheck;
        // 添加userInfo透传字段
        info.extInfo = userInfo(param);
        return info;
    }

    /**
     * Flattens the nested userInfo map into string values by calling toString on each non-null
     * value, so {a: "x", b: true, c: null} becomes {a: "x", b: "true"}. Returns null when there is
     * no userInfo key.
     */
    public static Map<String, String> userInfo(ReadableMap param) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param}, null, changeQuickRedirect, true, 27593,
                new Class[]{ReadableMap.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map<String, String>) proxyResult.result;
        }

        if (param.hasKey("userInfo")) {
            Map<String, String> finalMap = new HashMap<>();
            // toHashMap gives a Java copy of the nested map to iterate.
            HashMap<String, Object> userInfo = param.getMap("userInfo").toHashMap();
            if (userInfo != null) {
                for (Map.Entry<String, Object> entry : userInfo.entrySet()) {
                    // Null values are skipped rather than stored, so the result never holds a null
                    // value.
                    if (entry.getValue() != null) {
                        finalMap.put(entry.getKey(), entry.getValue().toString());
                    }
                }
                // A userInfo whose values are all null still returns an empty map, not null, so
                // callers will still replace the ext params with it.
                return finalMap;
            }
        }
        return null;
    }

    /**
     * Ends a custom render check with a success flag taken from "loadSuccess", which counts as a
     * failure when the key is missing.
     */
    @CRNPluginMethod("finishCustomRenderCheck")
    public void pageCustomWatchEnd(final Activity activity, final String moduleName,
                                   final ReadableMap param, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, moduleName, param, callback}, this,
                changeQuickRedirect, false, 27596, new Class[]{Activity.class, String.class,
                        ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean success = false;
        if (param.hasKey("loadSuccess")) {
            success = param.getBoolean("loadSuccess");
        }
        WatchEntry watchEntry = CTUIWatch.getInstance().getWatchEntry(activity);
        // The error type is set before customWatchEnd runs, so the entry already carries
        // "custom_error" when the watch ends with a failure.
        if (!success) {
            watchEntry.setErrorType("custom_error");
        }

        // userInfo may be null here when the JS map has no userInfo key.
        CTUIWatch.getInstance().customWatchEnd(activity, success, userInfo(param));
    }

    /**
     * Sets the page id and page name, applies userInfo as ext params, and then starts the watch
     * with the parsed edges, a delay from "time" and an optional targetPageRef.
     */
    @CRNPluginMethod("startCheckPageRender")
    public void startCheckPageRender(final Activity activity, final String moduleName,
                                     final ReadableMap param, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, moduleName, param, callback}, this,
                changeQuickRedirect, false, 27595, new Class[]{Activity.class, String.class,
                        ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        // 单独开启渲染检查允许pageId单独为Number类型
        if (param.hasKey("pageId")) {
            // A numeric pageId is turned into a string, so 10320 becomes "10320", and 0 is
            // ignored. A string id is passed as is, and other types are skipped.
            if (param.getType("pageId") == ReadableType.Number) {
                int ctrip_pageid = param.getInt("pageId");
                if (ctrip_pageid != 0) {
                    CTUIWatch.getInstance().setPageId(activity, ctrip_pageid + "");
                }
            } else if (param.getType("pageId") == ReadableType.String) {
                String ctrip_pageid = param.getString("pageId");
                CTUIWatch.getInstance().setPageId(activity, ctrip_pageid);
            }
        }

        // This runs after the pageId branch, so when both keys are present setPageId receives the
        // page name last. The name also becomes the current RN page name on CRN activities.
        if (param.hasKey("pageName")) {
            String ctrip_pageid = param.getString("pageName");
            CTUIWatch.getInstance().setPageId(activity, ctrip_pageid);
            if (activity instanceof CRNBaseActivity) {
                ((CRNBaseActivity) activity).setCurrentRNPageName(ctrip_pageid);
            }
        }

        // Only the userInfo part and the edges of the parsed info are used here; ext params change
        // only when userInfo was sent.
        PageRenderInfo pageRenderInfo = pageRenderCheckParams(param);
        if (pageRenderInfo.extInfo != null) {
            CTUIWatch.getInstance().setExtParams(activity, pageRenderInfo.extInfo);
        }

        // Same rule as in pageRenderCheckParams: a missing key means automatic checking stays on.
        boolean disableAutoRenderCheck = param.hasKey("disableAutoRenderCheck") && param
                .getBoolean("disableAutoRenderCheck");

        String pageRef = null;
        // Any exception while reading targetPageRef is printed and leaves pageRef null, so the
        // watch still starts.
        try {
            if (param.hasKey("targetPageRef")) {
                pageRef = param.getString("targetPageRef");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The JS number is truncated toward zero, so a time of 300.7 gives a delay of 300.
        long delay = (long) param.getDouble("time");
        CTUIWatch.getInstance().startWatch(activity, disableAutoRenderCheck, delay, pageRenderInfo.edgeIgnoreTop,
                pageRenderInfo.edgeIgnoreBottom, pageRef, null);
    }

    /**
     * Stops the render watch without ext params, unlike stopRenderCheck, which passes the parsed
     * userInfo.
     */
    @CRNPluginMethod("pop")
    public void pop(Activity ctx, String moduleName, ReadableMap option, Callback callback) {
        if (PatchProxy.proxy(new Object[]{ctx, moduleName, option, callback}, this,
                changeQuickRedirect, false, 27598, new Class[]{Activity.class, String.class,
                        ReadableMap.class,
                        Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        CTUIWatch.getInstance().stopWatch(ctx, null);
    }

    /**
     * Stops the render watch and hands over the userInfo map, which is null when the key is
     * absent.
     */
    @CRNPluginMethod("stopRenderCheck")
    public void stopRenderCheck(Activity ctx, String moduleName, ReadableMap param,
                                Callback callback) {
        if (PatchProxy.proxy(new Object[]{ctx, moduleName, param, callback}, this,
                changeQuickRedirect, false, 27597, new Class[]{Activity.class, String.class,
                        ReadableMap.class,
                        Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        CTUIWatch.getInstance().stopWatch(ctx, userInfo(param));
    }

    /**
     * Registered as "endPageView" and forwards the options to CRNPageModule with no logging;
     * "pageDidDisappear" below does the same after a debug log.
     */
    @CRNPluginMethod("endPageView")
    public void endPageViewWithID(Activity ctx, String moduleName, ReadableMap option,
                                  Callback callback) {
        if (PatchProxy.proxy(new Object[]{ctx, moduleName, option, callback}, this,
                changeQuickRedirect, false, 27601, new Class[]{Activity.class, String.class,
                        ReadableMap.class,
                        Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        CRNPageModule.crnEndPageView(option);
    }

    /**
     * Logs whether the activity is finishing and its CRN URL when it is a CRNBaseActivity, and
     * otherwise logs the activity itself, before ending the page view.
     */
    @CRNPluginMethod("pageDidDisappear")
    public void endPageView(Activity ctx, String moduleName, ReadableMap option,
                            Callback callback) {
        if (PatchProxy.proxy(new Object[]{ctx, moduleName, option, callback}, this,
                changeQuickRedirect, false, 27600, new Class[]{Activity.class, String.class,
                        ReadableMap.class,
                        Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ctx instanceof CRNBaseActivity) {
            LogUtil
                    .d("设置endPageView1:" + ctx.isFinishing() + ((CRNBaseActivity) ctx).mCRNURL.urlStr);
        } else {
            LogUtil.d("设置endPageView1:" + ctx);
        }
        CRNPageModule.crnEndPageView(option);
    }

    /**
     * Returns a page-view identity to JS in the callback's response map, tied to targetPageRef
     * when one is given.
     */
    @CRNPluginMethod("createPageViewIdentity")
    public void createPageViewIdentity(Activity ctx, String moduleName, final ReadableMap param,
                                       Callback callback) {
        if (PatchProxy.proxy(new Object[]{ctx, moduleName, param, callback}, this,
                changeQuickRedirect, false, 27599, new Class[]{Activity.class, String.class,
                        ReadableMap.class,
                        Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ctx instanceof CRNBaseActivity) {
            LogUtil.d("设置PageViewIdentity:" + ctx.isFinishing() + ((CRNBaseActivity) ctx).mCRNURL.urlStr);
        } else {
            LogUtil.d("设置PageViewIdentity:" + ctx);
        }

        // The empty default makes the TextUtils.isEmpty check below choose the plain identity when
        // no ref is sent.
        String targetPageRef = "";
        if (param.hasKey("targetPageRef")) {
            targetPageRef = param.getString("targetPageRef");
        }

        if (ctx != null) {
            WritableMap response = new WritableNativeMap();
            // When CRNPageModule does not enable identities, the callback still reports success
            // but the response map stays empty.
            if (CRNPageModule.openPageViewIdentity()) {
                // The "" + concatenation turns whatever the UBTLogUtil call returns into a string.
                response.putString("pageViewIdentity", "" + (TextUtils.isEmpty(targetPageRef) ? UBTLogUtil
                        .createPageviewIdentify() : UBTLogUtil.createPageViewIdentifyWithID(targetPageRef, "crn")));
            }
            CRNPluginManager
                    .gotoCallback(callback, CRNPluginManager.buildSuccessMap(moduleName), response);
        } else {
            // A null activity gets a failure map with a null response.
            CRNPluginManager
                    .gotoCallback(callback, CRNPluginManager.buildFailedMap(moduleName, "activity is null"), null);
        }

    }

    /**
     * Turns off drag-back on CRN activities in a posted task; other activities are left as they
     * are but still get a success callback.
     */
    @CRNPluginMethod("disableNativeDragBack")
    public void disableNativeDragBack(final Activity context, final String moduleName,
                                      final ReadableMap option, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{context, moduleName, option, callback}, this,
                changeQuickRedirect, false, 27587, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The work is queued through ThreadUtils.post, so the callback fires after this method has
        // returned.
        ThreadUtils.post(new Runnable() {
            // Checked only by this Runnable's own PatchProxy call in run.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27607,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (context instanceof CRNBaseActivity) {
                    ((CRNBaseActivity) context).setDragBackEnable(false);
                }
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(moduleName));
            }
        });
    }

    @CRNPluginMethod("disableNativeBack")
    public void disableNativeBack(final Activity context, final String moduleName,
                                  final ReadableMap option, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{context, moduleName, option, callback}, this,
                changeQuickRedirect, false, 27585, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class},
                Void.TYPE).isSupported) {
            return;
        }
        ThreadUtils.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
            }
        });
    }

    /**
     * Goes back either a given number of levels through ActivityStack or by finishing the calling
     * activity, then reports success.
     */
    @CRNPluginMethod("back")
    public void back(final Activity context, final String moduleName, final ReadableMap option,
                     final Callback callback) {
        if (PatchProxy.proxy(new Object[]{context, moduleName, option, callback}, this,
                changeQuickRedirect, false, 27584, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class},
                Void.TYPE).isSupported) {
            return;
        }
        ThreadUtils.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27605,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (context == null) {
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(moduleName, "activity is null"));
                    return;
                }

                // Defaults are level 0 and animated true; a null option keeps both.
                int level = 0;
                boolean isAnimated = true;
                if (option != null) {
                    if (option.hasKey("level")) {
                        level = option.getInt("level");
                    }
                    if (option.hasKey("animated")) {
                        isAnimated = option.getBoolean("animated");
                    }
                }
                // For example, level 2 asks ActivityStack to go back two levels with the chosen
                // animation, while level 0 or below finishes only the calling activity.
                if (level > 0) {
                    ActivityStack.goBacckToAssignLevelActivity(level, isAnimated);
                } else {
                    // Only CtripBaseActivity has a no-animation finish; any other activity
                    // finishes normally even when animated is false.
                    if (!isAnimated && context instanceof CtripBaseActivity) {
                        ((CtripBaseActivity) context).finishWithNoAnim();
                    } else {
                        context.finish();
                    }
                }
                // Success is reported on every path that reaches here, after the finish or go-back
                // call has been made.
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(moduleName));
            }
        });
    }

    /**
     * Delegates to the router config's gotoHome in a posted task, then reports success.
     */
    @CRNPluginMethod("goHome")
    public void goHome(final Activity context, final String moduleName, final ReadableMap option,
                       final Callback callback) {
        if (PatchProxy.proxy(new Object[]{context, moduleName, option, callback}, this,
                changeQuickRedirect, false, 27589, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class},
                Void.TYPE).isSupported) {
            return;
        }
        ThreadUtils.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27609,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                CRNConfig.getRouterConfig().gotoHome(context);
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(moduleName));
            }
        });
    }

    /**
     * Turns drag-back back on for CRN activities; the counterpart of disableNativeDragBack, with
     * the same success callback for other activities.
     */
    @CRNPluginMethod("enableNativeDragBack")
    public void enableNativeDragBack(final Activity context, final String moduleName,
                                     final ReadableMap option, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{context, moduleName, option, callback}, this,
                changeQuickRedirect, false, 27586, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class},
                Void.TYPE).isSupported) {
            return;
        }
        ThreadUtils.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27606,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (context instanceof CRNBaseActivity) {
                    ((CRNBaseActivity) context).setDragBackEnable(true);
                }
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(moduleName));
            }
        });
    }

    /**
     * Pops back to a page registered under "name", passing the optional "info" object to it. Fails
     * with "illegal parameters" for activities that are not CRN or when the option cannot be
     * converted to JSON.
     */
    @CRNPluginMethod("popToPage")
    public void popToPage(final Activity context, final String moduleName,
                          final ReadableMap option, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{context, moduleName, option, callback}, this,
                changeQuickRedirect, false, 27588, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class},
                Void.TYPE).isSupported) {
            return;
        }
        ThreadUtils.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27608,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                JSONObject infoMap = null;
                String name = null;
                if (!(context instanceof CRNBaseActivity)) {
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(moduleName, "illegal parameters"));
                    return;
                }
                JSONObject jsonObject = ReactNativeJson.convertMapToJson(option);
                if (null == jsonObject) {
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(moduleName, "illegal parameters"));
                    return;
                }
                // If "info" is missing, getJSONObject throws after name was read, so name is kept
                // and infoMap stays null.
                try {
                    name = jsonObject.getString("name");
                    infoMap = jsonObject.getJSONObject("info");
                } catch (JSONException | ClassCastException e) {
                    e.printStackTrace();
                }
                // A null result means no activity matched the name and the callback gets "Not
                // Found PageName".
                ActivityStack.ActivityProxy activity = ActivityStack.goBack(context, name);
                if (null != activity) {
                    // The target activity is notified first, then the router's page manager, if
                    // one is configured, gets the same name and info.
                    activity.onPopBack(name, infoMap);
                    if (null != CRNConfig.getRouterConfig().getPageManager()) {
                        CRNConfig.getRouterConfig().getPageManager().popPageWithCallback(activity, name, infoMap);
                    }
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(moduleName));
                } else {
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(moduleName, "Not Found PageName"));
                }
            }
        });
    }

    /**
     * Passes a Boolean "enable" to the CRN activity on the UI thread. Other types and activities
     * that are not CRN are ignored, and no callback is sent.
     */
    @CRNPluginMethod("enableJSHandleBackEvent")
    public void enableJSHandleBackEvent(final Activity context, final String moduleName,
                                        final ReadableMap option, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{context, moduleName, option, callback}, this,
                changeQuickRedirect, false, 27604, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class},
                Void.TYPE).isSupported) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27611,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Any Throwable is swallowed; for example a null option fails at hasKey and is
                // caught here.
                try {
                    //获取plugin方法的参数
                    if (context instanceof CRNBaseActivity) {
                        if (option.hasKey("enable") && option.getType("enable") == ReadableType.Boolean) {
                            boolean enable = option.getBoolean("enable");
                            ((CRNBaseActivity) context).enableJSHandleBackEvent(enable);
                        }
                    }
                } catch (Throwable e) {
                    // ignored
                }
            }
        });
    }

    /**
     * Stores the option's "name" as the ActivityStack id of a CRN activity in a posted task; no
     * callback is sent.
     */
    @CRNPluginMethod("registerPage")
    public void registerPage(final Activity context, final String moduleName,
                             final ReadableMap option, Callback callback) {
        if (PatchProxy.proxy(new Object[]{context, moduleName, option, callback}, this,
                changeQuickRedirect, false, 27590, new Class[]{Activity.class, String.class,
                        ReadableMap.class,
                        Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        ThreadUtils.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27610,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (context instanceof CRNBaseActivity) {
                    JSONObject jsonObject = ReactNativeJson.convertMapToJson(option);
                    if (null != jsonObject) {
                        String activityId = null;
                        try {
                            // A missing name is printed and leaves activityId null, which is still
                            // passed to setActivityID.
                            activityId = jsonObject.getString("name");
                        } catch (JSONException | ClassCastException e) {
                            e.printStackTrace();
                        }
                        ActivityStack.setActivityID((ActivityStack.ActivityProxy) context, activityId);
                    }
                }
            }
        });
    }

    /**
     * Returns the strings from ActivityStack.getActivityStackList to JS as an array, using an
     * empty array when the stack gives null.
     */
    @CRNPluginMethod("getRegisteredPageList")
    public void getRegisteredPageList(Activity context, String moduleName, ReadableMap option,
                                      Callback callback) {
        if (PatchProxy.proxy(new Object[]{context, moduleName, option, callback}, this,
                changeQuickRedirect, false, 27591, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class},
                Void.TYPE).isSupported) {
            return;
        }
        List<String> activityStackList = ActivityStack.getActivityStackList();
        if (null == activityStackList) {
            activityStackList = new ArrayList<>();
        }
        // The list is copied into a fastjson JSONArray so ReactNativeJson can turn it into the
        // bridge array type.
        JSONArray array = new JSONArray();
        for (String key : activityStackList) {
            array.add(key);
        }
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(moduleName), ReactNativeJson.convertJsonToArray(array));
    }

    @Override
    public String getPluginName() {
        return "Page";
    }

    /**
     * Converts the params into a CRNPageInfo, merges its firstRenderTime into the activity's watch
     * entry, and then broadcasts the mount. Nothing happens when the conversion gives null.
     */
    @CRNPluginMethod("pageDidMount")
    public void pageDidMount(Activity context, String moduleName, ReadableMap param, Callback callback) {
        if (PatchProxy.proxy(new Object[]{context, moduleName, param, callback}, this,
                changeQuickRedirect, false, 27602, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        CRNPageEventManager.CRNPageInfo pageInfo = ReactNativeJson.convertToPOJO(param, CRNPageEventManager.CRNPageInfo.class);
        if (pageInfo != null) {
            if (context != null) {
                // The watch entry is looked up by the activity's hashCode.
                int code = context.hashCode();
                WatchEntry watchEntry = Watch.getInstance().getEntry(code);
                if (watchEntry != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("firstRenderTime", pageInfo.firstRenderTime);
                    // Existing ext params are kept and only firstRenderTime is added or replaced;
                    // an entry with none gets a new map.
                    Map<String, String> baceMap = watchEntry.getExtParams();
                    if (baceMap == null) {
                        baceMap = new HashMap<>();
                    }
                    baceMap.putAll(map);
                    watchEntry.setExtParams(baceMap);
                }
            }
            // The broadcast is sent even when the activity is null or has no watch entry, so
            // listeners do not depend on render tracking.
            CRNPageEventManager.INSTANCE().notifyCRNPageDidMount(pageInfo);
        }
    }

    /**
     * Registered as "pageWillUnmount"; it only broadcasts the converted page info and touches no
     * watch state.
     */
    @CRNPluginMethod("pageWillUnmount")
    public void pageDidUnmount(Activity context, String moduleName, ReadableMap param, Callback callback) {
        if (PatchProxy.proxy(new Object[]{context, moduleName, param, callback}, this,
                changeQuickRedirect, false, 27603, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        CRNPageEventManager.CRNPageInfo pageInfo = ReactNativeJson.convertToPOJO(param, CRNPageEventManager.CRNPageInfo.class);
        if (pageInfo != null) {
            CRNPageEventManager.INSTANCE().notifyCRNPageWillUnmount(pageInfo);
        }
    }
}
