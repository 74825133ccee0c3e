/*
 * Turns remote mobile-config categories into typed feature switches and tunables for the app. Most
 * getters read a private lazy that, on first use, pulls a JSON object from one of five config
 * categories and reduces one key to a Boolean, number or JSONArray. When the model, the JSON or
 * the key is absent, it falls back to a default. Each category model is itself held in its own
 * lazy, so switches that share a category look it up once. Two switches instead ask Storage on
 * every call. Most methods bracket their body with AppMethodBeat.i/o using a per-method number,
 * calling o on each return path.
 */
package com.ctrip.minotro.common.utils

import com.ctrip.minotro.common.storage.Storage
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.service.mobileconfig.CtripMobileConfigManager
import ctrip.android.service.mobileconfig.CtripMobileConfigManager.CtripMobileConfigModel
import org.json.JSONArray

/**
 * Every cached value is a Kotlin lazy in the default synchronized mode, so once its initializer
 * returns, it is fixed for the life of the process. If the first read happens before the config is
 * available, the default (false, 0.1, 5, 300 or null) stays until restart.
 */
object EBKAPPSwitchUtil {

    /**
     * Shared source for the video-location, keyboard, auto-login, refresh-token, same-auto-login
     * and file-chooser values. A null model is cached as well, so later reads don't retry the
     * lookup.
     */
    private val grayscaleModelLazy = lazy { loadGrayscaleModel() }
    private val grayscaleModel: CtripMobileConfigModel?
        get() {
            AppMethodBeat.i(1503)
            val value = grayscaleModelLazy.value
            AppMethodBeat.o(1503)
            return value
        }

    /**
     * Reads from Storage on every call and is not cached, so a changed value shows up at once. A
     * null value yields false. A non-Boolean value fails the cast; the exception is caught and
     * logged, and false is returned.
     */
    fun isUseNewLoadingV2(): Boolean {
        AppMethodBeat.i(1486)
        return try {
            // The return inside also exits the whole method, not just the lambda, so o has to be
            // called before it to keep the i/o pair balanced.
            val configValue: Any? = Storage.getConfigValue("EBKAPPLoadingSwitchConfig", "useNewLoadingV2").also {
                if (it == null) {
                    AppMethodBeat.o(1486)
                    return false
                }
            }
            val booleanValue = configValue as Boolean
            AppMethodBeat.o(1486)
            booleanValue
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppMethodBeat.o(1486)
            false
        }
    }

    /**
     * Same flow as isUseNewLoadingV2, but for the useNewAlert key of the same config group.
     */
    fun isUseNewAlert(): Boolean {
        AppMethodBeat.i(1495)
        return try {
            val configValue: Any? = Storage.getConfigValue("EBKAPPLoadingSwitchConfig", "useNewAlert").also {
                if (it == null) {
                    AppMethodBeat.o(1495)
                    return false
                }
            }
            val booleanValue = configValue as Boolean
            AppMethodBeat.o(1495)
            booleanValue
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppMethodBeat.o(1495)
            false
        }
    }

    /**
     * Only a value that reads as int 1 under takeVideoLocationEnable turns this on. A missing key
     * reads as 0 and gives false.
     */
    private val takeVideoLocationEnableLazy = lazy { computeTakeVideoLocationEnable() }
    fun isTakeVideoLocationEnabled(): Boolean {
        AppMethodBeat.i(1507)
        val value = takeVideoLocationEnableLazy.value
        AppMethodBeat.o(1507)
        return value
    }

    private val useKeyboardNewApiLazy = lazy { computeUseKeyboardNewApi() }
    @JvmStatic
    fun isUseKeyboardNewApi(): Boolean {
        AppMethodBeat.i(1518)
        val value = useKeyboardNewApiLazy.value
        AppMethodBeat.o(1518)
        return value
    }

    private val keyboardDetectRatioLazy = lazy { computeKeyboardDetectRatio() }
    @JvmStatic
    fun getKeyboardDetectRatio(): Double {
        AppMethodBeat.i(1533)
        val value = keyboardDetectRatioLazy.value
        AppMethodBeat.o(1533)
        return value
    }

    private val autoLoginTimeoutLazy = lazy { computeAutoLoginTimeout() }
    @JvmStatic
    fun getAutoLoginTimeout(): Long {
        AppMethodBeat.i(1547)
        val value = autoLoginTimeoutLazy.value
        AppMethodBeat.o(1547)
        return value
    }

    /**
     * Timeout in seconds of the native token refresh (EbkTokenCheckHelper), from the grayscale
     * config key refreshTokenTimeout; 5 like the auto login timeout when absent.
     */
    private val refreshTokenTimeoutLazy = lazy { computeRefreshTokenTimeout() }
    @JvmStatic
    fun getRefreshTokenTimeout(): Long {
        return refreshTokenTimeoutLazy.value
    }

    /**
     * Two routes give 5: optLong's fallback for a missing or non-numeric key, and the elvis for a
     * null model or null JSON.
     */
    private fun computeRefreshTokenTimeout(): Long {
        val config = grayscaleModel?.configJSON()
        return config?.optLong("refreshTokenTimeout", 5L) ?: 5L
    }

    private val useSameAutoLoginLazy = lazy { computeUseSameAutoLogin() }
    @JvmStatic
    fun isUseSameAutoLogin(): Boolean {
        AppMethodBeat.i(1555)
        val value = useSameAutoLoginLazy.value
        AppMethodBeat.o(1555)
        return value
    }


    private val useSystemFileChooserLazy = lazy { computeUseSystemFileChooser() }
    @JvmStatic
    fun isUseSystemFileChooser(): Boolean {
        AppMethodBeat.i(1561)
        val value = useSystemFileChooserLazy.value
        AppMethodBeat.o(1561)
        return value
    }

    /**
     * Shared by the refer black list and the kick, screen-record and collect switches, so that
     * category is looked up once.
     */
    private val launchConfigModelLazy = lazy { loadLaunchConfigModel() }
    private val launchConfigModel: CtripMobileConfigModel?
        get() {
            AppMethodBeat.i(1570)
            val value = launchConfigModelLazy.value
            AppMethodBeat.o(1570)
            return value
        }

    /**
     * The array itself is cached, so isInReferBlackList walks the same instance on every call.
     */
    private val referBlackListLazy = lazy { loadReferBlackList() }
    fun getReferBlackList(): JSONArray? {
        AppMethodBeat.i(1579)
        val value = referBlackListLazy.value
        AppMethodBeat.o(1579)
        return value
    }

    /**
     * The match is by substring and is case-sensitive. With entries ["abc"], target "xabcz"
     * returns true at the first hit, while "xABCz" returns false. A null array (no model, JSON or
     * key) means nothing is black-listed.
     */
    fun isInReferBlackList(target: String): Boolean {
        AppMethodBeat.i(1600)
        val referBlackList = getReferBlackList()
        if (referBlackList != null) {
            for (index in 0 until referBlackList.length()) {
                // optString turns a non-string entry into its text form, so a number entry 12
                // matches any target containing "12".
                val blackStr = referBlackList.optString(index)
                if (target.contains(blackStr)) {
                    AppMethodBeat.o(1600)
                    return true
                }
            }
        }
        AppMethodBeat.o(1600)
        return false
    }

    private val kickEnabledLazy = lazy { computeKickEnabled() }
    fun isKickEnabled(): Boolean {
        AppMethodBeat.i(1608)
        val value = kickEnabledLazy.value
        AppMethodBeat.o(1608)
        return value
    }

    private val screenRecordStartLazy = lazy { computeScreenRecordStart() }
    /**
     * Declared as a property, so Kotlin reads isScreenRecordStart while Java calls
     * isScreenRecordStart().
     */
    val isScreenRecordStart: Boolean
        get() {
            AppMethodBeat.i(1613)
            val value = screenRecordStartLazy.value
            AppMethodBeat.o(1613)
            return value
        }

    private val collectStaticLazy = lazy { computeCollectStatic() }
    fun isCollectStatic(): Boolean {
        AppMethodBeat.i(1621)
        val value = collectStaticLazy.value
        AppMethodBeat.o(1621)
        return value
    }

    /**
     * Used only to supply the whiteList array.
     */
    private val faceVerifyModelLazy = lazy { loadFaceVerifyModel() }
    private val faceVerifyModel: CtripMobileConfigModel?
        get() {
            AppMethodBeat.i(1630)
            val value = faceVerifyModelLazy.value
            AppMethodBeat.o(1630)
            return value
        }

    private val whiteListLazy = lazy { loadWhiteList() }
    /**
     * Public property; Java sees it as getWhiteList(), and each read runs the trace bracket.
     */
    val whiteList: JSONArray?
        get() {
            AppMethodBeat.i(1642)
            val value = whiteListLazy.value
            AppMethodBeat.o(1642)
            return value
        }

    /**
     * Same substring rule as isInReferBlackList, but against the face-verify white list. Returns
     * false when that list is absent.
     */
    fun isInWhiteList(target: String): Boolean {
        AppMethodBeat.i(1655)
        // The local shadows the property, so the getter and its trace bracket run once per call
        // rather than on every pass of the loop.
        val whiteList = whiteList
        if (whiteList != null) {
            for (index in 0 until whiteList.length()) {
                val whiteStr = whiteList.optString(index)
                if (target.contains(whiteStr)) {
                    AppMethodBeat.o(1655)
                    return true
                }
            }
        }
        AppMethodBeat.o(1655)
        return false
    }

    /**
     * Shared by the three status-bar switches, which treat the text "T" as on.
     */
    private val hookConfigModelLazy = lazy { loadHookConfigModel() }
    private val hookConfigModel: CtripMobileConfigModel?
        get() {
            AppMethodBeat.i(1660)
            val value = hookConfigModelLazy.value
            AppMethodBeat.o(1660)
            return value
        }

    private val statusBarSetStyleLazy = lazy { computeStatusBarSetStyle() }
    @JvmStatic
    fun isStatusBarSetStyle(): Boolean {
        AppMethodBeat.i(1666)
        val value = statusBarSetStyleLazy.value
        AppMethodBeat.o(1666)
        return value
    }

    private val statusBarIgnoreCallLazy = lazy { computeStatusBarIgnoreCall() }
    @JvmStatic
    fun isStatusBarIgnoreCall(): Boolean {
        AppMethodBeat.i(1676)
        val value = statusBarIgnoreCallLazy.value
        AppMethodBeat.o(1676)
        return value
    }

    private val statusBarHomeTabChangeLazy = lazy { computeStatusBarHomeTabChange() }
    @JvmStatic
    fun isStatusBarHomeTabChange(): Boolean {
        AppMethodBeat.i(1682)
        val value = statusBarHomeTabChangeLazy.value
        AppMethodBeat.o(1682)
        return value
    }

    /**
     * Shared by the update, download, hotel-list and home-delay switches and by getHomeDelayTime.
     */
    private val androidSwitchConfigModelLazy = lazy { loadAndroidSwitchConfigModel() }
    private val androidSwitchConfigModel: CtripMobileConfigModel?
        get() {
            AppMethodBeat.i(1696)
            val value = androidSwitchConfigModelLazy.value
            AppMethodBeat.o(1696)
            return value
        }

    private val updateCheckLazy = lazy { computeUpdateCheck() }
    @JvmStatic
    fun isUpdateCheck(): Boolean {
        AppMethodBeat.i(1704)
        val value = updateCheckLazy.value
        AppMethodBeat.o(1704)
        return value
    }

    private val updateHandleDownloadLazy = lazy { computeUpdateHandleDownload() }
    @JvmStatic
    fun isUpdateHandleDownload(): Boolean {
        AppMethodBeat.i(1715)
        val value = updateHandleDownloadLazy.value
        AppMethodBeat.o(1715)
        return value
    }

    private val jumpNewHotelListLazy = lazy { computeJumpNewHotelList() }
    @JvmStatic
    fun isJumpNewHotelList(): Boolean {
        AppMethodBeat.i(1727)
        val value = jumpNewHotelListLazy.value
        AppMethodBeat.o(1727)
        return value
    }

    private val closeHomeDelaySwitchLazy = lazy { computeCloseHomeDelaySwitch() }
    @JvmStatic
    fun isCloseHomeDelaySwitch(): Boolean {
        AppMethodBeat.i(1736)
        val value = closeHomeDelaySwitchLazy.value
        AppMethodBeat.o(1736)
        return value
    }

    private val homeDelayTimeLazy = lazy { computeHomeDelayTime() }
    @JvmStatic
    fun getHomeDelayTime(): Int {
        AppMethodBeat.i(1746)
        val value = homeDelayTimeLazy.value
        AppMethodBeat.o(1746)
        return value
    }

    /**
     * Both null checks fall through to the preset false, so a missing model, a missing JSON or a
     * missing key all give the same result.
     */
    @JvmStatic
    private fun computeTakeVideoLocationEnable(): Boolean {
        AppMethodBeat.i(1759)
        val model = grayscaleModel
        var ret = false
        if (model != null) {
            val config = model.configJSON()
            if (config != null) {
                ret =
                        config.optInt("takeVideoLocationEnable") == 1;
            }
        }
        AppMethodBeat.o(1759)
        return ret
    }

    @JvmStatic
    private fun computeUseKeyboardNewApi(): Boolean {
        AppMethodBeat.i(1766)
        val model = grayscaleModel
        var ret = false
        if (model != null) {
            val config = model.configJSON()
            if (config != null) {
                ret =
                        config.optInt("isUseKeyboardNewApi") == 1;
            }
        }
        AppMethodBeat.o(1766)
        return ret
    }

    @JvmStatic
    private fun computeKeyboardDetectRatio(): Double {
        AppMethodBeat.i(1775)
        val model = grayscaleModel
        var ret = 0.1
        if (model != null) {
            val config = model.configJSON()
            if (config != null) {
                ret = config.optDouble("keyboardDetectRatio", 0.1)
            }
        }
        AppMethodBeat.o(1775)
        return ret
    }

    @JvmStatic
    private fun computeAutoLoginTimeout(): Long {
        AppMethodBeat.i(1781)
        val model = grayscaleModel
        var ret = 5L
        if (model != null) {
            val config = model.configJSON()
            if (config != null) {
                ret = config.optLong("autoLoginTimeout", 5L)
            }
        }
        AppMethodBeat.o(1781)
        return ret
    }

    @JvmStatic
    private fun computeUseSameAutoLogin(): Boolean {
        AppMethodBeat.i(1787)
        val model = grayscaleModel
        var ret = false
        if (model != null) {
            val config = model.configJSON()
            if (config != null) {
                ret = config.optInt("useSameAutoLogin") == 1
            }
        }
        AppMethodBeat.o(1787)
        return ret
    }


    @JvmStatic
    private fun computeUseSystemFileChooser(): Boolean {
        AppMethodBeat.i(1791)
        val model = grayscaleModel
        var ret = false
        if (model != null) {
            val config = model.configJSON()
            if (config != null) {
                ret = config.optInt("useSystemFileChooser") == 1
            }
        }
        AppMethodBeat.o(1791)
        return ret
    }


    /**
     * The launch-config switches use the same int-1 rule as the grayscale ones, here against
     * launchConfigModel.
     */
    @JvmStatic
    private fun computeScreenRecordStart(): Boolean {
        AppMethodBeat.i(1815)
        val model = launchConfigModel
        var ret = false
        if (model != null) {
            val config = model.configJSON()
            if (config != null) {
                ret = config.optInt("screenRecordStart") == 1
            }
        }
        AppMethodBeat.o(1815)
        return ret
    }

    @JvmStatic
    private fun computeKickEnabled(): Boolean {
        AppMethodBeat.i(1809)
        val model = launchConfigModel
        var ret = false
        if (model != null) {
            val config = model.configJSON()
            if (config != null) {
                ret = config.optInt("kickEnable") == 1
            }
        }
        AppMethodBeat.o(1809)
        return ret
    }

    @JvmStatic
    private fun computeCollectStatic(): Boolean {
        AppMethodBeat.i(1823)
        val model = launchConfigModel
        var ret = false
        if (model != null) {
            val config = model.configJSON()
            if (config != null) {
                ret = config.optInt("collectStatic") == 1
            }
        }
        AppMethodBeat.o(1823)
        return ret
    }

    /**
     * Only the exact text "T" is on; "t", "true" or a JSON true (read as "true") give false. A
     * missing model or JSON reaches "F" through the elvis, and a missing key through optString's
     * fallback.
     */
    @JvmStatic
    private fun computeStatusBarSetStyle(): Boolean {
        AppMethodBeat.i(1842)
        val model = hookConfigModel
        val config = model?.configJSON()
        val result = config?.optString("statusBarSetStyle", "F") ?: "F"

        val ret = "T" == result
        AppMethodBeat.o(1842)
        return ret
    }

    @JvmStatic
    private fun computeStatusBarIgnoreCall(): Boolean {
        AppMethodBeat.i(1849)
        val model = hookConfigModel
        val config = model?.configJSON()
        val result = config?.optString("statusBarIgnoreCall", "F") ?: "F"

        val ret = "T" == result
        AppMethodBeat.o(1849)
        return ret
    }

    @JvmStatic
    private fun computeStatusBarHomeTabChange(): Boolean {
        AppMethodBeat.i(1855)
        val model = hookConfigModel
        val config = model?.configJSON()
        val result = config?.optString("statusBarHomeTabChange", "F") ?: "F"

        val ret = "T" == result
        AppMethodBeat.o(1855)
        return ret
    }

    /**
     * The android-switch string switches follow the same exact-"T" rule as the status-bar ones,
     * against androidSwitchConfigModel.
     */
    @JvmStatic
    private fun computeUpdateCheck(): Boolean {
        AppMethodBeat.i(1868)
        val model = androidSwitchConfigModel
        val config = model?.configJSON()
        val result = config?.optString("v54000UpdateCheck", "F") ?: "F"

        val ret = "T" == result
        AppMethodBeat.o(1868)
        return ret
    }

    @JvmStatic
    private fun computeUpdateHandleDownload(): Boolean {
        AppMethodBeat.i(1879)
        val model = androidSwitchConfigModel
        val config = model?.configJSON()
        val result = config?.optString("v54000UpdateHandleDownload", "F") ?: "F"

        val ret = "T" == result
        AppMethodBeat.o(1879)
        return ret
    }


    @JvmStatic
    private fun computeJumpNewHotelList(): Boolean {
        AppMethodBeat.i(1886)
        val model = androidSwitchConfigModel
        val config = model?.configJSON()
        val result = config?.optString("v54000JumpNewHotelList", "F") ?: "F"

        val ret = "T" == result
        AppMethodBeat.o(1886)
        return ret
    }

    @JvmStatic
    private fun computeCloseHomeDelaySwitch(): Boolean {
        AppMethodBeat.i(1893)
        val model = androidSwitchConfigModel
        val config = model?.configJSON()
        val result = config?.optString("v54000CloseHomeDelaySwitch", "F") ?: "F"

        val ret = "T" == result
        AppMethodBeat.o(1893)
        return ret
    }

    @JvmStatic
    private fun computeHomeDelayTime(): Int {
        AppMethodBeat.i(1900)
        val model = androidSwitchConfigModel
        var ret = 300
        if (model != null) {
            val config = model.configJSON()
            if (config != null) {
                ret = config.optInt("v54000HomeDelayTime", 300)
            }
        }
        AppMethodBeat.o(1900)
        return ret
    }

    @JvmStatic
    private fun loadGrayscaleModel(): CtripMobileConfigModel? {
        AppMethodBeat.i(1754)
        val model = CtripMobileConfigManager.getMobileConfigModelByCategory("EBKAppGrayscale")
        AppMethodBeat.o(1754)
        return model
    }

    @JvmStatic
    private fun loadLaunchConfigModel(): CtripMobileConfigModel? {
        AppMethodBeat.i(1796)
        val model = CtripMobileConfigManager.getMobileConfigModelByCategory("EBKLaunchConfig")
        AppMethodBeat.o(1796)
        return model
    }

    @JvmStatic
    private fun loadReferBlackList(): JSONArray? {
        AppMethodBeat.i(1803)
        val model = launchConfigModel
        val config = model?.configJSON()
        val result = config?.optJSONArray("referBlackList")

        AppMethodBeat.o(1803)
        return result
    }

    @JvmStatic
    private fun loadFaceVerifyModel(): CtripMobileConfigModel? {
        AppMethodBeat.i(1826)
        val model = CtripMobileConfigManager.getMobileConfigModelByCategory("EBKFaceVerify")
        AppMethodBeat.o(1826)
        return model
    }

    @JvmStatic
    private fun loadWhiteList(): JSONArray? {
        AppMethodBeat.i(1831)
        val model = faceVerifyModel
        val config = model?.configJSON()
        val result = config?.optJSONArray("whiteList")

        AppMethodBeat.o(1831)
        return result
    }

    @JvmStatic
    private fun loadHookConfigModel(): CtripMobileConfigModel? {
        AppMethodBeat.i(1837)
        val model = CtripMobileConfigManager.getMobileConfigModelByCategory("EBKHookConfig")
        AppMethodBeat.o(1837)
        return model
    }

    @JvmStatic
    private fun loadAndroidSwitchConfigModel(): CtripMobileConfigModel? {
        AppMethodBeat.i(1863)
        val model =
            CtripMobileConfigManager.getMobileConfigModelByCategory("EBKAppAndroidSwitchConfig")
        AppMethodBeat.o(1863)
        return model
    }
}
