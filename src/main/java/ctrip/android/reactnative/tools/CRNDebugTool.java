package ctrip.android.reactnative.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import ctrip.android.pkg.PackageModel;
import ctrip.android.reactnative.SettingRemoteLogFragment;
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
        // getCRNSP would throw on a null context, so no context means the log is off.
        Context context = FoundationContextHolder.getContext();
        return context != null && getCRNSP().getBoolean(KEY_CRN_LOG, false);
    }

    /**
     * Debug builds: a small "CRN" entry on the page that opens the CRN debug settings
     * (SettingRemoteLogFragment) over the page's content.
     */
    public static void addMenuEntry(final Activity activity) {
        // The entry's click needs the support fragment manager.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // Each call adds one more entry. The padding is in pixels.
        TextView entry = new TextView(activity);
        entry.setText("CRN");
        entry.setPadding(24, 12, 24, 12);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity fragmentActivity = (FragmentActivity) activity;
                // One settings fragment at a time: taps while it is shown do nothing.
                if (fragmentActivity.getSupportFragmentManager().findFragmentByTag(SettingRemoteLogFragment.TAG_CRN) != null) {
                    return;
                }
                // It goes on the back stack so back closes it. Allowing state loss keeps a late
                // tap from throwing.
                fragmentActivity.getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, new SettingRemoteLogFragment(), SettingRemoteLogFragment.TAG_CRN)
                        .addToBackStack(SettingRemoteLogFragment.TAG_CRN)
                        .commitAllowingStateLoss();
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        content.addView(entry, params);
    }

    /** With the CRN log on, a failed package download is shown to the developer as a toast. */
    public static void showDownloadTips(PackageModel model, ctrip.android.pkg.Error error) {
        if (error == null || !isCRNLogOpen()) {
            return;
        }
        // A null model still gives a toast, with an empty product name.
        String product = model == null ? "" : model.productName;
        // The toast is shown from the UI thread, whatever thread reports the download.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(FoundationContextHolder.getContext(), "package " + product + " download failed: " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
