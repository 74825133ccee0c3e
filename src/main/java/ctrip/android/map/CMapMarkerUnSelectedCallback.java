package ctrip.android.map;

/** A selected marker lost its selection. */
public interface CMapMarkerUnSelectedCallback {
    /**
     * CMapMarker calls this only when a selected marker becomes unselected.
     */
    void unSelected(CMapMarker marker);
}
