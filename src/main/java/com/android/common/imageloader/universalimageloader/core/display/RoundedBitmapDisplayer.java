package com.android.common.imageloader.universalimageloader.core.display;

/** Shows the bitmap with rounded corners of the given radius (pixels). */
public class RoundedBitmapDisplayer {

    protected final int cornerRadius;

    /**
     * The radius is stored unchecked; zero or negative values are kept as given.
     */
    public RoundedBitmapDisplayer(int cornerRadiusPixels) {
        this.cornerRadius = cornerRadiusPixels;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }
}
