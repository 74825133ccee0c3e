/*
 * Binds the gallery_list_item_image layout: a FrameLayout cell holding an AsyncImageView for the
 * picture and an ImageView checkmark, both exposed as public final fields. inflate and
 * inflateAndAttach only create the cell and delegate to bind, where the children are found by id
 * and a missing one ends in a NullPointerException naming it. Each public method lets PatchProxy
 * take the call first and runs its own body only when the result is unsupported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.universalimageloader.AsyncImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GalleryListItemImageBinding implements ViewBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both child fields are non-null whenever an instance exists, because the constructor is
     * private and only reached after bind's lookups succeed.
     */
    @NonNull
    public final ImageView checkmark;
    @NonNull
    public final AsyncImageView image;
    @NonNull
    private final FrameLayout rootLayout;

    private GalleryListItemImageBinding(@NonNull FrameLayout rootLayout,
            @NonNull ImageView checkmark, @NonNull AsyncImageView image) {
        this.rootLayout = rootLayout;
        this.checkmark = checkmark;
        this.image = image;
    }

    @NonNull
    public static GalleryListItemImageBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 951, new Class[]{View.class}, GalleryListItemImageBinding.class);
        if (proxyResult.isSupported) {
            return (GalleryListItemImageBinding) proxyResult.result;
        }
        // id holds the view being looked up so a missing one can be named in the error.
        int id;
        // checkmark is searched before image, so when both are absent the error names checkmark;
        // image is only looked up once checkmark exists.
        missingId:
        {

            id = R.id.checkmark;
            ImageView checkmark = view.findViewById(id);
            if (checkmark == null) {
                break missingId;
            }

            id = R.id.image;
            AsyncImageView image = view.findViewById(id);
            if (image == null) {
                break missingId;
            }

            // The FrameLayout cast of the root comes last, so a wrong root type surfaces as
            // ClassCastException, not as a missing view.
            return new GalleryListItemImageBinding((FrameLayout) view, checkmark, image);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GalleryListItemImageBinding inflate(
            @NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 949, new Class[]{LayoutInflater.class}, GalleryListItemImageBinding.class);
        if (proxyResult.isSupported) {
            return (GalleryListItemImageBinding) proxyResult.result;
        }
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static GalleryListItemImageBinding inflateAndAttach(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 950, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, GalleryListItemImageBinding.class);
        if (proxyResult.isSupported) {
            return (GalleryListItemImageBinding) proxyResult.result;
        }
        // Inflated detached, with the parent used only for layout params, then added by hand;
        // attachToParent true requires a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.gallery_list_item_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }


    @NonNull
    @Override
    public View getRoot() {
        // Instance call: this and false go to the proxy, unlike the static factories' null and
        // true.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 952, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootLayout();
    }
}
