/*
 * Holds app-wide identity settings as static fields read from a swappable config provider, plus
 * environment queries that delegate to Env. At class load the built-in provider fills the app id,
 * version, system code, language and source id fields. setBusinessConfigProvider later swaps the
 * provider and re-reads only some of them. Each method first asks PatchProxy whether a redirect is
 * supported and, if so, returns that result instead of running its own body.
 */
package com.ctrip.minotro.crn.sender;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.config.BusinessConfigProvider;
import ctrip.android.config.CtripConfig;

public class EbkCRNCommonConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Must stay declared above the fields that read it, since static initializers run in textual
     * order and an earlier read would see null.
     */
    static BusinessConfigProvider businessConfigProvider = new BusinessConfigProvider() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String getAppId() {
            return "YOUR_APP_ID";
        }

        @Override
        public String getVersion() {
            return "5.30.0";
        }

        @Override
        public String getInnerVersion() {
            return "860.000";
        }

        @Override
        public String getSystemCode() {
            return "32";
        }

        @Override
        public String getDefaultSourceId() {
            return "8892";
        }

        @Override
        public String getLanguage() {
            return "01";
        }

        @Override
        public String getUbtAppID() {
            return "YOUR_APP_ID";
        }

    };

    /**
     * Snapshots taken once at class load; they change only when setBusinessConfigProvider runs.
     */
    public static String APP_ID = businessConfigProvider.getAppId();
    public static String VERSION_NAME = businessConfigProvider.getVersion();
    public static String INNER_VERSION = businessConfigProvider.getInnerVersion();
    public static String SYSTEMCODE = businessConfigProvider.getSystemCode();
    public static String LANGUAGE = businessConfigProvider.getLanguage();
    public static String UBT_APP_ID = businessConfigProvider.getUbtAppID();
    public static String TELEPHONE_SELF = "4000000000";

    public static String DEFAULT_CLIENT_ID = "00000000000000000000";

    /**
     * Parsed from the provider's source id string, so "8892" yields 8892; a non-numeric string
     * here would fail class initialization. Being final, it never follows a later provider swap.
     */
    public static final int SID_SELF = Integer.parseInt(businessConfigProvider.getDefaultSourceId());
    public static final int SID_JINLI = 8081;
    public static String SOURCEID = businessConfigProvider.getDefaultSourceId();
    public static int SOURCEID_INT = SID_SELF;

    public static int APP_GRAY_RELEASE_NUM = 1167;

    private static boolean shakeDevice = false;

    /**
     * Evaluated once during class initialization, so it reflects the test-environment flag at that
     * moment and not later changes.
     */
    public static final boolean IS_TEST = isTest();

    /**
     * Synchronized on the class, pairing with setShakeDevice so reads see the latest write across
     * threads.
     */
    public static synchronized boolean getShakeDevice() {
        return shakeDevice;
    }

    public static boolean isProductEnv() {
        // If the redirect reports isSupported, its boxed Boolean is returned and Env is never
        // consulted.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11025, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return Env.isProductEnv();
    }

    public static boolean isTestEnv() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11026, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return Env.isTestEnv();
    }

    public static boolean isSpecialProduct() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11027, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return Env.isBaolei();
    }

    /**
     * Replaces the provider and re-reads app id, version, inner version, system code, language and
     * UBT app id; SOURCEID, SOURCEID_INT and SID_SELF keep the values taken from the initial
     * provider.
     */
    public static void setBusinessConfigProvider(BusinessConfigProvider businessConfigProvider) {
        if (PatchProxy.proxy(new Object[]{businessConfigProvider}, null, changeQuickRedirect, true, 11028, new Class[]{BusinessConfigProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        EbkCRNCommonConfig.businessConfigProvider = businessConfigProvider;
        APP_ID = businessConfigProvider.getAppId();
        VERSION_NAME = businessConfigProvider.getVersion();
        INNER_VERSION = businessConfigProvider.getInnerVersion();
        SYSTEMCODE = businessConfigProvider.getSystemCode();
        LANGUAGE = businessConfigProvider.getLanguage();
        UBT_APP_ID = businessConfigProvider.getUbtAppID();
    }

    public static CtripConfig.EnvType getEnv() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11029, new Class[0], CtripConfig.EnvType.class);
        if (proxy.isSupported) {
            return (CtripConfig.EnvType) proxy.result;
        }
        // Defaults to PRO and changes only outside production, where UAT is checked before FAT.
        // For example, isProductEnv false, isUAT false and isFAT true gives FAT, while all three
        // false gives PRO.
        CtripConfig.EnvType envType = CtripConfig.EnvType.PRO;
        if (!Env.isProductEnv()) {
            if (Env.isUAT()) {
                envType = CtripConfig.EnvType.UAT;
            } else if (Env.isFAT()) {
                envType = CtripConfig.EnvType.FAT;
            }
        }
        return envType;
    }

    /**
     * Same check as isTestEnv; within this class it is called only to seed IS_TEST during class
     * initialization.
     */
    private static boolean isTest() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11030, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return Env.isTestEnv();
    }

    public static synchronized void setShakeDevice(boolean shakeDevice) {
        EbkCRNCommonConfig.shakeDevice = shakeDevice;
    }

    /**
     * Distinct from CtripConfig.EnvType, which is the type getEnv returns.
     */
    public enum EnvType {
        UAT,
        FAT,
        LPT,
        PRO;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

}
