/*
 * Binds the dialog_picture_auth_hint layout, a LinearLayout root holding confirm and delete
 * buttons plus title and content texts, to final fields. The inflate overloads inflate the layout
 * and hand its root to bind, which resolves each child by ID in a fixed order and stops at the
 * first one missing. Every method with a proxy call first offers it to PatchProxy with the static
 * changeQuickRedirect and returns the patched result when the proxy reports support. Entry and
 * exit are marked with AppMethodBeat.i and AppMethodBeat.o on every path, including the throw.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class DialogPictureAuthHintBinding implements ViewBinding {
    /**
     * Static redirect consulted by each PatchProxy.proxy call in the class; when the proxy reports
     * a call as supported, that method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final Button deleteButton;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;

    @NonNull
    public static DialogPictureAuthHintBinding bind(@NonNull View view) {
        // The argument and its Class are passed as parallel arrays so the proxy can match the
        // signature; null is the receiver because bind is static.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 267, new Class[]{View.class});
        if (proxy.isSupported) {
            return (DialogPictureAuthHintBinding) proxy.result;
        }
        AppMethodBeat.i(2696);
        // The ID is recorded before each lookup so the exception names the first view absent; with
        // bt_confirm found but bt_delete missing, the message names bt_delete and the two text
        // views are never searched.
        int missingId = R.id.bt_confirm;
        Button confirmButton = (Button) ViewBindings.findChildViewById(view, R.id.bt_confirm);
        if (confirmButton != null) {
            missingId = R.id.bt_delete;
            Button deleteButton = (Button) ViewBindings.findChildViewById(view, R.id.bt_delete);
            if (deleteButton != null) {
                missingId = R.id.tv_content;
                TextView contentText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_content);
                if (contentText != null) {
                    missingId = R.id.tv_title;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                    if (titleText != null) {
                        // The cast to LinearLayout happens only after all four children are found;
                        // a root of any other type throws ClassCastException here instead of the
                        // missing-view exception.
                        DialogPictureAuthHintBinding binding = new DialogPictureAuthHintBinding((LinearLayout) view, confirmButton, deleteButton, contentText, titleText);
                        AppMethodBeat.o(2696);
                        return binding;
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name so the message is readable.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        AppMethodBeat.o(2696);
        throw nullPointerException;
    }

    @NonNull
    public static DialogPictureAuthHintBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 266, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (DialogPictureAuthHintBinding) proxy.result;
        }
        AppMethodBeat.i(2677);
        // Inflates without attaching so the result is the layout root rather than the parent,
        // which is the view bind must receive.
        View inflate = layoutInflater.inflate(R.layout.dialog_picture_auth_hint, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        DialogPictureAuthHintBinding bind = bind(inflate);
        AppMethodBeat.o(2677);
        return bind;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    private DialogPictureAuthHintBinding(@NonNull LinearLayout rootLayout, @NonNull Button confirmButton, @NonNull Button deleteButton, @NonNull TextView contentText, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.deleteButton = deleteButton;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 268, new Class[0]);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Unless patched, getRoot and getRootLayout return the same LinearLayout.
        return getRootLayout();
    }

    @NonNull
    public static DialogPictureAuthHintBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 265, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (DialogPictureAuthHintBinding) proxy.result;
        }
        AppMethodBeat.i(2670);
        // Delegates with no parent and attachToParent false, so the returned root has no parent
        // layout params.
        DialogPictureAuthHintBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2670);
        return inflate;
    }
}
