package ctrip.android.basebusiness.component.vibration

/** The system's predefined vibration effects (VibrationEffect.EFFECT_*). */
enum class SystemVibrationEffect {
    TICK,
    CLICK,
    DOUBLE_CLICK,
    HEAVY_CLICK
}
