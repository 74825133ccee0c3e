/*
 * Populates a caller-supplied NetworkModel with carrier, network type, cell codes, proxy and VPN
 * flags, IP address and a network check list, all taken from NetworkHelper, and only when network
 * permission is granted. It then calls NetworkHelper.registerReqBroadcast and logs the model as
 * JSON.
 */
package ctrip.android.sephone.apiutils.jazz

import android.content.Context
import com.alibaba.fastjson.JSON
import ctrip.android.sephone.api.Instance
import ctrip.android.sephone.apiutils.network.NetworkHelper
import ctrip.android.sephone.apiutils.network.NetworkModel
import ctrip.android.sephone.apiutils.permission.PermissionManager

object NetworkInfoUtils {

    fun initNetworkInfo(context: Context,networkModel: NetworkModel){
        if(PermissionManager.isNetWorkPermissionGranted(context)){
            networkModel.carrierName = NetworkHelper.getCarrierName(context) //运营商名称
            networkModel.net = NetworkHelper.getNetworkTypeInfo(context) //网络类型
            val cell = NetworkHelper.getPhoneCellInfo(context)
            val mcc = cell?.mcc ?: ""
            val mnc = cell?.mnc ?: ""
            // mobile is mcc followed by mnc, and is empty when no cell info is returned.
            networkModel.mobile = mcc + mnc
            networkModel.proxy = (if(NetworkHelper.isWifiProxy(context)) "1" else "0")
            networkModel.vpn = (if(NetworkHelper.isVpnUsed()) "1" else "0")
            // For the two listed app IDs the IP is never looked up; for others an IP already set
            // on the model is kept.
            if (Instance.mAppId != 5193 && Instance.mAppId != 5204) {
                if (networkModel.iP.isNullOrEmpty())
                    networkModel.iP = NetworkHelper.getIpAddress(context) ?: ""
            }
            networkModel.wifi = ""
            networkModel.netList =  java.lang.String.valueOf(
                NetworkHelper.networkCheckList(context)
            )
            NetworkHelper.registerReqBroadcast(context)
            Utils.doDebugLog("NetworkInfoUtils",JSON.toJSONString(networkModel))
        }
    }
}
