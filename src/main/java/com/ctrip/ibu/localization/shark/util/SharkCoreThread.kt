/*
 * Holds two process-wide executors: a single thread that runs submitted tasks in order, and a pool
 * sized to the CPU count.
 */
package com.ctrip.ibu.localization.shark.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object SharkCoreThread {
    //全局线程池，维护队列有序
    @JvmStatic
    val singleThread: ExecutorService = Executors.newSingleThreadExecutor()

    //数据trace线程池
    @JvmStatic
    val UsageDataSetThreadExecutor: ExecutorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors())
}
