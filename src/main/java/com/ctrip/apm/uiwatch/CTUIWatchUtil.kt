/*
 * Helpers for a UI watch check: sampling a screenshot Bitmap into packed RGB ints, rechecking a
 * sample through UIWatchExecutor with the tunable threshold fields, and pulling page ids, report
 * data and text from views or the current activity. Reports are appended to a dump log under the
 * SD card path. That file does double duty: its existence is what isAutoTest2 reports, and
 * writeLogToFile only appends when it already exists and never creates it.
 */
package com.ctrip.apm.uiwatch

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.fastjson.JSON

import ctrip.foundation.filestorage.CTFileStorageManager
import ctrip.foundation.filestorage.util.FileStorageUtil
import ctrip.foundation.storage.CTKVStorage
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.UBTLogPrivateUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

import java.io.File
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

import org.json.JSONObject

/**
 * UIWatch tool kit
 */
object CTUIWatchUtil {
    /**
     * reCheckThreshold and reCheckLimit are public mutable fields read at each recheckPixels call
     * and forwarded to UIWatchExecutor.isWhiteBlack, so changing them affects later rechecks with
     * no other setup.
     */
    @JvmField
    var reCheckThreshold: Int = 3
    @JvmField
    var reCheckLimit: Int = 3

    /**
     * Domain and key under which the debug toast switch is stored in CTKVStorage;
     * isDebugToastEnabled reads it with a default of true when nothing has been stored.
     */
    private const val kvDomain = "uiWatchKVDomain"
    private const val openDebugToastKey = "uiWatchOpenDebugToast"

    /**
     * 抽样采集屏幕色值信息
     * @param bitmap 需要采集的Bitmap
     * @param topEdgeIgnore 顶部区域忽略任务栏比例
     * @param bottomEdgeIgnore 底部区域忽略任务栏比例
     * @param samplingRate 宽高方向均匀抽取像素比例
     * @return 采样点的像素数组，一维数组
     */
    @JvmStatic
    fun samplePixelColors(
        bitmap: Bitmap,
        topEdgeIgnore: Float,
        bottomEdgeIgnore: Float,
        samplingRate: Float): IntArray {
        // 非法参数判断
        if (samplingRate <= 0f || bitmap.isRecycled) {
            // A recycled bitmap cannot be read and a rate at or below zero is rejected up front,
            // so both give an empty array.
            return IntArray(0)
        }

        val width = bitmap.width
        val height = bitmap.height

        // 计算需要忽略的行数
        val topIgnore = (height * topEdgeIgnore).toInt()
        // Edge fractions become whole rows by truncation; with height 1000, topEdgeIgnore 0.3 and
        // bottomEdgeIgnore 0.15 this gives 300 and 150 rows.
        val bottomIgnore = (height * bottomEdgeIgnore).toInt()

        return try {
            // 处理高度裁剪范围
            val startY = topIgnore.coerceAtLeast(0)
            // Continuing the example, rows 300 up to but not including 850 are sampled; clamping
            // bottomIgnore to height keeps endY at or above zero.
            val endY = height - bottomIgnore.coerceAtMost(height)

            // 确保裁剪后的高度有效
            if (startY >= endY) return IntArray(0)

            // 计算均匀抽取的间隔
            val stepX = (1.0 / samplingRate).toInt().coerceAtLeast(1)
            // The step is the truncated reciprocal of the rate: 0.25 samples every 4th pixel in
            // both directions, and any rate above 0.5 truncates to step 1, sampling every pixel.
            val stepY = (1.0 / samplingRate).toInt().coerceAtLeast(1)

            // 预估结果大小
            val estimatedSize = ((endY - startY) / stepY *
                    (width / stepX)).coerceAtLeast(4)
            // The capacity is only a hint: 550 rows at step 4 over a 400 px width estimates 137 ×
            // 100 = 13700, while the loop visits 138 rows, so the list may grow; the floor of 4
            // avoids a zero capacity.
            val result = ArrayList<Int>(estimatedSize)

            // 安全采样循环
            for (y in startY until endY step stepY) {
                for (x in 0 until width step stepX) {
                    // 双重安全检查
                    if (bitmap.isRecycled) {
                        return IntArray(width * height)
                    }

                    val pixel = bitmap.getPixel(x, y)
                    val r = Color.red(pixel)
                    val g = Color.green(pixel)
                    val b = Color.blue(pixel)
                    // Each sample is packed into one Int with red in bits 16–23, blue in bits 8–15
                    // and green in bits 0–7; alpha is dropped.
                    result.add((r shl 16) or (b shl 8) or g)
                }
            }
            return result.toIntArray()
        } catch (e: Exception) {
            e.printStackTrace()
            IntArray(width * height)
        }
    }

    /**
     * 是否处于app启动之后的后台态
     */
    @JvmStatic
    fun isBackgroundPage(): Boolean {
        val lastPageInfo = UBTLogPrivateUtil.getCurrentPageInfo()
        // True only when the map from UBTLogPrivateUtil has a "page" entry equal to
        // "sdk_enter_background"; a null or empty map gives false.
        return "sdk_enter_background" == if (lastPageInfo != null && lastPageInfo.isNotEmpty()) { lastPageInfo["page"] } else { null }
    }

    /**
     * 判断是否跑自动化测试
     */
    @JvmStatic
    fun isAutoTest2(): Boolean {
        return try {
            // The test-run signal is solely whether render-error-dump.log exists; any exception
            // while checking is logged and treated as not a test run.
            val logFile = getRenderErrorDumpFile()
            val logFileExist = logFile != null && logFile.exists()
            Log.e("CTUIWatch", "CTUIWatch isAutoTest(): logFileExist == $logFileExist")
            logFileExist
        } catch (e: Exception) {
            Log.e("CTUIWatch", "CTUIWatch isAutoTest(): exception == " + e.message)
            e.printStackTrace()
            false
        }
    }

    /**
     * 获得存储日志的文件
     */
    private fun getRenderErrorDumpFile(): File? {
        // With no SD card path from CTFileStorageManager there is no file, and every caller treats
        // null as no dump file.
        val sdCard = CTFileStorageManager.getInstance().getSDCardPath() ?: return null
        return File("$sdCard${File.separator}render-error-dump.log")
    }

    /**
     * debug开关控制
     */
    @JvmStatic
    fun isDebugToastEnabled(): Boolean {
        return CTKVStorage.getInstance().getBoolean(kvDomain, openDebugToastKey, true)
    }

    /**
     * pixelReCheck
     */
    @JvmStatic
    @JvmOverloads
    fun recheckPixels(bitmap: Bitmap, topIgnore: Float = 0.3f,
                       bottomIgnore: Float = 0.15f, entry: WatchEntry? = null): Boolean {
        val start = System.currentTimeMillis()
        // Sampling is delegated to UIWatchExecutor with the given edge fractions; the verdict from
        // isWhiteBlack is returned unchanged and only the elapsed milliseconds are logged.
        val pixels = UIWatchExecutor.samplePixels(bitmap, 80, 40, topIgnore, bottomIgnore)
        val isWhiteBlack = UIWatchExecutor.isWhiteBlack(pixels, reCheckThreshold, reCheckLimit, entry)
        LogUtil.i("CTUIWatch", "pixelReCheck count time: ${System.currentTimeMillis() - start}ms")
        return  isWhiteBlack
    }

    /**
     * append report data to the render error dump file
     */
    @JvmStatic
    fun writeLogToFile(reportData: Map<String, Any>?) {
        reportData ?: return
        if (reportData.isEmpty()) return
        // Null or empty data, no SD path or an absent dump file all return without writing, so
        // records are written only where isAutoTest2 would also return true.
        val renderErrorDumpFile = getRenderErrorDumpFile() ?: return

        if (!renderErrorDumpFile.exists()) return

        // Serialization and the append are handed to ThreadUtils.runOnIOThread, so the caller can
        // return before the line is written; each record is one JSON line ending in CRLF.
        ThreadUtils.runOnIOThread(object : Runnable {
            override fun run() {
                val reportStr = JSON.toJSONString(reportData) + "\r\n"
                FileStorageUtil.appendByteArrayToFile(reportStr.toByteArray(), renderErrorDumpFile)
            }
        })
    }

    /**
     * get scanned bitmap page id
     */
    @JvmStatic
    fun getPageRef(entry: WatchEntry?): String? {
        entry ?: return null

        // A non-empty targetPageRef wins; otherwise the id comes from the live activity only if it
        // implements CTUIWatchConfigInterface, and a cleared reference or another activity type
        // gives null.
        if (entry.targetPageRef?.isNotEmpty() == true) {
            return entry.targetPageRef.toString()
        }
        val activity = entry.currentActivityRef?.get()
        return (activity as? CTUIWatchConfigInterface)?.getUIWatchPageViewIdentify()
    }

    /**
     * get scanned bitmap extra data
     */
    @JvmStatic
    fun getReportData(entry: WatchEntry?): ConcurrentHashMap<String, Any>? {
        entry ?: return null
        // Report data likewise comes only from an activity still held by the reference and
        // implementing CTUIWatchReportDataProvider.
        return (entry.currentActivityRef?.get() as? CTUIWatchReportDataProvider)?.getReportData()
    }

    /**
     * 客户自定义是否需要被扫描
     */
    @JvmStatic
    fun isCustomerScanView(view: View?): Boolean {
        return view is CTUIWatchCustomerScanInfo
    }

    /**
     * 获取客户自定义数据
     */
    @JvmStatic
    fun getCustomerScanContent(scanInfo: CTUIWatchCustomerScanInfo): List<String>? {
        // Expects JSON of the form {"content": [...]}; a missing or empty array, or text that
        // fails to parse, yields null.
        if (scanInfo.getCustomerScanInfo().isNullOrEmpty()) return null
        return try {
            val rootJsonObject = JSONObject(scanInfo.getCustomerScanInfo())
            val contentJsonArray = rootJsonObject.optJSONArray("content")
            if (contentJsonArray == null || contentJsonArray.length() < 1) return null

            val size = contentJsonArray.length()
            val list = mutableListOf<String>()
            for (i in 0..size) {
                val data = contentJsonArray.opt(i)
                // Non-string elements such as numbers or nested objects are skipped rather than
                // converted.
                if (data is String) {
                    list.add(data)
                }
            }
            list
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * get scanned text from flutter
     */
    private fun parseScanTexts(ttiCheckedInfo: String?): String? {
        if (ttiCheckedInfo.isNullOrEmpty()) return null
        return try {
            // org.json's optString returns an empty string, not null, when "scanTexts" is absent.
            JSONObject(ttiCheckedInfo).optString("scanTexts")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 获取元素相的文本
     */
    @JvmStatic
    fun getViewText(view: View): String? {
        var viewText: String? = null
        // EditText is checked before TextView because it is a subclass; reversing the order would
        // report an empty field's text instead of its hint.
        if (view is EditText) {
            val editText = view as EditText
            if (editText.text.isNotEmpty()) {
                viewText = editText.text?.toString()
            } else {
                viewText = editText.hint?.toString()
            }
        } else if (view is TextView) {
            val textView = view as TextView
            viewText = textView.text?.toString()
        } else if ("io.flutter.embedding.android.FlutterView".equals(view.javaClass.name, true)) {
            try {
                val field = view.javaClass.getField("ttiCheckedInfo")
                val ttiCheckedInfo = field[view] as? String
                viewText = parseScanTexts(ttiCheckedInfo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return viewText
    }

    /**
     * 判断元素是否包含文本信息
     */
    @JvmStatic
    fun isTextLikeShown(view: View): Boolean {
        // isShown also requires every ancestor to be visible and the view to be attached to a
        // window, unlike the isViewVisible check used in hasVisibleContent.
        if (!view.isShown) return false

        val className = view.javaClass.name
        return when {
            view is TextView -> true
            "io.flutter.embedding.android.FlutterView".equals(className, true) -> true
            else -> false
        }
    }

    /**
     * 检查是否包含渲染内容信息
     */
    @JvmStatic
    fun hasVisibleContent(view: View?): Boolean {
        // Only the view's own visibility counts here. A TextView also needs non-empty text, while
        // image, web, surface and texture views count once VISIBLE, and null or any other type
        // gives false.
        return when (view) {
            is TextView -> view.isViewVisible && view.text.isNotEmpty()
            is ImageView, is WebView, is SurfaceView, is TextureView -> view?.isViewVisible == true
            else -> false
        }
    }
}
