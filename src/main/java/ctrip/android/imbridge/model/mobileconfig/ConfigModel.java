package ctrip.android.imbridge.model.mobileconfig;

/**
 * One mobile config entry handed to the IM SDK: its category and its content (usually JSON).
 */
public class ConfigModel {

    public String configCategory;
    /**
     * Raw text; callers parse it themselves.
     */
    public String configContent;
}
