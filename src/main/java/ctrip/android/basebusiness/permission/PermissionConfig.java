package ctrip.android.basebusiness.permission;

/**
 * The app's permission settings for the base business layer: the provider the app hands in through
 * BaseBusinessConfig.config, and whether permission reads are turned off.
 */
public class PermissionConfig {

    /** What the app supplies for permission handling. */
    public interface PermissionConfigInterface {
    }

    /**
     * There is one shared instance.
     */
    private static final PermissionConfig INSTANCE = new PermissionConfig();

    private PermissionConfigInterface permissionConfig;
    private boolean disableRead;

    public static PermissionConfig instance() {
        return INSTANCE;
    }

    /**
     * Both settings are replaced together. Until this is called, the provider is null and
     * disableRead is false.
     */
    public void config(PermissionConfigInterface permissionConfig, boolean disableRead) {
        this.permissionConfig = permissionConfig;
        this.disableRead = disableRead;
    }

    public PermissionConfigInterface getPermissionConfig() {
        return permissionConfig;
    }

    /**
     * This is false until config sets it.
     */
    public boolean isDisableRead() {
        return disableRead;
    }
}
