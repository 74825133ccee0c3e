package ctrip.android.imlib.sdk.model;

/**
 * Location message (type 6): coordinates (cooType names the coordinate system) and place names.
 */
public class IMLocationMessage extends IMMessageContent {

    private String title;
    private String ext;
    /**
     * The values are read in the coordinate system named by cooType. Nothing here converts between
     * systems or checks the range.
     */
    private double lng;
    private double lat;
    private String cooType;
    private String thumburl;
    private String address;
    private String poiname;
    private String city;
    private String country;

    /**
     * Longitude comes before latitude. Both are double, so a swapped call still compiles. Title,
     * ext, thumburl, poiname and city stay null.
     */
    public static IMLocationMessage obtain(double lng, double lat, String cooType, String address, String country) {
        IMLocationMessage message = new IMLocationMessage();
        message.setLng(lng);
        message.setLat(lat);
        message.setCooType(cooType);
        message.setAddress(address);
        message.setCountry(country);
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getCooType() {
        return cooType;
    }

    public void setCooType(String cooType) {
        this.cooType = cooType;
    }

    public String getThumburl() {
        return thumburl;
    }

    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPoiname() {
        return poiname;
    }

    public void setPoiname(String poiname) {
        this.poiname = poiname;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
