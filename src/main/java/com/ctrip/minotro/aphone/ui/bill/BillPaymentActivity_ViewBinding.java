/*
 * Binds a BillPaymentActivity to its payment web view. The one-argument constructor uses the
 * window's decor view as the search root and delegates to the two-argument one, which finds the
 * web view by id and stores it in mWebView. unbind sets that field back to null, and it throws
 * IllegalStateException if it runs again after the target has been cleared.
 */
package com.ctrip.minotro.aphone.ui.bill;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class BillPaymentActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private BillPaymentActivity target;


  @UiThread
  public BillPaymentActivity_ViewBinding(BillPaymentActivity target) {
    // this(...) has to be the first statement, so the trace markers below only bracket an empty
    // body, after the lookup has already happened.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(3790);
    AppMethodBeat.o(3790);
  }

  @UiThread
  public BillPaymentActivity_ViewBinding(BillPaymentActivity target, View source) {
    AppMethodBeat.i(3794);
    this.target = target;
    // Throws if payment_wview is missing under source or is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.payment_wview, "field 'mWebView'", WebView.class);
    AppMethodBeat.o(3794);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8236, new Class[0]).isSupported) {
      return;
    }
    AppMethodBeat.i(3803);
    BillPaymentActivity target = this.target;
    if (target == null) {
      IllegalStateException e = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(3803);
      throw e;
    }
    this.target = null;
    
    target.mWebView = null;
    AppMethodBeat.o(3803);
  }
}
