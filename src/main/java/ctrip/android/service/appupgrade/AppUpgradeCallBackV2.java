package ctrip.android.service.appupgrade;

/**
 * Told how an upgrade check ended: success with the server's answer (its channel package, when there is
 * a newer one), or failure with none.
 */
public interface AppUpgradeCallBackV2 {
    /**
     * On failure response carries nothing; on success it may have no channel package.
     */
    void doAppUpgradeCallBack(boolean success, AppUpgradeManagerV2.AppUpgradeResponse response);
}
