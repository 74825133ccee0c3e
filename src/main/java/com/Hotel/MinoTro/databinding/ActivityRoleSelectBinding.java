/*
 * Wraps a layout whose root is a ScrollView containing a TextView and an XRecyclerView, exposed as
 * closeView and rolesList. inflate loads the layout resource and passes its root to bind, which is
 * the only caller of the private constructor. Every public method first tries the Robust
 * PatchProxy and returns its result when isSupported is true.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.xrecyclerview.XRecyclerView;

public final class ActivityRoleSelectBinding implements ViewBinding {
    /**
     * Patch hook read by each PatchProxy call; this class never writes it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView closeView;
    @NonNull
    public final XRecyclerView rolesList;
    @NonNull
    private final ScrollView rootView;

    private ActivityRoleSelectBinding(@NonNull ScrollView scrollView, @NonNull TextView textView, @NonNull XRecyclerView xRecyclerView) {
        this.rootView = scrollView;
        this.closeView = textView;
        this.rolesList = xRecyclerView;
    }

    /**
     * Returns the root with its ScrollView type; getRoot returns the same object widened to View.
     */
    @NonNull
    public ScrollView getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static ActivityRoleSelectBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 129, new Class[]{LayoutInflater.class}, ActivityRoleSelectBinding.class);
        if (result.isSupported) {
            return (ActivityRoleSelectBinding) result.result;
        }
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityRoleSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 130, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityRoleSelectBinding.class);
        if (result.isSupported) {
            return (ActivityRoleSelectBinding) result.result;
        }
        // attachToRoot false returns the layout's root rather than viewGroup, which bind requires.
        // When attachToParent is true, the root is added by hand and viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.activity_role_select, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityRoleSelectBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 131, new Class[]{View.class}, ActivityRoleSelectBinding.class);
        if (result.isSupported) {
            return (ActivityRoleSelectBinding) result.result;
        }
        // id tracks the child being looked up, so the exception names whichever is missing first.
        // With close found but roles absent, id is R.id.roles.
        int id = R.id.close;
        TextView textView = view.findViewById(R.id.close);
        if (textView != null) {
            id = R.id.roles;
            XRecyclerView xRecyclerView = view.findViewById(R.id.roles);
            if (xRecyclerView != null) {
                // The cast requires the bound view to be a ScrollView; any other root throws
                // ClassCastException.
                return new ActivityRoleSelectBinding((ScrollView) view, textView, xRecyclerView);
            }
        }
        // getResourceName turns the recorded id into a full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
