package com.ctrip.ibu.localization.shark.usage

import com.ctrip.ibu.localization.shark.dao.usage.SharkUsage
import java.util.concurrent.ConcurrentHashMap

/**
 * The translations used since the last report, each once.
 */
class UsageDataSet private constructor() {

    /**
     * A concurrent set: add works from any thread, and duplicates collapse through SharkUsage
     * equality.
     */
    private val usages: MutableSet<SharkUsage> = ConcurrentHashMap.newKeySet()

    fun add(usage: SharkUsage) {
        usages.add(usage)
    }

    /**
     * Hands out the collected usages and empties the set.
     */
    fun drain(): List<SharkUsage> {
        val result = ArrayList<SharkUsage>()
        val iterator = usages.iterator()
        // Each entry is removed as it is taken. A usage added during a drain goes into this result
        // or stays for the next one, and is never lost.
        while (iterator.hasNext()) {
            result.add(iterator.next())
            iterator.remove()
        }
        return result
    }

    fun size(): Int = usages.size

    companion object {
        private val INSTANCE = UsageDataSet()

        @JvmStatic
        fun getInstance(): UsageDataSet = INSTANCE
    }
}
