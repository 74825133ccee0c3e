/*
 * Gives JavaScript synchronous hooks into the current page. It can toggle whether the current
 * CRNBaseActivity lets JS handle the back key, create a page-view identity, end a page view in UBT
 * logging, and list the activity stack. Each React method is declared blocking-synchronous, so it
 * runs on the JS thread and returns its value directly; enableJSHandleBackEvent therefore posts
 * its work to the UI thread and returns at once. endPageView delegates to the static
 * crnEndPageView, and createPageViewIdentity consults the static openPageViewIdentity, so native
 * code can also call those two statics. Each method first defers to PatchProxy.proxy and uses its
 * result when isSupported.
 */
package ctrip.android.reactnative.packages;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.activity.ActivityStack;
import ctrip.android.basebusiness.pageid.PageIdTest;
import ctrip.android.reactnative.CRNBaseActivity;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class CRNPageModule extends ReactContextBaseJavaModule {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String NAME = "PageModule";

    public CRNPageModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public void enableJSHandleBackEvent(final ReadableMap param){
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 27460,
                new Class[]{ReadableMap.class}, Void.TYPE).isSupported) {
            return;
        }
        // The activity call is posted to the UI thread, so the JS caller returns immediately with
        // no indication of whether the flag was applied.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27466, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    Activity act = getCurrentActivity();
                    if(act instanceof CRNBaseActivity)
                    {
                        // Only a Boolean "enable" key is applied. A null map, a missing key,
                        // another value type or a non-CRNBaseActivity leave the setting unchanged,
                        // and any exception in this block is swallowed.
                        if(param!=null && param.hasKey("enable") && param.getType("enable") == ReadableType.Boolean) {
                            boolean enable = param.getBoolean("enable");
                            ((CRNBaseActivity) act).enableJSHandleBackEvent(enable);
                        }
                    }
                } catch (Throwable e){
                }
            }
        });
    }

    public static void crnEndPageView(ReadableMap param) {
        if (PatchProxy.proxy(new Object[]{param}, null, changeQuickRedirect, true, 27463,
                new Class[]{ReadableMap.class}, Void.TYPE).isSupported) {
            return;
        }
        // Starting empty means a null map, a missing "targetPageRef" key, or a null or empty value
        // all fall through to endPageView() without an id. For example, {targetPageRef:"p1"} ends
        // the view with id "p1" and source "crn".
        String pageId = "";
        if (param != null && param.hasKey("targetPageRef"))
            pageId = param.getString("targetPageRef");

        if (TextUtils.isEmpty(pageId))
            UBTLogUtil.endPageView();
        else
            UBTLogUtil.endPageViewWithId(pageId, "crn");
    }

    public static boolean openPageViewIdentity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27464,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // This switch decides whether createPageViewIdentity adds an identity to its response.
        return PageIdTest.enable();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap createPageViewIdentity(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27461,
                new Class[0], WritableMap.class);
        if (result.isSupported) {
            return (WritableMap) result.result;
        }
        WritableMap response = new WritableNativeMap();
        // 增加pageViewIdentity并返回给RN
        if (openPageViewIdentity()) {
            // Concatenating with "" turns whatever createPageviewIdentify returns into a string
            // before it is put in the map.
            response.putString("pageViewIdentity", "" + UBTLogUtil.createPageviewIdentify());
        }
        return response;

    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public void endPageView(ReadableMap param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 27462,
                new Class[]{ReadableMap.class}, Void.TYPE).isSupported) {
            return;
        }
        crnEndPageView(param);
    }


    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableArray getRegisteredPageList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27459,
                new Class[0], WritableArray.class);
        if (result.isSupported) {
            return (WritableArray) result.result;
        }
        // A null stack list is replaced with an empty one, so JS receives an empty array instead
        // of null.
        List<String> activityStackList = ActivityStack.getActivityStackList();
        if (activityStackList == null) {
            activityStackList = new ArrayList<>();
        }
        JSONArray activityList = new JSONArray();
        // The names are copied, in stack order, into a fastjson JSONArray so that
        // ReactNativeJson.convertJsonToArray can turn them into a WritableArray.
        activityList.addAll(activityStackList);
        return ReactNativeJson.convertJsonToArray(activityList);
    }
}
