/*
 * Periodically samples process resource figures (CPU ticks, PSS, Java heap, thread and descriptor
 * counts) and gathers selected trace events, then bundles them with copied click and page records
 * into one dev trace. start() schedules two self-repeating runnables on a dedicated handler
 * thread. One appends a Sample every collectInterval; the other builds and logs the payload every
 * reportInterval and then resets the gathered state. filterTraceEvent posts its work to the same
 * handler, so the lists and counters here are only touched from that thread. Nothing is scheduled
 * or filtered unless the remote config's enable flag is true.
 */
package ctrip.android.ai.kit.device.collector

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import android.os.Handler
import android.os.HandlerThread
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.ai.kit.device.event.MotionEventCollector
import ctrip.android.ai.kit.device.page.PageRecordMonitor
import ctrip.android.ai.model.UbtDataModel
import ctrip.android.service.mobileconfig.CtripMobileConfigManager
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.filestorage.util.CTFileStorageTraceUtil
import ctrip.foundation.util.UBTLogUtil
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import kotlin.random.Random

object SystemMonitor {
  /**
   * Created and started on first access; its single looper runs sampling, reporting and event
   * filtering one after another.
   */
  private val handlerThread: HandlerThread by lazy {
    HandlerThread("feature-monitor").apply { start() }
  }
  private val handler: Handler by lazy { Handler(handlerThread.looper) }
  /**
   * Fetched once; a null model makes enable false and leaves both intervals at their defaults.
   */
  private val config: CtripMobileConfigManager.CtripMobileConfigModel? by lazy {
    CtripMobileConfigManager.getMobileConfigModelByCategory("AIExperienceCollectConfig")
  }
  private val pid = android.os.Process.myPid()

  /**
   * Device RAM in kilobytes, 0 until getTotalMemory first succeeds; report sends this cached
   * value, so it is 0 if no sample has read it yet.
   */
  private var totalMemSize: Long = 0L

  /**
   * Filled by collectSample and emptied by report; with the default 15 s and 60 s intervals about
   * four samples fall into each report.
   */
  private val sampleList = ArrayList<Sample>(8)
  private val pageTTIList = ArrayList<Float>(32)
  private val blockReportList = ArrayList<Float>(32)
  private val abnormalList = ArrayList<String>(8)

  private var weakNetworkCount = 0L
  private var networkTimeoutCount = 0L
  private var networkErrorCount = 0L
  private var h5DownloadFailedCount = 0L

  val enable: Boolean by lazy {
    config?.configJSON()?.optBoolean("enable", false) ?: false
  }

  /**
   * The config gives seconds, turned into milliseconds here, e.g. the default 15 becomes 15000.
   */
  val collectInterval by lazy {
    (config?.configJSON()?.optLong("collectInterval", 15L) ?: 15) * 1000L
  }
  val reportInterval by lazy {
    (config?.configJSON()?.optLong("reportInterval", 60L) ?: 60) * 1000L
  }

  private val sampleRunnable = object : Runnable {
    override fun run() {
      AppMethodBeat.i(11156)
      collectSample()
      // Re-posting after the work means the next sample runs collectInterval after this one
      // finishes, not on a fixed clock.
      handler.postDelayed(this, collectInterval)
      AppMethodBeat.o(11156)
    }
  }

  private val reportRunnable = object : Runnable {
    override fun run() {
      AppMethodBeat.i(11155)
      report()
      handler.postDelayed(this, reportInterval)
      AppMethodBeat.o(11155)
    }
  }

  /**
   * Reads the process stat line; indices 13 and 14 hold the user and kernel CPU times in clock
   * ticks, as totals since process start. A missing line, a line with fewer than 16 fields or any
   * parse error gives (-1, -1).
   */
  private fun getCpuUsageTime(): Pair<Long, Long> {
    AppMethodBeat.i(11182)
    val result = try {
      BufferedReader(FileReader("/proc/$pid/stat")).use { reader ->
        val stat = reader.readLine() ?: return@use Pair(-1L, -1L)
        val parts = stat.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
          .toTypedArray()

        if (parts.size < 16) {
          return@use Pair(-1L, -1L)
        }

        val utime = parts[13].toLong()
        val stime = parts[14].toLong()
        Pair(utime, stime)
      }
    } catch (e: Exception) {
      Pair(-1L, -1L)
    }
    AppMethodBeat.o(11182)
    return result
  }

  private fun getFdCount(): Int {
    AppMethodBeat.i(11181)
    val result = try {
      // A null listing counts as 0 descriptors, while an exception gives -1, so the two failures
      // stay distinguishable.
      File("/proc/$pid/fd").listFiles()?.size ?: 0
    } catch (e: Exception) {
      -1
    }
    AppMethodBeat.o(11181)
    return result
  }

  private fun getThreadCount(): Int {
    AppMethodBeat.i(11179)
    val result = try {
      File("/proc/$pid/task").listFiles()?.size ?: 0
    } catch (e: Exception) {
      -1
    }
    AppMethodBeat.o(11179)
    return result
  }

  /**
   * Returns the summary PSS, the used Java heap in kilobytes (total minus free) and device RAM;
   * any exception turns all three into -1.
   */
  private fun getMemInfo(): Triple<Long, Long, Long> {
    AppMethodBeat.i(11183)
    val result = try {
      Debug.MemoryInfo().also {
        Debug.getMemoryInfo(it)
      }.getMemoryStat("summary.total-pss").toLong().let {
        val pss = it
        val javaHeap = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime()
          .freeMemory()) / 1024
        val totalMem = getTotalMemory(FoundationContextHolder.getApplication())
        Triple(pss, javaHeap, totalMem)
      }
    } catch (e: Exception) {
      Triple(-1L, -1L, -1L)
    }
    AppMethodBeat.o(11183)
    return result
  }

  private fun getTotalMemory(context: Context): Long {
    AppMethodBeat.i(11184)
    // Served from the cache after the first success; a failed lookup returns 0 and leaves the
    // cache at 0, so later calls try again.
    if (0L != totalMemSize) {
      AppMethodBeat.o(11184)
      return totalMemSize
    }
    return try {
      val memInfo = ActivityManager.MemoryInfo()
      val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      activityManager.getMemoryInfo(memInfo)
      // Bytes to kilobytes, e.g. 8,589,934,592 bytes becomes 8,388,608.
      val intSize = memInfo.totalMem / 1024
      totalMemSize = intSize
      intSize
    } catch (e: Exception) {
      0
    }.also {
      AppMethodBeat.o(11184)
    }
  }


  /**
   * Lists files directly under filesDir/mmkv that are at least 100 MiB (104,857,600 bytes);
   * exceptions are swallowed and whatever was added before them is returned.
   */
  private fun getLargeMMKVFiles(): List<Map<String, Any>> {
    AppMethodBeat.i(11177)
    return mutableListOf<Map<String, Any>>().apply {
      try {
        val filesDir = FoundationContextHolder.getApplication().filesDir ?: return@apply
        if (!File(filesDir, "mmkv").exists()) return@apply
        File(filesDir, "mmkv").listFiles()?.forEach {
          val size = it.length()
          if (size >= 100 * 1024 * 1024) {
            add(mapOf("file_name" to it.name, "file_size" to size))
          }
        }
      } catch (e: Exception) {
      }
    }.also {
      AppMethodBeat.o(11177)
    }
  }

  private fun collectSample() {
    AppMethodBeat.i(11171)
    val (pss, javaHeap, totalMem) = getMemInfo()
    val sample = Sample(
      cpuUsage = getCpuUsageTime(),
      pss = pss,
      javaHeap = javaHeap,
      totalMem = totalMem,
      threadCount = getThreadCount(),
      fdCount = getFdCount()
    )
    sampleList.add(sample)
    AppMethodBeat.o(11171)
  }

  /**
   * Both first runs wait a full interval, so the first report comes before any later samples and
   * holds roughly reportInterval / collectInterval of them.
   */
  fun start() {
    AppMethodBeat.i(11167)
    if (enable) {
      handler.postDelayed(sampleRunnable, collectInterval)
      handler.postDelayed(reportRunnable, reportInterval)
    }
    AppMethodBeat.o(11167)
  }

  private fun report() {
    AppMethodBeat.i(11175)
    // Copies are taken and the collectors cleared up front, so records arriving while the payload
    // is built go into the next window.
    val clickList = MotionEventCollector.getCopiedMotionEvent()
    val pageList = PageRecordMonitor.getCopiedPageList()
    MotionEventCollector.clear()
    PageRecordMonitor.clear()
    val data = mutableMapOf<String, Any?>()
    val pageData = mutableListOf<Any?>()
    val clickData = mutableListOf<Any?>()
    val sampleData = mutableListOf<Any?>()
    pageList.forEach { event ->
      pageData.add(event.pageName)
    }
    clickList.forEach { pos ->
      clickData.add(mutableMapOf<String, Any?>().also {
        it["x"] = pos.x
        it["y"] = pos.y
        it["page_name"] = pos.pageName ?: ""
      })
    }
    data["page_data"] = pageData
    data["click_data"] = clickData
    sampleList.forEach { sample ->
      sampleData.add(mutableMapOf<String, Any?>().also {
        it["cpu_user_time"] = sample.cpuUsage.first
        it["cpu_sys_time"] = sample.cpuUsage.second
        it["pss"] = sample.pss
        it["java_heap"] = sample.javaHeap
        it["thread_count"] = sample.threadCount
        it["fd_count"] = sample.fdCount
      })
    }
    // The storage total is divided by 1024 before reporting.
    val totalDiskSize = CTFileStorageTraceUtil
      .getTotal() / 1024L
    data["disk_used_size"] = totalDiskSize
    data["total_mem_size"] = totalMemSize
    data["large_mmkv_domain"] = getLargeMMKVFiles()
    data["large_file_count"] = CTFileStorageTraceUtil
      .getLargeDirs()?.size ?: 0
    data["sample_data"] = sampleData
    // Copies are stored because these lists are cleared after logging.
    data["abnormal_data"] = abnormalList.toMutableList()
    data["page_render_time"] = pageTTIList.toMutableList()
    data["network_err_count"] = networkErrorCount

    // Always report when abnormal events occurred, otherwise report about one time in ten
    if (abnormalList.isNotEmpty()) {
      UBTLogUtil.logDevTrace("o_ai_experience_source_data", data)
    } else {
      if (Random.nextInt(10) == 0) {
        UBTLogUtil.logDevTrace("o_ai_experience_source_data", data)
      }
    }

    // The reset runs whether or not the trace was logged, so a window skipped by the random check
    // is dropped.
    pageTTIList.clear()
    sampleList.clear()
    abnormalList.clear()
    blockReportList.clear()
    weakNetworkCount = 0
    networkTimeoutCount = 0
    networkErrorCount = 0
    h5DownloadFailedCount = 0
    AppMethodBeat.o(11175)
  }

  /**
   * Returns at once when disabled; otherwise the event is handled on the handler thread, in order
   * with sampling and reporting.
   */
  fun filterTraceEvent(ubtDataModel: UbtDataModel) {
    AppMethodBeat.i(11178)
    if (enable.not()) {
      AppMethodBeat.o(11178)
      return
    }
    handler.post {
      AppMethodBeat.i(11152)
      when (ubtDataModel.ubtKey) {
        "o_nqe_quality_type_update" -> {
          if (ubtDataModel.ubtValue == 1.0 || ubtDataModel.ubtValue == 2.0) {
            weakNetworkCount++
          }
        }

        "o_page_render_check" -> {
          // Events without a totalTime entry add nothing.
          ubtDataModel.ubtData?.get("totalTime")?.toFloat()?.let {
            pageTTIList.add(it)
          }
        }

        "o_block_report" -> {
          blockReportList.add(ubtDataModel.ubtValue.toFloat())
        }

        "o_app_abnormal_happened" -> {
          ubtDataModel.ubtData?.get("abnormalType")?.let {
            abnormalList.add(it)
          }
        }

        "o_http_success", "o_task_success" -> {
          // A success whose ubtValue is 5.0 or more counts toward networkTimeoutCount.
          if ((ubtDataModel.ubtValue) >= 5.0) {
            networkTimeoutCount++
          }
        }

        "o_h5_download_failed" -> {
          h5DownloadFailedCount++
        }

        "o_http_fail" -> {
          // HTTP and task failures both add to the same counter, which is the only counter report
          // sends.
          networkErrorCount++
        }

        "o_task_fail" -> {
          networkErrorCount++
        }

        else -> {
        }
      }
      AppMethodBeat.o(11152)
    }
    AppMethodBeat.o(11178)
  }
}
