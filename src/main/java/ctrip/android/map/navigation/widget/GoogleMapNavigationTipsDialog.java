/*
 * Shows a modal two-button tips dialog and reports which button was pressed. showDialog builds and
 * shows it. onCreate inflates the layout, paints a rounded white background and routes both
 * buttons to onClick. onClick closes the dialog and then calls the matching callback method. show
 * and dismiss swallow exceptions, so a closing or missing window does not crash the caller.
 * Outside taps are ignored, and only the buttons or the back key close the dialog.
 */
package ctrip.android.map.navigation.widget;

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

import ctrip.android.mapnavigation.R;
import ctrip.foundation.util.DeviceUtil;

public class GoogleMapNavigationTipsDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; onClick checks it before each call.
     */
    private final DialogClickCallback callback;
    /**
     * Both buttons are looked up in onCreate, so they stay null until the dialog is first shown.
     */
    private TextView negativeBtn;
    private TextView positiveBtn;

    public interface DialogClickCallback {
        void onNegativeBtnClick();

        void onPositiveBtnClick();
    }

    public GoogleMapNavigationTipsDialog(Context context, DialogClickCallback dialogClickCallback) {
        super(context, R.style.GoogleMapNavigationTipsDialogStyle);
        this.callback = dialogClickCallback;
    }

    /**
     * Builds the root view's background: an opaque white (-1 as ARGB) fill with 8dp rounded
     * corners. With a single colour, gradient type 0 (linear) shows no gradient.
     */
    private Drawable createBg() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23013, new Class[0]);
        if (proxy.isSupported) {
            return (Drawable) proxy.result;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(0);
        gradientDrawable.setColor(-1);
        gradientDrawable.setCornerRadius(DeviceUtil.getPixelFromDip(8.0f));
        return gradientDrawable;
    }

    /**
     * Takes no care of a finishing activity itself; the show override below drops any exception
     * from showing.
     */
    public static void showDialog(Activity activity, DialogClickCallback dialogClickCallback) {
        if (PatchProxy.proxy(new Object[]{activity, dialogClickCallback}, null, changeQuickRedirect, true, 23011, new Class[]{Activity.class, DialogClickCallback.class}).isSupported) {
            return;
        }
        new GoogleMapNavigationTipsDialog(activity, dialogClickCallback).show();
    }

    @Override // android.app.Dialog
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23016, new Class[0]).isSupported) {
            return;
        }
        // Drops any failure from dismissal, such as the window no longer being attached, so
        // onClick still reaches the callback.
        try {
            super.dismiss();
        } catch (Exception unused) {
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23014, new Class[]{View.class}).isSupported) {
            return;
        }
        // Dismisses before notifying, so the callback runs with the dialog already closing.
        if (view == this.positiveBtn) {
            dismiss();
            DialogClickCallback dialogClickCallback = this.callback;
            if (dialogClickCallback != null) {
                dialogClickCallback.onPositiveBtnClick();
                return;
            }
            return;
        }
        // A view that matches neither button is ignored.
        TextView textView = this.negativeBtn;
        if (view == textView) {
            dismiss();
            DialogClickCallback dialogClickCallback2 = this.callback;
            if (dialogClickCallback2 != null) {
                dialogClickCallback2.onNegativeBtnClick();
            }
        }
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 23012, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // The layout must contain rootView, negative_btn and positive_btn; otherwise findViewById
        // returns null and the following calls throw.
        setContentView(R.layout.common_map_navigation_google_map_tips_dialog);
        findViewById(R.id.rootView).setBackground(createBg());
        this.negativeBtn = (TextView) findViewById(R.id.negative_btn);
        this.positiveBtn = (TextView) findViewById(R.id.positive_btn);
        this.negativeBtn.setOnClickListener(this);
        this.positiveBtn.setOnClickListener(this);
        // Outside taps no longer close the dialog, but the back key still cancels it because
        // cancelable keeps its default, and cancelling calls neither callback method.
        setCanceledOnTouchOutside(false);
    }

    @Override // android.app.Dialog
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23015, new Class[0]).isSupported) {
            return;
        }
        // Swallows show failures, such as a bad window token when the activity is finishing, so
        // showDialog never throws from here.
        try {
            super.show();
        } catch (Exception unused) {
        }
    }
}
