/*
 * A singleton that backs a self-check screen. It serves localized labels and reads live device
 * state to judge whether notifications, ringer, media volume and network are all in order. Labels,
 * the app context, the audio manager and the maximum volume are each loaded once through lazy
 * holders. Ringer mode, stream volume, notification permission and network status are read fresh
 * on each access. Most members bracket their work with an AppMethodBeat.i/o pair that shares one
 * id. Visibility values follow one convention throughout: 4 when a check passes and 0 when it
 * fails.
 */
package com.ctrip.minotro.aphone.ui.settings

import android.content.Context
import android.media.AudioManager
import android.net.ConnectivityManager
import androidx.fragment.app.FragmentManager
import com.Hotel.MinoTro.R
import com.android.app.helper.EbkSharkHelper
import com.android.common.app.notification.EbkNotificationHelper
import com.ctrip.minotro.aphone.EbkApplicationImpl
import com.ctrip.minotro.aphone.view.dialog.NormalStatusDialog
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.jvm.JvmStatic

/**
 * 自检与系统状态相关的文案、格式化、校验逻辑集中管理
 */
object SelfCheckHelper {

    /**
     * Each holder runs its loader on first access and keeps the result for the life of the
     * process. Kotlin's default lazy is synchronized, so concurrent first reads run a loader once.
     * If a loader throws, nothing is cached and the next access retries it.
     */
    private val contextHolder by lazy { loadAppContext()
    }
    /**
     * The audio manager holder depends on contextHolder, so its first access also forces the
     * context to load.
     */
    private val audioManagerHolder by lazy { loadAudioManager()
    }
    /**
     * If the audio manager is missing or getStreamMaxVolume throws, this stays 0 for the whole
     * process, because the value is cached.
     */
    private val maxVolumeHolder by lazy { loadMaxVolume()
    }
    /**
     * Label holders fetch their text only once, so a translation that changes after the first read
     * is not seen until the process restarts.
     */
    private val networkTitleLabel by lazy { loadNetworkTitle()
    }
    private val networkAlertLabel by lazy { loadNetworkAlert()
    }
    private val understoodLabel by lazy { loadUnderstood()
    }
    private val newMessageNotificationLabel by lazy { loadNewMessageNotification()
    }
    private val activatedLabel by lazy { loadActivated()
    }
    private val inactivatedLabel by lazy { loadInactivated()
    }
    private val messageNotificationSoundLabel by lazy { loadMessageNotificationSound()
    }
    private val phoneMuteLabel by lazy { loadPhoneMute()
    }
    private val phoneVolumeLabel by lazy { loadPhoneVolume()
    }
    private val networkCheckLabel by lazy { loadNetworkCheck()
    }
    private val networkStatusLabel by lazy { loadNetworkStatus()
    }
    private val noNetworkLabel by lazy { loadNoNetwork()
    }
    private val mobileNetworkLabel by lazy { loadMobileNetwork()
    }
    private val wifiLabel by lazy { loadWifi()
    }
    private val refreshLabel by lazy { loadRefresh()
    }
    private val openLabel by lazy { loadOpen()
    }
    private val closeLabel by lazy { loadClose()
    }
    private val mutedLabel by lazy { loadMuted()
    }
    private val unmutedLabel by lazy { loadUnmuted()
    }
    private val newMessageSoundLabel by lazy { loadNewMessageSound()
    }
    private val pushAbnormalSelfCheckLabel by lazy { loadPushAbnormalSelfCheck()
    }

    /**
     * Strictly positive, so the -1 that streamVolume returns on failure counts as no volume.
     */
    private fun hasVolume(volume: Int): Boolean = volume > 0

    /**
     * RINGER_MODE_NORMAL is 2, so silent (0) and vibrate (1) fail, and so does -1 when there is no
     * audio manager.
     */
    private fun isNormalRinger(ringerMode: Int): Boolean = ringerMode >= AudioManager.RINGER_MODE_NORMAL

    /**
     * Each label loader passes EbkSharkHelper a key and the built-in text as its second argument,
     * then returns whatever string comes back.
     */
    private fun loadNetworkStatus(): String {
        // The i/o ids must match, and o must run on every exit path. Methods with early returns or
        // catch blocks, such as allChecksPassed and currentNetworkStatus, repeat o before each
        // return.
        AppMethodBeat.i(1278)
        val value = EbkSharkHelper.getNativeString(
            "key.ebk.native.setting.selfcheck.networkStatus", "网络状态"
        )
        AppMethodBeat.o(1278)
        return value
    }

    private fun loadWifi(): String {
        AppMethodBeat.i(1301)
        val value = EbkSharkHelper.getNativeString(
            "key.ebk.native.setting.selfcheck.network.wifi", "WIFI"
        )
        AppMethodBeat.o(1301)
        return value
    }

    /**
     * Reading this triggers loadAppContext only on first use. After that the cached application
     * context is returned.
     */
    private val context: Context
        get() {
            AppMethodBeat.i(819)
            val value = contextHolder
            AppMethodBeat.o(819)
            return value
        }

    private fun loadNewMessageNotification(): String {
        AppMethodBeat.i(1227)
        val value = EbkSharkHelper.getNativeString(
            "key.ebk.native.setting.selfcheck.newMessageNotification", "新消息通知"
        )
        AppMethodBeat.o(1227)
        return value
    }

    private fun loadNewMessageSound(): String {
        AppMethodBeat.i(1355)
        val value = EbkSharkHelper.getNativeString(
            "key.ebk.native.setting.selfcheck.network.newMessageSound", "新消息声音"
        )
        AppMethodBeat.o(1355)
        return value
    }

    private fun loadNoNetwork(): String {
        AppMethodBeat.i(1286)
        val value = EbkSharkHelper.getNativeString(
            "key.ebk.native.setting.selfcheck.network.noNetwork", "无网络"
        )
        AppMethodBeat.o(1286)
        return value
    }

    private fun loadOpen(): String {
        AppMethodBeat.i(1321)
        val value = EbkSharkHelper.getNativeString(
            "key.ebk.native.setting.selfcheck.open", "开"
        )
        AppMethodBeat.o(1321)
        return value
    }

    private fun loadPhoneMute(): String {
        AppMethodBeat.i(1256)
        val value = EbkSharkHelper.getNativeString(
            "key.ebk.native.setting.selfcheck.phoneMute", "手机静音"
        )
        AppMethodBeat.o(1256)
        return value
    }

    private fun loadPhoneVolume(): String {
        AppMethodBeat.i(1265)
        val value = EbkSharkHelper.getNativeString(
            "key.ebk.native.setting.selfcheck.phoneVolume", "手机音量"
        )
        AppMethodBeat.o(1265)
        return value
    }

    private fun loadPushAbnormalSelfCheck(): String {
        AppMethodBeat.i(1359)
        val value = EbkSharkHelper.getNativeString(
            "key.ebk.native.setting.pushAbnormalSelfCheck", "消息异常检测"
        )
        AppMethodBeat.o(1359)
        return value
    }

    private fun loadRefresh(): String {
        AppMethodBeat.i(1310)
        val value = EbkSharkHelper.getNativeString(
            "key.ebk.native.setting.selfcheck.refresh", "刷 新"
        )
        AppMethodBeat.o(1310)
        return value
    }

    private fun loadUnmuted(): String {
        AppMethodBeat.i(1348)
        val value = EbkSharkHelper.getNativeString(
            "key.ebk.native.setting.unmuted", "未静音"
        )
        AppMethodBeat.o(1348)
        return value
    }

    private fun loadMaxVolume(): Int {
        // Starts at 0 and is replaced only when a manager exists and the call succeeds. Any
        // exception is printed and swallowed.
        var value = 0
        AppMethodBeat.i(1202)
        try {
            // Touching audioManager here may itself run loadAudioManager and, through it,
            // loadAppContext.
            val manager = audioManager
            if (manager != null) {
                value = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(1202)
        return value
    }

    private val audioManager: AudioManager?
        get() {
            AppMethodBeat.i(830)
            val value = audioManagerHolder
            AppMethodBeat.o(830)
            return value
        }

    private val understood: String
        get() {
            AppMethodBeat.i(1057)
            val value = understoodLabel
            AppMethodBeat.o(1057)
            return value
        }

    private val networkAlert: String
        get() {
            AppMethodBeat.i(1044)
            val value = networkAlertLabel
            AppMethodBeat.o(1044)
            return value
        }

    private val networkTitle: String
        get() {
            AppMethodBeat.i(1036)
            val value = networkTitleLabel
            AppMethodBeat.o(1036)
            return value
        }

    private val maxVolume: Int
        get() {
            AppMethodBeat.i(928)
            val value = maxVolumeHolder
            AppMethodBeat.o(928)
            return value
        }

    /**
     * Combines all four checks into one verdict. If anything throws while they are evaluated, the
     * exception is printed and the method reports true.
     */
    @JvmStatic
    fun allChecksPassed(): Boolean {
        AppMethodBeat.i(1004)
        return try {
            // currentNetworkStatus writes 4 only for a Wi-Fi or mobile connection. With no active
            // network, or any other type, the value stays whatever NetworkStatus starts with.
            val networkStatus = SelfCheckHelper.currentNetworkStatus().switchVisible == 4
            // && short-circuits in order. If notifications are off, ringer and volume are not
            // read. Example: notifications on, ringer in vibrate (1), so isRingerNormal is false
            // and the result is false without reading the volume.
            val passed = if (notificationsEnabled && isRingerNormal && hasAudibleVolume && networkStatus) true else false
            AppMethodBeat.o(1004)
            passed
        } catch (e: Exception) {
            e.printStackTrace()
            AppMethodBeat.o(1004)
            true
        }
    }

    /**
     * Uses >= like isNormalRinger. isRingerModeNormal, further down, compares with == instead.
     */
    private val isRingerNormal: Boolean
        get() {
            AppMethodBeat.i(901)
            val value = ringerMode >= AudioManager.RINGER_MODE_NORMAL
            AppMethodBeat.o(901)
            return value
        }

    /**
     * Fails both at volume 0 and at the -1 error value from streamVolume.
     */
    private val hasAudibleVolume: Boolean
        get() {
            AppMethodBeat.i(961)
            val value = streamVolume > 0
            AppMethodBeat.o(961)
            return value
        }

    private fun loadAudioManager(): AudioManager? {
        AppMethodBeat.i(1193)
        // The cast is non-null, so this never returns null. If the system service is unavailable,
        // the cast throws out of the lazy initializer and the load is retried on the next access.
        val manager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        AppMethodBeat.o(1193)
        return manager
    }

    private fun loadAppContext(): Context {
        AppMethodBeat.i(1184)
        val ctx = EbkApplicationImpl.getContext()
        AppMethodBeat.o(1184)
        return ctx
    }

    private fun loadActivated(): String {
        AppMethodBeat.i(1234)
        val value = EbkSharkHelper.getNativeString(
            "key.ebk.native.setting.selfcheck.activated", "已开启"
        )
        AppMethodBeat.o(1234)
        return value
    }

    private fun loadClose(): String {
        AppMethodBeat.i(1329)
        val value = EbkSharkHelper.getNativeString(
            "key.ebk.native.setting.selfcheck.close", "关"
        )
        AppMethodBeat.o(1329)
        return value
    }

    private fun loadInactivated(): String {
        AppMethodBeat.i(1241)
        val value = EbkSharkHelper.getNativeString(
            "key.ebk.native.setting.selfcheck.inactivated", "未开启"
        )
        AppMethodBeat.o(1241)
        return value
    }

    private fun loadMessageNotificationSound(): String {
        AppMethodBeat.i(1249)
        val value =         EbkSharkHelper.getNativeString(
            "key.ebk.native.setting.selfcheck.messageNotificationSound", "信息通知声音"
        )
        AppMethodBeat.o(1249)
        return value
    }

    private fun loadMobileNetwork(): String {
        AppMethodBeat.i(1292)
        val value = EbkSharkHelper.getNativeString(
            "key.ebk.native.setting.selfcheck.network.mobileNetwork", "移动网络"
        )
        AppMethodBeat.o(1292)
        return value
    }

    private fun loadMuted(): String {
        AppMethodBeat.i(1340)
        val value = EbkSharkHelper.getNativeString(
            "key.ebk.native.setting.muted", "已静音"
        )
        AppMethodBeat.o(1340)
        return value
    }

    private fun loadUnderstood(): String {
        AppMethodBeat.i(1223)
        val value = EbkSharkHelper.getNativeString(
            "key.ebk.native.setting.selfcheck.understood", "知道了"
        )
        AppMethodBeat.o(1223)
        return value
    }

    private fun loadNetworkAlert(): String {
        AppMethodBeat.i(1212)
        val value = EbkSharkHelper.getNativeString(
            "key.ebk.native.setting.selfcheck.network.alert", "请打开移动网络，或连接Wi-Fi，然后刷新当前页面"
        )
        AppMethodBeat.o(1212)
        return value
    }

    private fun loadNetworkTitle(): String {
        AppMethodBeat.i(1207)
        val value = EbkSharkHelper.getNativeString(
            "key.ebk.native.setting.selfcheck.network.title", "开启网络"
        )
        AppMethodBeat.o(1207)
        return value
    }

    private fun loadNetworkCheck(): String {
        AppMethodBeat.i(1273)
        val value = EbkSharkHelper.getNativeString(
            "key.ebk.native.setting.selfcheck.network.networkCheck", "网络检查"
        )
        AppMethodBeat.o(1273)
        return value
    }

    /**
     * Builds a new NetworkStatus on every call, so results are never cached. Only Wi-Fi and mobile
     * connections fill in the label, status text and visibility. Exceptions are printed, and the
     * partly filled status is still returned.
     */
    fun currentNetworkStatus(): NetworkStatus {
        AppMethodBeat.i(989)
        val status = NetworkStatus()
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = connectivityManager.activeNetworkInfo
            // No active network returns the default status untouched. o is called first to keep
            // the i/o pair balanced.
            if (info == null) {
                AppMethodBeat.o(989)
                return status
            }
            // The type is read through proxyGetType, which can return -1 when the privacy check
            // neither listens nor injects. Then neither branch matches and the status stays at its
            // defaults.
            if (info.proxyGetType() == ConnectivityManager.TYPE_WIFI) {
                status.statusSwitchText = getWifi()
                status.statusText = getNetworkStatusText()
                status.switchVisible = 4
            } else if (info.proxyGetType() == ConnectivityManager.TYPE_MOBILE) {
                status.statusSwitchText = getMobileNetwork()
                status.statusText = getNetworkStatusText()
                status.switchVisible = 4
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(989)
        return status
    }

    /**
     * Maps a switch state to the activated or inactivated label. Both labels come from lazy
     * holders.
     */
    fun switchText(enable: Boolean): String {
        AppMethodBeat.i(886)
        val value = if (enable) getActivated() else getInactivated()
        AppMethodBeat.o(886)
        return value
    }

    /**
     * Same 4-pass, 0-fail convention as ringerVisibility, volumeVisibility and the network
     * switchVisible.
     */
    fun switchVisibility(enable: Boolean): Int = if (enable) 4 else 0

    fun colorRes(positive: Boolean): Int = if (positive) R.color.color_8790a3 else R.color.color_ff483c

    /**
     * Example: mode 2 gives the unmuted label, while 1, 0 or -1 give the muted label.
     */
    fun ringerText(ringerMode: Int): String {
        AppMethodBeat.i(896)
        val value = if (isNormalRinger(ringerMode)) getUnmuted() else getMuted()
        AppMethodBeat.o(896)
        return value
    }

    fun ringerVisibility(ringerMode: Int): Int {
        AppMethodBeat.i(917)
        val value = if (isNormalRinger(ringerMode)) 4 else 0
        AppMethodBeat.o(917)
        return value
    }

    /**
     * Integer division truncates. Example: volume 7 with maxVolume 15 gives 700 / 15 = 46, so
     * "46%". Any volume of 0 or less, including -1, short-circuits to "0%". A positive volume
     * needs maxVolume above zero, since dividing by 0 throws ArithmeticException, which is not
     * caught here.
     */
    fun volumePercent(volume: Int): String {
        AppMethodBeat.i(941)
        val percent = if (volume <= 0) "0%" else "${(volume * 100 / maxVolume)}%"
        AppMethodBeat.o(941)
        return percent
    }

    fun volumeVisibility(volume: Int): Int {
        AppMethodBeat.i(950)
        val value = if (hasVolume(volume)) 4 else 0
        AppMethodBeat.o(950)
        return value
    }

    /**
     * Read live on each access. It is -1 when there is no audio manager, a value below every
     * ringer mode.
     */
    val ringerMode: Int
        get() {
            AppMethodBeat.i(855)
            val value = audioManager?.ringerMode ?: -1
            AppMethodBeat.o(855)
            return value
        }

    /**
     * Reads the music stream, the same stream loadMaxVolume measures, so volumePercent compares
     * like with like. Failures give -1.
     */
    val streamVolume: Int
        get() {
            AppMethodBeat.i(847)
            val value = try {
                audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: -1
            } catch (e: Exception) {
                e.printStackTrace()
                -1
            }
            AppMethodBeat.o(847)
            return value
        }

    fun getActivated(): String {
        AppMethodBeat.i(1073)
        val value = activatedLabel
        AppMethodBeat.o(1073)
        return value
    }

    fun getClose(): String {
        AppMethodBeat.i(1154)
        val value = closeLabel
        AppMethodBeat.o(1154)
        return value
    }

    fun getInactivated(): String {
        AppMethodBeat.i(1078)
        val value = inactivatedLabel
        AppMethodBeat.o(1078)
        return value
    }

    fun getMessageNotificationSound(): String {
        AppMethodBeat.i(1090)
        val value = messageNotificationSoundLabel
        AppMethodBeat.o(1090)
        return value
    }

    fun getMobileNetwork(): String {
        AppMethodBeat.i(1129)
        val value = mobileNetworkLabel
        AppMethodBeat.o(1129)
        return value
    }

    fun getMuted(): String {
        AppMethodBeat.i(1160)
        val value = mutedLabel
        AppMethodBeat.o(1160)
        return value
    }

    fun getNetworkCheck(): String {
        AppMethodBeat.i(1108)
        val value = networkCheckLabel
        AppMethodBeat.o(1108)
        return value
    }

    fun getNetworkStatusText(): String {
        AppMethodBeat.i(1115)
        val value = networkStatusLabel
        AppMethodBeat.o(1115)
        return value
    }

    fun getWifi(): String {
        AppMethodBeat.i(1135)
        val value = wifiLabel
        AppMethodBeat.o(1135)
        return value
    }

    fun getNewMessageNotification(): String {
        AppMethodBeat.i(1064)
        val value = newMessageNotificationLabel
        AppMethodBeat.o(1064)
        return value
    }

    fun getNewMessageSound(): String {
        AppMethodBeat.i(1172)
        val value = newMessageSoundLabel
        AppMethodBeat.o(1172)
        return value
    }

    /** the network row's text before any check: no network */
    fun defaultStatusText(): String = getNoNetwork()

    /** the network row's button text before any check: refresh */
    fun defaultStatusSwitchText(): String = getRefresh()

    fun getNoNetwork(): String {
        AppMethodBeat.i(1124)
        val value = noNetworkLabel
        AppMethodBeat.o(1124)
        return value
    }

    fun getOpen(): String {
        AppMethodBeat.i(1146)
        val value = openLabel
        AppMethodBeat.o(1146)
        return value
    }

    fun getPhoneMute(): String {
        AppMethodBeat.i(1094)
        val value = phoneMuteLabel
        AppMethodBeat.o(1094)
        return value
    }

    fun getPhoneVolume(): String {
        AppMethodBeat.i(1101)
        val value = phoneVolumeLabel
        AppMethodBeat.o(1101)
        return value
    }

    fun getPushAbnormalSelfCheck(): String {
        AppMethodBeat.i(1180)
        val value = pushAbnormalSelfCheckLabel
        AppMethodBeat.o(1180)
        return value
    }

    fun getRefresh(): String {
        AppMethodBeat.i(1139)
        val value = refreshLabel
        AppMethodBeat.o(1139)
        return value
    }

    fun getUnmuted(): String {
        AppMethodBeat.i(1166)
        val value = unmutedLabel
        AppMethodBeat.o(1166)
        return value
    }

    /**
     * Uses equality with RINGER_MODE_NORMAL, unlike isRingerNormal and isNormalRinger, which use
     * >=.
     */
    fun isRingerModeNormal(): Boolean {
        AppMethodBeat.i(865)
        val value = ringerMode == AudioManager.RINGER_MODE_NORMAL
        AppMethodBeat.o(865)
        return value
    }

    /**
     * Opens a dialog with the network title, the alert text and the understood label as its
     * button. Any exception while showing it is printed and dropped, so the caller gets no signal.
     */
    fun showAlert(fm: FragmentManager) {
        AppMethodBeat.i(1017)
        try {
            NormalStatusDialog.showDialog(networkTitle, networkAlert, understood, fm)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(1017)
    }

    /**
     * Not cached: each read asks EbkNotificationHelper again. That lets allChecksPassed see a
     * permission change without a restart.
     */
    val notificationsEnabled: Boolean
        get() {
            AppMethodBeat.i(876)
            val value = EbkNotificationHelper.areNotificationsEnabled(context)
            AppMethodBeat.o(876)
            return value
        }
}
