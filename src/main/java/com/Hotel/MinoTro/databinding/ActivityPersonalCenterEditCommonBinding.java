/*
 * Wraps a LinearLayout layout holding one clearable edit field and a hint TextView, and exposes
 * both as final fields. inflate builds the view tree from the layout resource and hands its root
 * to bind, which is the only caller of the private constructor. Each public method first offers
 * the call to the Robust PatchProxy and returns the patched result when it reports isSupported;
 * otherwise its own body runs.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.ClearAppCompatEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ActivityPersonalCenterEditCommonBinding implements ViewBinding {
    /**
     * Hot-patch hook passed to every PatchProxy call here; this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ClearAppCompatEditText commEdit;
    @NonNull
    public final TextView hintTv;

    private ActivityPersonalCenterEditCommonBinding(@NonNull LinearLayout linearLayout, @NonNull ClearAppCompatEditText clearAppCompatEditText, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.commEdit = clearAppCompatEditText;
        this.hintTv = textView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static ActivityPersonalCenterEditCommonBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 109, new Class[]{LayoutInflater.class}, ActivityPersonalCenterEditCommonBinding.class);
        if (result.isSupported) {
            return (ActivityPersonalCenterEditCommonBinding) result.result;
        }
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityPersonalCenterEditCommonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 110, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityPersonalCenterEditCommonBinding.class);
        if (result.isSupported) {
            return (ActivityPersonalCenterEditCommonBinding) result.result;
        }
        // attachToRoot is false so the inflater returns the layout's own root, which bind needs,
        // rather than the parent. Attaching is done by hand below, so attachToParent true requires
        // a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_personal_center_edit_common, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityPersonalCenterEditCommonBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 111, new Class[]{View.class}, ActivityPersonalCenterEditCommonBinding.class);
        if (result.isSupported) {
            return (ActivityPersonalCenterEditCommonBinding) result.result;
        }
        // id tracks the view currently being looked up, so the exception names the first one
        // missing. If comm_edit is found but hint_tv is not, id is R.id.hint_tv at the throw.
        int id = R.id.comm_edit;
        ClearAppCompatEditText clearAppCompatEditText = view.findViewById(R.id.comm_edit);
        if (clearAppCompatEditText != null) {
            id = R.id.hint_tv;
            TextView textView = view.findViewById(R.id.hint_tv);
            if (textView != null) {
                // The bound view itself must be a LinearLayout, or this cast throws
                // ClassCastException.
                return new ActivityPersonalCenterEditCommonBinding((LinearLayout) view, clearAppCompatEditText, textView);
            }
        }
        // getResourceName turns the failing id into its full resource name, so the message names
        // the view rather than giving a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
