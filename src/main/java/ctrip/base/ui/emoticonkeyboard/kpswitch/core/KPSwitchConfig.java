package ctrip.base.ui.emoticonkeyboard.kpswitch.core;

import android.content.res.Resources;

import ctrip.base.ui.emoticonkeyboard.emoticon.EmoticonConfig;
import ctrip.foundation.storage.CTKVStorage;

/**
 * The soft keyboard's last measured height, kept across starts: the emoticon panel takes the same
 * height, so switching between them does not move the input. Before any keyboard was measured it
 * is 260 dp.
 */
public class KPSwitchConfig {
    private static final String KEY_KEYBOARD_HEIGHT = "kpswitch_keyboard_height";
    private static final int DEFAULT_KEYBOARD_HEIGHT_DP = 260;
    private static int keyboardHeight;

    public static int getKeyboardHeight() {
        if (keyboardHeight <= 0) {
            keyboardHeight = CTKVStorage.getInstance().getInt(EmoticonConfig.storeName, KEY_KEYBOARD_HEIGHT, 0);
            if (keyboardHeight <= 0) {
                keyboardHeight = (int) (DEFAULT_KEYBOARD_HEIGHT_DP * Resources.getSystem().getDisplayMetrics().density + 0.5f);
            }
        }
        return keyboardHeight;
    }

    /**
     * @return whether the height changed
     */
    public static boolean saveKeyboardHeight(int height) {
        if (height <= 0 || height == getKeyboardHeight()) {
            return false;
        }
        keyboardHeight = height;
        CTKVStorage.getInstance().setInt(EmoticonConfig.storeName, KEY_KEYBOARD_HEIGHT, height);
        return true;
    }
}
