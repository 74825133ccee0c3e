/*
 * Wraps five WifiP2pManager operations that start discovery or request device, group or peer
 * information. Each asks checkPrivacy under its own method name and runs the real call only when
 * the answer is listen. Otherwise the call is dropped: the channel and listener never reach the
 * framework, and this code does not invoke the listener either, so callers get no success or
 * failure callback. No cache is used because all five methods return nothing.
 */
package com.ctrip.infosec.firewall.v2.sdk.aop.android.net.wifi.p2p;

import android.net.wifi.p2p.WifiP2pManager;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.knightboost.lancet.api.Origin;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.Weaver;

@Weaver
public class WifiP2pManagerHook {
    private static final String TAG = "WifiP2pManagerHook";

    /**
     * Each constant serves both as the Lancet target name and as the key checkPrivacy is asked
     * about, so each operation can be allowed or blocked separately.
     */
    private static final String TARGET_CLASS_NAME = "android.net.wifi.p2p.WifiP2pManager";
    private static final String DISCOVER_PEERS_METHOD = "discoverPeers";
    private static final String DISCOVER_SERVICES_METHOD = "discoverServices";
    private static final String REQUEST_DEVICE_INFO_METHOD = "requestDeviceInfo";
    private static final String REQUEST_GROUP_INFO_METHOD = "requestGroupInfo";
    private static final String REQUEST_PEERS_METHOD = "requestPeers";

    @TargetClass(TARGET_CLASS_NAME)
    @Proxy
    @TargetMethod(methodName = DISCOVER_PEERS_METHOD)
    public void discoverPeers(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), TARGET_CLASS_NAME, DISCOVER_PEERS_METHOD);

        if (ActionType.listen.equals(actionType)) {
            Origin.callVoid();
        }
    }

    @TargetClass(TARGET_CLASS_NAME)
    @Proxy
    @TargetMethod(methodName = DISCOVER_SERVICES_METHOD)
    public void discoverServices(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), TARGET_CLASS_NAME, DISCOVER_SERVICES_METHOD);

        if (ActionType.listen.equals(actionType)) {
            Origin.callVoid();
        }
    }

    @TargetClass(TARGET_CLASS_NAME)
    @Proxy
    @TargetMethod(methodName = REQUEST_DEVICE_INFO_METHOD)
    public void requestDeviceInfo(WifiP2pManager.Channel channel, WifiP2pManager.DeviceInfoListener listener) {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), TARGET_CLASS_NAME, REQUEST_DEVICE_INFO_METHOD);

        if (ActionType.listen.equals(actionType)) {
            Origin.callVoid();
        }
    }

    @TargetClass(TARGET_CLASS_NAME)
    @Proxy
    @TargetMethod(methodName = REQUEST_GROUP_INFO_METHOD)
    public void requestGroupInfo(WifiP2pManager.Channel channel, WifiP2pManager.GroupInfoListener listener) {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), TARGET_CLASS_NAME, REQUEST_GROUP_INFO_METHOD);

        if (ActionType.listen.equals(actionType)) {
            Origin.callVoid();
        }
    }

    @TargetClass(TARGET_CLASS_NAME)
    @Proxy
    @TargetMethod(methodName = REQUEST_PEERS_METHOD)
    public void requestPeers(WifiP2pManager.Channel channel, WifiP2pManager.PeerListListener listener) {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), TARGET_CLASS_NAME, REQUEST_PEERS_METHOD);

        if (ActionType.listen.equals(actionType)) {
            Origin.callVoid();
        }
    }
}
