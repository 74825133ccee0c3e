package ctrip.business.crn.newmap.model;

/** The props a CRN map is created with (the "initialProps" JSON). */
public class CRNMapInitProps {
    /** 0: Baidu, 1: Google. */
    public int showMapType;
    /**
     * Left null when the props give no biz type.
     */
    public String biztype;
    public String googleKey;
    public String googleMapId;
    public Double zoom;
    public boolean bdShowOperateLayer;
    public boolean isOversea;
    /**
     * Carries its own coordinate type, so read it through getGeoType rather than the raw string.
     */
    public SimpleCoordinateV2 coordinate;
}
