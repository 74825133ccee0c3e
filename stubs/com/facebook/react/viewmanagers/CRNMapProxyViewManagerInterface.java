/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the codegen interface of the CRNMapProxyView component: its props and commands.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

public interface CRNMapProxyViewManagerInterface<T extends View> {
    void addMapAnnotationForProxyView(T view, String annotationMap);

    void drawPolylineForProxyView(T view, String originCoordinate, String destCoordinate, int id, float width, boolean needJustifield, boolean needZoomToFit);

    void drawPolylineWithLineIdForProxyView(T view, String originCoordinate, String destCoordinate, int id, float width, boolean needJustified, boolean needZoomToFit, String lineId);

    void drawPolylineWithLineIdAndDisplayPriorityForProxyView(T view, String originCoordinate, String destCoordinate, int id, float width, boolean needJustified, boolean needZoomToFit, String lineId, int displayPriority);

    void drawPolylineWithAnimationForProxyView(T view, String originCoordinate, String destCoordinate, int id, boolean needZoomToFit);

    void drawPolylineWithAnimationAndLineIdForProxyView(T view, String originCoordinate, String destCoordinate, int id, boolean needZoomToFit, String lineId);

    void drawPolylineWithAnimationAndLineIdDisplayPriorityForProxyView(T view, String originCoordinate, String destCoordinate, int id, boolean needZoomToFit, String lineId, int displayPriority);

    void drawPolylinesWithLineIdAndDisplayPriorityForProxyView(T view, String polylines, boolean needZoomToFit);

    void startPolylineAnimation(T view, boolean needZoomToFit);

    void stopPolylineAnimation(T view);

    void sortPolylineByDisplayPriority(T view);

    void drawPolygonForProxyView(T view, String originCoordinate, String destCoordinate, int lineWidth, int lineColor, int fillColor, boolean dotted, boolean needZoomToFit);

    void drawPolygonWithIdForProxyView(T view, String originCoordinate, String destCoordinate, int lineWidth, int lineColor, int fillColor, boolean dotted, boolean needZoomToFit, String polygonId);

    void clearPolygonWithIdForProxyView(T view, String polygonId);

    void drawCircleForProxyView(T view, String coordinate, String radius, float circleId, int lineColor, int fillColor, int width);

    void clearCircleForProxyView(T view, String circleId);

    void clearPolyLineWithLineIdForProxyView(T view, String lineId);

    void drawHeatMapForProxyView(T view, String colorValueScheme, String heatMapListStr);

    void removeHeatMapForProxyView(T view);

    void showCalloutViewWithModelForProxyView(T view, String AnnotationId, String model);

    void removeCalloutViewForProxyView(T view);

    void removeAllMapAnnotationsForProxyView(T view);

    void addMapAnnotationsForProxyView(T view, String annotationList);

    void addMapAnnotationsForProxyViewV2(T view, String annotationList);

    void addMapAnnotationsForProxyViewAutoScale(T view, String annotationList, boolean showUserLocationMarker);

    void addMapAnnotationsForProxyViewV2WithPadding(T view, String annotationList, String annotationPadding, boolean showUserLocationMarker);

    void addMapAnnotationsAndUserLocationForProxyViewV2WithPadding(T view, String annotationList, String annotationPadding, boolean showUserLocationMarker, String locationKey);

    void removeMapAnnotationsForProxyView(T view, String annotationList);

    void removeMapAnnotationForProxyView(T view, String annotationId);

    void selectAnnotationForProxyView(T view, String annotationId);

    void selectAnnotationWithoutCallbackForProxyView(T view, String annotationId);

    void unSelectAnnotationForProxyView(T view, String annotationId);

    void clearAllPolyLineForProxyView(T view);

    void setCenterCoordinateAnnotationForProxyView(T view, String annotation, boolean animate);

    void setCenterCoordinateForProxyView(T view, String coordinate, float zoom, boolean animate);

    void setCenterCoordinateForProxyViewV2(T view, String coordinate, boolean animate);

    void setCustomMapStyleID2(T view, String customStyleID);

    void setCustomeMapRegionForProxyView(T view, String customMapRegion, boolean selectedRefresh);

    void enableCustomMapStyleForProxyView(T view);

    void disableCustomMapStyleForProxyView(T view);

    void addMoveableAnnotationForProxyView(T view, String annotationId);

    void deleteMoveableAnnotation(T view);

    void showCardsAnnotationsForProxyView(T view, String annotationList);

    void zoomToFitMapAnnotationForProxyView(T view, boolean showUserLocationMarker);

    void zoomToFitMapAnnotationWithUserLoacationForProxyView(T view, boolean isJustifield);

    void refreshCurrentUserLocationActionForProxyView(T view);

    void clearRouteOverlayForProxyView(T view);

    void drawRouteForProxyView(T view, String originCoordinate, String destCoordinate, int id);

    void drawRouteForProxyViewV2(T view, String originCoordinate, String destCoordinate, int lineWidth, int lineColor, float sequenceNum, boolean shouldChangeScale);

    void drawRouteWithoutChangeScaleForProxyView(T view, String originCoordinate, String destCoordinate, int lineWidth, int lineColor, float sequenceNum, boolean shouldChangeScale);

    void drawRouteForProxyViewV3(T view, String originCoordinate, String destCoordinate, int lineWidth, int lineColor, float sequenceNum, boolean shouldChangeScale, boolean isDriveTagPreferred, String drivePointIdentity);

    void drawRouteWithWayPointsForProxyView(T view, String originCoordinate, String destCoordinate, String wayPoints, int lineWidth, int lineColor, float sequenceNum, boolean shouldChangeScale, boolean isDriveTagPreferred, String drivePointIdentity);

    void calculateRouteDistanceForProxyView(T view, String originCoordinate, String destCoordinate, int id, String callbackID);

    void calculateRouteETAForProxyView(T view, String originCoordinate, String destCoordinate, int id, String callbackID);

    void calcMeterBetweenCoordinate(T view, String startCoordinate, String endCoordinate, String callbackID);

    void disableCompass(T view);

    void currentZoomLevelForProxyView(T view, String callbackID);

    void getCurrentZoomLevelForProxyView(T view, String callbackID);

    void getCurrentCenterProxyView(T view, String callbackID);

    void getCenterCoordinateForProxyView(T view, String callbackID);

    void navigateForProxyView(T view, String locationKey, String navigationType, String callbackID);

    void showsUserLocationForProxyView(T view, boolean show);

    void convertCoordinateForProxyView(T view, String callbackID, String dataFormat);

    void convertCoordinatesForProxyView(T view, String callbackID, String dataFormat);

    void existAnnotationsForProxyView(T view, String callbackID);

    void getAnnotationListInScreen(T view, String callbackID);

    void getMiddleCoordinateOfAnnotation(T view, String latitude, String longitude, String callbackID);

    void getRegion(T view, String callbackID);

    void getScaleBarSizeForProxyView(T view, String callbackID);

    void getVisibleMapHeightForProxyView(T view, String callbackID);

    void getVisibleMapWidthForProxyView(T view, String callbackID);

    void indoorLocate(T view, String callbackID);

    void isAnnotationInArea(T view, String startLatitude, String startLongitude, String callbackID);

    void isAnnotationInScreen(T view, String annotationId, String callbackID);

    void regionToFitMapAnnotations(T view, String latitude, String longitude, String callbackID);

    void scaleMapAnnotationsForProxyView(T view, String width, String height, boolean showUserLocationMarker);

    void showHeatMapForProxyView(T view, boolean radius);

    void showIndoorMapWithAnnotation(T view, String annotationList, String flag, String flag2);

    void switchBaseIndoorMapFloor(T view, String buildingId, String floor);

    void updateAnnotationForProxyView(T view, String updateAnnotationArray);

    void districtSearchCity(T view, String keywords, String districtLevel, String callbackID);

    void drawArcline(T view, String startCoordinate, String arrivalCoordinate, String middleCoordinate, boolean checkWay, int lineWidth, int color, boolean evenlyDivided, boolean imageMove);

    void drawArclineForProxyView(T view, String startCoordinate, String arrivalCoordinate, int color, int lineWidth, boolean needJustifield, boolean needZoomToFit);

    void moveAnnotationStartForProxyView(T view, String pathCoordinates, String duration);

    void isMoveableAnnotationExist(T view, String callbackID);

    void switchMap(T view, String mapType);

    void resumeMap(T view, String callbackID);

    void registerMapStyleForProxyView(T view, String mapStyle);

    void setInitialProps(T view, String initialProps);

    void setProductName2(T view, String productName);

    void setMapReferenceCoordinate(T view, String mapReferenceCoordinate);

    void setResetSelectedAnnotationOnMapTouch(T view, boolean resetSelectedAnnotationOnMapTouch);

    void setUseDirectionModeForNav(T view, boolean useDirectionModeForNav);

    void setUseDirectionModeWithTrafficForNav(T view, boolean useDirectionModeWithTrafficForNav);

    void setAddAnnotationWithAnimation(T view, boolean addAnnotationWithAnimation);

    void setMinZoomLevel(T view, float minZoomLevel);

    void setMaxZoomLevel(T view, float maxZoomLevel);

    void setShowMapType(T view, int mapType);

    void setMapTouchable(T view, boolean mapTouchable);

    void setRotateEnabled(T view, boolean rotateEnabled);

    void setOverlookEnabled(T view, boolean overlookEnabled);

    void setForbiddenGestures(T view, boolean forbiddenGestures);

    void setShowUserLocationDirection(T view, boolean showUserLocationDirection);

    void setShownZoom(T view, int zoom);

    void setShownAnnotationList(T view, String json);

    void setShowNavigationButton(T view, boolean showNavigationButton);
}
