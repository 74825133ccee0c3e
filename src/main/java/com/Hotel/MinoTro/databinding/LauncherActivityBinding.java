/*
 * Binds launcher_activity, a layout whose binding exposes only its RelativeLayout root and no
 * child views. Both inflate overloads lead to bind, which checks the root for null and wraps it.
 * Every public method first gives PatchProxy.proxy the chance to supply the result, and the normal
 * body runs only when the patch does not report isSupported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LauncherActivityBinding implements ViewBinding {
    /**
     * Static hook handed to each PatchProxy.proxy call in this class, shared across all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Private; bind is the only caller and passes the root already cast to RelativeLayout.
     */
    private LauncherActivityBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 736, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Returns the same object as getRootView, widened to View to satisfy ViewBinding.
        return getRootView();
    }

    @NonNull
    public static LauncherActivityBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 733,
                new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (LauncherActivityBinding) result.result;
        }
        AppMethodBeat.i(3018);
        // Null parent and attach false: the root is built detached, without parent layout params.
        LauncherActivityBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(3018);
        return binding;
    }

    @NonNull
    public static LauncherActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 734, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (result.isSupported) {
            return (LauncherActivityBinding) result.result;
        }
        AppMethodBeat.i(3027);
        // The inflater does not attach, so root is the layout's own RelativeLayout. When
        // attachToParent is true, addView below attaches it and parent must be non-null.
        View root = inflater.inflate(R.layout.launcher_activity, parent, false);
        
        if (attachToParent) {
            parent.addView(root);
        }
        
        LauncherActivityBinding binding = bind(root);
        AppMethodBeat.o(3027);
        return binding;
    }

    @NonNull
    public static LauncherActivityBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 735,
                new Class[]{View.class});
        if (result.isSupported) {
            return (LauncherActivityBinding) result.result;
        }
        AppMethodBeat.i(3031);
        // There are no child IDs to check, so the only validation is this null check on the root.
        // It throws a NullPointerException whose message is "rootView".
        if (rootView == null) {
            NullPointerException e = new NullPointerException("rootView");
            AppMethodBeat.o(3031);
            throw e;
        }

        // The cast throws ClassCastException if the root passed in is not a RelativeLayout.
        LauncherActivityBinding binding = new LauncherActivityBinding((RelativeLayout) rootView);
        AppMethodBeat.o(3031);
        return binding;
    }
}
