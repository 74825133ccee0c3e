/*
 * Defines the AB-testing service contract: synchronous and callback-based lookups of an experiment
 * result by code, kept and local result items, result listeners and result-list access, mostly
 * left abstract. The static getInstance hands out one shared implementation and creates the
 * default from JavaAbTestingImpl on first use, unless setDelegate has already installed another.
 * The nested request, response and result classes are plain data carriers. GetABTestRequest fills
 * itself at construction from key-value storage and the current client id.
 */
package ctrip.android.service.abtest;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.service.clientinfo.ClientID;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class CtripABTestingManager {
    public static final String ABTEST_REQ_FINISH = "ABTEST_REQ_FINISH";
    static final String ABTestingLocalSPDomain = "BaseABTestingLocalStorageSP";
    /**
     * GetABTestRequest reads the last update time and the supplement list from this storage
     * domain, under STORAGEKEY_TIME and STORAGEKEY_SUB.
     */
    static final String ABTestingSPDomain = "BaseABTesingStorageSP";
    static final String STORAGEKEY_LastCverKey = "lastCver";
    static final String STORAGEKEY_LastResponseCverKey = "__lastResponseCver__";
    static final String STORAGEKEY_LastResponseTS = "__lastResponseTs__";
    static final String STORAGEKEY_SUB = "__abCachedSub__";
    static final String STORAGEKEY_TIME = "__abCachedUpdateTime__";
    static final String TAG = "CtripABTestingManager";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile, so the unlocked null check in getInstance sees the reference only once it is fully
     * published.
     */
    private static volatile CtripABTestingManager instanceImpl;

    /**
     * The result passed to onResult may be null.
     */
    public interface AsyncABResultCallback {
        void onResult(@Nullable CtripABTestResultModel ctripABTestResultModel);
    }

    @ProguardKeep
    public interface CtripABTestCallBack {
        void abTestCallback(boolean result);
    }

    public interface OnABResultCallback {
        void onResult();
    }

    public abstract void addABTestResultCallback(OnABResultCallback onABResultCallback);

    public abstract void addKeepAbTestItem(CtripABTestResultModel ctripABTestResultModel);

    public abstract void addKeepAbTestItems(List<CtripABTestResultModel> list);

    public abstract CtripABTestResultModel getABTestResultModelByExpCode(String expCode, Map<String, Object> map);

    public abstract CtripABTestResultModel getABTestResultModelByExpCode(String expCode, Map<String, Object> map, boolean flag);

    public abstract void getABTestResultModelByExpCode(String expCode, Map<String, Object> map, AsyncABResultCallback asyncABResultCallback);

    public abstract void getABTestResultModelByExpCode(String expCode, Map<String, Object> map, AsyncABResultCallback asyncABResultCallback, boolean flag);

    public abstract CtripABTestResultModel getABTestingResultFromLocalSP(String expCode);

    public abstract ArrayList<CtripABTestResultModel> getAbtestResultList();

    public abstract ArrayList<CtripABTestResultModel> getAbtestResultListMixLocal();

    public abstract ArrayList<CtripABTestResultModel> getCachedABTestExpArray();

    /**
     * Does nothing here; implementations may override it to take a filter.
     */
    public void init(ABTestFilter filter) {
    }

    public abstract void logCustomerABTestInfo(String key, String value, Map<String, String> map);

    public abstract void removeABTestResultCallback(OnABResultCallback onABResultCallback);

    public abstract void removeAllLocalABTestItem();

    public abstract void removeKeepAbTestItem(CtripABTestResultModel ctripABTestResultModel);

    public abstract void removeLocalABInAppUpgrade();

    @Deprecated
    public abstract void sendGetABTestModelsWithCallBack(CtripABTestCallBack ctripABTestCallBack);

    public abstract void setAbtestResultList(List<CtripABTestResultModel> list);

    @ProguardKeep
    public static class GetABTestRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String appId = null;
        public String clientID = null;
        /**
         * The constructor leaves expCodes at its empty default, and it leaves supplementList null
         * unless storage holds a non-empty value.
         */
        public String expCodes = "";
        public String lastUpdateTime = null;
        public JSONArray supplementList = null;

        public String getPath() {
            return "16647/getABTestData.json";
        }

        public GetABTestRequest() {
            this.appId = AppInfoConfig.getAppId();
            // An empty string is sent when no update time has been stored.
            this.lastUpdateTime = CTKVStorage.getInstance().getString(CtripABTestingManager.ABTestingSPDomain, CtripABTestingManager.STORAGEKEY_TIME, "");
            String string = CTKVStorage.getInstance().getString(CtripABTestingManager.ABTestingSPDomain, CtripABTestingManager.STORAGEKEY_SUB, "");
            if (!TextUtils.isEmpty(string)) {
                this.supplementList = JSON.parseArray(string);
            }
            // A failure to read the client id is logged and leaves clientID null; the request is
            // still built.
            try {
                this.clientID = ClientID.getClientID();
            } catch (Exception e) {
                LogUtil.e("error when get clientId", e);
            }
            // The id is logged at error level even when it was read without trouble, and null is
            // logged after a failure.
            LogUtil.e("current clientId:" + this.clientID);
        }
    }

    @ProguardKeep
    public static class GetABTestResponse {
        /**
         * All response fields arrive as strings, ExpCount included.
         */
        public String ExpCount;
        public String lastUpdateTime;
        public String result;
    }

    @ProguardKeep
    public static class CtripABTestResultModel {
        public JSONObject attrs = null;
        public String beginTime = "";
        public String end = "";
        public String endTime = "";
        public String expCode = "";
        public String expDefaultVersion = "";
        public String expResult = "";
        public String expVersion = "";
        /**
         * Every field starts non-null except attrs, and state starts false.
         */
        public boolean state = false;
    }

    /**
     * Uses double-checked locking: the second null test inside the lock stops two threads from
     * both creating the default instance.
     */
    public static CtripABTestingManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27111, new Class[0]);
        if (proxy.isSupported) {
            return (CtripABTestingManager) proxy.result;
        }
        if (instanceImpl == null) {
            synchronized (CtripABTestingManager.class) {
                if (instanceImpl == null) {
                    instanceImpl = JavaAbTestingImpl.getInstanceImpl();
                }
            }
        }
        return instanceImpl;
    }

    /**
     * A null delegate is ignored and the current instance is kept. Setting a delegate before the
     * first getInstance call means the default is never created.
     */
    public static void setDelegate(CtripABTestingManager delegate) {
        if (delegate == null) {
            return;
        }
        synchronized (CtripABTestingManager.class) {
            instanceImpl = delegate;
        }
    }

    /**
     * The base version only logs; subclasses may override it.
     */
    public void sendGetABTestModels() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27112, new Class[0]).isSupported) {
            LogUtil.d("abtest", "sendGetABTestModels:" + this);
        }
    }

    public static ConcurrentHashMap<String, CtripABTestResultModel> getLocalAbTestMap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27113, new Class[0]);
        if (proxy.isSupported) {
            return (ConcurrentHashMap) proxy.result;
        }
        CtripABTestingManager instance = getInstance();
        // When the instance is a JavaAbTestingImpl, its static map is returned. With any other
        // delegate, a new empty map is returned on each call, so entries put into it are not kept.
        return instance instanceof JavaAbTestingImpl ? JavaAbTestingImpl.getLocalAbTestMap() : new ConcurrentHashMap<>();
    }
}
