/*
 * Binds the small dialog layout imkit_dialog_notify_content to its RelativeLayout root and three
 * required children. inflate and inflateWithParent create the view tree and pass its root to bind,
 * which looks the children up in order and throws on the first one missing. Every method first
 * defers to the Robust PatchProxy hook via the static changeQuickRedirect, and unpatched bodies
 * are bracketed by AppMethodBeat.i/o.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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

public final class ImkitDialogNotifyContentBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView okButton;
    @NonNull
    public final TextView titleText;

    /**
     * Only bind calls this, once all three lookups have returned non-null views.
     */
    private ImkitDialogNotifyContentBinding(@NonNull RelativeLayout rootView, @NonNull View divider2, @NonNull TextView okButton2, @NonNull TextView titleText2) {
        this.rootLayout = rootView;
        this.divider = divider2;
        this.okButton = okButton2;
        this.titleText = titleText2;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 694, new Class[0]);
        return result.isSupported ? (View) result.result : getRootLayout();
    }

    @NonNull
    public static ImkitDialogNotifyContentBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 691, new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (ImkitDialogNotifyContentBinding) result.result;
        }
        AppMethodBeat.i(2992);
        // Inflates with no parent, so the result is detached and has no parent-derived layout
        // params.
        ImkitDialogNotifyContentBinding bind = inflateWithParent(inflater, null, false);
        AppMethodBeat.o(2992);
        return bind;
    }

    @NonNull
    public static ImkitDialogNotifyContentBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 692, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (result.isSupported) {
            return (ImkitDialogNotifyContentBinding) result.result;
        }
        AppMethodBeat.i(2999);
        // Inflated without attaching so the layout root, not the parent, comes back; the parent
        // only shapes its layout params.
        View root = inflater.inflate(R.layout.imkit_dialog_notify_content, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        ImkitDialogNotifyContentBinding bind = bind(root);
        AppMethodBeat.o(2999);
        return bind;
    }

    @NonNull
    public static ImkitDialogNotifyContentBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 693, new Class[]{View.class});
        if (result.isSupported) {
            return (ImkitDialogNotifyContentBinding) result.result;
        }
        AppMethodBeat.i(3008);
        // id tracks the lookup in progress. If dialog_divider1 is found but dialog_ok is not, id
        // is R.id.dialog_ok when control falls through, and the exception names that ID.
        int id = R.id.dialog_divider1;
        // The divider is taken as a plain View with no cast, so its XML element type is not
        // constrained here.
        View divider2 = ViewBindings.findChildViewById(rootView, R.id.dialog_divider1);
        if (divider2 != null) {
            id = R.id.dialog_ok;
            TextView okButton2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_ok);
            if (okButton2 != null) {
                id = R.id.dialog_title;
                TextView titleText2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_title);
                if (titleText2 != null) {
                    // The root is cast to RelativeLayout, so a different root type throws
                    // ClassCastException instead of the missing-view error.
                    ImkitDialogNotifyContentBinding imkitDialogNotifyContentBinding = new ImkitDialogNotifyContentBinding((RelativeLayout) rootView, divider2, okButton2, titleText2);
                    AppMethodBeat.o(3008);
                    return imkitDialogNotifyContentBinding;
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        // Closes the trace bracket before the throw, as on the success path.
        AppMethodBeat.o(3008);
        throw nullPointerException;
    }
}
