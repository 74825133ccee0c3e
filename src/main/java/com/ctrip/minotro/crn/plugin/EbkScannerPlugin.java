/*
 * Exposes "openCardScan" to React Native by opening the camera scanner. The scanner is fixed to ID
 * cards, with the confirmation view turned off, and the method then waits for the scanner's result
 * callback. An ID-card result is serialized to JSON under "cardInfo" and returned as success.
 * Error and cancel return a failed map with a short message. A null activity ends the call without
 * ever invoking the JS callback.
 */
package com.ctrip.minotro.crn.plugin;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ctrip.minotro.crn.plugin.utils.RNPluginTraceUtils;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.minotro.crn.plugin.EbkCRNPlugin;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.android.view.scan.CTScanIDCardResultModel;
import ctrip.android.view.scan.CTScanParamsModel;
import ctrip.android.view.scan.CTScanPassportResultModel;
import ctrip.android.view.scan.CTScanResultCallback;
import ctrip.android.view.scan.CTScanResultModel;
import ctrip.android.view.scan.CTScanner;
import ctrip.crn.utils.ReactNativeJson;

/**
 * MinoTro-扫一扫
 *
 */
public class EbkScannerPlugin extends EbkCRNPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EbkScannerPlugin() {
    }

    /**
     * Registered for JS as "openCardScan"; function goes into every success or failed map so each
     * reply names its call.
     */
    @CRNPluginMethod("openCardScan")
    public void openCardScan(final Activity activity, final String function, ReadableMap paramJSONMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, function, paramJSONMap, callback}, this, changeQuickRedirect, false, 11785,
                new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5609);

        RNPluginTraceUtils.traceScannerPlugin(function, paramJSONMap);
        // No scanner can be built without an activity, so the method closes its trace marker and
        // returns, and JS gets no reply.
        if (activity == null) {
            AppMethodBeat.o(5609);
            return;
        }

        CTScanner ctScanner = new CTScanner(activity);
        CTScanParamsModel model = new  CTScanParamsModel();
        model.setBizCode("ebk");

        // The default card type, an ID-card-only UI and a disabled confirm view together restrict
        // this scan to ID cards.
        model.setDefaultCardType(CTScanParamsModel.CTScanCardType.IDCARD);
        model.setScannerUI(CTScanParamsModel.CTScannerUI.IDCARD_ONLY);
        model.setShouldShowConfirmView(false);
        ctScanner.scanFromCamera(model, new CTScanResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete(CTScanResultModel scanResultModel) {
                if (PatchProxy.proxy(new Object[]{scanResultModel}, this, changeQuickRedirect, false, 11786,
                        new Class[]{CTScanResultModel.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5610);
                // The result model is serialized by fastjson's JSON.toJSON and wrapped as
                // {"cardInfo": {...}} before it is converted to a React map.
                if(scanResultModel instanceof CTScanIDCardResultModel) {
                    CTScanIDCardResultModel cardResultModel = (CTScanIDCardResultModel)scanResultModel;
                    com.alibaba.fastjson.JSONObject cardInfo = null;
                    try{
                        cardInfo = new com.alibaba.fastjson.JSONObject();
                        cardInfo.put("cardInfo", (JSONObject) JSON.toJSON(cardResultModel));
                    }catch (Exception e){
                        Logger.d(e);
                    }
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function), ReactNativeJson.convertJsonToMap(cardInfo));
                }else if (scanResultModel instanceof CTScanPassportResultModel) {
                    CTScanPassportResultModel cardResultModel = (CTScanPassportResultModel)scanResultModel;
                    //护照信息
                }
                AppMethodBeat.o(5610);


            }

            @Override
            public void onError() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11788, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(5626);
                // Error and cancel both use buildFailedMap; only the message, "scan error" or
                // "scan cancel", tells them apart.
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(function, "scan error"), null);
                AppMethodBeat.o(5626);
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11787, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(5619);
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(function, "scan cancel"), null);
                AppMethodBeat.o(5619);
            }
        });
        AppMethodBeat.o(5609);
    }
}
