package ctrip.android.map;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocationUtil;
import ctrip.geo.convert.GeoType;

/**
 * The "my location" action of a map view: centers its map on the device's last known position.
 */
public class CMapLocation {
    private final CtripUnitedMapView mapView;

    public CMapLocation(CtripUnitedMapView mapView) {
        this.mapView = mapView;
    }

    /** Centers the map on the last position the location service cached; nothing without one. */
    public void moveToCurrentLocation() {
        CTCoordinate2D coordinate = CTLocationUtil.getCachedCoordinate();
        if (coordinate == null) {
            return;
        }
        GeoType type = CTLocationUtil.isDemosticLocation(coordinate) ? GeoType.GCJ02 : GeoType.WGS84;
        mapView.setMapCenter(new CtripMapLatLng(type, coordinate.latitude, coordinate.longitude));
    }
}
