/*
 * Wraps the loading-dialog layout, whose root is a FrameLayout, in a ViewBinding. Both inflate
 * overloads end in bind, which casts the root and stores it as rootLayout and as container, so the
 * two fields hold the same view. Each public method except getRootLayout first asks PatchProxy
 * whether an installed patch replaces it, and returns the patch's result if so. Otherwise it runs
 * its own body between AppMethodBeat entry and exit marks.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 加载框
 *
 */
public final class EbkCommonLoadingDialogFragmentBinding implements ViewBinding {
    /**
     * Shared by every instance. PatchProxy checks it on each proxied call, and while no patch is
     * installed each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout container;

    /**
     * Private, so instances come only from bind, which passes the same FrameLayout for both
     * arguments.
     */
    private EbkCommonLoadingDialogFragmentBinding(@NonNull FrameLayout rootLayout,
                                                  @NonNull FrameLayout container) {
        this.rootLayout = rootLayout;
        this.container = container;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // This is an instance call, so this is passed and the static flag is false. An installed
        // patch may return a different root view.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 600, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static EbkCommonLoadingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 597,
                new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (EbkCommonLoadingDialogFragmentBinding) result.result;
        }
        AppMethodBeat.i(2914);
        // A null parent with attach set to false yields a detached root that has no parent layout
        // params.
        EbkCommonLoadingDialogFragmentBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(2914);
        return binding;
    }

    @NonNull
    public static EbkCommonLoadingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 598, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (result.isSupported) {
            return (EbkCommonLoadingDialogFragmentBinding) result.result;
        }
        AppMethodBeat.i(2920);
        // The layout is inflated with attach set to false even when the caller asks to attach. The
        // parent still supplies layout params, and the view is added by hand on the next step.
        View root = inflater.inflate(R.layout.ebk_common_loading_dialog_fragment, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        EbkCommonLoadingDialogFragmentBinding binding = bind(root);
        AppMethodBeat.o(2920);
        return binding;
    }

    @NonNull
    public static EbkCommonLoadingDialogFragmentBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 599,
                new Class[]{View.class});
        if (result.isSupported) {
            return (EbkCommonLoadingDialogFragmentBinding) result.result;
        }
        AppMethodBeat.i(2931);
        // The exit mark is recorded before the throw, so entry and exit marks stay paired on this
        // failure path.
        if (rootView == null) {
            NullPointerException e = new NullPointerException("rootView");
            AppMethodBeat.o(2931);
            throw e;
        }

        // This cast throws ClassCastException if the inflated or supplied root is not a
        // FrameLayout.
        FrameLayout container = (FrameLayout) rootView;

        EbkCommonLoadingDialogFragmentBinding binding = new EbkCommonLoadingDialogFragmentBinding((FrameLayout) rootView, container);
        AppMethodBeat.o(2931);
        return binding;
    }
}
