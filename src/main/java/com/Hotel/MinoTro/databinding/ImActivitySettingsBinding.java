/*
 * Wraps im_activity_settings, a LinearLayoutCompat root containing an ImageView, a nested
 * LinearLayoutCompat and a ClearAppCompatEditText, in a typed holder. inflate forwards to
 * inflateAttach with a null parent. inflateAttach inflates the layout, optionally attaches it, and
 * passes the root to bind. bind resolves the three children in order and either builds the holder
 * or throws, naming the first missing id. Each entry point and getRoot first lets PatchProxy
 * return a result from a patch set in changeQuickRedirect, and skips the body when one is
 * supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.ClearAppCompatEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ImActivitySettingsBinding implements ViewBinding {
    /**
     * Static and shared; PatchProxy reads it on every proxied call here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ClearAppCompatEditText input;

    /**
     * The parameter order is icon, container, input, which differs from the field declaration
     * order.
     */
    private ImActivitySettingsBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView icon, @NonNull LinearLayoutCompat container, @NonNull ClearAppCompatEditText input) {
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.input = input;
    }

    @NonNull
    public LinearLayoutCompat getRootView() {
        return rootView;
    }

    @NonNull
    public static ImActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1069, new Class[]{LayoutInflater.class}, ImActivitySettingsBinding.class);
        if (proxy.isSupported) {
            return (ImActivitySettingsBinding) proxy.result;
        }
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static ImActivitySettingsBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean attach flag is boxed as a Byte of 1 or 0 for the patch lookup.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1070, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ImActivitySettingsBinding.class);
        if (proxy.isSupported) {
            return (ImActivitySettingsBinding) proxy.result;
        }
        // With attach false, the parent is used only for layout params. The addView below requires
        // a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.im_activity_settings, parent, false);
        if (attachToParent) {
            parent.addView((View) root);
        }
        return bind(root);
    }

    @NonNull
    public static ImActivitySettingsBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1071, new Class[]{View.class}, ImActivitySettingsBinding.class);
        if (proxy.isSupported) {
            return (ImActivitySettingsBinding) proxy.result;
        }
        // i tracks the id currently being looked up, in the order icon, app_container, app_input,
        // and the first null stops the chain. For example, if icon and app_container are found but
        // app_input is not, i is app_input and the exception names that resource.
        int i = R.id.icon;
        ImageView icon = (ImageView) rootView.findViewById(R.id.icon);
        if (icon != null) {
            i = R.id.app_container;
            LinearLayoutCompat container = (LinearLayoutCompat) rootView.findViewById(R.id.app_container);
            if (container != null) {
                i = R.id.app_input;
                ClearAppCompatEditText input = (ClearAppCompatEditText) rootView.findViewById(R.id.app_input);
                if (input != null) {
                    // The cast requires the layout root to be a LinearLayoutCompat; any other root
                    // type throws ClassCastException.
                    return new ImActivitySettingsBinding((LinearLayoutCompat) rootView, icon, container, input);
                }
            }
        }
        // Reached only when one of the three lookups returned null; getResourceName makes the
        // message readable.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1072, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Returns the same object as getRootView, typed as View for ViewBinding.
        return getRootView();
    }
}
