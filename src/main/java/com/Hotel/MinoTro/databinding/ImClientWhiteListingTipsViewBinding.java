/*
 * Binds the views of the im_client_white_listing_tips_view layout to typed fields: inflate builds
 * the view tree, and bind then finds the close image and the lookAt row inside it, failing at once
 * if either is absent. Every public method first offers its call to the Robust PatchProxy together
 * with the static changeQuickRedirect; when the result reports isSupported, that value is returned
 * and the normal body is skipped. The one-argument inflate delegates to the three-argument one,
 * which always ends in bind, so every instance goes through the same lookup.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ImClientWhiteListingTipsViewBinding implements ViewBinding {
    /**
     * Starts null by Java default. Being public and non-final, it can be set from outside, and
     * each proxied method passes it to PatchProxy.proxy so that an installed patch can replace
     * that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatImageView closeImg;

    @NonNull
    public final LinearLayout lookAtView;

    /**
     * Private, so bind is the only way to build an instance, and each field it sets has already
     * been checked as non-null.
     */
    private ImClientWhiteListingTipsViewBinding(@NonNull RelativeLayout rootLayout, @NonNull AppCompatImageView closeImg,
                                      @NonNull LinearLayout lookAtView) {
        this.rootLayout = rootLayout;
        this.closeImg = closeImg;
        this.lookAtView = lookAtView;
    }

    @NonNull
    public static ImClientWhiteListingTipsViewBinding bind(@NonNull View rootView) {
        Object[] args = {rootView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 669, new Class[]{View.class});
        if (proxy.isSupported) {
            return (ImClientWhiteListingTipsViewBinding) proxy.result;
        }
        AppMethodBeat.i(2981);
        // The id is recorded before each lookup, so that when a lookup returns null the exception
        // below names the first missing view. If close_img is absent, the lookAt_view lookup never
        // runs and the message names close_img.
        int i = R.id.close_img;
        AppCompatImageView closeImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.close_img);
        if (closeImg != null) {
            i = R.id.lookAt_view;
            LinearLayout lookAtView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lookAt_view);
            if (lookAtView != null) {
                // The cast of rootView to RelativeLayout happens only after both children are
                // found. A root of another type therefore fails with ClassCastException, not with
                // the missing-view message.
                ImClientWhiteListingTipsViewBinding imClientWhiteListingTipsViewBinding =
                        new ImClientWhiteListingTipsViewBinding((RelativeLayout) rootView, closeImg, lookAtView);
                AppMethodBeat.o(2981);
                return imClientWhiteListingTipsViewBinding;
            }
        }
        // Reached only when a lookup returned null. getResourceName expands the recorded id into
        // its full package:type/entry name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        // Called with the same number as at the top of bind, so this throwing path makes the same
        // closing call as the return path.
        AppMethodBeat.o(2981);
        throw nullPointerException;
    }

    @NonNull
    public static ImClientWhiteListingTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] args = {inflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 667, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (ImClientWhiteListingTipsViewBinding) proxy.result;
        }
        AppMethodBeat.i(2961);
        // Passes a null parent and false, so the new root is attached to nothing and its XML
        // layout params have no parent to be resolved against.
        ImClientWhiteListingTipsViewBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2961);
        return inflate;
    }

    @NonNull
    public static ImClientWhiteListingTipsViewBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        Object[] args = {inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 668, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (ImClientWhiteListingTipsViewBinding) proxy.result;
        }
        AppMethodBeat.i(2972);
        // Inflates with attachToParent false so the inflater returns the layout root itself rather
        // than the parent, while a non-null parent still supplies layout params. The root is added
        // by hand below when asked. If parent is null and attachToParent is true, parent.addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.im_client_white_listing_tips_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ImClientWhiteListingTipsViewBinding bind = bind(root);
        AppMethodBeat.o(2972);
        return bind;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Patchable like the static methods, but passes this as the target because it is an
        // instance method. Otherwise it returns the same object as getRootLayout.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 670, new Class[0]);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootLayout();
    }
}
