/*
 * Holds the canary (grey release) settings in static state: an enabled flag and a list of hotel
 * ids. loadCanaryConfig fills both from Storage, and isInCanaryList checks a hotel id against the
 * list. Until the load runs, the flag is false and the list is empty, so every membership check
 * returns false. Each of the two loads sits in its own try block, so a failure in one still lets
 * the other take effect.
 */
package com.ctrip.minotro.aphone.ui.home.helper;

import com.android.common.utils.StringUtils;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class CanaryManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static boolean enabled;
    private static List<String> canaryList;

    static {
        AppMethodBeat.i(3463);
        enabled = false;
        canaryList = new ArrayList<>();
        AppMethodBeat.o(3463);
    }

    /**
     * Can be called again to reload the settings; each call overwrites both values from Storage.
     */
    public static void loadCanaryConfig() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8675, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3451);
        try {
            // 是否启用灰度
            setEnabled(Storage.isMainland());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // 灰度名单配置
            canaryList = Storage.getImNoReadList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(3451);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns false for a blank id, for a null or empty list, and for any exception; otherwise it
     * returns the result of the list's exact-match contains.
     */
    public static boolean isInCanaryList(final String hotelId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{hotelId}, null, changeQuickRedirect, true, 8676, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(3458);
        try {
            if (StringUtils.isNullOrWhiteSpace(hotelId)) {
                AppMethodBeat.o(3458);
                return false;
            } else if (canaryList == null || canaryList.size() == 0) {
                AppMethodBeat.o(3458);
                return false;
            } else {
                // The match uses String equality, so "1001" and " 1001" are different ids.
                boolean isInCanary = canaryList.contains(hotelId);
                AppMethodBeat.o(3458);
                return isInCanary;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(3458);
        return false;
    }

    /**
     * Private, so loadCanaryConfig is the only place that changes the flag.
     */
    private static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }
}
