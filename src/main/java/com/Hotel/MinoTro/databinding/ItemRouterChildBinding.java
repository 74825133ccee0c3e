/*
 * Binds the item_router_child layout: a LinearLayoutCompat root holding two TextViews, childTitle
 * and childUrl. Data flows inflate(inflater) → inflate(inflater, parent, attach) → bind(root), and
 * only bind builds an instance, after confirming both children exist. Each public method can be
 * taken over by a patch through PatchProxy.proxy. When the patch returns isSupported, its result
 * is cast to the method's return type and returned unchanged.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ItemRouterChildBinding implements ViewBinding {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; it is shared by all
     * instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView childTitle;

    @NonNull
    public final TextView childUrl;

    /**
     * Private, so callers must go through bind or inflate, which guarantee both TextViews are
     * present.
     */
    private ItemRouterChildBinding(@NonNull LinearLayoutCompat rootView,
                                   @NonNull TextView childTitle, @NonNull TextView childUrl) {
        this.rootView = rootView;
        this.childTitle = childTitle;
        this.childUrl = childUrl;
    }

    @NonNull
    public LinearLayoutCompat getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 726, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static ItemRouterChildBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 723,
                new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (ItemRouterChildBinding) result.result;
        }
        AppMethodBeat.i(3014);
        // A null parent with attach false gives a detached view, so callers attach it later
        // themselves.
        ItemRouterChildBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(3014);
        return binding;
    }

    @NonNull
    public static ItemRouterChildBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 724, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (result.isSupported) {
            return (ItemRouterChildBinding) result.result;
        }
        AppMethodBeat.i(3025);
        // Passing parent while attachToParent is false lets the inflater use it for the root's
        // layout params without adding the view. Attaching happens only through the explicit
        // addView, which requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_router_child, parent, false);
        
        if (attachToParent) {
            parent.addView(root);
        }
        
        ItemRouterChildBinding binding = bind(root);
        AppMethodBeat.o(3025);
        return binding;
    }

    @NonNull
    public static ItemRouterChildBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 725,
                new Class[]{View.class});
        if (result.isSupported) {
            return (ItemRouterChildBinding) result.result;
        }
        AppMethodBeat.i(3034);
        // Set before each lookup so the error below names the view that failed. If child_title is
        // missing, id is still child_title. If only child_url is missing, id has advanced to
        // child_url.
        int id = R.id.child_title;
        TextView childTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.child_title);
        if (childTitle != null) {
            id = R.id.child_url;
            TextView childUrl = (TextView) ViewBindings.findChildViewById(rootView, R.id.child_url);
            if (childUrl != null) {
                ItemRouterChildBinding binding = new ItemRouterChildBinding((LinearLayoutCompat) rootView,
                                         childTitle, childUrl);
                AppMethodBeat.o(3034);
                return binding;
            }
        }
        // Both failure branches meet here and raise a NullPointerException whose message holds the
        // missing view's resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        AppMethodBeat.o(3034);
        throw e;
    }
}
