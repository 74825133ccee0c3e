/*
 * Holds the settings of the Shark localization library. A Builder collects them through chained
 * setters, and build() copies each one into a new SharkConfiguration; the private constructor
 * leaves the Builder as the only way to create one. Every field stays a public var after build, so
 * later writes are seen by all holders of the same instance. Several fields have no Builder setter
 * and keep their defaults until assigned directly. The query methods read these fields, and
 * isArabicNumeralSwitchEnabled and getResourcePackageName also call into Shark.
 */
package com.ctrip.ibu.localization.cfg

import android.text.TextUtils
import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.log.UbtLogger
import com.ctrip.ibu.localization.network.INetworkProxy
import com.ctrip.ibu.localization.network.OKHttpSender
import com.ctrip.ibu.localization.network.SharkUrlMapHostProxy
import com.ctrip.ibu.localization.shark.util.LocaleUtil
import java.util.concurrent.Executor
import okhttp3.Dns

class SharkConfiguration private constructor(appVersion: String, defaultAppid: String) {
    /**
     * Filled only from the constructor arguments, which build() takes from the Builder.
     */
    var appVersion = appVersion
    var defaultAppid = defaultAppid
    var uid: String? = null
    /**
     * Nullable, yet the Builder only ever passes a non-null value, false by default.
     */
    var logcat: Boolean? = false
    var isDebug = false
    var isEnableReporting = true
    var nameSuffixForEnv = ""
    /**
     * Production unless the Builder's sharkEnv setter chooses another SharkEnvType.
     */
    var sharkEnv = SharkEnvType.PROD
    /**
     * The setter is private, so only build() can replace this default, and only when the Builder
     * received a logIntercepter.
     */
    var logIntercepter: LogIntercepter = UbtLogger()
        private set
    /**
     * Same default as the Builder, which ignores empty input, so this is never set empty through
     * the Builder.
     */
    var defaultLocale = "en_XX"
    var executor: Executor? = null
    var packageName: String? = null
    var clientIdStore: ClientIDStore? = null
    /**
     * Where I10nStoreManager keeps the unit and time-format preferences; null keeps them in its
     * own SharedPreferences.
     */
    var storageHandler: StorageHandler? = null
    /**
     * Default sender kept when the Builder's networkProxy setter is never called or only receives
     * null.
     */
    var networkProxy: INetworkProxy = OKHttpSender()
    var urlMapHostProxy: SharkUrlMapHostProxy? = null
    var dns: Dns? = null
    var isUseSyncFallBackForRNGet = false
    /**
     * No Builder setter exists for this flag, so it stays false unless assigned after build.
     */
    var isEnableHttpCache = false
    var isEnableDnsCache = false
    var isOverseasAcceleration = false
    var appProxy: AppProxy? = null
    var innerVersionName: String? = null
    var isReflectR = false
    var isPreloadCommonKey = true
    var isUseZstd = false
    var isUsePreloadJson = false
    var isUseGoogle = false
    var isUseBaseDb = false

    /**
     * 是否使用12小时格式
     * 默认为false
     */
    var isTwelveTimeFormat = false


    /**
     * Gives false for every language other than Arabic without any lookup. For "AR" or "ar" it
     * reads the string for key.arabic.numeral.switch under app id 6002 through Shark, and only the
     * value "1" turns the switch on. A null result or any other text gives false.
     */
    fun isArabicNumeralSwitchEnabled(languageCode: String): Boolean {
        var flag = false
        if ("ar".equals(languageCode, ignoreCase = true)) {
            val config: String? =
                Shark.getStringWithAppid("6002", "key.arabic.numeral.switch")
            flag = "1".equals(config, ignoreCase = true)
        }
        return flag
    }

    /**
     * The application id the Shark service knows this app by (its default Shark app id).
     */
    fun getAppId(): String = defaultAppid

    /**
     * Read-only views such as this one return the field unchanged, so a direct write to the var
     * after build changes their answer too.
     */
    fun getEnvType(): SharkEnvType = sharkEnv

    /**
     * Overseas acceleration sends the requests to the global host.
     */
    fun isGlobalApp(): Boolean = isOverseasAcceleration

    fun isDebugMode(): Boolean = isDebug

    /**
     * Pseudo-language preview: every translation shown twice, to check layouts with long texts.
     */
    var isDoubleTextEnabled = false

    /**
     * Batch search switch the RN configuration bridge still sets (syncEnableBatchSearch).
     */
    var isEnableBatchSearch = false

    /**
     * Whether the app is in the foreground, for the "isInBackground" field of the RN bridge's
     * answers; null when the host gives none.
     */
    var appLifecycle: AppLifecycle? = null

    /**
     * The package whose resources hold the bundled translations.
     */
    fun getResourcePackageName(): String = packageName ?: Shark.getContext().packageName

    /**
     * Identical to getResourcePackageName, so both follow packageName and fall back to the Shark
     * context's package.
     */
    fun getRFilePackageName(): String = getResourcePackageName()

    /**
     * Backed by isReflectR, which comes from the Builder's reflectR setter.
     */
    fun useRFileReflection(): Boolean = isReflectR

    fun useBaseDbDataSources(): Boolean = isUseBaseDb

    fun isCommonKeysEnabled(): Boolean = isPreloadCommonKey

    fun isUseGoogleDownload(): Boolean = isUseGoogle

    fun isJsonResourceOnly(): Boolean = isUsePreloadJson

    /**
     * This and isTimeFormatSwitchEnabled both return isTwelveTimeFormat, which build() copies from
     * canUseTwelveTimeFormat.
     */
    fun isSupport12Hour(): Boolean = isTwelveTimeFormat

    fun isTimeFormatSwitchEnabled(): Boolean = isTwelveTimeFormat

    /**
     * A locale whose date and time formats are used instead of the app locale's, for the app
     * locales of the same language (e.g. en_GB dates while the app shows en_US).
     */
    var overrideLocale: String? = null

    /**
     * A null overrideLocale gives false. Otherwise the language code LocaleUtil derives from
     * overrideLocale is compared with languageCode, ignoring case.
     */
    fun isLocaleOverridden(languageCode: String): Boolean =
        overrideLocale?.let { LocaleUtil.getLanguageCodeByLocale(it).equals(languageCode, true) } ?: false

    /**
     * Holds the pending values in private fields whose defaults match the configuration's. Each
     * setter returns this for chaining, and nothing reaches a configuration until build().
     */
    class Builder(appVersion: String, defaultAppid: String) {
        private val appVersion: String
        private val defaultAppid: String
        private var uid: String? = null
        private var logcat: Boolean? = false
        /**
         * Unlike the other pending values, this one can be read back from the Builder.
         */
        var nameSuffixForEnv: String = ""
            private set
        private var sharkEnv: SharkEnvType = SharkEnvType.PROD
        /**
         * Null means no interceptor was given, and build() then leaves the configuration's
         * UbtLogger in place.
         */
        private var logIntercepter: LogIntercepter? = null
        private var debug = false
        private var useSyncFallBackForRNGet = false
        /**
         * Null until a non-null proxy is given, and build() keeps the OKHttpSender default while
         * it stays null.
         */
        private var networkProxy: INetworkProxy? = null
        private var enableDnsCache = false
        private var defaultLocale: String = "en_XX"
        private var packageName: String? = null
        private var executor: Executor? = null
        private var clientIdStore: ClientIDStore? = null
        private var overseasAcceleration = false
        private var appProxy: AppProxy? = null
        private var dns: Dns? = null
        private var enableReporting = true
        private var reflectR = false
        private var urlMapHostProxy: SharkUrlMapHostProxy? = null
        private var useZstd = false
        private var useBaseDb = false // 默认关闭
        private var preloadCommonKey = true
        /**
         * Copied by build() into isTwelveTimeFormat, the field behind isSupport12Hour and
         * isTimeFormatSwitchEnabled.
         */
        private var canUseTwelveTimeFormat = false
        private var innerVersionName: String? = null
        private var usePreloadJson = false
        private var useGoogle = false

        fun overseasAcceleration(enableOverseasAcceleration: Boolean): Builder {
            this.overseasAcceleration = enableOverseasAcceleration
            return this
        }

        fun enableDnsCache(enable: Boolean): Builder {
            enableDnsCache = enable
            return this
        }

        fun executor(executor: Executor): Builder {
            this.executor = executor
            return this
        }

        fun appProxy(appProxy: AppProxy): Builder {
            this.appProxy = appProxy
            return this
        }

        fun clientIdStore(clientIDStore: ClientIDStore): Builder {
            this.clientIdStore = clientIDStore
            return this
        }

        fun defaultLocale(defaultLocale: String): Builder {
            // An empty string keeps the previous value, so defaultLocale("") leaves "en_XX".
            if (!TextUtils.isEmpty(defaultLocale)) {
                this.defaultLocale = defaultLocale
            }
            return this
        }

        fun packageName(packageName: String): Builder {
            this.packageName = packageName
            return this
        }

        fun debug(isDebug: Boolean): Builder {
            debug = isDebug
            return this
        }

        fun useSyncFallBackForRNGet(useSyncFallBackForRNGet: Boolean): Builder {
            this.useSyncFallBackForRNGet = useSyncFallBackForRNGet
            return this
        }

        fun enableReporting(enable: Boolean): Builder {
            enableReporting = enable
            return this
        }

        fun reflectR(reflectR: Boolean): Builder {
            this.reflectR = reflectR
            return this
        }

        fun urlMapHostProxy(sharkUrlMapHostProxy: SharkUrlMapHostProxy): Builder {
            urlMapHostProxy = sharkUrlMapHostProxy
            return this
        }

        fun dns(dns: Dns): Builder {
            this.dns = dns
            return this
        }

        fun networkProxy(proxy: INetworkProxy?): Builder {
            // Passing null does nothing and does not clear an earlier proxy, so a chain such as
            // networkProxy(a).networkProxy(null) keeps a.
            if (proxy != null) {
                networkProxy = proxy
            }
            return this
        }

        fun useZstd(useZstd: Boolean): Builder {
            this.useZstd = useZstd
            return this
        }

        fun useBaseDb(useBaseDb: Boolean): Builder {
            this.useBaseDb = useBaseDb
            return this
        }

        fun preloadCommonKey(preloadCommonKey: Boolean): Builder {
            this.preloadCommonKey = preloadCommonKey
            return this
        }

        fun canUseTwelveTimeFormat(canUseTwelveTimeFormat: Boolean): Builder {
            this.canUseTwelveTimeFormat = canUseTwelveTimeFormat
            return this
        }

        fun innerVersionName(innerVersionName: String?): Builder {
            this.innerVersionName = innerVersionName
            return this
        }

        fun usePreloadJson(usePreloadJson: Boolean): Builder {
            this.usePreloadJson = usePreloadJson
            return this
        }

        fun useGoogle(useGoogle: Boolean): Builder {
            this.useGoogle = useGoogle
            return this
        }

        fun uid(uid: String): Builder {
            this.uid = uid
            return this
        }

        fun logcat(logcat: Boolean): Builder {
            this.logcat = logcat
            return this
        }

        fun nameSuffixForEnv(nameSuffixForEnv: String): Builder {
            this.nameSuffixForEnv = nameSuffixForEnv
            return this
        }

        fun sharkEnv(sharkEnv: SharkEnvType): Builder {
            this.sharkEnv = sharkEnv
            return this
        }

        fun logIntercepter(logIntercepter: LogIntercepter): Builder {
            this.logIntercepter = logIntercepter
            return this
        }

        /**
         * Each call creates a new configuration from the current pending values. Two builds from
         * one Builder share any proxy, store or executor objects but not the configuration itself.
         */
        fun build(): SharkConfiguration {
            val configuration = SharkConfiguration(appVersion, defaultAppid)
            configuration.uid = uid
            configuration.logcat = logcat
            configuration.nameSuffixForEnv = nameSuffixForEnv
            configuration.sharkEnv = sharkEnv
            // The double-bang is reached only after the null check; when no interceptor was set,
            // the configuration keeps its own default logger.
            if (logIntercepter != null) {
                configuration.logIntercepter = logIntercepter!!
            }
            configuration.isDebug = debug
            configuration.isUseSyncFallBackForRNGet = useSyncFallBackForRNGet
            // Same guard as for logIntercepter, so the configuration's OKHttpSender survives when
            // no proxy was set.
            if (networkProxy != null) {
                configuration.networkProxy = networkProxy!!
            }
            configuration.isEnableDnsCache = enableDnsCache
            configuration.defaultLocale = defaultLocale
            configuration.packageName = packageName
            configuration.executor = executor
            configuration.clientIdStore = clientIdStore
            configuration.isOverseasAcceleration = overseasAcceleration
            configuration.isEnableReporting = enableReporting
            configuration.isReflectR = reflectR
            configuration.appProxy = appProxy
            configuration.dns = dns
            configuration.isUseGoogle = useGoogle
            configuration.urlMapHostProxy = urlMapHostProxy
            configuration.isUseZstd = useZstd
            configuration.isUseBaseDb = useBaseDb
            configuration.isPreloadCommonKey = preloadCommonKey
            configuration.isTwelveTimeFormat = canUseTwelveTimeFormat
            configuration.innerVersionName = innerVersionName
            configuration.isUsePreloadJson = usePreloadJson
            return configuration
        }

        /**
         * Assigns the two vals declared without initialisers; the other property initialisers
         * above do not read them.
         */
        init {
            this.appVersion = appVersion
            this.defaultAppid = defaultAppid
        }
    }


}
