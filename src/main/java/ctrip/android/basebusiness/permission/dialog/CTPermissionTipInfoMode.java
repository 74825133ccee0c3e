package ctrip.android.basebusiness.permission.dialog;

/**
 * Why the app asks for a kind of permission: shown to the user before the system request.
 */
public class CTPermissionTipInfoMode {

    /**
     * CTPermissionHelper maps each Android permission to one of these kinds. For example, fine and
     * coarse location both map to LOCATION.
     */
    public enum PermissionTypeEnum {
        DEVICE_INFO,
        CAMERA,
        STORAGE,
        LOCATION,
        RECORD_AUDIO
    }

    private final PermissionTypeEnum permissionType;
    private final String tip;

    /**
     * If two tips have the same type and both match a request, both are shown.
     */
    public CTPermissionTipInfoMode(PermissionTypeEnum permissionType, String tip) {
        this.permissionType = permissionType;
        this.tip = tip;
    }

    public PermissionTypeEnum getPermissionType() {
        return permissionType;
    }

    public String getTip() {
        return tip;
    }
}
