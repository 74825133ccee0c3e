/*
 * Keeps an in-memory translation cache for one locale and answers lookups from three maps in turn:
 * incremental overrides, then the main cache, then keys recorded as empty. setUpCache clears the
 * main map and refills it in a fixed order: base DB, XML/R resources, the download DB (only for
 * languages that are not pre-installed), the full DB, then the increment DB. Each source writes
 * with plain assignment, so a later source replaces an earlier value under the same key. Load
 * errors go to SharkCore.observer or the debug log and are not rethrown.
 */
package com.ctrip.ibu.localization.shark.datasource

import android.content.res.Resources
import android.text.TextUtils
import androidx.annotation.Keep
import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.shark.SharkCommonKeys
import com.ctrip.ibu.localization.shark.SharkCore
import com.ctrip.ibu.localization.shark.SharkDataModel
import com.ctrip.ibu.localization.shark.component.SharkDBDownloadComponent
import com.ctrip.ibu.localization.shark.resource.SharkResource
import com.ctrip.ibu.localization.shark.util.LocaleUtil
import com.ctrip.ibu.localization.site.model.IBULocale
import com.ctrip.ibu.localization.site.model.PreloadKeysInfo
import com.ctrip.ibu.localization.util.LocalizationJsonUtil
import com.ctrip.ibu.localization.util.LogcatUtil
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentHashMap

@Keep
object MemoryCacheDataSource : ISharkDataSource, ISharkCache {

    /**
     * 预加载Key的基础数据
     */
    private var preloadKeysInfo: PreloadKeysInfo? = null

    /**
     * 缓存库
     */
    private val memoryCache = ConcurrentHashMap<String, String>()

    /**
     * 增量翻译的key缓存
     */
    private val incrementMemoryCache = ConcurrentHashMap<String, String?>()

    /**
     * 空值缓存
     */
    private val emptyMemoryCache = ConcurrentHashMap<String, String>()

    /**
     * Keys are expected in the same "key.appId.locale" form that getString builds.
     */
    internal fun addMemoryCache(key: String, value: String) {
        memoryCache[key] = value
    }

    /**
     * An empty string is stored, not a missing entry. getString can then return "" for a key known
     * to have no text, instead of null.
     */
    internal fun addEmptyMemoryCache(key: String) {
        emptyMemoryCache[key] = ""
    }

    /**
     * Returns the live map, so callers see and change the same entries the lookups use.
     */
    internal fun getEmptyMemoryCache() = emptyMemoryCache

    /**
     * Builds the key in the same order as getString. For example, key "key.a", appId "100" and
     * locale "en_US" give "key.a.100.en_US". Neither cleanCache nor setUpCache clears this map, so
     * these entries outlive cache rebuilds.
     */
    @JvmStatic
    fun addIncrementTranslation(locale: String, appId: String?, key: String?, value: String?) {
        if (appId != null && key != null) {
            incrementMemoryCache["$key.$appId.$locale"] = value
        }
    }

    /**
     * Checks the increment map first, so a pushed incremental value hides the cached one. The
     * empty-value map is checked last and only yields "".
     */
    override fun getString(model: SharkDataModel): String? {
        return incrementMemoryCache["${model.key}.${model.appId}.${model.locale}"]
                ?: memoryCache["${model.key}.${model.appId}.${model.locale}"]
                ?: emptyMemoryCache["${model.key}.${model.appId}.${model.locale}"]
    }

    /**
     * Leaves incrementMemoryCache as it is.
     */
    override fun cleanCache() {
        memoryCache.clear()
        emptyMemoryCache.clear()
    }

    private fun setUpBaseCache(locale: IBULocale) {
        // The logged count is the growth in map size, so overwritten keys are not counted. Going
        // from 10 to 15 entries logs 5, even if more rows were written.
        val before = memoryCache.size

        LogcatUtil.debug("shark_log_cache", "i18n开始缓存${locale.locale}的基础DB翻译")
        BaseDbDataSource.getMultiLanguagesByLocaleSafely(locale.locale, 1)?.forEach {
            memoryCache["${it.key}.${it.sharkApplicationId}.${locale.locale}"] = it.value
        }
        LogcatUtil.debug("shark_log_cache", "i18n缓存了${memoryCache.size - before}条基础翻译")
    }

    private fun setUpIncrementCache(locale: IBULocale) {
        val before = memoryCache.size

        LogcatUtil.debug("shark_log_cache", "i18n开始缓存${locale.locale}的增量DB翻译")
        IncrementDbDataSource.getMultiLanguagesByLocaleSafely(locale.locale, 1)?.forEach {
            memoryCache["${it.key}.${it.sharkApplicationId}.${locale.locale}"] = it.value
        }
        LogcatUtil.debug("shark_log_cache", "i18n缓存了${memoryCache.size - before}条增量翻译")
    }

    private fun setUpFullCache() {
        val before = memoryCache.size

        LogcatUtil.debug("shark_log_cache", "i18n开始缓存full db的翻译")
        FullDbDataSource.getMultiLanguagesSafely(1)?.forEach {
            // The key uses each row's own language with hyphens turned to underscores, not the
            // requested locale. "zh-HK" becomes "zh_HK", which matches the underscore locale form
            // used by the other loaders.
            memoryCache["${it.key}.${it.sharkApplicationId}.${it.language.replace("-", "_")}"] = it.value
        }
        LogcatUtil.debug("shark_log_cache", "i18n缓存了${memoryCache.size - before}条增量翻译")
    }

    private fun setUpDownloadCache(locale: IBULocale) {
        // With no downloaded DB for this locale, nothing is read and the cache keeps what earlier
        // steps loaded.
        if (!SharkDBDownloadComponent.hasDownloadedDb(locale)) {
            LogcatUtil.debug("shark_log_cache", "i18n未安装下载DB，跳过缓存${locale.locale}的下载DB翻译")
            return
        }

        val before = memoryCache.size

        LogcatUtil.debug("shark_log_cache", "i18n开始缓存${locale.locale}的下载的DB翻译")
        DownloadDbDataSource.getMultiLanguagesByLocaleSafely(locale.locale, 1)?.forEach {
            memoryCache["${it.key}.${it.sharkApplicationId}.${locale.locale}"] = it.value
        }
        LogcatUtil.debug("shark_log_cache", "i18n缓存了${memoryCache.size - before}条下载的DB翻译")
    }

    private fun setUpXmlCache(locale: IBULocale) {
        // In JSON-only mode the preload key list replaces R-class scanning entirely.
        if (Shark.getConfiguration().isJsonResourceOnly()) {
            loadJsonToCache(locale)
            return
        }
        if (Shark.getConfiguration().getResourcePackageName() == null) {
            return
        }

        val xmlInstallKey = SharkDBDownloadComponent.isPreInstalledLocale(locale)
        val installKey = SharkDBDownloadComponent.isDownloadedDbUpToDate(locale)

        // XML is skipped only when it is missing but the downloaded DB is current. When neither is
        // present, XML is still loaded as a fallback, and when XML is installed it is always
        // loaded.
        if (!xmlInstallKey && installKey) {
            //xml未安装，db已安装，跳过
            LogcatUtil.debug("shark_log_cache", "i18n未安装XML翻译，跳过缓存${locale.locale}下的XML翻译，package: ${Shark.getConfiguration().getResourcePackageName()}")
            return
        } else if (!xmlInstallKey && !installKey) {
            val target = LocaleUtil.currentLocaleOfInstalledResource(locale.locale)
            LogcatUtil.debug("shark_log_cache", "i18n未安装XML翻译且未安装下载DB翻译，强制为${locale.locale}开始缓存${target}下的XML翻译，package: ${Shark.getConfiguration().getResourcePackageName()}")
        } else {
            LogcatUtil.debug("shark_log_cache", "i18n已安装XML翻译，开始缓存${locale.locale}下的XML翻译，package: ${Shark.getConfiguration().getResourcePackageName()}")
        }

        val before = memoryCache.size

        try {
            // The numbered string_of_shark classes are read first and R$string second. Plain
            // assignment therefore lets R$string values win on any shared key.
            val reference = SharkResource.getResourceByLocale(locale.systemLocale)
            findAndLoadRToCacheFromRStringOfShark(".R\$string\$string_of_shark", reference, locale)
            findAndLoadRToCacheFromRString(reference, locale) // 最后在解析这个，保证这个优先级最高
        } catch (e: Throwable) {
            SharkCore.observer.sharkCoreDidSetUpMemoryCacheFailed(e)
        }

        LogcatUtil.debug("shark_log_cache", "i18n缓存了${memoryCache.size - before}条xml翻译")
    }

    private fun findAndLoadRToCacheFromRString(resources: Resources, safetyLocale: IBULocale) {
        var c: Class<*>
        try {
            c = Class.forName(Shark.getConfiguration().getResourcePackageName() + ".R\$string")
        } catch (e: ClassNotFoundException) {
            LogcatUtil.debug("shark_log_cache", "R文件[${Shark.getConfiguration().getResourcePackageName()}.R\$string\$string_of_shark]未读取到($e.localizedMessage)，读取完毕")
            return
        }
        loadRToCache(c, resources, safetyLocale)
    }

    // 依次读取编号递增的R文件，直到找不到为止
    private fun findAndLoadRToCacheFromRStringOfShark(rString: String, resources: Resources, safetyLocale: IBULocale) {
        // Probes class names ending in 0, 1, 2 and so on, and stops at the first missing number. A
        // gap in the numbering ends the scan, even if higher numbers exist.
        var i = 0
        while (true) {
            var c: Class<*>?
            try {
                c = Class.forName(Shark.getConfiguration().getResourcePackageName() + "" + rString + i)
            } catch (e: ClassNotFoundException) {
                c = null
                LogcatUtil.debug("shark_log_cache", "R文件[${Shark.getConfiguration().getResourcePackageName()}.R\$string\$string_of_shark$i]未读取到($e.localizedMessage)，读取完毕")
            }
            c ?: return
            i++
            loadRToCache(c, resources, safetyLocale)
        }
    }

    private fun loadRToCache(c: Class<*>, resources: Resources, safetyLocale: IBULocale) {
        c.declaredFields.forEach {
            try {
                // Only public static final int fields, the shape of resource ID constants, are
                // read. Any other field is skipped.
                if (!Modifier.isPublic(it.modifiers) || !Modifier.isStatic(it.modifiers) ||
                        !Modifier.isFinal(it.modifiers) || it.type != Integer.TYPE) {
                    return@forEach
                }
                // For a static field the object argument is ignored, so passing the declaring
                // class just satisfies the signature.
                val value = it.getInt(it.declaringClass)
                // A field holding 0 is not a resource ID and is skipped.
                if (value != 0) {
                    val resKey = resources.getResourceEntryName(value)
                    if (resKey.endsWith("__")) { //只缓存以"__"结尾的文案
                        // For example, "key.comm.key__" becomes "key.comm.key". Only names ending
                        // in "__" get this far.
                        var realKey = resKey.removeRange(resKey.length - 2, resKey.length).toString() // 删除"__"，例如 key.comm.key__ --> key.comm.key
                        var digiKey: String? = null
                        try {
                            // When there is no ".", lastIndexOf returns -1, so the substring
                            // starts at 0 and digiKey becomes the whole key.
                            digiKey = realKey.substring(realKey.lastIndexOf(".") + 1, realKey.length) // 取最后一个"."之后的部分
                        } catch (e: Throwable) {
                            LogcatUtil.debug("shark_log_cache", "resKey.substring(resKey.lastIndexOf(\".\") + 1, resKey.length) error: ${e.localizedMessage}")
                        }
                        if (digiKey != null) {
                            // 最后一段为数字时补上当前语种
                            if (digiKey.toLongOrNull() != null) {
                                realKey = "$realKey.${safetyLocale.locale}"
                            }
                            memoryCache[realKey] = resources.getString(value)
                        }
                    }
                }
            } catch (e: Throwable) {
                // Errors are caught per field, so one unreadable field does not stop the rest of
                // the class from loading.
                SharkCore.observer.sharkCoreDidSetUpMemoryCacheFailed(e)
            }
        }
    }

    override fun setUpCache(ibuLocale: IBULocale) {
        val start = System.currentTimeMillis()
        // Only the main map is cleared here. Empty-value and increment entries from earlier calls
        // stay.
        memoryCache.clear()
        val start1 = System.currentTimeMillis()
        setUpBaseCache(ibuLocale)
        val start2 = System.currentTimeMillis()
        setUpXmlCache(ibuLocale)
        val start3 = System.currentTimeMillis()
        // 未预装的语言才加载下载DB中的翻译
        if (!LocaleUtil.isLanguagePreInstalled(ibuLocale.locale)) {
            setUpDownloadCache(ibuLocale)
        }
        val start4 = System.currentTimeMillis()
        // The full and increment DBs load after XML and the download DB, so their values overwrite
        // any matching keys from those sources.
        setUpFullCache()
        val start5 = System.currentTimeMillis()
        setUpIncrementCache(ibuLocale)
        val start6 = System.currentTimeMillis()
        // Common keys are reset and fetched again only after the cache is rebuilt for the new
        // locale.
        if (Shark.getConfiguration().isCommonKeysEnabled()) {
            SharkCommonKeys.resetState()
            SharkCommonKeys.getCommonKeys()
        }
        val start7 = System.currentTimeMillis()
        val end = System.currentTimeMillis()

        Shark.getConfiguration().logIntercepter.logDebugData("key.shark.perload.keys.cost", mutableMapOf(
                "locale" to ibuLocale.locale,
                "cost" to (end - start),
                "cacheLocale" to SharkCommonKeys.getCacheLocale(),
                "cost1" to (start2 - start1),
                "cost2" to (start3 - start2),
                "cost3" to (start4 - start3),
                "cost4" to (start5 - start4),
                "cost5" to (start6 - start5),
                "cost5" to (start7 - start6)
        ))
    }

    private fun getPreloadKeysFromAssets(): PreloadKeysInfo? {
        var result: PreloadKeysInfo? = null
        var bis: BufferedReader? = null
        try {
            // Any failure while opening or parsing returns null. The finally block closes the
            // reader whenever it was created.
            val stream = Shark.getContext().assets.open("storage/preload_keys.json")
            bis = BufferedReader(InputStreamReader(stream, "utf-8"))
            result = LocalizationJsonUtil.parseReaderType(bis, PreloadKeysInfo::class.java)
        } catch (e: Throwable) {
            SharkCore.observer.sharkCoreDidSetUpMemoryCacheFailed(e)
        } finally {
            try {
                if (bis != null) {
                    bis.close()
                }
            } catch (e: Exception) {
                SharkCore.observer.sharkCoreDidSetUpMemoryCacheFailed(e)
            }
        }
        return result
    }

    /**
     * 针对纯json包情况，缓存当前语种指定key的值
     */
    private fun loadJsonToCache(locale: IBULocale) {
        try {
            val start = System.currentTimeMillis()
            // The parsed list is reused on later calls. A null result leaves the field null, so
            // the asset is read again next time.
            if (preloadKeysInfo == null) {
                preloadKeysInfo = getPreloadKeysFromAssets()
            }
            val start1 = System.currentTimeMillis()
            preloadKeysInfo?.let { sharkCacheInfo ->
                val systemLocale = locale.systemLocale
                sharkCacheInfo.keys.forEach {
                    // For preload key "x", this looks up string resource "key.x__" in the app's
                    // own package name. It stores the value under "key.x.<locale>", which has no
                    // appId segment.
                    val realKey = "key.${it}__"
                    val value = SharkResource.getResourceByLocale(systemLocale).getIdentifier(realKey, "string", Shark.getContext().packageName)
                    // An identifier of 0 means no such resource, and an empty string is not
                    // cached.
                    if (value != 0) {
                        val result = SharkResource.getResourceByLocale(systemLocale).getString(value)
                        if (!TextUtils.isEmpty(result)) {
                            val key = "key.$it"
                            memoryCache["$key.${locale.locale}"] = result
                        }
                    }
                }
            }
            val end = System.currentTimeMillis()
            LogcatUtil.debug("shark_log_cache", "json cost2 ${(end - start1)} cost1 ${(start1 - start)}")
        } catch (e: Exception) {
            LogcatUtil.debug("shark_log_cache", "loadJsonToCache ${e.localizedMessage}")
        }
    }
}
