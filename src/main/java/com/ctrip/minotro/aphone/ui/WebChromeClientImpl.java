/*
 * WebChromeClient for WebActivity's web view that passes page events into the activity's fields
 * and methods. Progress events record the page URL and move the progress bar. Titles become the
 * activity title unless one is already set. File choosers store the page's callback on the
 * activity and open a picker; the modern path is deferred through FileChooserRunnable. Full-screen
 * video is added to and removed from the window decor view. Geolocation prompts go through
 * GeolocationRunnable and its listener. Camera requests from face-verify pages are handed to the
 * activity. Every method except the constructor first lets a Robust patch replace it and wraps its
 * body in AppMethodBeat enter and exit marks.
 */
package com.ctrip.minotro.aphone.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.android.app.trace.DebugTrace;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.ui.web.FaceVerifyUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

public class WebChromeClientImpl extends WebChromeClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    final WebActivity activity;

    WebChromeClientImpl(WebActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, 8121, new Class[]{WebView.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(3638);
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            DebugTrace.traceCustomLog("wcc", "onProgressChanged_to100");
        }
        WebActivity webActivity = this.activity;
        // pendingUrl is overwritten on every progress step, so it holds the URL seen at the latest
        // progress event, which may be an intermediate one.
        webActivity.pendingUrl = view.getUrl();
        Logger.d("lastProgressChangedUrl=%s\nTitle=%s", this.activity.pendingUrl, view.getTitle());
        ProgressBar progressBar = this.activity.mProgress;
        // The progress bar is null once the view binding is released, and then the update is
        // skipped.
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
        }
        AppMethodBeat.o(3638);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (PatchProxy.proxy(new Object[]{view, title}, this, changeQuickRedirect, false, 8122, new Class[]{WebView.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3649);
        DebugTrace.traceCustomLog("wcc", "onReceivedTitle");
        super.onReceivedTitle(view, title);
        Logger.d(title);
        String urlTitle = this.activity.parseTitleFromURL(this.activity.getExtras().getString("Extra_WebActivity_URL"));
        // The page title is used only when the activity has no pageTitle, the title is not blank
        // and it does not contain the URL-derived title. Example: with pageTitle empty and
        // urlTitle "Orders", the title "Orders" is skipped, while "Booking details" becomes the
        // activity title.
        if (StringUtils.isNullOrWhiteSpace(this.activity.pageTitle) && !StringUtils.isNullOrWhiteSpace(title) && !title.contains(urlTitle)) {
            this.activity.setTitle(title);
        }
        AppMethodBeat.o(3649);
    }

    @Override
    @TargetApi(21)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webView, filePathCallback, fileChooserParams}, this, changeQuickRedirect, false, 8125, new Class[]{WebView.class, ValueCallback.class, WebChromeClient.FileChooserParams.class});
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        AppMethodBeat.i(3681);
        DebugTrace.traceCustomLog("wcc", "onShowFileChooser");
        // The storage permission check is started before the callback is stored and the chooser is
        // posted.
        this.activity.checkStoragePermission();
        WebActivity webActivity = this.activity;
        // The Uri[] callback stays on the activity until it delivers the chosen files, and it
        // replaces any earlier pending one.
        webActivity.uploadMessage = filePathCallback;
        // The chooser opens later on the UI thread, after this method has already returned.
        ThreadUtils.runOnUiThread(new FileChooserRunnable(this, fileChooserParams));
        AppMethodBeat.o(3681);
        // Returning true tells WebView the app will answer filePathCallback itself, so the
        // activity must call it later, even with null, for the page to get a result.
        return true;
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        if (PatchProxy.proxy(new Object[]{uploadMsg, acceptType}, this, changeQuickRedirect, false, 8124, new Class[]{ValueCallback.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3672);
        DebugTrace.traceCustomLog("wcc", "openFileChooser_upload_acceptType");
        WebActivity webActivity = this.activity;
        webActivity.singleUploadCallback = uploadMsg;
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        // The page's acceptType is not applied; only images are offered.
        i.setType("image/*");
        this.activity.startActivityForResult(Intent.createChooser(i, "File Browser"), 2);
        AppMethodBeat.o(3672);
    }

    /**
     * Same flow as the two-argument form; acceptType and capture are both left unused.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (PatchProxy.proxy(new Object[]{uploadMsg, acceptType, capture}, this, changeQuickRedirect, false, 8126, new Class[]{ValueCallback.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3691);
        DebugTrace.traceCustomLog("wcc", "openFileChooser_upload_acceptType_capture");
        WebActivity webActivity = this.activity;
        webActivity.singleUploadCallback = uploadMsg;
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("image/*");
        this.activity.startActivityForResult(Intent.createChooser(i, "File Browser"), 2);
        AppMethodBeat.o(3691);
    }

    /**
     * Same flow again with no type hints; only the chooser title text differs.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        if (PatchProxy.proxy(new Object[]{uploadMsg}, this, changeQuickRedirect, false, 8127, new Class[]{ValueCallback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3698);
        DebugTrace.traceCustomLog("wcc", "openFileChooser_upload_only");
        WebActivity webActivity = this.activity;
        webActivity.singleUploadCallback = uploadMsg;
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("image/*");
        this.activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), 2);
        AppMethodBeat.o(3698);
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback cb) {
        if (PatchProxy.proxy(new Object[]{view, cb}, this, changeQuickRedirect, false, 8128, new Class[]{View.class, WebChromeClient.CustomViewCallback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3711);
        DebugTrace.traceCustomLog("wcc", "onShowCustomView");
        super.onShowCustomView(view, cb);
        // Orientation 0 is landscape. It is set before the checks below, so even a refused custom
        // view rotates the screen.
        this.activity.setRequestedOrientation(0);
        // A second custom view while one is showing, or a view already attached elsewhere, is
        // dismissed at once through its callback.
        if (this.activity.customView != null || view.getParent() != null) {
            cb.onCustomViewHidden();
            AppMethodBeat.o(3711);
            return;
        }
        ((FrameLayout) this.activity.getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(-1, -1));
        // The view fills the decor view (-1 is MATCH_PARENT) and is kept along with its callback
        // so onHideCustomView can undo each step.
        this.activity.customView = view;
        // 1024 is FLAG_FULLSCREEN, which hides the status bar while the custom view shows.
        this.activity.getWindow().setFlags(1024, 1024);
        this.activity.customViewCallback = cb;
        AppMethodBeat.o(3711);
    }

    @Override
    public void onHideCustomView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8129, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3723);
        DebugTrace.traceCustomLog("wcc", "onHideCustomView");
        super.onHideCustomView();
        // Orientation 1 is portrait; it is restored even when no custom view is showing.
        this.activity.setRequestedOrientation(1);
        if (this.activity.customView == null) {
            AppMethodBeat.o(3723);
            return;
        }
        // Clearing FLAG_FULLSCREEN, removing the view, nulling customView and then notifying
        // WebView through the stored callback reverses onShowCustomView.
        this.activity.getWindow().setFlags(0, 1024);
        ((FrameLayout) this.activity.getWindow().getDecorView()).removeView(this.activity.customView);
        this.activity.customView = null;
        this.activity.customViewCallback.onCustomViewHidden();
        // 0 is View.VISIBLE.
        this.activity.mWebView.setVisibility(0);
        AppMethodBeat.o(3723);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        if (PatchProxy.proxy(new Object[]{origin, callback}, this, changeQuickRedirect, false, 8119, new Class[]{String.class, GeolocationPermissions.Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3620);
        DebugTrace.traceCustomLog("wcc", "onGeolocationPermissionsShowPrompt");
        // The answer to the page comes later, from GeolocationPermissionListener through this
        // callback.
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        LogUtil.d("onGeolocationPermissionsHidePrompt origin:" + origin);
        ThreadUtils.runOnUiThread(new GeolocationRunnable(this, callback, origin));
        AppMethodBeat.o(3620);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8120, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3628);
        DebugTrace.traceCustomLog("wcc", "onGeolocationPermissionsHidePrompt");
        super.onGeolocationPermissionsHidePrompt();
        LogUtil.d("onGeolocationPermissionsHidePrompt");
        AppMethodBeat.o(3628);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 8123, new Class[]{PermissionRequest.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3659);
        DebugTrace.traceCustomLog("wcc", "onPermissionRequest");
        // A null request, or one with no origin, is neither granted nor denied here.
        if (request != null && request.getOrigin() != null) {
            DebugTrace.traceCustomLog("FaceVerify", "onPermissionRequest");
            // Requests from face-verify origins are held for the activity to answer. All others go
            // to the base class, whose default is to deny.
            if (FaceVerifyUtils.isH5FaceVerifyUrl(request.getOrigin().toString())) {
                Logger.d("onPermissionRequest 收到腾讯h5刷脸页面的相机授权");
                // The pending request is kept on the activity so it can be answered once the
                // activity's own permission step finishes.
                this.activity.permissionRequest = request;
                this.activity.startFaceVerifyAfterPermissionGranted();
            } else {
                super.onPermissionRequest(request);
            }
        }
        AppMethodBeat.o(3659);
    }
}
