/*
 * A FrameLayout that inflates a fixed tips layout into itself. The one- and two-argument
 * constructors chain into the three-argument one, which calls initView, so inflation runs exactly
 * once whichever constructor the framework uses.
 */
package com.ctrip.minotro.aphone.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class HomeNewTabbarTipsView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeNewTabbarTipsView(@NonNull Context context) {
        this(context, null);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Hot-patch redirect check: if the proxy handles the call, nothing is inflated.
        if (PatchProxy.proxy(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, 8795,
                new Class[]{Context.class, AttributeSet.class, int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3297);
        // Passing this as the root attaches the inflated children directly to this FrameLayout.
        View.inflate(context, R.layout.home_new_tabbar_alert_view_layout, this);
        AppMethodBeat.o(3297);
    }

    public HomeNewTabbarTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Uses -1 as the default style attribute when inflated from XML without one.
        this(context, attrs, -1);
    }

    public HomeNewTabbarTipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(3286);
        initView(context,attrs,defStyleAttr);
        AppMethodBeat.o(3286);
    }
}
