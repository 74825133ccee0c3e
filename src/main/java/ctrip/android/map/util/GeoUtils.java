package ctrip.android.map.util;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.CtripMapRouterModel;
import ctrip.android.map.IMapView;
import ctrip.android.map.baidu.CBaiduMapView;
import ctrip.android.map.model.MapType;
import ctrip.geo.convert.GeoType;

/**
 * Coordinate conversion for the map engines: the Baidu map draws BD09 coordinates, the Google
 * map GCJ02 (WGS84 points are left as they are, since outside mainland China both agree).
 */
public class GeoUtils {

    /**
     * π·3000/180, the factor used in the BD09 offset formula below.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /** The coordinate system the given map draws in. */
    public static GeoType getGeoTypeOfMap(MapType mapType) {
        // Every map type other than GOOGLE, null included, draws in BD09.
        return mapType == MapType.GOOGLE ? GeoType.GCJ02 : GeoType.BD09;
    }

    /** A new point: the given one in the system of the given map; null stays null. */
    public static CtripMapLatLng convertGeoType(CtripMapLatLng latLng, MapType mapType) {
        if (latLng == null) {
            return null;
        }
        // Works on a copy, so the caller's point keeps its values and type.
        CtripMapLatLng copy = new CtripMapLatLng(latLng.getCoordinateType(), latLng.getLatitude(), latLng.getLongitude());
        convertGeoTypeV2(copy, mapType);
        return copy;
    }

    /** Converts the given point in place to the system of the given map. */
    public static void convertGeoTypeV2(CtripMapLatLng latLng, MapType mapType) {
        // A point with no type, or an UNKNOWN type, is left untouched.
        if (latLng == null || latLng.getCoordinateType() == null || latLng.getCoordinateType() == GeoType.UNKNOWN) {
            return;
        }
        GeoType from = latLng.getCoordinateType();
        // For Google only BD09 points change; WGS84 and GCJ02 points stay as they are.
        if (mapType == MapType.GOOGLE) {
            if (from == GeoType.BD09) {
                // Removes the BD09 shift of 0.0065/0.006, then undoes the small distortion of
                // radius and angle; the result is an approximation.
                double x = latLng.getLongitude() - 0.0065;
                double y = latLng.getLatitude() - 0.006;
                double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
                double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
                // setLatLng takes latitude first: z·sin θ is the latitude and z·cos θ the
                // longitude.
                latLng.setLatLng(z * Math.sin(theta), z * Math.cos(theta));
                latLng.setCoordinateType(GeoType.GCJ02);
            }
        } else if (from != GeoType.BD09) {
            // For Baidu, every point whose type is not BD09 goes through convertBD02LatLng.
            LatLng bd09 = latLng.convertBD02LatLng();
            latLng.setLatLng(bd09.latitude, bd09.longitude);
            latLng.setCoordinateType(GeoType.BD09);
        }
    }

    /** Converts a marker model's coordinate in place to the system of the given map view. */
    public static void convertGeoTypeForModel(IMapView mapView, CtripMapMarkerModel markerModel) {
        if (markerModel == null) {
            return;
        }
        // Any view that is not a CBaiduMapView is treated as Google.
        convertGeoTypeV2(markerModel.mCoordinate, mapView instanceof CBaiduMapView ? MapType.BAIDU : MapType.GOOGLE);
    }

    /** Converts a route's end points and passed points in place to the system of the given map. */
    public static void convertGeoTypeForRouteModel(CtripMapRouterModel routerModel, MapType mapType) {
        if (routerModel == null) {
            return;
        }
        convertGeoTypeV2(routerModel.mStartLatLng, mapType);
        convertGeoTypeV2(routerModel.mEndLatLng, mapType);
        List<CtripMapLatLng> passByPoints = routerModel.mPassByPoints;
        // A null pass-by list is allowed, and null points in it are skipped by convertGeoTypeV2.
        if (passByPoints != null) {
            for (CtripMapLatLng point : passByPoints) {
                convertGeoTypeV2(point, mapType);
            }
        }
    }
}
