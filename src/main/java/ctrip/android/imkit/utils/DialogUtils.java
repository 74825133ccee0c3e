/*
 * Shows MessageDialog notices through three overloads that differ in which texts the caller
 * supplies. The four-argument form calls the six-argument one with null button texts, and the
 * six-argument form passes a null title. The seven-argument form forwards everything it is given.
 * Each overload shows a dialog only when the context is an Activity, and otherwise returns without
 * showing anything.
 */
package ctrip.android.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.widget.MessageDialog;

public class DialogUtils {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static void showNoticeDialog(Context context, String message, String positiveText, String negativeText, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
    if (PatchProxy.proxy(new Object[] { context, message, positiveText, negativeText, positiveListener, negativeListener }, null, changeQuickRedirect, true, 18994, new Class[]{Context.class, String.class, String.class, String.class, View.OnClickListener.class, View.OnClickListener.class}).isSupported) {
      return;
    }
    AppMethodBeat.i(15268);
    // An application or service context fails this check, so such callers get neither a dialog nor
    // an error.
    if (context instanceof Activity) {
      new MessageDialog(context, null, message, positiveText, negativeText, positiveListener, negativeListener).show();
    }
    AppMethodBeat.o(15268);
  }

  /**
   * This form takes listeners only, so the call passes null positive and negative texts.
   */
  public static void showNoticeDialog(Context context, String message, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
    if (PatchProxy.proxy(new Object[] { context, message, positiveListener, negativeListener }, null, changeQuickRedirect, true, 18995, new Class[]{Context.class, String.class, View.OnClickListener.class, View.OnClickListener.class}).isSupported) {
      return;
    }
    AppMethodBeat.i(15270);
    showNoticeDialog(context, message, null, null, positiveListener, negativeListener);
    AppMethodBeat.o(15270);
  }

  public static void showNoticeDialog(Context context, String title, String message, String positiveText, String negativeText, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
    if (PatchProxy.proxy(new Object[] { context, title, message, positiveText, negativeText, positiveListener, negativeListener }, null, changeQuickRedirect, true, 18996, new Class[]{Context.class, String.class, String.class, String.class, String.class, View.OnClickListener.class, View.OnClickListener.class}).isSupported) {
      return;
    }
    AppMethodBeat.i(15274);
    // Uses the same Activity check as the six-argument form. The title may be null, as that form
    // passes.
    if (context instanceof Activity) {
      new MessageDialog(context, title, message, positiveText, negativeText, positiveListener, negativeListener).show();
    }
    AppMethodBeat.o(15274);
  }
}
