/*
 * Butter Knife binding for WebActivity. The constructor finds the web view and the progress bar in
 * the given view tree and stores them in the activity's mWebView and mProgress fields. unbind
 * clears both fields and its own target reference. Binding has to happen before anything reads
 * those fields. unbind may run only once, because the cleared target marks the binding as
 * released.
 */
package com.ctrip.minotro.aphone.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.android.common.view.webkit.HWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class WebActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WebActivity target;

    @UiThread
    public WebActivity_ViewBinding(WebActivity target2) {
        // The whole window decor view is searched, so the views may sit anywhere in the activity's
        // layout.
        this(target2, target2.getWindow().getDecorView());
        AppMethodBeat.i(4190);
        AppMethodBeat.o(4190);
    }

    @UiThread
    public WebActivity_ViewBinding(WebActivity target2, View source) {
        AppMethodBeat.i(4197);
        this.target = target2;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target2.mWebView = Utils.findRequiredViewAsType(source, R.id.hWebView, "field 'mWebView'", HWebView.class);
        // The progress bar's id comes from a different R class than the web view's id.
        target2.mProgress = Utils.findRequiredViewAsType(source, ctrip.android.ai.R.id.progress, "field 'mProgress'", ProgressBar.class);
        AppMethodBeat.o(4197);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8195, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4202);
        WebActivity target2 = this.target;
        // A second unbind finds target null and throws, after first closing the trace pair.
        if (target2 == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            AppMethodBeat.o(4202);
            throw illegalStateException;
        }
        // After this, mProgress is null; WebChromeClientImpl skips its progress update in that
        // case.
        this.target = null;
        target2.mWebView = null;
        target2.mProgress = null;
        AppMethodBeat.o(4202);
    }
}
