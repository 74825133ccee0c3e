/*
 * Wraps the LinearLayout root of the activity_order_setting_auto_desc layout behind the
 * ViewBinding interface; no child views are bound. The one-argument inflate delegates to the
 * three-argument inflate. That method inflates the layout unattached, optionally adds it to the
 * given parent, and passes the view to bind, which builds the instance. Every method except
 * getRootView first calls PatchProxy.proxy with the shared static changeQuickRedirect and returns
 * the proxied value whenever isSupported is true, skipping its own body.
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

@SuppressWarnings("all")
public final class ActivityOrderSettingAutoDescBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    private ActivityOrderSettingAutoDescBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Handed to every PatchProxy.proxy call in this class; nothing in the class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance call, so this and false are passed, unlike the static factories below, which
        // pass null and true.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static ActivityOrderSettingAutoDescBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 89, new Class[]{LayoutInflater.class}, ActivityOrderSettingAutoDescBinding.class);
        if (result.isSupported) {
            return (ActivityOrderSettingAutoDescBinding) result.result;
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderSettingAutoDescBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean travels as a Byte of 1 or 0 in the argument array, while the Class array
        // still lists boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 90, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityOrderSettingAutoDescBinding.class);
        if (result.isSupported) {
            return (ActivityOrderSettingAutoDescBinding) result.result;
        }
        // Always inflated without attaching, so inflate returns the layout root itself rather than
        // the parent, and that root is what bind must receive.
        View root = inflater.inflate(R.layout.activity_order_setting_auto_desc, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderSettingAutoDescBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 91, new Class[]{View.class}, ActivityOrderSettingAutoDescBinding.class);
        if (result.isSupported) {
            return (ActivityOrderSettingAutoDescBinding) result.result;
        }

        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a LinearLayout.
        return new ActivityOrderSettingAutoDescBinding((LinearLayout) rootView);
    }
}
