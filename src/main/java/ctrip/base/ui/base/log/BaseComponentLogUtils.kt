/*
 * Gives UI components a shared way to report problems and events through the UBT logging agent. A
 * subclass supplies the component name and two trace names. logError and logWarn send a metric of
 * 1 under exceptionTraceName, while logInfo sends a dev trace under infoTraceName. All three build
 * their payload through getCommonData, which fills in step, componentName and errorTag, plus the
 * throwable's text and leading stack frames when one is given. The config and model variants cut
 * or serialize content before passing it to logError or logWarn.
 */
package ctrip.base.ui.base.log

import com.alibaba.fastjson.JSON
import com.ctrip.ubt.mobile.UBTMobileAgent
import ctrip.android.basebusiness.env.Package

import ctrip.foundation.util.UBTLogUtil

abstract class BaseComponentLogUtils(
        val componentName: String
) {

    abstract val exceptionTraceName: String
    abstract val infoTraceName: String

    /**
     * Joins at most the first 20 frames, each followed by a newline, and returns an empty string
     * when the trace is null or empty.
     */
    private fun getThrowableStackTrace(throwable: Throwable): String {
        val stackTraceElement = throwable.stackTrace
        if (stackTraceElement?.isNotEmpty() != true) {
            return ""
        }
        var cout = 0
        val builder = StringBuilder()
        for (element in stackTraceElement) {
            builder.append(element.toString() + "\n")
            cout++
            if (cout >= 20) {
                break
            }
        }
        return builder.toString()
    }

    fun getCommonData(
            throwable: Throwable?,
            step: String,
            errorTag: String? = null,
            ext: MutableMap<String, Any>? = null
    ): MutableMap<String, Any> {
        // The caller's ext map is filled in place and returned, so step, componentName, errorTag
        // and errorInfo overwrite any same-named keys the caller put there.
        val commonData = ext ?: HashMap()
        commonData["step"] = step
        commonData["componentName"] = componentName
        if (throwable == null) {
            // Without a throwable, a missing tag becomes the literal "empty". With one, the tag
            // defaults to the exception's class name, e.g. java.lang.IllegalStateException.
            commonData["errorTag"] = errorTag ?: "empty"
        } else {
            commonData["errorTag"] = errorTag ?: throwable.javaClass.name
            commonData["errorInfo"] = throwable.toString() + getThrowableStackTrace(throwable)
        }
        return commonData
    }

    @JvmOverloads
    fun logMetric(traceName: String, number: Number, userInfo: Map<String, Any>? = null) {
        UBTLogUtil.logMetric(traceName, number, userInfo)
    }

    @JvmOverloads
    fun logTrace(traceName: String, userInfo: Map<String, Any>? = null, option: Map<String, String>? = null) {
        UBTLogUtil.logTraceWithOption(traceName, userInfo, option)
    }

    @JvmOverloads
    fun logDevTrace(traceName: String, userInfo: Map<String, Any>? = null) {
        UBTLogUtil.logDevTrace(traceName, userInfo)
    }

    @JvmOverloads
    fun logAction(traceName: String, userInfo: Map<String, Any>? = null, option: Map<String, String>? = null) {
        UBTMobileAgent.getInstance().sendEvent(traceName, "control", "click", UBTLogUtil.wrapUserInfo(userInfo), option)
    }

    // Outside MCD release packages the throwable is rethrown after logging
    @Throws(Throwable::class)
    fun logError(throwable: Throwable?, step: String, errorTag: String? = null, ext: MutableMap<String, Any>? = null) {
        // The level is set after the common fields, so it replaces any level key supplied in ext.
        logMetric(exceptionTraceName, 1, getCommonData(throwable,step,errorTag,ext).apply {
            this["level"] = "error"
        })
        // The metric is sent before the throw, so the report is never lost. A null throwable never
        // throws, even outside MCD release packages.
        if (!Package.isMCDReleasePackage() && throwable != null) {
            throw throwable
        }
    }

    @Throws(Throwable::class)
    fun logError(throwable: Throwable?, step: String, ext: MutableMap<String, Any>? = null) =
            logError(throwable, step, null, ext)

    @Throws(Throwable::class)
    fun logError(step: String, errorTag: String? = null, ext: MutableMap<String, Any>? = null) =
            logError(null, step, errorTag, ext)

    fun logWarn(throwable: Throwable?, step: String, errorTag: String? = null, ext: MutableMap<String, Any>? = null) {
        logMetric(exceptionTraceName, 1,getCommonData(throwable, step,errorTag,ext).apply {
            this["level"]="warn"
        })
    }

    fun logWarn(throwable: Throwable?, step: String, ext: MutableMap<String, Any>? = null) =
            logWarn(throwable, step, null, ext)

    fun logWarn(step: String, errorTag: String? = null, ext: MutableMap<String, Any>? = null) =
            logWarn(null, step, errorTag, ext)

    fun logInfo(throwable: Throwable?, step: String, errorTag: String? = null, ext: MutableMap<String, Any>? = null) {
        // Info goes to a dev trace rather than a metric and carries no level key.
        logDevTrace(infoTraceName,getCommonData(throwable, step,errorTag,ext))
    }

    fun logInfo(step: String, errorTag: String? = null, ext: MutableMap<String, Any>? = null) =
            logInfo(null, step, errorTag, ext)

    fun logInfo(step: String, ext: MutableMap<String, Any>? = null) =
            logInfo(null, step, null, ext)

    @Throws(Throwable::class)
    fun logConfigError(
            throwable: Throwable?,
            step: String,
            configContent: String? = null,
            configKey: String? = null
    ) {
        // The config key becomes the error tag, so a null key falls back to the throwable's class
        // name or "empty".
        logError(
                throwable = throwable,
                step = step,
                errorTag = configKey,
                ext = HashMap<String, Any>().apply {
                    if (configContent != null) {
                        // Content is capped at 4000 characters: a 5000-character string logs only
                        // characters 0 to 3999.
                        if (configContent.length > 4000) {
                            val segmentHead = configContent.substring(0, 4000)
                            this["configContent"] = segmentHead
                        } else {
                            this["configContent"] = configContent
                        }
                    }
                }
        )
    }

    fun logConfigWarn(
            throwable: Throwable?,
            step: String,
            configContent: String? = null,
            configKey: String? = null
    ) {
        logWarn(
                throwable = throwable,
                step = step,
                errorTag = configKey,
                ext = HashMap<String, Any>().apply {
                    if (configContent != null) {
                        // Same 4000-character cap as logConfigError, but reported at warn level
                        // without any rethrow.
                        if (configContent.length > 4000) {
                            val segmentHead = configContent.substring(0, 4000)
                            this["configContent"] = segmentHead
                        } else {
                            this["configContent"] = configContent
                        }
                    }
                }
        )
    }

    fun logModelWarn(
            throwable: Throwable?,
            step: String,
            model: Any? = null,
            errorTag: String? = null
    ) {
        // A null model is logged without a configContent entry.
        if (model == null) {
            logConfigWarn(
                    throwable,
                    step,
                    null,
                    errorTag)
        } else {
            try {
                // The serialized JSON goes through logConfigWarn's 4000-character cap. If
                // serialization or that call throws, the caught exception's text is logged as
                // configContent instead.
                val configContent = JSON.toJSONString(model)
                logConfigWarn(
                        throwable,
                        step,
                        configContent,
                        errorTag)
            } catch (t: Throwable) {
                logConfigWarn(
                        throwable,
                        step,
                        t.toString(),
                        errorTag)
            }
        }
    }


}
