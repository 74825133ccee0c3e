/*
 * Gates the app's calls to android.telephony.TelephonyManager. Each Lancet proxy first asks
 * PrivacyManager.checkPrivacy which ActionType applies, passing the app context, the class name
 * and the method name. On listen, the intercepted call runs through Origin.call() and its result
 * passes back unchanged. Hooks with an inject branch serve values from CacheProvider and call the
 * original only on a miss. They store text as is, ints as decimal text and objects as Base64 from
 * Base64Util, under keys that join the class and method name with ':'. Any other outcome skips the
 * original and returns "", 0, null or an empty list.
 */
package com.ctrip.infosec.firewall.v2.sdk.aop.android.telephony;

import android.os.PersistableBundle;
import android.telecom.PhoneAccountHandle;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.emergency.EmergencyNumber;
import android.util.Log;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.ctrip.infosec.firewall.v2.sdk.util.Base64Util;
import com.ctrip.infosec.firewall.v2.sdk.util.CacheProvider;
import com.knightboost.lancet.api.Origin;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.Weaver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds no instance fields, only compile-time constants. The hooks therefore share state only
 * through what PrivacyManager.getInstance() and CacheProvider.getInstance() return. Two hooks
 * share a cached value only when they build the same key string.
 */
@Weaver
public class TelephonyManagerHook {

    /**
     * Used only as the Log.e tag when the value from Origin.call() cannot be read during an inject
     * miss.
     */
    private static final String TAG = "TelephonyManagerHook";
    /**
     * Annotation values must be constant expressions, so this and the method-name constants below
     * must stay static final literals. The same string is also the checkPrivacy class argument and
     * the first segment of every cache key.
     */
    private static final String TELEPHONY_MANAGER_CLASS = "android.telephony.TelephonyManager";
    private static final String GET_DEVICE_ID = "getDeviceId";
    private static final String GET_IMEI = "getImei";
    private static final String GET_MEID = "getMeid";
    private static final String GET_LINE1_NUMBER = "getLine1Number";
    private static final String GET_SUBSCRIBER_ID = "getSubscriberId";
    /**
     * Names the TelephonyManager method listen, not the ActionType.listen decision; the two only
     * share a spelling.
     */
    private static final String LISTEN = "listen";
    private static final String GET_SIM_SERIAL_NUMBER = "getSimSerialNumber";
    private static final String GET_ALL_CELL_INFO = "getAllCellInfo";
    private static final String GET_CELL_LOCATION = "getCellLocation";
    private static final String GET_PHONE_COUNT = "getPhoneCount";
    private static final String GET_NEIGHBORING_CELL_INFO = "getNeighboringCellInfo";
    private static final String GET_CARRIER_CONFIG = "getCarrierConfig";
    private static final String GET_DATA_NETWORK_TYPE = "getDataNetworkType";
    private static final String GET_DEVICE_SOFTWARE_VERSION = "getDeviceSoftwareVersion";
    private static final String GET_EMERGENCY_NUMBER_LIST = "getEmergencyNumberList";
    private static final String GET_FORBIDDEN_PLMNS = "getForbiddenPlmns";
    private static final String GET_GROUP_ID_LEVEL1 = "getGroupIdLevel1";
    private static final String GET_NETWORK_SELECTION_MODE = "getNetworkSelectionMode";
    private static final String GET_NETWORK_TYPE = "getNetworkType";
    private static final String GET_PREFERRED_OPPORTUNISTIC_DATA_SUBSCRIPTION = "getPreferredOpportunisticDataSubscription";
    private static final String GET_SERVICE_STATE = "getServiceState";
    private static final String GET_SUBSCRIPTION_ID = "getSubscriptionId";
    private static final String GET_VISUAL_VOICEMAIL_PACKAGE_NAME = "getVisualVoicemailPackageName";
    private static final String GET_VOICE_MAIL_ALPHA_TAG = "getVoiceMailAlphaTag";
    private static final String GET_VOICE_NETWORK_TYPE = "getVoiceNetworkType";

    /**
     * On inject, caches the read, or an empty string after a failure, for 15 * 60 units. That is
     * fifteen times the 60 used by the int, object and other text hooks. Inject calls inside that
     * window reuse the stored value instead of calling the original again.
     */
    @Proxy
    @TargetMethod(methodName = GET_DEVICE_ID)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public String getDeviceId() {
        // The decision is fetched on every call, before any cache lookup. A cached value is
        // therefore served only while the decision is inject, and a switch to listen bypasses the
        // cache on the very next call.
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_DEVICE_ID);
        // Calling equals on the enum constant keeps a null decision out of both branches, so null
        // ends in the "" fallback.
        if (ActionType.listen.equals(actionType)) {
            return (String) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            // The key is "android.telephony.TelephonyManager:getDeviceId". getDeviceIdForSlot
            // appends the slot index to it, so each slot keeps its own entry.
            String key = TELEPHONY_MANAGER_CLASS + ":" + GET_DEVICE_ID;
            // Only null counts as a miss. A "" stored after an earlier failure is a hit and is
            // returned as is.
            String deviceId = CacheProvider.getInstance().get(key);
            if (deviceId == null) {
                try {
                    // Any Exception thrown by the original call lands in the catch below instead
                    // of reaching the app.
                    deviceId = (String) Origin.call();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    // The put below still runs after a failure, so the "" is cached too. Calls
                    // within the expiry window then return "" without retrying the original.
                    deviceId = "";
                }
                CacheProvider.getInstance().putWithExpiry(key, deviceId, 15 * 60);
            }
            // On a miss this is the value just read, or "". The first call and every later hit in
            // the window therefore return the same string.
            return deviceId;
        } else {
            // For any decision other than listen or inject, the original is never called. The
            // caller cannot tell this "" from a cached failure.
            return "";
        }
    }

    /**
     * slotIndex is appended to the key, so each slot keeps its own entry, separate from the
     * no-argument getDeviceId entry.
     */
    @Proxy
    @TargetMethod(methodName = GET_DEVICE_ID)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public String getDeviceIdForSlot(int slotIndex) {
        // Passes GET_DEVICE_ID rather than a slot-specific name, so every slot shares the privacy
        // decision of the no-argument getDeviceId.
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_DEVICE_ID);
        if (ActionType.listen.equals(actionType)) {
            return (String) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            // The getDeviceId key with the slot index as a suffix.
            String key = TELEPHONY_MANAGER_CLASS + ":" + GET_DEVICE_ID + ":" + slotIndex;
            String deviceId = CacheProvider.getInstance().get(key);
            if (deviceId == null) {
                try {
                    // Origin.call() runs the intercepted overload, so the slot index the app
                    // passed reaches the platform unchanged.
                    deviceId = (String) Origin.call();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    deviceId = "";
                }
                CacheProvider.getInstance().putWithExpiry(key, deviceId, 15 * 60);
            }
            return deviceId;
        } else {
            return "";
        }
    }

    /**
     * Follows the listen, cache and fallback rules of getDeviceId, but under its own key and its
     * own privacy decision for GET_IMEI.
     */
    @Proxy
    @TargetMethod(methodName = GET_IMEI)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public String getImei() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_IMEI);
        if (ActionType.listen.equals(actionType)) {
            return (String) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            // Example: the key is "android.telephony.TelephonyManager:getImei", which
            // getImeiForSlot extends with ':' and the slot.
            String key = TELEPHONY_MANAGER_CLASS + ":" + GET_IMEI;
            String imei = CacheProvider.getInstance().get(key);
            if (imei == null) {
                try {
                    imei = (String) Origin.call();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    imei = "";
                }
                // Uses the same 15 * 60 expiry as the device ID hooks. A failure is cached as ""
                // for that whole span.
                CacheProvider.getInstance().putWithExpiry(key, imei, 15 * 60);
            }
            return imei;
        } else {
            return "";
        }
    }

    /**
     * slotIndex is appended to the key, so each slot keeps its own cached IMEI entry, separate
     * from the no-argument getImei.
     */
    @Proxy
    @TargetMethod(methodName = GET_IMEI)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public String getImeiForSlot(int slotIndex) {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_IMEI);
        if (ActionType.listen.equals(actionType)) {
            return (String) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            // Example: slotIndex 0 gives "android.telephony.TelephonyManager:getImei:0" and -1
            // gives "android.telephony.TelephonyManager:getImei:-1". Neither equals the
            // no-argument key, so the two forms never read each other's value.
            String key = TELEPHONY_MANAGER_CLASS + ":" + GET_IMEI + ":" + slotIndex;
            String imei = CacheProvider.getInstance().get(key);
            if (imei == null) {
                try {
                    imei = (String) Origin.call();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    imei = "";
                }
                CacheProvider.getInstance().putWithExpiry(key, imei, 15 * 60);
            }
            return imei;
        } else {
            return "";
        }
    }

    /**
     * Has no inject branch, so inject, like any non-listen decision, returns "". Nothing is read
     * from or written to the cache.
     */
    @Proxy
    @TargetMethod(methodName = GET_MEID)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public String getMeid() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_MEID);
        if (ActionType.listen.equals(actionType)) {
            return (String) Origin.call();
        } else {
            return "";
        }
    }

    /**
     * As in getMeid, only listen reaches Origin.call(), and slotIndex has no effect on the result.
     */
    @Proxy
    @TargetMethod(methodName = GET_MEID)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public String getMeidForSlot(int slotIndex) {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_MEID);
        if (ActionType.listen.equals(actionType)) {
            return (String) Origin.call();
        } else {
            return "";
        }
    }

    /**
     * Only listen reaches the original. With no inject branch, an inject decision also gets "" and
     * no cache entry is made.
     */
    @Proxy
    @TargetMethod(methodName = GET_LINE1_NUMBER)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public String getLine1Number() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_LINE1_NUMBER);
        if (ActionType.listen.equals(actionType)) {
            return (String) Origin.call();
        } else {
            return "";
        }
    }

    /**
     * The slot index reaches the platform only through Origin.call() on listen. It plays no part
     * in the "" returned otherwise.
     */
    @Proxy
    @TargetMethod(methodName = GET_LINE1_NUMBER)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public String getLine1NumberForSlot(int slotIndex) {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_LINE1_NUMBER);
        if (ActionType.listen.equals(actionType)) {
            return (String) Origin.call();
        } else {
            return "";
        }
    }

    /**
     * Has the same shape as getDeviceId: keyed on GET_SUBSCRIBER_ID, cached for 15 * 60 units,
     * with "" stored after a failure.
     */
    @Proxy
    @TargetMethod(methodName = GET_SUBSCRIBER_ID)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public String getSubscriberId() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_SUBSCRIBER_ID);
        if (ActionType.listen.equals(actionType)) {
            return (String) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            String key = TELEPHONY_MANAGER_CLASS + ":" + GET_SUBSCRIBER_ID;
            String imsi = CacheProvider.getInstance().get(key);
            if (imsi == null) {
                try {
                    imsi = (String) Origin.call();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    imsi = "";
                }
                // Stores either the value read or "" after a failure, so later inject calls within
                // the expiry window are served from this entry.
                CacheProvider.getInstance().putWithExpiry(key, imsi, 15 * 60);
            }
            return imsi;
        } else {
            return "";
        }
    }

    /**
     * The slot index is appended to the getSubscriberId key, so each slot keeps its own cached
     * value.
     */
    @Proxy
    @TargetMethod(methodName = GET_SUBSCRIBER_ID)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public String getSubscriberIdForSlot(int slotIndex) {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_SUBSCRIBER_ID);
        if (ActionType.listen.equals(actionType)) {
            return (String) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            // Example: slot 1 gives "android.telephony.TelephonyManager:getSubscriberId:1", an
            // entry apart from the one getSubscriberId keeps.
            String key = TELEPHONY_MANAGER_CLASS + ":" + GET_SUBSCRIBER_ID + ":" + slotIndex;
            String imsi = CacheProvider.getInstance().get(key);
            if (imsi == null) {
                try {
                    imsi = (String) Origin.call();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    imsi = "";
                }
                CacheProvider.getInstance().putWithExpiry(key, imsi, 15 * 60);
            }
            return imsi;
        } else {
            return "";
        }
    }

    /**
     * The registration goes through only on listen. Every other decision, inject included, returns
     * quietly, so the listener is not registered and gets no callbacks from this call.
     */
    @Proxy
    @TargetMethod(methodName = LISTEN)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public void listen(PhoneStateListener listener, int events) {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, LISTEN);
        if (ActionType.listen.equals(actionType)) {
            // Origin.callVoid() runs the original listen with the app's listener and events. Under
            // any other decision the call is dropped whatever events holds, including a call meant
            // to stop listening.
            Origin.callVoid();
        }
    }

    /**
     * Only listen reaches the original. Every other decision, inject included, gets "" and nothing
     * is cached.
     */
    @Proxy
    @TargetMethod(methodName = GET_SIM_SERIAL_NUMBER)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public String getSimSerialNumber() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_SIM_SERIAL_NUMBER);
        if (ActionType.listen.equals(actionType)) {
            return (String) Origin.call();
        } else {
            return "";
        }
    }

    /**
     * As in getSimSerialNumber, the slot index matters only when listen lets the original run.
     */
    @Proxy
    @TargetMethod(methodName = GET_SIM_SERIAL_NUMBER)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public String getSimSerialNumberForSlot(int slotIndex) {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_SIM_SERIAL_NUMBER);
        if (ActionType.listen.equals(actionType)) {
            return (String) Origin.call();
        } else {
            return "";
        }
    }

    /**
     * Has no inject branch and no cache. Listen returns the platform's list; anything else gets an
     * empty list.
     */
    @Proxy
    @TargetMethod(methodName = GET_ALL_CELL_INFO)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public List<CellInfo> getAllCellInfo() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_ALL_CELL_INFO);
        if (ActionType.listen.equals(actionType)) {
            return (List<CellInfo>) Origin.call();
        } else {
            // A new list is built on each call, so a caller that adds to it changes nothing shared
            // with later calls.
            return new ArrayList<>();
        }
    }

    /**
     * Non-listen decisions return null, so callers must handle null even when the platform would
     * have given a location.
     */
    @Proxy
    @TargetMethod(methodName = GET_CELL_LOCATION)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public CellLocation getCellLocation() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_CELL_LOCATION);
        if (ActionType.listen.equals(actionType)) {
            return (CellLocation) Origin.call();
        } else {
            return null;
        }
    }

    /**
     * On inject, the count is cached as decimal text for 60 units and parsed back on each call. A
     * failed read is stored as "0".
     */
    @Proxy
    @TargetMethod(methodName = GET_PHONE_COUNT)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public int getPhoneCount() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_PHONE_COUNT);
        if (ActionType.listen.equals(actionType)) {
            // On listen, a null from Origin.call() would throw on unboxing to int. Only the inject
            // path catches that case.
            return (Integer) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            String key = TELEPHONY_MANAGER_CLASS + ":" + GET_PHONE_COUNT;
            String cachedResult = CacheProvider.getInstance().get(key);
            if (cachedResult == null) {
                try {
                    // A null value from Origin.call() throws here on intValue(). The catch turns it
                    // into the cached "0".
                    cachedResult = String.valueOf(((Integer) Origin.call()).intValue());
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    cachedResult = "0";
                }
                // The expiry is 60 units here against 15 * 60 for the ID strings, so this entry is
                // refreshed more often.
                CacheProvider.getInstance().putWithExpiry(key, cachedResult, 60);
            }
            // Example: the original returns 2, so "2" is stored, and this call and later hits
            // parse back to 2. A failure stores "0", which parses to 0.
            return Integer.parseInt(cachedResult);
        } else {
            // The fallback 0 is the same number a cached failure yields, so the two cannot be told
            // apart.
            return 0;
        }
    }

    /**
     * On inject, the list is stored as Base64Util text and decoded on every call. The method
     * declares throws Exception because decoding runs outside any try.
     */
    @Proxy
    @TargetMethod(methodName = GET_NEIGHBORING_CELL_INFO)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    @SuppressWarnings("deprecation")
    public List<NeighboringCellInfo> getNeighboringCellInfo() throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_NEIGHBORING_CELL_INFO);
        if (ActionType.listen.equals(actionType)) {
            return (List<NeighboringCellInfo>) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            String key = TELEPHONY_MANAGER_CLASS + ":" + GET_NEIGHBORING_CELL_INFO;
            String cachedResult = CacheProvider.getInstance().get(key);
            // Unlike the String and int hooks, a failure here returns null without writing to the
            // cache. The next call retries Origin.call() instead of reusing a cached failure.
            if (cachedResult == null) {
                try {
                    // Encoding runs inside the try. A failure of either the original call or the
                    // encoding therefore takes the null-return path.
                    cachedResult = Base64Util.serializeToBase64((List<NeighboringCellInfo>) Origin.call());
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(key, cachedResult, 60);
            }
            // Even on the first miss, the caller gets the value decoded from the stored text, not
            // the object Origin.call() produced. A decoding failure here escapes to the caller
            // through throws Exception.
            return (List<NeighboringCellInfo>) Base64Util.deserializeFromBase64(cachedResult);
        } else {
            // Decisions other than listen or inject return null without calling the original.
            return null;
        }
    }

    /**
     * Uses the same Base64 round trip and failure rules as getNeighboringCellInfo, under the
     * GET_CARRIER_CONFIG key.
     */
    @Proxy
    @TargetMethod(methodName = GET_CARRIER_CONFIG)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public PersistableBundle getCarrierConfig() throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_CARRIER_CONFIG);
        if (ActionType.listen.equals(actionType)) {
            return (PersistableBundle) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            String key = TELEPHONY_MANAGER_CLASS + ":" + GET_CARRIER_CONFIG;
            String cachedResult = CacheProvider.getInstance().get(key);
            if (cachedResult == null) {
                try {
                    cachedResult = Base64Util.serializeToBase64((PersistableBundle) Origin.call());
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    // Returns before the put, so no entry is written and the next inject call
                    // tries the original again.
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(key, cachedResult, 60);
            }
            // On inject, the bundle is rebuilt from cached text on every call, the first one
            // included.
            return (PersistableBundle) Base64Util.deserializeFromBase64(cachedResult);
        } else {
            return null;
        }
    }

    /**
     * Uses the same int caching as getPhoneCount under its own key and decision. On listen, a null
     * from the original still fails on unboxing.
     */
    @Proxy
    @TargetMethod(methodName = GET_DATA_NETWORK_TYPE)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public int getDataNetworkType() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_DATA_NETWORK_TYPE);
        if (ActionType.listen.equals(actionType)) {
            return (Integer) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            String key = TELEPHONY_MANAGER_CLASS + ":" + GET_DATA_NETWORK_TYPE;
            String cachedResult = CacheProvider.getInstance().get(key);
            if (cachedResult == null) {
                try {
                    cachedResult = String.valueOf(((Integer) Origin.call()).intValue());
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    // "0" keeps Integer.parseInt below from failing, and it is cached for the full
                    // 60 units like a real value.
                    cachedResult = "0";
                }
                CacheProvider.getInstance().putWithExpiry(key, cachedResult, 60);
            }
            return Integer.parseInt(cachedResult);
        } else {
            return 0;
        }
    }

    /**
     * Caches text like getDeviceId, but for 60 units rather than 15 * 60.
     */
    @Proxy
    @TargetMethod(methodName = GET_DEVICE_SOFTWARE_VERSION)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public String getDeviceSoftwareVersion() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_DEVICE_SOFTWARE_VERSION);
        if (ActionType.listen.equals(actionType)) {
            return (String) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            String key = TELEPHONY_MANAGER_CLASS + ":" + GET_DEVICE_SOFTWARE_VERSION;
            String cachedResult = CacheProvider.getInstance().get(key);
            if (cachedResult == null) {
                try {
                    cachedResult = (String) Origin.call();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    // The failure "" is cached like a real result, so the original is not retried
                    // until the entry expires.
                    cachedResult = "";
                }
                CacheProvider.getInstance().putWithExpiry(key, cachedResult, 60);
            }
            return cachedResult;
        } else {
            return "";
        }
    }

    /**
     * Stores the whole map as one Base64 string on inject. An encoding or call failure returns
     * null and caches nothing, as in getNeighboringCellInfo.
     */
    @Proxy
    @TargetMethod(methodName = GET_EMERGENCY_NUMBER_LIST)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public Map<Integer, List<EmergencyNumber>> getEmergencyNumberList() throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_EMERGENCY_NUMBER_LIST);
        if (ActionType.listen.equals(actionType)) {
            return (Map<Integer, List<EmergencyNumber>>) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            String key = TELEPHONY_MANAGER_CLASS + ":" + GET_EMERGENCY_NUMBER_LIST;
            String cachedResult = CacheProvider.getInstance().get(key);
            if (cachedResult == null) {
                try {
                    // The map from the original call is encoded inside the try, so an encoding
                    // failure also ends in the null return below.
                    cachedResult = Base64Util.serializeToBase64((Map<Integer, List<EmergencyNumber>>) Origin.call());
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(key, cachedResult, 60);
            }
            // The map is decoded from the cached text on every inject call. A decoding failure
            // propagates through throws Exception.
            return (Map<Integer, List<EmergencyNumber>>) Base64Util.deserializeFromBase64(cachedResult);
        } else {
            return null;
        }
    }

    /**
     * Uses the same Base64 caching as getNeighboringCellInfo, here for a String array.
     */
    @Proxy
    @TargetMethod(methodName = GET_FORBIDDEN_PLMNS)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public String[] getForbiddenPlmns() throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_FORBIDDEN_PLMNS);
        if (ActionType.listen.equals(actionType)) {
            return (String[]) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            String key = TELEPHONY_MANAGER_CLASS + ":" + GET_FORBIDDEN_PLMNS;
            String cachedResult = CacheProvider.getInstance().get(key);
            if (cachedResult == null) {
                try {
                    cachedResult = Base64Util.serializeToBase64((String[]) Origin.call());
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(key, cachedResult, 60);
            }
            // Each inject call decodes the array from the cached text, on a miss as well as a hit.
            return (String[]) Base64Util.deserializeFromBase64(cachedResult);
        } else {
            return null;
        }
    }

    /**
     * Text is cached for 60 units. A failed read is stored as "" and returned until the entry
     * expires.
     */
    @Proxy
    @TargetMethod(methodName = GET_GROUP_ID_LEVEL1)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public String getGroupIdLevel1() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_GROUP_ID_LEVEL1);
        if (ActionType.listen.equals(actionType)) {
            return (String) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            String key = TELEPHONY_MANAGER_CLASS + ":" + GET_GROUP_ID_LEVEL1;
            String cachedResult = CacheProvider.getInstance().get(key);
            if (cachedResult == null) {
                try {
                    cachedResult = (String) Origin.call();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    cachedResult = "";
                }
                CacheProvider.getInstance().putWithExpiry(key, cachedResult, 60);
            }
            return cachedResult;
        } else {
            return "";
        }
    }

    /**
     * Uses the same int caching as getPhoneCount: the value is stored as decimal text, "0" is
     * stored on failure, and it is parsed back on each inject call.
     */
    @Proxy
    @TargetMethod(methodName = GET_NETWORK_SELECTION_MODE)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public int getNetworkSelectionMode() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_NETWORK_SELECTION_MODE);
        if (ActionType.listen.equals(actionType)) {
            return (Integer) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            String key = TELEPHONY_MANAGER_CLASS + ":" + GET_NETWORK_SELECTION_MODE;
            String cachedResult = CacheProvider.getInstance().get(key);
            if (cachedResult == null) {
                try {
                    cachedResult = String.valueOf(((Integer) Origin.call()).intValue());
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    cachedResult = "0";
                }
                CacheProvider.getInstance().putWithExpiry(key, cachedResult, 60);
            }
            // Example: a cached "1" returns 1. The stored text always comes from String.valueOf or
            // the literal "0", so this parse has a decimal integer to read.
            return Integer.parseInt(cachedResult);
        } else {
            return 0;
        }
    }

    /**
     * Uses the same int caching as getPhoneCount under the GET_NETWORK_TYPE key and its own
     * privacy decision.
     */
    @Proxy
    @TargetMethod(methodName = GET_NETWORK_TYPE)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public int getNetworkType() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_NETWORK_TYPE);
        if (ActionType.listen.equals(actionType)) {
            return (Integer) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            String key = TELEPHONY_MANAGER_CLASS + ":" + GET_NETWORK_TYPE;
            String cachedResult = CacheProvider.getInstance().get(key);
            if (cachedResult == null) {
                try {
                    cachedResult = String.valueOf(((Integer) Origin.call()).intValue());
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    // A failed read and a real result of 0 both end as "0", so callers see the
                    // same value for both.
                    cachedResult = "0";
                }
                CacheProvider.getInstance().putWithExpiry(key, cachedResult, 60);
            }
            return Integer.parseInt(cachedResult);
        } else {
            return 0;
        }
    }

    /**
     * Uses the same int caching as getPhoneCount, keyed on the full method name.
     */
    @Proxy
    @TargetMethod(methodName = GET_PREFERRED_OPPORTUNISTIC_DATA_SUBSCRIPTION)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public int getPreferredOpportunisticDataSubscription() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_PREFERRED_OPPORTUNISTIC_DATA_SUBSCRIPTION);
        if (ActionType.listen.equals(actionType)) {
            return (Integer) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            String key = TELEPHONY_MANAGER_CLASS + ":" + GET_PREFERRED_OPPORTUNISTIC_DATA_SUBSCRIPTION;
            String cachedResult = CacheProvider.getInstance().get(key);
            if (cachedResult == null) {
                try {
                    cachedResult = String.valueOf(((Integer) Origin.call()).intValue());
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    cachedResult = "0";
                }
                CacheProvider.getInstance().putWithExpiry(key, cachedResult, 60);
            }
            // Parses the stored decimal text; on a miss that is the value just written two lines
            // above.
            return Integer.parseInt(cachedResult);
        } else {
            return 0;
        }
    }

    /**
     * Uses the same Base64 round trip and failure rules as getNeighboringCellInfo, for a
     * ServiceState.
     */
    @Proxy
    @TargetMethod(methodName = GET_SERVICE_STATE)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public ServiceState getServiceState() throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_SERVICE_STATE);
        if (ActionType.listen.equals(actionType)) {
            return (ServiceState) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            String key = TELEPHONY_MANAGER_CLASS + ":" + GET_SERVICE_STATE;
            String cachedResult = CacheProvider.getInstance().get(key);
            if (cachedResult == null) {
                try {
                    cachedResult = Base64Util.serializeToBase64((ServiceState) Origin.call());
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    // No entry is written, so a failure here is retried on the next inject call
                    // rather than served from the cache.
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(key, cachedResult, 60);
            }
            // Decodes on every inject call; a decoding failure escapes through throws Exception.
            return (ServiceState) Base64Util.deserializeFromBase64(cachedResult);
        } else {
            return null;
        }
    }

    /**
     * getSubscriptionIdForAccount appends the account to this key, so the two keep separate
     * entries, each held for 60 units.
     */
    @Proxy
    @TargetMethod(methodName = GET_SUBSCRIPTION_ID)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public int getSubscriptionId() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_SUBSCRIPTION_ID);
        if (ActionType.listen.equals(actionType)) {
            // On listen, a null from the original fails when unboxed to the int return type, as in
            // getPhoneCount.
            return (Integer) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            String key = TELEPHONY_MANAGER_CLASS + ":" + GET_SUBSCRIPTION_ID;
            String cachedResult = CacheProvider.getInstance().get(key);
            if (cachedResult == null) {
                try {
                    cachedResult = String.valueOf(((Integer) Origin.call()).intValue());
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    cachedResult = "0";
                }
                CacheProvider.getInstance().putWithExpiry(key, cachedResult, 60);
            }
            return Integer.parseInt(cachedResult);
        } else {
            return 0;
        }
    }

    /**
     * The hash of phoneAccountHandle is appended to the key, so each account keeps its own cached
     * subscription id, separate from the no-argument getSubscriptionId.
     */
    @Proxy
    @TargetMethod(methodName = GET_SUBSCRIPTION_ID)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public int getSubscriptionIdForAccount(PhoneAccountHandle phoneAccountHandle) {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_SUBSCRIPTION_ID);
        if (ActionType.listen.equals(actionType)) {
            return (Integer) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            // Objects.hashCode gives 0 for a null handle, so a null account maps to
            // "android.telephony.TelephonyManager:getSubscriptionId:0". That stays apart from the
            // no-argument key, which has no third segment.
            String key = TELEPHONY_MANAGER_CLASS + ":" + GET_SUBSCRIPTION_ID + ":" + Objects.hashCode(phoneAccountHandle);
            String cachedResult = CacheProvider.getInstance().get(key);
            if (cachedResult == null) {
                try {
                    cachedResult = String.valueOf(((Integer) Origin.call()).intValue());
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    cachedResult = "0";
                }
                CacheProvider.getInstance().putWithExpiry(key, cachedResult, 60);
            }
            // Returns the cached decimal text parsed back to an int, or 0 after a failed read.
            return Integer.parseInt(cachedResult);
        } else {
            return 0;
        }
    }

    /**
     * Text is cached for 60 units on inject, with "" stored after a failure. Other decisions
     * return "" without calling the original.
     */
    @Proxy
    @TargetMethod(methodName = GET_VISUAL_VOICEMAIL_PACKAGE_NAME)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public String getVisualVoicemailPackageName() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_VISUAL_VOICEMAIL_PACKAGE_NAME);
        if (ActionType.listen.equals(actionType)) {
            return (String) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            String key = TELEPHONY_MANAGER_CLASS + ":" + GET_VISUAL_VOICEMAIL_PACKAGE_NAME;
            String cachedResult = CacheProvider.getInstance().get(key);
            if (cachedResult == null) {
                try {
                    cachedResult = (String) Origin.call();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    // The failure value is cached too, so a second call inside the window does not
                    // retry the original.
                    cachedResult = "";
                }
                CacheProvider.getInstance().putWithExpiry(key, cachedResult, 60);
            }
            return cachedResult;
        } else {
            return "";
        }
    }

    /**
     * Uses the same text caching as getVisualVoicemailPackageName, keyed on
     * GET_VOICE_MAIL_ALPHA_TAG.
     */
    @Proxy
    @TargetMethod(methodName = GET_VOICE_MAIL_ALPHA_TAG)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public String getVoiceMailAlphaTag() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_VOICE_MAIL_ALPHA_TAG);
        if (ActionType.listen.equals(actionType)) {
            return (String) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            String key = TELEPHONY_MANAGER_CLASS + ":" + GET_VOICE_MAIL_ALPHA_TAG;
            String cachedResult = CacheProvider.getInstance().get(key);
            if (cachedResult == null) {
                try {
                    cachedResult = (String) Origin.call();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    cachedResult = "";
                }
                CacheProvider.getInstance().putWithExpiry(key, cachedResult, 60);
            }
            // On a miss, returns the string just stored, which is either the platform value or "".
            return cachedResult;
        } else {
            return "";
        }
    }

    /**
     * Uses the same int caching as getPhoneCount under the GET_VOICE_NETWORK_TYPE key and
     * decision.
     */
    @Proxy
    @TargetMethod(methodName = GET_VOICE_NETWORK_TYPE)
    @TargetClass(TELEPHONY_MANAGER_CLASS)
    public int getVoiceNetworkType() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                TELEPHONY_MANAGER_CLASS, GET_VOICE_NETWORK_TYPE);
        if (ActionType.listen.equals(actionType)) {
            return (Integer) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            String key = TELEPHONY_MANAGER_CLASS + ":" + GET_VOICE_NETWORK_TYPE;
            String cachedResult = CacheProvider.getInstance().get(key);
            if (cachedResult == null) {
                try {
                    cachedResult = String.valueOf(((Integer) Origin.call()).intValue());
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    cachedResult = "0";
                }
                CacheProvider.getInstance().putWithExpiry(key, cachedResult, 60);
            }
            // The stored text is either the platform's int as decimal or "0", so the parse yields
            // that int or 0.
            return Integer.parseInt(cachedResult);
        } else {
            // The fallback 0 matches the value a cached failure parses to.
            return 0;
        }
    }
}
