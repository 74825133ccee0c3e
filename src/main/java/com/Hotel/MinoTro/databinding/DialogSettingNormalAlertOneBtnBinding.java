/*
 * Binds the dialog_setting_normal_alert_one_btn layout: a LinearLayout root holding a confirm
 * text, a content text and a title text. The inflate overloads inflate the layout and pass its
 * root to bind, which finds each child by ID in order and throws naming the first absent one. The
 * root is exposed both as rootLayout and as the public container field, since bind passes it for
 * both. Each method with a proxy call first asks PatchProxy, via the static changeQuickRedirect,
 * whether a patch handles it, and returns the patched result if so.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class DialogSettingNormalAlertOneBtnBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView confirmText;
    /**
     * Always the same LinearLayout as rootLayout when built by bind, so it is not a separate child
     * view.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView contentText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;

    @NonNull
    public static DialogSettingNormalAlertOneBtnBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 275, new Class[]{View.class});
        if (proxy.isSupported) {
            return (DialogSettingNormalAlertOneBtnBinding) proxy.result;
        }
        AppMethodBeat.i(2692);
        // missingId tracks the ID about to be searched, so a fall-through reports the first
        // missing view; if btnConfirm is found but tvContent is absent, the message names
        // tvContent and tvTitle is never looked up.
        int missingId = R.id.btnConfirm;
        TextView confirmText = (TextView) ViewBindings.findChildViewById(view, R.id.btnConfirm);
        if (confirmText != null) {
            // The root is cast to LinearLayout right after the confirm text is found and before
            // the other lookups, so a root of another type throws ClassCastException before
            // tvContent or tvTitle are checked.
            LinearLayout rootLayout = (LinearLayout) view;
            missingId = R.id.tvContent;
            TextView contentText = (TextView) ViewBindings.findChildViewById(view, R.id.tvContent);
            if (contentText != null) {
                missingId = R.id.tvTitle;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                if (titleText != null) {
                    // rootLayout appears twice because the constructor takes the root and the
                    // container as separate parameters that here hold one view.
                    DialogSettingNormalAlertOneBtnBinding binding = new DialogSettingNormalAlertOneBtnBinding(rootLayout, confirmText, rootLayout, contentText, titleText);
                    AppMethodBeat.o(2692);
                    return binding;
                }
            }
        }
        // The numeric ID is turned into its resource name for the message; the trace exit runs
        // before the throw.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        AppMethodBeat.o(2692);
        throw nullPointerException;
    }

    @NonNull
    public static DialogSettingNormalAlertOneBtnBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 274, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (DialogSettingNormalAlertOneBtnBinding) proxy.result;
        }
        AppMethodBeat.i(2676);
        // Not attached during inflation, so the returned view is the layout root and bind can
        // search and cast it; the parent only supplies layout params.
        View inflate = layoutInflater.inflate(R.layout.dialog_setting_normal_alert_one_btn, viewGroup, false);
        // With attachToParent true, viewGroup must not be null or addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        DialogSettingNormalAlertOneBtnBinding bind = bind(inflate);
        AppMethodBeat.o(2676);
        return bind;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    private DialogSettingNormalAlertOneBtnBinding(@NonNull LinearLayout rootLayout, @NonNull TextView confirmText, @NonNull LinearLayout container, @NonNull TextView contentText, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.confirmText = confirmText;
        this.container = container;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 276, new Class[0]);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static DialogSettingNormalAlertOneBtnBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 273, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (DialogSettingNormalAlertOneBtnBinding) proxy.result;
        }
        AppMethodBeat.i(2671);
        // Passes a null parent and false, so the root is detached and has no parent layout params.
        DialogSettingNormalAlertOneBtnBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2671);
        return inflate;
    }
}
