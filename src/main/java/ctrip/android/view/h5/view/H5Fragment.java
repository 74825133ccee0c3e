package ctrip.android.view.h5.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ctrip.android.view.h5.HybridConfig;
import ctrip.android.view.h5.HybridDefaultBusinessConfig;
import ctrip.android.view.h5.plugin.H5Plugin;
import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The page of the H5 container: a web view with the app's plugins (HybridConfig) that loads the
 * URL given in the arguments under "load url".
 */
public class H5Fragment extends Fragment {

    public static final String LOAD_URL = "load url";
    private static final String TAG = "H5Fragment";

    private H5WebView webView;
    private ProgressBar progressBar;
    private String loadURL;
    /**
     * Filled by the business config in setUpWebView and emptied in onDestroyView. Each new view
     * gets a fresh set.
     */
    private final List<H5Plugin> plugins = new ArrayList<>();

    public static H5Fragment newInstance(String url) {
        H5Fragment fragment = new H5Fragment();
        Bundle args = new Bundle();
        args.putString(LOAD_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    public String getLoadURL() {
        // Read from the arguments on first use and kept. Stays null when no arguments were set.
        if (loadURL == null && getArguments() != null) {
            loadURL = getArguments().getString(LOAD_URL);
        }
        return loadURL;
    }

    public H5WebView getWebView() {
        return webView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        webView = new H5WebView(inflater.getContext());
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(inflater.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // A bar 6 pixels high across the top. It lies over the web view because it is added after
        // it.
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6));
        // Must follow the lines above: it uses webView and progressBar and starts the load.
        setUpWebView();
        return root;
    }

    private void setUpWebView() {
        final HybridDefaultBusinessConfig business = HybridConfig.getHybridBusinessConfig();
        if (business != null) {
            String appName = business.useragentAppName();
            if (!TextUtils.isEmpty(appName)) {
                // Appends to the default user agent, giving "<default> <name>"; an empty name
                // leaves it as it is.
                webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " " + appName);
            }
            webView.getSettings().setSupportZoom(business.getEnableWebviewZoom());
            webView.getSettings().setBuiltInZoomControls(business.getEnableWebviewZoom());
            // Plugins go in before loadUrl below. Interfaces added to a web view only show up in
            // pages loaded after they are added.
            business.addPlugins(this, webView, plugins);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true keeps the web view from loading the URL; see handleUrl.
                return handleUrl(request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // proceed is always false here, and the default handleWebViewSSLError cancels in
                // that case. With no business config the load is cancelled directly.
                if (business != null) {
                    business.handleWebViewSSLError(handler, false);
                } else {
                    handler.cancel();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Sets the page's title only when the activity has none, so a title from the
                // intent extra wins.
                if (getActivity() != null && !TextUtils.isEmpty(title) && getActivity().getTitle() == null) {
                    getActivity().setTitle(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning false, as without a business config, tells the web view that no
                // chooser is shown.
                return business != null && business.onShowFileChooser(H5Fragment.this, view, filePathCallback, fileChooserParams);
            }
        });
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (business != null) {
                // The file name is guessed from the URL, Content-Disposition and MIME type. The
                // extra directory name is "".
                business.downloadFile(url, android.webkit.URLUtil.guessFileName(url, contentDisposition, mimetype), "");
            }
        });
        String url = getLoadURL();
        if (!TextUtils.isEmpty(url)) {
            // Extra headers go only with this first request, not with later navigations inside the
            // page.
            Map<String, String> headers = business == null ? null : business.getAdditionalHttpHeaders(url);
            if (headers != null && !headers.isEmpty()) {
                webView.loadUrl(url, headers);
            } else {
                webView.loadUrl(url);
            }
        }
    }

    /** True when the URL is not for the web view: the app opened it, or a system app did. */
    private boolean handleUrl(String url) {
        HybridConfig.HybridUrlConfig urlConfig = HybridConfig.getHybridUrlConfig();
        // The app's handlers come first, so an http URL they take never reaches the web view.
        if (urlConfig != null && (urlConfig.webviewUrlHandler(url) || urlConfig.jumpByUrl(url))) {
            return true;
        }
        // Web and file schemes load in the view; any other scheme goes to the system as a VIEW
        // intent.
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
            return false;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            LogUtil.e(TAG, "no app for " + url, e);
        }
        return true;
    }

    /** Goes back in the page's history; false when there is none. */
    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Stops the load, takes the view out of its parent, then destroys it. A web view is to
            // be destroyed only after leaving the view tree.
            webView.stopLoading();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            // Nulled so that goBack after the view is gone returns false instead of touching a
            // destroyed view.
            webView = null;
        }
        plugins.clear();
        super.onDestroyView();
    }

    /** Hears how the member login a page asked for ended. */
    public interface H5MemberLoginInterface {
        void finishedMemberLogin(boolean success);
    }

    /** Set by a page that started a QR scan; the page keeps it until the scan answers. */
    public interface QRScanResultInterface {
    }
}
