/*
 * Binds the information_navigation_item_im layout, a RelativeLayout root holding a title TextView
 * and an unread-number TextView, so callers can use those views as fields instead of looking them
 * up each time. The one-argument inflate calls the three-argument inflate, which inflates the
 * layout and passes its root to bind. bind finds both children and is the only way to reach the
 * private constructor. getRoot, both inflate overloads and bind first pass their arguments to
 * PatchProxy along with the static changeQuickRedirect, and return the proxy's result instead of
 * running their own body whenever it reports isSupported.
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

public final class InformationNavigationItemImBinding implements ViewBinding {
    /**
     * Static hook shared by every proxy check in this class; getRootLayout is the one method that
     * does not consult it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView unreadNumberView;

    /**
     * Private, so instances come only from bind, which has already confirmed that both children
     * exist; this is what lets the fields be marked NonNull.
     */
    private InformationNavigationItemImBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleView, @NonNull TextView unreadNumberView) {
        this.rootLayout = rootView;
        this.titleView = titleView;
        this.unreadNumberView = unreadNumberView;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance call: it passes this as the target, false for the static flag and no arguments.
        // If the hook does not handle it, the RelativeLayout root is returned as a plain View.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1140, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static InformationNavigationItemImBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1137, new Class[]{LayoutInflater.class}, InformationNavigationItemImBinding.class);
        if (proxy.isSupported) {
            return (InformationNavigationItemImBinding) proxy.result;
        }
        // Delegates with a null parent and false, so the root gets no parent layout params and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InformationNavigationItemImBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1138, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, InformationNavigationItemImBinding.class);
        if (proxy.isSupported) {
            return (InformationNavigationItemImBinding) proxy.result;
        }
        // Inflated with attachToRoot false even when a parent is given, so the parent only
        // supplies layout params. Attaching is left to the addView below, which means bind
        // receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.information_navigation_item_im, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InformationNavigationItemImBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1139, new Class[]{View.class}, InformationNavigationItemImBinding.class);
        if (proxy.isSupported) {
            return (InformationNavigationItemImBinding) proxy.result;
        }
        // id records which lookup is in progress, so the exception below names the first view that
        // was missing. For example, a found title with no unread number leaves id at
        // information_unread_number.
        int id = R.id.information_navigation_title;
        TextView titleView = (TextView) rootView.findViewById(R.id.information_navigation_title);
        if (titleView != null) {
            id = R.id.information_unread_number;
            TextView unreadNumberView = (TextView) rootView.findViewById(R.id.information_unread_number);
            if (unreadNumberView != null) {
                // The root itself is cast to RelativeLayout, so binding a root of another type
                // throws ClassCastException rather than the missing-view error.
                return new InformationNavigationItemImBinding((RelativeLayout) rootView, titleView, unreadNumberView);
            }
        }
        // This line is reached only when a findViewById returned null; getResourceName turns the
        // numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
