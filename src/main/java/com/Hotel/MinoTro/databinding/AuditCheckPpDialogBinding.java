/*
 * Gives typed access to the four child views of the audit_check_pp_dialog layout, whose root is a
 * LinearLayout. inflate(LayoutInflater) passes a null parent to the three-argument inflate. That
 * method inflates detached, attaches only if asked, then calls bind, which looks up close, name,
 * submit and title in that order and throws naming the first missing one. Each public method first
 * lets PatchProxy return a patched result.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.view.EbkNewButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class AuditCheckPpDialogBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView close;

	/**
	 * Declared as TextView here, so any TextView subclass under R.id.name passes the cast in bind.
	 */
	@NonNull
    public final TextView name;

	@NonNull
    private final LinearLayout rootView;

	@NonNull
    public final EbkNewButton submit;

	@NonNull
    public final TextView title;

    /**
     * Private; bind is the only caller and passes only views already found non-null.
     */
    private AuditCheckPpDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
            @NonNull TextView name, @NonNull EbkNewButton submit, @NonNull TextView title) {
        this.rootView = rootView;
        this.close = close;
        this.name = name;
        this.submit = submit;
        this.title = title;
    }

	@NonNull
    public static AuditCheckPpDialogBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 99, new Class[]{View.class});
        if (proxy.isSupported) {
            return (AuditCheckPpDialogBinding) proxy.result;
        }
        AppMethodBeat.i(2543);
        // id is set before each lookup to the view being sought. If submit is missing, close and
        // name are found and id holds R.id.submit when the exception below is built.
        int id = R.id.close;
        ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
        if (close != null) {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
            if (name != null) {
                id = R.id.submit;
                EbkNewButton submit = ViewBindings.findChildViewById(rootView, R.id.submit);
                if (submit != null) {
                    id = R.id.title;
                    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
                    if (title != null) {
                        // The rootView cast throws ClassCastException if the layout root is not a
                        // LinearLayout.
                        AuditCheckPpDialogBinding auditCheckPpDialogBinding = new AuditCheckPpDialogBinding((LinearLayout) rootView,
                                close, name,
                                submit, title);
                        AppMethodBeat.o(2543);
                        return auditCheckPpDialogBinding;
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into its resource
        // name, and AppMethodBeat.o runs before the throw so the trace stays paired.
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(2543);
        throw nullPointerException;
    }

	@NonNull
    public static AuditCheckPpDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 97, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (AuditCheckPpDialogBinding) proxy.result;
        }
        AppMethodBeat.i(2515);
        // A null parent and false leave the returned root unattached.
        AuditCheckPpDialogBinding auditCheckPpDialogBinding = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2515);
        return auditCheckPpDialogBinding;
    }

	@NonNull
    public static AuditCheckPpDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 98, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (proxy.isSupported) {
            return (AuditCheckPpDialogBinding) proxy.result;
        }
        AppMethodBeat.i(2532);
        // attachToRoot is false so inflate returns the layout root rather than the parent; a
        // non-null parent still supplies layout params.
        View inflate = layoutInflater.inflate(R.layout.audit_check_pp_dialog, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        AuditCheckPpDialogBinding bind = bind(inflate);
        AppMethodBeat.o(2532);
        return bind;
    }

	@NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

	@NonNull
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // An instance method, so this is passed as the receiver and the static flag is false.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 100, new Class[0]);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }
}
