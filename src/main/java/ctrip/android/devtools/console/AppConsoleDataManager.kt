package ctrip.android.devtools.console

import com.ctrip.ubt.mobile.UBTBusinessManager
import com.ctrip.ubt.mobile.common.Message
import com.ctrip.ubt.mobile.common.UBTDataType
import com.ctrip.ubt.mobile.util.TypeConvertUtil
import ctrip.android.devtools.console.model.UbtDataModel
import ctrip.flipper.appconsole.DevClientDataQueue

/**
 * The App Console's UBT log: once opened it listens to the UBT data messages and keeps the last
 * MAX_DEV_CLIENT_DATA_COUNT of them for the log tab, telling its listener after each batch.
 */
class AppConsoleDataManager private constructor() {

    /**
     * Holds at most MAX_DEV_CLIENT_DATA_COUNT items. All reads and writes lock on the queue
     * itself.
     */
    val ubtLogDataQueue = DevClientDataQueue<UbtDataModel>(MAX_DEV_CLIENT_DATA_COUNT)

    private var ubtLogDataUpdateListener: ((DevClientDataQueue<UbtDataModel>) -> Unit)? = null

    private var inspecting = false

    /**
     * Messages may arrive on any thread. The listener gets a copy, so it can read without the lock
     * while more arrive.
     */
    private val messageListener = UBTBusinessManager.IUBTDataMessageListener { messages ->
        synchronized(ubtLogDataQueue) {
            // Messages of other types, or without their payload, are dropped.
            messages?.forEach { message -> toDataModel(message)?.let { ubtLogDataQueue.add(it) } }
        }
        // Called outside the lock, on the thread that delivered the messages.
        ubtLogDataUpdateListener?.invoke(snapshot())
    }

    /** Starts collecting UBT messages for the console (once). */
    @Synchronized
    fun openUBTDataInspect() {
        // Without this guard a second call would add the listener again, and every message would
        // be queued twice.
        if (inspecting) {
            return
        }
        inspecting = true
        UBTBusinessManager.getInstance().openUBTDataMessageListener(true)
        UBTBusinessManager.getInstance().addDataMessageListener(messageListener)
    }

    /**
     * Only one listener is kept; a new one replaces the old.
     */
    fun registerUBTLogDataUpdateListener(listener: (DevClientDataQueue<UbtDataModel>) -> Unit) {
        ubtLogDataUpdateListener = listener
    }

    fun clearUbtLogDataQueue() {
        synchronized(ubtLogDataQueue) {
            ubtLogDataQueue.clear()
        }
        ubtLogDataUpdateListener?.invoke(snapshot())
    }

    private fun snapshot(): DevClientDataQueue<UbtDataModel> {
        val copy = DevClientDataQueue<UbtDataModel>(MAX_DEV_CLIENT_DATA_COUNT)
        synchronized(ubtLogDataQueue) {
            copy.addAll(ubtLogDataQueue)
        }
        return copy
    }

    private fun toDataModel(message: Message?): UbtDataModel? {
        val payload = message?.payload ?: return null
        // typeId is matched against the enum ordinals, so it depends on the declaration order of
        // UBTDataType.
        return when (message.typeId) {
            UBTDataType.m_pv.ordinal -> payload.pv?.let {
                // Missing fields become "" or 0. pv and action carry no value, so they get 0.0,
                // and a pv is named by its page.
                UbtDataModel(UbtDataModel.pvType, it.page ?: "", 0.0, it.ts ?: 0, it.pvid ?: 0, it.page ?: "",
                    TypeConvertUtil.mapFieldEntryToMap(it.extra_data))
            }
            UBTDataType.m_metric.ordinal -> payload.metric?.let {
                UbtDataModel(UbtDataModel.metricType, it.metric_name ?: "", it.metric_value ?: 0.0, it.ts ?: 0,
                    it.pvid ?: 0, it.page ?: "", TypeConvertUtil.mapFieldEntryToMap(it.tags))
            }
            UBTDataType.m_monitor.ordinal -> payload.monitor?.let {
                UbtDataModel(UbtDataModel.monitorType, it.metric_name ?: "", it.metric_value ?: 0.0, it.ts ?: 0,
                    it.pvid ?: 0, it.page ?: "", TypeConvertUtil.mapFieldEntryToMap(it.tags))
            }
            UBTDataType.m_action.ordinal -> payload.action?.let {
                UbtDataModel(UbtDataModel.actionType, it.action_code ?: "", 0.0, it.ts ?: 0, it.pvid ?: 0,
                    it.page ?: "", TypeConvertUtil.mapFieldEntryToMap(it.extra_data))
            }
            UBTDataType.m_trace.ordinal -> payload.trace?.let {
                UbtDataModel(UbtDataModel.traceType, it.trace_code ?: "", 0.0, it.ts ?: 0, it.pvid ?: 0,
                    it.page ?: "", TypeConvertUtil.mapFieldEntryToMap(it.extra_data))
            }
            else -> null
        }
    }

    companion object {
        const val MAX_DEV_CLIENT_DATA_COUNT = 500

        /**
         * lazy is synchronized by default, so exactly one instance is built.
         */
        private val holder by lazy { AppConsoleDataManager() }

        @JvmStatic
        fun getInstance(): AppConsoleDataManager = holder
    }
}
