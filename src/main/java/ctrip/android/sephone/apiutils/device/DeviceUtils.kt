/*
 * Collects hardware, OS, memory, storage, battery, audio, screen and telephony readings for the
 * running device. Each reading is a stateless companion function that reads Build constants,
 * system services, /proc/meminfo, sysfs or the output of a one-shot top process. getDeviceInfo
 * calls most of the other readers in turn and copies their results into one Device object. Memory
 * totals come from ActivityManager first and fall back to getMemorySize parsing /proc/meminfo when
 * the service reports zero or less. Most readers catch their own failures and return defaults such
 * as "", -1, 0 or 1.
 */
package ctrip.android.sephone.apiutils.device

import android.Manifest
import android.app.ActivityManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.Process
import android.os.StatFs
import android.os.SystemClock
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import java.io.BufferedReader
import java.io.File
import java.io.FileFilter
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import java.util.TimeZone
import okio.zz

class DeviceUtils {

    companion object {
        /**
         * Accepts names made of "cpu" followed only by digits, such as "cpu0" or "cpu12", and
         * rejects siblings like "cpufreq" or "cpuidle". A bare "cpu" also passes, because the
         * digit loop has no characters to check.
         */
        private val CPU_FILTER = FileFilter { pathname: File ->
            val name = pathname.name
            if (name.startsWith("cpu")) {
                // Index 3 skips the "cpu" prefix, and the first non-digit after it rejects the
                // name.
                for (i in 3 until name.length) {
                    if (name[i].code < '0'.code || name[i].code > '9'.code) {
                        return@FileFilter false
                    }
                }
                return@FileFilter true
            }
            false
        }

        /**
         * serial number
         */
        fun geSerialNumber(): String {
            try {
                // Build.SERIAL is static, so it is read by reflection with a null receiver. A
                // missing or inaccessible field falls through to the empty-string return instead
                // of throwing.
                val serial = Build::class.java.getField("SERIAL")[null].toString()
                return serial
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * Build.SOC_MANUFACTURER exists only from API 31 (S), so older releases get "" without
         * touching the field.
         */
        val SOC_MANUFACTURER: String?
            get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Build.SOC_MANUFACTURER
            } else ""

        /**
         * Same API 31 guard as SOC_MANUFACTURER, applied to Build.SOC_MODEL.
         */
        val SOC_MODEL: String?
            get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Build.SOC_MODEL
            } else ""

        /**
         * 可激活CPU核心数
         * @return
         */
        fun getActiveCpuCount(): Int {
            // Counts the processors the runtime reports as available right now, unlike
            // getCPUCores, which counts cpuN entries in sysfs.
            return Runtime.getRuntime().availableProcessors()
        }

        /**
         * active memory
         */
        fun getActiveMemory(): String {
            // Returns the "Active" line of /proc/meminfo converted to bytes, or "0" when it cannot
            // be read.
            return java.lang.Long.toString(getMemorySize("Active"))
        }
        /**
         * get Android device's id, method 1
         * @param context
         * @return
         */
        fun getAndroidId1(context: Context): String {
            return EnvCheck.android_id1(context)
        }

        /**
         * get Android device's id, method 2
         * @param context
         * @return
         */
        fun getAndroidId2(context: Context): String {
            // Delegates to EnvCheck.android_id5. getDeviceInfo stores this same call as its third
            // id, not its second.
            return EnvCheck.android_id5(context)
        }

        /**
         * get Android device's id, method 3
         * @param context
         * @return
         */
        fun getAndroidId3(context: Context): String {
            return EnvCheck.android_id3(context)
        }

        fun getAppPid(context: Context, packageName: String): Int {
            // Returns this process's pid. Neither context nor packageName is consulted, so another
            // package is never looked up.
            return Process.myPid()
        }

        /**
         * 设备电池电量
         * @param context
         * @return
         */
        fun getBattery(context: Context): String {
            // Gives the battery percentage as text, or "-1" when BatteryManager could not be read.
            return getBatteryInfo(context).toString()
        }

        /**
         * 获取电池当前电量
         * @param context
         * @return
         */
        fun getBatteryInfo(context: Context): Int {
            try {
                val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                // BATTERY_PROPERTY_CAPACITY is the remaining charge as an integer percent. A
                // failed cast or a service error lands in the catch and yields -1.
                return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            } catch (e: Exception) {
                e.printStackTrace()
                return -1
            }
        }

        /**
         * 主板名称
         * @return
         */
        fun getBoard(): String {
            return Build.BOARD
        }

        /**
         * 系统运行时间(ms)
         * @param context
         * @return
         */
        fun getBootTime(context: Context): String {
            // elapsedRealtime counts from boot including deep sleep, unlike getUpTime, which
            // excludes it.
            return SystemClock.elapsedRealtime().toString()
        }

        /**
         * 手机品牌名称
         */
        fun getBrand(): String {
            return Build.BRAND
        }

        /**
         * 目标设备的指令集名
         * @return
         */
        fun getCPUConstructor(): Array<String?> {
            // Returns the ABIs the device supports, in preference order, most preferred first.
            return Build.SUPPORTED_ABIS
        }

        /**
         * cpu核数
         * @return
         */
        fun getCPUCores(): Int {
            try {
                // Get directory containing CPU info
                val dir = File("/sys/devices/system/cpu/")
                // Filter to only list the devices we care about
                val files: Array<File>? = dir.listFiles(CPU_FILTER)
                // listFiles returns null when the directory cannot be listed, which falls back to
                // 1. An empty listing gives 0.
                return files?.size ?: 1
            } catch (e: SecurityException) {
            } catch (e: NullPointerException) {
            }
            // A SecurityException or NullPointerException is swallowed and also reports 1.
            return 1
        }

        /**
         * cpu 使用率（caller 应用）
         * @param context
         * @return
         */
        fun getCPUUsageForApp(context: Context): String {
            var result = ""
            // Runs top for a single iteration, restricted to this app's own pid.
            val command = "top -n 1 -p " + Process.myPid() //显示指定进程的top执行结果

            var reader: BufferedReader? = null
            try {
                val process = Runtime.getRuntime().exec(command)
                reader = BufferedReader(InputStreamReader(process.inputStream))
                var line: String?
                var pos = -1
                // Scans rows until one contains the header label "S[%CPU]". Whitespace is
                // collapsed to single spaces so that split yields one token per column, and the
                // label's token index is recorded.
                while (true) {
                    line = reader.readLine()
                    if (line == null) {
                        break
                    }
                    if (line.contains("S[%CPU]")) {
                        line = line.replace(regex = "\\s+".toRegex(), " ")
                        val topLine = line.split(" ").toTypedArray()
                        pos = listOf<String>(*topLine).indexOf("S[%CPU]")
                        break
                    }
                }
                // The row right after the header is taken as this process's data row. If the
                // header was never found, this read returns null and the result stays "".
                line = reader.readLine()
                if (line != null) {
                    line = line.replace(regex = "\\s+".toRegex(), " ")
                    val dataArray = line.split(" ").toTypedArray()
                    if (pos > 0 && pos < dataArray.size) {
                        // Concatenates the token at pos with the one after it. For header tokens
                        // ["PID","USER","S[%CPU]"] (pos 2) and data tokens
                        // ["1234","u0_a1","S","3.3"], the result is "S3.3". pos stays -1 when the
                        // header is missing, so the guard skips this step.
                        result += dataArray[pos] + dataArray[pos + 1]
                    }
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // The reader is closed on every path, including after an IOException.
                reader?.close()
            }
            return result
        }

        /**
         * cpu指令集
         */
        fun getCpuStyle(): String {
            return Build.CPU_ABI
        }

        /**
         * 获取设备信息
         */
        fun getDeviceInfo(context: Context): Device {
            val sDevice = Device()
            sDevice.mac = getMacAddress(context)
            // One os.version string fills all four kernel fields.
            sDevice.kernelVersion = System.getProperty("os.version") ?: ""
            sDevice.kernOsversion = sDevice.kernelVersion
            sDevice.kernVersion = sDevice.kernelVersion
            sDevice.kernOsrelease = sDevice.kernelVersion
            sDevice.osName = System.getProperty("os.name") ?: ""
            sDevice.netNodeName = getNetNodeName(context)
            sDevice.battery = getBatteryInfo(context).toString()
            val dm = context.applicationContext.resources.displayMetrics
            // Screen size is "width*height" in pixels, for example "1080*2340", the same format
            // getScreen returns.
            sDevice.setScreen(dm.widthPixels.toString() + "*" + dm.heightPixels)

            //get memory info
            val memoryInfo = getMemoryInfo(context)
            // The ActivityManager total comes first. When it is 0 or less, MemTotal from
            // /proc/meminfo replaces it below.
            val memorySize = memoryInfo.totalMem
            val availableMem = memoryInfo.availMem

            sDevice.totalMemory = memorySize
            // freeMemory is MemFree from /proc/meminfo in bytes, not ActivityManager availMem.
            sDevice.freeMemory = getMemorySize("MemFree")

            if (0L >= sDevice.totalMemory) {
                sDevice.totalMemory = getMemorySize("MemTotal")
            }
            if (0L >= availableMem) {
               getMemorySize("MemAvailable")
            }
            sDevice.ramSize = sDevice.totalMemory
            sDevice.activeMemory = getMemorySize("Active")
            sDevice.inActiveMemory = getMemorySize("Inactive")
            sDevice.wiredMemory = getMemorySize("Dirty")
            // Mixes the ActivityManager total with meminfo MemFree. For example, 8,000,000,000
            // total minus 1,500,000,000 free gives 6,500,000,000 bytes used.
            sDevice.usedMemory = sDevice.totalMemory - sDevice.freeMemory

            //get disk space info
            val statFs = getSystemStatFs()
            // The three disk fields are left unset when external storage is not mounted or no
            // StatFs could be built.
            if (statFs != null) {
                sDevice.totalDiskSpace = statFs.getTotalBytes()
                sDevice.freeDiskSpace = statFs.getFreeBytes()
                sDevice.usedDiskSpace = sDevice.totalDiskSpace - sDevice.freeDiskSpace
            }
            sDevice.volume = getVolume(context)  //current system stream volume
            sDevice.machine = getDeviceName()
            sDevice.localeIdentifier = Locale.getDefault().toLanguageTag()
            sDevice.hostName = getROMHost()
            sDevice.model = getDeviceModel()
            sDevice.systemVersion = Build.VERSION.INCREMENTAL
            sDevice.uptime = SystemClock.uptimeMillis()

            // The "MANUFACTURER model" string from getDeviceName is reused for machine, phoneType
            // and phoneName.
            sDevice.phoneType = sDevice.machine
            sDevice.cpuStyle = getCpuStyle()
            sDevice.cpuCount = getCPUCores()
            sDevice.activeCpuCount = getActiveCpuCount()
            sDevice.timezone = TimeZone.getDefault().id
            sDevice.phoneName = sDevice.machine
            // bootTime holds milliseconds elapsed since boot including sleep, not a wall-clock
            // boot moment. uptime above excludes deep sleep.
            sDevice.bootTime = SystemClock.elapsedRealtime()
            sDevice.brightness = getScreenBrightness(context)

            //cpu 使用率
            val cpuUsageForApp = getCPUUsageForApp(context)
            sDevice.cpuUsageForApp = cpuUsageForApp

            // The three ids come from EnvCheck.android_id, android_id3 and android_id5, in that
            // order. This differs from the methods getAndroidId1 through getAndroidId3.
            val android_id_1: String = EnvCheck.android_id(context)
            sDevice.setAndroidId1(android_id_1)
            val android_id_2: String = EnvCheck.android_id3(context)
            sDevice.setAndroidId2(android_id_2)
            val android_id_3: String = EnvCheck.android_id5(context)
            sDevice.setAndroidId3(android_id_3)
            return sDevice
        }

        /**
         * 系统定制商设备型号
         * @return
         */
        fun getDeviceModel(): String {
            return Build.MODEL
        }

        /**
         * 设备名
         * @return
         */
        fun getDeviceName(): String {
            val manufact = getManufacture()
            val model = getDeviceModel()
            // Compares in lowercase and uppercases only the branch where the model already starts
            // with the manufacturer. Manufacturer "Acme" with model "acme x1" gives "ACME X1",
            // while model "X1" gives "ACME X1" via the else branch.
            return if (model.lowercase(Locale.getDefault())
                    .startsWith(manufact.lowercase(Locale.getDefault()))
            ) {
                model.uppercase(Locale.getDefault())
            } else {
                manufact.uppercase(Locale.getDefault()) + " " + model
            }
        }

        /**
         * ROM版本显示字符串
         */
        fun getDisplay(): String {
            return Build.DISPLAY
        }

        /**
         * 设备指纹
         * @return
         */
        fun getFingerPrint(): String {
            return Build.FINGERPRINT
        }

        /**
         * 设备可用磁盘空间（字节数）
         * @return 可用磁盘空间（字节数）
         */
        fun getFreeDiskSpace(): String {
            val stat = getSystemStatFs()
            // Returns "" when no StatFs is available, otherwise the free bytes of the volume
            // holding that directory.
            return if (stat == null) "" else stat.getFreeBytes().toString()
        }

        /**
         * 当前设备可用内存（字节数） freeMemory
         * @return
         */
        fun getFreeMemory(): String {
            // MemFree excludes reclaimable page cache, so it is usually smaller than
            // ActivityManager availMem.
            return java.lang.Long.toString(getMemorySize("MemFree"))
        }

        /**
         * 硬件名称
         * @return
         */
        fun getHardware(): String {
            return Build.HARDWARE
        }

        /**
         * inactive memory
         */
        fun getInActiveMemory(): String {
            return java.lang.Long.toString(getMemorySize("Inactive"))
        }

        /**
         * 已启用的输入法列表
         * @param context
         * @return
         */
        fun getInputMethodList(context: Context): List<InputMethodInfo> {
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Lists only the input methods the user has enabled, not every installed one.
            val inputMethodlist = inputMethodManager.enabledInputMethodList
            return inputMethodlist
        }

        /**
         * 设备语言
         * @return
         */
        fun getLocaleIdentifier(): String {
            // Returns a BCP 47 tag such as "en-US".
            return Locale.getDefault().toLanguageTag()
        }

        /**
         * 获取MAC地址，当前始终返回空字符串
         * @param context
         * @return
         */
        fun getMacAddress(context: Context): String {
            return if (!TextUtils.isEmpty("")) {
                "".replace(":", "")
            } else "";
        }

        /**
         * 取设备商
         * @return
         */
        fun getManufacture(): String {
            return Build.MANUFACTURER
        }

        /**
         * 获取memory信息
         * @param context
         * @return
         */
        fun getMemoryInfo(context: Context): ActivityManager.MemoryInfo {
            val outInfo = ActivityManager.MemoryInfo()
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // getMemoryInfo fills outInfo in place, and that same object is returned.
            manager!!.getMemoryInfo(outInfo)
            return outInfo
        }

        /**
         * try to get memory size from /proc/meminfo
         *
         * "MemTotal"
         * "MemFree"
         * "Active"
         * "Inactive"
         * "Dirty"
         * "MemAvailable"
         *
         * @return memory bytes
         */
        fun getMemorySize(memoTypeString: String): Long {
            // An empty key returns 0 without opening the file.
            if (TextUtils.isEmpty(memoTypeString)) return 0
            var memSize: Long = 0
            var result: String? = null
            var reader: BufferedReader? = null
            try {
                reader = BufferedReader(FileReader("/proc/meminfo"), 2 * 1024)
                result = reader.readLine()
                while (result != null) {
                    // Prefix match: the first line that starts with the key is used.
                    if (result.startsWith(memoTypeString)) {
                        break
                    }
                    result = reader.readLine()
                }
                if (!result.isNullOrEmpty()) {
                    val start = result.indexOf(memoTypeString + ":")
                    result = result.substring(start)
                    // For the line "MemTotal:        7845032 kB", stripping non-digits leaves
                    // "7845032". Multiplying by 1024 turns the kB figure into 8,033,312,768 bytes.
                    result = result.replace("\\D+".toRegex(), "") //去掉所有非数字字符
                    memSize = result!!.toInt().toLong()
                    memSize *= 1024
                }

            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                reader?.close()
            }
            // Stays 0 when the key is absent or the read failed with an IOException.
            return memSize
        }

        /**
         * 蓝牙设备名称
         * @param context
         * @return
         */
        fun getNetNodeName(context: Context): String {
            var nodeName = ""
            // The adapter name is read only when the BLUETOOTH permission is granted. Otherwise
            // the result is "".
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // getDefaultAdapter returns null on devices without Bluetooth, which leaves the
                // name empty there even when permission is granted.
                nodeName = BluetoothAdapter.getDefaultAdapter()?.name ?: ""
            }
            return nodeName
        }

        /**
         * 操作系统名称
         * @return
         */
        fun getOsName(): String {
            return System.getProperty("os.name") ?: ""
        }

        /**
         * 产品名称
         */
        fun getProduct(): String {
            return Build.PRODUCT
        }

        /**
         * rom主机
         * @return
         */
        fun getROMHost(): String {
            return Build.HOST
        }

        /**
         * 取RomTag
         * @return
         */
        fun getROMTag(): String {
            return Build.TAGS
        }

        /**
         * 设备总内存（字节数）
         * @return
         */
        fun getRamSize(context: Context): String {
            val memoryInfo = getMemoryInfo(context)
            var ramSize = memoryInfo.totalMem
            if (0L >= ramSize) {
                // Uses the same MemTotal fallback as getDeviceInfo when ActivityManager reports
                // zero or less.
                ramSize = getMemorySize("MemTotal")
            }
            return java.lang.Long.toString(ramSize)
        }

        /**
         * 屏幕参数
         * @param context
         * @return
         */
        fun getScreen(context: Context): String {
            val dm = context.applicationContext.resources.displayMetrics
            return dm.widthPixels.toString() + "*" + dm.heightPixels
        }

        /**
         * 取当前屏幕亮度
         */
        fun getScreenBrightness(context: Context): Float {
            var brightness = 0f
            try {
                val contentResolver = context.contentResolver
                // The SCREEN_BRIGHTNESS setting ranges 0 to 255, so dividing by 255 maps it to 0.0
                // to 1.0. For example, 128 becomes about 0.502. A missing setting or any other
                // exception leaves 0.
                brightness = (Settings.System.getInt(
                    contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS
                ).toFloat()) / 255.0f
            } catch (e: Settings.SettingNotFoundException) {
            } catch (e: Exception) {
            }
            return brightness
        }

        /**
         * 设备名称
         */
        fun getSimpleDeviceName(): String {
            return Build.DEVICE
        }

        /**
         * 取SystemStatFs
         * @return
         */
        fun getSystemStatFs(): StatFs? {
            val state = Environment.getExternalStorageState()
            // A StatFs is built only when external storage reports MEDIA_MOUNTED and zz.filedir is
            // non-null. It then describes the volume containing that path.
            if (Environment.MEDIA_MOUNTED == state) {
                val file = zz.filedir
                return if (file != null) StatFs(file.path) else null
            }
            return null
        }

        /**
         * 系统增量版本号
         * @return
         */
        val systemVersion: String
            get() = Build.VERSION.INCREMENTAL

        /**
         * 取时区
         *
         * @return
         */
        fun getTimeZone(): String {
            return TimeZone.getDefault().id
        }

        /**
         * get disk total space
         * @return
         */
        fun getTotalDiskSpace(): String {
            var totalDiskSpace = ""

            // Returns "" when getSystemStatFs yields null.
            val statFs = getSystemStatFs() ?: return totalDiskSpace
            totalDiskSpace = statFs.getTotalBytes().toString()
            return totalDiskSpace
        }

        fun getTotalMemory(context: Context): String {
            // Reports the ActivityManager total directly, without the MemTotal fallback that
            // getRamSize applies.
            return java.lang.Long.toString(getMemoryInfo(context).totalMem)
        }

        /**
         * 系统构建类型
         */
        fun getType(): String {
            return Build.TYPE
        }

        /**
         * 开机到现在经过的时间(毫秒)
         * @param context
         * @return
         */
        fun getUpTime(context: Context): String {
            //开机到现在经过的时间(不包括深度睡眠时间)
            return SystemClock.uptimeMillis().toString()
        }

        /**
         * get disk use space
         * @return
         */
        fun getUseDiskSpace(): String {
            var useDiskSpace = ""

            val statFs = getSystemStatFs() ?: return useDiskSpace
            // Used space is total minus free bytes. For example, 64,000,000,000 minus
            // 20,000,000,000 gives "44000000000".
            useDiskSpace = (statFs.getTotalBytes() - statFs.getFreeBytes()).toString()
            return useDiskSpace
        }

        /**
         * get used memory(ram)
         *
         * @param context context
         * @return used memory bytes as string
         */
        fun getUsedMemory(context: Context): String {
            val memoryInfo = getMemoryInfo(context)
            var ramSize = memoryInfo.totalMem
            if (0L >= ramSize) {
                ramSize = getMemorySize("MemTotal")
            }
            val freeMem = getMemorySize("MemFree")

            // The total is the ActivityManager value, or MemTotal when that is 0 or less, minus
            // meminfo MemFree. All values are in bytes.
            return (ramSize - freeMem).toString()
        }

        /**
         * 当前音量值
         * @param context
         * @return
         */
        fun getVolume(context: Context): Float {
            //获取AudioManager引用
            val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            am.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
            am.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
            //以系统音频流的音量比例作为当前音量值
            val streamSystem = am.getStreamVolume(AudioManager.STREAM_SYSTEM)
            val maxStreamSystem = am.getStreamMaxVolume(AudioManager.STREAM_SYSTEM)
            // The reported volume is the system stream's level divided by its maximum. For
            // example, level 5 of a maximum of 7 gives about 0.714.
            val volume = streamSystem.toFloat() / maxStreamSystem
            am.getStreamVolume(AudioManager.STREAM_RING)
            am.getStreamMaxVolume(AudioManager.STREAM_RING)
            am.getStreamVolume(AudioManager.STREAM_MUSIC)
            am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            am.getStreamVolume(AudioManager.STREAM_ALARM)
            am.getStreamMaxVolume(AudioManager.STREAM_ALARM)
            am.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
            am.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION)
            return volume
        }

        /**
         * Wired Memory
         */
        fun getWiredMemory(context: Context): String {
            // The meminfo "Dirty" line is what this class reports as wired memory.
            return java.lang.Long.toString(getMemorySize("Dirty"))
        }

        /**
         * 系统内核的版本号
         * @return
         */
        fun getkernelVersion(): String {
            return System.getProperty("os.version") ?: ""
        }

        /**
         * 是否有sim卡
         * @param context
         * @return
         */
        fun hasSimCard(context: Context): String? {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The phone count is read through DeviceUtilsBoostWeave rather than directly from
            // TelephonyManager.
            val phoneCount = DeviceUtilsBoostWeave.getPhoneCountHook(telephonyManager)
            val simState = telephonyManager.simState
            // Only ABSENT and UNKNOWN count as no SIM. Every other state, such as locked or not
            // ready, counts as present.
            val isHasSim = when (simState) {
                TelephonyManager.SIM_STATE_ABSENT -> false
                TelephonyManager.SIM_STATE_UNKNOWN -> false
                else -> true
            }
            // The format is "hasSim#phoneCount", for example "true#2".
            return isHasSim.toString() + "#" + phoneCount
        }

        /**
         * 输出inputMethodList
         */
        fun printInputMethodList(context: Context): String {
            val stringBuilder = StringBuilder()
            try {
                val inputMethodList = getInputMethodList(context)
                for (inputMethodInfo in inputMethodList) {
                    // Each enabled method becomes "package,id,label;", and the entries are
                    // appended back to back.
                    stringBuilder.append(inputMethodInfo.packageName)
                            .append(",")
                            .append(inputMethodInfo.id)
                            .append(",")
                            .append(
                               inputMethodInfo.loadLabel(context.packageManager)
                            ).append(";")
                }
            } catch (e: Exception) {
                // Any exception discards what was built so far and returns "".
                return ""
            }
            return stringBuilder.toString()
        }
    }
}
