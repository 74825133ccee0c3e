package ctrip.android.map.navigation;

import ctrip.android.map.navigation.model.MapSelectedResultModel;

/** Callback delivering the map choice the user made. */
public interface OnMapNavigationSelectedListener {
    /**
     * Called after a row is picked, even when the app failed to open, but never on cancel.
     */
    void onMapSelected(MapSelectedResultModel mapSelectedResultModel);
}
