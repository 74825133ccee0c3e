package ctrip.android.map;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCoordinateType;
import ctrip.android.location.CTLocationUtil;
import ctrip.geo.convert.GeoType;

/**
 * The user's location on a map: a marker at the last known coordinate (the location module's
 * cached one), and moving the camera there.
 */
public class CMapLocation {

    private final IMapView mMapView;
    private CMapMarker mLocationMarker;
    private boolean mLocationDirectionEnabled;

    public CMapLocation(IMapView mapView) {
        mMapView = mapView;
    }

    /** The last known coordinate of the user; null when there is none. */
    public CtripMapLatLng getLocation() {
        // A missing or invalid cached fix gives no location, so no mark is drawn.
        CTCoordinate2D coordinate = CTLocationUtil.getCachedCoordinate();
        if (coordinate == null || !CTLocationUtil.isValidLocation(coordinate)) {
            return null;
        }
        // Coordinate types other than the three below stay UNKNOWN, which convertBD02LatLng passes
        // through unchanged.
        GeoType geoType = GeoType.UNKNOWN;
        if (coordinate.coordinateType == CTCoordinateType.WGS84) {
            geoType = GeoType.WGS84;
        } else if (coordinate.coordinateType == CTCoordinateType.GCJ02) {
            geoType = GeoType.GCJ02;
        } else if (coordinate.coordinateType == CTCoordinateType.BD09LL) {
            geoType = GeoType.BD09;
        }
        return new CtripMapLatLng(geoType, coordinate.latitude, coordinate.longitude);
    }

    /** Shows the location mark and moves the camera to it. */
    public void performMyLocation() {
        CtripMapLatLng location = showLocationMark();
        // The camera moves only when a mark could be placed.
        if (location != null && mMapView != null) {
            mMapView.setMapCenter(location);
        }
    }

    public void showCurrentLocationMarkOnBaiduMap() {
        showLocationMark();
    }

    public void showCurrentLocationMarkOnGoogleMap() {
        showLocationMark();
    }

    private CtripMapLatLng showLocationMark() {
        CtripMapLatLng location = getLocation();
        if (location == null || mMapView == null) {
            return null;
        }
        // The previous mark goes first, so at most one location mark is on the map.
        remove();
        CtripMapMarkerModel model = new CtripMapMarkerModel();
        model.mType = CtripMapMarkerModel.MarkerType.ICON;
        model.mCoordinate = location;
        mLocationMarker = mMapView.addMarker(model);
        if (mLocationMarker != null) {
            // Persisted so the mark stays when the page clears its other markers. When addMarker
            // returns null, nothing is kept to remove later.
            mLocationMarker.persisted = true;
        }
        return location;
    }

    /** Whether the mark shows the direction the device faces. */
    public void enableLocationDirection(boolean enable) {
        mLocationDirectionEnabled = enable;
    }

    /** Takes the location mark off the map. */
    public void remove() {
        if (mLocationMarker != null) {
            mLocationMarker.remove();
            mLocationMarker = null;
        }
    }
}
