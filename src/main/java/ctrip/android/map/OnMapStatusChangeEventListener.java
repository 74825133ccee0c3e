package ctrip.android.map;

import ctrip.android.map.model.CMapStatus;

/** Changes of the map's status, with the start of each change. */
public interface OnMapStatusChangeEventListener extends OnMapStatusChangeListener {
    void onMapStatusChangeStart(CMapStatus mapStatus);
}
