package ctrip.business.imageloader;

/**
 * Rounding of a shown picture: one radius for all corners or four (top-left, top-right,
 * bottom-right, bottom-left), an optional border, and whether the fade-in is skipped.
 */
public class RoundParams {

    /**
     * Zero means no rounding unless corner radii are set. The loader drops the fraction.
     */
    private float radius;
    private float borderWidth;
    private int borderColor;
    /**
     * Null until setCornersRadii is called. Once set, the loader uses these radii and ignores
     * radius.
     */
    private float[] cornersRadii;
    private boolean ignoreFade;

    public RoundParams() {
    }

    public RoundParams(float radius, float borderWidth, int borderColor) {
        this.radius = radius;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    public RoundParams setCornersRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // A new array on each call, so earlier radii are replaced, not merged.
        cornersRadii = new float[]{topLeft, topRight, bottomRight, bottomLeft};
        return this;
    }

    public RoundParams setIgnoreFade(boolean ignoreFade) {
        this.ignoreFade = ignoreFade;
        return this;
    }

    public float getRadius() {
        return radius;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public int getBorderColor() {
        return borderColor;
    }

    /** The four corner radii, or null when one radius is used for all. */
    public float[] getCornersRadii() {
        return cornersRadii;
    }

    public boolean isIgnoreFade() {
        return ignoreFade;
    }
}
