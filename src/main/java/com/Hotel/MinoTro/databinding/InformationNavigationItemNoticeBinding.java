/*
 * Binds the information_navigation_item_notice layout: a RelativeLayout root with a title
 * TextView, an unread-number TextView and a nested RelativeLayout found under rlNoticeContainer.
 * Callers either inflate a fresh copy, and the one-argument inflate forwards to the three-argument
 * one, or hand an existing root to bind. bind runs the three lookups in a fixed order and builds
 * the object only when all of them succeed. Apart from getRootLayout, each method first offers its
 * call to PatchProxy through the static changeQuickRedirect and returns the proxy's result when it
 * reports isSupported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class InformationNavigationItemNoticeBinding implements ViewBinding {
    /**
     * One static hook shared by getRoot, the inflate overloads and bind in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout noticeContainer;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView unreadNumberView;

    /**
     * The parameter order (root, title, unread, container) differs from the order of the field
     * declarations; bind passes its arguments in this parameter order.
     */
    private InformationNavigationItemNoticeBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleView, @NonNull TextView unreadNumberView, @NonNull RelativeLayout noticeContainer) {
        this.rootLayout = rootView;
        this.titleView = titleView;
        this.unreadNumberView = unreadNumberView;
        this.noticeContainer = noticeContainer;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // With no arguments and this as the receiver, an unhandled proxy falls through and
        // getRootLayout supplies the View.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1144, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static InformationNavigationItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1141, new Class[]{LayoutInflater.class}, InformationNavigationItemNoticeBinding.class);
        if (proxy.isSupported) {
            return (InformationNavigationItemNoticeBinding) proxy.result;
        }
        // A null parent with false means the inflated root has no parent layout params and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InformationNavigationItemNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1142, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, InformationNavigationItemNoticeBinding.class);
        if (proxy.isSupported) {
            return (InformationNavigationItemNoticeBinding) proxy.result;
        }
        // Passing the parent with attachToRoot false lets the parent resolve layout params without
        // adding the view. The inflater then returns the layout root itself, which is what bind
        // must cast.
        View root = inflater.inflate(R.layout.information_navigation_item_notice, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null here, since addView is called
            // on it with no check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InformationNavigationItemNoticeBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1143, new Class[]{View.class}, InformationNavigationItemNoticeBinding.class);
        if (proxy.isSupported) {
            return (InformationNavigationItemNoticeBinding) proxy.result;
        }
        // The lookups run title, then unread number, then container; id is moved forward before
        // each one. If only rlNoticeContainer is absent, id ends at R.id.rlNoticeContainer and the
        // message names it.
        int id = R.id.information_navigation_title;
        TextView titleView = (TextView) rootView.findViewById(R.id.information_navigation_title);
        if (titleView != null) {
            id = R.id.information_unread_number;
            TextView unreadNumberView = (TextView) rootView.findViewById(R.id.information_unread_number);
            if (unreadNumberView != null) {
                id = R.id.rlNoticeContainer;
                RelativeLayout noticeContainer = (RelativeLayout) rootView.findViewById(R.id.rlNoticeContainer);
                if (noticeContainer != null) {
                    // Reached only after all three children were found; the root is cast to
                    // RelativeLayout, which fails with ClassCastException if the layout's root is
                    // another type.
                    return new InformationNavigationItemNoticeBinding((RelativeLayout) rootView, titleView, unreadNumberView, noticeContainer);
                }
            }
        }
        // The resource name of the last id tried becomes the message of the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
