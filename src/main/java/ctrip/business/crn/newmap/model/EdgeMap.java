package ctrip.business.crn.newmap.model;

/** Padding around the annotations, in pixels, when the map zooms to fit them. */
public class EdgeMap {
    /**
     * Each side is padded on its own, and zero leaves that side without padding.
     */
    public int top;
    public int bottom;
    public int left;
    public int right;
}
