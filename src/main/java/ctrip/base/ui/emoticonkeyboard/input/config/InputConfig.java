package ctrip.base.ui.emoticonkeyboard.input.config;

import ctrip.foundation.ProguardKeep;

/**
 * Limits of the input: the longest text (a negative value means no limit) and the toast shown
 * when input is cut to it.
 */
@ProguardKeep
public class InputConfig {
    /**
     * Zero also shows no count in CTInputEditTextLayout, the same as a negative value.
     */
    public int maxLength = -1;
    public String exceedMaxLengthToast;
}
