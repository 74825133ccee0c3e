/*
 * Keeps the push SDK's settings in the "push_cfg_v1" shared preferences file. Each setter writes
 * one key and commits synchronously, and each getter reads that key back with a fixed default. The
 * app id is also cached in a static field: getAppID fills it from preferences the first time, and
 * setAppID and setACID update it alongside storage. Log files sit under a folder on external
 * storage that is resolved once at class load through PushConfigEnvironmentHook, and turning
 * logging off deletes them. Every method first offers the call to Robust's PatchProxy and returns
 * the redirected result whenever it reports isSupported.
 */
package ctrip.android.pushsdk;

import android.content.Context;
import android.content.SharedPreferences.Editor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class PushConfig {
    /**
     * Robust redirect hook shared by every method below; a method whose call it claims skips its
     * own body entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean API26 = false;
    /**
     * Cached app id shared by getAppID, setAppID, setACID and getPushFolder; it starts null until
     * one of the first three assigns it.
     */
    private static String appID;
    /**
     * Known push server addresses; checkServerIp accepts a resolved address only if it appears
     * here, and otherwise returns a random entry from this list.
     */
    private static List<String> DEFAULT_IP_ARRAY = Arrays.asList(new String[]{
            "203.0.113.1",
            "203.0.113.2",
            "203.0.113.3",

            "203.0.113.4",
            "203.0.113.5",
            "203.0.113.6",
            "203.0.113.7",
            "203.0.113.8",
            "203.0.113.9",
            "203.0.113.10",

            "203.0.113.11",
            "203.0.113.12"
    });
    /**
     * Id that isCtripApp compares against, equal to the literal "1" that getAppID falls back to
     * when nothing is stored.
     */
    public static final String CTRIP_APP_ID = "1";
    /**
     * Name of the shared preferences file opened with mode 0 (private), holding every setting this
     * class reads or writes.
     */
    private static final String PUSH_CFG_NAME = "push_cfg_v1";
    public static List<String> TEST_PUSH_IP = Arrays.asList(new String[]{
            "10.5.119.117",
            "10.2.62.35",
            "10.5.119.117",

            "203.0.113.4",
            "203.0.113.5",
            "203.0.113.9",
            "203.0.113.10",
            "203.0.113.11",
            "203.0.113.12"
    });
    /**
     * Root folder for SDK files on external storage, set once by the static initializer;
     * getPushFolder builds the per-app subfolder from it.
     */
    private static String PUSH_FOLDER;

    static {
        // Any exception while resolving the directory is swallowed, so class loading does not
        // fail; PUSH_FOLDER then stays null, which also happens when the hook returns null and
        // getPath throws.
        try {
            PUSH_FOLDER = PushConfigEnvironmentHook.getExternalStorageDirectoryHook().getPath() + "/PushSDK";
        } catch (Exception e) {
        }
    }

    // Prefers a resolved address that is a known push server, otherwise picks a random default one.
    public static String checkServerIp(InetAddress[] inetAddressArr) {
        // When Robust reports isSupported, its result is returned and nothing below runs; the same
        // guard opens every method in this class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inetAddressArr}, null, changeQuickRedirect, true, 24080, new Class[]{InetAddress[].class});
        if (result.isSupported) {
            return (String) result.result;
        }
        if (inetAddressArr != null && inetAddressArr.length > 0) {
            for (InetAddress inetAddress : inetAddressArr) {
                String hostAddress = inetAddress.getHostAddress();
                if (DEFAULT_IP_ARRAY.contains(hostAddress)) {
                    return hostAddress;
                }
            }
        }
        // nextInt(size) yields 0 through 11 for the twelve entries, so each default is equally
        // likely; a fresh Random is created on every call.
        return DEFAULT_IP_ARRAY.get(new Random().nextInt(DEFAULT_IP_ARRAY.size()));
    }

    /**
     * Removes the logs folder under both the per-app push folder and the root push folder.
     * getPushFolder creates the per-app folder if it is missing, so the first delete can leave an
     * empty app folder behind.
     */
    static void deletePushLogFile() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24072, new Class[0]).isSupported) {
            return;
        }
        doDeleteFile(new File(getPushFolder() + "/logs"));
        doDeleteFile(new File(PUSH_FOLDER + "/logs"));
    }

    /**
     * Deletes depth-first, children before their directory, because File.delete only removes empty
     * directories. A path that is neither a file nor a directory, such as one that does not exist,
     * is left alone.
     */
    static void doDeleteFile(File file) {
        if (PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 24073, new Class[]{File.class}).isSupported) {
            return;
        }
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles gives null when the directory cannot be listed; that case and an empty
            // directory both go straight to deleting the directory itself.
            if (children == null || children.length == 0) {
                file.delete();
                return;
            }
            for (File child : children) {
                doDeleteFile(child);
            }
            file.delete();
        }
    }

    public static String getACID(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24075, new Class[]{Context.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the value exactly as setACID stored it, so for any app id other than
        // CTRIP_APP_ID it carries the "<appId>_" prefix; an empty string means it was never set.
        return context.getSharedPreferences(PUSH_CFG_NAME, 0).getString("acid", "");
    }

    public static String getAppID(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24085, new Class[]{Context.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        // Once cached, the id is not read from preferences again; only setAppID and setACID change
        // the cache after this point.
        if (appID != null) {
            return appID;
        }
        appID = context.getSharedPreferences(PUSH_CFG_NAME, 0).getString("appid", "");
        // A missing or empty stored id falls back to "1" and that fallback is cached too, so
        // isCtripApp stays true until setAppID stores another id.
        if (appID.length() == 0) {
            appID = "1";
        }
        return appID;
    }

    /**
     * The notification text, title and icon name getters all default to an empty string and
     * require a non-null context.
     */
    static String getContentText(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24100, new Class[]{Context.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        return context.getSharedPreferences(PUSH_CFG_NAME, 0).getString("ContentText", "");
    }

    static String getContentTitle(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24099, new Class[]{Context.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        return context.getSharedPreferences(PUSH_CFG_NAME, 0).getString("ContentTitle", "");
    }

    public static boolean getEnableLog(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24077, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (context == null) {
            return false;
        } else {
            try {
                return context.getSharedPreferences(PUSH_CFG_NAME, 0).getBoolean("EnableLog", false);
            } catch (Throwable e) {
                return false;
            }
        }
    }

    static int getHeartbeatFailCount(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24089, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Counts default to 0 when never stored; both heartbeat counters live in the same
        // preferences file as every other setting.
        return context.getSharedPreferences(PUSH_CFG_NAME, 0).getInt("HeartbeatFailCount", 0);
    }

    static int getHeartbeatSuccessCount(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24087, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return context.getSharedPreferences(PUSH_CFG_NAME, 0).getInt("HeartbeatSuccessCount", 0);
    }

    static String getIconName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24098, new Class[]{Context.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        return context.getSharedPreferences(PUSH_CFG_NAME, 0).getString("IconName", "");
    }

    public static String getPushFolder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24071, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The path is PUSH_FOLDER + "/" + the cached appID, for example "<root>/PushSDK" with app
        // id "7" gives "<root>/PushSDK/7". The directory is created on demand, so callers can
        // write into it right away.
        StringBuilder path = new StringBuilder().append(PUSH_FOLDER).append("/").append(appID);
        File file = new File(path.toString());
        if (!file.exists()) {
            file.mkdirs();
        }
        return path.toString();
    }

    public static String getServerIP(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24079, new Class[]{Context.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        // When no address has been stored this falls back to the host name "push-gateway.example",
        // so callers may receive a name rather than a numeric address; the port getter below
        // likewise defaults to 80.
        return context.getSharedPreferences(PUSH_CFG_NAME, 0).getString("ServerIP", "push-gateway.example");
    }

    public static int getServerPort(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24082, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return context.getSharedPreferences(PUSH_CFG_NAME, 0).getInt("ServerPort", 80);
    }

    static String getUBTAppId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24101, new Class[]{Context.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        return context.getSharedPreferences(PUSH_CFG_NAME, 0).getString("UBTAppId", "");
    }

    static String getUBTClientId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24093, new Class[]{Context.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        return context.getSharedPreferences(PUSH_CFG_NAME, 0).getString("UBTClientId", "");
    }

    static String getUBTEnv(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24091, new Class[]{Context.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        // The UBT environment defaults to "PRD" when unset, while the UBT app id and client id
        // default to an empty string.
        return context.getSharedPreferences(PUSH_CFG_NAME, 0).getString("UBTEnv", "PRD");
    }

    public static boolean isCtripApp(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24083, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A null context returns false before getAppID, which would otherwise dereference it;
        // calling this also fills the appID cache as a side effect.
        if (context == null) {
            return false;
        }
        return CTRIP_APP_ID.equals(getAppID(context));
    }

    // Other apps store the ACID prefixed with their app id.
    public static void setACID(Context context, String acid) {
        if (!PatchProxy.proxy(new Object[]{context, acid}, null, changeQuickRedirect, true, 24074, new Class[]{Context.class, String.class}).isSupported) {
            // For this app the value is stored unchanged and the cached id is pinned to "1". Other
            // apps store "<appId>_<acid>", for example "7_abc" for app id "7" and acid "abc".
            if (isCtripApp(context)) {
                appID = CTRIP_APP_ID;
            } else {
                acid = getAppID(context) + "_" + acid;
            }
            Editor edit = context.getSharedPreferences(PUSH_CFG_NAME, 0).edit();
            edit.putString("acid", acid);
            // commit writes synchronously and its boolean result is ignored; every setter in this
            // class follows the same edit, put, commit sequence.
            edit.commit();
        }
    }

    public static void setAppID(Context context, String id) {
        if (!PatchProxy.proxy(new Object[]{context, id}, null, changeQuickRedirect, true, 24084, new Class[]{Context.class, String.class}).isSupported) {
            // The cache is updated before the write, so getAppID, isCtripApp and getPushFolder see
            // the new id as soon as this returns.
            appID = id;
            Editor edit = context.getSharedPreferences(PUSH_CFG_NAME, 0).edit();
            edit.putString("appid", id);
            edit.commit();
        }
    }

    static void setContentText(Context context, String text) {
        if (!PatchProxy.proxy(new Object[]{context, text}, null, changeQuickRedirect, true, 24097, new Class[]{Context.class, String.class}).isSupported) {
            Editor edit = context.getSharedPreferences(PUSH_CFG_NAME, 0).edit();
            edit.putString("ContentText", text);
            edit.commit();
        }
    }

    static void setContentTitle(Context context, String title) {
        if (!PatchProxy.proxy(new Object[]{context, title}, null, changeQuickRedirect, true, 24096, new Class[]{Context.class, String.class}).isSupported) {
            Editor edit = context.getSharedPreferences(PUSH_CFG_NAME, 0).edit();
            edit.putString("ContentTitle", title);
            edit.commit();
        }
    }

    public static void setEnableLog(Context context, boolean enable) {
        if (!PatchProxy.proxy(new Object[]{context, new Byte(enable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 24076, new Class[]{Context.class, Boolean.TYPE}).isSupported) {
            Editor edit = context.getSharedPreferences(PUSH_CFG_NAME, 0).edit();
            edit.putBoolean("EnableLog", enable);
            edit.commit();
            // Turning logging off also removes any existing log files under both folders; turning
            // it on leaves those files untouched.
            if (!enable) {
                deletePushLogFile();
            }
        }
    }

    static void setHeartbeatFailCount(Context context, int count) {
        // Stores the count exactly as given; increments and resets are left to the caller, since
        // this method does no arithmetic.
        if (!PatchProxy.proxy(new Object[]{context, new Integer(count)}, null, changeQuickRedirect, true, 24088, new Class[]{Context.class, Integer.TYPE}).isSupported) {
            Editor edit = context.getSharedPreferences(PUSH_CFG_NAME, 0).edit();
            edit.putInt("HeartbeatFailCount", count);
            edit.commit();
        }
    }

    static void setHeartbeatSuccessCount(Context context, int count) {
        if (!PatchProxy.proxy(new Object[]{context, new Integer(count)}, null, changeQuickRedirect, true, 24086, new Class[]{Context.class, Integer.TYPE}).isSupported) {
            Editor edit = context.getSharedPreferences(PUSH_CFG_NAME, 0).edit();
            edit.putInt("HeartbeatSuccessCount", count);
            edit.commit();
        }
    }

    static void setIconName(Context context, String iconName) {
        if (!PatchProxy.proxy(new Object[]{context, iconName}, null, changeQuickRedirect, true, 24095, new Class[]{Context.class, String.class}).isSupported) {
            Editor edit = context.getSharedPreferences(PUSH_CFG_NAME, 0).edit();
            edit.putString("IconName", iconName);
            edit.commit();
        }
    }

    public static void setServerIP(Context context, String serverIp) {
        // The string is stored unchecked and replaces the "push-gateway.example" default that
        // getServerIP returns.
        if (!PatchProxy.proxy(new Object[]{context, serverIp}, null, changeQuickRedirect, true, 24078, new Class[]{Context.class, String.class}).isSupported) {
            Editor edit = context.getSharedPreferences(PUSH_CFG_NAME, 0).edit();
            edit.putString("ServerIP", serverIp);
            edit.commit();
        }
    }

    public static void setServerPort(Context context, int port) {
        // The port is stored unchecked; getServerPort returns 80 until this method has been
        // called.
        if (!PatchProxy.proxy(new Object[]{context, new Integer(port)}, null, changeQuickRedirect, true, 24081, new Class[]{Context.class, Integer.TYPE}).isSupported) {
            Editor edit = context.getSharedPreferences(PUSH_CFG_NAME, 0).edit();
            edit.putInt("ServerPort", port);
            edit.commit();
        }
    }

    static void setUBTAppId(Context context, String ubtAppId) {
        if (!PatchProxy.proxy(new Object[]{context, ubtAppId}, null, changeQuickRedirect, true, 24094, new Class[]{Context.class, String.class}).isSupported) {
            Editor edit = context.getSharedPreferences(PUSH_CFG_NAME, 0).edit();
            edit.putString("UBTAppId", ubtAppId);
            edit.commit();
        }
    }

    static void setUBTClientId(Context context, String clientId) {
        if (!PatchProxy.proxy(new Object[]{context, clientId}, null, changeQuickRedirect, true, 24092, new Class[]{Context.class, String.class}).isSupported) {
            Editor edit = context.getSharedPreferences(PUSH_CFG_NAME, 0).edit();
            edit.putString("UBTClientId", clientId);
            edit.commit();
        }
    }

    static void setUBTEnv(Context context, String env) {
        if (!PatchProxy.proxy(new Object[]{context, env}, null, changeQuickRedirect, true, 24090, new Class[]{Context.class, String.class}).isSupported) {
            Editor edit = context.getSharedPreferences(PUSH_CFG_NAME, 0).edit();
            edit.putString("UBTEnv", env);
            edit.commit();
        }
    }
}
