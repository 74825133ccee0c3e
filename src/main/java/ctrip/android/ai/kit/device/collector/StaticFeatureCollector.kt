/*
 * Builds one flat map of static device and app features from the device profile and sends it as a
 * single source-data record, after a configured delay on a background thread. collectOnce is the
 * only public entry point: it reads CollectorConfig and schedules a task that calls
 * extractDataFromDeviceProfile. That method reads typed values out of the profile map, uses
 * defaults for missing or mistyped entries, and turns several of them into numbers through the
 * private helpers. The regex field is the only state the class keeps between calls.
 */
package ctrip.android.ai.kit.device.collector

import android.content.Context
import android.content.pm.ApplicationInfo

import ctrip.android.ai.datacollect.CollectUtil
import ctrip.android.ai.kit.device.AIDeviceInfoManager
import ctrip.android.ai.model.SourceData
import ctrip.android.service.clientinfo.DeviceProfileManager
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

class StaticFeatureCollector {

    /**
     * 匹配以i加1~2位数字开头的设备型号
     */
    private val regex = Regex("^i\\d{1,2}\\s*.*$")

    /**
     * 设备性能数字化：low-1，mid-10，high-20，其他-0
     * @param deviceLevel device level（string）
     * @return Int
     */
    private fun deviceLevelToNum(deviceLevel: String): Int {
        return when (deviceLevel) {
            "high_end" -> 20
            "middle_end" -> 10
            "low_end" -> 1
            else -> 0
        }
    }

    /**
     * Every key is assigned on each run. A missing or wrongly typed profile entry falls back to an
     * empty string, 0 or a fixed default, so the set of keys stays the same even when the profile
     * is sparse.
     */
    private fun extractDataFromDeviceProfile(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        val deviceProfile = DeviceProfileManager.getCommonDeviceExtensions()

        map["device_id"] = DeviceUtil.getDeviceID()

        // device_name
        map["device_name"] = deviceProfile["DeviceName"] as? String ?: ""

        // device_cpu_arch
        val CuIn = deviceProfile["d_CuIn"] as? Map<String, Any>
        // A present architecture value is prefixed with its key; for example arm64 becomes
        // "CPU_architecture:arm64". An absent value becomes an empty string.
        map["device_cpu_arch"] = CuIn?.get("CPU_architecture")?.let { "CPU_architecture:$it" } ?: ""

        // device_cpu_core_count
        map["device_cpu_core_count"] = deviceProfile["d_CCoCou"] as? Number ?: 0

        // device_fingerprint
        val BuildInfo = deviceProfile["BuildInfo"] as? Map<String, Any>
        map["device_fingerprint"] = BuildInfo?.get("FingerPrint") as? String ?: ""

        // device_model
        map["device_model"] = BuildInfo?.get("Model") as? String ?: ""

        // device_brand
        map["device_brand"] = BuildInfo?.get("Brand") as? String ?: ""

        // device_camera_count
        val totalCameraCount = deviceProfile["totalCameraCount"] as? Number ?: 0
        // The equality check uses equals, so only a boxed Int zero, or a missing or non-Number
        // entry, becomes -1000. A zero of another numeric type, such as a Long, is stored
        // unchanged.
        map["device_camera_count"] = if (totalCameraCount == 0) -1000 else totalCameraCount


        // device_level
        map["device_level"] = (deviceProfile["deviceLevel"] as? String ?: "").lowercase()

        // device_os
        map["device_os"] = deviceProfile["OS"] as? String ?: ""

        // device_os_version
        val osversion = deviceProfile["OSVersion"] as? String ?: ""
        map["device_os_version"] = osVersionToNum(osversion)

        // device_os_model_conflict
        val model = BuildInfo?.get("Model") as? String ?: ""
        // device_os is always a String at this point, so the cast holds. Its value has not yet
        // been through the comma and quote replacement further down.
        map["device_os_model_conflict"] = isOSModelConflict(model, map["device_os"] as String)

        // device_screen_width
        val Screen = deviceProfile["ScreenDisplay"] as? Map<String, Any>
        // A missing ScreenDisplay map yields 0.0, a Double. A present map without the key yields
        // the Int 0, so the value's numeric type depends on which entry is absent.
        map["device_screen_width"] = Screen?.let { it["ScreenWidth"] as? Number ?: 0 } ?: 0.0

        // device_screen_height
        map["device_screen_height"] = Screen?.let { it["ScreenHeight"] as? Number ?: 0 } ?: 0.0

        // device_dpi
        map["device_dpi"] = deviceProfile["DPI"] as? Number ?: 0

        // device_sensor_count
        val sensorList = deviceProfile["SensorList"] as? List<Any>
        map["device_sensor_count"] = sensorList?.size ?: 0

        // device_sensor_list
        map["device_sensor_list"] = sensorList?.joinToString(";") ?: ""

        // device_battery
        map["device_battery"] = deviceProfile["BatteryUsage"] as? Number ?: 0

        // device_latitude
        map["device_latitude"] = deviceProfile["Latitude"] as? Number ?: 0

        // device_longitude
        map["device_longitude"] = deviceProfile["Longitude"] as? Number ?: 0

        // device_is_root
        map["device_is_root"] = if (deviceProfile["IsRoot"] as? Boolean == true) 1 else 0

        // app_process_has_illegal_libs
        map["app_process_has_illegal_libs"] = if (isHookFrameworkDetected()) 1 else 0

        // app_process_is_debuggable
        map["app_process_is_debuggable"] = isDebuggable(FoundationContextHolder.getApplication()).coerceAtLeast(0)

        // app_version 1.2.2 -> 10202
        val appVersion = deviceProfile["AppVersion"] as? String ?: ""
        // Example: "1.2.2" becomes 1*10000 + 2*100 + 2 = 10202.
        map["app_version"] = versionToNumber(appVersion)

        // app_install_depth
        val apInstalledPath = deviceProfile["d_ApInstP"] as? String
        // The count includes the empty segment before a leading slash. For example,
        // "/data/app/x/base.apk" splits into 5 parts, and a missing path gives 0.
        map["app_install_depth"] = apInstalledPath?.split("/")?.size ?: 0

        //add device launch referrer
        val referer = AIDeviceInfoManager.queryCachedLaunchReferer()
        map["device_launch_referrer"] = referer

        map["placeholder"] = ""
        // Rewrites every String value so that none of them carries a comma or a double quote.
        // Commas become semicolons and double quotes become single quotes. Only existing keys are
        // reassigned, so the key set does not change during iteration.
        map.forEach {
            if (it.value is String) {
                map[it.key] =
                    (it.value as String).replace(",", ";").replace("\"", "'")
            }
        }
        return map
    }

    /**
     * 检测当前应用是否可调试
     * @return 1:可调试 0:不可调试
     */
    private fun isDebuggable(context: Context): Int {
        try {
            // The infix and binds tighter than !=, so the flags are masked before the comparison.
            // Any exception while reading applicationInfo gives 0.
            if (0 != context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) return 1
        } catch (e: Exception) {
        }

        return 0
    }

    /**
     * 启发式检测类反射检测钩子框架
     * @return 是否检测到钩子框架
     */
    private fun isHookFrameworkDetected(): Boolean {
        // 常见钩子框架特征类列表
        val hookClasses = listOf(
            // Xposed框架特征类
            "de.robv.android.xposed.XposedBridge",
            // Dreamland框架特征类
            "top.canyie.dreamland.Dreamland",
            // Riru框架特征类
            "com.elderdrivers.riru.core.Riru",
            // SandHook框架特征类
            "com.swift.sandhook.SandHook",
            // Unidbg框架特征类
            "com.github.unidbg.unidbg.Unidbg",
            // Encrypt特征类
            "com.bytedance.frameworks.core.encrypt.Encrypt",
        )
        // Returns true at the first class name that loads through Class.forName. Any Throwable
        // from the lookup, not only ClassNotFoundException, counts as the class being absent.
        for (className in hookClasses) {
            try {
                Class.forName(className)
                // 如果类加载成功，说明存在对应的钩子框架
                return true
            } catch (e: Throwable) {
                // 类不存在，继续检查下一个
                continue
            }
        }
        return false
    }

    /**
     * 检测设备model是否与os存在冲突（os为ios且设备model匹配i加1~2位数字开头的格式时记为冲突，不冲突为0、冲突为1）
     * @param modelStr device model
     * @param osStr os type(ios/android)
     * @return 是否存在冲突
     */
    private fun isOSModelConflict(modelStr: String, osStr: String): Int {
        // The OS name is compared case-insensitively, but the model is not. "iOS" with "i12 Pro"
        // gives 1, and so does "i123", because anything may follow the digits. "I12" or an Android
        // OS gives 0.
        val haveConflict = (osStr.lowercase() == "ios" && regex.matches(modelStr))
        return if (haveConflict) 1 else 0
    }

    /**
     * @param osVersion os version（string）
     */
    private fun osVersionToNum(osVersion: String): Double {
        // Only the part before the first dot is parsed. "14.2.1" gives 14.0, while an empty or
        // non-numeric string gives 0.0.
        val splitVersion = osVersion.split(".")
        if (splitVersion.size < 2) {
            return splitVersion[0].toDoubleOrNull() ?: 0.0
        }
        return splitVersion[0].toDoubleOrNull() ?: 0.0
    }

    /**
     * 数字化app version：按 "." 分割后各部分乘以对应权重求和
     */
    private fun versionToNumber(appVersion: String, weights: List<Int> = listOf(10000, 100, 1)): Int {
            // 按 "." 分割版本号各部分

            val parts = appVersion
                .split(".")
                .map { it.toIntOrNull() ?: 0 }

            // 确保各部分数量不少于权重数量
            val adjustedParts = parts.toMutableList()
            repeat(weights.size - adjustedParts.size) {
                adjustedParts.add(0)
            }

            // 计算每项得分并求和
            return weights.mapIndexed { index, weight ->
                adjustedParts[index] * weight
            }.sum()
    }

    fun collectOnce(isLogin: Boolean) {
        val collectorConfig = CollectorConfig
        if (!collectorConfig.staticEnabled) {
            LogUtil.i("AICollectorConfig", "static is not enabled!")
            return
        }
        LogUtil.i("AICollectorConfig", "static is enabled!")
        // The timestamp and the profile read are both taken when the delayed task runs, not when
        // collectOnce is called. Each call that passes the enabled check schedules its own task.
        ThreadUtils.runOnBackgroundThread({
            val data = SourceData(
                "ai_device_profile",
                "custom",
                isLogin,
                System.currentTimeMillis(),
                extractDataFromDeviceProfile()
            )
            CollectUtil.collectSourceData(data)
            LogUtil.i("AICollectorConfig", "static task has done!")
        }, collectorConfig.staticInitDelay)
    }
}
