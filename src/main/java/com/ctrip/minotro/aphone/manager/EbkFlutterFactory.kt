/*
 * Records a page view, then opens the Flutter auto-order screen through RMFlutter with one JSON
 * string of session, user, hotel and device values. The page view is logged first, then the
 * parameter map is built from storage, the sender handler and device helpers. The map is
 * serialized with Gson and handed over as the params of an Options that targets the root route
 * "/".
 */
package com.ctrip.minotro.aphone.manager

import android.app.Activity
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSenderHandler
import com.Hotel.MinoTro.sender.model.entity.InvokerTypeEnum
import com.android.common.ubtsdk.EbkUBTAgent
import com.android.common.utils.JSONUtils
import com.android.common.utils.NetWorkUtils
import com.android.common.utils.NumberUtils
import com.android.common.utils.ResourceUtils
import com.ctrip.minotro.common.storage.Storage
import com.google.gson.GsonBuilder

import common.android.sender.retrofit2.utils.RetUtils

import ctrip.rm.android.minotro.rmflutter.Options
import ctrip.rm.android.minotro.rmflutter.RMFlutter

import java.util.TimeZone

object EbkFlutterFactory {
    public fun openAutoOrder(context: Activity) {

        // The page name is looked up by key among the app's string resources, so the logged name
        // follows the current locale's resource.
        EbkUBTAgent.startPageView(
            ResourceUtils.getStringByKey(
                context,
                R.string::class.java,
                "page_AutoOrderActivity"
            )
        )

         // When no sub-environment is returned for "fat2", the value falls back to "prd". The map
         // mixes String and Int values, for example appVersionBuild stays the number 167 in the
         // JSON.
         val params =  hashMapOf <String,Any> (
                "env" to (EbkSenderHandler.getSubEnv("fat2") ?: "prd"),
                "username" to Storage.getUserName(EbkAppGlobal.getApplicationContext()),
                "masterhotelid" to Storage.getMasterHotelId(context).toString(),
                "companyid" to Storage.getCompanyId(EbkAppGlobal.getApplicationContext()),
                "huid" to NumberUtils.parseInteger(Storage.getHuId(), null),
                "invokerType" to InvokerTypeEnum.EbkApp.toString(),
                "langType" to EbkSenderHandler.getLanguageType().toString(),
                "token" to EbkSenderHandler.getSToken(),
                "appChannel" to EbkAppGlobal.getBaiduMobadChannel(),
                "appProductModel" to  RetUtils.getPhoneName(),
                "appSdkVersion" to RetUtils.getSdkVersion(),
                "appTimeZone" to TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT),
                "appVersion" to "4.22.0",
                "appVersionBuild" to  167,
                "clientIP" to NetWorkUtils.getIPAddress(true),
                "deviceType" to "android",
            );
        // Complex map key serialization only changes output for non-String keys, so with String
        // keys the result is a plain JSON object.
        val jsonParams = JSONUtils.toJson(GsonBuilder().enableComplexMapKeySerialization().create(), params)
        val options = Options().apply {
            // "/" opens the Flutter root route; the screen reads everything else from params.
            url = "/"
            this.params = jsonParams
        }
        RMFlutter.open(context, options)
    }
}
