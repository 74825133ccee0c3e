/*
 * Binds the audit_done layout, whose root is a LinearLayout and whose child views are not looked
 * up, and exposes that root as the ViewBinding root. Both inflate overloads end in bind, which
 * only null-checks the view and casts it. Each static factory and getRoot first asks the Robust
 * PatchProxy whether a patch supplies the result, and the rest of each static factory is wrapped
 * in AppMethodBeat.i/o calls that pass the same number on every exit, including the throw.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class AuditDoneBinding implements ViewBinding {
    /**
     * All PatchProxy.proxy calls in this class share this field, which the Robust patch runtime
     * assigns.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootView;

    private AuditDoneBinding(@NonNull LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @NonNull
    public static AuditDoneBinding bind(@NonNull View view) {
        // Robust hotfix hook: a loaded patch may replace this method's result
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 103, new Class[]{View.class});
        if (proxy.isSupported) {
            return (AuditDoneBinding) proxy.result;
        }
        AppMethodBeat.i(2528);
        // A non-null view is cast to LinearLayout with no child lookup, so a root of any other
        // type throws ClassCastException here.
        if (view != null) {
            AuditDoneBinding auditDoneBinding = new AuditDoneBinding((LinearLayout) view);
            AppMethodBeat.o(2528);
            return auditDoneBinding;
        }
        // AppMethodBeat.o runs before the throw, so the trace bracket opened above is closed on
        // this path as well.
        NullPointerException nullPointerException = new NullPointerException("rootView");
        AppMethodBeat.o(2528);
        throw nullPointerException;
    }

    @NonNull
    public static AuditDoneBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 101, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (AuditDoneBinding) proxy.result;
        }
        AppMethodBeat.i(2512);
        // Delegates with a null parent and attachToParent false, so the returned view is detached
        // and has no parent-derived layout params.
        AuditDoneBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2512);
        return inflate;
    }

    @NonNull
    public static AuditDoneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 102, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (AuditDoneBinding) proxy.result;
        }
        AppMethodBeat.i(2523);
        // Inflates with attachToRoot false even when a parent is given: the parent only supplies
        // layout params, and attaching happens through the explicit addView below, so
        // attachToParent true needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.audit_done, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        AuditDoneBinding bind = bind(inflate);
        AppMethodBeat.o(2523);
        return bind;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104, new Class[0]);
        // Returns the patched value when a patch handles the call, otherwise the same LinearLayout
        // held in rootView.
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }
}
