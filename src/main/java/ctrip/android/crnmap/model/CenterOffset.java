package ctrip.android.crnmap.model;

/**
 * The offset of an annotation's view from its point, in x and y.
 */
public class CenterOffset {

    private int x;
    private int y;

    /**
     * Leaves x and y at 0, which means no offset.
     */
    public CenterOffset() {
    }

    public CenterOffset(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
