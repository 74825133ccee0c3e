/*
 * Wraps a LinearLayout layout holding a web view and a button, exposed as privacyPolicyView and
 * iKnowButton. inflate loads the layout resource and passes its root to bind, the only caller of
 * the private constructor. Every public method checks the Robust PatchProxy first and returns its
 * result when isSupported is true.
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
import com.android.common.view.webkit.HWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ebk.wireless.android.ui.tag.EBKButton;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
    /**
     * Patch hook consulted before each method body; it is never assigned within this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final EBKButton iKnowButton;
    @NonNull
    public final HWebView privacyPolicyView;
    @NonNull
    private final LinearLayout rootView;

    /**
     * The constructor takes root, button, then web view, which is not the field declaration order;
     * bind passes them this way.
     */
    private ActivityPrivacyPolicyBinding(@NonNull LinearLayout linearLayout, @NonNull EBKButton eBKButton, @NonNull HWebView hWebView) {
        this.rootView = linearLayout;
        this.iKnowButton = eBKButton;
        this.privacyPolicyView = hWebView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 121, new Class[]{LayoutInflater.class}, ActivityPrivacyPolicyBinding.class);
        if (result.isSupported) {
            return (ActivityPrivacyPolicyBinding) result.result;
        }
        // Delegates with a null parent and no attaching, so the caller gets a detached root.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 122, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityPrivacyPolicyBinding.class);
        if (result.isSupported) {
            return (ActivityPrivacyPolicyBinding) result.result;
        }
        // attachToRoot false makes the inflater return the layout's root, not viewGroup, so bind
        // receives the right view. attachToParent true then needs a non-null viewGroup for
        // addView.
        View inflate = layoutInflater.inflate(R.layout.activity_privacy_policy, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 123, new Class[]{View.class}, ActivityPrivacyPolicyBinding.class);
        if (result.isSupported) {
            return (ActivityPrivacyPolicyBinding) result.result;
        }
        // id records the lookup in progress, so the throw names the first missing child. If i_know
        // is found but privacy_policy is not, the message uses R.id.privacy_policy.
        int id = R.id.i_know;
        EBKButton eBKButton = view.findViewById(R.id.i_know);
        if (eBKButton != null) {
            id = R.id.privacy_policy;
            HWebView hWebView = view.findViewById(R.id.privacy_policy);
            if (hWebView != null) {
                // The root cast requires a LinearLayout; any other type throws ClassCastException.
                return new ActivityPrivacyPolicyBinding((LinearLayout) view, eBKButton, hWebView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
