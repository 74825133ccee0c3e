/*
 * Binds the activity_pooled_web layout, whose root is a single LinearLayout, exposing that root
 * both as the root and as container. inflate inflates the layout and passes the root to bind. bind
 * performs no child lookups; it only rejects a null root and casts it. Each method first lets
 * PatchProxy.proxy, via the static changeQuickRedirect, supply a result, and brackets its own body
 * with matching AppMethodBeat.i and o calls.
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

public final class ActivityPooledWebBinding implements ViewBinding {
    /**
     * Consulted by every method here. When the proxy result reports isSupported, that method
     * returns the proxy's value and skips its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    private ActivityPooledWebBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64, new Class[0]);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    @NonNull
    public static ActivityPooledWebBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 61, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (ActivityPooledWebBinding) proxy.result;
        }
        AppMethodBeat.i(2483);
        ActivityPooledWebBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2483);
        return inflate;
    }

    @NonNull
    public static ActivityPooledWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 62, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (ActivityPooledWebBinding) proxy.result;
        }
        AppMethodBeat.i(2487);
        // The parent only provides layout params to the inflater. Attaching is done by the
        // explicit addView, and only when attachToParent is true, which then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_pooled_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityPooledWebBinding bind = bind(root);
        AppMethodBeat.o(2487);
        return bind;
    }

    @NonNull
    public static ActivityPooledWebBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 63, new Class[]{View.class});
        if (proxy.isSupported) {
            return (ActivityPooledWebBinding) proxy.result;
        }
        AppMethodBeat.i(2494);
        // This is the only check bind makes, since the layout has no child ids to resolve. A null
        // root throws with the message rootView after closing the AppMethodBeat pair.
        if (rootView == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            AppMethodBeat.o(2494);
            throw nullPointerException;
        } else {
            // Casting to LinearLayout throws ClassCastException when the root is another kind of
            // view. Otherwise, the same reference fills both the root and container fields.
            LinearLayout container = (LinearLayout)rootView;
            ActivityPooledWebBinding activityPooledWebBinding = new ActivityPooledWebBinding((LinearLayout)rootView, container);
            AppMethodBeat.o(2494);
            return activityPooledWebBinding;
        }
    }
}
