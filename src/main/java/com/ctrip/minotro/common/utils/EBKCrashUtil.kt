/*
 * Installs itself as the process-wide uncaught exception handler and writes a timestamped crash
 * report with app and device details. It then forwards the crash to the previously installed
 * handler, or kills the process if there was none. install must run first, because it records the
 * prior handler before replacing it. Reports flow uncaughtException → saveCrashReport →
 * writeReport → writeDeviceInfo.
 */
package com.ctrip.minotro.common.utils

import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Process
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.DeviceUtil
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import java.lang.Thread.UncaughtExceptionHandler
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic

/**
 * 捕捉crash
 */
object EBKCrashUtil : UncaughtExceptionHandler {
	private val crashReportDir: String
	private const val fileExtension = ".txt"

	init {
		// Reports go under the app's internal files directory, resolved once when the object is
		// first used, so the context must be available by then.
		crashReportDir = FoundationContextHolder.getContext().filesDir.absolutePath + "/ebk_crash_report"
	}


	private var defaultHandler: UncaughtExceptionHandler? = null

	/**
	 * 保存捕捉到的异常
	 * @param ex
	 * @return
	 * @throws java.io.IOException
	 */
	@Throws(IOException::class)
	private fun saveCrashReport(ex: Throwable): File? {
		// The report is skipped only when external storage is not mounted and the APK is
		// debuggable; otherwise the internal directory is used regardless.
		if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()
				&& DeviceUtil.isApkDebugable(FoundationContextHolder.getContext())) return null
		val dir = File(crashReportDir)
		//必要时创建父目录
		if (!dir.exists() && !dir.mkdirs()) return null
		val now = System.currentTimeMillis()
		val dateStr = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(now))
		// Names have one-second resolution, so two crashes in the same second share a file; the
		// writer opens in append mode, so both reports land in it.
		val file = File(dir, dateStr + fileExtension)
		//必要时创建文件
		if (!file.exists() && !file.createNewFile()) return null
		writeReport(file, dateStr, ex)
		return file
	}

	/**
	 * 写入报告信息
	 * @param file
	 * @param dateStr
	 * @param ex
	 */
	private fun writeReport(file: File, dateStr: String, ex: Throwable) {
		try {
			// Any exception here, including a package lookup failure from writeDeviceInfo, is
			// swallowed, so a failed write never stops the crash from being forwarded.
			val pw = PrintWriter(BufferedWriter(FileWriter(file, true)))
			pw.println(dateStr)
			writeDeviceInfo(pw)
			pw.println()
			ex.printStackTrace(pw)
			pw.println()
			pw.close()
		} catch (t: Exception) {
			//ignore
		}
	}

	/**
	 * 写入设备相关信息
	 * @param pw
	 */
	@Throws(PackageManager.NameNotFoundException::class)
	private fun writeDeviceInfo(pw: PrintWriter) {
		val packageManager = FoundationContextHolder.getContext().packageManager
		val pi = packageManager.getPackageInfo(FoundationContextHolder.getContext().packageName, PackageManager.GET_ACTIVITIES)
		pw.print("App Version: ")
		pw.print(pi.versionName)
		pw.print('_')
		pw.println(pi.versionCode)
		pw.print("OS Version: ")
		pw.print(Build.VERSION.RELEASE)
		pw.print("_")
		pw.println(Build.VERSION.SDK_INT)
		pw.print("Vendor: ")
		pw.println(Build.MANUFACTURER)
		pw.print("Model: ")
		pw.println(Build.MODEL)
		pw.print("CPU ABI: ")
		pw.println(Build.CPU_ABI)
	}

	/**
	 * 安装默认的[Thread.UncaughtExceptionHandler]为[EBKCrashUtil]
	 */
	@JvmStatic
	fun install() {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
		Thread.setDefaultUncaughtExceptionHandler(this)
	}

	override fun uncaughtException(thread: Thread, ex: Throwable) {
		try {
			saveCrashReport(ex)
		} catch (e: IOException) {
			e.printStackTrace()
		}
		ex.printStackTrace()

		// Chaining to the previous handler keeps the platform's normal crash behaviour; without
		// one, the process is killed so it does not linger after the uncaught exception.
		if (defaultHandler != null) {
			defaultHandler!!.uncaughtException(thread, ex)
		} else {
			Process.killProcess(Process.myPid())
		}
	}
}
