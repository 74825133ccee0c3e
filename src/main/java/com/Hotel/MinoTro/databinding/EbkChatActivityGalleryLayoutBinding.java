/*
 * Binds the gallery layout, whose LinearLayout root must contain a GalleryView with
 * R.id.image_gallery. inflate calls inflateWithGroup with no parent, which inflates the layout,
 * attaches it when asked and passes the root to bind. bind throws a NullPointerException naming
 * image_gallery if that child is absent. Each public method except getRootView tries PatchProxy
 * first and returns the patched result when it is supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.widget.gallery.GalleryView;

public final class EbkChatActivityGalleryLayoutBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final GalleryView imageGallery;

    /**
     * The constructor is only called from bind, after the gallery lookup has returned non-null.
     */
    private EbkChatActivityGalleryLayoutBinding(@NonNull LinearLayout linearLayout, @NonNull GalleryView galleryView) {
        this.rootView = linearLayout;
        this.imageGallery = galleryView;
    }

    @NonNull
    public static EbkChatActivityGalleryLayoutBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 291, new Class[]{View.class});
        if (proxy.isSupported) {
            return (EbkChatActivityGalleryLayoutBinding) proxy.result;
        }
        AppMethodBeat.i(2698);
        // There is a single lookup, so no ID variable is kept; a failure always reports
        // R.id.image_gallery.
        GalleryView galleryView = (GalleryView) ViewBindings.findChildViewById(view, R.id.image_gallery);
        if (galleryView != null) {
            // The root is cast to LinearLayout only after the gallery is found, so a root of
            // another type fails with a ClassCastException here.
            EbkChatActivityGalleryLayoutBinding ebkChatActivityGalleryLayoutBinding = new EbkChatActivityGalleryLayoutBinding((LinearLayout) view, galleryView);
            AppMethodBeat.o(2698);
            return ebkChatActivityGalleryLayoutBinding;
        }
        // The exit trace is recorded before the throw, keeping it paired with the entry call.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.image_gallery)));
        AppMethodBeat.o(2698);
        throw nullPointerException;
    }

    @NonNull
    public static EbkChatActivityGalleryLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 289, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (EbkChatActivityGalleryLayoutBinding) proxy.result;
        }
        AppMethodBeat.i(2675);
        // The binding is returned unattached; the caller must place its root in a hierarchy.
        EbkChatActivityGalleryLayoutBinding inflateWithGroup = inflateWithGroup(layoutInflater, null, false);
        AppMethodBeat.o(2675);
        return inflateWithGroup;
    }

    @NonNull
    public static EbkChatActivityGalleryLayoutBinding inflateWithGroup(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 290, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (EbkChatActivityGalleryLayoutBinding) proxy.result;
        }
        AppMethodBeat.i(2686);
        // attachToRoot is always false; attaching, when requested, happens explicitly afterwards.
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_activity_gallery_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        EbkChatActivityGalleryLayoutBinding bind = bind(inflate);
        AppMethodBeat.o(2686);
        return bind;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // This returns the patched result if one is supported, otherwise the LinearLayout root
        // from getRootView.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 292, new Class[0]);
        return proxy.isSupported ? (View) proxy.result : getRootView();
    }
}
