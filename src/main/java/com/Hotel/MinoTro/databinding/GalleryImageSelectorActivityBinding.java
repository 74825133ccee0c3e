/*
 * Binds the gallery_image_selector_activity layout to typed fields: it inflates the layout or
 * takes an already inflated root, finds the image_grid child by id and wraps both in a holder with
 * final fields. inflate delegates to inflateAndAttach, which inflates and then calls bind, so bind
 * is the one place where the lookup and its failure are handled. Each public method first offers
 * its call to PatchProxy and runs its own body only when the proxy result is not supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GalleryImageSelectorActivityBinding implements ViewBinding {

    /**
     * Static hook passed to every PatchProxy.proxy call in this class, shared by all its methods
     * and instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final FrameLayout imageGrid;
    @NonNull
    private final CoordinatorLayout rootLayout;

    private GalleryImageSelectorActivityBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull FrameLayout imageGrid) {
        this.rootLayout = rootLayout;
        this.imageGrid = imageGrid;
    }

    @NonNull
    public static GalleryImageSelectorActivityBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 935, new Class[]{View.class}, GalleryImageSelectorActivityBinding.class);
        if (proxyResult.isSupported) {
            return (GalleryImageSelectorActivityBinding) proxyResult.result;
        }
        // id holds the view being looked up so a missing one can be named in the error.
        int id;
        missingId:
        {

            id = R.id.image_grid;
            FrameLayout imageGrid = view.findViewById(id);
            if (imageGrid == null) {
                break missingId;
            }

            // The root is cast only after the child is found, so a root that is not a
            // CoordinatorLayout fails here with ClassCastException rather than with the
            // missing-view error.
            return new GalleryImageSelectorActivityBinding((CoordinatorLayout) view, imageGrid
            );
        }
        // getResourceName turns the numeric id into its full resource name, so a missing
        // image_grid is reported by name, not by number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GalleryImageSelectorActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 933, new Class[]{LayoutInflater.class}, GalleryImageSelectorActivityBinding.class);
        if (proxyResult.isSupported) {
            return (GalleryImageSelectorActivityBinding) proxyResult.result;
        }
        // Same as inflateAndAttach with no parent and no attachment, so the root gets no layout
        // params from a parent.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static GalleryImageSelectorActivityBinding inflateAndAttach(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 934, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, GalleryImageSelectorActivityBinding.class);
        if (proxyResult.isSupported) {
            return (GalleryImageSelectorActivityBinding) proxyResult.result;
        }
        // The parent, when given, only supplies layout params because attachToRoot is false;
        // attaching is done by hand next, and passing true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.gallery_image_selector_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public CoordinatorLayout getRootLayout() {
        return rootLayout;
    }


    @NonNull
    @Override
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 936, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // getRootLayout gives callers the typed CoordinatorLayout, while this widens the same
        // object to View for the ViewBinding interface.
        return getRootLayout();
    }
}
