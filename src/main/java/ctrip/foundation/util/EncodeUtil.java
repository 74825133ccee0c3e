package ctrip.foundation.util;

import android.content.Context;

/**
 * The app's own encryption helper. Only what the start path calls is here: {@link #setInfo(boolean, Context)}
 * keeps the flag and the context it is given (LaunchInit/BaseInit call it while the app starts).
 */
public class EncodeUtil {

    private static boolean flag;
    private static Context context;

    public static void setInfo(boolean flag, Context context) {
        EncodeUtil.flag = flag;
        EncodeUtil.context = context;
    }
}
