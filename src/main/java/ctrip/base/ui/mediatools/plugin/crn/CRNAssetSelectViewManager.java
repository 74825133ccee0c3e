/*
 * Exposes CRNAssetSelectView to React Native as a native component. It creates views, turns the
 * crnParamData JSON prop into selector params, and sends the selector's item clicks and
 * scroll-direction changes back to JavaScript as direct events. Commands from JavaScript go
 * through receiveCommand to the delegate held in mDelegate, and getCommandsMap names the single
 * forbiddenScroll command. When React drops a view, the manager calls its onDestroy. Each method
 * first asks PatchProxy with the static changeQuickRedirect; when the call is reported as
 * supported, it returns that result or returns early.
 */
package ctrip.base.ui.mediatools.plugin.crn;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.ViewManagerDelegate;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.viewmanagers.CRNAssetSelectViewManagerDelegate;
import com.facebook.react.viewmanagers.CRNAssetSelectViewManagerInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.mediatools.plugin.HybridAssetSelectUtil;
import ctrip.base.ui.mediatools.plugin.model.HybridAssetSelectParams;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.ProguardKeep;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Asset select view manager for new architecture
 */
@ReactModule(name = CRNAssetSelectViewManager.NAME)
@ProguardKeep
public class CRNAssetSelectViewManager extends SimpleViewManager<CRNAssetSelectView>
        implements CRNAssetSelectViewManagerInterface<CRNAssetSelectView> {
    public static final String NAME = "CRNAssetSelectView";
    /**
     * Event name, also used as its JavaScript registration name, for a tapped media item.
     */
    private static final String EVENT_ON_SELECT_ASSET_CALLBACK = "onSelectAssetCallback";
    /**
     * Event name, also used as its registration name, for changes in the list's scroll direction.
     */
    private static final String EVENT_ON_SELECT_ASSET_SCROLL_DIRECTION_CALLBACK =
            "onSelectAssetScrollDirectionCallback";
    /**
     * Integer id that getCommandsMap returns for the forbiddenScroll command.
     */
    private static final int COMMAND_FORBIDDENSCROLL = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built in the constructor from this manager and returned by getDelegate; receiveCommand hands
     * every command to it.
     */
    private ViewManagerDelegate<CRNAssetSelectView> mDelegate;

    public CRNAssetSelectViewManager() {
        mDelegate = new CRNAssetSelectViewManagerDelegate<>(this);
    }

    /**
     * React Native 回调上层
     */
    private void sendRNEvent(CRNAssetSelectView view, String event, WritableMap params) {
        // Events are sent only when the view's context is a ThemedReactContext and a dispatcher
        // exists for the view's tag; otherwise the event is dropped without error. The view id
        // serves as the React tag, and the surface id comes from the context.
        if (PatchProxy.proxy(new Object[]{view, event, params}, this, changeQuickRedirect, false, 33649, new Class[]{
                CRNAssetSelectView.class, String.class, WritableMap.class}).isSupported) {
            return;
        }
        Context ctx = view.getContext();
        if (ctx instanceof ThemedReactContext) {
            ThemedReactContext rctx = (ThemedReactContext) ctx;
            int viewTag = view.getId();
            int surfaceId = UIManagerHelper.getSurfaceId(rctx);
            OnCRNCallbackEvent e = new OnCRNCallbackEvent(surfaceId, viewTag, event, params);
            EventDispatcher eventDispatcher = UIManagerHelper.getEventDispatcherForReactTag(rctx, viewTag);
            if (eventDispatcher != null) {
                eventDispatcher.dispatchEvent(e);
            }
        }
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }


    @Override
    @NonNull
    public CRNAssetSelectView createViewInstance(@NonNull ThemedReactContext context) {
        // Creation is split so that createNativeViewInstance can also be called directly with the
        // same context; both paths produce a new CRNAssetSelectView.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33654, new Class[]{ThemedReactContext.class});
        if (proxyResult.isSupported) {
            return (CRNAssetSelectView) proxyResult.result;
        }
        return createNativeViewInstance(context);
    }

    @NonNull
    public CRNAssetSelectView createNativeViewInstance(@NonNull ThemedReactContext context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33644, new Class[]{ThemedReactContext.class});
        return proxyResult.isSupported ? (CRNAssetSelectView) proxyResult.result : new CRNAssetSelectView(context);
    }

    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33647, new Class[0]);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        } else {
            // Maps each event name to a registrationName equal to itself, so the JavaScript props
            // are named onSelectAssetCallback and onSelectAssetScrollDirectionCallback.
            return MapBuilder.of(
                    EVENT_ON_SELECT_ASSET_CALLBACK,
                    MapBuilder.of("registrationName", EVENT_ON_SELECT_ASSET_CALLBACK),
                    EVENT_ON_SELECT_ASSET_SCROLL_DIRECTION_CALLBACK,
                    MapBuilder.of("registrationName", EVENT_ON_SELECT_ASSET_SCROLL_DIRECTION_CALLBACK));
        }
    }

    @Override
    public void onDropViewInstance(CRNAssetSelectView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 33648, new Class[]{CRNAssetSelectView.class}).isSupported)
            return;
        // Tears down the selector widget before the base class handles the drop; a null view skips
        // straight to the base call.
        if (view != null) {
            view.onDestroy();
        }
        super.onDropViewInstance(view);
    }

    @Override
    public ViewManagerDelegate<CRNAssetSelectView> getDelegate() {
        return mDelegate;
    }

    @ReactProp(name = "crnParamData")
    public void setCrnParamData(CRNAssetSelectView view, @Nullable String paramData) {
        if (PatchProxy.proxy(new Object[]{view, paramData}, this, changeQuickRedirect, false, 33650, new Class[]{
                CRNAssetSelectView.class, String.class}).isSupported) {
            return;
        }
        // fastjson maps the JSON text onto HybridAssetSelectParams; when the result is null, the
        // view keeps whatever params it already had.
        HybridAssetSelectParams hybridParams = JSON.parseObject(paramData, HybridAssetSelectParams.class);

        if (hybridParams != null) {
            // Each prop update builds fresh callbacks that capture this view. Item clicks and
            // scroll-direction changes are converted to WritableMaps and sent as events from the
            // same view that received the params.
            view.setParams(HybridAssetSelectUtil.convertToCTMediaSelectorParams(hybridParams, new HybridAssetSelectUtil.HybridAssetSelectCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onMediaListItemClick(JSONObject item) {
                    if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 33657, new Class[]{JSONObject.class}).isSupported)
                        return;
                    WritableMap params = ReactNativeJson.convertJsonToMap(item);
                    CRNAssetSelectViewManager.this.sendRNEvent(view, EVENT_ON_SELECT_ASSET_CALLBACK, params);
                }

            }, new HybridAssetSelectUtil.HybridAssetSelectScrollDirectionCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrollDirectionCallback(JSONObject item) {
                    if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 33658, new Class[]{JSONObject.class}).isSupported)
                        return;
                    WritableMap params = ReactNativeJson.convertJsonToMap(item);
                    CRNAssetSelectViewManager.this.sendRNEvent(view, EVENT_ON_SELECT_ASSET_SCROLL_DIRECTION_CALLBACK, params);
                }
            }));
        }

    }

    @Override
    public void receiveCommand(@NonNull CRNAssetSelectView view, String commandId, @Nullable ReadableArray args) {
        if (PatchProxy.proxy(new Object[]{view, commandId, args}, this, changeQuickRedirect, false, 33646, new Class[]{
                CRNAssetSelectView.class, String.class, ReadableArray.class}).isSupported) {
            return;
        }
        // Dispatch by the string commandId is left to the delegate; this method adds nothing
        // besides the PatchProxy check.
        mDelegate.receiveCommand(view, commandId, args);
    }

    /**
     * Hybrid 传递的方法
     */
    @Override
    public Map<String, Integer> getCommandsMap() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33645, new Class[0]);
        if (proxyResult.isSupported) {
            return (Map<String, Integer>) proxyResult.result;
        } else {
            // A new map is built on each call, with forbiddenScroll mapped to
            // COMMAND_FORBIDDENSCROLL, which is 1.
            Map<String, Integer> map = new HashMap<>();
            map.put("forbiddenScroll", COMMAND_FORBIDDENSCROLL);
            return map;
        }
    }

    public void forbiddenScroll(CRNAssetSelectView view, boolean forbidden) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, so it can pass through
        // PatchProxy's Object array.
        if (PatchProxy.proxy(new Object[]{view, new Byte(forbidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33651, new Class[]{
                CRNAssetSelectView.class, boolean.class}).isSupported)
            return;
        // Passes the flag straight to the widget, which decides how scrolling is blocked.
        view.forbiddenScroll(forbidden);
    }
}
