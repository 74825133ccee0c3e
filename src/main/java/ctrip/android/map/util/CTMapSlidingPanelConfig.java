package ctrip.android.map.util;

/**
 * Heights of the map card's sliding panel. The app may hand in one config for the Baidu map's
 * card; without one, the popup view uses its own default stops.
 */
public class CTMapSlidingPanelConfig {

    /**
     * Static and shared by every Baidu map card; it stays null until set, and setting null brings
     * back the default stops.
     */
    private static HeightConfig sBaiduMapHeightConfig;

    public static HeightConfig getBaiduMapHeightConfig() {
        return sBaiduMapHeightConfig;
    }

    public static void setBaiduMapHeightConfig(HeightConfig heightConfig) {
        sBaiduMapHeightConfig = heightConfig;
    }

    public static class HeightConfig {
        private final boolean ignoreAnchored;
        private final float anchoredPoint;
        private final float expandedHeight;

        /**
         * The values are stored unchecked; anchoredPoint is not held to 0..1.
         */
        public HeightConfig(boolean ignoreAnchored, float anchoredPoint, float expandedHeight) {
            this.ignoreAnchored = ignoreAnchored;
            this.anchoredPoint = anchoredPoint;
            this.expandedHeight = expandedHeight;
        }

        /** True when the panel has no middle stop. */
        public boolean ignoreAnchored() {
            return ignoreAnchored;
        }

        /** The middle stop, as a part (0..1) of the sliding range. */
        public float getAnchoredPoint() {
            return anchoredPoint;
        }

        /** The panel's content height when expanded, in pixels. */
        public float getExpandedHeight() {
            return expandedHeight;
        }
    }
}
