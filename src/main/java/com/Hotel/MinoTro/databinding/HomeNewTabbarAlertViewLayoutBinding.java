/*
 * Binds the home_new_tabbar_alert_view_layout layout: a FrameLayout root that must contain an
 * AppCompatImageView with ID ivClose and a LinearLayout with ID llTop. inflate creates the view,
 * may add it to a parent, and passes it to bind. bind looks up both children in order and builds
 * the binding only when both exist; otherwise it throws a NullPointerException naming the first
 * missing ID. Each method first asks PatchProxy.proxy through the static changeQuickRedirect and
 * returns the proxy's result when isSupported is set. Otherwise it runs between paired
 * AppMethodBeat.i and AppMethodBeat.o calls.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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

public final class HomeNewTabbarAlertViewLayoutBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    private final FrameLayout rootView;

    /**
     * Private, so instances come only from bind once both children have been found.
     */
    private HomeNewTabbarAlertViewLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llTop) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llTop = llTop;
    }

    @NonNull
    public static HomeNewTabbarAlertViewLayoutBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 645, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (HomeNewTabbarAlertViewLayoutBinding) proxyResult.result;
        }

        AppMethodBeat.i(2975);
        // ivClose is checked before llTop, and a failed check skips the rest. For example, if
        // ivClose exists but llTop does not, the block is left at the second check with id equal
        // to R.id.llTop, and only llTop is named in the exception.
        int id = R.id.ivClose;
        // A missing child view leaves this block with its ID in "id".
        missingView:
        {
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingView;
            }

            id = R.id.llTop;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingView;
            }

            // The cast requires the bound view to be a FrameLayout; any other type throws
            // ClassCastException after both lookups succeed.
            HomeNewTabbarAlertViewLayoutBinding homeNewTabbarAlertViewLayoutBinding = new HomeNewTabbarAlertViewLayoutBinding((FrameLayout) rootView, ivClose, llTop);
            AppMethodBeat.o(2975);
            return homeNewTabbarAlertViewLayoutBinding;
        }

        // getResourceName turns the remembered ID into a full name of the form package:id/llTop or
        // package:id/ivClose for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Recorded before the throw so the failure path closes the AppMethodBeat.i call, just as
        // the return above does.
        AppMethodBeat.o(2975);
        throw npe;
    }

    /**
     * Delegates with a null parent and no attaching; the caller must add getRoot() to a view tree.
     */
    @NonNull
    public static HomeNewTabbarAlertViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 643, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (HomeNewTabbarAlertViewLayoutBinding) proxyResult.result;
        }

        AppMethodBeat.i(2951);
        HomeNewTabbarAlertViewLayoutBinding homeNewTabbarAlertViewLayoutBinding = inflate(inflater, null, false);
        AppMethodBeat.o(2951);
        return homeNewTabbarAlertViewLayoutBinding;

    }

    @NonNull
    public static HomeNewTabbarAlertViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed to the proxy boxed as a Byte of 1 or 0 and declared as
        // Boolean.TYPE.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 644, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (HomeNewTabbarAlertViewLayoutBinding) proxyResult.result;
        }

        AppMethodBeat.i(2962);
        // Inflating with false keeps the returned view as the layout's own FrameLayout root for
        // bind; passing true would return parent instead.
        View root = inflater.inflate(R.layout.home_new_tabbar_alert_view_layout, parent, false);
        // parent must be non-null here, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        HomeNewTabbarAlertViewLayoutBinding homeNewTabbarAlertViewLayoutBinding = bind(root);
        AppMethodBeat.o(2962);
        return homeNewTabbarAlertViewLayoutBinding;

    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance method, so this is the proxy target; without a proxy answer it returns
        // getRootView as a View.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 646, new Class[]{});
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootView();
    }
}
