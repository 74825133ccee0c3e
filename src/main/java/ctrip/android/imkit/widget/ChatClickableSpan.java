/*
 * A clickable text span that draws its text in one fixed opaque colour with no underline. Clicks
 * are handed on to the View.OnClickListener supplied at construction.
 */
package ctrip.android.imkit.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ChatClickableSpan extends ClickableSpan {

  // Hot-patch redirect hook
  public static ChangeQuickRedirect changeQuickRedirect;

  public ChatClickableSpan(View.OnClickListener l){
      mListener = l;
  }

  /**
   * May be null. In that case a click does nothing.
   */
  private View.OnClickListener mListener;

  @Override
  public void updateDrawState(TextPaint ds) {
      // When a hot patch is installed for this method, the patch runs instead and the body below
      // is skipped.
      if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 19161, new Class[]{TextPaint.class}).isSupported) {
          return;
      }
      AppMethodBeat.i(16261);
      // The superclass runs first so that the colour and underline settings below override the
      // defaults it applies.
      super.updateDrawState(ds);
      ds.setColor(0xff007AFF);
      ds.setUnderlineText(false);
      AppMethodBeat.o(16261);
  }

  @Override
  public void onClick(View widget) {
      if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 19162, new Class[]{View.class}).isSupported) {
          return;
      }
      AppMethodBeat.i(16264);
      // The clicked widget is passed through unchanged to the listener.
      if(null != mListener) mListener.onClick(widget);
      AppMethodBeat.o(16264);
  }
}
