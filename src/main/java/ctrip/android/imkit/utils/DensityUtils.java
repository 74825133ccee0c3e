/*
 * Converts dp to pixels using the display density, and reads the default display's width and
 * height in pixels. The dp conversion falls back to the application context from BaseContextUtil
 * when given null, and the screen-size methods use only that context, so none of them need an
 * activity.
 */
package ctrip.android.imkit.utils;

import android.content.Context;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.utils.BaseContextUtil;

public class DensityUtils {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static int dp2px(Context context, int dp) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { context, new Integer(dp) }, null, changeQuickRedirect, true, 18991, new Class[]{Context.class, Integer.TYPE});
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    AppMethodBeat.i(15261);
    // Zero returns 0 without touching any context.
    if (dp == 0) {
      AppMethodBeat.o(15261);
      return 0;
    } else {
      if (context == null) {
        context = BaseContextUtil.getApplicationContext();
      }
      // Scales by density and rounds by adding 0.5 before the cast truncates. For example, 3 dp at
      // density 2.75 gives 8.25 + 0.5 = 8.75, which becomes 8.
      int px = (int) ((((float) dp) * context.getResources().getDisplayMetrics().density) + 0.5f);
      AppMethodBeat.o(15261);
      return px;
    }
  }

  public static int getScreenHeight() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18993, new Class[0]);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    AppMethodBeat.i(15264);
    // "window" is the WindowManager service name, and the size is read from the default display.
    int height = ((WindowManager) BaseContextUtil.getApplicationContext().getSystemService("window")).getDefaultDisplay().getHeight();
    AppMethodBeat.o(15264);
    return height;
  }

  public static int getScreenWidth() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18992, new Class[0]);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    AppMethodBeat.i(15263);
    int width = ((WindowManager) BaseContextUtil.getApplicationContext().getSystemService("window")).getDefaultDisplay().getWidth();
    AppMethodBeat.o(15263);
    return width;
  }
}
