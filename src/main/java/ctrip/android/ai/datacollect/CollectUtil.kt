package ctrip.android.ai.datacollect

import android.content.ContentValues
import android.os.StatFs
import android.text.TextUtils

import com.ctrip.ubt.mobile.common.Message
import com.ctrip.ubt.mobile.common.UBTDataType
import com.ctrip.ubt.mobile.util.TypeConvertUtil.getTraceRawData
import com.ctrip.ubt.mobile.util.TypeConvertUtil.mapFieldEntryToMap
import com.ctrip.ubt.protobuf.Payload
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.ai.feature.FeatureCenter
import ctrip.android.ai.kit.device.collector.SystemMonitor
import ctrip.android.ai.log.TraceUtil
import ctrip.android.ai.model.FeatureCalculateRouteData
import ctrip.android.ai.model.SourceData
import ctrip.android.ai.model.UbtDataModel
import ctrip.android.ai.verify.VerifyReporter
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.foundation.FoundationContextHolder

import org.json.JSONException
import org.json.JSONObject

class CollectUtil {
    companion object {
        private val GSON = Gson()

        @JvmStatic
        fun collectSourceData(data: SourceData): Boolean {
            // Each AppMethodBeat.i has a matching o with the same id on every exit path, including
            // the early return in messageToDataModel.
            AppMethodBeat.i(10876)
            val cv = ContentValues().apply {
                put("logOrigin", data.logOrigin)
                put("logKey", data.logKey)
                // The stored flag is inverted: a logged-in user is written as 0 and a logged-out
                // one as 1. Keep this in step with initCommonValues and the insert-error trace.
                put("isLogin", if (data.isLogin) 0 else 1)
                put("ts", data.ts)
                // customData is left out when it is null or empty, so the column is never filled
                // with "{}" or "null".
                if (data.customData?.isEmpty() == false) {
                    put("customData", GSON.toJson(data.customData))
                }
            }
            val ret = AIDBManager.instance.insert(cv)
            AppMethodBeat.o(10876)
            // -1 is the failure value for the insert, so any other row id counts as success.
            return ret != -1L
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun collectUBTData(isLogin: Boolean, message: Message?) {
            AppMethodBeat.i(10877)
            val ubtDataModel = messageToDataModel(message)
            ubtDataModel?.let {
                // Trace events are filtered before the rule lookup, so every row written below has
                // already passed this filter.
                SystemMonitor.filterTraceEvent(ubtDataModel)
                var isVerifyMode = VerifyReporter.isVerifySessionActive()
                // While a verify session is active, rules come from the verify set instead of the
                // normal one. The trigger lookup below makes the same choice and must keep
                // matching it.
                val featureRule = if (isVerifyMode) FeatureCenter.instance.getFeatureRuleForVerify(it.ubtKey) else FeatureCenter.instance.getFeatureRule(it.ubtKey)
                var dbId: Long = -1
                // No row is written for a key that has no feature rule, and no event is sent for
                // it either.
                featureRule?.let {ir->
                    val cv = initCommonValues(isLogin, ubtDataModel.ubtKey, ir, ubtDataModel)
                    val customMap = mutableMapOf<String, Any?>()
                    // getOriginMap swallows parse errors and yields an empty map, so a malformed
                    // payload still inserts a row, just without customData.
                    val originMap = getOriginMap(it)
                    if (originMap.isNotEmpty()) {
                        // Only keys named in the rule's values are copied; other payload fields
                        // are dropped. values is asserted non-null, so a rule without values
                        // throws here once the origin map is non-empty.
                        ir.values!!.forEach { vb ->
                            val tmpKey = vb.key
                            if (originMap.containsKey(tmpKey)) {
                                customMap[tmpKey] = originMap[tmpKey]
                            }
                        }
                    }
                    if (customMap.isNotEmpty())
                        cv.put("customData", GSON.toJson(customMap))
                    dbId = AIDBManager.instance.insert(cv)
                    val triggerRule = if (isVerifyMode) FeatureCenter.instance.getTriggerRuleForVerify(it.ubtKey) else FeatureCenter.instance.getTriggerRule(it.ubtKey)
                    if (triggerRule != null && triggerRule.needEmitMsg) {
                        // dbId is sent even when the insert failed, so listeners can receive an id
                        // of -1.
                        CtripEventCenter.getInstance().sendMessage("CTAI_${it.ubtKey}", JSONObject().apply { put("id", dbId) })
                    }
                    // Report the failed row together with the free space left for the database
                    if (dbId == -1L) {
                        val tmpMap = mutableMapOf<String, Any?>()
                        tmpMap.putAll(customMap)
                        // The trace mirrors the columns of the failed row, so it uses the same
                        // inverted login flag.
                        tmpMap.put("logOrigin", ir.type)
                        tmpMap.put("logKey", it.ubtKey)
                        tmpMap.put("isLogin", if (isLogin) 0 else 1)
                        tmpMap.put("ts", it.ts)
                        try {
                            val dbPath = FoundationContextHolder.context.getDatabasePath("aiData.db")
                            // The free space of the database folder is attached so failed inserts
                            // can be told apart from a full disk. Any failure here is ignored so
                            // the error trace is still sent.
                            dbPath.parent?.let { tmp -> tmpMap["availableBytes"] = StatFs(tmp).availableBytes }
                        } catch (ignore: Exception) {

                        }
                        TraceUtil.traceInsertError(tmpMap)
                    }
                }
            }
            AppMethodBeat.o(10877)
        }

        private fun getOriginMap(ubtDataModel: UbtDataModel): Map<String, Any?> {
            AppMethodBeat.i(10880)
            val tmpMap = mutableMapOf<String, Any?>()
            try {
                when (ubtDataModel.ubtType) {
                    "m_trace" -> {
                        // m_trace keeps its fields as a JSON string under "ubt-json". It is
                        // expanded here so rule keys can match its inner fields.
                        val ut = GSON.fromJson<Map<String, Any>>(ubtDataModel.ubtData!!["ubt-json"], object : TypeToken<Map<String, Any>>() {}.type)
                        tmpMap.putAll(ut)
                    }
                    "m_metric", "m_monitor", "m_pv", "m_action", "m_malfunction" -> tmpMap.putAll(ubtDataModel.ubtData!!)
                    "m_exposure" -> {
                        val ut = GSON.fromJson<Map<String, Any>>(ubtDataModel.ubtData!!["message"], object : TypeToken<Map<String, Any>>() {}.type)
                        tmpMap.putAll(ut)
                    }
                    "m_hybrid" -> {
                        // For m_hybrid, "data" is merged first and "common" second, so a key
                        // present in both takes its value from "common".
                        val ut = GSON.fromJson<Map<String, Any>>(ubtDataModel.ubtData!!["data"], object : TypeToken<Map<String, Any>>() {}.type)
                        if (!ut.isNullOrEmpty())
                            tmpMap.putAll(ut)
                        val ut2 = GSON.fromJson<Map<String, Any>>(ubtDataModel.ubtData!!["common"], object : TypeToken<Map<String, Any>>() {}.type)
                        if (!ut2.isNullOrEmpty())
                            tmpMap.putAll(ut2)
                    }
                }
            } catch (e: Exception) {
            }
            AppMethodBeat.o(10880)
            return tmpMap
        }

        /**
         * These are the columns written for every UBT row. key is passed in separately from
         * ubtDataModel.
         */
        private fun initCommonValues(isLogin: Boolean, key: String?, collectRule: FeatureCalculateRouteData, ubtDataModel: UbtDataModel): ContentValues {
            AppMethodBeat.i(10878)
            val cv = ContentValues().apply {
                put("logOrigin", collectRule.type)
                put("logKey", key)
                put("isLogin", if (isLogin) 0 else 1)
                put("ts", ubtDataModel.ts)
            }
            AppMethodBeat.o(10878)
            return cv
        }

        private fun messageToDataModel(msg: Message?): UbtDataModel? {
            AppMethodBeat.i(10879)
            // A message with no payload gives null, and the caller skips it. An unknown typeId
            // instead gives a model with no type or key.
            if (null == msg || null == msg.payload) {
                AppMethodBeat.o(10879)
                return null
            }
            val ubtDataModel = UbtDataModel()
            try {
                val payload: Payload = msg.payload
                if (UBTDataType.m_pv.ordinal == msg.typeId) {
                    ubtDataModel.ubtType = "m_pv"
                    // If the sub-payload for the declared type is missing, the model keeps only
                    // its type, and its key stays null.
                    if (payload.pv != null) {
                        ubtDataModel.ubtKey = payload.pv.page
                        ubtDataModel.ts = payload.pv.ts
                        ubtDataModel.pvid = payload.pv.pvid
                        ubtDataModel.ubtData = mapFieldEntryToMap(payload.pv.extra_data)
                    }
                } else if (UBTDataType.m_metric.ordinal == msg.typeId) {
                    ubtDataModel.ubtType = "m_metric"
                    if (payload.metric != null) {
                        ubtDataModel.ubtKey = payload.metric.metric_name
                        ubtDataModel.ubtValue = payload.metric.metric_value
                        ubtDataModel.ts = payload.metric.ts
                        ubtDataModel.pvid = payload.metric.pvid
                        ubtDataModel.page = payload.metric.page
                        ubtDataModel.ubtData = mapFieldEntryToMap(payload.metric.tags)
                    }
                } else if (UBTDataType.m_monitor.ordinal == msg.typeId) {
                    ubtDataModel.ubtType = "m_monitor"
                    if (payload.monitor != null) {
                        ubtDataModel.ubtKey = payload.monitor.metric_name
                        ubtDataModel.ubtValue = payload.monitor.metric_value
                        ubtDataModel.ts = payload.monitor.ts
                        ubtDataModel.pvid = payload.monitor.pvid
                        ubtDataModel.page = payload.monitor.page
                        ubtDataModel.ubtData = mapFieldEntryToMap(payload.monitor.tags)
                    }
                } else if (UBTDataType.m_action.ordinal == msg.typeId) {
                    ubtDataModel.ubtType = "m_action"
                    if (payload.action != null) {
                        ubtDataModel.ubtKey = payload.action.action_code
                        ubtDataModel.ts = payload.action.ts
                        ubtDataModel.pvid = payload.action.pvid
                        ubtDataModel.page = payload.action.page
                        ubtDataModel.ubtData = mapFieldEntryToMap(payload.action.extra_data)
                    }
                } else if (UBTDataType.m_trace.ordinal == msg.typeId) {
                    ubtDataModel.ubtType = "m_trace"
                    if (payload.trace != null) {
                        ubtDataModel.ubtData = mapFieldEntryToMap(payload.trace.extra_data)
                        ubtDataModel.ubtKey = payload.trace.trace_code
                        ubtDataModel.ts = payload.trace.ts
                        ubtDataModel.pvid = payload.trace.pvid
                        ubtDataModel.page = payload.trace.page
                        // Traces carrying the hermes classifier topic are treated as dev traces
                        val raw = getTraceRawData(ubtDataModel.ubtData)
                        // A trace is reclassified as m_devtrace only after all its fields are
                        // filled. getOriginMap has no branch for m_devtrace, so such rows never
                        // get customData.
                        if (!TextUtils.isEmpty(raw) && raw!!.contains("\$.ubt.hermes.topic.classifier")) {
                            ubtDataModel.ubtType = "m_devtrace"
                        }
                    }
                } else if (UBTDataType.m_hybrid.ordinal == msg.typeId) {
                    ubtDataModel.ubtType = "m_hybrid"
                    if (payload.hybrid != null) {
                        // The whole common string is used as the key, and it is also stored under
                        // "common" so getOriginMap can expand it.
                        ubtDataModel.ubtKey = payload.hybrid.common
                        ubtDataModel.ts = payload.hybrid.ts
                        ubtDataModel.pvid = payload.hybrid.pvid
                        ubtDataModel.page = payload.hybrid.page
                        val ubtData = mutableMapOf<String, String>()
                        ubtData["common"] = payload.hybrid.common
                        ubtData["data"] = payload.hybrid.data
                        ubtDataModel.ubtData = ubtData
                    }
                } else if (UBTDataType.m_malfunction.ordinal == msg.typeId) {
                    ubtDataModel.ubtType = "m_malfunction"
                    if (payload.malfunction != null) {
                        ubtDataModel.ubtKey = payload.malfunction.message
                        ubtDataModel.ts = payload.malfunction.ts
                        ubtDataModel.pvid = payload.malfunction.pvid
                        ubtDataModel.page = payload.malfunction.page
                        ubtDataModel.ubtData = mapFieldEntryToMap(payload.malfunction.extra_data)
                    }
                } else if (UBTDataType.m_exposure.ordinal == msg.typeId) {
                    ubtDataModel.ubtType = "m_exposure"
                    if (payload.exposure != null) {
                        ubtDataModel.ubtKey = payload.exposure.key
                        ubtDataModel.ts = payload.exposure.ts
                        ubtDataModel.pvid = payload.exposure.pvid
                        ubtDataModel.page = payload.exposure.page
                        val ubtData = mutableMapOf<String, String>()
                        ubtData["message"] = payload.exposure.data
                        ubtDataModel.ubtData = ubtData
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            AppMethodBeat.o(10879)
            return ubtDataModel
        }
    }
}
