package ctrip.android.map;

import java.util.List;

/** Result of adding or removing a batch of markers. */
public interface OnMarkersHandleListener {
    void onComplete(List<CMapMarker> markers);

    /**
     * The Baidu addMarkers fails only for a null list; removeMarkers never fails.
     */
    void onFail(String msg);
}
