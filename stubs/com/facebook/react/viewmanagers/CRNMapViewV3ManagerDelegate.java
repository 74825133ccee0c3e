/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the codegen delegate of the CRNMapViewV3 component: it hands props and commands to the manager.
 */
package com.facebook.react.viewmanagers;

import android.view.View;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ViewManagerDelegate;

public class CRNMapViewV3ManagerDelegate<T extends View, U extends CRNMapViewV3ManagerInterface<T>> implements ViewManagerDelegate<T> {
    protected final U mViewManager;

    public CRNMapViewV3ManagerDelegate(U viewManager) {
        mViewManager = viewManager;
    }

    @Override
    public void setProperty(T view, String propName, Object value) {
        switch (propName) {
            case "initialProps":
                mViewManager.setInitialProps(view, value == null ? null : (String) value);
                break;
            case "resetSelectedAnnotationOnMapTouch":
                mViewManager.resetSelectedAnnotationOnMapTouch(view, value != null && (Boolean) value);
                break;
            case "mapReferenceCoordinate":
                mViewManager.setMapReferenceCoordinate(view, (ReadableMap) value);
                break;
            case "minZoomLevel":
                mViewManager.setMinZoomLevel(view, value == null ? 0f : ((Number) value).floatValue());
                break;
            case "maxZoomLevel":
                mViewManager.setMaxZoomLevel(view, value == null ? 0f : ((Number) value).floatValue());
                break;
            case "customMapStyleID":
                mViewManager.setCustomMapStyleID(view, value == null ? null : (String) value);
                break;
            case "productName":
                mViewManager.setProductName(view, value == null ? null : (String) value);
                break;
            case "showUserLocationDirection":
                mViewManager.setShowUserLocationDirection(view, value != null && (Boolean) value);
                break;
            case "mapTouchable":
                mViewManager.setMapTouchable(view, value != null && (Boolean) value);
                break;
            case "rotateEnabled":
                mViewManager.setRotateEnabled(view, value != null && (Boolean) value);
                break;
            case "overlookEnabled":
                mViewManager.setOverlookEnabled(view, value != null && (Boolean) value);
                break;
            case "scrollEnabled":
                mViewManager.setScrollEnabled(view, value != null && (Boolean) value);
                break;
            case "forbiddenGestures":
                mViewManager.forbiddenGestures(view, value != null && (Boolean) value);
                break;
            case "useDirectionModeForNav":
                mViewManager.setUseDirectionModeForNav(view, value != null && (Boolean) value);
                break;
            case "useDirectionModeWithTrafficForNav":
                mViewManager.setUseDirectionModeWithTrafficForNav(view, value != null && (Boolean) value);
                break;
            case "changeCenterWithDoubleTouchPointEnabled":
                mViewManager.setChangeCenterWithDoubleTouchPointEnabled(view, value != null && (Boolean) value);
                break;
            case "shownAnnotationList":
                mViewManager.setShownAnnotationList(view, value == null ? null : (String) value);
                break;
            case "shownZoom":
                mViewManager.setShownZoom(view, value == null ? 0f : ((Number) value).floatValue());
                break;
            case "showNavigationButton":
                mViewManager.setShowNavigationButton(view, value != null && (Boolean) value);
                break;
            case "customMapStyleID2":
                mViewManager.setCustomMapStyleID2(view, value == null ? null : (String) value);
                break;
            case "annotationAnimationTypeString":
                mViewManager.setAnnotationAnimationTypeString(view, value == null ? null : (String) value);
                break;
            case "showOperateLayer":
                mViewManager.setShowOperateLayer(view, value != null && (Boolean) value);
                break;
            case "scaleBarPoint":
                mViewManager.setScaleBarPoint(view, value == null ? null : (String) value);
                break;
            case "needFitAllAnnotations":
                mViewManager.setNeedFitAllAnnotations(view, value != null && (Boolean) value);
                break;
            case "showMapType":
                mViewManager.setShowMapType(view, value == null ? 0 : ((Number) value).intValue());
                break;
            case "addAnnotationWithAnimation":
                mViewManager.setAddAnnotationWithAnimation(view, value != null && (Boolean) value);
                break;
            case "disableAddAnnotationWhileSelect":
                mViewManager.setDisableAddAnnotationWhileSelect(view, value != null && (Boolean) value);
                break;
            case "gestureZoomAnimationEnabled":
                mViewManager.setGestureZoomAnimationEnabled(view, value != null && (Boolean) value);
                break;
            case "lineWidthAdjustment":
                mViewManager.setLineWidthAdjustment(view, value != null && (Boolean) value);
                break;
            case "productName2":
                mViewManager.setProductName2(view, value == null ? null : (String) value);
                break;
            // Prop names not listed here, including the base view props such as opacity or
            // transform, are dropped in this stub. React Native's generated delegates extend
            // BaseViewManagerDelegate and pass such names on to super.setProperty.
            default:
                break;
        }
    }

    @Override
    public void receiveCommand(T view, String commandName, ReadableArray args) {
        switch (commandName) {
            case "regionToFitMapAnnotations":
                mViewManager.regionToFitMapAnnotations(view, args.getString(0), args.getString(1), args.getString(2));
                break;
            case "selectAnnotationWithoutCallbackForProxyView":
                mViewManager.selectAnnotationWithoutCallbackForProxyView(view, args.getString(0));
                break;
            case "captureScreenShot":
                mViewManager.captureScreenShot(view, args.getString(0));
                break;
            case "getCurrentCenterProxyView":
                mViewManager.getCurrentCenterProxyView(view, args.getString(0));
                break;
            case "currentZoomLevelForProxyView":
                mViewManager.currentZoomLevelForProxyView(view, args.getString(0));
                break;
            case "showsUserLocationForProxyView":
                mViewManager.showsUserLocationForProxyView(view, args.getBoolean(0));
                break;
            case "convertCoordinateForProxyView":
                mViewManager.convertCoordinateForProxyView(view, args.getString(0), args.getString(1));
                break;
            case "convertCoordinatesForProxyView":
                mViewManager.convertCoordinatesForProxyView(view, args.getString(0), args.getString(1));
                break;
            case "enableCustomMapStyleForProxyView":
                mViewManager.enableCustomMapStyleForProxyView(view);
                break;
            case "disableCustomMapStyleForProxyView":
                mViewManager.disableCustomMapStyleForProxyView(view);
                break;
            case "showCardsAnnotationsForProxyView":
                mViewManager.showCardsAnnotationsForProxyView(view, args.getString(0));
                break;
            case "sortPolylineByDisplayPriority":
                mViewManager.sortPolylineByDisplayPriority(view);
                break;
            case "getAnnotationListInScreen":
                mViewManager.getAnnotationListInScreen(view, args.getString(0));
                break;
            case "isAnnotationInArea":
                mViewManager.isAnnotationInArea(view, args.getString(0), args.getString(1), args.getString(2));
                break;
            case "indoorLocate":
                mViewManager.indoorLocate(view, args.getString(0));
                break;
            case "calcMeterBetweenCoordinate":
                mViewManager.calcMeterBetweenCoordinate(view, args.getString(0), args.getString(1), args.getString(2));
                break;
            case "getScaleBarSizeForProxyView":
                mViewManager.getScaleBarSizeForProxyView(view, args.getString(0));
                break;
            case "getVisibleMapWidthForProxyView":
                mViewManager.getVisibleMapWidthForProxyView(view, args.getString(0));
                break;
            case "getVisibleMapHeightForProxyView":
                mViewManager.getVisibleMapHeightForProxyView(view, args.getString(0));
                break;
            case "setCustomeMapRegionForProxyView":
                mViewManager.setCustomeMapRegionForProxyView(view, args.getString(0), args.getBoolean(1));
                break;
            case "existAnnotationsForProxyView":
                mViewManager.existAnnotationsForProxyView(view, args.getString(0));
                break;
            case "getCurrentZoomLevelForProxyView":
                mViewManager.getCurrentZoomLevelForProxyView(view, args.getString(0));
                break;
            case "setCenterCoordinateForProxyViewV2":
                mViewManager.setCenterCoordinateForProxyViewV2(view, args.getString(0), args.getBoolean(1));
                break;
            case "setCenterCoordinateAnnotationForProxyView":
                mViewManager.setCenterCoordinateAnnotationForProxyView(view, args.getString(0), args.getBoolean(1));
                break;
            case "setCenterCoordinateForProxyView":
                mViewManager.setCenterCoordinateForProxyView(view, args.getString(0), (float) args.getDouble(1), args.getBoolean(2));
                break;
            case "getCenterCoordinateForProxyView":
                mViewManager.getCenterCoordinateForProxyView(view, args.getString(0));
                break;
            case "selectAnnotationForProxyView":
                mViewManager.selectAnnotationForProxyView(view, args.getString(0));
                break;
            case "unSelectAnnotationForProxyView":
                mViewManager.unSelectAnnotationForProxyView(view, args.getString(0));
                break;
            case "addMapAnnotationsForProxyViewV2WithPadding":
                mViewManager.addMapAnnotationsForProxyViewV2WithPadding(view, args.getString(0), args.getString(1), args.getBoolean(2));
                break;
            case "addMapAnnotationForProxyView":
                mViewManager.addMapAnnotationForProxyView(view, args.getString(0));
                break;
            case "addMapAnnotationsForProxyViewV2":
                mViewManager.addMapAnnotationsForProxyViewV2(view, args.getString(0));
                break;
            case "addMapAnnotationsForProxyViewAutoScale":
                mViewManager.addMapAnnotationsForProxyViewAutoScale(view, args.getString(0), args.getBoolean(1));
                break;
            case "addMapAnnotationsAndUserLocationForProxyViewV2WithPadding":
                mViewManager.addMapAnnotationsAndUserLocationForProxyViewV2WithPadding(view, args.getString(0), args.getString(1), args.getBoolean(2), args.getString(3));
                break;
            case "addMapAnnotationsForProxyViewAutoScaleWithCallback":
                mViewManager.addMapAnnotationsForProxyViewAutoScaleWithCallback(view, args.getString(0), args.getBoolean(1), args.getString(2));
                break;
            case "addMapAnnotationsForProxyViewWithPaddingWithCallback":
                mViewManager.addMapAnnotationsForProxyViewWithPaddingWithCallback(view, args.getString(0), args.getString(1), args.getBoolean(2), args.getString(3));
                break;
            case "addMapAnnotationsForProxyViewWithCallback":
                mViewManager.addMapAnnotationsForProxyViewWithCallback(view, args.getString(0), args.getString(1));
                break;
            case "addMapAnnotationsForProxyView":
                mViewManager.addMapAnnotationsForProxyView(view, args.getString(0));
                break;
            case "removeMapAnnotationForProxyView":
                mViewManager.removeMapAnnotationForProxyView(view, args.getString(0));
                break;
            case "removeMapAnnotationsForProxyView":
                mViewManager.removeMapAnnotationsForProxyView(view, args.getString(0));
                break;
            case "removeAllMapAnnotationsForProxyView":
                mViewManager.removeAllMapAnnotationsForProxyView(view);
                break;
            case "updateAnnotationForProxyView":
                mViewManager.updateAnnotationForProxyView(view, args.getString(0));
                break;
            case "showCalloutViewWithModelForProxyView":
                mViewManager.showCalloutViewWithModelForProxyView(view, args.getString(0), args.getString(1));
                break;
            case "removeCalloutViewForProxyView":
                mViewManager.removeCalloutViewForProxyView(view);
                break;
            case "zoomToFitMapAnnotationForProxyView":
                mViewManager.zoomToFitMapAnnotationForProxyView(view, args.getBoolean(0));
                break;
            case "zoomToFitMapAnnotationWithUserLoacationForProxyView":
                mViewManager.zoomToFitMapAnnotationWithUserLoacationForProxyView(view, args.getBoolean(0));
                break;
            case "refreshCurrentUserLocationActionForProxyView":
                mViewManager.refreshCurrentUserLocationActionForProxyView(view);
                break;
            case "calculateRouteETAForProxyView":
                mViewManager.calculateRouteETAForProxyView(view, args.getString(0), args.getString(1), args.getInt(2), args.getString(3));
                break;
            case "calculateRouteDistanceForProxyView":
                mViewManager.calculateRouteDistanceForProxyView(view, args.getString(0), args.getString(1), args.getInt(2), args.getString(3));
                break;
            case "clearRouteOverlayForProxyView":
                mViewManager.clearRouteOverlayForProxyView(view);
                break;
            case "drawRouteForProxyView":
                mViewManager.drawRouteForProxyView(view, args.getString(0), args.getString(1), args.getInt(2));
                break;
            case "drawRouteForProxyViewV2":
                mViewManager.drawRouteForProxyViewV2(view, args.getString(0), args.getString(1), args.getInt(2), args.getInt(3), (float) args.getDouble(4), args.getBoolean(5));
                break;
            case "drawRouteForProxyViewV3":
                mViewManager.drawRouteForProxyViewV3(view, args.getString(0), args.getString(1), args.getInt(2), args.getInt(3), (float) args.getDouble(4), args.getBoolean(5), args.getBoolean(6), args.getString(7));
                break;
            case "drawRouteWithWayPointsForProxyView":
                mViewManager.drawRouteWithWayPointsForProxyView(view, args.getString(0), args.getString(1), args.getString(2), args.getInt(3), args.getInt(4), (float) args.getDouble(5), args.getBoolean(6), args.getBoolean(7), args.getString(8));
                break;
            case "drawPolylineForProxyView":
                mViewManager.drawPolylineForProxyView(view, args.getString(0), args.getString(1), args.getInt(2), (float) args.getDouble(3), args.getBoolean(4), args.getBoolean(5));
                break;
            case "drawPolylineWithLineIdForProxyView":
                mViewManager.drawPolylineWithLineIdForProxyView(view, args.getString(0), args.getString(1), args.getInt(2), (float) args.getDouble(3), args.getBoolean(4), args.getBoolean(5), args.getString(6));
                break;
            case "drawPolylineWithLineIdAndDisplayPriorityForProxyView":
                mViewManager.drawPolylineWithLineIdAndDisplayPriorityForProxyView(view, args.getString(0), args.getString(1), args.getInt(2), (float) args.getDouble(3), args.getBoolean(4), args.getBoolean(5), args.getString(6), args.getInt(7));
                break;
            case "drawPolylineWithAnimationForProxyView":
                mViewManager.drawPolylineWithAnimationForProxyView(view, args.getString(0), args.getString(1), args.getInt(2), args.getBoolean(3));
                break;
            case "drawPolylineWithAnimationAndLineIdForProxyView":
                mViewManager.drawPolylineWithAnimationAndLineIdForProxyView(view, args.getString(0), args.getString(1), args.getInt(2), args.getBoolean(3), args.getString(4));
                break;
            case "drawPolylineWithAnimationAndLineIdDisplayPriorityForProxyView":
                mViewManager.drawPolylineWithAnimationAndLineIdDisplayPriorityForProxyView(view, args.getString(0), args.getString(1), args.getInt(2), args.getBoolean(3), args.getString(4), args.getInt(5));
                break;
            case "drawPolylinesWithLineIdAndDisplayPriorityForProxyView":
                mViewManager.drawPolylinesWithLineIdAndDisplayPriorityForProxyView(view, args.getString(0), args.getBoolean(1));
                break;
            case "startPolylineAnimation":
                mViewManager.startPolylineAnimation(view, args.getBoolean(0));
                break;
            case "stopPolylineAnimation":
                mViewManager.stopPolylineAnimation(view);
                break;
            case "drawPolygonForProxyView":
                mViewManager.drawPolygonForProxyView(view, args.getString(0), args.getString(1), args.getInt(2), args.getInt(3), args.getInt(4), args.getBoolean(5), args.getBoolean(6));
                break;
            case "drawPolygonWithIdForProxyView":
                mViewManager.drawPolygonWithIdForProxyView(view, args.getString(0), args.getString(1), args.getInt(2), args.getInt(3), args.getInt(4), args.getBoolean(5), args.getBoolean(6), args.getString(7));
                break;
            case "clearAllPolyLineForProxyView":
                mViewManager.clearAllPolyLineForProxyView(view);
                break;
            case "clearPolyLineWithLineIdForProxyView":
                mViewManager.clearPolyLineWithLineIdForProxyView(view, args.getString(0));
                break;
            case "clearPolygonWithIdForProxyView":
                mViewManager.clearPolygonWithIdForProxyView(view, args.getString(0));
                break;
            case "drawArcline":
                mViewManager.drawArcline(view, args.getString(0), args.getString(1), args.getString(2), args.getBoolean(3), args.getInt(4), args.getInt(5), args.getBoolean(6), args.getBoolean(7));
                break;
            case "drawArclineForProxyView":
                mViewManager.drawArclineForProxyView(view, args.getString(0), args.getString(1), args.getInt(2), args.getInt(3), args.getBoolean(4), args.getBoolean(5));
                break;
            case "getMiddleCoordinateOfAnnotation":
                mViewManager.getMiddleCoordinateOfAnnotation(view, args.getString(0), args.getString(1), args.getString(2));
                break;
            case "navigateForProxyView":
                mViewManager.navigateForProxyView(view, args.getString(0), args.getString(1), args.getString(2));
                break;
            case "deleteMoveableAnnotation":
                mViewManager.deleteMoveableAnnotation(view);
                break;
            case "addMoveableAnnotationForProxyView":
                mViewManager.addMoveableAnnotationForProxyView(view, args.getString(0));
                break;
            case "isMoveableAnnotationExist":
                mViewManager.isMoveableAnnotationExist(view, args.getString(0));
                break;
            case "drawCircleForProxyView":
                mViewManager.drawCircleForProxyView(view, args.getString(0), args.getString(1), (float) args.getDouble(2), args.getInt(3), args.getInt(4), args.getInt(5));
                break;
            case "clearCircleForProxyView":
                mViewManager.clearCircleForProxyView(view, args.getString(0));
                break;
            case "moveAnnotationStartForProxyView":
                mViewManager.moveAnnotationStartForProxyView(view, args.getString(0), args.getString(1));
                break;
            case "showIndoorMapWithAnnotation":
                mViewManager.showIndoorMapWithAnnotation(view, args.getString(0), args.getString(1), args.getString(2));
                break;
            case "switchBaseIndoorMapFloor":
                mViewManager.switchBaseIndoorMapFloor(view, args.getString(0), args.getString(1));
                break;
            case "getRegion":
                mViewManager.getRegion(view, args.getString(0));
                break;
            case "districtSearchCity":
                mViewManager.districtSearchCity(view, args.getString(0), args.getString(1), args.getString(2));
                break;
            case "isAnnotationInScreen":
                mViewManager.isAnnotationInScreen(view, args.getString(0), args.getString(1));
                break;
            case "drawHeatMapForProxyView":
                mViewManager.drawHeatMapForProxyView(view, args.getString(0), args.getString(1));
                break;
            case "showHeatMapForProxyView":
                mViewManager.showHeatMapForProxyView(view, args.getBoolean(0));
                break;
            case "removeHeatMapForProxyView":
                mViewManager.removeHeatMapForProxyView(view);
                break;
            case "setScaleBarPoint":
                mViewManager.setScaleBarPoint(view, args.getInt(0), args.getInt(1));
                break;
            case "scaleMapAnnotationsForProxyView":
                mViewManager.scaleMapAnnotationsForProxyView(view, args.getString(0), args.getString(1), args.getBoolean(2));
                break;
            case "drawRouteWithoutChangeScaleForProxyView":
                mViewManager.drawRouteWithoutChangeScaleForProxyView(view, args.getString(0), args.getString(1), args.getInt(2), args.getInt(3), (float) args.getDouble(4), args.getBoolean(5));
                break;
            case "disableCompass":
                mViewManager.disableCompass(view);
                break;
            case "registerMapStyleForProxyView":
                mViewManager.registerMapStyleForProxyView(view, args.getString(0));
                break;
            case "resumeMap":
                mViewManager.resumeMap(view);
                break;
            default:
                break;
        }
    }
}
