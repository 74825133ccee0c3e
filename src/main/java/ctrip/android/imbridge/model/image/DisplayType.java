package ctrip.android.imbridge.model.image;

/**
 * How an image is drawn: as is, with round corners, or round with a border.
 */
public enum DisplayType {
    ORIGIN,
    ROUND,
    /**
     * Round like ROUND, with a border added.
     */
    ROUND_BORDER
}
