package ctrip.android.ai.task

import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.ai.model.TriggerInfo
import ctrip.android.service.mobileconfig.CtripMobileConfigManager

/**
 * Process-wide singleton; the parsed trigger config is cached in triggerInfo after the first
 * successful read.
 */
class TraceTrigger {
    companion object {
        val instance by lazy { TraceTrigger() }
    }
    private var triggerInfo: TriggerInfo? = null

    fun canTrigger(key: String?): Boolean {
        AppMethodBeat.i(12231)
        if (key == null) {
            AppMethodBeat.o(12231)
            return false
        }
        // Re-reading is cheap once cached: getConfig only queries the config manager while
        // triggerInfo is still null.
        triggerInfo = getConfig()
        if (triggerInfo?.enable == true && triggerInfo?.keys != null) {
            val keys = triggerInfo!!.keys
            val length = keys?.length() ?: 0
            // Exact string match against each entry of the "keys" array; nothing triggers while
            // "enable" is false.
            for (i in 0 until length) {
                if (keys?.getString(i) == key) {
                    AppMethodBeat.o(12231)
                    return true
                }
            }
        }
        AppMethodBeat.o(12231)
        return false
    }

    fun getConfig(): TriggerInfo? {
        AppMethodBeat.i(12233)
        if (triggerInfo == null) {
            // info is null if the "AITrigger" category is absent or its content is not a JSON
            // object, which leaves triggerInfo null.
            val info = CtripMobileConfigManager.getMobileConfigModelByCategory("AITrigger")?.configJSON()
            // A missing "enable" or "keys" field leaves triggerInfo null, so the next call retries
            // the read.
            runCatching {
                if (info != null) triggerInfo = TriggerInfo(info.getBoolean("enable"), info.getJSONArray("keys"))
            }
        }
        AppMethodBeat.o(12233)
        return triggerInfo
    }

    fun deliveryTask() {

    }
}
