/*
 * Reads four on/off switches from the "EBKAppSwitchConfig" group through Storage.getConfigValue.
 * Each method looks up one key and returns true only when the value matches TRUE_VALUE under
 * StringUtils.equalsStr with its third argument set to true. A missing value, a value that does
 * not match, or any exception from the lookup yields false, so callers read every failure as
 * "switch off". The methods share no state and can be called in any order.
 */
package com.ctrip.minotro.common.storage;

import com.android.common.utils.StringUtils;

public class StorageSwitchManager {
    /**
     * The single value that turns a switch on.
     */
    private static final String TRUE_VALUE = "T";
    private static final String FALSE_VALUE = "F";

    /**
     * 是否上线消息检查IM检查开关
     *
     * @return 返回是否使用
     */
    public static boolean isOnlineNotifyIMCheckEnabled() {
        try {
            Object o = Storage.getConfigValue("EBKAppSwitchConfig", "enableOnlineNotifyIMCheck");
            // A stored value that is not a String throws ClassCastException at this cast, and the
            // catch below turns it into false.
            if (o != null && StringUtils.equalsStr((String) o, TRUE_VALUE, true)) {
                return true;
            }
        } catch (Exception e) {
            // The trace is printed and the call still returns false, so a failing lookup never
            // reaches the caller as an exception.
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * 是否上线消息检查订单检查开关
     *
     * @return 返回是否使用
     */
    public static boolean isOnlineNotifyOrderCheckEnabled() {
        try {
            Object o = Storage.getConfigValue("EBKAppSwitchConfig", "enableOnlineNotifyOrderCheck");
            if (o != null && StringUtils.equalsStr((String) o, TRUE_VALUE, true)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * 是否下线消息订单跳转开关
     *
     * @return 返回是否使用
     */
    public static boolean isOfflineNotifyOrderJumpSwitchEnabled() {
        try {
            Object o = Storage.getConfigValue("EBKAppSwitchConfig", "offlineNotifyOrderJumpSwitch");
            if (o != null && StringUtils.equalsStr((String) o, TRUE_VALUE, true)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * 是否下线消息订单跳转开关（Xtaro）
     *
     * @return 返回是否使用
     */
    public static boolean isOfflineNotifyOrderJumpSwitchXtaroEnabled() {
        try {
            Object o = Storage.getConfigValue("EBKAppSwitchConfig", "offlineNotifyOrderJumpSwitchXtaro");
            if (o != null && StringUtils.equalsStr((String) o, TRUE_VALUE, true)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }
}
