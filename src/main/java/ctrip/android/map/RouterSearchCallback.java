package ctrip.android.map;

import ctrip.android.map.model.PathInfo;

/** Result of a route search: whether it succeeded, and the route's distance and duration. */
public interface RouterSearchCallback {
    /**
     * On failure the Baidu view always passes null pathInfo.
     */
    void onRouteSearchSuccess(boolean isSuccess, PathInfo pathInfo);
}
