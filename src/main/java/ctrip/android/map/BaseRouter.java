package ctrip.android.map;

import ctrip.android.map.model.PathInfo;

/**
 * A route drawn on a map: the model it was searched with, what the search found (length,
 * duration, line points) and the identify the page gave it.
 */
public class BaseRouter {
    protected CtripMapRouterModel mRouterModel;
    /**
     * Null until setPathInfo stores a search result.
     */
    protected PathInfo mPathInfo;
    /**
     * Null until setIdentify is called. Only the router model is set at construction.
     */
    protected String mIdentify;

    public BaseRouter(CtripMapRouterModel routerModel) {
        mRouterModel = routerModel;
    }

    public CtripMapRouterModel getRouterModel() {
        return mRouterModel;
    }

    public PathInfo getPathInfo() {
        return mPathInfo;
    }

    public void setPathInfo(PathInfo pathInfo) {
        mPathInfo = pathInfo;
    }

    public String getIdentify() {
        return mIdentify;
    }

    public void setIdentify(String identify) {
        mIdentify = identify;
    }
}
