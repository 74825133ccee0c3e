/*
 * Registers the footer view with React Native under the name CRNScrollFooterView and creates a
 * ScrollFooter for each instance. Props arrive either through the generated delegate or through
 * the @ReactProp setters, and each forwards to the matching setter on the view. The exported
 * constants bind the native top-level event names that the footer fires to the JavaScript handler
 * names. Extra layout data arrives in updateExtraData, which pushes the size into the view.
 */
package ctrip.android.reactnative.views.scrollview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.ViewManagerDelegate;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.viewmanagers.CRNScrollFooterViewManagerDelegate;
import com.facebook.react.viewmanagers.CRNScrollFooterViewManagerInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class ScrollFooterManager extends ViewGroupManager<ScrollFooter> implements
        CRNScrollFooterViewManagerInterface<ScrollFooter> {
    public static final String EVENT_OFFSET_CHANGE_TOP = "topFooterOffsetChange";
    public static final String EVENT_STATE_CHANGE_TOP = "topFooterStateChange";
    /**
     * Hot-patch hook shared by the methods below that consult PatchProxy first.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String EVENT_OFFSET_CHANGE = "onFooterOffsetChange";
    private static final String EVENT_STATE_CHANGE = "onFooterStateChange";
    /**
     * Generated delegate built around this manager, so the prop updates it handles call back into
     * the setters here.
     */
    private final ViewManagerDelegate<ScrollFooter> mDelegate;

    @Override
    @NonNull
    public String getName() {
        // Must match the component name used on the JavaScript side.
        return "CRNScrollFooterView";
    }

    public ScrollFooterManager() {
        mDelegate = new CRNScrollFooterViewManagerDelegate<>(this);
    }

    @NonNull
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26405, new Class[0]);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        // Each top-level name maps to a registrationName; for example, a footer event
        // topFooterStateChange is delivered to the JavaScript prop onFooterStateChange.
        return MapBuilder.of(
                EVENT_OFFSET_CHANGE_TOP,
                MapBuilder.of("registrationName", EVENT_OFFSET_CHANGE),
                EVENT_STATE_CHANGE_TOP,
                MapBuilder.of("registrationName", EVENT_STATE_CHANGE)
        );
    }

    @NonNull
    @Override
    public ScrollFooter createViewInstance(@NonNull ThemedReactContext reactContext) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reactContext}, this, changeQuickRedirect, false, 26403, new Class[]{ThemedReactContext.class});
        return proxy.isSupported ? (ScrollFooter) proxy.result : new ScrollFooter(reactContext);
    }

    @Override
    public void updateExtraData(@NonNull ScrollFooter root, Object extraData) {
        if (PatchProxy.proxy(new Object[]{root, extraData}, this, changeQuickRedirect, false, 26404, new Class[]{ScrollFooter.class, Object.class}).isSupported) {
            return;
        }
        if (extraData != null) {
            // Expects a HashMap whose width and height values are Float; a missing key or any
            // other type throws. Fractions are truncated, so 71.9 becomes 71.
            HashMap<String, Object> stringObjectHashMap = (HashMap) extraData;
            int width = (int) ((Float) stringObjectHashMap.get("width")).floatValue();
            int height = (int) ((Float) stringObjectHashMap.get("height")).floatValue();
            // update stores the size and requests a new layout of the footer.
            root.update(width, height);
        }
    }

    @Override
    @ReactProp(name = "enable")
    public void setEnable(ScrollFooter view, boolean enable) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26406, new Class[]{ScrollFooter.class, Boolean.TYPE}).isSupported) {
            return;
        }
        // The enable prop only toggles dragging and leaves both factors unchanged.
        view.setEnableDrag(enable);
    }

    @Override
    public void setThresholdHeight(ScrollFooter view, double thresholdHeight) {

    }

    @ReactProp(name = "maxDragFactor")
    @Deprecated
    public void setMaxDragFactor(ScrollFooter view, double maxDragFactor) {
        // No PatchProxy check here; the range checks happen in the view's setter.
        view.setMaxDragFactor(maxDragFactor);
    }

    @Override
    @ReactProp(name = "touchOffFactor")
    public void setTouchOffFactor(ScrollFooter view, double touchOffFactor) {
        if (PatchProxy.proxy(new Object[]{view, new Double(touchOffFactor)}, this, changeQuickRedirect, false, 26407, new Class[]{ScrollFooter.class, double.class}).isSupported) {
            return;
        }
        // Values outside (0, 1) are reset to 0.75 inside the view.
        view.setTouchOffFactor(touchOffFactor);
    }

    @Override
    @Deprecated
    public LayoutShadowNode createShadowNodeInstance() {
        // The legacy renderer uses ScrollViewShadowNode for this view's layout.
        return new ScrollViewShadowNode();
    }

    @Override
    @Nullable
    public ViewManagerDelegate<ScrollFooter> getDelegate() {
        // Returns the single delegate built in the constructor.
        return mDelegate;
    }
}
