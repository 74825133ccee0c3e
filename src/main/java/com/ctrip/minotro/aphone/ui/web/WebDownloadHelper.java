package com.ctrip.minotro.aphone.ui.web;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.widget.Toast;

/**
 * Downloads a file a web page offers (WebView's download listener) through the system's DownloadManager, into the
 * public Downloads folder, with the page's cookies and user agent.
 */
public class WebDownloadHelper {

    private final Activity activity;

    public WebDownloadHelper(Activity activity) {
        this.activity = activity;
    }

    public void startDownload(String url, String userAgent, String contentDisposition, String mimeType) {
        if (activity == null || url == null) {
            return;
        }
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimeType);
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies != null) {
            request.addRequestHeader("Cookie", cookies);
        }
        if (userAgent != null) {
            request.addRequestHeader("User-Agent", userAgent);
        }
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        manager.enqueue(request);
        Toast.makeText(activity, fileName, Toast.LENGTH_SHORT).show();
    }
}
