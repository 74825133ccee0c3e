/*
 * Gathers a flat map of device and app attributes and writes it as JSON to a custom trace log.
 * reportStaticFeatures is the public entry point: it calls collectDeviceInfo, which reads the
 * common device extension map from DeviceProfileManager and turns each entry into a string or
 * number. When an entry is missing or has another type, a default is used instead. Helper methods
 * score the app version, parse the OS major version, check the model against the OS and probe for
 * classes by name. Exceptions are swallowed, so a failure yields a partial or empty map rather
 * than a crash.
 */
package com.ctrip.minotro.common.device.collector

import android.content.Context
import android.content.pm.ApplicationInfo

import com.android.app.trace.DebugTrace
import com.android.common.utils.JSONUtils
import com.ctrip.minotro.common.device.AIDeviceInfoManager

import ctrip.android.service.clientinfo.DeviceProfileManager
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.DeviceUtil

import java.util.Locale

class StaticFeatureCollector {

    /**
     * Matches a model that starts with "i" followed by one or two digits, such as "i12 Pro";
     * anything may follow.
     */
    private val iosModelRegex = Regex("^i\\d{1,2}\\s*.*$")

    private fun deviceLevelScore(deviceLevel: String): Int {
            return when (deviceLevel) {
                "high_end" -> 20
                "middle_end" -> 10
                "low_end" -> 1
                else -> 0
            }
    }

    /**
     * Fills the map key by key in a fixed order; if any step throws, the keys set before that step
     * are returned unchanged.
     */
    private fun collectDeviceInfo(): Map<String, Any> {
        val deviceMap = mutableMapOf<String, Any>()
        try {
            val typedMap = DeviceProfileManager.getCommonDeviceExtensions()
            deviceMap["device_id"] = DeviceUtil.getDeviceID()
            deviceMap["device_name"] = typedMap["DeviceName"] as? String ?: ""
            // Uses only the CPU_architecture entry of the nested map, prefixed with its own key; a
            // missing map or entry gives "".
            deviceMap["device_cpu_arch"] = (typedMap["d_CuIn"] as? Map<*, *>)?.let { innerMap ->
                innerMap["CPU_architecture"]?.let { value -> "CPU_architecture:$value" }
            } ?: ""
            deviceMap["device_cpu_core_count"] = typedMap["d_CCoCou"] as? Number ?: 0
            deviceMap["device_fingerprint"] = (typedMap["BuildInfo"] as? Map<*, *>)?.get("FingerPrint") as? String ?: ""
            deviceMap["device_model"] = (typedMap["BuildInfo"] as? Map<*, *>)?.get("Model") as? String ?: ""
            deviceMap["device_brand"] = (typedMap["BuildInfo"] as? Map<*, *>)?.get("Brand") as? String ?: ""
            // A missing count or a count equal to Int 0 is stored as -1000 rather than 0.
            deviceMap["device_camera_count"] = (typedMap["totalCameraCount"] as? Number ?: 0).takeIf { it != 0 } ?: -1000
            // Locale.ROOT makes the lowercasing independent of the device locale, so "High_End"
            // becomes "high_end".
            deviceMap["device_level"] = ((typedMap["deviceLevel"] as? String ?: "").lowercase( Locale.ROOT))
            deviceMap["device_os"] = typedMap["OS"] as? String ?: ""
            // Keeps only the major component, e.g. "14.2.1" becomes 14.0.
            deviceMap["device_os_version"] = parseOsVersion(typedMap["OSVersion"] as? String ?: "")
            deviceMap["device_os_model_conflict"] = checkIosModelConflict(
                (typedMap["BuildInfo"] as? Map<*, *>)?.get("Model") as? String ?: "",
                typedMap["OS"] as? String ?: "")
            // A missing ScreenDisplay map gives Double 0.0, while a map lacking ScreenWidth gives
            // Int 0, so the stored type depends on which level is absent.
            deviceMap["device_screen_width"] = (typedMap["ScreenDisplay"] as? Map<*, *>)?.let { it["ScreenWidth"] as? Number ?: 0 } ?: 0.0
            deviceMap["device_screen_height"] = (typedMap["ScreenDisplay"] as? Map<*, *>)?.let { it["ScreenHeight"] as? Number ?: 0 } ?: 0.0
            deviceMap["device_dpi"] = typedMap["DPI"] as? Number ?: 0
            deviceMap["device_sensor_count"] = (typedMap["SensorList"] as? List<*>)?.size ?: 0
            // Joins each element's toString with ";".
            deviceMap["device_sensor_list"] = (typedMap["SensorList"] as? List<*>)?.joinToString(";") ?: ""
            deviceMap["device_battery"] = typedMap["BatteryUsage"] as? Number ?: 0
            deviceMap["device_latitude"] = typedMap["Latitude"] as? Number ?: 0
            deviceMap["device_longitude"] = typedMap["Longitude"] as? Number ?: 0
            deviceMap["device_is_root"] = if (typedMap["IsRoot"] as? Boolean == true) 1 else 0
            deviceMap["app_process_has_illegal_libs"] = if(hasHookFramework()) 1 else 0
            // Stores 1 only when the application's FLAG_DEBUGGABLE bit is set.
            deviceMap["app_process_is_debuggable"] = getDebuggableFlag(FoundationContextHolder.getApplication()).coerceAtLeast(0)
            // For example, "8.45.2" becomes 8*10000 + 45*100 + 2 = 84502.
            deviceMap["app_version"] = computeVersionScore(typedMap["AppVersion"] as? String ?: "")
            // Counts the "/"-separated parts of the path; a leading "/" adds an empty first part,
            // so "/data/app/x" gives 4.
            deviceMap["app_install_depth"] = (typedMap["d_ApInstP"] as? String)?.split("/")?.size ?: 0
            deviceMap["device_launch_referrer"] = AIDeviceInfoManager.getReferer()

            deviceMap["placeholder"] = "" //占位符

            // Rewrites every String value, turning commas into semicolons and double quotes into
            // single quotes, so a,"b" becomes a;'b'. Only values of existing keys are replaced, so
            // the key set stays the same.
            deviceMap.forEach {(key, value) ->
                if (value is String) {
                    deviceMap[key] = value.replace(",", ";").replace("\"", "'")
                }
            }

        } catch (e: Exception) {

        }
        return deviceMap
    }

    /**
     * Reads the flag bit from the context's ApplicationInfo; any exception gives 0.
     */
    private fun getDebuggableFlag(context: Context): Int {
        return try {
            val applicationInfo = context.applicationInfo
            val flags = applicationInfo.flags
            if ((flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) 1 else 0
        } catch (e: Exception) {
            0
        }
    }

    private fun hasHookFramework(): Boolean {
        val hookClasses = listOf(
        "de.robv.android.xposed.XposedBridge",        // Xposed
        "top.canyie.dreamland.Dreamland",             // Dreamland
        "com.elderdrivers.riru.core.Riru",            // Riru
        "com.swift.sandhook.SandHook",                // Sandhook
        "com.github.unidbg.unidbg.Unidbg",            // Unidbg
        "com.bytedance.frameworks.core.encrypt.Encrypt" // 字节加密
        )
        // Returns true as soon as one listed class loads through Class.forName. Any Throwable,
        // including ClassNotFoundException, counts as the class being absent.
        return hookClasses.any { className ->
            try {
                Class.forName(className)
                true
            } catch (e: Throwable) { false }
        }
    }

    /**
     * 检测设备型号和操作系统之间的冲突
     *
     * @param modelStr 包含设备型号的字符串
     * @param osStr    操作系统的名称。该字符串表示操作系统的类型（例如，iOS 或 Android）
     * @return 1表示检测到冲突，0表示未检测到
     */
    private fun checkIosModelConflict(modelStr: String, osStr: String): Int {
        val os = osStr.lowercase()
        // The OS comparison ignores case, so OS "iOS" with model "i15" gives 1. Any other OS
        // always gives 0.
        if (os == "ios" && iosModelRegex.matches(modelStr)) return 1
        return 0
    }

    /**
     * 解析OS版本
     *
     * @param osVersion 代表OS版本的字符串
     * @return OSVersion，解析失败时，默认返回0。
     */
    private fun parseOsVersion(osVersion: String): Double {
       // Takes the text before the first dot: "13.4" gives 13.0, while "" or "beta" gives 0.0.
       return osVersion.split(".")[0].toDoubleOrNull() ?: 0.0
    }

    /**
     * 计算版本评分，将主版本号，次版本号和补丁版本号按照权重相加转换为一个评分。
     * @param appVersion 表示版本号的字符串，采用点分隔符，如 "x.y.z"
     * @param weights 一个整数列表，表示每个版本组成部分的权重，默认为 [10000, 100, 1]
     * @return 返回根据权重计算出的版本评分
     */
    private fun computeVersionScore(appVersion: String, weights: List<Int> = listOf(10000, 100, 1)): Int {
        // Non-numeric parts become 0 and short versions are padded with zeros, e.g. "8.5" becomes
        // [8,5,0], which scores 80500. Parts beyond the number of weights are ignored.
        val parts = appVersion.split(".").map { it.toIntOrNull() ?: 0 }.toMutableList()
        while (parts.size < weights.size) {
            parts.add(0)
        }
        return weights.indices.sumOf { i ->
            parts[i] * weights[i]
        }
    }

    /**
     * 上报
     */
    fun reportStaticFeatures() {
        // Serializes the map with JSONUtils and logs it under the tag collectStaticFeature; an
        // exception from either step is dropped.
        try {
            val deviceInfo = collectDeviceInfo()
            val deviceInfoJson = JSONUtils.toJson(deviceInfo)
            DebugTrace.traceCustomLog("collectStaticFeature",deviceInfoJson)
        } catch (e: Exception) {

        }
    }
}
