package ctrip.android.imlib.sdk.config;

import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.constant.EnvType;

/**
 * Addresses of the IM HTTP APIs, by server environment. The system property
 * "imsdk.gateway" replaces the gateway (a local stand-in server).
 */
public class IMUrlConfig {

    /**
     * The property and the SDK options are read on every call and nothing is cached, so a change
     * takes effect on the next URL built.
     */
    private static String gateway() {
        String gateway = System.getProperty("imsdk.gateway");
        // An empty property counts as unset and falls through to the environment choice.
        if (gateway != null && gateway.length() > 0) {
            return gateway;
        }
        // Until the SDK options are set, the production gateway is used.
        EnvType envType = IMSDK.getSDKOptions() != null ? IMSDK.getSDKOptions().envType : EnvType.PRD;
        if (envType == EnvType.FAT) {
            return "http://gateway.fat.example/restapi/soa2/";
        } else if (envType == EnvType.UAT) {
            return "http://gateway.uat.example/restapi/soa2/";
        }
        // LPT, PRD and PRO all end here and share the production gateway.
        return "https://m.api.example/restapi/soa2/";
    }

    /**
     * Each URL is the gateway, then a service number and an operation path, with no separator
     * added. A gateway set through the property needs its own trailing slash.
     */
    public static String getNaviUrl() {
        return gateway() + "18088/json/getImServer";
    }

    public static String getLatestConversationsUrl() {
        return gateway() + "13500/json/getLatestConversations";
    }

    public static String getConversationLatestMessagesUrlINBulk() {
        return gateway() + "13500/json/getConversationLatestMessagesInBulk";
    }

    public static String getGroupSettingInfoURL() {
        return gateway() + "13500/json/getGroupSettingInfo";
    }

    public static String getCarTipUrl() {
        return gateway() + "13500/json/getCarTips";
    }

    public static String getStaticMapUrl() {
        return gateway() + "13500/json/getStaticMap";
    }

    public static String getNearbyPOIUrl() {
        return gateway() + "13500/json/getNearbyPOI";
    }

    public static String getReadReceiptUrl() {
        return gateway() + "13500/json/sendReadReceipt";
    }

    public static String getRemoveConversationUrl() {
        return gateway() + "13500/json/removeConversation";
    }

    public static String getGroupMembersUrl() {
        return gateway() + "13500/json/getGroupMembers";
    }

    public static String getGroupInfoUrl() {
        return gateway() + "13500/json/getGroupInfo";
    }

    public static String getUpdateGroupSettingUrl() {
        return gateway() + "13500/json/updateGroupSetting";
    }

    public static String getQuitGroupUrl() {
        return gateway() + "13500/json/quitGroup";
    }

    public static String getUserInfosUrl() {
        return gateway() + "13500/json/getUserInfos";
    }

    public static String getUpdateContactUrl() {
        return gateway() + "13500/json/updateContact";
    }

    public static String getMuteUserUrl() {
        return gateway() + "13500/json/setUserBlock";
    }
}
