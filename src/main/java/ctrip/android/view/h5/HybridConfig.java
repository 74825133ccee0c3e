package ctrip.android.view.h5;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * The app's settings for the H5 container: how it shows dialogs and loading/error views, the
 * business hooks (plugins, headers, user) and how it opens URLs. Set once at start (HybridInit).
 */
public class HybridConfig {

    /**
     * Plain statics with no locking: call init before other threads read them. They stay null
     * until then.
     */
    private static HybridViewConfig hybridViewConfig;
    private static HybridDefaultBusinessConfig hybridBusinessConfig;
    private static HybridUrlConfig hybridUrlConfig;

    /**
     * Replaces all three at once; a later call overwrites every earlier setting, nulls included.
     */
    public static void init(HybridViewConfig viewConfig, HybridDefaultBusinessConfig businessConfig, HybridUrlConfig urlConfig) {
        hybridViewConfig = viewConfig;
        hybridBusinessConfig = businessConfig;
        hybridUrlConfig = urlConfig;
    }

    public static HybridViewConfig getHybridViewConfig() {
        return hybridViewConfig;
    }

    public static HybridDefaultBusinessConfig getHybridBusinessConfig() {
        return hybridBusinessConfig;
    }

    public static HybridUrlConfig getHybridUrlConfig() {
        return hybridUrlConfig;
    }

    public interface DialogClickListener {
        void onPositive();

        void onNegative();
    }

    /** Told whether the message box has unread messages. */
    public interface MessageBoxStatusCallback {
    }

    public interface HybridViewConfig {
        /** A dialog with two buttons (positive, negative) over the fragment's page. */
        void showDialog(Fragment fragment, String tag, String content, String positiveText, String negativeText, DialogClickListener dialogClickListener);

        /** Layout of the error view; -1 for the container's own. */
        int getHybridErrorLayoutResId();

        /** Layout of the loading view; -1 for the container's own. */
        int getHybridLoadingLayoutResId();

        /** Text shown when a page fails to load; null for the container's own. */
        String getLoadingFailedText();
    }

    public interface HybridUrlConfig {
        /** True when the app opened the URL itself. */
        boolean jumpByUrl(String url);

        void goToH5Container(Context context, String url, String title);

        void openUrl(Context context, String url, String title);

        /** True when the app handled a URL the page navigates to, so the web view must not load it. */
        boolean webviewUrlHandler(String url);
    }
}
