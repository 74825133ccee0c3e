/*
 * Connects a WebFragment to its inflated views. The constructor finds the web view and the
 * progress bar by id and stores them in the fragment's fields, and unbind sets those fields back
 * to null. Calling unbind a second time throws, because the first call drops the target.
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

public class WebFragment_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private WebFragment target;


  @UiThread
  public WebFragment_ViewBinding(WebFragment target, View source) {
    AppMethodBeat.i(4204);
    this.target = target;
    // findRequiredViewAsType throws when the id is absent under source or the view has another
    // type, so a layout mismatch fails here instead of leaving a null field.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.hWebView, "field 'mWebView'", HWebView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, ctrip.android.ai.R.id.progress, "field 'mProgress'", ProgressBar.class);
    AppMethodBeat.o(4204);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8202, new Class[0]).isSupported) {
      return;
    }
    AppMethodBeat.i(4209);
    WebFragment target = this.target;
    if (target == null) {
      IllegalStateException e = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(4209);
      throw e;
    }
    // The target is dropped before its fields are cleared; this null is what makes a repeated
    // unbind throw.
    this.target = null;
    
    target.mWebView = null;
    target.mProgress = null;
    AppMethodBeat.o(4209);
  }
}
