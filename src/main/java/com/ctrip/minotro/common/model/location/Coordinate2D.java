/*
 * Plain mutable point holding latitude, longitude, accuracy and a provider string that starts
 * empty; both constructors take latitude before longitude.
 */
package com.ctrip.minotro.common.model.location;

import com.ctrip.minotro.common.model.ObjectCloneable;

public class Coordinate2D extends ObjectCloneable {
    /**
     * Both invalid markers are -180; neither constructor assigns them to the fields.
     */
    public static final double kInvalidLongitude = -180;
    public static final double kInvalidLatitude = -180;
    public double longitude;
    public double latitude;
    public double accuracy;
    public String provider = "";

    /**
     * The two-argument form sets accuracy to 1.
     */
    public Coordinate2D(final double aLatitude, final double aLongitude) {
        this(aLatitude, aLongitude, 1);
    }

    public Coordinate2D(final double aLatitude, final double aLongitude, final double aAccuracy) {
        this.latitude = aLatitude;
        this.longitude = aLongitude;
        this.accuracy = aAccuracy;
    }
}
