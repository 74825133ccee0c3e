package ctrip.android.map;

import java.util.List;

/**
 * A route to search and draw on the map: its kind, its end points, the points it passes by and
 * how the line is drawn.
 */
public class CtripMapRouterModel {

    /**
     * mName is the string handed to RN listeners. MASSTRANSIT's is "transit", not its lower-cased
     * constant name.
     */
    public enum RouterType {
        DRIVING("driving"),
        WALKING("walking"),
        MASSTRANSIT("transit");

        public final String mName;

        RouterType(String name) {
            mName = name;
        }
    }

    /**
     * Routes are driving unless set. The Baidu search treats every type but WALKING as driving.
     */
    public RouterType mRouterType = RouterType.DRIVING;
    public CtripMapLatLng mStartLatLng;
    public CtripMapLatLng mEndLatLng;
    /** Points the route passes by between start and end; may be null. */
    public List<CtripMapLatLng> mPassByPoints;
    /** Line colour; 0 keeps the map's default. */
    public int color;
    /** Line width in pixels; 0 keeps the map's default. */
    public int width;
    /** Removes the route drawn before this one. */
    public boolean clearPreRoute;
    /** Moves the camera so the whole route shows. */
    public boolean needSpan;
    public boolean isFromCRN;
    /** Draws the route with its direction arrows. */
    public boolean isShowDirection;
    /** Colours the route by traffic where the map knows it. */
    public boolean supportTraffic;
}
