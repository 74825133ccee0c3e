/*
 * Binds the auto-order guide dialog: a LinearLayout root with a close TextView, a confirm Button
 * and a description TextView. inflate calls inflateWithParent with no parent, and
 * inflateWithParent inflates and passes the root to bind, each step first offering the call to
 * PatchProxy.proxy via the static changeQuickRedirect. bind uses the root itself as contentLayout,
 * so the rootLayout and contentLayout fields refer to the same object. The three child IDs are
 * checked in order, and the first missing one is named in a NullPointerException.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DialogAutoOrderGuideBinding implements ViewBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView descriptionTv;
    @NonNull
    public final TextView dialogCloseTv;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Public and static, so every method and instance reads the same value in its proxy call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * bind passes the root for both root and content, so rootLayout and contentLayout always refer
     * to one LinearLayout.
     */
    private DialogAutoOrderGuideBinding(@NonNull LinearLayout root, @NonNull TextView dialogClose, @NonNull LinearLayout content, @NonNull Button confirm, @NonNull TextView description) {
        this.rootLayout = root;
        this.dialogCloseTv = dialogClose;
        this.contentLayout = content;
        this.confirmButton = confirm;
        this.descriptionTv = description;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // No arguments and an instance receiver: an empty array, this and false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 392, new Class[]{}, View.class);
        return proxyResult.isSupported ? (View) proxyResult.result : getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogAutoOrderGuideBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 389, new Class[]{LayoutInflater.class}, DialogAutoOrderGuideBinding.class);
        // A null parent and false leave the returned root detached.
        return proxyResult.isSupported ? (DialogAutoOrderGuideBinding) proxyResult.result : inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static DialogAutoOrderGuideBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 390, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogAutoOrderGuideBinding.class);
        if (proxyResult.isSupported) {
            return (DialogAutoOrderGuideBinding) proxyResult.result;
        }
        // Inflated detached so bind receives the layout root; adding to viewGroup requires it to
        // be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.dialog_auto_order_guide, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs on the inflated root in both cases.
        return bind(inflate);
    }

    @NonNull
    public static DialogAutoOrderGuideBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 391, new Class[]{View.class}, DialogAutoOrderGuideBinding.class);
        if (proxyResult.isSupported) {
            return (DialogAutoOrderGuideBinding) proxyResult.result;
        }
        // Set by exactly one branch, the first failed check, before the single throw.
        String message;
        TextView dialogClose = (TextView) view.findViewById(R.id.dialogClose_tv);
        if (dialogClose != null) {
            // The root is cast right after the close view is found, so a non-LinearLayout root
            // with dialogClose_tv present throws ClassCastException before confirm_button or
            // description_tv are looked up.
            LinearLayout root = (LinearLayout) view;
            Button confirm = (Button) view.findViewById(R.id.confirm_button);
            if (confirm != null) {
                TextView description = (TextView) view.findViewById(R.id.description_tv);
                if (description != null) {
                    // root fills both the root and content parameters; there is no separate lookup
                    // for a content layout.
                    return new DialogAutoOrderGuideBinding(root, dialogClose, root, confirm, description);
                }
                // Example: with dialogClose_tv and confirm_button found but description_tv absent,
                // the message is the prefix plus the full resource name of description_tv.
                message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.description_tv));
            } else {
                message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.confirm_button));
            }
        } else {
            message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.dialogClose_tv));
        }
        // Only the first missing ID is reported, because the lookups after it never run.
        throw new NullPointerException(message);
    }
}
