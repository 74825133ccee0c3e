// Stand-in for Baidu Map SDK: not the vendor's code; there is no route server here, so every search answers its
// listener at once with a NOT_SUPPORTED result and no route lines.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class RoutePlanSearch {

    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the listener before returning, unlike the SDK, which answers later.
     */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (listener == null || option == null) {
            return false;
        }
        DrivingRouteResult result = new DrivingRouteResult();
        result.error = SearchResult.ERRORNO.NOT_SUPPORTED;
        listener.onGetDrivingRouteResult(result);
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (listener == null || option == null) {
            return false;
        }
        WalkingRouteResult result = new WalkingRouteResult();
        result.error = SearchResult.ERRORNO.NOT_SUPPORTED;
        listener.onGetWalkingRouteResult(result);
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
