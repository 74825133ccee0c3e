/*
 * Maps deployment environments to integer codes, lowercase-tolerant names and display names.
 * findByName and findByValue turn stored text or codes back into a constant, while getValue and
 * getEvnName go the other way. Unknown input of any kind falls back to PRD. The two patchable
 * methods first ask Robust's PatchProxy and return its result when a patch handles the call.
 */
package com.android.common.model;

import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum EbkEnvironment {

    /**
     * Codes are not in declaration order (FAT is 1, UAT is 3), so store getValue rather than the
     * ordinal.
     */
    PRD (0), //正式
    UAT (3), //UAT
    FAT (1), //测试
    CUSTOM(2); //动态域名

    public static ChangeQuickRedirect changeQuickRedirect;

    private final int value;

    EbkEnvironment(int value) {
        this.value = value;
    }

    /*
     * 根据名称解析
     */
    public static EbkEnvironment findByName(String name) {
        // If a Robust patch supports this method, its result replaces the body below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 3533,
                new Class[]{String.class}, EbkEnvironment.class);
        if (proxyResult.isSupported) {
            return (EbkEnvironment) proxyResult.result;
        }

        if (StringUtils.isNullOrWhiteSpace(name)) {
            return PRD;
        } else if ((name.equalsIgnoreCase("FAT") || name.toLowerCase().contains("fat"))) {
            return FAT;
        } else if ((name.equalsIgnoreCase("UAT") || name.toLowerCase().contains("uat"))) {
            return UAT;
        } else if ((name.equalsIgnoreCase("CUSTOM") || name.toLowerCase().contains("custom"))) {
            return CUSTOM;
        }

        return PRD;

    }


    /*
     * 根据value解析
     */
    public static EbkEnvironment findByValue(int value) {
        // Codes 1, 2 and 3 map to FAT, CUSTOM and UAT; any other code is PRD.
        switch (value) {
            case 1:
                return FAT;
            case 2:
                return CUSTOM;
            case 3:
                return UAT;
            default:
                return PRD;
        }
    }


    /**
     * Get Env Name
     */
    public static String getEvnName(EbkEnvironment ebkEnvironment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ebkEnvironment}, null, changeQuickRedirect, true, 3534,
                new Class[]{EbkEnvironment.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Null, PRD and CUSTOM all yield "PRD"; only FAT and UAT get their own name.
        String envName = "PRD";
        if (ebkEnvironment == null) {
            return envName;
        }

        switch (ebkEnvironment) {
            case FAT:
                envName = "FAT";
                break;
            case UAT:
                envName = "UAT";
                break;
            default:
                envName = "PRD";
        }

        return envName;
    }


    public int getValue() {
        return value;
    }
}
