package ctrip.android.map;

import ctrip.android.map.model.CMapStatus;

/** Changes of the map's status, with the start and the end of each change. */
public interface OnMapStatusChangeEventListener extends OnMapStatusChangeListener {
    /**
     * The Baidu view sends start with the old status, then centre and zoom, then finish with the
     * new status.
     */
    void onMapStatusChangeStart(CMapStatus mapStatus);

    void onMapStatusChangeFinish(CMapStatus mapStatus);
}
