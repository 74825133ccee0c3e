package ctrip.android.location;

/**
 * Hears the steps of a location request: the coordinate, the address, the city, or the failure.
 * Each has an empty default, so a listener overrides only what it needs.
 */
public abstract class CTLocationListener {

    public void onCoordinateSuccess(CTCoordinate2D coordinate) {
    }

    public void onGeoAddressSuccess(CTGeoAddress geoAddress) {
    }

    public void onLocationCtripCity(CTCtripCity ctCtripCity) {
    }

    public void onLocationFail(CTLocation.CTLocationFailType failType) {
    }

    /** The address and the city of a fix together (either may be null, not both). */
    public void onLocationGeoAddressAndCtripCity(CTGeoAddress geoAddress, CTCtripCity ctCtripCity) {
    }
}
