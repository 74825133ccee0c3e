/*
 * Plays haptic feedback for a fixed set of feedback types. It chooses between framework waveform
 * and one-shot effects and the older duration-only call, based on SDK level, amplitude control and
 * a per-device brand blocklist. The vibrator is resolved lazily on first use. Every entry point
 * cancels any running vibration first, so a new effect replaces the old one instead of overlapping
 * it. Device support is worked out once per instance from a built-in blocklist and a remote config
 * category, then cached in brandVersionStatus for every later check. Each method first asks
 * PatchProxy whether a patch registered through changeQuickRedirect handles the call, and returns
 * the patch's result when it does.
 */
package ctrip.android.basebusiness.component.vibration

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.widget.Toast
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import ctrip.android.basebusiness.component.vibration.IBUVibrationType.*
import ctrip.android.basebusiness.component.vibration.SystemVibrationEffect.*
import ctrip.android.service.mobileconfig.CtripMobileConfigManager

/**
 * Manager class to handle vibrations
 * @param context : Context used to get the vibrator service and to show toasts
 */
public class IBUVibrationManager(context: Context) :
    Application() {
    private var AMPLITUDE_MIN_VALUE: Int = 0
    private val AMPLITUDE_MAX_VALUE: Int = 255
    private val applicationContext: Context = context
    /**
     * Cached brand check: -1 means not yet computed, 1 means the device is allowed and 2 means it
     * is blocked. Once set it is never reset, so config changes after the first check are not seen
     * by this instance.
     */
    private var brandVersionStatus: Int = -1

    /**
     * Entries are matched against BRAND + "_" + SDK_INT, so this entry blocks a device whose brand
     * reports Redmi running SDK 30, without needing the remote config.
     */
    private val defaultBlackList = listOf("Redmi_30")

    /**
     * Resolved on first access, which happens inside the first vibration call, so the system
     * service lookup and the brand check it triggers are deferred until then.
     */
    private val vibrator: Vibrator by lazy {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(this),
            null,
            changeQuickRedirect,
            true,
            13429,
            arrayOf(IBUVibrationManager::class.java)
        )
        // The patch hook is asked first; only when it declines is the service resolved through
        // initializeVibrator.
        if (result.isSupported) {
            result.result as Vibrator
        } else {
            initializeVibrator()
        }
    }

    /**
     * Initialize Vibrator
     * based on API level
     */
    private fun initializeVibrator(): Vibrator {
        // A patch claiming this call returns its own Vibrator and skips the service lookup below.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13422, arrayOf())
        if (result.isSupported) return result.result as Vibrator
        return when {
            // Goes through isVibrationSupported rather than a bare SDK check, so a blocklisted
            // device on API 31 or newer still takes the VIBRATOR_SERVICE path.
            isVibrationSupported(31) -> {
                (applicationContext.getSystemService((Context.VIBRATOR_MANAGER_SERVICE)) as VibratorManager).defaultVibrator
            }

            else -> applicationContext.getSystemService((Context.VIBRATOR_SERVICE)) as Vibrator
        }
    }

    private fun isSamsung(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13428, arrayOf())
        if (result.isSupported) return result.result as Boolean
        // Either field is enough, and both are lowercased so any casing of the name matches.
        return Build.BRAND.lowercase().contains("samsung") || Build.MANUFACTURER.lowercase().contains(
            "samsung"
        )
    }

    /**
     * Check vibration support by SDK version and brand info
     * @param minSdkVersion : minSdkVersion is minimum SDK
     * version to use vibration
     */
    private fun isVibrationSupported(minSdkVersion: Int): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(minSdkVersion),
            this,
            changeQuickRedirect,
            false,
            13420,
            arrayOf(Int::class.javaPrimitiveType)
        )
        if (result.isSupported) return result.result as Boolean
        // The SDK test comes first, so on older devices short-circuit evaluation skips the brand
        // check and its config lookup.
        return Build.VERSION.SDK_INT >= minSdkVersion && supportByBrandInfo()
    }

    private fun supportByBrandInfo(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13421, arrayOf())
        if (result.isSupported) return result.result as Boolean
        // Returns the cached answer, so the blocklist and config lookup run at most once per
        // instance.
        if (brandVersionStatus != -1) {
            return brandVersionStatus == 1
        }
        // default setting
        val brandInfo = Build.BRAND + "_" + Build.VERSION.SDK_INT
        // A built-in match is cached as blocked before any remote config is read.
        if (defaultBlackList.contains(brandInfo)) {
            brandVersionStatus = 2
            return  false
        }
        // check server setting
        val config = CtripMobileConfigManager.getMobileConfigModelByCategory("CTVibrationConfig")

        val blackArray = config?.configJSON()?.optJSONArray("blackList")
        blackArray?.let {
            val len = it.length()
            for (i in 0 until len) {
                // Exact string match, so an entry must have the same brand casing and SDK number;
                // "Redmi_30" would not match a device reporting "redmi" as its brand.
                if (brandInfo == it.get(i) as String) {
                    brandVersionStatus = 2
                    return false
                }
            }
        }

        // White List
        brandVersionStatus = 1
        return true
    }

    /**
     *  Try vibrating based on vibration type [vibrateType]
     */
    fun vibrationWithType(vibrateType: IBUVibrationType) {
        // Every method here starts this way: a patch reporting isSupported replaces the whole
        // method body.
        if (PatchProxy.proxy(
                arrayOf(vibrateType),
                this,
                changeQuickRedirect,
                false,
                13427,
                arrayOf(IBUVibrationType::class.java)
            ).isSupported
        ) {
            return
        }
        // Stops whatever is playing before the new effect; the helpers called below cancel again
        // themselves.
        vibrator.cancel()

        when {
            // Takes the helper path when the SDK is below 29, the brand is blocklisted or the
            // motor cannot vary strength. Otherwise the effect is built here and played directly.
            !isVibrationSupported(29) || !vibrator.hasAmplitudeControl() -> {
                // call vibration for below API 29 or device without amplitude control
                when (vibrateType) {
                    // patternVibration only plays on SDK 26+ for an allowed brand, so on older or
                    // blocklisted devices the pattern types produce no vibration at all.
                    PRIMARY_VIBRATION_NORMAL -> patternVibration(longArrayOf(20), intArrayOf(128), -1)
                    // Amplitude 0 marks a silent gap. This plays 20 ms at 178, pauses 150 ms, then
                    // plays 25 ms at full strength 255.
                    NOTIFICATION_VIBRATION_SUCCESS -> patternVibration(
                        longArrayOf(
                            20,
                            150,
                            25
                        ), intArrayOf(178, 0, 255), -1
                    )

                    // Warning mirrors success with the strong pulse first: 25 ms at 255, 150 ms
                    // off, then 20 ms at 178.
                    NOTIFICATION_VIBRATION_WARNING -> patternVibration(
                        longArrayOf(
                            25,
                            150,
                            20
                        ), intArrayOf(255, 0, 178), -1
                    )

                    // Four pulses separated by 75 ms gaps, with the third at full strength;
                    // timings and amplitudes must stay the same length.
                    NOTIFICATION_VIBRATION_ERROR -> patternVibration(
                        longArrayOf(
                            20,
                            75,
                            20,
                            75,
                            20,
                            75,
                            20
                        ), intArrayOf(178, 0, 178, 0, 255, 0, 127), -1
                    )

                    // Uses normalVibration, which unlike patternVibration falls back to the
                    // duration-only call, so this type still vibrates for 400 ms on devices that
                    // skip the others.
                    NOTIFICATION_VIBRATION_MESSAGE -> normalVibration(400, 255)
                    PRIMARY_VIBRATION_LIGHT -> {
                        isSamsung().toString()
                        // The light tap is 10 ms; Samsung devices get amplitude 77 instead of 128.
                        patternVibration(
                            longArrayOf(
                                10
                            ), intArrayOf(if (isSamsung()) 77 else 128), -1
                        )
                    }
                }
            }
            else -> {
                //call vibration for API 29 and above
                val vibrationEffect =
                    when (vibrateType) {
                        // Here the single segment is 15 ms, compared with 20 ms on the helper
                        // path.
                        PRIMARY_VIBRATION_NORMAL -> {
                            VibrationEffect.createWaveform(
                                longArrayOf(15),
                                intArrayOf(128),
                                -1
                            )
                        }

                        // Both pulses last 20 ms here, while the helper path stretches the
                        // full-strength pulse to 25 ms; warning below differs in the same way.
                        NOTIFICATION_VIBRATION_SUCCESS -> {
                            VibrationEffect.createWaveform(
                                longArrayOf(
                                    20,
                                    150,
                                    20
                                ), intArrayOf(178, 0, 255), -1
                            )
                        }

                        NOTIFICATION_VIBRATION_WARNING -> {
                            VibrationEffect.createWaveform(
                                longArrayOf(
                                    20,
                                    150,
                                    20
                                ), intArrayOf(255, 0, 178), -1
                            )
                        }

                        NOTIFICATION_VIBRATION_ERROR -> {
                            VibrationEffect.createWaveform(
                                longArrayOf(
                                    20,
                                    75,
                                    20,
                                    75,
                                    20,
                                    75,
                                    20
                                ), intArrayOf(178, 0, 178, 0, 255, 0, 127), -1
                            )
                        }

                        NOTIFICATION_VIBRATION_MESSAGE -> {
                            VibrationEffect.createOneShot(
                                400,
                                255
                            )
                        }

                        PRIMARY_VIBRATION_LIGHT -> {
                            // Samsung devices use a lower amplitude
                            isSamsung().toString()
                            VibrationEffect.createWaveform(
                                longArrayOf(
                                    10
                                ), intArrayOf(if (isSamsung()) 77 else 128), -1
                            )
                        }
                    }
                // Played without the try/catch that patternVibration uses, so an exception from
                // the effect reaches the caller.
                vibrator.vibrate(vibrationEffect)
            }
        }
    }

    /**
     * vibrate normally in a specific time-out period [millisecond] with amplitude [amplitude]
     */
    private fun normalVibration(millisecond: Long = 1000, amplitude: Int = 255) {
        if (PatchProxy.proxy(
                arrayOf(
                    millisecond,
                    amplitude
                ),
                this,
                changeQuickRedirect,
                false,
                13423,
                arrayOf(java.lang.Long.TYPE, Integer.TYPE)
            ).isSupported
        ) {
            return
        }
        vibrator.cancel()
        if (isVibrationSupported(26)) {
            // Clamps into 0..255 before building the one-shot; for example, 300 becomes 255 and -5
            // becomes 0.
            val amp = amplitude.coerceIn(AMPLITUDE_MIN_VALUE, AMPLITUDE_MAX_VALUE)
            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    millisecond,
                    amp
                )
            )
        } else {
            // Duration-only call used for SDK below 26 or a blocklisted brand; the amplitude is
            // ignored here.
            vibrator.vibrate(millisecond)
        }
    }

    /**
     * vibrate in a pattern with time pattern [timings] and its [amplitudes], repeating from index [repeat] (-1 for no repeat)
     */
    fun patternVibration(
        timings: LongArray,
        amplitudes: IntArray,
        repeat: Int
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    timings,
                    amplitudes,
                    repeat
                ),
                this,
                changeQuickRedirect,
                false,
                13425,
                arrayOf(
                    longArrayOf().javaClass,
                    intArrayOf().javaClass,
                    Integer.TYPE
                )
            ).isSupported
        ) {
            return
        }
        vibrator.cancel()
        // Plays nothing on SDK below 26 or on a blocklisted brand; unlike normalVibration there is
        // no duration-only fallback.
        if (isVibrationSupported(26)) try {
            // Any exception from building or playing the waveform, such as from mismatched array
            // lengths, is caught and dropped, so the call then ends without vibrating.
            vibrator.vibrate(
                VibrationEffect.createWaveform(
                    timings,
                    amplitudes,
                    repeat
                )
            )
        } catch (exception: Exception) {
        }
    }

    /**
     * vibrate system predefined @param systemVibrationEffect
     */
    private fun systemVibration(systemVibrationEffect: SystemVibrationEffect) {
        if (PatchProxy.proxy(
                arrayOf(systemVibrationEffect),
                this,
                changeQuickRedirect,
                false,
                13426,
                arrayOf(SystemVibrationEffect::class.java)
            ).isSupported
        ) {
            return
        }
        vibrator.cancel()
        // Q is API 29, the level at which createPredefined is available. Below that, or on a
        // blocklisted brand, a short toast is shown instead.
        if (isVibrationSupported(android.os.Build.VERSION_CODES.Q)) {
            // Each SystemVibrationEffect constant maps to the framework predefined effect of the
            // same name.
            val predefinedVibrationEffect = when (systemVibrationEffect) {
                TICK -> VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK)
                CLICK -> VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
                DOUBLE_CLICK -> VibrationEffect.createPredefined(VibrationEffect.EFFECT_DOUBLE_CLICK)
                HEAVY_CLICK -> VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK)
            }
            vibrator.vibrate(predefinedVibrationEffect)
        } else {
            Toast.makeText(applicationContext, "Not supported", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * JvmField exposes this as a plain static field on the class so it can be assigned from
         * outside; it is passed to every PatchProxy call above.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
