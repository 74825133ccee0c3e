package ctrip.android.location;

import org.json.JSONException;
import org.json.JSONObject;

import ctrip.foundation.ProguardKeep;

/**
 * A located point: longitude, latitude, accuracy (m), its coordinate system, where it lies
 * (in/out of China, Hong Kong/Macau/Taiwan), which provider gave it and when.
 */
@ProguardKeep
public class CTCoordinate2D implements Cloneable {

    /** Whether the point lies in China. */
    public enum WHERE {
        /**
         * Only names are used; no numeric value is attached, unlike HMT.
         */
        WHERE_UNKNOWN, WHERE_IN_CN, WHERE_OUT_CN
    }

    /** Hong Kong / Macau / Taiwan, or none of them. */
    public enum HMT {
        None(0), HongKong(1), Macau(2), Taiwan(3);

        private final int value;

        HMT(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Public fields; the getters below read the same values.
     */
    public double longitude;
    public double latitude;
    public double accuracy;
    public CTCoordinateType coordinateType = CTCoordinateType.UNKNOWN;
    public CTCountryType countryType = CTCountryType.Unknown;
    public HMT HMTType = HMT.None;
    public WHERE fromWhere = WHERE.WHERE_UNKNOWN;
    public boolean fromCache = false;
    public String provider = "";
    public String source = "sdk";
    private double altitude;
    private long timestampFromUpdate;

    public CTCoordinate2D() {
    }

    public CTCoordinate2D(double longitude, double latitude) {
        this(longitude, latitude, 0);
    }

    public CTCoordinate2D(double longitude, double latitude, double accuracy) {
        this(longitude, latitude, accuracy, CTCoordinateType.UNKNOWN);
    }

    public CTCoordinate2D(double longitude, double latitude, double accuracy, CTCoordinateType coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.accuracy = accuracy;
        this.coordinateType = coordinateType == null ? CTCoordinateType.UNKNOWN : coordinateType;
        // Only this constructor stamps the time; the no-argument one leaves it 0.
        this.timestampFromUpdate = System.currentTimeMillis();
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public CTCoordinateType getCoordinateType() {
        return coordinateType;
    }

    public void setCoordinateType(CTCoordinateType coordinateType) {
        this.coordinateType = coordinateType;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public long getTimestampFromUpdate() {
        return timestampFromUpdate;
    }

    public void setTimestampFromUpdate(long timestampFromUpdate) {
        this.timestampFromUpdate = timestampFromUpdate;
    }

    /** The point as given to web pages. */
    public JSONObject toJSONObjectForHybrid() {
        JSONObject object = new JSONObject();
        try {
            object.put("longitude", longitude);
            object.put("latitude", latitude);
            object.put("accuracy", accuracy);
            // A null type is sent as 0, the same value UNKNOWN carries.
            object.put("coordinateType", coordinateType == null ? 0 : coordinateType.getValue());
        } catch (JSONException ignored) {
        }
        return object;
    }

    @Override
    public CTCoordinate2D clone() {
        try {
            // A shallow copy is enough: every field is a primitive, an enum or an immutable
            // String.
            return (CTCoordinate2D) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public CTCoordinate2D clone_2() {
        return clone();
    }

    @Override
    public String toString() {
        return "CTCoordinate2D{" + longitude + "," + latitude + ", accuracy=" + accuracy + ", type=" + coordinateType + "}";
    }
}
