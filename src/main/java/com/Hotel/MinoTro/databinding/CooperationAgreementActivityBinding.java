/*
 * Binds the cooperation agreement screen: a LinearLayout root with a header ImageView, a body
 * LinearLayout, top and bottom FrameLayouts, and content and title TextViews. inflate calls
 * inflateWithParent with no parent, and inflateWithParent inflates and hands the root to bind,
 * each step first offering PatchProxy.proxy the call through the static changeQuickRedirect. The
 * layout comes from com.Hotel.MinoTro.R, but the view IDs come from com.android.common.R, imported
 * here as R, except the title ID, which comes from ctrip.android.tools.R. bind checks the six
 * children in order and throws NullPointerException naming the first one absent.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.common.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CooperationAgreementActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout bodyLayout;
    @NonNull
    public final FrameLayout bottomFrame;
    @NonNull
    public final TextView contentTv;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout topFrame;
    @NonNull
    public final TextView titleTv;
    /**
     * Static and public, so one value governs the proxy checks of every method and instance of
     * this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The parameter order differs from the field declaration order and follows the lookup order in
     * bind; the two FrameLayout and the two TextView arguments could be swapped without a compile
     * error.
     */
    private CooperationAgreementActivityBinding(@NonNull LinearLayout root, @NonNull ImageView header, @NonNull LinearLayout body, @NonNull FrameLayout top, @NonNull FrameLayout bottom, @NonNull TextView content, @NonNull TextView title) {
        this.rootLayout = root;
        this.headerImage = header;
        this.bodyLayout = body;
        this.topFrame = top;
        this.bottomFrame = bottom;
        this.contentTv = content;
        this.titleTv = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Instance call with no arguments: an empty argument array, this as receiver and false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 364, new Class[]{}, View.class);
        // Without a proxy result this returns the same LinearLayout as getRootLayout.
        return proxyResult.isSupported ? (View) proxyResult.result : getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static CooperationAgreementActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 361, new Class[]{LayoutInflater.class}, CooperationAgreementActivityBinding.class);
        // No parent and no attaching, so the caller receives a detached root.
        return proxyResult.isSupported ? (CooperationAgreementActivityBinding) proxyResult.result : inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static CooperationAgreementActivityBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is passed to the proxy as a Byte of 1 or 0, declared as Boolean.TYPE.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 362, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, CooperationAgreementActivityBinding.class);
        if (proxyResult.isSupported) {
            return (CooperationAgreementActivityBinding) proxyResult.result;
        }
        // The fully qualified com.Hotel.MinoTro.R is needed here because the plain R in this file
        // refers to com.android.common.R.
        View inflate = layoutInflater.inflate(com.Hotel.MinoTro.R.layout.cooperation_agreement_activity, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup when attachToParent is true.
            viewGroup.addView(inflate);
        }
        // bind receives the inflated root whether or not it was attached.
        return bind(inflate);
    }

    @NonNull
    public static CooperationAgreementActivityBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 363, new Class[]{View.class}, CooperationAgreementActivityBinding.class);
        if (proxyResult.isSupported) {
            return (CooperationAgreementActivityBinding) proxyResult.result;
        }
        // Set by exactly one branch, the first failed lookup, then thrown once at the end.
        String message;
        // This and the following lookups, apart from the title, use IDs from com.android.common.R,
        // so the layout must use those same resource IDs for them to be found.
        ImageView header = (ImageView) view.findViewById(R.id.header_image);
        if (header != null) {
            LinearLayout body = (LinearLayout) view.findViewById(R.id.body_layout);
            if (body != null) {
                FrameLayout top = (FrameLayout) view.findViewById(R.id.top_frame);
                if (top != null) {
                    FrameLayout bottom = (FrameLayout) view.findViewById(R.id.bottom_frame);
                    if (bottom != null) {
                        TextView content = (TextView) view.findViewById(R.id.content_tv);
                        if (content != null) {
                            // The title ID alone is taken from ctrip.android.tools.R, so the
                            // layout must use that ID for this lookup to succeed.
                            TextView title = (TextView) view.findViewById(ctrip.android.tools.R.id.title_tv);
                            if (title != null) {
                                // The root cast to LinearLayout comes only after all six children
                                // are found; any other root type throws ClassCastException here.
                                return new CooperationAgreementActivityBinding((LinearLayout) view, header, body, top, bottom, content, title);
                            }
                            // getResourceName is given the same ID the lookup used, so the message
                            // names the exact resource that was not found.
                            message = "Missing required view with ID: ".concat(view.getResources().getResourceName(ctrip.android.tools.R.id.title_tv));
                        } else {
                            message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.content_tv));
                        }
                    } else {
                        message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bottom_frame));
                    }
                } else {
                    message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.top_frame));
                }
            } else {
                message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.body_layout));
            }
        } else {
            message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.header_image));
        }
        // Only the first missing child is named; IDs checked later are not examined once one
        // fails.
        throw new NullPointerException(message);
    }
}
