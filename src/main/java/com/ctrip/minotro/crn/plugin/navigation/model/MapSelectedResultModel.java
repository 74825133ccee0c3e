package com.ctrip.minotro.crn.plugin.navigation.model;

/**
 * The map app the user picked in the navigation or POI dialog; its name is handed back to the
 * page as "selectMap".
 */
public class MapSelectedResultModel {

    /**
     * Set once at construction. Nothing here rejects null.
     */
    private final String mapName;

    public MapSelectedResultModel(String mapName) {
        this.mapName = mapName;
    }

    public String getMapName() {
        return mapName;
    }
}
