/*
 * Binds the auto-order description dialog layout, whose only bound view is its FrameLayout root.
 * inflate calls inflateWithParent with no parent, and inflateWithParent inflates and passes the
 * root to bind, each first offering the call to PatchProxy.proxy through the static
 * changeQuickRedirect. bind looks up no child IDs, so rootLayout and contentFrame end up as the
 * same FrameLayout object.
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

import java.util.Objects;

public final class DialogAutoOrderDescBinding implements ViewBinding {
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Public and static, so the same value is read by the proxy call in every method of this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * bind passes the same FrameLayout for both parameters, so the two fields always refer to one
     * object.
     */
    private DialogAutoOrderDescBinding(@NonNull FrameLayout root, @NonNull FrameLayout content) {
        this.rootLayout = root;
        this.contentFrame = content;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Instance call with no arguments: an empty array, this as receiver and false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 388, new Class[]{}, View.class);
        return proxyResult.isSupported ? (View) proxyResult.result : getRootLayout();
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogAutoOrderDescBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 385, new Class[]{LayoutInflater.class}, DialogAutoOrderDescBinding.class);
        // No parent and no attaching, so the returned root is detached.
        return proxyResult.isSupported ? (DialogAutoOrderDescBinding) proxyResult.result : inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static DialogAutoOrderDescBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 386, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogAutoOrderDescBinding.class);
        if (proxyResult.isSupported) {
            return (DialogAutoOrderDescBinding) proxyResult.result;
        }
        // Inflated with attachToRoot false so the root is returned; attaching happens only when attachToParent
        // is true, and then viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.dialog_auto_order_desc, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind is called on the root whether or not it was attached.
        return bind(inflate);
    }

    @NonNull
    public static DialogAutoOrderDescBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 387, new Class[]{View.class}, DialogAutoOrderDescBinding.class);
        if (proxyResult.isSupported) {
            return (DialogAutoOrderDescBinding) proxyResult.result;
        }
        // The only check bind makes: a null view throws NullPointerException with the message
        // rootView, since there are no child IDs to verify.
        Objects.requireNonNull(view, "rootView");
        // A root that is not a FrameLayout throws ClassCastException here.
        FrameLayout root = (FrameLayout) view;
        // The same object is passed twice, so changes made through contentFrame also apply to the
        // root.
        return new DialogAutoOrderDescBinding(root, root);
    }
}
