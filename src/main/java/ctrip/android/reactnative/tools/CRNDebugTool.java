package ctrip.android.reactnative.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import ctrip.android.pkg.PackageModel;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import ctrip.foundation.FoundationContextHolder;

/**
 * The CRN debug settings (their own preferences: the remote log switch, the log server, ...).
 */
public class CRNDebugTool {
    private static final String SP_NAME = "CRNDebugSetting";
    public static final String KEY_CRN_LOG = "crn_log_open";

    public static SharedPreferences getCRNSP() {
        return FoundationContextHolder.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** Whether the pages' CRN logs are on (the __CRN_DEV__ flag the instances get). */
    public static boolean isCRNLogOpen() {
        Context context = FoundationContextHolder.getContext();
        return context != null && getCRNSP().getBoolean(KEY_CRN_LOG, false);
    }

    /** With the CRN log on, a failed package download is shown to the developer as a toast. */
    public static void showDownloadTips(PackageModel model, Error error) {
        if (error == null || !isCRNLogOpen()) {
            return;
        }
        String product = model == null ? "" : model.productName;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(FoundationContextHolder.getContext(), "package " + product + " download failed: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
