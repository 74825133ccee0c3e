/*
 * Binds the gallery_list_item_folder layout, a LinearLayout row with an AsyncImageView cover, an
 * indicator image and two text views, to public final fields. inflate hands off to
 * inflateAndAttach, which inflates the row and passes it to bind; bind finds the four children in
 * a fixed order and builds the holder only when all exist, otherwise throwing with the name of the
 * first missing id. Every public method first gives PatchProxy the chance to handle the call and
 * runs its own body only when the proxy result is unsupported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.universalimageloader.AsyncImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GalleryListItemFolderBinding implements ViewBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Typed as AsyncImageView; if the layout's cover view is of another class, the implicit cast
     * in bind throws ClassCastException.
     */
    @NonNull
    public final AsyncImageView cover;
    @NonNull
    public final ImageView indicator;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView size;
    @NonNull
    private final LinearLayout rootLayout;

    private GalleryListItemFolderBinding(@NonNull LinearLayout rootLayout,
            @NonNull AsyncImageView cover, @NonNull ImageView indicator, @NonNull TextView name,
            @NonNull TextView size) {
        this.rootLayout = rootLayout;
        this.cover = cover;
        this.indicator = indicator;
        this.name = name;
        this.size = size;
    }

    @NonNull
    public static GalleryListItemFolderBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 947, new Class[]{View.class}, GalleryListItemFolderBinding.class);
        if (proxyResult.isSupported) {
            return (GalleryListItemFolderBinding) proxyResult.result;
        }
        // id holds the view being looked up so a missing one can be named in the error.
        int id;
        // Order is cover, indicator, name, size; for example, with name and size both absent, the
        // break happens at name with id still R.id.name, size is never searched, and only name
        // appears in the message.
        missingId:
        {
            id = R.id.cover;
            AsyncImageView cover = view.findViewById(id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.indicator;
            ImageView indicator = view.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = view.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.size;
            TextView size = view.findViewById(id);
            if (size == null) {
                break missingId;
            }

            // The LinearLayout cast of the root runs only after all four children were found, so a
            // wrong root type shows up as ClassCastException.
            return new GalleryListItemFolderBinding((LinearLayout) view, cover, indicator,
                    name, size);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GalleryListItemFolderBinding inflate(
            @NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 945, new Class[]{LayoutInflater.class}, GalleryListItemFolderBinding.class);
        if (proxyResult.isSupported) {
            return (GalleryListItemFolderBinding) proxyResult.result;
        }
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static GalleryListItemFolderBinding inflateAndAttach(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 946, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, GalleryListItemFolderBinding.class);
        if (proxyResult.isSupported) {
            return (GalleryListItemFolderBinding) proxyResult.result;
        }
        // The parent, when non-null, only provides layout params; attaching is done by hand, and
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.gallery_list_item_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }


    @NonNull
    @Override
    public View getRoot() {
        // Instance method: passes this and false to the proxy, where the static methods pass null
        // and true.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 948, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootLayout();
    }
}
