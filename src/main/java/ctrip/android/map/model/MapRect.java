package ctrip.android.map.model;

/** The part of the map view that shows map, in pixels. */
public class MapRect {
    public int left;
    public int top;
    public int width;
    public int height;

    /**
     * Leaves all four fields at 0.
     */
    public MapRect() {
    }

    public MapRect(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
}
