/*
 * Counts, per thread name, which of six data sources served each lookup, then reports each
 * source's share and resets. initWithThreadName creates a RateMonitor for a name once,
 * getRateMonitor returns it or null, and callers record one hit per lookup with add. flush turns
 * each monitor's counts into fractions, sends them through SharkTrace.traceGetValueDataSource and
 * clears all monitors, so names must be initialised again afterwards.
 */
package com.ctrip.ibu.localization.shark.util

import java.util.concurrent.ConcurrentHashMap

object SharkDataSourceMonitor {
    private val map = ConcurrentHashMap<String, RateMonitor>()

    class RateMonitor {
        // Hit counts by source index 0 to 5; size is their sum, because add raises both together.
        val countArray = Array(6) { 0 }
        //统计的总size
        var size: Int = 0

        fun add(dataSource: String, name: String) {
            countArray[getDataSourceIndex(dataSource)]++
            size++
        }

        // Unknown data sources are counted at index 0
        private fun getDataSourceIndex(dataSource: String): Int {
            return when (dataSource) {
                "MockProvider" -> 0
                "MemoryCacheDataSource" -> 1
                "IncrementDbDataSource" -> 2
                "BaseDbDataSource" -> 3
                "DownloadDbDataSource" -> 4
                "XmlDataSource" -> 5
                else -> 0
            }
        }
    }

    fun initWithThreadName(threadName: String) {
        // Leaves an existing monitor in place, so repeated calls keep its counts.
        if (map[threadName] == null) {
            map[threadName] = RateMonitor()
        }
    }

    fun getRateMonitor(threadName: String): RateMonitor?{
        return map[threadName]
    }

    fun flush() {
        if (map.size > 0) {
            SharkCoreThread.UsageDataSetThreadExecutor.run {
                try {
                    for(monitor in map.values) {
                        val size = monitor.size.toFloat()
                        if (size == 0f) return@run
                        val rate = StringBuilder()
                        // Each count divided by the float total gives a share, e.g. counts
                        // 2,5,0,1,0,2 with size 10 give "0.2 || 0.5 || 0.0 || 0.1 || 0.0 || 0.2".
                        rate.append(monitor.countArray[0]/size).append(" || ")
                                .append(monitor.countArray[1]/size).append(" || ")
                                .append(monitor.countArray[2]/size).append(" || ")
                                .append(monitor.countArray[3]/size).append(" || ")
                                .append(monitor.countArray[4]/size).append(" || ")
                                .append(monitor.countArray[5]/size)

                        //打印所有数据，传输给trace
                        val map = HashMap<String, Any>()
                        map.put("rate", rate.toString())
                        map.put("size", size)
                        for (i in monitor.countArray.indices) {
                            map["dataSource$i"] = monitor.countArray[i] / size
                        }
                        SharkTrace.traceGetValueDataSource(map)
                    }
                    map.clear()
                } catch (e: Exception) {
                }
            }
        }
    }


}
