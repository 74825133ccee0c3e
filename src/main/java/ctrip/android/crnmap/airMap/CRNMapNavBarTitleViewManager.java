/*
 * Bridges a native map navigation bar into React Native as the "CRNMapNavBarTitleView" component,
 * carrying a title and a driving/walking route choice from JavaScript props. Each prop arrives
 * twice: the manager applies it to the live CtripMapNavBarView, and the shadow node stores it and
 * applies it to a throwaway view that it measures so Yoga layout gets the bar's real size.
 * NavBarUpdated is the shared carrier that parses the route-choice map and feeds the static
 * setNavBarType helper on both paths. Route taps and back taps come back through the listener
 * callbacks and go out to JavaScript as the two direct events exported below.
 */
package ctrip.android.crnmap.airMap;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.DynamicFromMap;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.view.MeasureUtil;
import com.facebook.yoga.YogaMeasureFunction;
import com.facebook.yoga.YogaMeasureMode;
import com.facebook.yoga.YogaMeasureOutput;
import com.facebook.yoga.YogaNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.map.CtripMapNavBarView;
import ctrip.android.map.CtripMapRouterModel;
import ctrip.foundation.util.DeviceUtil;

import java.util.Map;

/**
 * The manager registers itself as the route-type and back-button listener on every view it
 * creates, so one manager instance receives callbacks from all of its views.
 */
public class CRNMapNavBarTitleViewManager extends ViewGroupManager implements CtripMapNavBarView.OnRNNavBarTypeSelectListener, CtripMapNavBarView.OnRNBackBtnClickListener {
    /**
     * Every method checks PatchProxy with this field first and returns early, or returns the
     * proxied result, when isSupported is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in createViewInstance and overwritten by each later call, so pushEvent always uses the
     * context of the most recently created view; it stays null until the first view is made, and
     * no events are sent before then.
     */
    private ThemedReactContext mReactContext;

    /**
     * Shared by the live view and the measuring view, so both show the same route choices and
     * produce matching sizes; nothing happens if either argument is null.
     */
    private static void setNavBarType(CtripMapNavBarView ctripMapNavBarView, NavBarUpdated data) {
        if (PatchProxy.proxy(new Object[]{ctripMapNavBarView, data}, null, changeQuickRedirect, true, 16269, new Class[]{CtripMapNavBarView.class, NavBarUpdated.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10219);
        if (ctripMapNavBarView != null && data != null) {
            // An empty or missing config parses to isNeedShowNavBarType false, which hides the
            // choice row.
            if (!data.isNeedShowNavBarType) {
                ctripMapNavBarView.hideNavBarChoice();
            } else {
                ctripMapNavBarView.showNavBarChoices(null);
                // The initial transport type is applied only until the view reports its initial
                // type as done, so later prop updates do not override a choice already in place.
                if (!ctripMapNavBarView.isInitTypeDone()) {
                    final String mInitTransportType = data.mInitTransportType;
                    // The match ignores case, so "Driving" and "DRIVING" both select driving; a
                    // value matching neither name, or null, leaves the current selection
                    // unchanged.
                    if (CtripMapRouterModel.RouterType.DRIVING.mName.equalsIgnoreCase(mInitTransportType)) {
                        ctripMapNavBarView.setSelectRouterType(CtripMapRouterModel.RouterType.DRIVING);
                    } else if (CtripMapRouterModel.RouterType.WALKING.mName.equalsIgnoreCase(mInitTransportType)) {
                        ctripMapNavBarView.setSelectRouterType(CtripMapRouterModel.RouterType.WALKING);
                    }
                }
                // Both texts default to null, so when isNeedShowTime is false any earlier times
                // are replaced by nulls instead of staying on screen.
                String mDrivingTimeText = null;
                String mWalkingTimeText = null;
                if (data.isNeedShowTime) {
                    mDrivingTimeText = data.mDrivingTimeText;
                    mWalkingTimeText = data.mWalkingTimeText;
                }
                ctripMapNavBarView.setNavBarChoiceText(mDrivingTimeText, mWalkingTimeText);
            }
        }
        AppMethodBeat.o(10219);
    }

    /**
     * Null views are skipped; a null title is passed through unchanged to showNavBarMessage.
     */
    private static void setNavBarTitle(CtripMapNavBarView ctripMapNavBarView, String mTitleMessage) {
        if (PatchProxy.proxy(new Object[]{ctripMapNavBarView, mTitleMessage}, null, changeQuickRedirect, true, 16270, new Class[]{CtripMapNavBarView.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10221);
        if (ctripMapNavBarView != null) {
            ctripMapNavBarView.showNavBarMessage(mTitleMessage);
        }
        AppMethodBeat.o(10221);
    }

    /**
     * Mirrors the manager's two props so Yoga can size the node from a measured bar instead of a
     * fixed size; measurement always happens on a fresh CtripMapNavBarView, never on the mounted
     * one.
     */
    public static class CtripMapNavBarViewShadowNode extends LayoutShadowNode implements YogaMeasureFunction {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * These fields hold the latest prop values, and setNavBarData copies them into each
         * throwaway view.
         */
        private boolean isNeedShowNavBarType;
        private boolean isNeedShowTime;
        private String mDrivingTimeText;
        private String mInitTransportType;                                   //初始交通类型 CtripMapRouterModel.RouterType中定义的key
        private String mTitleMessage;
        private String mWalkingTimeText;

        /**
         * Null until measure() runs for the first time; the prop setters use that null to skip
         * re-measuring before any layout pass.
         */
        private YogaMeasureMode navBarHeightMode;
        private float navBarHeight;

        /**
         * Registering itself as the measure function makes Yoga call measure() whenever this node
         * needs a size.
         */
        private CtripMapNavBarViewShadowNode() {
            AppMethodBeat.i(10169);
            setMeasureFunction(this);
            AppMethodBeat.o(10169);
        }

        /**
         * The same prop name is handled by the manager for the live view; here the title only
         * changes the size, and markUpdated asks for another layout pass.
         */
        @ReactProp(name = "titleMessage")
        public void setNavBarTitle(String title) {
            if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 16280, new Class[]{String.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(10172);
            mTitleMessage = title;
            if (navBarHeightMode != null) {// already measured once: re-measure with the new data
                CtripMapNavBarView ctripMapNavBarView = new CtripMapNavBarView(getThemedContext());
                setNavBarData(ctripMapNavBarView);
                measureNavBarView(ctripMapNavBarView);
            }
            markUpdated();
            AppMethodBeat.o(10172);
        }

        /**
         * The map is parsed once into a NavBarUpdated and its fields are copied out, so a later
         * empty map resets every field to null or false.
         */
        @ReactProp(name = "drawRouteViewConfig")
        public void setNavBarType(ReadableMap typeMap) {
            if (PatchProxy.proxy(new Object[]{typeMap}, this, changeQuickRedirect, false, 16279, new Class[]{ReadableMap.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(10171);
            NavBarUpdated typeNavBar = new NavBarUpdated().parseTypeData(typeMap);
            mInitTransportType = typeNavBar.mInitTransportType;
            isNeedShowTime = typeNavBar.isNeedShowTime;
            mDrivingTimeText = typeNavBar.mDrivingTimeText;
            mWalkingTimeText = typeNavBar.mWalkingTimeText;
            isNeedShowNavBarType = typeNavBar.isNeedShowNavBarType;
            if (navBarHeightMode != null) {// already measured once: re-measure with the new data
                CtripMapNavBarView ctripMapNavBarView = new CtripMapNavBarView(getThemedContext());
                setNavBarData(ctripMapNavBarView);
                measureNavBarView(ctripMapNavBarView);
            }
            markUpdated();
            AppMethodBeat.o(10171);
        }

        /**
         * Builds a NavBarUpdated from the stored fields and sends it through the same static
         * helpers the manager uses, so the measured view matches what is shown.
         */
        private void setNavBarData(CtripMapNavBarView ctripMapNavBarView) {
            if (PatchProxy.proxy(new Object[]{ctripMapNavBarView}, this, changeQuickRedirect, false, 16281, new Class[]{CtripMapNavBarView.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(10173);
            NavBarUpdated nav = new NavBarUpdated();
            nav.mTitleMessage = this.mTitleMessage;
            nav.mInitTransportType = mInitTransportType;
            nav.isNeedShowTime = isNeedShowTime;
            nav.mDrivingTimeText = mDrivingTimeText;
            nav.mWalkingTimeText = mWalkingTimeText;
            nav.isNeedShowNavBarType = isNeedShowNavBarType;
            CRNMapNavBarTitleViewManager.setNavBarType(ctripMapNavBarView, nav);
            CRNMapNavBarTitleViewManager.setNavBarTitle(ctripMapNavBarView, this.mTitleMessage);
            AppMethodBeat.o(10173);
        }

        /**
         * Yoga's width arguments are ignored, since measureNavBarView forces the screen width; the
         * height mode and height are stored so prop changes can later re-measure under the same
         * constraint.
         */
        @Override
        public long measure(YogaNode node, float width, YogaMeasureMode widthMode, float height, YogaMeasureMode heightMode) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{node, new Float(width), widthMode, new Float(height), heightMode}, this, changeQuickRedirect, false, 16282, new Class[]{YogaNode.class, Float.TYPE, YogaMeasureMode.class, Float.TYPE, YogaMeasureMode.class});
            if (result.isSupported) {
                return (Long) result.result;
            }
            AppMethodBeat.i(10175);
            navBarHeightMode = heightMode;
            navBarHeight = height;
            CtripMapNavBarView ctripMapNavBarView = new CtripMapNavBarView(getThemedContext());
            setNavBarData(ctripMapNavBarView);
            measureNavBarView(ctripMapNavBarView);
            // The result packs the measured pixel width and height into one long, as Yoga expects.
            long make = YogaMeasureOutput.make(ctripMapNavBarView.getMeasuredWidth(), ctripMapNavBarView.getMeasuredHeight());
            AppMethodBeat.o(10175);
            return make;
        }

        /**
         * Besides measuring, this writes the measured size back to the node's style as width and
         * height in density-independent units, so the node keeps that size on later layout passes.
         */
        private void measureNavBarView(CtripMapNavBarView ctripMapNavBarView) {
            if (PatchProxy.proxy(new Object[]{ctripMapNavBarView}, this, changeQuickRedirect, false, 16283, new Class[]{CtripMapNavBarView.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(10177);
            try {
                // Width is always forced to the screen width exactly; only the height spec follows
                // the Yoga height mode and height recorded in measure().
                ctripMapNavBarView.measure(View.MeasureSpec.makeMeasureSpec(DeviceUtil.getScreenWidth(), View.MeasureSpec.EXACTLY),
                        MeasureUtil.getMeasureSpec(navBarHeight, navBarHeightMode));
                // For example, a measured height of 150 px at density 3.0 becomes 50 dp here.
                WritableNativeMap map = new WritableNativeMap();
                map.putDouble("height",  PixelUtil.toDIPFromPixel(ctripMapNavBarView.getMeasuredHeight()));
                setHeight(DynamicFromMap.create(map, "height"));

                WritableNativeMap mapW = new WritableNativeMap();
                mapW.putDouble("width", PixelUtil.toDIPFromPixel(ctripMapNavBarView.getMeasuredWidth()));
                setWidth(DynamicFromMap.create(mapW, "width"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(10177);
        }
    }

    /**
     * Package-private fields let the manager and shadow node fill an instance directly; the title
     * is carried here but setNavBarType ignores it.
     */
    public static class NavBarUpdated {
        public static ChangeQuickRedirect changeQuickRedirect;
        boolean isNeedShowNavBarType;
        boolean isNeedShowTime;
        String mDrivingTimeText;
        String mInitTransportType;                                   //初始交通类型 CtripMapRouterModel.RouterType中定义的key
        String mTitleMessage;
        String mWalkingTimeText;

        NavBarUpdated() {
        }

        /**
         * Fills this instance and returns it so calls can chain after new NavBarUpdated().
         */
        public NavBarUpdated parseTypeData(ReadableMap readableMap) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{readableMap}, this, changeQuickRedirect, false, 16284, new Class[]{ReadableMap.class});
            if (result.isSupported) {
                return (NavBarUpdated) result.result;
            }
            AppMethodBeat.i(10181);
            // A null map or one whose hash map is empty resets all route fields, which makes
            // setNavBarType hide the choice row.
            if (readableMap == null || readableMap.toHashMap() == null || readableMap.toHashMap().isEmpty()) {
                mInitTransportType = null;
                isNeedShowTime = false;
                mDrivingTimeText = null;
                mWalkingTimeText = null;
                isNeedShowNavBarType = false;
            } else {
                // Any non-empty map turns the choice row on, even one holding only unknown keys;
                // keys left out keep the defaults of a new instance, null or false.
                isNeedShowNavBarType = true;
                // For example, {isNeedShowTime: true, drivingTimeText: "12 min"} gives choices
                // shown, times shown, driving "12 min" and walking null.
                if (readableMap.hasKey("initTransportType")) {
                    mInitTransportType = readableMap.getString("initTransportType");
                }
                if (readableMap.hasKey("isNeedShowTime")) {
                    isNeedShowTime = readableMap.getBoolean("isNeedShowTime");
                }
                if (readableMap.hasKey("drivingTimeText")) {
                    mDrivingTimeText = readableMap.getString("drivingTimeText");
                }
                if (readableMap.hasKey("walkingTimeText")) {
                    mWalkingTimeText = readableMap.getString("walkingTimeText");
                }
            }
            AppMethodBeat.o(10181);
            return this;
        }
    }

    /**
     * React Native calls this to make the shadow node that sizes each instance of this view.
     */
    @Override
    public LayoutShadowNode createShadowNodeInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16265, new Class[0]);
        if (result.isSupported) {
            return (LayoutShadowNode) result.result;
        }
        AppMethodBeat.i(10210);
        CtripMapNavBarViewShadowNode ctripMapNavBarViewShadowNode = new CtripMapNavBarViewShadowNode();
        AppMethodBeat.o(10210);
        return ctripMapNavBarViewShadowNode;
    }

    /**
     * Has to name the same class that createShadowNodeInstance builds.
     */
    @Override
    public Class getShadowNodeClass() {
        return CtripMapNavBarViewShadowNode.class;
    }

    /**
     * The component name JavaScript uses to refer to this native view.
     */
    @Override
    public String getName() {
        return "CRNMapNavBarTitleView";
    }

    /**
     * Wires both callbacks back to this manager and clears the plain back-click listener, so back
     * taps reach JavaScript only as onBackBtnPress.
     */
    @Override
    public CtripMapNavBarView createViewInstance(ThemedReactContext themedReactContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{themedReactContext}, this, changeQuickRedirect, false, 16266, new Class[]{ThemedReactContext.class});
        if (result.isSupported) {
            return (CtripMapNavBarView) result.result;
        }
        AppMethodBeat.i(10214);
        mReactContext = themedReactContext;
        CtripMapNavBarView ctripMapNavBarView = new CtripMapNavBarView(themedReactContext);
        ctripMapNavBarView.setFromCRN(true);
        ctripMapNavBarView.setRNBackBtnClickListener(this);
        ctripMapNavBarView.setBackClickListener(null);
        ctripMapNavBarView.setRNNavBarSelectListener(this);
        // The choice row stays hidden until a non-empty drawRouteViewConfig arrives.
        ctripMapNavBarView.hideNavBarChoice();//默认隐藏

        AppMethodBeat.o(10214);
        return ctripMapNavBarView;
    }

    /**
     * Applies the title to the mounted view, while the shadow node's setter of the same prop
     * updates the size.
     */
    @ReactProp(name = "titleMessage")
    public void setNavBarTitleText(CtripMapNavBarView ctripMapNavBarView, String title) {
        if (PatchProxy.proxy(new Object[]{ctripMapNavBarView, title}, this, changeQuickRedirect, false, 16268, new Class[]{CtripMapNavBarView.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10217);
        setNavBarTitle(ctripMapNavBarView, title);
        AppMethodBeat.o(10217);
    }

    /**
     * Parses a fresh NavBarUpdated on each call, so keys left out of a new map fall back to
     * defaults instead of keeping earlier values.
     */
    @ReactProp(name = "drawRouteViewConfig")
    public void setNavBarTypeChoice(CtripMapNavBarView ctripMapNavBarView, ReadableMap readableMap) {
        if (PatchProxy.proxy(new Object[]{ctripMapNavBarView, readableMap}, this, changeQuickRedirect, false, 16267, new Class[]{CtripMapNavBarView.class, ReadableMap.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10215);
        setNavBarType(ctripMapNavBarView, new NavBarUpdated().parseTypeData(readableMap));
        AppMethodBeat.o(10215);
    }

    /**
     * Forwards the tapped route type unchanged as the event's "type" field.
     */
    @Override
    public void navBarTypeSelect(CtripMapNavBarView ctripMapNavBarView, String type) {
        if (PatchProxy.proxy(new Object[]{ctripMapNavBarView, type}, this, changeQuickRedirect, false, 16271, new Class[]{CtripMapNavBarView.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10223);
        WritableNativeMap map = new WritableNativeMap();
        map.putString("type", type);
        pushEvent(ctripMapNavBarView, "onDrawRouteActionPress", map);
        AppMethodBeat.o(10223);
    }

    /**
     * Sends onBackBtnPress with an empty payload.
     */
    @Override
    public void onClick(CtripMapNavBarView ctripMapNavBarView) {
        if (PatchProxy.proxy(new Object[]{ctripMapNavBarView}, this, changeQuickRedirect, false, 16272, new Class[]{CtripMapNavBarView.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10225);
        pushEvent(ctripMapNavBarView, "onBackBtnPress", new WritableNativeMap());
        AppMethodBeat.o(10225);
    }

    /**
     * The keys here must match the event names pushEvent sends; each one is registered under the
     * same prop name JavaScript handles.
     */
    @Override
    @Nullable
    public Map getExportedCustomDirectEventTypeConstants() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16274, new Class[0]);
        if (result.isSupported) {
            return (Map) result.result;
        }
        AppMethodBeat.i(10228);
        Map of = MapBuilder.of("onDrawRouteActionPress", MapBuilder.of("registrationName", "onDrawRouteActionPress"), "onBackBtnPress", MapBuilder.of("registrationName", "onBackBtnPress"));
        AppMethodBeat.o(10228);
        return of;
    }

    /**
     * Events go to the JavaScript view with the same id as the native view; with no stored context
     * or a null view, the event is dropped.
     */
    void pushEvent(View ctripMapNavBarView, String eventName, WritableMap writableMap) {
        if (PatchProxy.proxy(new Object[]{ctripMapNavBarView, eventName, writableMap}, this, changeQuickRedirect, false, 16273, new Class[]{View.class, String.class, WritableMap.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10227);
        if (!(this.mReactContext == null || ctripMapNavBarView == null)) {
            this.mReactContext.getJSModule(RCTEventEmitter.class).receiveEvent(ctripMapNavBarView.getId(), eventName, writableMap);
        }
        AppMethodBeat.o(10227);
    }
}
