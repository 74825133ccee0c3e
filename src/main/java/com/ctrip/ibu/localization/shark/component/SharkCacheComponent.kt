/*
 * Keeps the in-memory translation cache in step with locale setup and incremental updates,
 * wrapping MemoryCacheDataSource and tracking with an atomic flag whether a setup has finished.
 * setupCache and clearCache queue their work on SharkCoreThread.singleThread, so those tasks run
 * in submission order. addIncrementToCacheSync runs on the caller's thread and applies entries
 * only when the given locale matches the current one.
 */
package com.ctrip.ibu.localization.shark.component

import android.annotation.SuppressLint
import android.text.TextUtils
import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.shark.component.entity.Translation
import com.ctrip.ibu.localization.shark.datasource.MemoryCacheDataSource
import com.ctrip.ibu.localization.shark.util.LocaleUtil
import com.ctrip.ibu.localization.shark.util.SharkCoreThread
import com.ctrip.ibu.localization.site.IBULocaleManager
import com.ctrip.ibu.localization.site.model.IBULocale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic

/***
 * Shark内部逻辑缓存控制, 与Shark对外方法一一对应
 */
@SuppressLint("LongLogTag")
object SharkCacheComponent {


    /**
     * False until a setupCache task completes; clearCache's task resets it.
     */
    private val isCacheSetup: AtomicBoolean = AtomicBoolean(false)

    @JvmStatic
    fun addIncrementToCacheSync(newTranslates: List<Translation>, locale: String) {
        // The start and end events are logged even when the locale does not match and nothing is
        // added.
        Shark.getConfiguration().logIntercepter.logEventData("ibu.shark.cache.add.increment.start", mutableMapOf<String, Any>().apply {
            put("locale", locale)
        })
        //检测是否是当前语言
        if (TextUtils.equals(
                LocaleUtil.getISOLocale(locale)?.trim { it <= ' ' }.toString(),
                IBULocaleManager.getInstance().currentLocale.locale
            )
        ) {
            // Reached only when the ISO-converted, trimmed locale equals the current locale;
            // translations with a null contentList are skipped.
            newTranslates.forEach { translation ->
                translation.contentList?.forEach { content ->
                    MemoryCacheDataSource.addIncrementTranslation(
                        locale, translation.appid,
                        content.translationContentKey,
                        content.translationContentValue
                    )
                }
            }

        }
        Shark.getConfiguration().logIntercepter.logEventData("ibu.shark.cache.add.increment.end", mutableMapOf<String, Any>().apply {
            put("locale", locale)
        })
    }


    @JvmStatic
    fun clearCache() {
        SharkCoreThread.singleThread.execute {
            MemoryCacheDataSource.cleanCache()
            // Only clears the flag; if it was already false, nothing changes.
            isCacheSetup.compareAndSet(true, false)
        }
    }

    @JvmStatic
    fun setupCache(ibuLocale: IBULocale) {
        Shark.getConfiguration().logIntercepter.logEventData("ibu.shark.cache.setup.start", mutableMapOf<String, Any>().apply {
            put("locale", ibuLocale.locale)
        })
        // Cleared synchronously so stale entries disappear at once, while the reload happens later
        // on the single thread.
        MemoryCacheDataSource.cleanCache()
        SharkCoreThread.singleThread.execute {
            MemoryCacheDataSource.setUpCache(ibuLocale)
            Shark.getConfiguration().logIntercepter.logEventData("ibu.shark.cache.setup.end", mutableMapOf<String, Any>().apply {
                put("locale", ibuLocale.locale)
            })
            // Set only after the load and the end log, so a true flag means loading has finished.
            isCacheSetup.compareAndSet(false, true)
        }
    }

    fun cleanMemoryCache() {
        // Clears the map from getEmptyMemoryCache on the caller's thread and leaves the setup flag
        // untouched.
        MemoryCacheDataSource.getEmptyMemoryCache().clear()
    }

    fun isCacheSetup(): Boolean {
        return isCacheSetup.get()
    }
}
