/*
 * Binds the dialog_privacy_hint_base layout to final fields: a LinearLayout root, confirm and
 * delete buttons, and title and content texts. Views reach bind either from one of the two inflate
 * overloads or from a caller passing an inflated root; bind searches the children by ID in a fixed
 * order and throws on the first one missing. Each method with a proxy call first gives PatchProxy,
 * via the shared static changeQuickRedirect, the chance to supply the result, and runs its own
 * body only when the proxy does not report support. The lookups and child IDs match the picture
 * authorization hint binding; only the layout inflated differs.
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

public final class DialogPrivacyHintBaseBinding implements ViewBinding {
    /**
     * One static redirect serves every patchable method here; each PatchProxy.proxy call reads it
     * before the method body runs.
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
    public static DialogPrivacyHintBaseBinding bind(@NonNull View view) {
        // Because bind is static the receiver is null; the proxy gets the View argument and its
        // Class so it can match the call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 271, new Class[]{View.class});
        if (proxy.isSupported) {
            return (DialogPrivacyHintBaseBinding) proxy.result;
        }
        AppMethodBeat.i(2701);
        // Each lookup is preceded by updating missingId, so a failure reports exactly the view
        // that was not found; e.g. a layout lacking tv_content yields a message naming tv_content
        // while bt_confirm and bt_delete were already found.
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
                        // The root is cast to LinearLayout only once every child exists; any other
                        // root type throws ClassCastException at this point.
                        DialogPrivacyHintBaseBinding binding = new DialogPrivacyHintBaseBinding((LinearLayout) view, confirmButton, deleteButton, contentText, titleText);
                        AppMethodBeat.o(2701);
                        return binding;
                    }
                }
            }
        }
        // Only reached through a null lookup; the trace exit is recorded before throwing so
        // AppMethodBeat.i and AppMethodBeat.o stay paired.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        AppMethodBeat.o(2701);
        throw nullPointerException;
    }

    @NonNull
    public static DialogPrivacyHintBaseBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 270, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (DialogPrivacyHintBaseBinding) proxy.result;
        }
        AppMethodBeat.i(2685);
        // attachToRoot is false so inflate returns the layout root itself; the parent, if given,
        // only supplies layout params here.
        View inflate = layoutInflater.inflate(R.layout.dialog_privacy_hint_base, viewGroup, false);
        // Attaching is done by hand so bind still receives the layout root; a true flag with a
        // null viewGroup throws NullPointerException at addView.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        DialogPrivacyHintBaseBinding bind = bind(inflate);
        AppMethodBeat.o(2685);
        return bind;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    private DialogPrivacyHintBaseBinding(@NonNull LinearLayout rootLayout, @NonNull Button confirmButton, @NonNull Button deleteButton, @NonNull TextView contentText, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.deleteButton = deleteButton;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 272, new Class[0]);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static DialogPrivacyHintBaseBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 269, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (DialogPrivacyHintBaseBinding) proxy.result;
        }
        AppMethodBeat.i(2673);
        // No parent and no attach: the root stays detached and lacks parent layout params until
        // the caller adds it.
        DialogPrivacyHintBaseBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2673);
        return inflate;
    }
}
