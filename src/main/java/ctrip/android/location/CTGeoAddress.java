package ctrip.android.location;

import org.json.JSONException;
import org.json.JSONObject;

import ctrip.foundation.ProguardKeep;

/**
 * The address of a located point.
 */
@ProguardKeep
public class CTGeoAddress implements Cloneable {

    public CTCoordinate2D coordinate;
    /**
     * Every text field starts as "" so web pages always get all keys, never null.
     */
    public String formattedAddress = "";
    public String country = "";
    public String countryShortName = "";
    public String province = "";
    public String city = "";
    public String district = "";
    public String street = "";
    public String streetNumber = "";

    /** The address as given to web pages. */
    public JSONObject toJSONObjectForHybrid() {
        JSONObject object = new JSONObject();
        try {
            object.put("formattedAddress", formattedAddress);
            object.put("country", country);
            object.put("countryShortName", countryShortName);
            object.put("province", province);
            object.put("city", city);
            object.put("district", district);
            object.put("street", street);
            object.put("streetNumber", streetNumber);
            // Latitude and longitude are sent only when a coordinate is present.
            if (coordinate != null) {
                object.put("latitude", coordinate.latitude);
                object.put("longitude", coordinate.longitude);
            }
        } catch (JSONException ignored) {
        }
        return object;
    }

    public CTGeoAddress clone_2() {
        try {
            CTGeoAddress copy = (CTGeoAddress) super.clone();
            // The coordinate is copied too, so changing it on the copy leaves the original address
            // alone.
            copy.coordinate = coordinate == null ? null : coordinate.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
