/*
 * Posted to the UI thread by WebChromeClientImpl.onShowFileChooser, it asks the owning WebActivity
 * to open the file chooser with the page's FileChooserParams. The page's file path callback is
 * already stored on the activity when this runs.
 */
package com.ctrip.minotro.aphone.ui;

import android.webkit.WebChromeClient;

import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class FileChooserRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final WebChromeClientImpl chromeClient;
    final WebChromeClient.FileChooserParams params;

    FileChooserRunnable(WebChromeClientImpl chromeClient2, WebChromeClient.FileChooserParams params2) {
        this.chromeClient = chromeClient2;
        this.params = params2;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8135, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3612);
        // The activity passed in is the one on top of ActivityStack, which is not necessarily the
        // chrome client's own activity.
        this.chromeClient.activity.startFileChooserAfterPermissionGranted(ActivityStack.Instance().curr(), this.params);
        AppMethodBeat.o(3612);
    }
}
