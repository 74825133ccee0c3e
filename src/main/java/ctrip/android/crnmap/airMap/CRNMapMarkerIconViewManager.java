/*
 * Connects a React Native component named "CRNMapAnnotationIconView" to CtripMapIconMarkerView
 * map-marker views. A "markerParams" prop is parsed with
 * CRNMapMarkerCardViewManager.parseMarkerParams and applied twice: to the visible view by the
 * manager, and to a separate view that MarkerIconShadowNode builds only to measure it. The shadow
 * node keeps the last Yoga constraints it was measured with, so new params can be re-measured
 * against them. The manager's setMarkerParams relies on mThemedContext, which is set only when
 * createMarkerIconView has already created a view.
 */
package ctrip.android.crnmap.airMap;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.DynamicFromMap;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.view.MeasureUtil;
import com.facebook.yoga.YogaMeasureFunction;
import com.facebook.yoga.YogaMeasureMode;
import com.facebook.yoga.YogaMeasureOutput;
import com.facebook.yoga.YogaNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.crnmap.airMap.mapview.SizeReportingShadowNode;
import ctrip.android.map.CtripMapIconMarkerView;

public class CRNMapMarkerIconViewManager extends ViewGroupManager<CtripMapIconMarkerView> {
    /**
     * Passed to every PatchProxy.proxy call in this class; when that call reports isSupported, the
     * method returns at once, with the proxy's result where it has a return value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by createMarkerIconView and overwritten on each view creation, so the context of
     * the most recently created view is the one later used for parsing.
     */
    private ThemedReactContext mThemedContext;

    @ReactProp(name = "markerParams")
    public void setMarkerParams(final CtripMapIconMarkerView view, final ReadableMap markerParams) {
        if (PatchProxy.proxy(new Object[]{view, markerParams}, this, changeQuickRedirect, false, 16256,
                new Class[]{CtripMapIconMarkerView.class, ReadableMap.class}).isSupported) {
            return;
        }
        // AppMethodBeat.i and o are paired by the same number; every return path after i calls o
        // with 10165 first.
        AppMethodBeat.i(10165);
        // A null view or null params leaves the view's current marker unchanged.
        if (view == null || markerParams == null) {
            AppMethodBeat.o(10165);
            return;
        }
        // parse marker view params
        view.createOrUpdateMarker(CRNMapMarkerCardViewManager.parseMarkerParams(mThemedContext, markerParams));
        AppMethodBeat.o(10165);
    }

    @Override
    public String getName() {
        // React Native looks up this manager by this name.
        return "CRNMapAnnotationIconView";
    }

    @Override
    public LayoutShadowNode createShadowNodeInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16258, new Class[0]);
        if (result.isSupported) {
            return (LayoutShadowNode) result.result;
        }
        // Shadow nodes are created through createMarkerIconShadowNode, so the measuring node type
        // is decided in one place.
        return createMarkerIconShadowNode();
    }

    @Override
    public CtripMapIconMarkerView createViewInstance(ThemedReactContext context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 16257,
                new Class[]{ThemedReactContext.class});
        if (result.isSupported) {
            return (CtripMapIconMarkerView) result.result;
        }
        return createMarkerIconView(context);
    }

    public LayoutShadowNode createMarkerIconShadowNode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16254, new Class[0]);
        if (result.isSupported) {
            return (LayoutShadowNode) result.result;
        }
        AppMethodBeat.i(10161);
        // The node's constructor registers it as its own Yoga measure function.
        MarkerIconShadowNode shadowNode = new MarkerIconShadowNode();
        AppMethodBeat.o(10161);
        return shadowNode;
    }

    public CtripMapIconMarkerView createMarkerIconView(ThemedReactContext themedReactContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{themedReactContext}, this, changeQuickRedirect, false,
                16255, new Class[]{ThemedReactContext.class});
        if (result.isSupported) {
            return (CtripMapIconMarkerView) result.result;
        }
        AppMethodBeat.i(10163);
        mThemedContext = themedReactContext;
        CtripMapIconMarkerView view = new CtripMapIconMarkerView(themedReactContext);
        AppMethodBeat.o(10163);
        return view;
    }

    @Override
    public Class getShadowNodeClass() {
        // Must name the same class that createShadowNodeInstance builds.
        return MarkerIconShadowNode.class;
    }

    /**
     * Lets Yoga size the marker from its content: the node measures a native marker view built
     * from the same params instead of relying on JS-given width and height.
     */
    public static class MarkerIconShadowNode extends SizeReportingShadowNode implements YogaMeasureFunction {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Builds a new view on every call rather than reusing the displayed one, then writes its
         * size in DIP back into the node's style height and width.
         */
        private CtripMapIconMarkerView measureCardMarker() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16261,
                    new Class[0]);
            if (result.isSupported) {
                return (CtripMapIconMarkerView) result.result;
            }
            AppMethodBeat.i(10154);
            CtripMapIconMarkerView markerIconView = new CtripMapIconMarkerView(getThemedContext());
            // update
            markerIconView.createOrUpdateMarker(
                    CRNMapMarkerCardViewManager.parseMarkerParams(getThemedContext(), iconMarkerParams));
            // MeasureUtil turns each stored Yoga size and mode into an Android MeasureSpec, for
            // example width 120 with mode EXACTLY gives an exact 120 spec.
            markerIconView.measure(
                    MeasureUtil.getMeasureSpec(markerWidth, markerWidthMode),
                    MeasureUtil.getMeasureSpec(markerHeight, markerHeightMode)
            );
            // Measured sizes are pixels; at density 3 a height of 90 px becomes 30 DIP.
            float measuredHeight = PixelUtil.toDIPFromPixel(markerIconView.getMeasuredHeight());
            float measuredWidth = PixelUtil.toDIPFromPixel(markerIconView.getMeasuredWidth());
            // setHeight and setWidth take a Dynamic, so each value is wrapped in a one-entry map
            // and read back through DynamicFromMap.
            WritableNativeMap wMap = new WritableNativeMap();
            wMap.putDouble("height", measuredHeight);
            setHeight(DynamicFromMap.create(wMap, "height"));
            WritableNativeMap wMap2 = new WritableNativeMap();
            wMap2.putDouble("width", measuredWidth);
            setWidth(DynamicFromMap.create(wMap2, "width"));
            AppMethodBeat.o(10154);
            return markerIconView;
        }

        @Override
        public long measure(YogaNode node, float width, YogaMeasureMode widthMode,
                            float height, YogaMeasureMode heightMode) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{node, new Float(width), widthMode, new Float(height), heightMode}, this,
                    changeQuickRedirect, false, 16260,
                    new Class[]{YogaNode.class, float.class, YogaMeasureMode.class, float.class, YogaMeasureMode.class});
            if (result.isSupported) {
                return (Long) result.result;
            }
            AppMethodBeat.i(10152);
            // The constraints are kept so that setMarkerParams can measure again later with the
            // same limits.
            markerHeightMode = heightMode;
            markerWidthMode = widthMode;
            markerHeight = height;
            markerWidth = width;

            // Before any params arrive the marker takes no space.
            if (iconMarkerParams == null) {
                AppMethodBeat.o(10152);
                return YogaMeasureOutput.make(0, 0);
            }
            CtripMapIconMarkerView markerIconView = measureCardMarker();
            AppMethodBeat.o(10152);
            // The size is returned in measured pixels, packed into one long by YogaMeasureOutput.
            return YogaMeasureOutput.make(markerIconView.getMeasuredWidth(), markerIconView.getMeasuredHeight());
        }

        /**
         * Last params received from JS; null until setMarkerParams runs.
         */
        private ReadableMap iconMarkerParams;
        private float markerHeight;
        private float markerWidth;
        /**
         * Null until measure has run once; setMarkerParams uses it as the sign that constraints
         * are stored.
         */
        private YogaMeasureMode markerHeightMode;
        private YogaMeasureMode markerWidthMode;

        @ReactProp(name = "markerParams")
        public void setMarkerParams(final ReadableMap markerParams) {
            if (PatchProxy.proxy(new Object[]{markerParams}, this, changeQuickRedirect, false, 16259,
                    new Class[]{ReadableMap.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(10150);
            this.iconMarkerParams = markerParams;
            // update marker
            if (markerHeightMode != null) {
                measureCardMarker();
            }

            // Marks the node as changed so that layout runs again and Yoga calls measure with the
            // new params.
            markUpdated();
            AppMethodBeat.o(10150);
        }

        /**
         * Private, so instances come from the outer manager's createMarkerIconShadowNode.
         */
        private MarkerIconShadowNode() {
            AppMethodBeat.i(10149);
            // Without this, Yoga would never call measure and the node would have no content size.
            setMeasureFunction(this);
            AppMethodBeat.o(10149);
        }

        @Override
        public void setMargins(int spacingType, Dynamic margin) {
            if (PatchProxy.proxy(new Object[]{new Integer(spacingType), margin}, this, changeQuickRedirect, false, 16262,
                    new Class[]{int.class, Dynamic.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(10155);
            // Margins change the node's layout, so the node is marked updated to lay out again.
            super.setMargins(spacingType, margin);
            markUpdated();
            AppMethodBeat.o(10155);
        }

        @Override
        public void setLocalData(Object data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16264,
                    new Class[]{Object.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(10159);
            super.setLocalData(data);
            // dirty() marks the measured size as stale, so Yoga measures again after local data
            // changes.
            dirty();
            AppMethodBeat.o(10159);
        }

        @Override
        public void setPaddings(int index, Dynamic padding) {
            if (PatchProxy.proxy(new Object[]{new Integer(index), padding}, this, changeQuickRedirect, false, 16263,
                    new Class[]{int.class, Dynamic.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(10157);
            // Paddings change the space around the content, so the node is marked updated like for
            // margins.
            super.setPaddings(index, padding);
            markUpdated();
            AppMethodBeat.o(10157);
        }
    }
}
