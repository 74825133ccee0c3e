package ctrip.business.plugin;

/**
 * Where a plugin call comes from: a native page, a CRN page, a hybrid (H5) page or Flutter.
 */
public enum InvokFromPlatform {
    NATIVE("Native"),
    CRN("CRN"),
    HYBRID("Hybrid"),
    FLUTTER("Flutter");

    /**
     * getName differs from name(): NATIVE gives "Native". CtripFileUploader logs this value as
     * callerType.
     */
    private final String name;

    InvokFromPlatform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
