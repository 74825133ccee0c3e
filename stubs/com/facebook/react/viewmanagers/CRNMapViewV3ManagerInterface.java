/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the codegen interface of the CRNMapViewV3 component: its props and commands.
 */
package com.facebook.react.viewmanagers;

import android.view.View;
import com.facebook.react.bridge.ReadableMap;

public interface CRNMapViewV3ManagerInterface<T extends View> {
    void setInitialProps(T view, String jsonString);

    void regionToFitMapAnnotations(T view, String param, String callback, String callbackId);

    void selectAnnotationWithoutCallbackForProxyView(T view, String annotation);

    void captureScreenShot(T view, String callbackId);

    void getCurrentCenterProxyView(T view, String callbackId);

    void currentZoomLevelForProxyView(T view, String callbackId);

    void showsUserLocationForProxyView(T view, boolean isShow);

    void convertCoordinateForProxyView(T view, String coordinateString, String convertType);

    void convertCoordinatesForProxyView(T view, String coordinateString, String convertType);

    void enableCustomMapStyleForProxyView(T view);

    void disableCustomMapStyleForProxyView(T view);

    void showCardsAnnotationsForProxyView(T view, String paramString);

    void sortPolylineByDisplayPriority(T view);

    void getAnnotationListInScreen(T view, String callbackString);

    void isAnnotationInArea(T view, String area, String path, String callbackId);

    void indoorLocate(T view, String callbackId);

    void calcMeterBetweenCoordinate(T view, String startCoordinate, String endCoordinate, String callbackId);

    void getScaleBarSizeForProxyView(T view, String callbackId);

    void getVisibleMapWidthForProxyView(T view, String callbackId);

    void getVisibleMapHeightForProxyView(T view, String callbackId);

    void resetSelectedAnnotationOnMapTouch(T view, boolean needResetSelected);

    void setMapReferenceCoordinate(T view, ReadableMap initialCoordinate);

    void setMinZoomLevel(T view, float zoom);

    void setMaxZoomLevel(T view, float zoom);

    void setCustomMapStyleID(T view, String customMapStyleID);

    void setProductName(T view, String productName);

    void setShowUserLocationDirection(T view, boolean flag);

    void setMapTouchable(T view, boolean flag);

    void setRotateEnabled(T view, boolean flag);

    void setOverlookEnabled(T view, boolean flag);

    void setScrollEnabled(T view, boolean flag);

    void forbiddenGestures(T view, boolean flag);

    void setUseDirectionModeForNav(T view, boolean useDirectionModeForNav);

    void setUseDirectionModeWithTrafficForNav(T view, boolean useDirectionModeWithTrafficForNav);

    void setChangeCenterWithDoubleTouchPointEnabled(T view, boolean flag);

    void setShownAnnotationList(T view, String annotationIds);

    void setShownZoom(T view, float zoomLevel);

    void setShowNavigationButton(T view, boolean showNavigationButton);

    void setCustomMapStyleID2(T view, String styleId);

    void setCustomeMapRegionForProxyView(T view, String region, boolean animation);

    void existAnnotationsForProxyView(T view, String annotationIds);

    void getCurrentZoomLevelForProxyView(T view, String callbackId);

    void setCenterCoordinateForProxyViewV2(T view, String coordinateString, boolean animation);

    void setCenterCoordinateAnnotationForProxyView(T view, String annotation, boolean animation);

    void setCenterCoordinateForProxyView(T view, String coordinateString, float paramFloat, boolean animation);

    void getCenterCoordinateForProxyView(T view, String callbackId);

    void selectAnnotationForProxyView(T view, String annotation);

    void unSelectAnnotationForProxyView(T view, String annotation);

    void setAnnotationAnimationTypeString(T view, String animation);

    void addMapAnnotationsForProxyViewV2WithPadding(T view, String annotation, String edgeInsets, boolean isContainsAllAnnotations);

    void addMapAnnotationForProxyView(T view, String annotation);

    void addMapAnnotationsForProxyViewV2(T view, String annotation);

    void addMapAnnotationsForProxyViewAutoScale(T view, String annotation, boolean animation);

    void addMapAnnotationsAndUserLocationForProxyViewV2WithPadding(T view, String annotation, String edgeInsets, boolean animation, String callbackId);

    void addMapAnnotationsForProxyViewAutoScaleWithCallback(T view, String annotation, boolean animation, String callbackId);

    void addMapAnnotationsForProxyViewWithPaddingWithCallback(T view, String annotation, String edgeInsets, boolean animation, String callbackId);

    void addMapAnnotationsForProxyViewWithCallback(T view, String annotation, String callbackId);

    void addMapAnnotationsForProxyView(T view, String annotation);

    void removeMapAnnotationForProxyView(T view, String annotationId);

    void removeMapAnnotationsForProxyView(T view, String annotationIds);

    void removeAllMapAnnotationsForProxyView(T view);

    void updateAnnotationForProxyView(T view, String annotationString);

    void showCalloutViewWithModelForProxyView(T view, String annotationId, String calloutViewRN);

    void removeCalloutViewForProxyView(T view);

    void zoomToFitMapAnnotationForProxyView(T view, boolean animation);

    void zoomToFitMapAnnotationWithUserLoacationForProxyView(T view, boolean animation);

    void refreshCurrentUserLocationActionForProxyView(T view);

    void calculateRouteETAForProxyView(T view, String source, String dest, int vehicle, String callbackString);

    void calculateRouteDistanceForProxyView(T view, String source, String dest, int vehicle, String callbackString);

    void clearRouteOverlayForProxyView(T view);

    void drawRouteForProxyView(T view, String source, String dest, int vehicle);

    void drawRouteForProxyViewV2(T view, String source, String dest, int vehicle, int color, float lineWidth, boolean showBubble);

    void drawRouteForProxyViewV3(T view, String source, String dest, int vehicle, int color, float lineWidth, boolean showBubble, boolean isHighLight, String callbackId);

    void drawRouteWithWayPointsForProxyView(T view, String origin, String destination, String wayPoints, int mode, int identifier, float lineWidth, boolean showBubble, boolean success, String callback);

    void drawPolylineForProxyView(T view, String points, String color, int lineWidth, float zoomInSize, boolean showLabel, boolean isHighlight);

    void drawPolylineWithLineIdForProxyView(T view, String points, String color, int lineWidth, float zoomInSize, boolean showLabel, boolean isHighlight, String callbackString);

    void drawPolylineWithLineIdAndDisplayPriorityForProxyView(T view, String points, String color, int lineWidth, float zoomInSize, boolean showLabel, boolean isHighlight, String callbackString, int displayPriority);

    void drawPolylineWithAnimationForProxyView(T view, String points, String color, int lineWidth, boolean showLabel);

    void drawPolylineWithAnimationAndLineIdForProxyView(T view, String points, String color, int lineWidth, boolean showLabel, String callbackString);

    void drawPolylineWithAnimationAndLineIdDisplayPriorityForProxyView(T view, String points, String color, int lineWidth, boolean showLabel, String callbackString, int displayPriority);

    void drawPolylinesWithLineIdAndDisplayPriorityForProxyView(T view, String jsonArrayString, boolean isHighLight);

    void startPolylineAnimation(T view, boolean isWaiting);

    void stopPolylineAnimation(T view);

    void drawPolygonForProxyView(T view, String points, String fillColor, int strokeColor, int lineWidth, int zOrder, boolean showLabel, boolean isHighlight);

    void drawPolygonWithIdForProxyView(T view, String points, String fillColor, int strokeColor, int lineWidth, int zOrder, boolean showLabel, boolean isHighlight, String callbackString);

    void clearAllPolyLineForProxyView(T view);

    void clearPolyLineWithLineIdForProxyView(T view, String lineId);

    void clearPolygonWithIdForProxyView(T view, String polygonId);

    void drawArcline(T view, String points, String fillColor, String callbackId, boolean showLabel, int strokeColor, int lineWidth, boolean isHighlight, boolean selected);

    void drawArclineForProxyView(T view, String points, String imgName, int strokeColor, int lineWidth, boolean showLabel, boolean isHighlight);

    void getMiddleCoordinateOfAnnotation(T view, String annotationId1, String annotationId2, String callBackId);

    void navigateForProxyView(T view, String startCoordinate, String endCoordinate, String navigationType);

    void deleteMoveableAnnotation(T view);

    void addMoveableAnnotationForProxyView(T view, String annotation);

    void isMoveableAnnotationExist(T view, String jsCallback);

    void drawCircleForProxyView(T view, String pointId, String strCenterCoordinate, float radius, int lineColor, int fillColor, int lineWidth);

    void clearCircleForProxyView(T view, String pointId);

    void moveAnnotationStartForProxyView(T view, String annotationId, String duration);

    void showIndoorMapWithAnnotation(T view, String annotationId, String floorName, String callbackId);

    void switchBaseIndoorMapFloor(T view, String floorName, String bid);

    void getRegion(T view, String callbackString);

    void districtSearchCity(T view, String city, String keywords, String callbackId);

    void isAnnotationInScreen(T view, String annotationId, String callbackId);

    void drawHeatMapForProxyView(T view, String heatMapId, String points);

    void showHeatMapForProxyView(T view, boolean isShow);

    void removeHeatMapForProxyView(T view);

    void setShowOperateLayer(T view, boolean showOperateLayer);

    void setScaleBarPoint(T view, String pointString);

    void setScaleBarPoint(T view, int x, int y);

    void scaleMapAnnotationsForProxyView(T view, String ids, String aroundDistance, boolean autoScaleElse);

    void setNeedFitAllAnnotations(T view, boolean needFitAllAnnotations);

    void setShowMapType(T view, int mapType);

    void setAddAnnotationWithAnimation(T view, boolean addAnnotationWithAnimation);

    void setDisableAddAnnotationWhileSelect(T view, boolean disableAddAnnotationWhileSelect);

    void drawRouteWithoutChangeScaleForProxyView(T view, String source, String dest, int vehicle, int color, float lineWidth, boolean showBubble);

    void setGestureZoomAnimationEnabled(T view, boolean enabled);

    void setLineWidthAdjustment(T view, boolean enabled);

    void setProductName2(T view, String productName);

    void disableCompass(T view);

    void registerMapStyleForProxyView(T view, String styleString);

    void resumeMap(T view);
}
