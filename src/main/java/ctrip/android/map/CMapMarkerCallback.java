package ctrip.android.map;

/** Clicks and drags of a marker. */
public interface CMapMarkerCallback {
    /**
     * Each call gets the marker that was clicked or dragged.
     */
    void onMarkerClick(CMapMarker marker);

    void onMarkerDragStart(CMapMarker marker);

    void onMarkerDrag(CMapMarker marker);

    void onMarkerDragEnd(CMapMarker marker);
}
