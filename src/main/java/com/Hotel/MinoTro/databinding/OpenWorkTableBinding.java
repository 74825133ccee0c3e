/*
 * Binds the open_work_table layout, a LinearLayout root containing one AppCompatTextView, to typed
 * final fields. inflate calls inflateWithParent with no parent. inflateWithParent inflates
 * R.layout.open_work_table, attaches it to the parent when asked, and passes the root to bind,
 * which finds the single required child or throws. Each public method except getRootLayout first
 * calls PatchProxy.proxy with the shared static changeQuickRedirect and returns that result when
 * it reports isSupported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class OpenWorkTableBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bound from the layout id open.
     */
    @NonNull
    public final AppCompatTextView openText;

    /**
     * Private, so instances come only from bind once the child view has been found.
     */
    private OpenWorkTableBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatTextView openText) {
        this.rootLayout = rootLayout;
        this.openText = openText;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 790, new Class[0]);
        // Without a proxy result this is the same LinearLayout that getRootLayout returns, typed
        // as View.
        return proxyResult.isSupported ? (View)proxyResult.result : this.getRootLayout();
    }

    @NonNull
    public static OpenWorkTableBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 787, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (OpenWorkTableBinding)proxyResult.result;
        } else {
            // AppMethodBeat.i and AppMethodBeat.o share a number and bracket the body on each
            // exit.
            AppMethodBeat.i(3053);
            OpenWorkTableBinding localOpenWorkTableBinding = inflateWithParent(inflater, (ViewGroup)null, false);
            AppMethodBeat.o(3053);
            return localOpenWorkTableBinding;
        }
    }

    @NonNull
    public static OpenWorkTableBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachParent) {
        // The boolean is packed as a byte, 1 or 0, while the type array lists boolean.class.
        Object[] objArray = new Object[]{layoutInflater, parent, attachParent ? (byte)1 : (byte)0};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArray, null, changeQuickRedirect, true, 788, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (proxyResult.isSupported) {
            return (OpenWorkTableBinding)proxyResult.result;
        } else {
            AppMethodBeat.i(3063);
            // Inflating with attachToRoot false returns the layout root itself rather than parent;
            // a non-null parent only supplies layout params until the root is added by hand below.
            View layoutResId = layoutInflater.inflate(R.layout.open_work_table, parent, false);
            if (attachParent) {
                parent.addView(layoutResId);
            }

            OpenWorkTableBinding localOpenWorkTableBinding = bind(layoutResId);
            AppMethodBeat.o(3063);
            return localOpenWorkTableBinding;
        }
    }

    @NonNull
    public static OpenWorkTableBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 789, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (OpenWorkTableBinding)proxyResult.result;
        } else {
            AppMethodBeat.i(3071);
            // With only one lookup there is no requiredId bookkeeping; the missing id is always
            // R.id.open.
            AppCompatTextView openTextView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, R.id.open);
            if (openTextView == null) {
                String localResourceName = rootView.getResources().getResourceName(R.id.open);
                // Message is the prefix followed by the full resource name of open, in
                // package:id/open form.
                NullPointerException localNullPointerException = new NullPointerException("Missing required view with ID: ".concat(localResourceName));
                AppMethodBeat.o(3071);
                throw localNullPointerException;
            } else {
                // Casts the root to LinearLayout, so the layout's outermost view must be one.
                OpenWorkTableBinding openWorkTable = new OpenWorkTableBinding((LinearLayout)rootView, openTextView);
                AppMethodBeat.o(3071);
                return openWorkTable;
            }
        }
    }
}
