package ctrip.android.dynamic.manager;

import android.content.Context;

/**
 * Stand-in for the dynamic SDK loader (native engine SDKs such as ONNX or TFLite that the app
 * downloads and loads at run time): not the vendor's code; called members only. Nothing is
 * downloaded here: the engines come with the build's libraries, so an SDK counts as loaded.
 */
public class CTSDKLoadManager {

    public static boolean checkSDKLoad(Context context, String sdkName) {
        return true;
    }
}
