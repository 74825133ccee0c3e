/*
 * Binds the audit_foot layout: a LinearLayout root that must contain an EbkI18nTextView with id
 * foot_text, exposed as footText. The inflate overloads build the view tree and pass it to bind,
 * which looks for the text view among the root's descendants and throws a NullPointerException
 * naming the id when it is missing. Each static factory and getRoot first offers the call to the
 * Robust PatchProxy and returns a patched result when one is supported. AppMethodBeat.i/o pairs
 * with a matching number wrap the rest of each static factory.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.android.common.widget.EbkI18nTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class AuditFootBinding implements ViewBinding {
    /**
     * All PatchProxy.proxy calls in this class share this field, which the Robust patch runtime
     * assigns.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final EbkI18nTextView footText;
    @NonNull
    private final LinearLayout rootView;

    private AuditFootBinding(@NonNull LinearLayout linearLayout, @NonNull EbkI18nTextView ebkI18nTextView) {
        this.rootView = linearLayout;
        this.footText = ebkI18nTextView;
    }

    @NonNull
    public static AuditFootBinding bind(@NonNull View view) {
        // Robust hotfix hook: a loaded patch may replace this method's result
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 107, new Class[]{View.class});
        if (proxy.isSupported) {
            return (AuditFootBinding) proxy.result;
        }
        AppMethodBeat.i(2538);
        // i keeps the looked-up id so that the failure path can turn it into a resource name.
        int i = R.id.foot_text;
        // findChildViewById searches the root's children and their descendants, not the root view
        // itself.
        EbkI18nTextView footTextView = (EbkI18nTextView) ViewBindings.findChildViewById(view, R.id.foot_text);
        if (footTextView != null) {
            // The root cast assumes the top element of audit_foot is a LinearLayout; any other
            // type throws ClassCastException.
            AuditFootBinding auditFootBinding = new AuditFootBinding((LinearLayout) view, footTextView);
            AppMethodBeat.o(2538);
            return auditFootBinding;
        }
        // This is reached only when foot_text is absent, and the message carries its full resource
        // name, for example "com.Hotel.MinoTro:id/foot_text".
        String resourceName = view.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        AppMethodBeat.o(2538);
        throw nullPointerException;
    }

    @NonNull
    public static AuditFootBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 105, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (AuditFootBinding) proxy.result;
        }
        AppMethodBeat.i(2522);
        // Delegates with a null parent and no attaching, so the result is a detached view tree.
        AuditFootBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2522);
        return inflate;
    }

    @NonNull
    public static AuditFootBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 106, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (AuditFootBinding) proxy.result;
        }
        AppMethodBeat.i(2529);
        // attachToRoot stays false, and the addView below attaches the view instead, so
        // attachToParent true requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.audit_foot, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        AuditFootBinding bind = bind(inflate);
        AppMethodBeat.o(2529);
        return bind;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108, new Class[0]);
        // Falls back to the LinearLayout stored at construction when no patch supplies the root.
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }
}
