/*
 * Single-method callback that is handed a MapSelectedResultModel.
 */
package com.ctrip.minotro.crn.plugin.navigation;

import com.ctrip.minotro.crn.plugin.navigation.model.MapSelectedResultModel;

public interface OnMapNavigationSelectedListener {
    void onMapSelected(MapSelectedResultModel mapSelectedResultModel);
}
