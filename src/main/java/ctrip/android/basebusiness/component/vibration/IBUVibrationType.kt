package ctrip.android.basebusiness.component.vibration

/** The haptic patterns IBUVibrationManager.vibrationWithType plays. */
enum class IBUVibrationType {
    PRIMARY_VIBRATION_LIGHT,
    PRIMARY_VIBRATION_NORMAL,
    NOTIFICATION_VIBRATION_SUCCESS,
    NOTIFICATION_VIBRATION_WARNING,
    NOTIFICATION_VIBRATION_ERROR,
    NOTIFICATION_VIBRATION_MESSAGE
}
