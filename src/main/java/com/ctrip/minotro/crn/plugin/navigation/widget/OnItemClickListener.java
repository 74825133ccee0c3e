/*
 * Receives the map item a user picked from a navigation list.
 */
package com.ctrip.minotro.crn.plugin.navigation.widget;

public interface OnItemClickListener {
    void onItemClick(NavigationMapItemModel navigationMapItemModel);
}
