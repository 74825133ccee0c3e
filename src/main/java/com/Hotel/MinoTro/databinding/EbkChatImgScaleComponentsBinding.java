/*
 * Binds the image scale components layout to typed view references. inflate builds
 * R.layout.ebk_chat_img_scale_components, bind resolves eight children by id plus the root itself,
 * and the private constructor keeps them in final fields. Each public method first consults
 * PatchProxy with the shared static changeQuickRedirect and returns the proxied result when it
 * reports isSupported. Calls chain from the one-argument inflate through the three-argument
 * inflate into bind, so every path ends in the same id checks.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.chat.widget.EbkChatViewPagerFixed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EbkChatImgScaleComponentsBinding implements ViewBinding {
    /**
     * Static redirect handle passed to PatchProxy.proxy by every method in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final FrameLayout galleryBottomBar;

    @NonNull
    public final ImageView iconImgAlbum;

    @NonNull
    public final TextView imgContentDiscript;

    @NonNull
    public final View imgContentShadow;

    @NonNull
    public final TextView imgTitle;

    @NonNull
    public final EbkChatViewPagerFixed pager;

    @NonNull
    public final TextView preImgPageNum;

    @NonNull
    public final RelativeLayout viewContain;
    private EbkChatImgScaleComponentsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootLayout, @NonNull FrameLayout galleryBottomBar, @NonNull ImageView iconImgAlbum, @NonNull TextView imgContentDiscript, @NonNull View imgContentShadow, @NonNull TextView imgTitle, @NonNull EbkChatViewPagerFixed pager, @NonNull TextView preImgPageNum, @NonNull RelativeLayout viewContain) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.galleryBottomBar = galleryBottomBar;
        this.iconImgAlbum = iconImgAlbum;
        this.imgContentDiscript = imgContentDiscript;
        this.imgContentShadow = imgContentShadow;
        this.imgTitle = imgTitle;
        this.pager = pager;
        this.preImgPageNum = preImgPageNum;
        this.viewContain = viewContain;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // With no active redirect this returns getRootView, the same RelativeLayout that
        // rootLayout holds.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 524, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static EbkChatImgScaleComponentsBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 521, new Class[]{LayoutInflater.class}, EbkChatImgScaleComponentsBinding.class);
        if (result.isSupported) {
            return (EbkChatImgScaleComponentsBinding) result.result;
        }
        // Null parent and false mean the root is inflated detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EbkChatImgScaleComponentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean flag travels to the proxy as a Byte of 1 or 0 inside the Object array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 522, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, EbkChatImgScaleComponentsBinding.class);
        if (result.isSupported) {
            return (EbkChatImgScaleComponentsBinding) result.result;
        }
        // Attach is forced to false so bind gets the layout's root and not the parent; parent
        // still supplies layout params when given.
        View root = inflater.inflate(R.layout.ebk_chat_img_scale_components, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this call throws before bind.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EbkChatImgScaleComponentsBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 523, new Class[]{View.class}, EbkChatImgScaleComponentsBinding.class);
        if (result.isSupported) {
            return (EbkChatImgScaleComponentsBinding) result.result;
        }
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException instead of the missing-view message.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.gallery_bottom_bar;
            FrameLayout galleryBottomBar = rootView.findViewById(id);
            if (galleryBottomBar == null) {
                break missingId;
            }

            id = R.id.icon_img_album;
            ImageView iconImgAlbum = rootView.findViewById(id);
            if (iconImgAlbum == null) {
                break missingId;
            }

            id = R.id.img_content_discript;
            TextView imgContentDiscript = rootView.findViewById(id);
            if (imgContentDiscript == null) {
                break missingId;
            }

            id = R.id.img_content_shadow;
            View imgContentShadow = rootView.findViewById(id);
            if (imgContentShadow == null) {
                break missingId;
            }

            id = R.id.img_title;
            TextView imgTitle = rootView.findViewById(id);
            if (imgTitle == null) {
                break missingId;
            }

            id = R.id.pager;
            // The lookup result is cast to EbkChatViewPagerFixed at this assignment, so a view of
            // another class under this id throws ClassCastException here.
            EbkChatViewPagerFixed pager = rootView.findViewById(id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.pre_img_page_num;
            TextView preImgPageNum = rootView.findViewById(id);
            if (preImgPageNum == null) {
                break missingId;
            }

            id = R.id.view_contain;
            RelativeLayout viewContain = rootView.findViewById(id);
            if (viewContain == null) {
                break missingId;
            }

            // rootView is cast once more and passed twice, as the private root and as the public
            // rootLayout.
            return new EbkChatImgScaleComponentsBinding((RelativeLayout) rootView, rootLayout,
                    galleryBottomBar, iconImgAlbum, imgContentDiscript, imgContentShadow, imgTitle,
                    pager, preImgPageNum, viewContain);
        }
        // Converts the id of the first missing view into its resource name for the exception text;
        // an id with no resource entry makes getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
