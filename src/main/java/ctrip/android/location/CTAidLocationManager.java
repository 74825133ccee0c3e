/*
 * Collects nearby Wi-Fi access points and cell towers, sends them with network and app details to
 * a remote service through CTLocationUtil.getAidLocation, and keeps the returned coordinate,
 * address and city in a process-wide cache for ten minutes. sendGetAidLocation is the entry point:
 * it answers from the cache when allowed. Otherwise it gathers the Wi-Fi list via getWifiList and
 * the cell list via getCellAndNeighbors, which uses addAllCellInfo and addCell, then builds the
 * JSON body and stores any non-null coordinate from the reply through setCachedAidLocation. All
 * state lives in one lazily created instance reached through getInstance.
 */
package ctrip.android.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/***
 * 基于wifi和基站信息的辅助定位，结果缓存10分钟
 */
public class CTAidLocationManager {
    /**
     * Time of the last request sent, used only to throttle requests that have no callback;
     * starting at 0 means the first such call is never throttled.
     */
    private long lastRequestTime = 0;
    /**
     * Wall-clock time when the cached results were stored; the cache counts as effective until
     * checkOverdue reports it older than LOCATION_CACHE_EFFECTIVE_TIME_MS.
     */
    private long mAidLocationCacheTime;
    private CTCoordinate2D mCachedCoordinate;
    private CTGeoAddress mCachedGeoAddr;
    private CTCtripCity mCachedCtripCity;
    /**
     * 60 * 10 * 1000 = 600,000 ms, i.e. ten minutes, matching the class comment.
     */
    private static final long LOCATION_CACHE_EFFECTIVE_TIME_MS = 60 * 10 * 1000;
    private static CTAidLocationManager instance;


    /**
     * Double-checked lazy creation locking on the class object, the same lock setCachedAidLocation
     * takes as a static synchronized method.
     */
    private static CTAidLocationManager getInstance() {
        if (instance == null) {
            synchronized (CTAidLocationManager.class) {
                if (instance == null) {
                    instance = new CTAidLocationManager();
                }
            }
        }
        return instance;
    }

    /**
     * The three cached getters and sendGetAidLocation all check this before reading cached fields.
     */
    private static boolean checkCacheLocationEffective() {
        return !CTLocationUtil.checkOverdue(getInstance().mAidLocationCacheTime, LOCATION_CACHE_EFFECTIVE_TIME_MS);
    }

    /**
     * Returns null both when the cache has expired and when no coordinate was stored; otherwise
     * returns what clone() produces rather than the field itself.
     */
    public static CTCoordinate2D getCachedCoordinate() {
        if (!checkCacheLocationEffective()) {
            return null;
        }
        CTCoordinate2D coordinate = getInstance().mCachedCoordinate;
        return coordinate != null ? coordinate.clone() : null;
    }


    /**
     * Same expiry rule as getCachedCoordinate, returning the clone_2() result of the stored
     * address or null.
     */
    public static CTGeoAddress getCachedGeoAddress() {
        if (!checkCacheLocationEffective()) {
            return null;
        }
        CTGeoAddress cachedGeoAddr = getInstance().mCachedGeoAddr;
        return cachedGeoAddr != null ? cachedGeoAddr.clone_2() : null;
    }

    /**
     * Same expiry rule, returning the copy() result of the stored city or null.
     */
    public static CTCtripCity getCachedCtripCity() {
        if (!checkCacheLocationEffective()) {
            return null;
        }
        CTCtripCity cachedCtripCity = getInstance().mCachedCtripCity;
        return cachedCtripCity != null ? cachedCtripCity.copy() : null;
    }


    /**
     * Stamps the time and replaces all three fields together under the class lock, so a null
     * address or city overwrites older values; the only caller invokes it with a non-null
     * coordinate.
     */
    private static synchronized void setCachedAidLocation(final CTCoordinate2D geo, final CTGeoAddress addr, final CTCtripCity cityInfo) {
        CTAidLocationManager instance = getInstance();
        instance.mAidLocationCacheTime = System.currentTimeMillis();
        instance.mCachedCoordinate = geo;
        instance.mCachedGeoAddr = addr;
        instance.mCachedCtripCity = cityInfo;
    }


    /**
     * Returns null when there is no context, no Wi-Fi service or Wi-Fi is switched off; an empty
     * list means Wi-Fi is on but nothing qualified.
     */
    private static List<CTAidWifiInfo> getWifiList(Context context) {
        if (context == null) {
            return null;
        }
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifi != null && wifi.isWifiEnabled()) {
            List<CTAidWifiInfo> list = new ArrayList<>();
            //连接的wifi
            WifiInfo info = wifi.getConnectionInfo();

            // The connected access point goes first and is marked current, unless its BSSID equals
            // the fixed string checked here.
            if (info != null && !TextUtils.equals("00:00:00:00:00:00", info.getBSSID())) {
                CTAidWifiInfo wifiInfo = new CTAidWifiInfo();
                wifiInfo.bssid = info.getBSSID();
                // calculateSignalLevel with 4 levels maps the RSSI into a bucket from 0 to 3, so
                // the service receives a level rather than dBm.
                wifiInfo.level = WifiManager.calculateSignalLevel(info.getRssi(), 4);
                wifiInfo.current = true;
                list.add(wifiInfo);
            }

            // Without location permission only the connected entry is sent and scan results are
            // not read.
            if (!CTLocationUtil.hasLocationPermission(context)) {
                return list;
            }
            //扫描到的wifi
            List<ScanResult> scanResults = wifi.getScanResults();
            if (scanResults != null && scanResults.size() > 0) {
                for (ScanResult scanResult : scanResults) {
                    if (scanResult == null) {
                        continue;
                    }
                    CTAidWifiInfo wifiInfo = new CTAidWifiInfo();
                    wifiInfo.bssid = scanResult.BSSID;
                    wifiInfo.level = WifiManager.calculateSignalLevel(scanResult.level, 4);
                    // Deduplication relies on CTAidWifiInfo.equals, so a scanned entry equal to
                    // the connected one is not added twice.
                    if (!list.contains(wifiInfo)) {
                        list.add(wifiInfo);
                    }
                }
            }
            return list;
        } else {
            return null;
        }
    }


    /**
     * Builds the list in order: the serving cell, then entries from getAllCellInfo, then
     * neighbouring cells, each later entry skipped if it equals one already present.
     */
    private static List<CTAidCellInfo> getCellAndNeighbors(Context context) {
        if (context == null) {
            return null;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return null;
        }
        List<CTAidCellInfo> list = new ArrayList<>();
        CTAidCellInfo cellInfo = new CTAidCellInfo();//当前基站信息
        // When NetworkUtil returns no codes the serving-cell entry is not marked current and keeps
        // its default mcc and mnc.
        Pair mccMnc = NetworkUtil.getMCCMNC(context);
        if (mccMnc != null) {
            cellInfo.mcc = (Integer) mccMnc.first;
            cellInfo.mnc = (Integer) mccMnc.second;
            cellInfo.current = true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // With neither location permission on Android 6.0 or later, no cell data is sent
                // at all, not even the partly filled serving cell.
                return null;
            }
        }
        CellLocation cellLocation = tm.getCellLocation();
        if (cellLocation != null) {
            // Only GSM and CDMA locations fill cid and lac; for CDMA the base-station id goes into
            // cid and the network id into lac, and any other type leaves both at their defaults.
            if (cellLocation instanceof GsmCellLocation) {
                GsmCellLocation location = (GsmCellLocation) cellLocation;
                cellInfo.cid = location.getCid();
                cellInfo.lac = location.getLac();
                cellInfo.cellType = "GSM";// 2G
            } else if (cellLocation instanceof CdmaCellLocation) {
                CdmaCellLocation location = (CdmaCellLocation) cellLocation;
                cellInfo.cid = location.getBaseStationId();
                cellInfo.lac = location.getNetworkId();
                cellInfo.cellType = "CDMA";// 2G
            }
        }
        list.add(cellInfo);
        //获取cellList
        addAllCellInfo(tm, list, context);
        List<NeighboringCellInfo> neighboringCellInfo = tm.getNeighboringCellInfo();
        if (neighboringCellInfo != null && neighboringCellInfo.size() > 0) {
            for (NeighboringCellInfo cell : neighboringCellInfo) {
                if (cell == null) {
                    continue;
                }
                CTAidCellInfo aidCellInfo = new CTAidCellInfo();
                aidCellInfo.cid = cell.getCid();
                aidCellInfo.lac = cell.getLac();
                aidCellInfo.rssi = cell.getRssi();
                // Neighbour entries carry only cid, lac and rssi, with no codes or cell type.
                addCell(list, aidCellInfo);
            }
        }
        return list;
    }


    /**
     * Adds the entry only when no equal one exists, as decided by CTAidCellInfo.equals.
     */
    private static void addCell(List<CTAidCellInfo> list, CTAidCellInfo cellInfo) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!list.contains(cellInfo)) {
            list.add(cellInfo);
        }
    }

    /**
     * Turns each CellInfo from getAllCellInfo into a CTAidCellInfo and appends it through addCell;
     * the annotation silences lint warnings about the newer telephony APIs used here.
     */
    @SuppressLint("NewApi")
    private static List<CTAidCellInfo> addAllCellInfo(TelephonyManager tm, List<CTAidCellInfo> list, Context context) {
        if (context == null) {
            return list;
        }
        //获取mcc信息（运营商代码前3位）
        String network = tm.getNetworkOperator();
        // The first three digits of the operator string are parsed into this variable and later
        // written to each entry's mcc; for "46001" it becomes 460, and a non-numeric prefix leaves
        // -1.
        int mnc = -1;
        if (!TextUtils.isEmpty(network) && network.length() >= 3) {
            try {
                mnc = Integer.valueOf(network.substring(0, 3));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return list;
            }
        }
        List<CellInfo> list1 = tm.getAllCellInfo();
        // A null or empty result leaves the list unchanged.
        if (list1 == null || list1.size() == 0) {
            return list;
        }
        for (CellInfo cellInfo : list1) {
            CTAidCellInfo entity = new CTAidCellInfo();
            // CDMA entries keep this parsed value as mcc because that branch sets no mcc and uses
            // the system id as mnc; the other three branches overwrite mcc from the cell identity.
            entity.mcc = mnc;
            if (cellInfo instanceof CellInfoCdma) {
                CellInfoCdma cell = (CellInfoCdma) cellInfo;
                CellIdentityCdma identityCdma = cell.getCellIdentity();
                entity.mnc = identityCdma.getSystemId();
                entity.lac = identityCdma.getNetworkId();
                entity.cid = identityCdma.getBasestationId();
                entity.rssi = cell.getCellSignalStrength().getCdmaDbm();
                entity.cellType = "CDMA";
            } else if (cellInfo instanceof CellInfoGsm) {
                CellInfoGsm cell = (CellInfoGsm) cellInfo;
                CellIdentityGsm identityGsm = cell.getCellIdentity();
                entity.mnc = identityGsm.getMnc();
                entity.mcc = identityGsm.getMcc();
                entity.lac = identityGsm.getLac();
                entity.cid = identityGsm.getCid();
                entity.rssi = cell.getCellSignalStrength().getDbm();
                entity.cellType = "GSM";
            } else if (cellInfo instanceof CellInfoLte) {
                CellInfoLte cell = (CellInfoLte) cellInfo;
                CellIdentityLte identityLte = cell.getCellIdentity();
                entity.mnc = identityLte.getMnc();
                entity.mcc = identityLte.getMcc();
                // For LTE the tracking area code goes into lac and the cell identity into cid.
                entity.lac = identityLte.getTac();
                entity.cid = identityLte.getCi();
                entity.cellType = "LTE";
                entity.rssi = cell.getCellSignalStrength().getDbm();
            } else if (cellInfo instanceof CellInfoWcdma) {
                CellInfoWcdma cell = (CellInfoWcdma) cellInfo;
                CellIdentityWcdma identityCdma = cell.getCellIdentity();
                entity.mnc = identityCdma.getMnc();
                entity.mcc = identityCdma.getMcc();
                entity.lac = identityCdma.getLac();
                entity.cid = identityCdma.getCid();
                entity.rssi = cell.getCellSignalStrength().getDbm();
                entity.cellType = "WCDMA";
            } else {
                // Cell types not matched above are skipped rather than added with empty fields.
                continue;
            }
            addCell(list, entity);
        }
        return list;
    }


    /**
     * Any env other than "FAT" or "UAT", including null, selects the first URL.
     */
    public static String getAidLocationUrl(String env) {
        String url = "https://api.example/restapi/soa2/15088/requestLocation";
        if ("FAT".equals(env)) {
            url = "http://gateway.fws.qa.example/restapi/soa2/15088/json/requestLocation";
        } else if ("UAT".equals(env)) {
            url = "http://gateway.uat.qa.example/restapi/soa2/15088/json/requestLocation";
        }
        return url;
    }


    /**
     * needCache both allows an answer from the cache here and is passed on to
     * CTLocationUtil.getAidLocation.
     */
    public static void sendGetAidLocation(boolean needCache, final CTLocationUtil.LocationRequestCallback callback) {

        // A cache hit needs a non-null coordinate; address and city come from the cache as they
        // are and may be null.
        if (needCache && checkCacheLocationEffective()) {
            final CTCoordinate2D geo = getCachedCoordinate();
            //如果缓存未过期，则可以返回上次缓存
            if (geo != null) {
                if (callback != null) {
                    callback.onFinish(geo, getCachedGeoAddress(), getCachedCtripCity());
                }
                return;
            }
        }

        Context context = null;
        if (CTLocationManager.getInstance() != null && CTLocationManager.getInstance().getContext() != null) {
            context = CTLocationManager.getInstance().getContext();
        }
        // With no context nothing can be gathered, so the callback gets three nulls at once.
        if (context == null) {
            if (callback != null) {
                callback.onFinish(null, null, null);
            }
            return;
        }
        // Only calls without a callback are throttled: if the last request was at most 10,000 ms
        // ago, say 4 seconds, this returns without sending anything.
        if (callback == null && System.currentTimeMillis() - getInstance().lastRequestTime <= 10 * 1000) {//无回调时最多10s发一次请求
            return;
        }
        // The time is recorded before the request is built, so a request that later fails still
        // counts toward the throttle.
        getInstance().lastRequestTime = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        // Both lists are serialized with fastjson and parsed back when added below, so the body
        // holds plain JSON values rather than the Java objects.
        String wifiJSON = JSON.toJSONString(getWifiList(context));
        String cellListJson = JSON.toJSONString(getCellAndNeighbors(context));

        JSONObject network = new JSONObject();
        network.put("type", NetworkUtil.getNetworkTypeInfo(context));
        network.put("carrier", NetworkUtil.getIMSI(context));
        Pair mccMnc = NetworkUtil.getMCCMNC(context);
        if (mccMnc != null) {
            // The codes are sent as strings by concatenating with an empty string.
            network.put("mcc", mccMnc.first + "");
            network.put("mnc", mccMnc.second + "");
        }

        jsonObject.put("network", network);
        jsonObject.put("wifiList", JSON.parse(wifiJSON));
        jsonObject.put("cellList", JSON.parse(cellListJson));
        jsonObject.put("head", JSON.parseObject(CTLocationUtil.getHeadJsonString()));
        jsonObject.put("language", CTLocationUtil.getLanguage());
        jsonObject.put("appId", CTLocationUtil.getAPP_ID());
        jsonObject.put("isNeedCityID", true);
        String currentJson = jsonObject.toString();

        // Only replies with a non-null coordinate refresh the cache, while the caller's callback
        // receives every reply, including all-null ones.
        CTLocationUtil.getAidLocation(currentJson, true, needCache, new CTLocationUtil.LocationRequestCallback() {
            @Override
            public void onFinish(CTCoordinate2D coordinate, CTGeoAddress address, CTCtripCity cityInfo) {
                if (coordinate != null) {
                    setCachedAidLocation(coordinate, address, cityInfo);
                }
                if (null != callback) {
                    callback.onFinish(coordinate, address, cityInfo);
                }
            }
        });
    }
}
