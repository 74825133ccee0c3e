/*
 * Connects the app's network events and request timings to the network quality estimator base
 * class. init runs once: it attaches the underlying estimator, applies the config, registers a
 * quality-update handler and a network-change listener, pushes the current network type, and only
 * then marks itself ready. The three public report methods all go through report, which drops
 * samples until the manager is ready and moves main-thread calls to a background thread.
 * reportSafe then builds an NQEMetrics sample and adds it. Network type changes, whether from the
 * listener or from each report, go through updateNetwork, which logs and forwards only real
 * changes; off unregisters both callbacks and stops accepting reports.
 */
package ctrip.android.httpv2.nqe;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.util.CTLogUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.NetworkStateUtil;
import ctrip.foundation.util.UBTLogPrivateUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;
import ctrip.wireless.android.nqelib.INQEUpdateHandler;
import ctrip.wireless.android.nqelib.NQEMetrics;
import ctrip.wireless.android.nqelib.api.INQE;
import ctrip.wireless.android.nqelib.api.NQEWrapper;

import java.util.HashMap;
import java.util.Map;

public class NqeManger extends NQEWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created eagerly with an empty constructor, so no report is accepted until init has run.
     */
    private static final NqeManger instance = new NqeManger();

    public static NqeManger getInstance() {
        return instance;
    }

    /**
     * Set at the end of init and cleared by off. It gates report, getLastQuality and repeated init
     * calls.
     */
    private boolean isReady = false;
    /**
     * The last type pushed by the update handler. It is only used in the network-change log;
     * getLastQuality reads the cached quality instead.
     */
    private int lastQuality = 0;
    /**
     * Starts empty, so the first non-empty network type always counts as a change.
     */
    private String lastNetworkType = "";

    /**
     * Passes connectivity changes to updateNetwork and ignores the readiness flag from the
     * callback.
     */
    private final NetworkStateUtil.CTNetworkChangeListener networkListener = new NetworkStateUtil.CTNetworkChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChange(String networkTypeInfo, boolean isNetworkReady) {
            if (PatchProxy.proxy(new Object[]{networkTypeInfo, new Byte(isNetworkReady ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17935, new Class[]{String.class, Boolean.TYPE}).isSupported) {
                return;
            }
            updateNetwork(networkTypeInfo, "networkListener");
        }
    };

    /**
     * Records the new quality type and logs a monitor event whose value is that type. Request
     * metrics are added to the log only when the estimator supplies them.
     */
    private final INQEUpdateHandler nqeUpdateHandler = new INQEUpdateHandler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onNQEUpdate(int newQualityType, int oldQualityType, NQEMetrics lastRequestMetrics, int reason) {
            Object[] objArr = {new Integer(newQualityType), new Integer(oldQualityType), lastRequestMetrics, new Integer(reason)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Class[] clsArr = new Class[4];
            clsArr[0] = Integer.TYPE;
            clsArr[1] = Integer.TYPE;
            Class cls = Integer.TYPE;
            clsArr[2] = NQEMetrics.class;
            clsArr[3] = cls;
            if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 17936, clsArr).isSupported) {
                return;
            }
            LogUtil.d("NQE", "newQualityType:" + newQualityType + " oldQualityType:" + oldQualityType + " reason: " + reason + " onNQEUpdate:" + lastRequestMetrics);
            lastQuality = newQualityType;

            Map<String, Object> updateMap = new HashMap<>();
            updateMap.put("networkQualityNewType", newQualityType);
            updateMap.put("networkQualityOldType", oldQualityType);
            updateMap.put("updateReason", reason);
            if (lastRequestMetrics != null) {
                updateMap.put("httpRtt", lastRequestMetrics.httpRtt);
                updateMap.put("tcpRtt", lastRequestMetrics.tcpRtt);
                // The sample's isSuccess (1 or 0) is logged as successRate and its weight as
                // successRateDiff.
                updateMap.put("successRate", lastRequestMetrics.isSuccess);
                updateMap.put("successRateDiff", lastRequestMetrics.weight);
            }
            UBTLogPrivateUtil.logMonitor("o_nqe_quality_type_update", newQualityType, updateMap);
        }
    };

    private NqeManger() {
    }

    /**
     * Shared path for all reports, with source 4 for HTTP, 1 for SOTP connect and 8 for SOTP
     * request. Samples that arrive before init or after off are dropped.
     */
    private void report(final boolean success, final int source,
                        final double httpRtt, final double tcpRtt) {
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Integer(source), new Double(httpRtt), new Double(tcpRtt)}, this, changeQuickRedirect, false, 17931, new Class[]{Boolean.TYPE, Integer.TYPE, Double.TYPE, Double.TYPE}).isSupported || !isReady) {
            return;
        }
        // Calls made on the main thread are handed to a background thread; calls from any other
        // thread run reportSafe on the caller's thread.
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.runOnBackgroundThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17937, new Class[0]).isSupported) {
                        return;
                    }
                    reportSafe(success, source, httpRtt, tcpRtt);
                }
            });
        } else {
            reportSafe(success, source, httpRtt, tcpRtt);
        }
    }

    private void reportSafe(boolean success, int source, double httpRtt, double tcpRtt) {
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Integer(source), new Double(httpRtt), new Double(tcpRtt)}, this, changeQuickRedirect, false, 17932, new Class[]{Boolean.TYPE, Integer.TYPE, Double.TYPE, Double.TYPE}).isSupported) {
            return;
        }
        System.currentTimeMillis();
        // The network type is refreshed before each sample, so a change the listener has not
        // delivered yet is applied first, logged with the origin "api".
        updateNetwork(NetworkStateUtil.getNetworkTypeInfo(), "api");

        LogUtil.d("NQE", "source:" + source + "httpRtt:" + httpRtt + " tcpRtt:" + tcpRtt + " success:" + success);
        NQEMetrics metrics = new NQEMetrics();
        metrics.source = source;
        metrics.isSuccess = success ? 1 : 0;
        // An RTT of zero or less is treated as absent and leaves the field at its default. A
        // positive RTT is divided by 1000, so an httpRtt of 250 becomes 0.25.
        if (httpRtt > 0)
            metrics.httpRtt = httpRtt / 1000f;
        if (tcpRtt > 0)
            metrics.tcpRtt = tcpRtt / 1000f;
        // Seconds with a millisecond fraction, e.g. 5123 ms becomes 5.123.
        metrics.finishTime = System.currentTimeMillis() / 1000.0;
        addMetrics(metrics);

    }

    /**
     * Compares the type against lastNetworkType and ignores null. A real change is logged with
     * both the cached and the calculated quality, and the name is then mapped to a reachability
     * code.
     */
    private void updateNetwork(String networkTypeInfo, String from) {
        if (PatchProxy.proxy(new Object[]{networkTypeInfo, from}, this, changeQuickRedirect, false, 17927, new Class[]{String.class, String.class}).isSupported) {
            return;
        }

        if (networkTypeInfo == null) {
            return;
        }
        //on networkNameChanged maybe 3G-3G, or 2G-2G
        if (networkTypeInfo.equals(lastNetworkType)) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("networkType", networkTypeInfo);
        map.put("lastQuality", lastQuality + "");
        map.put("getCache", getCacheNetQuality() + "");
        map.put("getCalc", getCalcNetQuality() + "");
        map.put("lastNetworkType", lastNetworkType);
        map.put("newNetworkType", networkTypeInfo);
        map.put("where", from);
        CTLogUtil.logInfo("o_app_nqe_network_change", map.toString());

        // Stored before the switch, so an unrecognised name is still remembered and logged but
        // sends no reachability status.
        lastNetworkType = networkTypeInfo;

        // Unknown maps to -1, None to 0 and WIFI to 1; 2G to 5G use their generation number, so
        // "4G" sends 4.
        switch (networkTypeInfo) {
            case "Unknown":
                updateNetworkReachabilityStatus(-1);
                break;
            case "None":
                updateNetworkReachabilityStatus(0);
                break;
            case "2G":
                updateNetworkReachabilityStatus(2);
                break;
            case "3G":
                updateNetworkReachabilityStatus(3);
                break;
            case "4G":
                updateNetworkReachabilityStatus(4);
                break;
            case "5G":
                updateNetworkReachabilityStatus(5);
                break;
            case "WIFI":
                updateNetworkReachabilityStatus(1);
                break;
            default:
                break;
        }
    }

    /**
     * Returns 0 before init finishes or after off. Otherwise it returns the estimator's cached
     * quality, not the lastQuality field.
     */
    public int getLastQuality() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17933, new Class[0]);
        if (redirect.isSupported) {
            return ((Integer) redirect.result).intValue();
        }
        if (!isReady) {
            return 0;
        }
        return getCacheNetQuality();
    }

    public void init(Map<String, Object> ctripNQEConfig, INQE nqe) {
        // Returns at once when already ready, so a second init cannot register the handler and
        // listener twice. An init after off runs the whole sequence again.
        if (PatchProxy.proxy(new Object[]{ctripNQEConfig, nqe}, this, changeQuickRedirect, false, 17925, new Class[]{Map.class, INQE.class}).isSupported || isReady) {
            return;
        }
        attachBaseNQE(nqe);

        updateConfig(ctripNQEConfig);

        addUpdateHandler(nqeUpdateHandler);
        NetworkStateUtil.addNetworkChangeListener(networkListener);

        // This runs before isReady is set, which updateNetwork does not check.
        updateNetwork(NetworkStateUtil.getNetworkTypeInfo(), "init");

        isReady = true;
    }

    public boolean isReady() {
        return isReady;
    }

    public boolean isBadNetwork() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17934, new Class[0]);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        // Quality type 2 counts as bad; before init this is always false because getLastQuality
        // returns 0.
        return getLastQuality() == 2;
    }

    public void off() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17926, new Class[0]).isSupported) {
            return;
        }
        // Readiness is cleared first, so reports that arrive during teardown are dropped.
        // lastNetworkType is kept, so after a later init the same network type is not pushed
        // again.
        isReady = false;
        NetworkStateUtil.removeNetworkChangeListener(networkListener);
        removeUpdateHandler(nqeUpdateHandler);
    }

    public void reportHTTP(boolean success, double httpRTT, double tcpRTT) {
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Double(httpRTT), new Double(tcpRTT)}, this, changeQuickRedirect, false, 17928, new Class[]{Boolean.TYPE, Double.TYPE, Double.TYPE}).isSupported) {
            return;
        }
        report(success, 4, httpRTT, tcpRTT);
    }

    public void reportSOTPConnect(boolean success, double tcpRtt) {
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Double(tcpRtt)}, this, changeQuickRedirect, false, 17929, new Class[]{Boolean.TYPE, Double.TYPE}).isSupported) {
            return;
        }
        // A connect has no HTTP RTT, so 0 is passed and reportSafe leaves httpRtt unset.
        report(success, 1, 0, tcpRtt);
    }

    public void reportSOTPRequest(boolean success, double httpRTT) {
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Double(httpRTT)}, this, changeQuickRedirect, false, 17930, new Class[]{Boolean.TYPE, Double.TYPE}).isSupported) {
            return;
        }
        // Only the HTTP RTT is sent; the tcpRtt of 0 is left unset.
        report(success, 8, httpRTT, 0);
    }
}
