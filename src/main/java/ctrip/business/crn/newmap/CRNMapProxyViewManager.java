/*
 * Exposes CRNMapView to React Native as the native component registered under the name
 * CRNMapProxyView. createViewInstance builds and initialises a map view and pushes it on a stack,
 * and onDropViewInstance destroys a view and pops that stack, so mCurrentMapView follows the
 * newest view still alive. Script commands arrive at receiveCommand, which hands them to a
 * generated delegate that calls the method of the same name here. Most of those methods, and the
 * annotated prop setters, pass their arguments unchanged to the view. Most methods first ask
 * PatchProxy.proxy whether the call is already handled and return early if so, and the event names
 * are exported with registration names produced by RNConvertUtil.
 */
package ctrip.business.crn.newmap;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManagerDelegate;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.viewmanagers.CRNMapProxyViewManagerDelegate;
import com.facebook.react.viewmanagers.CRNMapProxyViewManagerInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.map.CMapProps;
import ctrip.android.reactnative.OnCRNBaiduMapLoaded;
import ctrip.business.crn.newmap.model.SimpleCoordinateV2;
import ctrip.business.crn.newmap.util.CRNMapLogUtil;
import ctrip.business.crn.newmap.util.RNConvertUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * One instance owns one delegate and one stack of views. mContext is overwritten for every created
 * view and is never reset, so it holds the context of the most recently created view, while
 * mCurrentMapView holds the top of the stack.
 */
public class CRNMapProxyViewManager extends SimpleViewManager<CRNMapView> implements CRNMapProxyViewManagerInterface<CRNMapView> {
    /**
     * getName returns the same text as a literal instead of reading this constant, so if the
     * registered component name changes, both places must be edited together.
     */
    private static final String CRN_CLASS_NAME = "CRNMapProxyView";
    /**
     * This name and the next are used in this class only as keys in
     * getExportedCustomDirectEventTypeConstants; script code listens for the converted
     * registration names, not these raw strings.
     */
    private static final String EVENT_ACTION_BUTTON_CLICK = "onActionButtonClicked";
    private static final String EVENT_NAVIGATION_CLICK = "onNavigationButtonClicked";

    /**
     * Static, so every instance passes the same value to its PatchProxy.proxy calls. When the
     * returned result reports isSupported, the method skips its own body, and methods that return
     * a value hand back result.result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Final and built once in the constructor. receiveCommand routes every command through it, so
     * replacing it changes how every command reaches the methods below.
     */
    private final ViewManagerDelegate<CRNMapView> mDelegate;
    /**
     * Reassigned in createViewInstance before initMap runs, so the activity check in initMap looks
     * at the context of the view that is being created.
     */
    private ThemedReactContext mContext;
    /**
     * Created lazily by the first createViewInstance, so it is null until a view exists;
     * onDropViewInstance checks for null before it touches the stack.
     */
    private Stack<CRNMapView> mMapViewStack;
    /**
     * Set to each newly created view, and after a drop set to the new top of the stack, or to null
     * once the stack is empty.
     */
    private CRNMapView mCurrentMapView;
    /**
     * Command ids returned by getCommandsMap, one per exported name. Each id must differ from
     * every other named id and from the literal ids 51 and 57 used in that map.
     */
    static final int DRAW_ROUTE_FOR_PROXY_VIEW = 1;
    static final int SHOW_CALLOUT_VIEW = 2;
    static final int REMOVE_CALLOUT_VIEW = 3;
    static final int ADD_ANNOTATION = 4;
    static final int ADD_ANNOTATIONS = 5;
    static final int ADD_ANNOTATIONS_V2 = 6;
    static final int ADD_ANNOTATIONS_AUTO_SCALE = 7;
    static final int ADD_ANNOTATIONS_WITH_PADDING = 8;
    static final int SELECT_ANNOTATION = 9;
    static final int REMOVE_ALL_ANNOTATIONS = 10;
    static final int NAVIGATE = 11;
    static final int CLEAR_ROUTER_FOR_PROXY_VIEW = 12;
    static final int DRAW_ROUTE_FOR_PROXY_VIEW_V2 = 13;
    static final int DRAW_POLYLINE_FOR_PROXY_VIEW = 14;
    static final int SET_CENTER_COORDINATE = 15;
    static final int SET_CENTER_COORDINATE_V2 = 16;
    static final int CLEAR_POLYLINE_FOR_PROXY_VIEW = 17;
    static final int REFRESH_USER_LOCATION = 18;
    static final int SHOW_USER_LOCATION_FOR_PROXY_VIEW = 19;
    static final int SET_CUSTOM_REGION = 20;
    static final int ENABLE_CUSTOM_MAP_STYLE = 21;
    static final int DISABLE_CUSTOM_MAP_STYLE = 22;
    static final int ADD_MOVABLE_ANNOTATION = 23;
    static final int REMOVE_MOVABLE_ANNOTATION = 24;
    static final int ADD_CARD_ANNOTATIONS = 25;
    static final int SET_CENTER_ANNOTATION = 26;
    static final int SHOW_BUBBLES = 27;
    static final int REMOVE_ANNOTATION = 28;
    static final int UNSELECT_ANNOTATION = 29;
    static final int ZOOM_ALL_ANNOTATIONS_TO_FIT_MAP = 30;
    static final int DRAW_ARCLINE = 31;
    static final int DRAW_ARCLINE_V2 = 32;
    static final int SWITCH_MAP = 33;
    static final int SELECT_ANNOTATION_WITHOUT_CALLBACK = 34;
    static final int ZOOM_ALL_ANNOTATIONS_TO_FIT_MAP_WITH_LOCATION = 35;
    static final int REMOVE_ANNOTATIONS = 36;
    static final int DRAW_POLYGON = 37;
    static final int RESUME_MAP = 38;
    static final int SET_CUSTOM_STYLE = 39;
    static final int DRAW_POLYLINE_FOR_PROXY_VIEW_WITH_ANIMATION = 40;
    static final int START_POLYLINE_ANIMATION = 41;
    static final int STOP_POLYLINE_ANIMATION = 42;
    static final int DRAW_POLYLINE_FOR_PROXY_VIEW_WITH_ID = 43;
    static final int DRAW_POLYLINE_FOR_PROXY_VIEW_WITH_ANIMATION_WITH_ID = 44;
    static final int CLEAR_POLYLINE_FOR_PROXY_VIEW_WITH_ID = 45;
    static final int DRAW_POLYLINE_FOR_PROXY_VIEW_WITH_ID_AND_PRIORITY = 46;
    static final int DRAW_POLYLINE_FOR_PROXY_VIEW_WITH_ANIMATION_WITH_ID_WITH_PRIORITY = 47;
    static final int SORT_POLYLINE_BY_DISPLAY_PRIORITY = 48;
    static final int DRAW_POLYGON_WITH_ID = 49;
    static final int CLEAR_POLYGON_WITH_ID = 50;
    /**
     * Numbering jumps from 50 to 54 here. Because getCommandsMap also uses 51 and 57 as literals,
     * a new id has to avoid those two numbers as well as every named value.
     */
    static final int DRAW_CIRCLE_FOR_PROXY_VIEW = 54;
    static final int CLEAR_CIRCLE_FOR_PROXY_VIEW = 55;
    /**
     * Each of these names becomes a key in the exported event map, paired with the registration
     * name that RNConvertUtil.convertEventName derives from it. Events fired from the view must
     * use these raw names, or the framework finds no registration for them.
     */
    static final String EVENT_ON_MAP_READY = "onMapReady";
    static final String EVENT_MARK_CLICK = "onAnnotationSelected";
    static final String EVENT_MARK_UNCLICK = "onAnnotationDeselected";// 墙报点的反选事件
    static final String EVENT_BUBBLE_CLICK = "onCalloutViewClicked";
    static final String EVENT_ON_REGION_CHANGE = "onRegionChange";
    static final String EVENT_ON_REGION_CHANGED = "onRegionChanged";
    static final String EVENT_ON_MAP_TOUCH = "onMapTouched";
    static final String EVENT_ON_MAP_POI_CLICKED = "onMapPOIClicked";
    static final String EVENT_ON_MAP_LONG_CLICK = "onMapLongClicked";
    static final String EVENT_ON_ACTION_DOWN = "onActionDown";
    static final String EVENT_ON_ACTION_UP = "onActionUp";

    /**
     * Applies the defaults every new view starts with, then notifies the host activity that a map
     * has loaded. Only createViewInstance calls it, after mContext has been set and the view
     * pushed on the stack.
     */
    private void initMap(CRNMapView mapView) {
        // A supported result means the call is handled elsewhere, so the view is neither
        // initialised nor announced.
        if (PatchProxy.proxy(new Object[]{mapView}, this, changeQuickRedirect, false, 37455, new Class[]{CRNMapView.class}).isSupported) {
            return;
        }
        // createViewInstance passes a view it has just constructed, so this branch only matters if
        // the method is called from elsewhere.
        if (mapView == null)
            return;
        // A new props object for each view, so settings made here are never shared between two map
        // instances.
        CMapProps aMapProps = new CMapProps();
        // Every new map opens at zoom level 10. The shownZoom prop, applied later through
        // setShownZoom, replaces this level when the script sets one.
        aMapProps.setInitalZoomLevel(10);
        // Initialises the view with these props, a null second argument and false. It runs before
        // the loaded callback below, so the listener is told only after initMap on the view has
        // returned.
        mapView.initMap(aMapProps, null, false);

        // The callback fires only when a context exists and its current activity implements
        // OnCRNBaiduMapLoaded. If there is no current activity, getCurrentActivity returns null,
        // instanceof is false for null, and nothing is called.
        if (mContext != null && mContext.getCurrentActivity() instanceof OnCRNBaiduMapLoaded) {
            final OnCRNBaiduMapLoaded loadedListener = (OnCRNBaiduMapLoaded) mContext.getCurrentActivity();
            loadedListener.onCRNBaiduMapLoaded();
        }
    }

    public CRNMapProxyViewManager() {
        // The generated delegate dispatches each command to the matching method of this manager.
        // This manager's receiveCommand calls it, so the null-args guard and the exception handling
        // there apply to every command.
        mDelegate = new CRNMapProxyViewManagerDelegate<CRNMapView, CRNMapProxyViewManager>(this) {
            // This override puts a PatchProxy check in front of the generated dispatch;
            // super.receiveCommand then chooses the manager method whose name matches commandName.
            @Override
            public void receiveCommand(CRNMapView view, String commandName, ReadableArray args) {
                // Inside the anonymous class, this is the delegate object, not the manager, so the
                // delegate instance is what PatchProxy receives as the receiver.
                if (PatchProxy.proxy(new Object[]{view, commandName, args}, this, changeQuickRedirect, false, 37635, new Class[]{CRNMapView.class, String.class, ReadableArray.class}).isSupported) {
                    return;
                }
                super.receiveCommand(view, commandName, args);
            }
        };
    }

    @Override
    @Nullable
    public ViewManagerDelegate<CRNMapView> getDelegate() {
        // Returns the single delegate made in the constructor rather than a new one, so framework
        // code and receiveCommand dispatch through the same object.
        return mDelegate;
    }

    @Override
    public void addMapAnnotationForProxyView(CRNMapView view, String annotationMap) {
        // When PatchProxy reports the call as handled the method ends here; otherwise the
        // annotation string goes to the view unchanged, with the view also passed as the first
        // argument, so any decoding of the string takes place in CRNMapView.
        if (PatchProxy.proxy(new Object[]{view, annotationMap}, this, changeQuickRedirect, false, 37486, new Class[]{CRNMapView.class, String.class}).isSupported)
            return;
        view.addMapAnnotationForProxyView(view, annotationMap);
    }

    /**
     * Forwards a polyline between two coordinate strings. The coordinates, id, width and both fit
     * flags reach the view exactly as they came from the command arguments.
     */
    @Override
    public void drawPolylineForProxyView(CRNMapView view, String originCoordinate, String destCoordinate, int id, float width,
                                         boolean needJustifield, boolean needZoomToFit) {
        // Boolean arguments travel in the PatchProxy array as bytes, 1 for true and 0 for false,
        // so needJustifield=true with needZoomToFit=false becomes 1 and 0, while the class array
        // still declares Boolean.TYPE for both.
        if (PatchProxy.proxy(new Object[]{view, originCoordinate, destCoordinate, id, width, needJustifield ? (byte) 1 : (byte) 0, needZoomToFit ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37500, new Class[]{CRNMapView.class, String.class, String.class, int.class, float.class, Boolean.TYPE, Boolean.TYPE}).isSupported)
            return;
        view.drawPolylineForProxyView(originCoordinate, destCoordinate, id, width, needJustifield, needZoomToFit);
    }

    /**
     * Adds a lineId string to the arguments of drawPolylineForProxyView and forwards all seven
     * values to the view in the same order as they are declared here.
     */
    @Override
    public void drawPolylineWithLineIdForProxyView(CRNMapView view, String originCoordinate, String destCoordinate, int id,
                                                   float width, boolean needJustified, boolean needZoomToFit, String lineId) {
        if (PatchProxy.proxy(new Object[]{view, originCoordinate, destCoordinate, id, width, needJustified ? (byte) 1 : (byte) 0, needZoomToFit ? (byte) 1 : (byte) 0, lineId}, this, changeQuickRedirect, false, 37501, new Class[]{CRNMapView.class, String.class, String.class, Integer.TYPE, Float.TYPE, Boolean.TYPE, Boolean.TYPE, String.class}).isSupported)
            return;
        view.drawPolylineWithLineIdForProxyView(originCoordinate, destCoordinate, id, width, needJustified, needZoomToFit, lineId);
    }

    /**
     * Extends the lineId variant with an int displayPriority. The manager does no ordering of its
     * own; it hands the priority to the view together with the other arguments.
     */
    @Override
    public void drawPolylineWithLineIdAndDisplayPriorityForProxyView(CRNMapView view, String originCoordinate,
                                                                     String destCoordinate, int id, float width, boolean needJustified,
                                                                     boolean needZoomToFit, String lineId, int displayPriority) {
        if (PatchProxy.proxy(new Object[]{view, originCoordinate, destCoordinate, id, width, needJustified ? (byte) 1 : (byte) 0, needZoomToFit ? (byte) 1 : (byte) 0, lineId, displayPriority}, this, changeQuickRedirect, false, 37502, new Class[]{CRNMapView.class, String.class, String.class, Integer.TYPE, Float.TYPE, Boolean.TYPE, Boolean.TYPE, String.class, Integer.TYPE}).isSupported)
            return;
        view.drawPolylineWithLineIdAndDisplayPriorityForProxyView(originCoordinate, destCoordinate, id, width, needJustified, needZoomToFit, lineId, displayPriority);
    }

    /**
     * The animated variant takes no width and no justification flag, only the two endpoints, the
     * id and needZoomToFit, which go straight to the view.
     */
    @Override
    public void drawPolylineWithAnimationForProxyView(CRNMapView view, String originCoordinate, String destCoordinate, int id, boolean needZoomToFit) {
        if (PatchProxy.proxy(new Object[]{view, originCoordinate, destCoordinate, id, needZoomToFit ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37503, new Class[]{CRNMapView.class, String.class, String.class, Integer.TYPE, Boolean.TYPE}).isSupported)
            return;
        view.drawPolylineWithAnimationForProxyView(originCoordinate, destCoordinate, id, needZoomToFit);
    }

    /**
     * Animated variant with a lineId; the argument order given to the view matches the parameter
     * order of this method.
     */
    @Override
    public void drawPolylineWithAnimationAndLineIdForProxyView(CRNMapView view, String originCoordinate, String destCoordinate, int id, boolean needZoomToFit, String lineId) {
        if (PatchProxy.proxy(new Object[]{view, originCoordinate, destCoordinate, id, needZoomToFit ? (byte) 1 : (byte) 0, lineId}, this, changeQuickRedirect, false, 37504, new Class[]{CRNMapView.class, String.class, String.class, Integer.TYPE, Boolean.TYPE, String.class}).isSupported)
            return;
        view.drawPolylineWithAnimationAndLineIdForProxyView(originCoordinate, destCoordinate, id, needZoomToFit, lineId);
    }

    /**
     * Animated variant with both lineId and displayPriority. The int priority is auto-boxed in the
     * PatchProxy array, while the flag is sent as a byte.
     */
    @Override
    public void drawPolylineWithAnimationAndLineIdDisplayPriorityForProxyView(CRNMapView view, String originCoordinate, String destCoordinate, int id, boolean needZoomToFit, String lineId, int displayPriority) {
        if (PatchProxy.proxy(new Object[]{view, originCoordinate, destCoordinate, id, needZoomToFit ? (byte) 1 : (byte) 0, lineId, displayPriority}, this, changeQuickRedirect, false, 37505, new Class[]{CRNMapView.class, String.class, String.class, Integer.TYPE, Boolean.TYPE, String.class, Integer.TYPE}).isSupported)
            return;
        view.drawPolylineWithAnimationAndLineIdDisplayPriorityForProxyView(originCoordinate, destCoordinate, id, needZoomToFit, lineId, displayPriority);
    }

    @Override
    public void drawPolylinesWithLineIdAndDisplayPriorityForProxyView(CRNMapView view, String polylines, boolean needZoomToFit) {
    }

    @Override
    public void startPolylineAnimation(CRNMapView view, boolean needZoomToFit) {
        if (PatchProxy.proxy(new Object[]{view, needZoomToFit ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37506, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported)
            return;
        // The view receives itself as the first argument of its own start method, followed by
        // needZoomToFit.
        view.startPolylineAnimation(view, needZoomToFit);
    }

    @Override
    public void stopPolylineAnimation(CRNMapView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37507, new Class[]{CRNMapView.class}).isSupported)
            return;
        // As with startPolylineAnimation, the view is passed to its own stop method.
        view.stopPolylineAnimation(view);
    }

    @Override
    public void sortPolylineByDisplayPriority(CRNMapView view) {
    }

    /**
     * Builds a polygon request from two coordinate strings, the stroke width, stroke colour and
     * fill colour as ints, and flags for a dotted outline and zooming to fit; the manager passes
     * all of them through without checking any value.
     */
    @Override
    public void drawPolygonForProxyView(CRNMapView view, String originCoordinate, String destCoordinate, int lineWidth, int lineColor,
                                        int fillColor, boolean dotted, boolean needZoomToFit) {
        if (PatchProxy.proxy(new Object[]{view, originCoordinate, destCoordinate, lineWidth, lineColor, fillColor, dotted ? (byte) 1 : (byte) 0, needZoomToFit ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37508, new Class[]{CRNMapView.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}).isSupported)
            return;
        view.drawPolygonForProxyView(originCoordinate, destCoordinate, lineWidth, lineColor, fillColor, dotted, needZoomToFit);
    }

    /**
     * Same as drawPolygonForProxyView with a trailing polygonId string, which is the type of id
     * clearPolygonWithIdForProxyView accepts.
     */
    @Override
    public void drawPolygonWithIdForProxyView(CRNMapView view, String originCoordinate, String destCoordinate, int lineWidth, int lineColor,
                                              int fillColor, boolean dotted, boolean needZoomToFit, String polygonId) {
        if (PatchProxy.proxy(new Object[]{view, originCoordinate, destCoordinate, lineWidth, lineColor, fillColor, dotted ? (byte) 1 : (byte) 0, needZoomToFit ? (byte) 1 : (byte) 0, polygonId}, this, changeQuickRedirect, false, 37509, new Class[]{CRNMapView.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, String.class}).isSupported)
            return;
        view.drawPolygonWithIdForProxyView(originCoordinate, destCoordinate, lineWidth, lineColor, fillColor, dotted, needZoomToFit, polygonId);
    }

    @Override
    public void clearPolygonWithIdForProxyView(CRNMapView view, String polygonId) {
        if (PatchProxy.proxy(new Object[]{view, polygonId}, this, changeQuickRedirect, false, 37512, new Class[]{CRNMapView.class, String.class}).isSupported)
            return;
        // Only the polygonId string reaches the view; the manager keeps no record of which
        // polygons exist.
        view.clearPolygonWithIdForProxyView(polygonId);
    }

    @Override
    public void drawCircleForProxyView(CRNMapView view, String coordinate, String radius, float circleId, int lineColor,
                                       int fillColor, int width) {
        // circleId is a float and is boxed with new Float for the PatchProxy array; the view
        // receives the primitive values unchanged.
        if (PatchProxy.proxy(new Object[]{view, coordinate, radius, new Float(circleId), new Integer(lineColor), fillColor, width}, this, changeQuickRedirect, false, 37518, new Class[]{CRNMapView.class, String.class, String.class, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}).isSupported)
            return;
        view.drawCircleForProxyView(coordinate, radius, circleId, lineColor, fillColor, width);
    }

    @Override
    public void clearCircleForProxyView(CRNMapView view, String circleId) {
        if (PatchProxy.proxy(new Object[]{view, circleId}, this, changeQuickRedirect, false, 37519, new Class[]{CRNMapView.class, String.class}).isSupported)
            return;
        // Takes the id as a String and forwards it as given, with no conversion.
        view.clearCircleForProxyView(circleId);
    }

    @Override
    public void clearPolyLineWithLineIdForProxyView(CRNMapView view, String lineId) {
        if (PatchProxy.proxy(new Object[]{view, lineId}, this, changeQuickRedirect, false, 37511, new Class[]{CRNMapView.class, String.class}).isSupported)
            return;
        // Forwards only the lineId; clearAllPolyLineForProxyView below takes no id and instead
        // passes the view to its own method.
        view.clearPolyLineWithLineIdForProxyView(lineId);
    }

    @Override
    public void drawHeatMapForProxyView(CRNMapView view, String colorValueScheme, String heatMapListStr) {
    }

    @Override
    public void removeHeatMapForProxyView(CRNMapView view) {
    }

    @Override
    public void showCalloutViewWithModelForProxyView(CRNMapView view, String AnnotationId, String model) {
        if (PatchProxy.proxy(new Object[]{view, AnnotationId, model}, this, changeQuickRedirect, false, 37492, new Class[]{CRNMapView.class, String.class, String.class}).isSupported)
            return;
        // Forwards the annotation id and the callout model string together; what appears on screen
        // is decided in the view.
        view.showCalloutViewWithModelForProxyView(AnnotationId, model);
    }

    @Override
    public void removeCalloutViewForProxyView(CRNMapView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37493, new Class[]{CRNMapView.class}).isSupported)
            return;
        // Takes no arguments besides the view; the command is mapped to REMOVE_CALLOUT_VIEW in
        // getCommandsMap.
        view.removeCalloutViewForProxyView();
    }

    @Override
    public void removeAllMapAnnotationsForProxyView(CRNMapView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37491, new Class[]{CRNMapView.class}).isSupported)
            return;
        // Mapped to REMOVE_ALL_ANNOTATIONS; unlike removeMapAnnotationsForProxyView it needs no
        // list string.
        view.removeAllMapAnnotationsForProxyView();
    }

    @Override
    public void addMapAnnotationsForProxyView(CRNMapView view, String annotationList) {
        if (PatchProxy.proxy(new Object[]{view, annotationList}, this, changeQuickRedirect, false, 37483, new Class[]{CRNMapView.class, String.class}).isSupported)
            return;
        // Like the single-annotation command but with a list string; the view is again passed to
        // itself as the first argument.
        view.addMapAnnotationsForProxyView(view, annotationList);
    }

    @Override
    public void addMapAnnotationsForProxyViewV2(CRNMapView view, String annotationList) {
        if (PatchProxy.proxy(new Object[]{view, annotationList}, this, changeQuickRedirect, false, 37487, new Class[]{CRNMapView.class, String.class}).isSupported)
            return;
        // The V2 method of the view also receives the view itself followed by the list string.
        view.addMapAnnotationsForProxyViewV2(view, annotationList);
    }

    @Override
    public void addMapAnnotationsForProxyViewAutoScale(CRNMapView view, String annotationList, boolean showUserLocationMarker) {
        if (PatchProxy.proxy(new Object[]{view, annotationList, showUserLocationMarker ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37488, new Class[]{CRNMapView.class, String.class, Boolean.TYPE}).isSupported)
            return;
        // The auto-scale variant does not pass the view to itself, only the list string and the
        // showUserLocationMarker flag.
        view.addMapAnnotationsForProxyViewAutoScale(annotationList, showUserLocationMarker);
    }

    @Override
    public void addMapAnnotationsForProxyViewV2WithPadding(CRNMapView view, String annotationList, String annotationPadding,
                                                           boolean showUserLocationMarker) {
        if (PatchProxy.proxy(new Object[]{view, annotationList, annotationPadding, showUserLocationMarker ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37484, new Class[]{CRNMapView.class, String.class, String.class, Boolean.TYPE}).isSupported)
            return;
        // The padding variant passes the view, the list string, a padding string and the marker
        // flag to the view, in that order.
        view.addMapAnnotationsForProxyViewV2WithPadding(view, annotationList, annotationPadding, showUserLocationMarker);
    }

    @Override
    public void addMapAnnotationsAndUserLocationForProxyViewV2WithPadding(CRNMapView view, String annotationList, String annotationPadding,
                                                                           boolean showUserLocationMarker, String locationKey) {
    }

    @Override
    public void removeMapAnnotationsForProxyView(CRNMapView view, String annotationList) {
        if (PatchProxy.proxy(new Object[]{view, annotationList}, this, changeQuickRedirect, false, 37490, new Class[]{CRNMapView.class, String.class}).isSupported)
            return;
        // The plural form takes a list string, while removeMapAnnotationForProxyView below takes a
        // single annotation id.
        view.removeMapAnnotationsForProxyView(annotationList);
    }

    @Override
    public void removeMapAnnotationForProxyView(CRNMapView view, String annotationId) {
        if (PatchProxy.proxy(new Object[]{view, annotationId}, this, changeQuickRedirect, false, 37489, new Class[]{CRNMapView.class, String.class}).isSupported)
            return;
        view.removeMapAnnotationForProxyView(annotationId);
    }

    @Override
    public void selectAnnotationForProxyView(CRNMapView view, String annotationId) {
        if (PatchProxy.proxy(new Object[]{view, annotationId}, this, changeQuickRedirect, false, 37477, new Class[]{CRNMapView.class, String.class}).isSupported)
            return;
        // The selection commands with and without a callback differ only in which view method they
        // call; both forward the annotation id untouched.
        view.selectAnnotationForProxyView(annotationId);
    }

    @Override
    public void selectAnnotationWithoutCallbackForProxyView(CRNMapView view, String annotationId) {
        if (PatchProxy.proxy(new Object[]{view, annotationId}, this, changeQuickRedirect, false, 37478, new Class[]{CRNMapView.class, String.class}).isSupported)
            return;
        view.selectAnnotationWithoutCallbackForProxyView(annotationId);
    }

    @Override
    public void unSelectAnnotationForProxyView(CRNMapView view, String annotationId) {
        if (PatchProxy.proxy(new Object[]{view, annotationId}, this, changeQuickRedirect, false, 37479, new Class[]{CRNMapView.class, String.class}).isSupported)
            return;
        // Mapped to UNSELECT_ANNOTATION; the id string is forwarded as received.
        view.unSelectAnnotationForProxyView(annotationId);
    }

    @Override
    public void clearAllPolyLineForProxyView(CRNMapView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37510, new Class[]{CRNMapView.class}).isSupported)
            return;
        // Passes the view to its own clear method, in the same way as the polyline start and stop
        // animation commands.
        view.clearAllPolyLineForProxyView(view);
    }

    @Override
    public void setCenterCoordinateAnnotationForProxyView(CRNMapView view, String annotation, boolean animate) {
        if (PatchProxy.proxy(new Object[]{view, annotation, animate ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37481, new Class[]{CRNMapView.class, String.class, Boolean.TYPE}).isSupported)
            return;
        // Forwards an annotation string and the animate flag; setCenterCoordinateForProxyView
        // below takes a coordinate string and an explicit zoom instead.
        view.setCenterCoordinateAnnotationForProxyView(annotation, animate);
    }

    @Override
    public void setCenterCoordinateForProxyView(CRNMapView view, String coordinate, float zoom, boolean animate) {
        // zoom is boxed with new Float in the PatchProxy array but reaches the view as the
        // primitive float.
        if (PatchProxy.proxy(new Object[]{view, coordinate, new Float(zoom), animate ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37482, new Class[]{CRNMapView.class, String.class, Float.TYPE, Boolean.TYPE}).isSupported)
            return;
        view.setCenterCoordinateForProxyView(coordinate, zoom, animate);
    }

    @Override
    public void setCenterCoordinateForProxyViewV2(CRNMapView view, String coordinate, boolean animate) {
        if (PatchProxy.proxy(new Object[]{view, coordinate, animate ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37480, new Class[]{CRNMapView.class, String.class, Boolean.TYPE}).isSupported)
            return;
        // The V2 form has no zoom argument, only the coordinate string and the animate flag.
        view.setCenterCoordinateForProxyViewV2(coordinate, animate);
    }

    @Override
    public void setCustomMapStyleID2(CRNMapView view, String customStyleID) {
        // Exposed through getCommandsMap under the literal id 51 rather than a named constant.
        if (PatchProxy.proxy(new Object[]{view, customStyleID}, this, changeQuickRedirect, false, 37472, new Class[]{CRNMapView.class, String.class}).isSupported)
            return;
        view.setCustomMapStyleID2(customStyleID);
    }

    @Override
    public void setCustomeMapRegionForProxyView(CRNMapView view, String customMapRegion, boolean selectedRefresh) {
        // Forwards the region string and the selectedRefresh flag unchanged.
        if (PatchProxy.proxy(new Object[]{view, customMapRegion, selectedRefresh ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37485, new Class[]{CRNMapView.class, String.class, Boolean.TYPE}).isSupported)
            return;
        view.setCustomeMapRegionForProxyView(customMapRegion, selectedRefresh);
    }

    @Override
    public void enableCustomMapStyleForProxyView(CRNMapView view) {
        // Mapped to ENABLE_CUSTOM_MAP_STYLE; disableCustomMapStyleForProxyView below is its
        // counterpart and likewise takes no arguments.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37474, new Class[]{CRNMapView.class}).isSupported)
            return;
        view.enableCustomMapStyleForProxyView();
    }

    @Override
    public void disableCustomMapStyleForProxyView(CRNMapView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37475, new Class[]{CRNMapView.class}).isSupported)
            return;
        view.disableCustomMapStyleForProxyView();
    }

    @Override
    public void addMoveableAnnotationForProxyView(CRNMapView view, String annotationId) {
        if (PatchProxy.proxy(new Object[]{view, annotationId}, this, changeQuickRedirect, false, 37516, new Class[]{CRNMapView.class, String.class}).isSupported)
            return;
        // Forwards the id of the movable annotation; deleteMoveableAnnotation below takes no id
        // and is mapped to REMOVE_MOVABLE_ANNOTATION.
        view.addMoveableAnnotationForProxyView(annotationId);
    }

    @Override
    public void deleteMoveableAnnotation(CRNMapView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37517, new Class[]{CRNMapView.class}).isSupported)
            return;
        view.deleteMoveableAnnotation();
    }

    @Override
    public void showCardsAnnotationsForProxyView(CRNMapView view, String annotationList) {
        if (PatchProxy.proxy(new Object[]{view, annotationList}, this, changeQuickRedirect, false, 37473, new Class[]{CRNMapView.class, String.class}).isSupported)
            return;
        // Mapped to SHOW_BUBBLES in getCommandsMap; the list string goes to the view unchanged.
        view.showCardsAnnotationsForProxyView(annotationList);
    }

    @Override
    public void zoomToFitMapAnnotationForProxyView(CRNMapView view, boolean showUserLocationMarker) {
        if (PatchProxy.proxy(new Object[]{view, showUserLocationMarker ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37494, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported)
            return;
        // Forwards whether the user location marker is included when the view fits the
        // annotations.
        view.zoomToFitMapAnnotationForProxyView(showUserLocationMarker);
    }

    @Override
    public void zoomToFitMapAnnotationWithUserLoacationForProxyView(CRNMapView view, boolean isJustifield) {
        if (PatchProxy.proxy(new Object[]{view, isJustifield ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37495, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported)
            return;
        // Mapped to ZOOM_ALL_ANNOTATIONS_TO_FIT_MAP_WITH_LOCATION; the isJustifield flag is passed
        // as received.
        view.zoomToFitMapAnnotationWithUserLoacationForProxyView(isJustifield);
    }

    @Override
    public void refreshCurrentUserLocationActionForProxyView(CRNMapView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37496, new Class[]{CRNMapView.class}).isSupported)
            return;
        // Takes no arguments besides the view and is mapped to REFRESH_USER_LOCATION.
        view.refreshCurrentUserLocationActionForProxyView();
    }

    @Override
    public void clearRouteOverlayForProxyView(CRNMapView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37497, new Class[]{CRNMapView.class}).isSupported)
            return;
        // Mapped to CLEAR_ROUTER_FOR_PROXY_VIEW and carried out by view.clearRouter, whose name
        // differs from the command name.
        view.clearRouter();
    }

    @Override
    public void drawRouteForProxyView(CRNMapView view, String originCoordinate, String destCoordinate, int id) {
        // id is an int, auto-boxed in the PatchProxy array, and forwarded with the two coordinate
        // strings.
        if (PatchProxy.proxy(new Object[]{view, originCoordinate, destCoordinate, id}, this, changeQuickRedirect, false, 37498, new Class[]{CRNMapView.class, String.class, String.class, Integer.TYPE}).isSupported)
            return;
        view.drawRouteForProxyView(originCoordinate, destCoordinate, id);
    }

    @Override
    public void drawRouteForProxyViewV2(CRNMapView view, String originCoordinate, String destCoordinate, int lineWidth,
                                        int lineColor, float sequenceNum, boolean shouldChangeScale) {
        // sequenceNum is boxed with new Float and shouldChangeScale is sent as byte 1 or 0 in the
        // PatchProxy array; the view gets the primitive values.
        if (PatchProxy.proxy(new Object[]{view, originCoordinate, destCoordinate, lineWidth, lineColor, new Float(sequenceNum), shouldChangeScale ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37499, new Class[]{CRNMapView.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Boolean.TYPE}).isSupported)
            return;
        view.drawRouteForProxyViewV2(originCoordinate, destCoordinate, lineWidth, lineColor, sequenceNum, shouldChangeScale);
    }

    @Override
    public void drawRouteWithoutChangeScaleForProxyView(CRNMapView view, String originCoordinate, String destCoordinate,
                                                        int lineWidth, int lineColor, float sequenceNum, boolean shouldChangeScale) {
    }

    @Override
    public void drawRouteForProxyViewV3(CRNMapView view, String originCoordinate, String destCoordinate, int lineWidth, int lineColor, float sequenceNum, boolean shouldChangeScale, boolean isDriveTagPreferred, String drivePointIdentity) {
    }

    @Override
    public void drawRouteWithWayPointsForProxyView(CRNMapView view, String originCoordinate, String destCoordinate,
                                                   String wayPoints, int lineWidth, int lineColor, float sequenceNum,
                                                   boolean shouldChangeScale, boolean isDriveTagPreferred, String drivePointIdentity) {
    }

    @Override
    public void calculateRouteDistanceForProxyView(CRNMapView view, String originCoordinate, String destCoordinate, int id,
                                                  String callbackID) {
    }

    @Override
    public void calculateRouteETAForProxyView(CRNMapView view, String originCoordinate, String destCoordinate, int id,
                                              String callbackID) {
    }

    @Override
    public void calcMeterBetweenCoordinate(CRNMapView view, String startCoordinate, String endCoordinate, String callbackID) {
    }

    @Override
    public void disableCompass(CRNMapView view) {
    }

    @Override
    public void currentZoomLevelForProxyView(CRNMapView view, String callbackID) {
    }

    @Override
    public void getCurrentZoomLevelForProxyView(CRNMapView view, String callbackID) {
    }

    @Override
    public void getCurrentCenterProxyView(CRNMapView view, String callbackID) {
    }

    @Override
    public void getCenterCoordinateForProxyView(CRNMapView view, String callbackID) {
    }

    @Override
    public void navigateForProxyView(CRNMapView view, String locationKey, String navigationType, String callbackID) {
        if (PatchProxy.proxy(new Object[]{view, locationKey, navigationType, callbackID}, this, changeQuickRedirect, false, 37515, new Class[]{CRNMapView.class, String.class, String.class, String.class}).isSupported)
            return;
        // Forwards locationKey, navigationType and callbackID; any reply tied to callbackID is
        // produced by the view, not by this manager.
        view.navigateForProxyView(locationKey, navigationType, callbackID);
    }

    @Override
    public void showsUserLocationForProxyView(CRNMapView view, boolean show) {
        if (PatchProxy.proxy(new Object[]{view, show ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37476, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported)
            return;
        // Forwards the show flag to the view; mapped to SHOW_USER_LOCATION_FOR_PROXY_VIEW.
        view.showsUserLocationForProxyView(show);
    }

    @Override
    public void convertCoordinateForProxyView(CRNMapView view, String callbackID, String dataFormat) {
    }

    @Override
    public void convertCoordinatesForProxyView(CRNMapView view, String callbackID, String dataFormat) {
    }

    @Override
    public void existAnnotationsForProxyView(CRNMapView view, String callbackID) {
    }

    @Override
    public void getAnnotationListInScreen(CRNMapView view, String callbackID) {
    }

    @Override
    public void getMiddleCoordinateOfAnnotation(CRNMapView view, String latitude, String longitude, String callbackID) {
    }

    @Override
    public void getRegion(CRNMapView view, String callbackID) {
    }

    @Override
    public void getScaleBarSizeForProxyView(CRNMapView view, String callbackID) {
    }

    @Override
    public void getVisibleMapHeightForProxyView(CRNMapView view, String callbackID) {
    }

    @Override
    public void getVisibleMapWidthForProxyView(CRNMapView view, String callbackID) {
    }

    @Override
    public void indoorLocate(CRNMapView view, String callbackID) {
    }

    @Override
    public void isAnnotationInArea(CRNMapView view, String startLatitude, String startLongitude, String callbackID) {
    }

    @Override
    public void isAnnotationInScreen(CRNMapView view, String annotationId, String callbackID) {
    }

    @Override
    public void regionToFitMapAnnotations(CRNMapView view, String latitude, String longitude, String callbackID) {
    }

    @Override
    public void scaleMapAnnotationsForProxyView(CRNMapView view, String width, String height, boolean showUserLocationMarker) {
    }

    @Override
    public void showHeatMapForProxyView(CRNMapView view, boolean radius) {
    }

    @Override
    public void showIndoorMapWithAnnotation(CRNMapView view, String annotationList, String flag, String flag2) {
    }

    @Override
    public void switchBaseIndoorMapFloor(CRNMapView view, String buildingId, String floor) {
    }

    @Override
    public void updateAnnotationForProxyView(CRNMapView view, String updateAnnotationArray) {
    }

    @Override
    public void districtSearchCity(CRNMapView view, String keywords, String districtLevel, String callbackID) {
    }

    @Override
    public void drawArcline(CRNMapView view, String startCoordinate, String arrivalCoordinate,
                            String middleCoordinate, boolean checkWay, int lineWidth, int color, boolean evenlyDivided,
                            boolean imageMove) {
        // The two ints are boxed with new Integer and the three flags sent as bytes in the
        // PatchProxy array; all eight values then go to the view in declaration order.
        if (PatchProxy.proxy(new Object[]{view, startCoordinate, arrivalCoordinate, middleCoordinate, checkWay ? (byte) 1 : (byte) 0, new Integer(lineWidth), new Integer(color), evenlyDivided ? (byte) 1 : (byte) 0, imageMove ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37514, new Class[]{CRNMapView.class, String.class, String.class, String.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}).isSupported)
            return;
        view.drawArcline(startCoordinate, arrivalCoordinate, middleCoordinate, checkWay, lineWidth, color, evenlyDivided, imageMove);
    }

    /**
     * Parameter order differs from drawArcline: color comes before lineWidth here, and each method
     * keeps its own order when calling the view, so the two must not be swapped when editing.
     */
    @Override
    public void drawArclineForProxyView(CRNMapView view, String startCoordinate, String arrivalCoordinate,
                                        int color, int lineWidth, boolean needJustifield, boolean needZoomToFit) {
        if (PatchProxy.proxy(new Object[]{view, startCoordinate, arrivalCoordinate, new Integer(color), new Integer(lineWidth), needJustifield ? (byte) 1 : (byte) 0, needZoomToFit ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37513, new Class[]{CRNMapView.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}).isSupported)
            return;
        view.drawArclineForProxyView(startCoordinate, arrivalCoordinate, color, lineWidth, needJustifield, needZoomToFit);
    }

    @Override
    public void moveAnnotationStartForProxyView(CRNMapView view, String pathCoordinates, String duration) {
    }

    @Override
    public void isMoveableAnnotationExist(CRNMapView view, String callbackID) {
    }

    @Override
    public void switchMap(CRNMapView view, String mapType) {
    }

    @Override
    public void resumeMap(CRNMapView view, String callbackID) {
        if (PatchProxy.proxy(new Object[]{view, callbackID}, this, changeQuickRedirect, false, 37520, new Class[]{CRNMapView.class, String.class}).isSupported)
            return;
        // Mapped to RESUME_MAP; the view method takes no arguments.
        view.resumeMap();
    }

    @Override
    public void registerMapStyleForProxyView(CRNMapView view, String mapStyle) {
        if (PatchProxy.proxy(new Object[]{view, mapStyle}, this, changeQuickRedirect, false, 37521, new Class[]{CRNMapView.class, String.class}).isSupported)
            return;
        // Mapped to SET_CUSTOM_STYLE; the style string reaches the view unchanged.
        view.registerMapStyleForProxyView(mapStyle);
    }

    @Override
    public void setInitialProps(CRNMapView view, @Nullable String initialProps) {
    }

    @Override
    public void setProductName2(CRNMapView view, String productName) {
    }

    @Override
    @ReactProp(name = "mapReferenceCoordinate")
    public void setMapReferenceCoordinate(CRNMapView view, String mapReferenceCoordinate) {
        if (PatchProxy.proxy(new Object[]{view, mapReferenceCoordinate}, this, changeQuickRedirect, false, 37463, new Class[]{CRNMapView.class, String.class}).isSupported)
            return;
        // An empty or null string is ignored, so clearing the prop leaves any previously set
        // initial coordinate in place.
        if (!TextUtils.isEmpty(mapReferenceCoordinate)) {
            // fastjson parses the string into SimpleCoordinateV2, and a null result or a null view
            // skips the update; a malformed string makes parseObject throw, and nothing in this
            // method catches it.
            SimpleCoordinateV2 simpleCoordinateV2 = JSON.parseObject(mapReferenceCoordinate, SimpleCoordinateV2.class);
            if (view != null && simpleCoordinateV2 != null) {
                view.setInitialCoordinate(simpleCoordinateV2);
            }
        }
    }

    @Override
    @ReactProp(name = "resetSelectedAnnotationOnMapTouch")
    public void setResetSelectedAnnotationOnMapTouch(CRNMapView view, boolean resetSelectedAnnotationOnMapTouch) {
        if (PatchProxy.proxy(new Object[]{view, resetSelectedAnnotationOnMapTouch ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37462, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported)
            return;
        // The flag is forwarded to the view as given.
        view.setResetSelectedAnnotationOnMapTouch(resetSelectedAnnotationOnMapTouch);
    }

    @Override
    @ReactProp(name = "useDirectionModeForNav")
    public void setUseDirectionModeForNav(CRNMapView view, boolean useDirectionModeForNav) {
        if (PatchProxy.proxy(new Object[]{view, useDirectionModeForNav ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37460, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported) {
            return;
        }
        // Forwarded to the view; the traffic variant below is set through its own prop and method.
        view.setUseDirectionModeForNav(useDirectionModeForNav);
    }

    @Override
    @ReactProp(name = "useDirectionModeWithTrafficForNav")
    public void setUseDirectionModeWithTrafficForNav(CRNMapView view, boolean useDirectionModeWithTrafficForNav) {
        if (PatchProxy.proxy(new Object[]{view, useDirectionModeWithTrafficForNav ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37461, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported)
            return;
        view.setUseDirectionModeWithTrafficForNav(useDirectionModeWithTrafficForNav);
    }

    @Override
    @ReactProp(name = "addAnnotationWithAnimation")
    public void setAddAnnotationWithAnimation(CRNMapView view, boolean addAnnotationWithAnimation) {
        if (PatchProxy.proxy(new Object[]{view, addAnnotationWithAnimation ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37456, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported)
            return;
        // This setter and the ones that follow, up to showUserLocationDirection, skip a null view
        // before applying the prop.
        if (view != null) {
            view.setAddAnnotationWithAnimation(addAnnotationWithAnimation);
        }
    }

    @Override
    @ReactProp(name = "minZoomLevel")
    public void setMinZoomLevel(CRNMapView view, float minZoomLevel) {
        if (PatchProxy.proxy(new Object[]{view, new Float(minZoomLevel)}, this, changeQuickRedirect, false, 37457, new Class[]{CRNMapView.class, Float.TYPE}).isSupported)
            return;
        if (view != null) {
            // The float passes straight through; the manager does not compare it with maxZoomLevel
            // or with the initial level 10.
            view.setMinZoomLevel(minZoomLevel);
        }
    }

    @Override
    @ReactProp(name = "maxZoomLevel")
    public void setMaxZoomLevel(CRNMapView view, float maxZoomLevel) {
        if (PatchProxy.proxy(new Object[]{view, new Float(maxZoomLevel)}, this, changeQuickRedirect, false, 37458, new Class[]{CRNMapView.class, Float.TYPE}).isSupported)
            return;
        if (view != null) {
            // Forwarded as received, with no range check in this manager.
            view.setMaxZoomLevel(maxZoomLevel);
        }
    }

    @Override
    @ReactProp(name = "showMapType")
    public void setShowMapType(CRNMapView view, int mapType) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(mapType)}, this, changeQuickRedirect, false, 37459, new Class[]{CRNMapView.class, Integer.TYPE}).isSupported)
            return;
        if (view != null) {
            // The showMapType prop is applied through view.switchMap with the int type.
            view.switchMap(mapType);
        }
    }

    @Override
    @ReactProp(name = "mapTouchable")
    public void setMapTouchable(CRNMapView view, boolean mapTouchable) {
        if (PatchProxy.proxy(new Object[]{view, mapTouchable ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37468, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported)
            return;
        if (view != null) {
            // Forwards the touchable flag unchanged.
            view.setMapTouchable(mapTouchable);
        }
    }

    @Override
    @ReactProp(name = "rotateEnabled")
    public void setRotateEnabled(CRNMapView view, boolean rotateEnabled) {
        if (PatchProxy.proxy(new Object[]{view, rotateEnabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37465, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported)
            return;
        if (view != null) {
            // rotateEnabled is applied through view.enableRotate, so the prop name and the view
            // method name differ.
            view.enableRotate(rotateEnabled);
        }
    }

    @Override
    @ReactProp(name = "overlookEnabled")
    public void setOverlookEnabled(CRNMapView view, boolean overlookEnabled) {
        if (PatchProxy.proxy(new Object[]{view, overlookEnabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37464, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported)
            return;
        if (view != null) {
            // overlookEnabled is applied through view.enableOverlook.
            view.enableOverlook(overlookEnabled);
        }
    }

    @Override
    @ReactProp(name = "forbiddenGestures")
    public void setForbiddenGestures(CRNMapView view, boolean forbiddenGestures) {
        if (PatchProxy.proxy(new Object[]{view, forbiddenGestures ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37466, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported)
            return;
        if (view != null) {
            // The flag goes to view.forbiddenGestures as received.
            view.forbiddenGestures(forbiddenGestures);
        }
    }

    @Override
    @ReactProp(name = "showUserLocationDirection")
    public void setShowUserLocationDirection(CRNMapView view, boolean showUserLocationDirection) {
        if (PatchProxy.proxy(new Object[]{view, showUserLocationDirection ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37467, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported)
            return;
        if (view != null) {
            // Forwards the direction flag unchanged.
            view.showUserLocationDirection(showUserLocationDirection);
        }
    }

    @Override
    @ReactProp(name = "shownZoom")
    public void setShownZoom(CRNMapView view, int zoom) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(zoom)}, this, changeQuickRedirect, false, 37470, new Class[]{CRNMapView.class, Integer.TYPE}).isSupported) {
            return;
        }
        // An int zoom from the prop replaces the level 10 set by initMap when the view was
        // created.
        view.setZoomLevel(zoom);
    }

    @Override
    @ReactProp(name = "shownAnnotationList")
    public void setShownAnnotationList(CRNMapView view, String json) {
        if (PatchProxy.proxy(new Object[]{view, json}, this, changeQuickRedirect, false, 37469, new Class[]{CRNMapView.class, String.class}).isSupported)
            return;
        TextUtils.isEmpty(json);
    }

    @Override
    @ReactProp(name = "showNavigationButton")
    public void setShowNavigationButton(CRNMapView view, boolean showNavigationButton) {
        if (PatchProxy.proxy(new Object[]{view, showNavigationButton ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37471, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported)
            return;
        // The flag is stored first; only true also calls showNavigation, so false records the flag
        // without any further call here.
        view.setShowNav(showNavigationButton);
        if (showNavigationButton) {
            view.showNavigation();
        }
    }

    @Override
    @NonNull
    public CRNMapView createViewInstance(@NonNull ThemedReactContext context) {
        // Unlike the void methods, a supported PatchProxy result supplies the returned view
        // itself, and none of the context or stack updates below take place.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 37454, new Class[]{ThemedReactContext.class});
        if (result.isSupported) {
            return (CRNMapView) result.result;
        }
        // Stored before initMap, so the activity check there uses this context.
        mContext = context;
        mCurrentMapView = new CRNMapView(mContext);
        // Lazy creation keeps the stack null until the first view is made.
        if (mMapViewStack == null) {
            mMapViewStack = new Stack<CRNMapView>();
        }
        // Pushed before initMap runs, so the view is tracked on the stack even when initMap
        // returns early.
        mMapViewStack.push(mCurrentMapView);
        initMap(mCurrentMapView);
        // Records the module call, passing this manager to the log helper.
        CRNMapLogUtil.logCRNMapModuleCall(this);
        return mCurrentMapView;
    }

    @Override
    @NonNull
    public String getName() {
        return "CRNMapProxyView";
    }

    @Override
    @Nullable
    public Map<String, Integer> getCommandsMap() {
        // A supported PatchProxy result replaces the whole map.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37525, new Class[0]);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // A new HashMap on every call; keys are the command names the script sends and values are
        // the ids declared above.
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put("drawRouteForProxyView", DRAW_ROUTE_FOR_PROXY_VIEW);
        map.put("showCalloutViewWithModelForProxyView", SHOW_CALLOUT_VIEW);
        map.put("removeCalloutViewForProxyView", REMOVE_CALLOUT_VIEW);
        map.put("addMapAnnotationForProxyView", ADD_ANNOTATION);
        map.put("addMapAnnotationsForProxyView", ADD_ANNOTATIONS);
        map.put("addMapAnnotationsForProxyViewV2", ADD_ANNOTATIONS);
        map.put("addMapAnnotationsForProxyViewAutoScale", ADD_ANNOTATIONS_AUTO_SCALE);
        map.put("addMapAnnotationsForProxyViewV2WithPadding", ADD_ANNOTATIONS_WITH_PADDING);
        map.put("selectAnnotationForProxyView", SELECT_ANNOTATION);
        map.put("selectAnnotationWithoutCallbackForProxyView", SELECT_ANNOTATION_WITHOUT_CALLBACK);
        map.put("removeAllMapAnnotationsForProxyView", REMOVE_ALL_ANNOTATIONS);
        map.put("removeMapAnnotationsForProxyView", REMOVE_ANNOTATIONS);
        map.put("navigateForProxyView", NAVIGATE);
        map.put("clearRouteOverlayForProxyView", CLEAR_ROUTER_FOR_PROXY_VIEW);
        map.put("drawRouteForProxyViewV2", DRAW_ROUTE_FOR_PROXY_VIEW_V2);
        map.put("drawPolylineForProxyView", DRAW_POLYLINE_FOR_PROXY_VIEW);
        map.put("drawPolylineWithLineIdForProxyView", DRAW_POLYLINE_FOR_PROXY_VIEW_WITH_ID);
        map.put("drawPolylineWithLineIdAndDisplayPriorityForProxyView", DRAW_POLYLINE_FOR_PROXY_VIEW_WITH_ID_AND_PRIORITY);
        map.put("drawPolylineWithAnimationForProxyView", DRAW_POLYLINE_FOR_PROXY_VIEW_WITH_ANIMATION);
        map.put("drawPolylineWithAnimationAndLineIdForProxyView", DRAW_POLYLINE_FOR_PROXY_VIEW_WITH_ANIMATION_WITH_ID);
        map.put("drawPolylineWithAnimationAndLineIdDisplayPriorityForProxyView", DRAW_POLYLINE_FOR_PROXY_VIEW_WITH_ANIMATION_WITH_ID_WITH_PRIORITY);
        map.put("sortPolylineByDisplayPriority", SORT_POLYLINE_BY_DISPLAY_PRIORITY);
        map.put("startPolylineAnimation", START_POLYLINE_ANIMATION);
        map.put("stopPolylineAnimation", STOP_POLYLINE_ANIMATION);
        map.put("setCenterCoordinateForProxyView", SET_CENTER_COORDINATE);
        map.put("setCenterCoordinateForProxyViewV2", SET_CENTER_COORDINATE_V2);
        map.put("clearAllPolyLineForProxyView", CLEAR_POLYLINE_FOR_PROXY_VIEW);
        map.put("clearPolyLineWithLineIdForProxyView", CLEAR_POLYLINE_FOR_PROXY_VIEW_WITH_ID);
        map.put("refreshCurrentUserLocationActionForProxyView", REFRESH_USER_LOCATION);
        map.put("showsUserLocationForProxyView", SHOW_USER_LOCATION_FOR_PROXY_VIEW);
        map.put("setCustomeMapRegionForProxyView", SET_CUSTOM_REGION);
        map.put("enableCustomMapStyleForProxyView", ENABLE_CUSTOM_MAP_STYLE);
        map.put("disableCustomMapStyleForProxyView", DISABLE_CUSTOM_MAP_STYLE);
        map.put("addMoveableAnnotationForProxyView", ADD_MOVABLE_ANNOTATION);
        map.put("deleteMoveableAnnotation", REMOVE_MOVABLE_ANNOTATION);
        map.put("showCardsAnnotationsForProxyView", SHOW_BUBBLES);
        map.put("setCenterCoordinateAnnotationForProxyView", SET_CENTER_ANNOTATION);
        map.put("removeMapAnnotationForProxyView", REMOVE_ANNOTATION);
        map.put("unSelectAnnotationForProxyView", UNSELECT_ANNOTATION);
        map.put("zoomToFitMapAnnotationForProxyView", ZOOM_ALL_ANNOTATIONS_TO_FIT_MAP);
        map.put("zoomToFitMapAnnotationWithUserLoacationForProxyView", ZOOM_ALL_ANNOTATIONS_TO_FIT_MAP_WITH_LOCATION);
        map.put("drawArclineForProxyView", DRAW_ARCLINE);
        map.put("drawArcline", DRAW_ARCLINE_V2);
        map.put("drawPolygonForProxyView", DRAW_POLYGON);
        map.put("drawPolygonWithIdForProxyView", DRAW_POLYGON_WITH_ID);
        map.put("clearPolygonWithIdForProxyView", CLEAR_POLYGON_WITH_ID);
        map.put("resumeMap", RESUME_MAP);
        map.put("switchMap", SWITCH_MAP);
        map.put("registerMapStyleForProxyView", SET_CUSTOM_STYLE);
        map.put("drawCircleForProxyView", DRAW_CIRCLE_FOR_PROXY_VIEW);
        map.put("clearCircleForProxyView", CLEAR_CIRCLE_FOR_PROXY_VIEW);
        // These two entries use the literal ids 57 and 51 with no named constant; both fall
        // outside the named ranges 1 to 50 and 54 to 55.
        map.put("setProductName2", 57);
        map.put("setCustomMapStyleID2", 51);
        return map;
    }

    @Override
    @Nullable
    public Map getExportedCustomDirectEventTypeConstants() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37523, new Class[0]);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // MapBuilder.of accepts at most seven key-value pairs, so the first seven events are built
        // here and the other six are added with putAll below; this relies on MapBuilder.of
        // returning a mutable map.
        Map annMap = MapBuilder.of(
                EVENT_MARK_CLICK,
                MapBuilder.of("registrationName", RNConvertUtil.convertEventName(EVENT_MARK_CLICK)),
                EVENT_MARK_UNCLICK,
                MapBuilder.of("registrationName", RNConvertUtil.convertEventName(EVENT_MARK_UNCLICK)),
                EVENT_BUBBLE_CLICK,
                MapBuilder.of("registrationName", RNConvertUtil.convertEventName(EVENT_BUBBLE_CLICK)),
                EVENT_NAVIGATION_CLICK,
                MapBuilder.of("registrationName", RNConvertUtil.convertEventName(EVENT_NAVIGATION_CLICK)),
                EVENT_ON_MAP_READY,
                MapBuilder.of("registrationName", RNConvertUtil.convertEventName(EVENT_ON_MAP_READY)),
                EVENT_ON_REGION_CHANGE,
                MapBuilder.of("registrationName", RNConvertUtil.convertEventName(EVENT_ON_REGION_CHANGE)),
                EVENT_ON_REGION_CHANGED,
                MapBuilder.of("registrationName", RNConvertUtil.convertEventName(EVENT_ON_REGION_CHANGED))
        );
        // Adds six more events; a key repeated here would overwrite the entry from the first map.
        annMap.putAll(MapBuilder.of(
                EVENT_ON_MAP_TOUCH,
                MapBuilder.of("registrationName", RNConvertUtil.convertEventName(EVENT_ON_MAP_TOUCH)),
                EVENT_ON_MAP_POI_CLICKED,
                MapBuilder.of("registrationName", RNConvertUtil.convertEventName(EVENT_ON_MAP_POI_CLICKED)),
                EVENT_ON_MAP_LONG_CLICK,
                MapBuilder.of("registrationName", RNConvertUtil.convertEventName(EVENT_ON_MAP_LONG_CLICK)),
                EVENT_ACTION_BUTTON_CLICK,
                MapBuilder.of("registrationName", RNConvertUtil.convertEventName(EVENT_ACTION_BUTTON_CLICK)),
                EVENT_ON_ACTION_UP,
                MapBuilder.of("registrationName", RNConvertUtil.convertEventName(EVENT_ON_ACTION_UP)),
                EVENT_ON_ACTION_DOWN,
                MapBuilder.of("registrationName", RNConvertUtil.convertEventName(EVENT_ON_ACTION_DOWN))
        ));
        return annMap;
    }

    @Override
    public void onDropViewInstance(@NonNull CRNMapView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37522, new Class[]{CRNMapView.class}).isSupported)
            return;
        // The base class handles the drop first, then the view runs its own doDestroy.
        super.onDropViewInstance((CRNMapView) view);
        view.doDestroy();
        // Any exception from the stack operations is caught and ignored, so the drop finishes even
        // if the stack cannot be updated.
        try {
            // pop runs whenever the stack is non-empty, and mCurrentMapView moves to the new top,
            // or to null if the stack is now empty, only when the popped entry is the dropped
            // view. For example, with views A then B created, dropping B pops B and makes A
            // current.
            if (mMapViewStack != null && !mMapViewStack.empty() && view == mMapViewStack.pop()) {
                mCurrentMapView = !mMapViewStack.empty() ? mMapViewStack.peek() : null;
            }
        } catch (Exception e) {
            // DO Nothing
        }
    }

    @Override
    public void receiveCommand(@NonNull CRNMapView view, String commandName, @Nullable ReadableArray args) {
        if (PatchProxy.proxy(new Object[]{view, commandName, args}, this, changeQuickRedirect, false, 37524, new Class[]{CRNMapView.class, String.class, ReadableArray.class}).isSupported)
            return;
        // A null args array ends the call without dispatch, so the generated delegate never
        // receives null arguments.
        if (args == null)
            return;
        try {
            // Exceptions thrown by the delegate or the view, such as those caused by a missing or
            // wrongly typed argument, are printed and not rethrown, so a failing command does not
            // reach the caller.
            mDelegate.receiveCommand(view, commandName, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
