/*
 * Shows a modal tips dialog with a negative and a positive button, and reports which one was
 * tapped through a DialogClickCallback. showDialog builds an instance and shows it. onCreate
 * inflates the layout, paints the rounded background from createBg and makes the dialog itself the
 * click listener for both buttons. onClick dismisses the dialog before calling the matching
 * callback method, and show and dismiss swallow framework exceptions.
 */
package com.ctrip.minotro.crn.plugin.navigation.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.ai.R;
import ctrip.foundation.util.DeviceUtil;

public class GoogleMapNavigationTipsDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView negativeBtn;

    private TextView positiveBtn;
    /**
     * May be null; onClick then only dismisses the dialog.
     */
    private final DialogClickCallback callback;

    public interface DialogClickCallback {
        void onPositiveBtnClick();

        void onNegativeBtnClick();
    }

    public GoogleMapNavigationTipsDialog(Context context, DialogClickCallback callback) {
        super(context, R.style.GoogleMapNavigationTipsDialogStyle);
        this.callback = callback;
    }

    /**
     * Outside taps are disabled below, but cancelability stays at its default, so the back key can
     * still close the dialog without either callback running.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11979, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5727);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_map_navigation_google_map_tips_dialog);
        // Setting the background in code replaces any background the layout declares, so the root
        // always gets the rounded shape.
        findViewById(R.id.rootView).setBackground(createBg());
        this.negativeBtn = (TextView) findViewById(R.id.negative_btn);
        this.positiveBtn = (TextView) findViewById(R.id.positive_btn);

        this.negativeBtn.setOnClickListener(this);
        this.positiveBtn.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        AppMethodBeat.o(5727);
    }

    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11981, new Class[]{View.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5743);
        // Dismiss runs before the callback, so the dialog is already closing when the caller
        // reacts; clicks from any other view fall through and do nothing.
        if (view == this.positiveBtn) {
            dismiss();
            DialogClickCallback dialogClickCallback = this.callback;
            if (dialogClickCallback != null) {
                dialogClickCallback.onPositiveBtnClick();
            }
        } else if (view == this.negativeBtn) {
            dismiss();
            DialogClickCallback dialogClickCallback2 = this.callback;
            if (dialogClickCallback2 != null) {
                dialogClickCallback2.onNegativeBtnClick();
            }
        }
        AppMethodBeat.o(5743);
    }

    /**
     * The fill of -1 is opaque white as an ARGB int, with corners rounded by 8dp converted to
     * pixels; type 0 is the linear type, but a single solid colour shows no gradient.
     */
    private Drawable createBg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11980, new Class[0]);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        AppMethodBeat.i(5736);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(0);
        gradientDrawable.setColor(-1);
        gradientDrawable.setCornerRadius(DeviceUtil.getPixelFromDip(8.0f));
        AppMethodBeat.o(5736);
        return gradientDrawable;
    }

    /**
     * No reference to the dialog is returned, so callers hold no handle to dismiss it; only its
     * buttons or the back key close it.
     */
    public static void showDialog(Activity activity, DialogClickCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, null, changeQuickRedirect, true, 11978, new Class[]{Activity.class, DialogClickCallback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5717);
        new GoogleMapNavigationTipsDialog(activity, callback).show();
        AppMethodBeat.o(5717);
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11982, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(5750);
        // Any exception from showing, such as when the host window is no longer valid, is dropped
        // and the dialog simply stays hidden.
        try {
            super.show();
        } catch (Exception e) {
        }
        AppMethodBeat.o(5750);
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11983, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(5755);
        try {
            super.dismiss();
        } catch (Exception e) {
        }
        AppMethodBeat.o(5755);
    }
}
