/*
 * Builds a new map of string headers on each call, pulling device, network, session, account and
 * hotel values from RetUtils, RetNetWorkUtils, EbkSenderHandler, Storage, ClientID and OSInfo.
 * getHeaders and the private refactorVersion getter both first ask PatchProxy whether to hand back
 * its result instead, and otherwise run their body between paired AppMethodBeat entry and exit
 * calls. getHeaders reads refactorVersion for its last header, so both go through the same
 * changeQuickRedirect field.
 */
package com.ctrip.minotro.common.network

import com.Hotel.MinoTro.sender.EbkSenderHandler
import com.ctrip.minotro.aphone.manager.EbkAppGlobal
import com.ctrip.minotro.common.OSInfo
import com.ctrip.minotro.common.storage.Storage
import com.ctrip.minotro.common.utils.EBKRefactorUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

import common.android.sender.retrofit2.RetSenderFoundation
import common.android.sender.retrofit2.utils.RetNetWorkUtils
import common.android.sender.retrofit2.utils.RetUtils

import ctrip.android.service.clientinfo.ClientID

/**
 * 网络框架初始化管理者
 */
object NetworkInitHelper {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  fun getHeaders(): Map<String, String> {
    // When PatchProxy reports the call as supported, its result is cast unchecked to the map type
    // and returned, skipping the body and the AppMethodBeat pair.
    val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 10884, arrayOfNulls<Class<*>>(0))
    if (proxyResult.isSupported) {
      @Suppress("UNCHECKED_CAST")
      return proxyResult.result as Map<String, String>
    }
    // Entry marker paired with AppMethodBeat.o below, which runs before the return so each entry
    // has a matching exit.
    AppMethodBeat.i(1473)
    val headers = HashMap<String, String>().apply {
      put("SendOS", "android")
      put("Content-Type", "application/json; charset=utf-8")
      // The send time is taken on every call, so a cached map would carry a stale value.
      put("SendTime", RetUtils.formatMilliseconds(System.currentTimeMillis(), null))
      put("SendProductModel", RetUtils.getPhoneName())
      // Numbers and booleans are turned into text by string concatenation, since every value in
      // the map is a String.
      put("SendSdkVersion", "" + RetUtils.getSdkVersion())
      put("SendSdkVersionName", RetUtils.getSdkVersionName())
      put("SendAppVersionName", RetSenderFoundation.appVersionName)
      put("SendNetworkTypeInfo", RetNetWorkUtils.getNetworkTypeInfo(RetSenderFoundation.context))
      put("SendNetworkIsAvailable", "" + RetNetWorkUtils.isNetworkAvailable(RetSenderFoundation.context))
      put("token", EbkSenderHandler.getSToken())
      put("huid", Storage.getHuid().toString())
      put("cid", ClientID.getClientID())
      put("lang", EbkSenderHandler.getLanguageType().toString())
      put("masterhotelid", "" + Storage.getMasterHotelId())
      // Version and build are fixed literals here, separate from SendAppVersionName, which is read
      // from RetSenderFoundation.
      put("appversion", "5.40.0")
      put("appVersionBuild", "54000")
      put("deviceType", "A")
      put("mac", OSInfo.getMacAddress())
      put("clientIP", OSInfo.getIpAddress())
      // Sends the same ClientID value already sent under cid.
      put("ctripid", ClientID.getClientID())
      put("appAccount", EbkAppGlobal.getOldPushId())
      put("hotelIdList", Storage.getHotelCodesString())
      // The getter below yields "1" or "0".
      put("appRefactorVersion", refactorVersion)
    }
    AppMethodBeat.o(1473)
    return headers
  }

  private val refactorVersion: String
    private get() {
      val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 10885, arrayOfNulls<Class<*>>(0))
      if (proxyResult.isSupported) {
        return proxyResult.result as String
      }
      AppMethodBeat.i(1483)
      // Maps EBKRefactorUtil.isRefactorEnabled() to "1" when true and "0" otherwise, as a string
      // for the header map.
      val result = if (EBKRefactorUtil.isRefactorEnabled()) "1" else "0"
      AppMethodBeat.o(1483)
      return result
    }
}
