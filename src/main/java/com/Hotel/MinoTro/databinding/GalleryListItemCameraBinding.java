/*
 * Wraps the gallery_list_item_camera layout, whose FrameLayout root has no child views to bind, so
 * bind does no id lookups and cannot report a missing view. inflate goes through inflateAndAttach
 * to bind, and each public method first offers its call to PatchProxy, running its own body only
 * when that result is unsupported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GalleryListItemCameraBinding implements ViewBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final FrameLayout rootLayout;

    private GalleryListItemCameraBinding(@NonNull FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static GalleryListItemCameraBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 943, new Class[]{View.class}, GalleryListItemCameraBinding.class);
        if (proxyResult.isSupported) {
            return (GalleryListItemCameraBinding) proxyResult.result;
        }
        // With no children to look up, a null root is the only failure checked here, reported as a
        // NullPointerException whose message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the given root is not a FrameLayout.
        return new GalleryListItemCameraBinding((FrameLayout) rootView);
    }

    @NonNull
    public static GalleryListItemCameraBinding inflate(
            @NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 941, new Class[]{LayoutInflater.class}, GalleryListItemCameraBinding.class);
        if (proxyResult.isSupported) {
            return (GalleryListItemCameraBinding) proxyResult.result;
        }
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static GalleryListItemCameraBinding inflateAndAttach(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 942, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, GalleryListItemCameraBinding.class);
        if (proxyResult.isSupported) {
            return (GalleryListItemCameraBinding) proxyResult.result;
        }
        // The parent, if any, only supplies layout params; attachToParent true needs a non-null
        // parent because addView is called on it directly.
        View root = inflater.inflate(R.layout.gallery_list_item_camera, parent, false);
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
        // Unlike the static factories, this passes the instance and false to the proxy.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 944, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootLayout();
    }
}
