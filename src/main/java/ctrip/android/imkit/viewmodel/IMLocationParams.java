package ctrip.android.imkit.viewmodel;

import ctrip.geo.convert.GeoType;

/**
 * A place chosen on the map to send as a location message.
 */
public class IMLocationParams {

    public double lat;
    public double lng;
    public GeoType geoType;
    public String address;
    public String poiname;
    public String city;
    public String country;
    public String thumburl;
}
