package com.chat.map;

import android.text.TextUtils;

/**
 * A map position and the coordinate system it is in.
 */
public class CTIMLatLng {

    /** Coordinate systems, by the code messages carry ("cooType"). */
    public enum LatLngType {
        COMMON("0"),
        WGS84("1"),
        GPS("2"),
        GCJ02("3"),
        BAIDU("4");

        private final String type;

        LatLngType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /** The system of a code; COMMON when the code is unknown. */
        public static LatLngType getLatLngType(String type) {
            // Null, empty and unknown codes all give COMMON. For example "3" gives GCJ02 and "7"
            // gives COMMON.
            if (!TextUtils.isEmpty(type)) {
                for (LatLngType item : values()) {
                    if (item.type.equalsIgnoreCase(type)) {
                        return item;
                    }
                }
            }
            return COMMON;
        }
    }

    public double latitude;
    public double longitude;
    /**
     * Taken from the constructor as it is; null is not checked.
     */
    public LatLngType mLatLngType;

    public CTIMLatLng(double latitude, double longitude, LatLngType latLngType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.mLatLngType = latLngType;
    }
}
