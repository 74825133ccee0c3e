package ctrip.android.location;

/**
 * How a caller asks for a location: Default (cache allowed), Force (fresh fix), Manual (only when
 * the user asked for it), or not set.
 */
public enum CTLocationType {
    /**
     * Unsetted is what params carry when no type, or null, is given.
     */
    Unsetted, Default, Force, Manual
}
