/*
 * Holds the views of an inflated message_header_layout tree: a LinearLayout root with a
 * DashboardView called dashboard and two TextViews, rank and score. inflate passes a null parent
 * to inflateAndAttach. inflateAndAttach inflates the layout, optionally adds it to the parent, and
 * passes the root to bind, which resolves and checks the children before calling the private
 * constructor. Each entry point except getRootLayout asks PatchProxy through changeQuickRedirect
 * first, and it returns the proxied value instead of running its own body when that call is
 * supported.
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
import com.ctrip.minotro.aphone.view.DashboardView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MessageHeaderLayoutBinding implements ViewBinding {
    /**
     * Static hook consulted by every proxied method here before its own logic runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final DashboardView dashboard;
    @NonNull
    public final TextView rank;
    @NonNull
    public final TextView score;

    /**
     * Only bind calls this, after confirming that none of the three children is null.
     */
    private MessageHeaderLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull DashboardView dashboard, @NonNull TextView rank, @NonNull TextView score) {
        this.rootLayout = rootLayout;
        this.dashboard = dashboard;
        this.rank = rank;
        this.score = score;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static MessageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported proxy result short-circuits the call; otherwise inflation falls through to
        // inflateAndAttach.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1249, new Class[]{LayoutInflater.class}, MessageHeaderLayoutBinding.class);
        if (proxy.isSupported) {
            return (MessageHeaderLayoutBinding) proxy.result;
        }
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static MessageHeaderLayoutBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is boxed as a Byte of 1 or 0 in the argument array, while Boolean.TYPE is
        // listed in the parameter types.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 1250, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, MessageHeaderLayoutBinding.class);
        if (proxy.isSupported) {
            return (MessageHeaderLayoutBinding) proxy.result;
        }
        // The layout is never attached by the inflater itself. Adding it afterwards only when
        // asked lets parent lend layout params without forcing attachment. A true attachToParent
        // with a null parent fails in addView.
        View root = inflater.inflate(R.layout.message_header_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageHeaderLayoutBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1251, new Class[]{View.class}, MessageHeaderLayoutBinding.class);
        if (proxy.isSupported) {
            return (MessageHeaderLayoutBinding) proxy.result;
        }
        // The lookups run in the order dashboard, rank, score, and i is updated before each one.
        // The first one that returns null decides the ID named in the exception, for example
        // R.id.rank if dashboard exists but rank does not.
        int i = R.id.dashboard;
        DashboardView dashboard = (DashboardView) rootView.findViewById(R.id.dashboard);
        if (dashboard != null) {
            i = R.id.rank;
            TextView rank = (TextView) rootView.findViewById(R.id.rank);
            if (rank != null) {
                i = R.id.score;
                TextView score = (TextView) rootView.findViewById(R.id.score);
                if (score != null) {
                    // Casting rootView to LinearLayout throws ClassCastException if the layout
                    // root has another type.
                    return new MessageHeaderLayoutBinding((LinearLayout) rootView, dashboard, rank, score);
                }
            }
        }
        // getResourceName renders the missing view's ID as a readable resource name inside the
        // NullPointerException message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1252, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Returns the same object as getRootLayout, typed as a plain View.
        return getRootLayout();
    }
}
