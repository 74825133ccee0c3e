package ctrip.android.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

import ctrip.geo.convert.GeoType;

import java.io.Serializable;

/**
 * A map position (latitude, longitude) and the coordinate system it is given in
 * (WGS84, GCJ02 or BD09). The Baidu map draws in BD09: {@link #convertBD02LatLng()} gives that form.
 */
public class CtripMapLatLng implements Parcelable, Serializable {

    private static final double SEMI_MAJOR_AXIS = 6378245.0;
    private static final double ECCENTRICITY_SQUARED = 0.006693421622965943;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * Never null: the setter and the Parcel reader map null to UNKNOWN, and writeToParcel and
     * toString call getName on it.
     */
    private GeoType coordinateType = GeoType.UNKNOWN;
    private double latitude;
    private double longitude;

    public CtripMapLatLng() {
    }

    public CtripMapLatLng(GeoType coordinateType, double latitude, double longitude) {
        setCoordinateType(coordinateType);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public GeoType getCoordinateType() {
        return coordinateType;
    }

    public void setCoordinateType(GeoType coordinateType) {
        this.coordinateType = coordinateType == null ? GeoType.UNKNOWN : coordinateType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** The system named by a string ("WGS84", "GCJ02", "BD09", any case); UNKNOWN otherwise. */
    public static GeoType getMapTypeFromString(String name) {
        if (name != null) {
            for (GeoType type : GeoType.values()) {
                // Matches GeoType.getName, ignoring case and surrounding spaces in the input.
                if (type.getName().equalsIgnoreCase(name.trim())) {
                    return type;
                }
            }
        }
        return GeoType.UNKNOWN;
    }

    /** The name of a system, as {@link #getMapTypeFromString(String)} reads it. */
    public static String getStringFromMapType(GeoType type) {
        return (type == null ? GeoType.UNKNOWN : type).getName();
    }

    /**
     * This point in BD09 (Baidu) coordinates. WGS84 goes through GCJ02; BD09 and an unknown system
     * are taken as they are.
     */
    public LatLng convertBD02LatLng() {
        // Works on local copies, so this object is not changed.
        double lat = latitude;
        double lon = longitude;
        if (coordinateType == GeoType.WGS84) {
            double[] gcj = wgs84ToGcj02(lat, lon);
            lat = gcj[0];
            lon = gcj[1];
        }
        // BD09 and UNKNOWN skip this step and come back with the same numbers.
        if (coordinateType == GeoType.WGS84 || coordinateType == GeoType.GCJ02) {
            double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
            double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
            return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
        }
        return new LatLng(lat, lon);
    }

    /**
     * Converts this point in place to the given system (BD09, GCJ02 or WGS84). A point of an
     * unknown system, or a target of UNKNOWN, is left as it is.
     */
    public void convetTypeLatLng(GeoType targetType) {
        // Changes this object in place, so anyone holding it sees the new values and type.
        if (targetType == null || targetType == GeoType.UNKNOWN || coordinateType == null
                || coordinateType == GeoType.UNKNOWN || coordinateType == targetType) {
            return;
        }
        if (targetType == GeoType.BD09) {
            LatLng bd09 = convertBD02LatLng();
            setLatLng(bd09.latitude, bd09.longitude);
            coordinateType = GeoType.BD09;
            return;
        }
        double lat = latitude;
        double lon = longitude;
        // Reverses the BD09 step of convertBD02LatLng, which gives GCJ02.
        if (coordinateType == GeoType.BD09) {
            double x = lon - 0.0065;
            double y = lat - 0.006;
            double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
            double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
            lat = z * Math.sin(theta);
            lon = z * Math.cos(theta);
        } else if (coordinateType == GeoType.WGS84) {
            double[] gcj = wgs84ToGcj02(lat, lon);
            lat = gcj[0];
            lon = gcj[1];
        }
        // lat/lon are GCJ02 here
        if (targetType == GeoType.WGS84) {
            // Approximate inverse: it computes the forward shift once at the GCJ02 point and
            // subtracts it. The result is off by however much the shift differs between the two
            // points.
            double[] shifted = wgs84ToGcj02(lat, lon);
            lat = lat * 2 - shifted[0];
            lon = lon * 2 - shifted[1];
        }
        setLatLng(lat, lon);
        coordinateType = targetType;
    }

    /**
     * Returns {latitude, longitude}, the order its callers read.
     */
    private static double[] wgs84ToGcj02(double lat, double lon) {
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLng(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - ECCENTRICITY_SQUARED * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Turns the offsets into degrees using the ellipsoid's meridian and parallel radii at this
        // latitude.
        dLat = (dLat * 180.0) / ((SEMI_MAJOR_AXIS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (SEMI_MAJOR_AXIS / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lon + dLon};
    }

    static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    protected CtripMapLatLng(Parcel in) {
        // Reads in the order writeToParcel writes: type name, latitude, longitude. A name that
        // matches no GeoType becomes UNKNOWN.
        setCoordinateType(getMapTypeFromString(in.readString()));
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor.
        dest.writeString(coordinateType.getName());
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<CtripMapLatLng> CREATOR = new Creator<CtripMapLatLng>() {
        @Override
        public CtripMapLatLng createFromParcel(Parcel in) {
            return new CtripMapLatLng(in);
        }

        @Override
        public CtripMapLatLng[] newArray(int size) {
            return new CtripMapLatLng[size];
        }
    };

    @Override
    public String toString() {
        return "CtripMapLatLng{" + coordinateType.getName() + ", " + latitude + ", " + longitude + "}";
    }
}
