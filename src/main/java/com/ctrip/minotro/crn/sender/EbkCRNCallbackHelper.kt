/*
 * Keeps a CRN callback and its function name for each page name in two process-wide maps, so a
 * page can be answered after its plugin call has returned. Each invokeCallback overload reads both
 * entries back and sends a success map built from the function name. cleanCRNParams empties both
 * maps. A page must be registered before it is invoked, or the lookup finds no callback and
 * nothing is sent.
 */
package com.ctrip.minotro.crn.sender

import com.facebook.react.bridge.Callback

import ctrip.android.reactnative.manager.CRNPluginManager
import ctrip.crn.utils.ReactNativeJson

import kotlin.jvm.JvmStatic

import org.json.JSONObject

/**
 * 用于存储和管理crn页面的回调信息，以便之后依然能调用该页面的回调接口
*/

object EbkCRNCallbackHelper {

    private val callbackMap = mutableMapOf<String, Callback?>()
    private val functionMap = mutableMapOf<String, String>()
    @JvmStatic
    fun addCRNParams(pageName: String?, callback: Callback, functionName: String) {
        if (!functionMap.containsKey(pageName)) {
            // Keys add a suffix to the page name, e.g. page home is stored as home_callback and
            // home_functionName; a null pageName becomes null_callback.
            callbackMap[pageName + "_callback"] = callback
            functionMap[pageName + "_functionName"] = functionName
        }
    }
    @JvmStatic
    fun cleanCRNParams(){
        callbackMap.clear()
        functionMap.clear()
    }


    private fun getCRNParams(pageName: String): CRNParams {
        return CRNParams(callbackMap[pageName + "_callback"], functionMap[pageName + "_functionName"])
    }

    fun invokeCallback(pageName: String) {
        val params = getCRNParams(pageName)
        val callback = params.callback
        val functionName = params.functionName
        // With no stored callback for the page, the call does nothing.
        callback?.also {
            CRNPluginManager.gotoCallback(it, CRNPluginManager.buildSuccessMap(functionName), true)
        }


    }


    /**
     * Same lookup as above, but passes params as an extra callback argument alongside the success
     * map.
     */
    fun invokeCallback(pageName: String, params: Any) {
        val cRNParams = getCRNParams(pageName)
        val callback = cRNParams.callback
        val functionName = cRNParams.functionName
        callback?.also {
            CRNPluginManager.gotoCallback(it, CRNPluginManager.buildSuccessMap(functionName), params)
        }
    }

    @JvmStatic
    fun invokeCallback(pageName: String, jsonObject: JSONObject) {
        val params = getCRNParams(pageName)
        val callback = params.callback
        val functionName = params.functionName
        callback?.also {
            // The JSON object is converted to a React Native map before it is passed with the
            // success map.
            CRNPluginManager.gotoCallback(it, CRNPluginManager.buildSuccessMap(functionName), ReactNativeJson.convertJsonToMap(jsonObject))
        }
    }
}
