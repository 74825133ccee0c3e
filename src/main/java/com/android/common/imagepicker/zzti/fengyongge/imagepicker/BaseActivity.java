/*
 * Adds a coloured view the height of the system status bar to the activity's window when the
 * activity is created, so subclasses get that strip without extra code. onCreate calls
 * showStatusBar, which asks getStatusBarHeight for the height in pixels. Each method first lets a
 * Robust patch take over the call, and only runs its own body when no patch reports it as handled.
 */
package com.android.common.imagepicker.zzti.fengyongge.imagepicker;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.android.common.universalimageloader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class BaseActivity extends Activity {
    /**
     * Robust redirect checked by PatchProxy.proxy at the top of every method here; when the proxy
     * reports isSupported, the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3209, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(9551);
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so the strip is inserted before any subclass code that
        // follows the super call.
        showStatusBar();
        AppMethodBeat.o(9551);
    }

    public void showStatusBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3210, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(9552);
        // The new view goes into the parent of the content frame at index 0, ahead of the frame
        // among that parent's children.
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content).getParent();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
        View statusBarView = new View(this);
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundResource(R.drawable.title_bar_bg);
        viewGroup.addView(statusBarView, 0);
        AppMethodBeat.o(9552);
    }

    public int getStatusBarHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3211, new Class[0]);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        AppMethodBeat.i(9553);
        // The platform dimen is looked up by name and converted to pixels; for example, 24dp at a
        // density of 3.0 gives 72.
        int status_bar_height = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusbarHeight = getResources().getDimensionPixelSize(status_bar_height);
        AppMethodBeat.o(9553);
        return statusbarHeight;
    }
}
