package ctrip.android.map.model;

/**
 * A map position's coordinate system, as the navigation code names it.
 */
public class CtripLatLng {

    /**
     * COMMON is GCJ02 ("gcj02"), BAIDU is BD09 ("bd09ll"), GPS is WGS84 ("wgs84").
     */
    public enum CTLatLngType {
        /**
         * Each constant stands for the system string listed above.
         */
        COMMON,
        BAIDU,
        GPS
    }
}
