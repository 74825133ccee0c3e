package ctrip.android.basebusiness.ui.picker;

/**
 * Switches of the date-time pickers.
 */
public class DateTimePickerConfigSwitch {

    /**
     * Whether the pickers use the fixed GMT+8 offset instead of the Asia/Shanghai region. No
     * remote config sets it here, so the region (with its history) is used.
     */
    public static boolean useGMT8() {
        // Always false, so any GMT+8 path is not taken.
        return false;
    }
}
