/*
 * Exposes a React Native module named Collector whose synchronous collectEvent turns a JS event
 * map into a UbtCollectEvent and emits it through UbtCollectManager. Click events first try a
 * refer path: handleReferClick resolves a tag from the test ID with findRealTag and searches the
 * current activity's decor view for it through findRNViewByTag and findRootView. When a view is
 * found, the click is reported to EventCollector instead of being emitted. findRnView hit-tests
 * the last touch against the attached React root, using the mTargetCoordinates buffer, and only
 * logs the views on the touch path. Each method except getName brackets its body with matching
 * AppMethodBeat i and o calls on every return path.
 */
package ctrip.foundation.collect;

import android.app.Activity;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ReactRoot;
import com.facebook.react.uimanager.TouchTargetHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cloudmusic.datareport.inject.EventCollector;
import com.netease.cloudmusic.datareport.utils.tracer.SimpleTracer;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.utils.Tick;
import ctrip.android.reactnative.utils.CRNContainerUtil;
import ctrip.foundation.collect.app.refer.init.TraceReferInit;
import ctrip.foundation.collect.utils.TouchEventHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Native collection events on CRN
 */
public class NativeCollectModule extends ReactContextBaseJavaModule {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Scratch array of two floats, allocated once and handed to TouchTargetHelper in findRnView,
     * which fills it; it is reused across calls.
     */
    private final float[] mTargetCoordinates;
    public NativeCollectModule(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
        AppMethodBeat.i(34284);
        mTargetCoordinates = new float[2];
        AppMethodBeat.o(34284);
    }

    /**
     * Blocking synchronous, so the JS caller waits until the event has been built and either
     * emitted or dropped.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public void collectEvent(ReadableMap map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 39568, new Class[]{ReadableMap.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(34298);
        UbtCollectUtils.log("NativeCollectModule collectEvent:" + map);
        if (map == null) {
            AppMethodBeat.o(34298);
            return;
        }
        String eventType = map.getString("eventType");
        String testID = map.getString("testID");
        String text = map.getString("text");
        String xPath = map.getString("xPath");

        String absCustomKey = map.getString("__abt_custom_key");
        ReadableMap absCustomData = map.getMap("__abt_custom_data");
        // A missing eventType drops the event; the check also keeps the switch below from running
        // on null, which would throw NullPointerException.
        if (eventType == null) {
            AppMethodBeat.o(34298);
            return;
        }
        // An empty or absent test ID becomes the sentinel "-1", which later marks the event as
        // NO_ID; a JS-supplied "-1" is treated the same way.
        if (TextUtils.isEmpty(testID)) {
            testID = "-1";
        }
        UbtCollectEvent event = new UbtCollectEvent(testID);

        UbtCollectEvent.CollectEventType collectEventType = null;
        // Unknown event types fall through with collectEventType still null, and the event is
        // emitted without a type.
        switch (eventType) {
            case "click":
                collectEventType = UbtCollectEvent.CollectEventType.CLICK;
                // A true result means the click was already reported through EventCollector, so
                // the generic event is not emitted.
                if (handleReferClick(testID)) {//refer封装方案侵入实现
                    AppMethodBeat.o(34298);
                    return;
                }
                break;
            case "close":
                collectEventType = UbtCollectEvent.CollectEventType.CLOSE;
                event.setType(String.valueOf(map.getString("type")));
                break;
            case "input":
                collectEventType = UbtCollectEvent.CollectEventType.INPUT_TEXT;
                break;
            case "scroll":
                collectEventType = UbtCollectEvent.CollectEventType.SCROLL;
                // scrollX and scrollY are read unconditionally, while the offsets default to 0
                // when absent. Direction is vertical whenever scrollY is non-zero, so scrollX=30,
                // scrollY=0 gives HORIZONTAL, and so does an all-zero scroll.
                int scrollY = map.getInt("scrollY");
                int scrollX = map.getInt("scrollX");
                int offsetX = 0;
                int offsetY = 0;
                if (map.hasKey("offsetX")) {
                    offsetX = map.getInt("offsetX");
                }
                if (map.hasKey("offsetY")) {
                    offsetY = map.getInt("offsetY");
                }
                event.setScrollX(scrollX);
                event.setScrollY(scrollY);
                event.setOffsetX(offsetX);
                event.setOffsetY(offsetY);
                event.setUnit(UbtCollectEvent.Unit.DP);
                event.setScrollDirection(scrollY != 0 ? UbtCollectEvent.ScrollDirection.VERTICAL : UbtCollectEvent.ScrollDirection.HORIZONTAL);
                break;
        }
        // isPrivate is optional; when the key is absent the setter is simply not called.
        if (map.hasKey(sPrivateKey)) {
            event.setPrivate(map.getBoolean(sPrivateKey));
        }
        if ("-1".equals(testID)) {
            event.setIdType(UbtCollectEvent.IDType.NO_ID);
        } else {
            event.setIdType(UbtCollectEvent.IDType.TEST_ID);
        }
        event.setCollectEventType(collectEventType);
        event.setxPath(xPath);
        Map<String, String> absDataMap = null;
        if (absCustomData != null) {
            // Each custom value is stringified with String.valueOf, so a null value becomes
            // "null"; if iteration throws, the entries copied so far are kept.
            try {
                absDataMap = new HashMap<>();
                Iterator<Map.Entry<String, Object>> entryIterator = absCustomData.getEntryIterator();
                while (entryIterator.hasNext()) {
                    Map.Entry<String, Object> entry = entryIterator.next();
                    absDataMap.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            } catch (Exception ex) {
            }
        }
        // Custom data is never null on the event: without a custom map an empty one is used. A
        // non-empty __abt_custom_key is added under that same key, replacing any entry of that
        // name copied from the map.
        if (absDataMap == null) {
            absDataMap = new HashMap<>();
        }
        if (!TextUtils.isEmpty(absCustomKey)) {
            absDataMap.put("__abt_custom_key", absCustomKey);
        }
        event.setCustomData(absDataMap);
        if (text != null) {
            event.setText(text);
        }
        event.setEventSource(UbtCollectEvent.EventSource.CRN);
        UbtCollectManager.getInstance().emitEvent(event);
        AppMethodBeat.o(34298);
    }

    private boolean handleReferClick(String testID) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{testID}, this, changeQuickRedirect, false, 39569, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(34304);
        // The refer path runs only when TraceReferInit's CRN switch is on. Otherwise, or when no
        // view carries the resolved tag, the method returns false and collectEvent emits the click
        // itself.
        if (TraceReferInit.INSTANCE.getSCRNEnable()) {
            SimpleTracer.begin("UbtCollect crn refer方案");
            SimpleTracer.begin("findRNViewByTag");
            String realTag = findRealTag(testID);
            View targetView = findRNViewByTag(realTag);
            UbtCollectUtils.log("找到的rnview：" + targetView + " -realTag:" + realTag);
            SimpleTracer.end("findRNViewByTag");
            if (targetView != null) {
                EventCollector.onViewPreClickedStatic(targetView);
                EventCollector.trackViewOnClick(targetView);
                SimpleTracer.end("UbtCollect crn refer方案");
                AppMethodBeat.o(34304);
                return true;
            }
        }
        AppMethodBeat.o(34304);
        return false;
    }

    // Uses the JSON "__content" field as the tag when present, else the test ID itself
    private String findRealTag(String testID) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{testID}, this, changeQuickRedirect, false, 39570, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(34308);
        try {
            // A plain ID such as "btn_pay" is not JSON, so the constructor throws and the ID is
            // returned unchanged. {"__content":"pay"} yields "pay", while JSON without __content
            // makes optString return an empty string and the whole ID is used.
            JSONObject jsonObject = new JSONObject(testID);
            String testContent = jsonObject.optString("__content");
            if (!TextUtils.isEmpty(testContent)) {
                AppMethodBeat.o(34308);
                return testContent;
            }
        } catch (Exception e) {
            UbtCollectUtils.log("findRealTag::" + e.getMessage());
        }
        AppMethodBeat.o(34308);
        return testID;
    }

    /**
     * Returns null for an empty tag, when there is no current activity or window, or when no view
     * under the decor view has a tag equal to the string. findViewWithTag compares tags with
     * equals, so only String tags with the same text match.
     */
    private View findRNViewByTag(String testID) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{testID}, this, changeQuickRedirect, false, 39571, new Class[]{String.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(34314);
        if (TextUtils.isEmpty(testID)) {
            AppMethodBeat.o(34314);
            return null;
        }
        try {
            View rootView = findRootView();
            if (rootView != null) {
                View targetView = rootView.findViewWithTag(testID);
                AppMethodBeat.o(34314);
                return targetView;
            }
        } catch (Exception e) {
            UbtCollectUtils.log("findRNViewByTag::" + e.getMessage());
        }
        AppMethodBeat.o(34314);
        return null;
    }

    private View findRootView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39572, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(34318);
        // The decor view of the current activity's window is the search root, so the lookup covers
        // the whole window, not just the React root view.
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null && currentActivity.getWindow() != null) {
            View rootView = currentActivity.getWindow().getDecorView();
            AppMethodBeat.o(34318);
            return rootView;
        }
        UbtCollectUtils.log("findRootView == null");
        AppMethodBeat.o(34318);
        return null;
    }

    private void findRnView(UbtCollectEvent ubtCollectEvent) {
        if (PatchProxy.proxy(new Object[]{ubtCollectEvent}, this, changeQuickRedirect, false, 39573, new Class[]{UbtCollectEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(34329);
        Tick.start("findRnView");
        // Each step can yield nothing: no React instance, no attached root, or no touch returned
        // for the event's creation time. In those cases the method only closes the Tick timing.
        ReactInstanceManager reactInstanceManager = CRNContainerUtil.getReactInstanceManager(getCurrentActivity());
        if (reactInstanceManager != null) {
            ReactRoot reactRoot = reactInstanceManager.getAttachedRootView();
            if (reactRoot != null) {
                ViewGroup rootView = reactRoot.getRootViewGroup();
                PointF point = TouchEventHelper.INSTANCE.getLastTouch(ubtCollectEvent.getEventCreateTime());
                UbtCollectUtils.log("lastTouch:" + point);
                if (point != null) {
                    // The y coordinate is shifted by 72 before hit-testing. The returned path is
                    // only logged with each view and its tag, and nothing is written to the event.
                    List<TouchTargetHelper.ViewTarget> targetPathAndCoordinatesForTouch = TouchTargetHelper.findTargetPathAndCoordinatesForTouch(point.x, point.y - 72, rootView, mTargetCoordinates);
                    UbtCollectUtils.log("targetPathAndCoordinatesForTouch:" + targetPathAndCoordinatesForTouch.size());
                    for (int i = 0; i < targetPathAndCoordinatesForTouch.size(); i++) {
                        UbtCollectUtils.log(i + " - viewtag : " + targetPathAndCoordinatesForTouch.get(i).getView() + " - " + targetPathAndCoordinatesForTouch.get(i).getView().getTag());
                    }
                }
            }
        }
        Tick.end();
        AppMethodBeat.o(34329);
    }


    @NonNull
    @Override
    public String getName() {
        // JS reaches this module as NativeModules.Collector.
        return "Collector";
    }

    private static final String sPrivateKey = "isPrivate";
}
