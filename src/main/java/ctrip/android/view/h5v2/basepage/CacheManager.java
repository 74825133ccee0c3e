package ctrip.android.view.h5v2.basepage;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import ctrip.android.view.h5v2.view.H5WebView;
import ctrip.foundation.FoundationContextHolder;

/**
 * Gets a web view ready for a page that is about to open (building a web view is the slow part
 * of opening one): preLoadBasePageHTMLResource builds it, and the page's fragment takes it with
 * takePreparedWebView.
 */
public class CacheManager {

    private static final CacheManager instance = new CacheManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private H5WebView preparedWebView;
    private String preparedUrl;

    public static CacheManager getInstance() {
        return instance;
    }

    /** Builds a web view for url on the main thread, unless one is ready already. */
    public void preLoadBasePageHTMLResource(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Posted because a WebView has to be built on the main thread, while this may be called
        // from any thread.
        mainHandler.post(() -> {
            // Only one view is kept. A second call keeps the first view and only moves preparedUrl
            // to the newer url.
            if (preparedWebView == null) {
                Context context = FoundationContextHolder.getContext();
                // With no app context yet, nothing is built, and preparedUrl keeps its earlier
                // value.
                if (context == null) {
                    return;
                }
                // The wrapper lets takePreparedWebView later swap the app context for the page's
                // own.
                preparedWebView = new H5WebView(new MutableContextWrapper(context));
            }
            preparedUrl = url;
        });
    }

    /** The web view built beforehand, moved to the page's context; null when none is ready. */
    public H5WebView takePreparedWebView(Context pageContext) {
        H5WebView webView = preparedWebView;
        // Handed over once: the fields are cleared, so the next page builds its own view unless a
        // new one is prepared.
        preparedWebView = null;
        preparedUrl = null;
        // setBaseContext moves the view onto the page's context.
        if (webView != null && webView.getContext() instanceof MutableContextWrapper) {
            ((MutableContextWrapper) webView.getContext()).setBaseContext(pageContext);
        }
        return webView;
    }

    public String getPreparedUrl() {
        return preparedUrl;
    }
}
