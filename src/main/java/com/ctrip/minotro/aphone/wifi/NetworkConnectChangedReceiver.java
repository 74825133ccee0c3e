/*
 * Turns Wi-Fi broadcasts into results of a connection attempt, sent as a JSON status and note to
 * the callback registered under "connectWifi". A CONNECTED network state while the app is in the
 * foreground reports status 1, but only if the current SSID equals the one kept in Storage. A
 * FAILED detailed state reports status 4, and a supplicant authentication error reports status 2.
 * Each report returns at once, so a broadcast triggers at most one callback.
 */
package com.ctrip.minotro.aphone.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Parcelable;

import com.android.common.photo.utils.StringUtil;
import com.android.common.utils.AppUtils;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.crn.sender.EbkCRNCallbackHelper;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        AppMethodBeat.i(4341);
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                NetworkInfo.DetailedState detailedState = networkInfo.getDetailedState();
                if (state == NetworkInfo.State.CONNECTED) {
                    try {
                        // Returns early when isRunningForeground gives false; if the check throws,
                        // handling continues as though the app were in the foreground.
                        boolean backgound = AppUtils.isRunningForeground(context);
                        if(!backgound){
                            AppMethodBeat.o(4341);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //连接AP成功
                    WifiManager  wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    // Wi-Fi access goes through the privacy-checked proxies, so wifiInfo can be
                    // null and the SSID empty when access is denied.
                    WifiInfo wifiInfo = NetworkConnectChangedReceiver$_boostWeave.getCurrentWifiInfo(wifiManager);
//                    ssid为空不认为连接成功
                    if (wifiInfo != null && !StringUtil.isEmptyOrNull(NetworkConnectChangedReceiver$_boostWeave.getSsid(wifiInfo))) {
                        // Only the SSID saved in Storage counts as success; connecting to any
                        // other network sends nothing here and falls through to the FAILED check
                        // below.
                        if(NetworkConnectChangedReceiver$_boostWeave.getSsid(wifiInfo).equals(Storage.getWifiSsid())){
                            Logger.d("wifiState:已连接" + NetworkConnectChangedReceiver$_boostWeave.getSsid(wifiInfo));
                            JSONObject object = new JSONObject();
                            try {
                                object.put("status",1);
                                object.put("note","wifi已连接");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            EbkCRNCallbackHelper.invokeCallback("connectWifi",object);
                            AppMethodBeat.o(4341);
                            return;
                        }
                    }
                }
                // Checked for every network-state broadcast, not just non-connected ones; a
                // CONNECTED state never has detailed state FAILED, so it cannot report twice.
                if (detailedState == NetworkInfo.DetailedState.FAILED) {
                    Logger.d("wifiState:连接失败");
                    JSONObject object = new JSONObject();
                    try {
                        object.put("status",4);
                        object.put("note","未知错误");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    EbkCRNCallbackHelper.invokeCallback("connectWifi",object);
                    AppMethodBeat.o(4341);
                    return;
                }
            }

        }
        // Reached by every broadcast not yet answered, but only supplicant-state actions pass this
        // test.
        if (intent.getAction().equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {
            SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
            // A missing error extra defaults to 0, so only an explicit ERROR_AUTHENTICATING
            // reports the wrong-password status 2.
            if (intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0) == WifiManager.ERROR_AUTHENTICATING) {
                Logger.d("wifiState:密码错误");
                JSONObject object = new JSONObject();
                try {
                    object.put("status",2);
                    object.put("note","密码错误");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EbkCRNCallbackHelper.invokeCallback("connectWifi",object);
                AppMethodBeat.o(4341);
                return;
            }
        }
        AppMethodBeat.o(4341);
    }
}
