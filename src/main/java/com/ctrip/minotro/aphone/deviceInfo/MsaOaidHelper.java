/*
 * Starts the MSA identifier SDK and forwards the device OAID supplier to a caller-supplied
 * AppIdsUpdater. initCert should run before init or initSdk, because the SDK reports a missing or
 * failed certificate as an error code. initSdk registers this object as the listener, so results
 * reach onSupport from the SDK, or directly with an empty supplier on failure codes.
 */
package com.ctrip.minotro.aphone.deviceInfo;

import android.content.Context;

import com.android.app.trace.DebugTrace;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.LogUtil;

public class MsaOaidHelper implements IIdentifierListener {

    public static final String LOG_TAG = "MsaOaidHelper";
    public static final int OAID_CONFIG_VERSION = 20230202;
    public boolean enableOaid = true;
    private boolean certReady = false;
    private final AppIdsUpdater updater;
    public interface AppIdsUpdater {
        void onOaidUpdated(IdSupplier _supplier);
    }
    public MsaOaidHelper(AppIdsUpdater _updater) {
        this.updater = _updater;
        int sdkVer = MdidSdkHelper.SDK_VERSION_CODE;
    }
    public void init(Context ctx){
        this.initSdk(ctx, true, false, false);
    }
    public void initCert(Context ctx, String md5){
        // Catches Error, so a linkage failure in the SDK is printed and certReady keeps its
        // previous value.
        try {
            certReady = MdidSdkHelper.InitCert(ctx, md5);
        } catch (Error e) {
            e.printStackTrace();
        }
    }
    public void initSdk(Context ctx, boolean enableOaid, boolean enableLog, boolean enableASet){
        try {
            MdidSdkHelper.setGlobalTimeout(5000L);
        } catch (Error e) {
            e.printStackTrace();
        }
        // If InitSdk throws, ret stays 0, which matches no known code, so only a debug line is
        // logged and the updater is not called here.
        int ret = 0;
        try {
            // The field this.enableOaid and the parameter enableOaid go in as separate arguments,
            // because the parameter shadows the field in this method.
            ret = MdidSdkHelper.InitSdk(ctx, this.enableOaid, enableOaid, enableLog, enableASet, this);
        } catch (Error e) {
            e.printStackTrace();
        }
        // SDK init result codes; failures report an empty supplier
        IdSupplierImpl nullSupplier = new IdSupplierImpl();
        if (ret == 1008616) {
            LogUtil.e(LOG_TAG, "cert not init or check not pass");
            onSupport(nullSupplier);
        } else if (ret == 1008612) {
            LogUtil.e(LOG_TAG, "device not supported");
            onSupport(nullSupplier);
        } else if (ret == 1008613) {
            LogUtil.e(LOG_TAG, "failed to load config file");
            onSupport(nullSupplier);
        } else if (ret == 1008611) {
            LogUtil.e(LOG_TAG, "manufacturer not supported");
            onSupport(nullSupplier);
        } else if (ret == 1008614) {
            // No empty supplier is sent for a delayed result, since the SDK delivers it later
            // through onSupport.
            LogUtil.i(LOG_TAG, "result delay (async)");
        } else if (ret == 1008615) {
            LogUtil.e(LOG_TAG, "sdk call error");
            onSupport(nullSupplier);
        } else if (ret == 1008610) {
            LogUtil.i(LOG_TAG, "result ok (sync)");
        } else {
            LogUtil.d(LOG_TAG, "getDeviceIds: unknown code: " + ret);
        }
    }
    @Override
    public void onSupport(final IdSupplier _supplier) {
        // A null updater turns every result into a no-op.
        if (_supplier == null || updater == null) {
            return;
        }
        try {
            String name = "OAID";
            // Unsupported suppliers are traced as JSON for diagnosis, but both kinds are forwarded
            // to the updater.
            if(!_supplier.isSupported()){
                DebugTrace.traceCustomLog("get" + name, JsonUtils.toJson(_supplier));
            }else {
                DebugTrace.traceCustomLog("get" + name, "success");
            }
            updater.onOaidUpdated(_supplier);
        } catch (Exception e) {
        }
    }
}
