package ctrip.android.map.navigation.model;

/** The navigation map the user picked in the map dialog. */
public class MapSelectedResultModel {
    /**
     * Holds the chosen map type's key, not its display name.
     */
    private final String mapName;

    public MapSelectedResultModel(String mapName) {
        this.mapName = mapName;
    }

    public String getMapName() {
        return mapName;
    }
}
