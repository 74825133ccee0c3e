/*
 * Shows one web page inside a fragment. newInstance stores the URL in the argument bundle, and
 * initViews installs a chrome client and a view client on the bound web view before loading that
 * URL. The chrome client copies load progress into the progress bar. The view client shows and
 * resets the bar when a page starts and hides it when the page finishes. It also keeps every link
 * inside the same web view and cancels any load that raises a certificate error. Each method first
 * offers the hot-patch hook the call, then wraps its own body in trace begin and end markers.
 */
package com.ctrip.minotro.aphone.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseFragment;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.view.webkit.HWebView;
import com.ctrip.minotro.common.model.view.EbkViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

@EbkContentViewRes(R.layout.fragment_common_web)
public class WebFragment extends EbkBaseFragment<EbkViewModel>{
    /**
     * Bundle key under which newInstance stores the URL and initViews reads it back; both sides
     * must use this same constant.
     */
    public static final String EXTRA_URL="Extra_WebFragment_URL";
    /**
     * Hot-patch hook consulted at the top of each method; when the proxy result reports
     * isSupported, the patched result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Puts the URL in the fragment's arguments rather than a field, because the framework restores
     * arguments when it recreates a fragment.
     */
    public static WebFragment newInstance(String URL){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{URL}, null, changeQuickRedirect, true, 8196,
                new Class[]{String.class});
        if (result.isSupported) {
            return (WebFragment) result.result;
        }
        // Trace begin marker; every exit path calls the matching o() with the same id before
        // returning.
        AppMethodBeat.i(3704);
        Bundle bundle=new Bundle();
        bundle.putString(WebFragment.EXTRA_URL,URL);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        AppMethodBeat.o(3704);
        return fragment;
    }

    /**
     * Assigned by the binding class from R.id.hWebView; it stays null until binding has run.
     */
    @BindView(R.id.hWebView)
    HWebView mWebView;
    @BindView(ctrip.android.ai.R.id.progress)
    ProgressBar mProgress;

    /**
     * super.initViews runs first, and the clients are set before loadUrl so that the first page's
     * events reach them.
     */
    @Override
    public void initViews(@NonNull View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8197, new Class[]{View.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3715);
        super.initViews(view);
        mWebView.setWebChromeClient(new WebChromeClient(){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, 8198,
                        new Class[]{WebView.class, int.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3696);
                super.onProgressChanged(view, newProgress);
                // The binding's unbind sets mProgress to null, so a callback arriving after that
                // must not touch it.
                if (mProgress != null) {
                    mProgress.setProgress(newProgress);
                }
                AppMethodBeat.o(3696);
            }
        });
        mWebView.setWebViewClient(new WebViewClient(){
            public static ChangeQuickRedirect changeQuickRedirect;

            // Returning false lets the web view load every clicked link itself instead of handing
            // it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 8199,
                        new Class[]{WebView.class, String.class, Bitmap.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3702);
                // Resetting to 0 stops a new page from starting at the previous page's final
                // value, for example 100.
                if (mProgress != null) {
                    mProgress.setVisibility(View.VISIBLE);
                    mProgress.setProgress(0);
                }
                AppMethodBeat.o(3702);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 8200,
                        new Class[]{WebView.class, String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3707);
                if (mProgress != null) {
                    // GONE rather than INVISIBLE, so the bar stops taking layout space once the
                    // page has loaded.
                    mProgress.setVisibility(View.GONE);
                }
                AppMethodBeat.o(3707);
            }

            // No branch calls proceed, so every certificate error ends that load, whatever its
            // type.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (PatchProxy.proxy(new Object[]{view, handler, error}, this, changeQuickRedirect, false, 8201,
                        new Class[]{WebView.class, SslErrorHandler.class, SslError.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3714);
                // Reject pages whose certificate fails validation
                handler.cancel();
                AppMethodBeat.o(3714);
            }
        });

        // Loading comes last, after both clients are attached, so that the start, progress and
        // finish callbacks of this first page are seen.
        mWebView.loadUrl(getArgument().getString(EXTRA_URL));
        AppMethodBeat.o(3715);
    }
}
