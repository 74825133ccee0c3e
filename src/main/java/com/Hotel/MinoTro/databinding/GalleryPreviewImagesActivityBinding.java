/*
 * Binds the gallery_preview_images_activity layout, a CoordinatorLayout root with a FixedViewPager
 * child, to a holder exposing the pager as a public final field. inflate delegates to
 * inflateAndAttach, which inflates and calls bind; bind finds the pager by id and throws a
 * NullPointerException naming it when it is absent. Every public method first offers its call to
 * PatchProxy and runs its own body only when that result is unsupported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.FixedViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GalleryPreviewImagesActivityBinding implements ViewBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Typed as FixedViewPager; if the layout's pager view is another class, the implicit cast in
     * bind throws ClassCastException instead of returning null.
     */
    @NonNull
    public final FixedViewPager pager;
    @NonNull
    private final CoordinatorLayout rootLayout;

    private GalleryPreviewImagesActivityBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull FixedViewPager pager) {
        this.rootLayout = rootLayout;
        this.pager = pager;
    }

    @NonNull
    public static GalleryPreviewImagesActivityBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 955, new Class[]{View.class}, GalleryPreviewImagesActivityBinding.class);
        if (proxyResult.isSupported) {
            return (GalleryPreviewImagesActivityBinding) proxyResult.result;
        }
        // id holds the view being looked up so a missing one can be named in the error.
        int id;
        missingId:
        {

            id = R.id.pager;
            FixedViewPager pager = view.findViewById(id);
            if (pager == null) {
                break missingId;
            }

            // The CoordinatorLayout cast runs only once the pager is found, so a root of another
            // type fails with ClassCastException after the lookup succeeds.
            return new GalleryPreviewImagesActivityBinding((CoordinatorLayout) view, pager);
        }
        // getResourceName renders the int id as its full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GalleryPreviewImagesActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 953, new Class[]{LayoutInflater.class}, GalleryPreviewImagesActivityBinding.class);
        if (proxyResult.isSupported) {
            return (GalleryPreviewImagesActivityBinding) proxyResult.result;
        }
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static GalleryPreviewImagesActivityBinding inflateAndAttach(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 954, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, GalleryPreviewImagesActivityBinding.class);
        if (proxyResult.isSupported) {
            return (GalleryPreviewImagesActivityBinding) proxyResult.result;
        }
        // The parent, if any, supplies layout params only; attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.gallery_preview_images_activity, parent, false);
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
        // Returns the same object as getRootLayout when the proxy does not step in, widened to
        // View for the ViewBinding interface.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 956, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootLayout();
    }
}
