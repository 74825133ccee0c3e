package ctrip.base.ui.mediatools.styleimpl.permission;

/**
 * What a permission request asks for: the permissions, a text telling the user why, whether
 * that text is shown, and whether no dialog is shown when the user has refused before.
 */
public class RequestPermissionsParam {

    /**
     * The array is kept as given and returned by the getter without a copy.
     */
    private final String[] requestPermissions;
    private final String permissionTip;
    private final boolean showPermissionTip;
    private final boolean noDialogIfRefuse;

    /**
     * E.g. (perms, null, false, false) asks with no tip and still shows a dialog after an earlier
     * refusal.
     */
    public RequestPermissionsParam(String[] requestPermissions, String permissionTip, boolean showPermissionTip, boolean noDialogIfRefuse) {
        this.requestPermissions = requestPermissions;
        this.permissionTip = permissionTip;
        this.showPermissionTip = showPermissionTip;
        this.noDialogIfRefuse = noDialogIfRefuse;
    }

    public String[] getRequestPermissions() {
        return requestPermissions;
    }

    public boolean isNoDialogIfRefuse() {
        return noDialogIfRefuse;
    }
}
