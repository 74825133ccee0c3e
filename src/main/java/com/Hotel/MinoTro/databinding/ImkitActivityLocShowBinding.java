/*
 * Binds the imkit_activity_loc_show layout, a screen with a status bar view, a divider, a title
 * and a map container, to typed fields. bind checks that the four children exist in a fixed order,
 * and inflate always produces its result through bind. Every public method is routed first through
 * PatchProxy.proxy with the shared static changeQuickRedirect, and a supported result is returned
 * in place of the method's own work.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ImkitActivityLocShowBinding implements ViewBinding {
    /**
     * Null by Java default and assignable from outside. bind, both inflate methods and getRoot all
     * pass it to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final View chatStatusBarView;

    @NonNull
    public final View locationDivider0;

    @NonNull
    public final View locationTitle;

    @NonNull
    public final RelativeLayout mapView;

    /**
     * Private, so only bind creates instances, always with the root and four views already found.
     */
    private ImkitActivityLocShowBinding(@NonNull RelativeLayout rootLayout, @NonNull View chatStatusBarView,
                                        @NonNull View locationDivider0, @NonNull View locationTitle, @NonNull RelativeLayout mapView) {
        this.rootLayout = rootLayout;
        this.chatStatusBarView = chatStatusBarView;
        this.locationDivider0 = locationDivider0;
        this.locationTitle = locationTitle;
        this.mapView = mapView;
    }

    @NonNull
    public static ImkitActivityLocShowBinding bind(@NonNull View rootView) {
        Object[] args = {rootView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 677, new Class[]{View.class});
        if (proxy.isSupported) {
            return (ImkitActivityLocShowBinding) proxy.result;
        }
        AppMethodBeat.i(2990);
        // The recorded id follows each lookup in turn. If location_title and map_view are both
        // missing, the first null stops the chain and the message names location_title.
        int i = R.id.chat_status_bar_view;
        View chatStatusBarView = ViewBindings.findChildViewById(rootView, R.id.chat_status_bar_view);
        if (chatStatusBarView != null) {
            i = R.id.location_divider0;
            View locationDivider0 = ViewBindings.findChildViewById(rootView, R.id.location_divider0);
            if (locationDivider0 != null) {
                i = R.id.location_title;
                View locationTitle = ViewBindings.findChildViewById(rootView, R.id.location_title);
                if (locationTitle != null) {
                    i = R.id.map_view;
                    // mapView is the only child cast to a specific type. The other three are
                    // stored as plain View, so a wrong type surfaces as ClassCastException here,
                    // not as a missing-view error.
                    RelativeLayout mapView = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.map_view);
                    if (mapView != null) {
                        // rootView is cast to RelativeLayout here, after all four children are
                        // found.
                        ImkitActivityLocShowBinding imkitActivityLocShowBinding =
                                new ImkitActivityLocShowBinding((RelativeLayout) rootView, chatStatusBarView, locationDivider0,
                                        locationTitle, mapView);
                        AppMethodBeat.o(2990);
                        return imkitActivityLocShowBinding;
                    }
                }
            }
        }
        // Reached only after a null lookup. getResourceName turns the recorded id into
        // package:type/entry form for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        // Same number as at the top of bind, so the throwing path makes the same closing call as
        // the normal return.
        AppMethodBeat.o(2990);
        throw nullPointerException;
    }

    @NonNull
    public static ImkitActivityLocShowBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] args = {inflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 675, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (ImkitActivityLocShowBinding) proxy.result;
        }
        AppMethodBeat.i(2974);
        // The no-parent form: the new root has no parent and is not attached anywhere.
        ImkitActivityLocShowBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2974);
        return inflate;
    }

    @NonNull
    public static ImkitActivityLocShowBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        Object[] args = {inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 676, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (ImkitActivityLocShowBinding) proxy.result;
        }
        AppMethodBeat.i(2979);
        // Inflated detached so that the layout root is what gets bound, even when a parent is
        // supplied for layout params.
        View root = inflater.inflate(R.layout.imkit_activity_loc_show, parent, false);
        // With attachToParent true and parent null, the addView call throws NullPointerException
        // before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        ImkitActivityLocShowBinding bind = bind(root);
        AppMethodBeat.o(2979);
        return bind;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Passes this as the patch target. Otherwise it returns the root stored by the
        // constructor.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 678, new Class[0]);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootLayout();
    }
}
