package ctrip.android.map;

import ctrip.android.map.model.MapType;

/**
 * The map view that shows either engine. Which engine a map starts with: Google when it is asked
 * for, Baidu for anything else (Baidu is the engine every map can fall back to).
 */
public class CtripUnitedMapView {

    public static MapType getInitMapType(MapType mapType) {
        return mapType == MapType.GOOGLE ? MapType.GOOGLE : MapType.BAIDU;
    }
}
