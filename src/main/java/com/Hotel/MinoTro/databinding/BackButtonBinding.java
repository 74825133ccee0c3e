/*
 * Binds the back_button layout, whose root view is a BackButton. The binding exposes that one view
 * twice: as the public backButton field and as the root returned by getRootButton and getRoot.
 * inflate builds the view from the layout and hands it to bind, which only null-checks and casts
 * it. Each factory and getRoot first let the Robust PatchProxy supply a patched result, and
 * AppMethodBeat.i/o calls with matching numbers bracket the rest of each static factory.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.view.BackButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class BackButtonBinding implements ViewBinding {
    /**
     * All PatchProxy.proxy calls in this class share this field, which the Robust patch runtime
     * assigns.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final BackButton backButton;
    @NonNull
    private final BackButton rootView;

    private BackButtonBinding(@NonNull BackButton rootButton, @NonNull BackButton backButton) {
        this.rootView = rootButton;
        this.backButton = backButton;
    }

    @NonNull
    public static BackButtonBinding bind(@NonNull View view) {
        // Robust hotfix hook: a loaded patch may replace this method's result
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 111, new Class[]{View.class});
        if (proxy.isSupported) {
            return (BackButtonBinding) proxy.result;
        }
        AppMethodBeat.i(2534);
        // A null view gets a NullPointerException with the message rootView; a non-null view that
        // is not a BackButton throws ClassCastException at the cast below.
        if (view != null) {
            // The root view is itself the back button
            BackButton button = (BackButton) view;
            BackButtonBinding backButtonBinding = new BackButtonBinding(button, button);
            AppMethodBeat.o(2534);
            return backButtonBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("rootView");
        AppMethodBeat.o(2534);
        throw nullPointerException;
    }

    @NonNull
    public static BackButtonBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 109, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (BackButtonBinding) proxy.result;
        }
        AppMethodBeat.i(2519);
        // Delegates with a null parent and attachToParent false, so the button is returned
        // unattached.
        BackButtonBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2519);
        return inflate;
    }

    @NonNull
    public static BackButtonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 110, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (BackButtonBinding) proxy.result;
        }
        AppMethodBeat.i(2527);
        // attachToRoot is false here, and attaching happens only through addView, so
        // attachToParent true needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.back_button, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        BackButtonBinding bind = bind(inflate);
        AppMethodBeat.o(2527);
        return bind;
    }

    @NonNull
    public BackButton getRootButton() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112, new Class[0]);
        // Without a patch this returns the BackButton itself, typed as View for the ViewBinding
        // contract.
        return proxy.isSupported ? (View) proxy.result : getRootButton();
    }
}
