/*
 * Fetches incremental translation updates from the shark service and writes them into local
 * storage. downloadLocaleListTranslations moves the work off the caller onto the computation
 * scheduler and starts one request per locale. Each request sends the locale's stored version, and
 * its callback hands any returned translations to updateLanguage and logs a result event.
 * updateLanguage runs on a separate executor and fills the memory cache, then the database, then
 * saves the new version, so the version only advances after both writes succeed. Progress and
 * outcomes are reported through the configured log interceptor.
 */
package com.ctrip.ibu.localization.shark.component

import android.annotation.SuppressLint
import android.net.Uri
import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.network.NetworkCallBack
import com.ctrip.ibu.localization.network.SharkHeadHelper
import com.ctrip.ibu.localization.network.SharkUrls
import com.ctrip.ibu.localization.shark.component.entity.Translation
import com.ctrip.ibu.localization.shark.component.entity.TranslationContentResponse
import com.ctrip.ibu.localization.shark.datasource.IncrementDbDataSource
import com.ctrip.ibu.localization.shark.util.SharkCoreThread
import com.ctrip.ibu.localization.site.service.ModuleUpdateService
import com.ctrip.ibu.localization.util.LocalizationJsonUtil
import com.ctrip.ibu.localization.util.LogcatUtil
import com.tencent.matrix.trace.core.AppMethodBeat
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject

@SuppressLint("LongLogTag")
object UpdateComponent {

    @JvmStatic
    fun downloadLocaleListTranslations(appId: String, localeList: List<String>) {
        AppMethodBeat.i(14405)

        // Returns at once; the start event and all locale requests run on an RxJava computation
        // thread.
        val applicant = Schedulers.computation()
        applicant.scheduleDirect {
            AppMethodBeat.i(14420)

            Shark.getConfiguration().logIntercepter
                .logEventData("ibu.shark.update.start", mutableMapOf("appId" to appId, "localeList" to localeList))

            // Locales are handled in list order, one request each; an empty list still logs the
            // start event but sends nothing.
            for (locale in localeList) {
                startUpdateTranslationTask(appId, locale)
            }

            AppMethodBeat.o(14420)
        }
        AppMethodBeat.o(14405)
    }


    @JvmStatic
    private fun printNewTranslates(newTranslates: List<Translation>) {
        AppMethodBeat.i(14410)

        LogcatUtil.debug("shark_log_update_increment", "------------------------------ 增量翻译内容开始 ------------------------------\n")

        for (translate in newTranslates) {
            // Entries with no content list are skipped entirely, header included.
            val contentList = translate.contentList ?: continue

            val builder = StringBuilder()
            builder
                .append(">>>\n")
                .append("      AppId ")
                .append(translate.appid)
                .append("(")
                .append(contentList.size)
                .append(")")
                .append("\n")
            for (i in contentList.indices) {
                val content = contentList[i]
                builder
                    .append("             ")
                    .append(content.translationContentKey)
                    .append("#")
                    .append(content.language)
                    .append(": [ \"")
                    .append(content.translationContentValue)
                    .append("\" ]\n")

                // The check runs after the entry is appended, so for a list of 10 entries indices
                // 0 to 6 (seven lines) are printed, followed by the ellipsis line.
                if (i > 5) {
                    builder.append("             ...\n")
                    break
                }
            }

            LogcatUtil.debug("shark_log_update_increment", builder.toString())
        }


        LogcatUtil.debug("shark_log_update_increment", "------------------------------ 增量翻译内容结束 ------------------------------")

        AppMethodBeat.o(14410)
    }


    @JvmStatic
    private fun startUpdateTranslationTask(appId: String, locale: String) {
        AppMethodBeat.i(14419)

        try {
            // The version saved by the last successful updateLanguage for this locale is sent as
            // actionVersion and is also reported as currentTimestamp on success.
            val actionVersion = ModuleUpdateService.getLocaleVersion2(locale)
            LogcatUtil.debug(
                "shark_log_update_increment",
                "request shark increment api, actionVersion: $actionVersion, appId: $appId, locale: $locale, env: ${Shark.getConfiguration().getEnvType()}"
            )

            // 拼装请求参数
            val params = mapOf(
                "appID" to appId,
                "actionVersion" to actionVersion,
                "locale" to locale,
                "head" to SharkHeadHelper.getJsonHead(),
                "needDefault" to true
            )

            // 调用公共网络请求并接受结果
            val address = Uri.parse(SharkUrls.buildIncrQueryTransUrl())

            // 请求附加参数
            val metrics = HashMap<String, String>()
            // These extra parameters go to the network proxy as its last request argument,
            // separate from the JSON body built from params.
            metrics["serviceCode"] = "16250"
            metrics["businessKey"] = "incrQueryTrans"

            Shark.getConfiguration().networkProxy
                .request(JSONObject(params), address, object : NetworkCallBack {
                    override fun onResult(isSuccess: Boolean, result: JSONObject) {
                        AppMethodBeat.i(14403)

                        val responseResult = HashMap<String, Any>()
                        // This map shadows the outer metrics map sent with the request; it
                        // collects only the fields for the result event.
                        val metrics = HashMap<String, Any>()

                        if (isSuccess) {
                            val updateResult = LocalizationJsonUtil.parseString(result.toString(), TranslationContentResponse::class.java)
                            LogcatUtil.debug("shark_log_update_increment", "请求增量成功, ${updateResult?.translationList?.size}个appId需要更新...")

                            // A success with a null or empty translation list writes nothing
                            // locally and leaves both maps empty, so the event at the end is
                            // logged with no fields.
                            if (updateResult?.translationList != null && updateResult.translationList!!.isNotEmpty()) {
                                // updateLanguage only queues the work on its executor, so
                                // "success" here means the response was parsed and handed off, not
                                // that the local write finished.
                                updateLanguage(updateResult.translationList!!, locale, updateResult.newActionVersion)
                                responseResult["result"] = "success"

                                // 版本信息
                                val compassMap = HashMap<String, String>()
                                compassMap[locale] = updateResult.newActionVersion

                                val contentInfoList = ArrayList<HashMap<String, Any>>()
                                // Each contentInfo gets appid and countOfKeys only when that value
                                // is non-null, so an entry can be an empty map.
                                for (translation in updateResult.translationList!!) {
                                    val contentInfo = HashMap<String, Any>()
                                    if (translation.appid != null)
                                        contentInfo["appid"] = translation.appid!!
                                    if (translation.contentList != null)
                                        contentInfo["countOfKeys"] = translation.contentList!!.size

                                    contentInfoList.add(contentInfo)
                                }
                                responseResult["contentInfos"] = contentInfoList
                                responseResult["versionInfos"] = compassMap
                                // actionVersion!! throws if no version was stored for the locale,
                                // so this path needs one to exist.
                                metrics["currentTimestamp"] = actionVersion!!
                                metrics["newTimestamp"] = updateResult.newActionVersion
                                metrics["resultCode"] = "success"
                                metrics["locale"] = locale
                            }
                        } else {
                            responseResult["result"] = "failed"
                            metrics["resultCode"] = "failed"
                        }

                        // The result, contentInfos and versionInfos entries are merged into
                        // metrics, so one event carries both the timestamps and the per-appId key
                        // counts.
                        metrics.putAll(responseResult)
                        Shark.getConfiguration().logIntercepter
                            .logEventData("ibu.l10n.shark.update.synchronous.rate", metrics)
                        AppMethodBeat.o(14403)
                    }
                }, metrics)
        } catch (e: JSONException) {
            // Only JSONException is caught here; it is reported as a dev event and swallowed, so
            // the loop in downloadLocaleListTranslations goes on to the remaining locales.
            val info = HashMap<String, Any>()
            info["exception"] = e.toString()
            Shark.getConfiguration().logIntercepter.logEventData("dev_shark_updateLanguage_exception", info)
            e.printStackTrace()
        }
        AppMethodBeat.o(14419)
    }

    /**
     * 增量数据更新到本地
     * @param newTranslates 增量更新的 翻译内容列表
     * @param locale        locale
     * @param newVersion    当前locale，返回的新版本号，方便客户端记录
     */
    @JvmStatic
    private fun updateLanguage(newTranslates: List<Translation>, locale: String, newVersion: String) {
        AppMethodBeat.i(14406)

        // Work is queued on SharkCoreThread.singleThread, so this method returns before anything
        // is written.
        SharkCoreThread.singleThread.execute {
            AppMethodBeat.i(14424)

            val updateMetrics = HashMap<String, Any>()

            // Order matters: the version is saved last, so if the cache or database step throws,
            // the stored version stays unchanged and the next request for this locale sends the
            // old actionVersion again.
            try {
                LogcatUtil.debug("shark_log_update_increment", "增量翻译[locale: $locale, newVersion: $newVersion]开始更新到本地...")

                Shark.getConfiguration().logIntercepter
                    .logEventData("ibu.shark.update.to.local.start", mutableMapOf("locale" to locale, "newVersion" to newVersion))

                // Only logs a preview of the increments and changes no data.
                printNewTranslates(newTranslates)

                // step1: 构造内存缓存
                SharkCacheComponent.addIncrementToCacheSync(newTranslates, locale)
                LogcatUtil.debug("shark_log_update_increment", "增量翻译缓存构建完成")

                // step2: 更新数据库缓存
                IncrementDbDataSource.addMultiLanguageSync(newTranslates)
                LogcatUtil.debug("shark_log_update_increment", "增量翻译数据库插入完成")

                // step3: 保存最新的版本号
                ModuleUpdateService.saveLocaleVersion(locale, newVersion)
                LogcatUtil.debug("shark_log_update_increment", "增量翻译版本号更新完成，全部完成.")

                Shark.getConfiguration().logIntercepter
                    .logEventData("ibu.shark.update.to.local.success", mutableMapOf("locale" to locale, "newVersion" to newVersion))
            } catch (e: Exception) {
                LogcatUtil.error("shark_log_update_increment", "增量翻译更新失败 $e")
                Shark.getConfiguration().logIntercepter
                    .logEventData("ibu.shark.update.to.local.failed",
                        mutableMapOf("locale" to locale, "newVersion" to newVersion, "exception" to e.localizedMessage))
                // On failure, updateMetrics records the result and the error; on success it stays
                // empty.
                updateMetrics["result"] = "failed"
                updateMetrics["error"] = e.toString()
            } finally {
                // The batch.update event is logged in every case, with an empty map when all three
                // steps succeeded.
                Shark.getConfiguration().logIntercepter.logEventData("ibu.l10n.shark.batch.update", updateMetrics)

                AppMethodBeat.o(14424)
            }
        }
        AppMethodBeat.o(14406)
    }


}
