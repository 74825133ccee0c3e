/*
 * Keeps the device client ID behind a replaceable ClientIDStore. getClientID returns a non-empty
 * auto-test override when one is set, and otherwise asks the store. The default store caches the
 * ID in a field and reads and writes it in CTKVStorage under a fixed name and key. saveClientID
 * filters candidates by length and by the character at index 9, then writes under the class lock.
 * DEFAULT_CLIENTID acts as the "no usable ID" sentinel throughout. resetCidIfNeed deletes the
 * stored ID when a remote config list names the current one, and records the ID plus device model
 * so each such pair is reset once.
 */
package ctrip.android.service.clientinfo;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClientID {
    /**
     * Sentinel meaning no usable ID: isClientIDValid rejects it, and the default store rereads
     * storage while its cache holds it.
     */
    public static final String DEFAULT_CLIENTID = "00000000000000000000";
    private static final String KeyOfClientIDForSharedPreference = "ClientID";
    private static final String NameOfClientIDForSharedPreference = "CtripConfiguration";
    private static final int DEFAULT_CLIENTID_LENGTH = 20;

    public interface ClientIDStore {
        String getClientId();

        void saveClientId(String clientID);
    }

    public static ClientIDStore getClientIDStore() {
        return clientIDStore;
    }

    public static void setClientIDStore(ClientIDStore clientIDStore) {
        ClientID.clientIDStore = clientIDStore;
    }

    /**
     * Shared by every static method here; after setClientIDStore replaces it, getClientID,
     * saveClientID and resetCidIfNeed all go to the new store.
     */
    private static ClientIDStore clientIDStore = new DefaultClientIDStore();

    public static class DefaultClientIDStore implements ClientIDStore {

        // cached ClientID, loaded lazily from storage
        public String clientID;

        @Override
        public String getClientId() {
            String isRecreateClientIDResult = DEFAULT_CLIENTID;
            // A null or sentinel cache forces a reread from storage on each call, so an ID written
            // later becomes visible; a real cached value is returned without touching storage.
            if (this.clientID == null || TextUtils.equals(isRecreateClientIDResult, this.clientID)) {
                this.clientID = readClientIDFromSharedPreference();
            }

            // Null or anything shorter than DEFAULT_CLIENTID_LENGTH collapses to the sentinel;
            // e.g. a stored 19-character value is returned as the sentinel, the stored value is
            // left as is, and the next call reads it again.
            if (this.clientID == null || this.clientID.length() < DEFAULT_CLIENTID_LENGTH) {
                this.clientID = DEFAULT_CLIENTID;
            } else if (this.clientID.equalsIgnoreCase("32001091610005461113") || this.clientID.equalsIgnoreCase("32001072310243516948") || this.clientID.equalsIgnoreCase("32001136510013672997")) {
                this.clientID = DEFAULT_CLIENTID;
            }

            return this.clientID;
        }

        @Override
        public void saveClientId(String clientID) {
            saveClientIDToSharedPreference(clientID);
        }

        private synchronized void saveClientIDToSharedPreference(final String clientID) {
            // The cache is set before the write, so getClientId in this process sees the new value
            // without rereading storage.
            this.clientID = clientID;

            checkGlobalContex();
            CTKVStorage.getInstance().setString(NameOfClientIDForSharedPreference, KeyOfClientIDForSharedPreference, clientID);
        }

        private String readClientIDFromSharedPreference() {

            checkGlobalContex();
            return CTKVStorage.getInstance().getString(NameOfClientIDForSharedPreference, KeyOfClientIDForSharedPreference, DEFAULT_CLIENTID);
        }

    }

    /**
     * g_context comes from the first getInstance call or, failing that, from checkGlobalContex;
     * g_clientID is the single instance created by getInstance.
     */
    private static Context g_context = null;
    private static ClientID g_clientID = null;


    private ClientID() {

    }

    @ProguardKeep
    public static String getClientID() {
        // A non-empty value from setClientIdForAutoTest takes priority over the store.
        if(!TextUtils.isEmpty(clientIDForAutoTest)){
            return clientIDForAutoTest;
        }
        return getClientIDStore().getClientId();
    }

    public static ClientID getInstance(Context context) {
        // Only the first call's context is kept; later calls return the same instance and ignore
        // their argument.
        if (g_clientID == null) {
            g_clientID = new ClientID();
            g_context = context;
        }
        return g_clientID;
    }

    /**
     * Returns false for null or empty input and when the tenth character (index 9) is '0'; any
     * other character there passes.
     */
    public static boolean isClientID20Format(String clientID) {
        if (StringUtil.emptyOrNull(clientID))
            return false;

        String s = clientID.substring(9, 10);
        if (s.equals("0")) {
            return false;
        }
        return true;
    }

    public static void saveClientID(String clientID) {
        if (StringUtil.emptyOrNull(clientID))
            return;
        // Rejected candidates are dropped silently, with no error or log.
        if (clientID.length() < 20) {
            // client id长度小于20的情况下直接返回（不保存）
            return;
        }
        if (!isClientID20Format(clientID)) {
            return;
        }
        checkGlobalContex();
        // The read, compare and write run under the class lock so concurrent saves don't
        // interleave; the store is written only when the ID differs from the current one ignoring
        // case.
        synchronized (ClientID.class) {
            String oldClientID = getClientIDStore().getClientId();
            if (!clientID.equalsIgnoreCase(oldClientID)) {
                clientIDStore.saveClientId(clientID);
            }
        }
    }

    private static void checkGlobalContex() {
        // Falls back to FoundationContextHolder and logs an error each time it has to do so.
        if (g_context == null) {
            g_context = FoundationContextHolder.getContext();
            LogUtil.e("g_context", "g_context is empty!!!!!!");
        }
    }

    /**
     * Valid means exactly DEFAULT_CLIENTID_LENGTH characters and not the sentinel (ignoring case);
     * the tenth character is not checked here.
     */
    public static boolean isClientIDValid(String cid) {
        return !StringUtil.isEmpty(cid)
                && cid.length() == DEFAULT_CLIENTID_LENGTH
                && !StringUtil.equalsIgnoreCase(cid, DEFAULT_CLIENTID);
    }

    public static boolean isClientIDValid() {
        return isClientIDValid(getClientID());
    }

    /**
     * Stricter than isClientIDValid because it also needs isClientID20Format; the length check
     * passing first keeps index 9 in range.
     */
    public static boolean checkClientIDValid(String clientID) {
        if (!isClientIDValid(clientID)) {
            return false;
        }

        if (!isClientID20Format(clientID)) {
            return false;
        }

        return true;
    }

    private static String clientIDForAutoTest = "";
    public static void setClientIdForAutoTest(String clientId) {
        clientIDForAutoTest = clientId;
    }

    private static final String ResetCidDomain = "ResetClientId";
    private static final String ResetCidKey = "o_cid_had_clear";

    public static void resetCidIfNeed (){
        // A chain of early returns, for missing config, an empty reset list, an empty current ID
        // or an ID not in the list, leaves storage untouched; any exception is logged and
        // swallowed.
        try{
            CtripMobileConfigManager.CtripMobileConfigModel model  = CtripMobileConfigManager.getMobileConfigModelByCategory("CTClientIDConfig");
            if(null == model || StringUtil.isEmpty(model.configContent)){
                LogUtil.d("ClientID", "resetCidIfNeed: No CTClientIDConfig found");
                return;
            }

            List<String> resetList = getArrayFrom(model.configJSON());
            if(null == resetList || resetList.isEmpty()){
                LogUtil.d("ClientID", "resetCidIfNeed: resetList is empty");
                return;
            }

            String currentCid = ClientID.getClientIDStore().getClientId();
            if(StringUtil.isEmpty(currentCid)){
                LogUtil.d("ClientID", "resetCidIfNeed: currentCid is empty");
                return;
            }

            if(!resetList.contains(currentCid)){
                LogUtil.d("ClientID", "resetCidIfNeed: currentCid not in resetList");
                return;
            }

            // The marker pairs the ID with Build.MODEL; e.g. ID abc on model M gives "abc_M", and
            // if that exact marker is already stored the reset has run and is skipped.
            String targetValue = currentCid + "_" + Build.MODEL;
            String value = CTKVStorage.getInstance()
                    .getString(ResetCidDomain, ResetCidKey, "");
            if(!TextUtils.isEmpty(value) && value.equals(targetValue)){
                return;
            }

            // The marker is written before the ID is removed. Only storage is cleared, so a
            // DefaultClientIDStore whose cache already holds the old ID keeps returning it in this
            // process.
            CTKVStorage.getInstance().setString(ResetCidDomain, ResetCidKey, targetValue);
            CTKVStorage.getInstance().remove(NameOfClientIDForSharedPreference, KeyOfClientIDForSharedPreference);

            //send metric
            Map<String, String> resetTags = new HashMap<>();
            resetTags.put("cid", currentCid);
            // preCidTag carries the previous marker, which is empty on a first reset.
            resetTags.put("preCidTag", value);
            UBTLogUtil.logDevTrace("o_cid_reset", resetTags);

        }catch (Exception e){
            LogUtil.e("ClientID", "resetCidIfNeed error" , e);
        }
    }

    /**
     * Returns null when the JSON or its resetList array is absent or reading fails, and an empty
     * list when no entry is a non-empty string; the caller treats both as nothing to reset.
     */
    private static List<String> getArrayFrom(JSONObject json) {
        if (null == json) {
            return null;
        }
        try {
            JSONArray items = json.optJSONArray("resetList");
            if (null == items) {
                return null;
            }

            List<String> arrays = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                String value = items.optString(i);
                if (!StringUtil.isEmpty(value)) {
                    arrays.add(value);
                }
            }
            return arrays;
        } catch (Exception e) {
            LogUtil.e("ClientID", "getArrayFrom error for key:resetList.", e);
        }
        return null;
    }
}
