package ctrip.android.map.google;

import ctrip.android.map.CMapProps;
import ctrip.android.map.CtripMapLatLng;

/** The settings of a Google map view: the common ones, with the first centre named as Google's. */
public class CGoogleMapProps extends CMapProps {
    /**
     * Same value as getMapLatLng, so setting either one changes the other.
     */
    public CtripMapLatLng getInitalCenter() {
        return getMapLatLng();
    }

    public void setInitalCenter(CtripMapLatLng center) {
        setMapLatLng(center);
    }
}
