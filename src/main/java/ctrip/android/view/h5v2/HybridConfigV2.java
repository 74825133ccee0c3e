package ctrip.android.view.h5v2;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * The app's settings for the new H5 container (h5v2): dialogs and loading/error views, the
 * business hooks (plugins, user agent, headers, user) and how it opens URLs. Set once at start
 * (HybridInitV2).
 */
public class HybridConfigV2 {

    /**
     * Null until init runs, and the getters return null before then. These are plain statics with
     * no synchronization, so init has to come before any page reads them.
     */
    private static HybridViewConfig hybridViewConfig;
    private static HybridDefaultBusinessConfigV2 hybridBusinessConfig;
    private static HybridUrlConfig hybridUrlConfig;

    /**
     * A second call replaces all three. Any of them may be null.
     */
    public static void init(HybridViewConfig viewConfig, HybridDefaultBusinessConfigV2 businessConfig, HybridUrlConfig urlConfig) {
        hybridViewConfig = viewConfig;
        hybridBusinessConfig = businessConfig;
        hybridUrlConfig = urlConfig;
    }

    public static HybridViewConfig getHybridViewConfig() {
        return hybridViewConfig;
    }

    public static HybridDefaultBusinessConfigV2 getHybridBusinessConfig() {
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
        int getHybridLoadingLayoutResId();

        int getHybridErrorLayoutResId();

        String getLoadingFailedText();

        /** A dialog with two buttons (positive, negative) over the fragment's page. */
        void showDialog(Fragment fragment, String tag, String content, String positiveText, String negativeText, DialogClickListener dialogClickListener);
    }

    public interface HybridUrlConfig {
        void openUrl(Context context, String url, String title);

        void goToH5Container(Context context, String url, String title);

        /** True when the app opened the URL itself. */
        boolean jumpByUrl(String url);

        /** True when the app handled a URL the page navigates to, so the web view must not load it. */
        boolean webviewUrlHandler(String url);
    }
}
