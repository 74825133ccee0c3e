/*
 * Binds the item_router_group layout, a LinearLayoutCompat root with a single TextView,
 * routerTitle. Both inflate overloads funnel into bind, the only place an instance is created.
 * bind throws when routerTitle cannot be found, so a returned binding always has it. As in each
 * method here, PatchProxy.proxy is asked first, and a supported patch result is returned in place
 * of the normal body.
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

public final class ItemRouterGroupBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView routerTitle;

    /**
     * Private; bind is the only caller, and it runs only after routerTitle has been found.
     */
    private ItemRouterGroupBinding(@NonNull LinearLayoutCompat rootView,
                                   @NonNull TextView routerTitle) {
        this.rootView = rootView;
        this.routerTitle = routerTitle;
    }

    @NonNull
    public LinearLayoutCompat getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance call: this is the target, there are no arguments, and isStatic is false.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 730, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static ItemRouterGroupBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 727,
                new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (ItemRouterGroupBinding) result.result;
        }
        AppMethodBeat.i(3017);
        // With a null parent and attach false, the view is built detached and receives no parent
        // layout params.
        ItemRouterGroupBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(3017);
        return binding;
    }

    @NonNull
    public static ItemRouterGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 728, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (result.isSupported) {
            return (ItemRouterGroupBinding) result.result;
        }
        AppMethodBeat.i(3024);
        // The inflater never attaches here, so root is the inflated layout root. The separate
        // addView then attaches it when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_router_group, parent, false);
        
        if (attachToParent) {
            parent.addView(root);
        }
        
        ItemRouterGroupBinding binding = bind(root);
        AppMethodBeat.o(3024);
        return binding;
    }

    @NonNull
    public static ItemRouterGroupBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 729,
                new Class[]{View.class});
        if (result.isSupported) {
            return (ItemRouterGroupBinding) result.result;
        }
        AppMethodBeat.i(3033);
        // With only one child to look up, the ID is used directly. No running id variable is kept
        // as in the multi-view bindings.
        TextView routerTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.router_title);
        if (routerTitle == null) {
            // The resource name of router_title is resolved through rootView's Resources for the
            // error message. AppMethodBeat.o runs before the throw so the trace pair closes.
            String resourceName = rootView.getResources().getResourceName(R.id.router_title);
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(resourceName));
            AppMethodBeat.o(3033);
            throw e;
        }

        // The cast requires the root to be a LinearLayoutCompat; any other root type throws
        // ClassCastException.
        ItemRouterGroupBinding binding = new ItemRouterGroupBinding((LinearLayoutCompat) rootView, routerTitle);
        AppMethodBeat.o(3033);
        return binding;
    }
}
