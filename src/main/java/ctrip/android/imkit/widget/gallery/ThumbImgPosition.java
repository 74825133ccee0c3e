package ctrip.android.imkit.widget.gallery;

/**
 * Where a thumbnail is on screen (the gallery opens from and closes to it).
 */
public class ThumbImgPosition {

    /**
     * Plain fields with no checks; each is 0 until set.
     */
    public int leftX;
    public int leftY;
    public int widght;
    public int height;
}
