/*
 * Holds app-wide identity and server settings as mutable statics, filled at class load from a
 * built-in BusinessConfigProvider whose values a later setBusinessConfigProvider call can
 * overwrite. Environment checks pass through to Env, and each public method first offers its call
 * to a PatchProxy redirect, whose result replaces the body whenever it reports support. A
 * synchronized flag for shake handling shares the class lock between its getter and setter.
 */
package ctrip.android.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.env.Env;

import java.util.ArrayList;
import java.util.Arrays;

public class CtripConfig {
    /**
     * Redirect consulted by every PatchProxy.proxy call below; each call passes its own int key so
     * a redirect can tell the methods apart.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    static BusinessConfigProvider businessConfigProvider;
    /**
     * The provider is assigned inside this initializer, and Java runs static initializers in
     * textual order, so APP_ID must stay above every field that reads businessConfigProvider, or
     * those reads would hit null at class load.
     */
    public static String APP_ID = (businessConfigProvider = new BusinessConfigProvider() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String getAppId() {
            return "99999999";
        }

        public String getDefaultSourceId() {
            return "8893";
        }

        public String getInnerVersion() {
            return "713.000";
        }

        public String getLanguage() {
            return "01";
        }

        public String getSystemCode() {
            return "32";
        }

        public String getUbtAppID() {
            return "5109";
        }

        public String getVersion() {
            return "7.13.0";
        }
    }).getAppId();
    public static int APP_GRAY_RELEASE_NUM = 1167;
    public static String DEFAULT_CLIENT_ID = "00000000000000000000";
    public static boolean IS_ACTIONLOG_SHOW = false;
    public static boolean IS_ACTIONLOG_SHOW_PAGE = false;
    public static boolean IS_LOGGING_COMM_SERIAL_DATA = true;
    /**
     * Evaluated once at class load and final, so later environment changes do not reach it;
     * isTestEnv re-queries Env on every call instead.
     */
    public static final boolean IS_TEST = isTest();
    public static final String LOCATIONLATPARAMNAME = "androidLocationLat";
    public static final String LOCATIONLNGPARAMNAME = "androidLocationLong";
    public static final String MAIN_IP_SPECIAL_PRODUCT = "203.0.113.10";
    public static final int MAIN_PORT_SPECIAL_PRODUCT = 443;
    public static final String PAYMENT_IP_SPECIAL_PRODUCT = "203.0.113.10";
    public static final int PAYMENT_PORT_SPECIAL_PRODUCT = 443;
    public static final String SERVERIPPARAMNAME = "androidPhoneEnvIP";
    public static final String SERVERPORTPARAMNAME = "androidPhoneEnvPort";
    public static final String SERVERSUBENV = "server_sub_env";
    public static final int SHORT_HOT_PORT = 995;
    public static final int SID_JINLI = 8081;
    /**
     * Parsed from the default source id, so the built-in provider gives 8893; a non-numeric id
     * would throw NumberFormatException during class initialization.
     */
    public static final int SID_SELF = Integer.parseInt(businessConfigProvider.getDefaultSourceId());
    public static final String SYSTEM_PARAMETER_FILE = "SystemParams";
    public static final String SYSTEM_PARAM_PAYMENT_SERVER_IP = "iphone_payment_server_Ip";
    public static final String SYSTEM_PARAM_PAYMENT_SERVER_PORT = "iphone_payment_server_Port";
    public static String ServerSubEnvValue = "";
    public static String SOURCEID = businessConfigProvider.getDefaultSourceId();
    public static int SOURCEID_INT = SID_SELF;
    public static String SYSTEMCODE = businessConfigProvider.getSystemCode();
    public static final String SERVER_IP_DNS = "mobileap.service.example";
    public static String TELEPHONE_SELF = "4000000000";
    /**
     * Copied into a new ArrayList because the Arrays.asList view is fixed-size; this copy can be
     * added to or removed from at runtime.
     */
    public static ArrayList<Integer> shortPorts = new ArrayList<>(Arrays.asList(new Integer[]{Integer.valueOf(SHORT_HOT_PORT), Integer.valueOf(8080), Integer.valueOf(28749)}));
    public static String UBT_APP_ID = businessConfigProvider.getUbtAppID();
    public static String VERSION = businessConfigProvider.getInnerVersion();
    public static String LANGUAGE = businessConfigProvider.getLanguage();
    public static int PORT = MAIN_PORT_SPECIAL_PRODUCT;
    public static String SERVER_IP_TEST = "10.2.29.231";
    public static int PORT_TEST = MAIN_PORT_SPECIAL_PRODUCT;
    public static String PAYMENT_IP_TEST = "10.3.2.86";
    public static int PAYMENT_PORT_TEST = MAIN_PORT_SPECIAL_PRODUCT;
    public static int H5_FLIGHT_ORDER_ENVIRO = 5;
    public static String USER_INFO_URL_PREFIX = "http://m.service.example/restapi/soa2/10397/";
    private static boolean shakeDevice = false;

    public enum EnvType {
        UAT,
        FAT,
        LPT,
        PRO;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Checks product first, then UAT, then FAT, and falls back to PRO when none match, so the body
     * itself never returns LPT.
     */
    public static EnvType getEnv() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14400, new Class[0], EnvType.class);
        if (result.isSupported) {
            return (EnvType) result.result;
        }
        EnvType env = EnvType.PRO;
        if (Env.isProductEnv()) {
            return EnvType.PRO;
        }
        if (Env.isUAT()) {
            return EnvType.UAT;
        }
        if (Env.isFAT()) {
            return EnvType.FAT;
        }
        return env;
    }

    /**
     * Synchronized on the class, matching setShakeDevice, so a write is seen by any later read on
     * another thread.
     */
    public static synchronized boolean getShakeDevice() {
        return shakeDevice;
    }

    public static boolean isProductEnv() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14396, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return Env.isProductEnv();
    }

    public static boolean isSpecialProduct() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14398, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return Env.isBaolei();
    }

    /**
     * Private twin of isTestEnv with its own patch key, used only to seed IS_TEST.
     */
    private static boolean isTest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14401, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return Env.isTestEnv();
    }

    public static boolean isTestEnv() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14397, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return Env.isTestEnv();
    }

    /**
     * Refreshes APP_ID, VERSION, SYSTEMCODE, LANGUAGE and UBT_APP_ID from the new provider, while
     * SOURCEID, SOURCEID_INT and SID_SELF keep the values computed at class load.
     */
    public static void setBusinessConfigProvider(BusinessConfigProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, null, changeQuickRedirect, true, 14399, new Class[]{BusinessConfigProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        businessConfigProvider = provider;
        // A null provider throws NullPointerException here, after businessConfigProvider has
        // already been replaced.
        APP_ID = provider.getAppId();
        VERSION = provider.getInnerVersion();
        SYSTEMCODE = provider.getSystemCode();
        LANGUAGE = provider.getLanguage();
        UBT_APP_ID = provider.getUbtAppID();
    }

    public static synchronized void setShakeDevice(boolean enable) {
        shakeDevice = enable;
    }
}
