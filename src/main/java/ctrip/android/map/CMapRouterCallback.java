package ctrip.android.map;

/** Result of a route search and clicks on the drawn route. */
public interface CMapRouterCallback<T> {
    /**
     * isSucceed tells whether the route search succeeded.
     */
    void onMapRouterCallback(boolean isSucceed, T router);

    void onMapRouterClickCallback(T router);
}
