/*
 * Shark is a process-wide singleton that sets up localization and serves translated strings.
 * preInit stores the application and configuration and loads site info, either from assets or from
 * a given SiteInfo. doInit then moves the databases into place under a lock and registers activity
 * callbacks that flush usage and monitor data. Background work runs through startLazyTask, and
 * string lookups build attribute maps for SharkCore. Because context and cfg are lateinit, preInit
 * must run before doInit or any lookup.
 */
package com.ctrip.ibu.localization

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.ctrip.ibu.localization.cfg.SharkConfiguration
import com.ctrip.ibu.localization.cfg.SharkUserSource
import com.ctrip.ibu.localization.dbcore.DBHelper
import com.ctrip.ibu.localization.shark.SharkAttributesKey
import com.ctrip.ibu.localization.shark.SharkCore
import com.ctrip.ibu.localization.shark.component.SilentDBDownloadComponent
import com.ctrip.ibu.localization.shark.component.UpdateComponent
import com.ctrip.ibu.localization.shark.dbtrasfer.DBVersionConfig
import com.ctrip.ibu.localization.shark.dbtrasfer.I18nDBTransfer
import com.ctrip.ibu.localization.shark.usage.UsageSender
import com.ctrip.ibu.localization.shark.util.SharkDataSourceMonitor
import com.ctrip.ibu.localization.site.IBULocaleManager
import com.ctrip.ibu.localization.site.SiteInfoManager
import com.ctrip.ibu.localization.site.SiteInfoUpdateResult
import com.ctrip.ibu.localization.site.model.SiteInfo
import com.ctrip.ibu.localization.util.LogcatUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

/**
 * 国际化动态化组件
 */

object Shark {

    /**
     * Set only by preInit. Reading context or cfg earlier throws
     * UninitializedPropertyAccessException, so every lookup and doInit depend on preInit having
     * run.
     */
    private lateinit var context: Application
    private lateinit var cfg: SharkConfiguration
    /**
     * Shared by doInit and the lazy task. The lazy task is started from inside doInit's
     * synchronized block, so its worker thread blocks until doInit has finished the database
     * transfer and set isInit.
     */
    private val lock = Any()

    @JvmStatic
    fun isSharkInit(): Boolean = isInit

    /**
     * 方便开发者能够先行预览改造效果
     */
    @JvmStatic
    fun enableDoubleLengthPseudolanguage(enable: Boolean) {
        // Writes straight into the stored configuration, so this must not be called before
        // preInit.
        cfg.isDoubleTextEnabled = enable
    }

    @JvmStatic
    fun getContext(): Context = context

    /**
     * 国际化动态化组件初始化
     * @param ctx
     * @param cfg
     */
    @JvmStatic
    fun init(ctx: Application, cfg: SharkConfiguration) {
        // With no SiteInfo given, preInit falls back to the site info bundled in assets.
        preInit(ctx, cfg, null)
        doInit()
    }

    /**
     * 国际化动态化组件初始化
     * @param ctx
     * @param cfg
     * @param siteInfo 默认站点信息
     */
    @JvmStatic
    fun init(ctx: Application, cfg: SharkConfiguration, siteInfo: SiteInfo) {
        preInit(ctx, cfg, siteInfo)
        doInit()

        IBULocaleManager.getInstance().currentLocale
    }

    @JvmStatic
    fun preInit(context: Application, cfg: SharkConfiguration, siteInfo: SiteInfo?) {
        // A null logcat flag counts as disabled.
        LogcatUtil.enabled = if (cfg.logcat == null) false else cfg.logcat!!
        LogcatUtil.log("shark_log_init", "Shark start init")
        Shark.context = context
        Shark.cfg = cfg
        // If the configuration names no package, the application's own package name is used.
        if (cfg.packageName == null) {
            cfg.packageName = Shark.context.packageName
        }

        // 初始化站点、币种信息
        LogcatUtil.log("shark_log_init", "Shark start init site info")
        // The result is kept so that lazyTask can report it later, tagged as INIT.
        updateResult = if (siteInfo == null) {
            SiteInfoManager.getInstance().updateFromAssets()
        } else {
            SiteInfoManager.getInstance().updateFromInfo(siteInfo)
        }
    }

    private var updateResult: SiteInfoUpdateResult? = null

    /**
     * This lets a caller run preInit early and the heavier doInit later. It still needs preInit
     * first, because doInit reads context and cfg.
     */
    @JvmStatic
    fun init() {
        doInit()
    }

    /**
     *  独立出延迟任务, 在子线程跑, 不阻塞主线程
     */
    @SuppressLint("CheckResult")
    @JvmStatic
    fun startLazyTask() {
        // A configured executor takes priority. Otherwise the work runs on RxJava's io scheduler.
        // Both paths take the lock before running lazyTask.
        if (getConfiguration().executor != null) {
            val executor = getConfiguration().executor!!
            executor.execute {
                synchronized(lock) {
                    lazyTask()
                }
            }
        } else {
            Observable.create<Any> {
                synchronized(lock) {
                    lazyTask()
                }
                it.onComplete()
            }.subscribeOn(Schedulers.io()).subscribe {
                LogcatUtil.log("Shark", "start shark lazy init task")
            }
        }
    }

    /**
     * Runs in this order: fetch increment translations for the current locale, dispatch usage,
     * install silently downloaded databases, start a new silent download, and finally trace the
     * site-info result from preInit.
     */
    private fun lazyTask() {
        LogcatUtil.log("shark_log_init", "shark build cache")
        LogcatUtil.log("shark_log_init", "shark update increment db")
        Shark.updateIncrement()

        UsageSender.getInstance().triggerDispatch()

        val currentLocale = IBULocaleManager.getInstance().currentLocale
        // Databases that were already downloaded silently are moved into place before the next
        // silent download starts. The locale is read again before that download, so a change in
        // between can make the two steps target different locales.
        SilentDBDownloadComponent.transferSilentDownloadedDB(currentLocale)

        // 触发静默下载
        val currentLocale1 = IBULocaleManager.getInstance().currentLocale
        SilentDBDownloadComponent.silentDownload(currentLocale1)

        updateResult?.run {
            siteInfoType = SiteInfoUpdateResult.SiteInfoType.INIT
            traceSiteInfoUpdateResult(this)
        }
    }

    private var isInit = false

    private fun doInit() {
        LogcatUtil.log("shark_log_init", "Shark start init")
        synchronized(lock) {

            // The main and increment databases are both transferred against the same latest
            // increment version. Only the first call's result, for the main database, is logged.
            val latestVersion = DBVersionConfig.getIncrementDbVersionConfig().latestVersion
            LogcatUtil.log("shark_log_init", "Shark start transfer increment db")
            val relayIncrementTransfer = I18nDBTransfer.transfer(context, DBHelper.getMainDbName(), latestVersion)
            I18nDBTransfer.transfer(context, DBHelper.getIncrementDbName(), latestVersion)
            LogcatUtil.log("shark_log_init", "Shark transfer increment db ${if (relayIncrementTransfer) "success" else "failed"}")

            val assetList = context.assets.list(DBHelper.getAssetsDir())
            val containsAssetsDb = assetList?.contains(DBHelper.getAssetDbName())

            // When DNS caching is enabled, nothing here starts the lazy task, so it only runs
            // through an explicit startLazyTask call.
            if (!getConfiguration().isEnableDnsCache) {
                LogcatUtil.log("shark_log_init", "Shark start lazy task")
                startLazyTask()
            }
            // A new callback is registered on every doInit call, so repeated initialization adds
            // duplicate callbacks.
            context.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityStopped(activity: Activity) {
                    // Exceptions from the usage dispatch are caught, so a failed send during
                    // onStop does not propagate out of the lifecycle callback.
                    try {
                        UsageSender.getInstance().triggerDispatch()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

                }

                override fun onActivityStarted(activity: Activity) {

                }

                override fun onActivityResumed(activity: Activity) {
                }

                override fun onActivityPaused(activity: Activity) {
                    // Monitor data is flushed each time any activity pauses.
                    SharkDataSourceMonitor.flush()
                }

                override fun onActivityDestroyed(activity: Activity) {

                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

                }
            })

            isInit = true
        }
    }

    @JvmStatic
    fun updateSiteInfo(siteInfo: SiteInfo): SiteInfoUpdateResult {
        LogcatUtil.log("shark_log_init", "Shark update site info")
        // The update is traced as MODEL before the result is returned to the caller.
        return SiteInfoManager.getInstance().updateDatabase(siteInfo).apply {
            siteInfoType = SiteInfoUpdateResult.SiteInfoType.MODEL
            traceSiteInfoUpdateResult(this)
        }
    }

    @JvmStatic
    fun updateSiteInfo(siteInfoJson: String): SiteInfoUpdateResult {
        LogcatUtil.log("shark_log_init", "Shark update site info json")
        // Same as the model overload, but the result is traced as JSON.
        return SiteInfoManager.getInstance().updateFromJson(siteInfoJson).apply {
            siteInfoType = SiteInfoUpdateResult.SiteInfoType.JSON
            traceSiteInfoUpdateResult(this)
        }
    }

    @JvmStatic
    fun updateIncrement(): List<String>? {
        // The current locale string is trimmed and wrapped as a one-element list.
        return IBULocaleManager.getInstance().currentLocale.locale.let {
            updateIncrement(listOf(it.trim()))
        }
    }

    @JvmStatic
    fun updateIncrement(localeList: List<String>): List<String>? {
        // The component receives a copy, while the caller's original list is what gets returned.
        val useLocaleList = mutableListOf<String>().apply {
            addAll(localeList)
        }
        UpdateComponent.downloadLocaleListTranslations(getConfiguration().defaultAppid, useLocaleList)
        return localeList
    }

    @JvmStatic
    fun getString(resID: Int, vararg args: Any): String {
        // The resource's text is used as the lookup key, not as the displayed string, and is
        // resolved with the default appid.
        return getString(context.resources?.getString(resID), *args)
    }

    @JvmStatic
    fun getString(resID: Int, userSource: SharkUserSource, vararg args: Any): String {
        return getString(context.resources?.getString(resID), userSource, *args)
    }

    @JvmStatic
    fun getString(key: String?, vararg args: Any): String {
        // Throws RuntimeException if the configuration has no defaultAppid.
        return getStringWithAppid(cfg.defaultAppid, key, *args)
    }

    @JvmStatic
    fun getString(key: String?, userSource: SharkUserSource, vararg args: Any): String {
        return getStringWithAppid(cfg.defaultAppid, key, userSource, *args)
    }

    @JvmStatic
    fun getString(key: String, attributes: Map<SharkAttributesKey, Any>): String {
        return SharkCore.getString(key, attributes)
    }

    @JvmStatic
    fun getStrings(keyList: List<Any>, attributes: Map<SharkAttributesKey, Any>): Map<String, String> {
        // With reporting enabled, lookups go through the deduplicating batch path instead.
        if (getConfiguration().isEnableReporting) {
            return getBatchStrings(keyList, attributes)
        }

        val start = System.currentTimeMillis()

        if (keyList.isEmpty()) {
            return hashMapOf()
        }
        val result = ConcurrentHashMap<String, String>()

        // batchSize counts every input entry, including ones skipped below. For example, four
        // entries with one non-String that take 8 ms give an avgCost of 2.0.
        val batchSize = keyList.size
        SharkDataSourceMonitor.initWithThreadName(Thread.currentThread().name)
        for (key in keyList) {
            // Non-String and empty entries are skipped. A repeated key is looked up again and
            // overwrites its earlier result.
            if (key !is String || TextUtils.isEmpty(key)) {
                continue
            }
            result[key] = SharkCore.getString(key, attributes)
        }

        val end = System.currentTimeMillis()

        val cost = end - start
        // A duplicate count of -1 means this path does not count duplicates.
        traceBatchGetStrings(cost, batchSize, cost / batchSize.toFloat(), -1, attributes)
        return result
    }

    @JvmStatic
    fun getBatchStrings(keyList: Collection<Any>, attributes: Map<SharkAttributesKey, Any>): Map<String, String> {
        val start = System.currentTimeMillis()
        // The set removes duplicates as well as non-String and empty entries. For example,
        // ["a","a","",5] gives {"a"} and a duplicateKeyCount of 3, so dropped entries are counted
        // as duplicates too.
        val useKeyList = hashSetOf<String>().apply {
            for (key in keyList) {
                if (key is String && key.isNotEmpty()) {
                    add(key)
                }
            }
        }
        val duplicateKeyCount = keyList.size - useKeyList.size
        //key为空判断
        if (useKeyList.isEmpty()) {
            return emptyMap()
        }
        val batchSize = useKeyList.size

        SharkDataSourceMonitor.initWithThreadName(Thread.currentThread().name)
        // All unique keys are resolved in a single SharkCore call.
        val result = SharkCore.getStrings(useKeyList, attributes)

        val end = System.currentTimeMillis()
        val cost = end - start
        traceBatchGetStrings(cost, batchSize, cost / batchSize.toFloat(), duplicateKeyCount, attributes)
        return result
    }

    private fun traceBatchGetStrings(
        cost: Long,
        count: Int,
        avgCost: Float,
        duplicateKeyCount: Int,
        attributes: Map<SharkAttributesKey, Any>,
    ) {
        // Batches of zero or one key are not traced.
        if (count <= 1) {
            return
        }
        // Attributes that are missing become the string "null" through toString.
        getConfiguration().logIntercepter.logEventData(
            "ibu.l10n.shark.batch.cost",
            mutableMapOf(
                "cost" to cost,
                "count" to count,
                "avgCost" to avgCost,
                "duplicateCount" to duplicateKeyCount,
                "source" to attributes[SharkAttributesKey.TraceSource].toString(),
                "appId" to attributes[SharkAttributesKey.AppID].toString(),
                "locale" to attributes[SharkAttributesKey.Locale].toString()
            )
        )
    }

    @JvmStatic
    fun getStringWithAppid(appid: String?, key: String?, vararg args: Any?): String {
        // A null appid means the configuration lacks a default appid. The vararg array is stored
        // whole under Arguments for SharkCore to format.
        if (appid == null) {
            throw RuntimeException("Shark not initialize or default appid do not set")
        } else {
            val attributes = hashMapOf<SharkAttributesKey, Any>()
            attributes[SharkAttributesKey.AppID] = appid
            attributes[SharkAttributesKey.Arguments] = args
            return SharkCore.getString(key, attributes)
        }
    }

    @JvmStatic
    fun getStringWithAppid(appid: String?, key: String?, userSource: SharkUserSource, vararg args: Any?): String {
        if (appid == null) {
            throw RuntimeException("Shark not initialize or default appid do not set")
        } else {
            val attributes = hashMapOf<SharkAttributesKey, Any>()
            attributes[SharkAttributesKey.AppID] = appid
            attributes[SharkAttributesKey.Arguments] = args
            // The user source is passed by its enum name, not as the enum itself.
            attributes[SharkAttributesKey.UserSource] = userSource.name
            return SharkCore.getString(key, attributes)
        }
    }

    @JvmStatic
    fun getStringWithAppid(appid: String?, resId: Int, vararg args: Any?): String {
        // Resolves the resource's text as the key, then delegates to the key-based overload with
        // the same appid checks.
        return getStringWithAppid(appid, context.resources?.getString(resId), *args)
    }

    @JvmStatic
    fun getStringWithAppid(appid: String?, resId: Int, userSource: SharkUserSource, vararg args: Any?): String {
        return getStringWithAppid(appid, context.resources?.getString(resId), userSource, *args)
    }

    const val SP_NAME_MAIN = "ctrip.store.main"

    @JvmStatic
    fun getConfiguration(): SharkConfiguration {
        // Throws if called before preInit has stored a configuration.
        return cfg
    }

    /**
     * Only names and flags from the update result are logged, under a single event key.
     */
    private fun traceSiteInfoUpdateResult(updateResult: SiteInfoUpdateResult) {
        val data = hashMapOf<String, Any?>()
        data["currencyUpdateResult"] = updateResult.currencyUpdateResult
        data["localeUpdateResult"] = updateResult.localeUpdateResult
        data["isSuccess"] = updateResult.success
        data["siteInfoType"] = updateResult.siteInfoType.name
        data["updateCheckType"] = updateResult.updateCheckType.name
        getConfiguration().logIntercepter.logEventData("key.site.update.result", data)
    }
}
