package ctrip.android.basebusiness.appinfo;

import com.ctrip.minotro.common.OSInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/**
 * Logs the list of installed apps a page asks for (CRNDevicePlugin.logInstalledAppList); the list
 * is the one the app reports through OSInfo.
 */
public class AppInfoManager {
    /**
     * Volatile so that the double-checked lock in getInstance never hands out a half-built
     * instance.
     */
    private static volatile AppInfoManager instance;

    public static AppInfoManager getInstance() {
        if (instance == null) {
            synchronized (AppInfoManager.class) {
                if (instance == null) {
                    instance = new AppInfoManager();
                }
            }
        }
        return instance;
    }

    public void logInstalledAppList() {
        String[] packages = OSInfo.getInstalledPackages();
        Map<String, Object> data = new HashMap<>();
        // count is the number of packages. appList is the whole array as one string, like "[a,
        // b]".
        data.put("count", packages.length);
        data.put("appList", Arrays.toString(packages));
        UBTLogUtil.logDevTrace("o_installed_app_list", data);
    }
}
