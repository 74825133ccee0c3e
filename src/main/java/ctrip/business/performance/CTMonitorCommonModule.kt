/*
 * Reports the reason the process last exited, device hardware and display attributes with a
 * computed device level, and, on tablets, the screen orientation, all as UBT metrics and global
 * vars. start drives everything in order: exit info first (Android 11 and later), then the page
 * listener, then reportDeviceInfo. The page listener keeps the last valid page id and page meta in
 * CTKVStorage under "CTMonitor". The next launch reads those values back to build o_app_terminate,
 * so they describe the previous process. Device level comes from memory size, core count and the
 * equivalent frequency of the fastest core, with thresholds from remote config or the built-in
 * JSON.
 */
package ctrip.business.performance

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import com.ctrip.ubt.mobile.UBTBusinessManager
import com.ctrip.ubt.mobile.UBTMobileAgent
import ctrip.android.basebusiness.accessible.CTAccessibleManger
import ctrip.android.basebusiness.accessible.CTEAADynamicTypeFont
import ctrip.android.service.mobileconfig.CtripMobileConfigManager
import ctrip.business.performance.config.CTMonitorCommonConfig
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.FoundationLibConfig
import ctrip.foundation.pagemeta.CTPageMeta
import ctrip.foundation.storage.CTKVStorage
import ctrip.foundation.util.AppInfoUtil
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.StringUtil
import ctrip.foundation.util.UBTLogPrivateUtil
import ctrip.foundation.util.UBTLogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import okhttp3.internal.toLongOrDefault
import org.json.JSONObject

/**
 * 通用监控模块：上报启动退出信息、设备等级与设备信息、屏幕方向，并缓存最后访问的页面信息。
 */
class CTMonitorCommonModule(val config: CTMonitorCommonConfig) : CTMonitorModule {
    /**
     * Last orientation reported. reportScreenOrientation seeds it at launch and its configuration
     * callback updates it, so only real changes are logged as "rotate".
     */
    private var currentOrientation = ""

    companion object {
        private const val TAG = "CTMonitorCommonModule"
        private const val LOW_END = "LOW_END"
        private const val MIDDLE_END = "MIDDLE_END"
        private const val HIGH_END = "HIGH_END"
        /**
         * Fallback used when no DeviceLevelConfig is delivered. Its thresholds equal the optDouble
         * defaults in reportDeviceInfo, and its part lists feed isTaiShanArch and
         * getEquivalentFreq.
         */
        private const val DEVICE_LEVEL_DEFAULT_CONFIG =
            "{\"enable\":true,\"cortex-xParts\":[\"0xD44\",\"0xD48\",\"0xD4E\",\"0xD82\",\"0xD85\"],\"taiShanParts\":[\"0xd02\",\"0xd03\",\"0xd05\"],\"middleLevelMem\":4.2,\"highLevelMem\":6.5,\"middleLevelCpuFrequency\":1.88,\"highLevelCpuFrequency\":2.99}"

        /**
         * Sets deviceStyle and deviceOrientation as UBT global vars from the current device type
         * and configuration. Being in the companion, it leaves the instance field
         * currentOrientation untouched.
         */
        fun setUbtEnv() {
            val deviceEnv: MutableMap<String, Any> = LinkedHashMap()
            deviceEnv["deviceStyle"] = DeviceUtil.getDeviceType().type
            val configuration: Configuration = FoundationContextHolder.context.getResources().getConfiguration()
            deviceEnv["deviceOrientation"] = getOrientationFromConfiguration(configuration)
            UBTMobileAgent.getInstance().setGlobalVars(deviceEnv)
        }

        /**
         * Anything other than landscape or portrait maps to "undefined", including
         * ORIENTATION_UNDEFINED.
         */
        private fun getOrientationFromConfiguration(configuration: Configuration): String {
            return when (configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> "landscape"
                Configuration.ORIENTATION_PORTRAIT -> "portrait"
                else -> "undefined"
            }
        }
    }

    /*
        启动时上报上次进程退出的原因；若为用户主动杀进程，额外上报退出前最后停留的页面信息。
     */
    override fun start() {
        // On releases below Android 11, neither o_app_launch nor o_app_terminate is logged, but
        // the page listener and the device report still run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11以上才有AppExitInfo
            val lastExitInfo = AppInfoUtil.getLastExitInfo()
            if (lastExitInfo != null) {
                val exitReason = AppInfoUtil.getExitReason(lastExitInfo)
                // The map + operator builds a new map. An empty extra map adds nothing, and on a
                // key clash the extra entries would win.
                val map = mapOf("reason" to exitReason, "exitInfo" to lastExitInfo.toString(),
                    "dontKeepActivities" to isDontKeepActivities()) + getAppLaunchExtraInfo()
                UBTLogUtil.logMetric("o_app_launch", 1.0, map)
                // Read before initPageListener runs, so this is the page cached by the previous
                // process, not the current one.
                val lastPageId = CTKVStorage.getInstance()
                    .getString("CTMonitor", "lastPageId", "")
                // Terminate is reported only for user_kill with a non-blank cached page id; every
                // other exit reason is covered by o_app_launch alone.
                if ("user_kill" == exitReason && StringUtil.isNotBlank(lastPageId)) {
                    // Exit timestamps are wall-clock milliseconds, so a difference of 90000 from
                    // appBootTime gives 90.0 seconds.
                    val terminateInfo = mapOf("duration" to (CTMonitorContext.appBootTime - lastExitInfo.timestamp) / 1000f,
                        "pageId" to lastPageId,
                        "pageType" to CTKVStorage.getInstance().getString("CTMonitor",
                            "lastPageType", ""),
                        "pageName" to CTKVStorage.getInstance().getString("CTMonitor",
                            "lastPageName", ""),
                        "productName" to CTKVStorage.getInstance().getString("CTMonitor",
                            "lastProductName", ""))
                    UBTLogUtil.logMetric("o_app_terminate", 1.0, terminateInfo)
                    LogUtil.obj(TAG, "o_app_terminate", terminateInfo)
                }
            }
        }
        // Must come after the stored page fields are read above, because its background writes
        // overwrite them with the current page.
        initPageListener()

        // Exceptions from device probing or callback registration are logged and swallowed, so
        // they cannot abort start after the exit report.
        try {
            reportDeviceInfo()
            // 平板设备上报开启旋转之后的方向，用于分析问题。
            if (DeviceUtil.getDeviceType() === DeviceUtil.DeviceType.TABLET) {
                // Only tablets register the configuration callback, so "rotate" metrics are never
                // logged on other device types.
                reportScreenOrientation()
            }
        } catch (exception: Exception) {
            LogUtil.eWithUBT("reportDeviceInfo error", exception)
        }
    }

    /**
     * Nothing is undone here; the component callback registered for tablets stays registered.
     */
    override fun stop() {
    }

    /**
     * Returns "1" only when the setting reads 1. A missing setting falls back to the default 0 and
     * gives "0".
     */
    fun isDontKeepActivities(): String {
        return if (Settings.System.getInt(FoundationContextHolder.context.contentResolver,
                Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) == 1) "1" else "0"
    }

    private fun reportScreenOrientation() {
        val configuration: Configuration = FoundationContextHolder.context.getResources().getConfiguration()
        // Seeds currentOrientation before registering, so a first callback with an unchanged
        // orientation is ignored.
        currentOrientation = getOrientationFromConfiguration(configuration)
        logScreenOrientation("applaunch", currentOrientation)
        // The anonymous callback captures this module, keeping it reachable for as long as the
        // registration exists.
        FoundationContextHolder.context.registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                val newOrientation = getOrientationFromConfiguration(newConfig)
                // Configuration changes also fire for locale, font scale or night mode. This check
                // drops them unless the orientation string actually differs.
                if (newOrientation != currentOrientation) {
                    currentOrientation = newOrientation
                    LogUtil.d(TAG, "onConfigurationChanged: $currentOrientation")
                    logScreenOrientation("rotate", currentOrientation)
                    // 记录旋转后的维度，覆盖启动时的方向。
                    val attributes: MutableMap<String, Any> = LinkedHashMap()
                    attributes["deviceOrientation"] = newOrientation
                    // Only deviceOrientation is passed, replacing any earlier value of that global
                    // var, such as the one setUbtEnv sets.
                    UBTMobileAgent.getInstance().setGlobalVars(attributes)
                }
            }

            override fun onLowMemory() {
            }
        })
    }

    private fun logScreenOrientation(from: String, orientation: String) {
        val attributes: MutableMap<String, String> = LinkedHashMap()
        attributes["from"] = from
        attributes["orientation"] = orientation
        // from is "applaunch" for the first report and "rotate" for later changes, so both share
        // one metric name.
        UBTLogUtil.logMetric("o_app_orientation", 1.0, attributes)
    }

    /**
     * Adds magicWindow and multiWindow only when a current activity exists. Any exception yields
     * an empty map, so the launch metric is still logged.
     */
    private fun getAppLaunchExtraInfo(): Map<String, Any> {
        return try {
            val activity = FoundationContextHolder.getCurrentActivity()
            if (activity == null) {
                emptyMap()
            } else {
                mapOf("magicWindow" to DeviceUtil.isInMagicWindowMode(activity),
                    "multiWindow" to DeviceUtil.isInMultiWindowMode(activity))
            }
        } catch (exception: Exception) {
            emptyMap()
        }
    }

    /**
     * 缓存页面ID的策略，为了避免主线程等待，缓存在后台线程执行，会慢于PV变更。
     */
    private fun initPageListener() {
        val currentPageId = UBTLogPrivateUtil.getUBTLatestPageID()
        // Seeds the cache with the page UBT already knows, since the listener below only sees
        // later page views.
        setEffectPageId(currentPageId!!)

        // 监听UBT的PageView变化，缓存最新的页面ID
        UBTBusinessManager.getInstance().addPageViewChangeListener(object : 
                UBTBusinessManager.IUBTExtraKeyDataListener {
            // The pageName argument is stored as the page id and filtered by effectPageId like the
            // seed value; the extra map is ignored.
            override fun onResult(pageName: String, map: MutableMap<String, String>) {
                setEffectPageId(pageName)
            }
        });
    }

    /**
     * Rejects null or empty ids and the two placeholder values, so backgrounding or an unknown
     * page never overwrites the last real page.
     */
    private fun effectPageId(pageId: String?): Boolean {
        return (!StringUtil.isEmpty(pageId) && "sdk_enter_background" != pageId
                && "undefine" != pageId)
    }

    /**
     * Each call posts its own task. Page meta is read when the task runs, not when the id arrived,
     * so the stored name, type and product may belong to a later page than the stored id.
     */
    private fun setEffectPageId(pageId: String) {
        // Cache PageId async, avoid to block main thread.
        ThreadUtils.runOnBackgroundThread(object : Runnable {
            override fun run() {
                if (effectPageId(pageId)) {
                    LogUtil.d(TAG, "save page id: $pageId")
                    CTKVStorage.getInstance()
                        .setString("CTMonitor", "lastPageId", pageId)
                    // 存个Meta信息用于兜底，防止PageId没对应上关联业务场景
                    val pageMetaInfo = CTPageMeta.getInstance().getPageMetaInfo()
                    // When no meta is available, lastPageId changes while the three meta keys keep
                    // their previous values.
                    pageMetaInfo?.let { pageInfo ->
                        CTKVStorage.getInstance().setString("CTMonitor",
                            "lastPageName", pageInfo.getPageName() ?: "")
                        CTKVStorage.getInstance().setString("CTMonitor",
                            "lastPageType", pageInfo.getPageType().type ?: "")
                        CTKVStorage.getInstance().setString("CTMonitor",
                            "lastProductName", pageInfo.getProductName() ?: "")
                    }
                }
            }
        })
    }

    /*
        根据内存、CPU核数及等效频率计算设备等级，并连同设备信息一起上报。
     */
    private fun reportDeviceInfo() {
        // Remote config wins when present. Otherwise the built-in JSON is parsed, and if parsing
        // failed, the empty object makes enable false and the report is skipped.
        val deviceConfig = CtripMobileConfigManager.getMobileConfigModelByCategory("DeviceLevelConfig")
        val configJSON = deviceConfig?.configJSON() ?: getDeviceLevelDefaultConfig()

        // Defaults to false, so a delivered config without an enable key turns off the whole
        // report, including the deviceLevel global var and the cached level.
        val enable = configJSON.optBoolean("enable", false)
        if (!enable) return

        val attributes: MutableMap<String, String> = LinkedHashMap()
        val deviceLevel: String

        // Memory thresholds are compared with memSize, and frequency thresholds with the
        // equivalent frequency from getEquivalentFreq.
        val middleLevelMem = configJSON.optDouble("middleLevelMem", 4.2)
        val highLevelMem = configJSON.optDouble("highLevelMem", 6.5)
        val middleLevelCpuFrequency = configJSON.optDouble("middleLevelCpuFrequency", 1.88)
        val highLevelCpuFrequency = configJSON.optDouble("highLevelCpuFrequency", 2.99)

        val cpuInfo = getCPUInfo()
        val maxFreqCoreInfo = getMaxFreqCore(cpuInfo)
        // Divided by 1024 three times, so 8589934592 becomes 8.0; disk size is scaled the same
        // way.
        val memSize = (DeviceUtil.getTotalMemorySize() / 1024.0f / 1024.0f / 1024.0f)
        val diskSize = (DeviceUtil.getDiskTotalSize() / 1024.0f / 1024.0f / 1024.0f)

        // The device-prefixed keys are always reported. The dev_ keys duplicate some of them, and
        // dev_cpuFrequency, dev_cpuPart and dev_cpuImplementer appear only for devices that pass
        // the low-end gate.
        attributes["deviceMemorySize"] = memSize.toString()
        attributes["deviceDiskSize"] = diskSize.toString()
        attributes["deviceCpuFrequency"] = maxFreqCoreInfo.maxFreq.toString()
        attributes["deviceCpuModel"] = cpuInfo.model
        attributes["deviceCpuManufacturer"] = cpuInfo.manufacturer
        attributes["deviceCpuCoreCount"] = cpuInfo.coreCount.toString()

        attributes["dev_memSize"] = memSize.toString()
        attributes["dev_cpuModel"] = cpuInfo.model
        attributes["dev_cpuManufacturer"] = cpuInfo.manufacturer
        attributes["dev_cpuCoreCount"] = cpuInfo.coreCount.toString()

        // Low memory or fewer than 8 cores gives LOW_END before any frequency is checked. For
        // example, memory 3.8 with 8 cores is LOW_END under the 4.2 default.
        if (memSize < middleLevelMem || cpuInfo.coreCount < 8) {
            deviceLevel = LOW_END
        } else {
            attributes["dev_cpuFrequency"] = maxFreqCoreInfo.maxFreq.toString()
            attributes["dev_cpuPart"] = maxFreqCoreInfo.info["CPU part"] ?: ""
            attributes["dev_cpuImplementer"] = maxFreqCoreInfo.info["CPU implementer"] ?: ""

            // 麒麟泰山架构的大核直接定义HighEnd
            if (("Kirin" == cpuInfo.model) && isTaiShanArch(maxFreqCoreInfo, configJSON)) {
                deviceLevel = HIGH_END
            } else {
                // Worked case with the defaults: 8 cores, memory 7.8, and a fastest core of 3.2
                // whose part is not in cortex-xParts. That gives 3.2 × 0.8 = 2.56, which is at
                // least 1.88 but below 2.99, so MIDDLE_END. A listed part keeps 3.2, and with
                // memory of at least 6.5 that gives HIGH_END.
                val oFreq = getEquivalentFreq(maxFreqCoreInfo, configJSON)
                deviceLevel = when {
                    oFreq < middleLevelCpuFrequency -> LOW_END
                    oFreq < highLevelCpuFrequency || memSize < highLevelMem -> MIDDLE_END
                    else -> HIGH_END
                }
            }
        }
        // The level is published three ways: DeviceUtil.mDeviceTypeLevel for in-process readers, a
        // UBT global var, and the deviceLevel KV key written after the metric.
        DeviceUtil.mDeviceTypeLevel = DeviceUtil.DeviceTypeLevel.create(deviceLevel)
        val deviceEnv: MutableMap<String, Any> = LinkedHashMap()
        deviceEnv["deviceLevel"] = deviceLevel
        UBTMobileAgent.getInstance().setGlobalVars(deviceEnv)
        attributes["deviceLevel"] = deviceLevel

        // Index 0 is reported as width and index 1 as height.
        val screenSize = DeviceUtil.getWindowRealSize()

        attributes["deviceScreenWidth"] = screenSize[0].toString()
        attributes["deviceScreenHeight"] = screenSize[1].toString()
        var orgDeviceType: String
        val context: Context = FoundationContextHolder.context
        // Foldables skip the dp size and tablet checks, so their dev_screen and dev_isTablet keys
        // are absent.
        if (DeviceUtil.isFoldDevice()) {
            orgDeviceType = "foldable"
        } else {
            val metrics = context.getResources().getDisplayMetrics()
            // Pixels divided by density give dp; for example, 1080 / 2.75 ≈ 392.7.
            val screenWidthDp = metrics.widthPixels / metrics.density
            val screenHeightDp = metrics.heightPixels / metrics.density
            attributes["dev_screenWidth"] = screenWidthDp.toString()
            attributes["dev_screenHeight"] = screenHeightDp.toString()
            val isTabletByScreenSize = isTablet(context)
            val isTabletByConfig = context.getResources().getBoolean(R.bool.ct_performance_isTablet)
            // tablet的判定明细只在非默认类型时记录
            orgDeviceType = "default"
            // Either the large-screen layout bucket or the resource flag marks a tablet; the two
            // dev_isTablet keys are set only in that case.
            if (isTabletByScreenSize || isTabletByConfig) {
                orgDeviceType = "tablet"
                attributes["dev_isTabletBySW"] = if (isTabletByConfig) "1" else "0"
                attributes["dev_isTabletByConfig"] = if (isTabletByScreenSize) "1" else "0"
            }
        }
        attributes["orgDeviceType"] = orgDeviceType
        attributes["deviceType"] = DeviceUtil.getDeviceType().type

        // deviceVoiceOver is omitted entirely when no base info provider is registered.
        if (FoundationLibConfig.getBaseInfoProvider() != null) {
            attributes["deviceVoiceOver"] =
                if (FoundationLibConfig.getBaseInfoProvider().getVoiceOverEnabled()) "1" else "0"
        }
        addDeviceInfo(attributes)
        addFontScaleInfo(attributes)
        addDarkModeInfo(attributes)
        // Reads the configuration at report time, independent of currentOrientation.
        addScreenOrientation(attributes)

        UBTLogUtil.logMetric("o_app_device_level", 1.0, attributes)
        // 缓存计算出的设备等级
        CTKVStorage.getInstance().setString("CTMonitor",
            "deviceLevel", deviceLevel)
        if (LogUtil.xlgEnabled()) {
            LogUtil.obj(TAG, "reportDeviceInfo ", attributes)
        }
    }

    private fun addDeviceInfo(attributes: MutableMap<String, String>) {
        // Arrays.toString gives a bracketed list such as [arm64-v8a, armeabi-v7a], and "[]" when
        // an ABI list is empty.
        attributes["deviceSupportAbis"] = Arrays.toString(Build.SUPPORTED_ABIS)
        attributes["deviceSupport32Abis"] = Arrays.toString(Build.SUPPORTED_32_BIT_ABIS)
        attributes["deviceSupport64Abis"] = Arrays.toString(Build.SUPPORTED_64_BIT_ABIS)
    }

    private fun addFontScaleInfo(attributes: MutableMap<String, String>) {
        val fontScale: CTEAADynamicTypeFont = CTAccessibleManger.fontScaleFactor

        val systemFontScale: String =
            FoundationContextHolder.context.getResources().getConfiguration().fontScale.toString()
        attributes["systemFontScale"] = systemFontScale
        // The app scale is used while its dynamic type is enabled; otherwise fontScale falls back
        // to the system value, so both keys can match.
        attributes["fontScale"] = if (fontScale.enable) fontScale.fontScaleFactor
            .toString() else systemFontScale
    }

    private fun addScreenOrientation(attributes: MutableMap<String, String>) {
        val context: Context = FoundationContextHolder.context
        val configuration = context.getResources().getConfiguration()
        val orientation = getOrientationFromConfiguration(configuration)
        attributes["orientation"] = orientation
    }

    private fun addDarkModeInfo(attributes: MutableMap<String, String>) {
        val appDarkMode = config.isAppDarkMode
        var osDarkMode = "false"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val context: Context = FoundationContextHolder.context
            // Masks uiMode to its night bits, so both UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED
            // report "false". Below Android 10, "false" is reported without reading the
            // configuration.
            val flags = context.getResources().getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK
            osDarkMode = (flags == Configuration.UI_MODE_NIGHT_YES).toString()
        }
        attributes["isOSDarkModeEnabled"] = osDarkMode
        attributes["isAPPDarkModeEnabled"] = appDarkMode.toString()
    }

    private fun getCPUInfo(): CPUInfo {
        // This count drives both the per-core loop and the 8-core gate in reportDeviceInfo.
        val coreCount: Int = Runtime.getRuntime().availableProcessors()
        val cpuCoreInfos: List<CPUCoreInfo> = getCPUCoreInfos(coreCount)
        var manufacturer = "unknown"
        var model = "unknown"
        // SoC manufacturer and model exist only from API 31. Earlier devices report "unknown",
        // which never equals "Kirin", so the TaiShan shortcut cannot apply there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            manufacturer = Build.SOC_MANUFACTURER
            model = Build.SOC_MODEL
        }
        return CPUInfo(coreCount, cpuCoreInfos, manufacturer, model)
    }

    private fun getCPUCoreInfos(coreCount: Int): List<CPUCoreInfo> {
        val cpuCoreInfos: MutableList<CPUCoreInfo> = ArrayList()
        val cpuInfoByCmd = getCPUInfoByCmd()
        for (i in 0 until coreCount) {
            // The sysfs value is in kHz, so 3200000 becomes 3.2 after dividing by 1000000. A
            // failed or empty read parses to 0.
            val coreFrequency: Long =
                runCmd("cat /sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq").toLongOrDefault(0L)
            // Per-core /proc/cpuinfo fields are matched by the processor index as a string. A
            // missing entry gives an empty map, and so empty part and implementer values later.
            val currCoreInfo: Map<String, String> = cpuInfoByCmd[i.toString()] ?: emptyMap()
            cpuCoreInfos.add(CPUCoreInfo(coreFrequency / 1000000f, currCoreInfo))
        }
        return cpuCoreInfos
    }

    /**
     * Concatenates all output lines without separators. An IOException from exec or reading
     * returns whatever was collected, possibly an empty string.
     */
    private fun runCmd(cmd: String): String {
        val stringBuilder = StringBuilder()
        try {
            val runtime = Runtime.getRuntime()
            val process = runtime.exec(cmd)
            val inputStream = process.inputStream
            val inputStreamReader = InputStreamReader(inputStream)
            val bufferedReader = BufferedReader(inputStreamReader)
            var line: String?
            while ((bufferedReader.readLine().also { line = it }) != null) {
                stringBuilder.append(line)
            }
            bufferedReader.close()
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        val result = stringBuilder.toString()
        return result
    }

    /**
     * Parses /proc/cpuinfo into blocks keyed by the processor field. "key: value" lines
     * accumulate, and a line without a colon closes the current block.
     */
    private fun getCPUInfoByCmd(): Map<String, Map<String, String>> {
        val result: MutableMap<String, Map<String, String>> = HashMap()
        try {
            val br = BufferedReader(FileReader("/proc/cpuinfo"))
            var infoMap: MutableMap<String, String> = HashMap()
            var line: String?
            while (br.readLine().also { line = it } != null) {
                val list = line!!.split(":")
                if (list.size > 1) {
                    // 把每行的“：”分割出的前后转换为键值对map
                    infoMap[list[0].trim()] = list[1].trim()
                } else {
                    // Blocks without a processor key are discarded. A fresh map starts each block,
                    // so stored blocks are never mutated.
                    val core = infoMap["processor"]
                    if (core != null) {
                        result[core] = infoMap
                    }
                    infoMap = HashMap()
                }
            }
            br.close()
        } catch (ex: Exception) {
            LogUtil.e("error when getCPUInfoByCmd", ex)
        }
        return result
    }

    /**
     * Strict > keeps the first core among equal maxima. If every core reads 0, a placeholder with
     * empty info is returned, and its frequency 0 leads to LOW_END once the earlier gates pass.
     */
    private fun getMaxFreqCore(cpuInfo: CPUInfo): CPUCoreInfo {
        var tempMax = 0f
        var target: CPUCoreInfo? = null
        for (cpuCoreInfo in cpuInfo.cpuCoreInfo) {
            if (cpuCoreInfo.maxFreq > tempMax) {
                tempMax = cpuCoreInfo.maxFreq
                target = cpuCoreInfo
            }
        }
        return target ?: CPUCoreInfo(0f, emptyMap())
    }

    /**
     * Compares the fastest core's part case-insensitively against taiShanParts, or against three
     * built-in parts when the array is absent. An empty array matches nothing.
     */
    private fun isTaiShanArch(cpuCoreInfo: CPUCoreInfo, config: JSONObject): Boolean {
        val cpuImplementer = cpuCoreInfo.info["CPU implementer"]
        // 0x48 是华为（海思）的CPU实现商，非此厂商则不是泰山架构
        if ("0x48".equals(cpuImplementer, ignoreCase = true)) {
            // 未下发配置时使用默认的泰山架构CPU Part
            val cpuPart = cpuCoreInfo.info["CPU part"] ?: ""
            val taiShanParts = config.optJSONArray("taiShanParts")
            if (taiShanParts == null) {
                if ("0xd02".equals(cpuPart, ignoreCase = true)
                    || "0xd03".equals(cpuPart, ignoreCase = true)
                    || "0xd05".equals(cpuPart, ignoreCase = true)
                ) {
                    return true
                }
            } else {
                for (j in 0 until taiShanParts.length()) {
                    val taiShanPart = taiShanParts.optString(j)
                    if (taiShanPart != null && taiShanPart.equals(cpuPart, ignoreCase = true)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Returns the raw frequency when cortex-xParts is absent or lists the core's part. Otherwise
     * it multiplies by a coefficient looked up by the lowercased part in cortexEquivalentFreq; for
     * example, an entry of 0.9 turns 2.8 into 2.52.
     */
    private fun getEquivalentFreq(cpuCoreInfo: CPUCoreInfo, config: JSONObject): Float {
        var equivalentFreq: Float
        val cortexXParts = config.optJSONArray("cortex-xParts")
        // Cortex-X系列按原频率计算，其余按可配置的系数折算
        if (cortexXParts == null) {
            equivalentFreq = cpuCoreInfo.maxFreq
            return equivalentFreq
        }
        val cpuPart = cpuCoreInfo.info["CPU part"] ?: ""
        for (i in 0 until cortexXParts.length()) {
            val xPart = cortexXParts.optString(i)
            if (xPart != null && xPart.equals(cpuPart, ignoreCase = true)) {
                equivalentFreq = cpuCoreInfo.maxFreq
                return equivalentFreq
            }
        }
        // 等效频率折算系数
        var coefficient: Float? = null
        val cortexEquivalentFreq = config.optJSONObject("cortexEquivalentFreq")
        if (cortexEquivalentFreq != null) {
            // optDouble returns 0.8 for a missing or non-numeric key, so the null check below only
            // applies when cortexEquivalentFreq is absent, as in the built-in config.
            coefficient = cortexEquivalentFreq.optDouble(cpuPart.lowercase(Locale.ROOT), 0.8)
                .toFloat()
        }
        if (coefficient == null) {
            coefficient = 0.8f
        }
        equivalentFreq = cpuCoreInfo.maxFreq * coefficient
        return equivalentFreq
    }

    private fun getDeviceLevelDefaultConfig(): JSONObject {
        return try {
            JSONObject(DEVICE_LEVEL_DEFAULT_CONFIG)
        } catch (exception: Exception) {
            JSONObject()
        }
    }

    /**
     * True for the LARGE and XLARGE layout buckets, since the size constants are ordered.
     */
    private fun isTablet(context: Context): Boolean {
        return (context.getResources().getConfiguration().screenLayout
                and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
