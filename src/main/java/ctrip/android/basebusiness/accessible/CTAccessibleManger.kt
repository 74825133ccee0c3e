/*
 * Keeps one process-wide accessibility state (a capped font scale and a touch-exploration flag)
 * and passes changes to registered listeners. On first use, and only if the base info provider
 * enables EAA, it loads URL blacklists from mobile config, computes the first font scale when
 * dynamic font is on, and subscribes to touch-exploration changes. When the font feature ends up
 * enabled, it also registers component callbacks so that configuration changes recompute the
 * scale. calcAccessibleFontScale is the one path that writes the scale and notifies listeners.
 * Callers read the result through getAccessibleContext, which builds a context with an overridden
 * configuration, and through getTextZoomWithUrl, which returns a text zoom percentage.
 */
package ctrip.android.basebusiness.accessible

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.text.TextUtils
import android.view.accessibility.AccessibilityManager
import ctrip.android.service.mobileconfig.CtripMobileConfigManager
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.FoundationLibConfig
import ctrip.foundation.util.LogUtil
import java.util.concurrent.CopyOnWriteArrayList

object CTAccessibleManger {

    const val TAG = "CTAccessibleManger"
    /**
     * Upper bound on every computed scale, so a system scale of 2.5, which is not in the map,
     * becomes 1.75.
     */
    const val DEFAULT_MAX_FONT_SCALE = 1.75f

    /**
     * Copy-on-write lets listeners register or unregister while a notify loop runs; each loop
     * iterates over a snapshot.
     */
    private val fontChangeObservers = CopyOnWriteArrayList<CTAccessibleChangeListener>()
    /**
     * Lookup uses exact float equality, so a scale such as 1.65 finds no entry and passes through
     * unchanged before the cap.
     */
    private val fontScaleMap = mapOf(
        1.6f to 1.45f,
        1.7f to 1.6f,
        1.8f to 1.65f,
        1.9f to 1.7f,
        2.0f to 1.75f
    )

    /**
     * 存储所有系统字体的缩放倍数
     */
    val fontScaleFactor = CTEAADynamicTypeFont()

    /**
     * VoiceOver 是否已启用
     */
    val voiceOver = CTEAAVoiceOver()

    /**
     * Plain substrings: any URL that contains one gets text zoom 100. Filled asynchronously from
     * the "EAA_Url_Config" category.
     */
    internal val hybridBlackList = CopyOnWriteArrayList<String>()

    /**
     * Patterns from regBlackList must match the whole URL, not just part of it, to force zoom 100.
     */
    internal val hybridRegexBlackList = CopyOnWriteArrayList<Regex>()

    /**
     * Runs once, when the object is first accessed, so no listener can be registered before this
     * block finishes.
     */
    init {
        if (FoundationLibConfig.getBaseInfoProvider()?.enableEAACompile() == true) {
            //hybrid的黑名单
            CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady(
                "EAA_Url_Config",
                object : CtripMobileConfigManager.AsyncCtripMobileConfigCallBack {
                    override fun getCtripMobileConfigModel(ctripMobileConfigModel: CtripMobileConfigManager.CtripMobileConfigModel?) {
                        try {
                            // Clearing before refilling lets a repeated callback replace the lists
                            // rather than append to them, though readers may briefly see empty
                            // lists.
                            hybridBlackList.clear()
                            hybridRegexBlackList.clear()
                            ctripMobileConfigModel?.configJSON()?.run {
                                val blackList = optJSONArray("blackList")
                                blackList?.run {
                                    for (i in 0 until length()) {
                                        val item = getString(i)
                                        if (!TextUtils.isEmpty(item)) {
                                            hybridBlackList.add(item)
                                        }
                                    }
                                }

                                val regBlackList = optJSONArray("regBlackList")
                                regBlackList?.run {
                                    for (i in 0 until length()) {
                                        val item = getString(i)
                                        if (!TextUtils.isEmpty(item)) {
                                            // An invalid pattern throws here and ends parsing in
                                            // the catch below, but entries already added stay in
                                            // the lists.
                                            hybridRegexBlackList.add(Regex(item))
                                        }
                                    }
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            LogUtil.d(TAG, "init: hybridBlackList fail：${e.message}")
                        }
                    }
                }, true
            )

            //only when switch on, accessible can be supported.
            if (FoundationLibConfig.getBaseInfoProvider().enableDynamicFont()) {
                //dynamic type font size for accessibility
                fontScaleFactor.enable = true
                //init default system font scale
                val defaultFontScale =
                    FoundationContextHolder.getApplication()?.resources?.configuration?.fontScale
                        ?: 1f
                calcAccessibleFontScale(defaultFontScale)
            }

            //VoiceOver state change listener
            voiceOver.isVoiceOverRunning =
                FoundationLibConfig.getBaseInfoProvider().voiceOverEnabled
            // Touch exploration is treated as the signal that a screen reader is running.
            val accessibilityManager =
                FoundationContextHolder.context
                    .getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            accessibilityManager.addTouchExplorationStateChangeListener { enabled ->
                LogUtil.d(TAG, " VoiceOver state changed: $enabled")
                voiceOver.isVoiceOverRunning = enabled
                // Font listeners also get this call, because both kinds of event share one
                // listener list.
                notifyVoiceOverChange(enabled)
            }
        }

        // enable is set only inside the EAA branch, so these callbacks are registered only when
        // both switches are on.
        if (fontScaleFactor.enable) {
            FoundationContextHolder.getApplication()?.registerComponentCallbacks(object :
                    ComponentCallbacks {
                override fun onConfigurationChanged(newConfig: Configuration) {
                    updateFontFactor(newConfig.fontScale)
                }

                override fun onLowMemory() {
                }
            })
        }
    }

    /**
     * 计算字号缩放上限
     * @param systemFontScale 系统默认的字体缩放比例
     */
    private fun calcAccessibleFontScale(systemFontScale: Float): Float {
        // Worked values: system 1.8 maps to 1.65 and stays under the cap; 2.0 maps to 1.75; 1.3
        // has no entry and stays 1.3.
        val currentScale = fontScaleMap[systemFontScale] ?: systemFontScale
        val maxScale = currentScale.coerceAtMost(DEFAULT_MAX_FONT_SCALE)
        with(fontScaleFactor) {
            // Inside with, fontScaleFactor names the receiver's property, so the old value is
            // saved before it is overwritten.
            fontOldScaleFactor = fontScaleFactor
            fontScaleFactor = maxScale
            systemFontScaleFactor = systemFontScale
        }
        // Listeners are notified even when the scale did not change.
        notifyFontScaleChange()
        return maxScale
    }

    fun isDynamicTypeFontSupported(): Boolean {
        return fontScaleFactor.enable
    }

    fun isVoiceOverRunning(): Boolean {
        return voiceOver.isVoiceOverRunning
    }

    /**
     * With a context, the base is that context's fontScale, which is already capped for an
     * accessible context; without one, the stored capped value is used. For example, fontScale 1.3
     * with maxFontSizeMultiplier=1.2 gives min(130, 120) = 120.
     */
    private fun getAccessibleTextZoom(context: Context?, url: String): Int {
        var disableFontScaling: String? = null
        var scale: String? = null
        try {
            val uri = Uri.parse(url)
            disableFontScaling = uri.getQueryParameter("disableFontScaling")
            scale = uri.getQueryParameter("maxFontSizeMultiplier")
        } catch (e: Exception) {
            LogUtil.e(TAG, "url not URI", e)
        }
        // disableFontScaling=1 fixes the base at 100, but a multiplier can still apply its cap.
        val shouldIgnoreFontScaling = disableFontScaling == "1"
        try {
            val defaultTextZoom = if (shouldIgnoreFontScaling) {
                100
            } else {
                val fontScale = if (context != null) context.resources.configuration.fontScale
                    else fontScaleFactor.fontScaleFactor
                (100 * (fontScale)).toInt()
            }
            // A multiplier of 1 or less is ignored. A non-numeric value throws
            // NumberFormatException, which falls through to the final return of 100.
            return if (scale != null && scale.toFloat() > 1) {
                defaultTextZoom.coerceAtMost((scale.toFloat() * 100).toInt())
            } else {
                defaultTextZoom
            }
        } catch (ignore: Exception) {

        }
        return 100
    }

    fun registerFontScaleChangeListener(listener: CTAccessibleChangeListener) {
        fontChangeObservers.add(listener)
    }

    fun unregisterFontScaleChangeListener(listener: CTAccessibleChangeListener) {
        fontChangeObservers.remove(listener)
    }

    private fun notifyFontScaleChange() {
        fontChangeObservers.forEach {
            it.onFontFactorChange(fontScaleFactor)
            LogUtil.d(TAG, "notifyFontScaleChange: $it")
        }
    }

    private fun notifyVoiceOverChange(enable: Boolean) {
        fontChangeObservers.forEach {
            it.onVoiceOverChange(enable)
            LogUtil.d(TAG, "notifyVoiceOverChange: $it")
        }
    }

    /**
     * The configuration is copied, so base is left untouched. coerceAtMost only caps the scale: a
     * stored 1.65 with a page maximum of 1.3 gives 1.3, a disabled page gives 1.0, and a system
     * scale of 0.85 stays 0.85.
     */
    fun getAccessibleContext(base: Context?, accessiblePage: IAccessiblePage): Context? {
        if (base == null) {
            return null
        }
        val configuration = Configuration(base.resources?.configuration)
        configuration.fontScale =
            fontScaleFactor.fontScaleFactor.coerceAtMost(if (accessiblePage.enableEAAFontScale()) accessiblePage.getCustomMaxFontScaleFactor() else 1f)
        return AccessibleContextWrapper(base.createConfigurationContext(configuration)!!)
    }

    /**
     * Checks run in this order: an empty URL, the substring blacklist, the regex blacklist, and
     * only then the zoom calculation.
     */
    fun getTextZoomWithUrl(context: Context?, url: String?): Int {
        if (url.isNullOrEmpty()) {
            return 100
        }
        for (s in hybridBlackList) {
            if (url.contains(s)) {
                LogUtil.d(TAG, "getTextZoomWithUrl: url is in hybridBlackList: $s")
                return 100
            }
        }
        if (url.containsAnyRegex(hybridRegexBlackList)) {
            return 100
        }
        return getAccessibleTextZoom(context, url)
    }

    /**
     * 更新缩放倍数
     * @param newFactor 缩放倍数
     */
    fun updateFontFactor(newFactor: Float) {
        //only when switch on, accessible can be supported.
        if (isDynamicTypeFontSupported()) {
            // The raw system scale from onConfigurationChanged arrives here and is remapped and
            // capped again.
            calcAccessibleFontScale(newFactor)
        }
    }
}
