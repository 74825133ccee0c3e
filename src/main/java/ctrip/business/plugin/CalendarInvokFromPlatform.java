package ctrip.business.plugin;

/**
 * Where a calendar was opened from: a native page, a CRN page, a hybrid (H5) page or Flutter.
 */
public enum CalendarInvokFromPlatform {
    /**
     * These constants carry no display name, so name() is their only string form.
     */
    NATIVE,
    CRN,
    HYBRID,
    FLUTTER
}
