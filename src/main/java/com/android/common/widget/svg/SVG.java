package com.android.common.widget.svg;

import android.graphics.Picture;
import android.graphics.RectF;

/**
 * An SVG image drawn into a Picture by SVGBuilder.
 */
public class SVG {

    private final Picture picture;
    private final RectF bounds;

    SVG(Picture picture, RectF bounds) {
        this.picture = picture;
        this.bounds = bounds;
    }

    public Picture getPicture() {
        return picture;
    }

    /** The image's own size (width and height, or viewBox). */
    public RectF getBounds() {
        // Width and height of the svg element, in its own units. The picture is recorded at the
        // ceiling of this size.
        return bounds;
    }
}
