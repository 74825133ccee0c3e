/*
 * Holds one row of the map picker; a null map type marks the cancel row.
 */
package com.ctrip.minotro.crn.plugin.navigation.widget;

import ctrip.android.map.navigation.type.NavigationMapType;

public class NavigationMapItemModel {
    public NavigationMapType mapType;
    public boolean showRecommend;

    public NavigationMapItemModel(NavigationMapType type) {
        this.mapType = type;
    }
}
