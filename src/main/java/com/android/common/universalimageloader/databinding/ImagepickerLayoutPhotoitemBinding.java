/*
 * Binds the imagepicker_layout_photoitem layout, a RelativeLayout root holding a CheckBox, a
 * RelativeLayout and an ImageView, to final fields. The one-argument inflate forwards to the
 * three-argument one. That one inflates, attaches only on request, and calls bind, which resolves
 * the three views in order and builds the binding, or throws for the first one absent. Both
 * inflate methods, bind and getRoot first hand their call to PatchProxy with the static
 * changeQuickRedirect, and return its result when it reports support.
 */
package com.android.common.universalimageloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.common.universalimageloader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ImagepickerLayoutPhotoitemBinding implements ViewBinding {
    /**
     * Shared hook read by each PatchProxy.proxy call below; a supported result short-circuits the
     * method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootView;
    /**
     * 勾选框
     */
    @NonNull
    public final CheckBox cbPhotoLpsi;
    /**
     * rl
     */
    @NonNull
    public final RelativeLayout cbPhotoRL;

    /**
     * Never null on a built binding, because bind throws instead of passing a missing view to the
     * constructor.
     */
    @NonNull
    public final ImageView ivPhotoLpsi;

    /**
     * Stores the views exactly as bind passes them, in field order, with no checks of its own.
     */
    private ImagepickerLayoutPhotoitemBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox cbPhotoLpsi,
            @NonNull RelativeLayout cbPhotoRL,
            @NonNull ImageView ivPhotoLpsi) {
        this.rootView = rootView;
        this.cbPhotoLpsi = cbPhotoLpsi;
        this.cbPhotoRL = cbPhotoRL;
        this.ivPhotoLpsi = ivPhotoLpsi;
    }

    /**
     * Forwards with no parent and false, so the returned root is detached.
     */
    @NonNull
    public static ImagepickerLayoutPhotoitemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 5798, new Class[]{LayoutInflater.class}, ImagepickerLayoutPhotoitemBinding.class);
        if (proxy.isSupported) {
            return (ImagepickerLayoutPhotoitemBinding) proxy.result;
        }
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Same object as getRoot_2, returned as View to meet the ViewBinding contract.
     */
    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5801, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRoot_2();
    }

    /**
     * The inflater is always told not to attach. When attachToParent is true, this method adds the
     * root itself, which needs a non-null parent.
     */
    @NonNull
    public static ImagepickerLayoutPhotoitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5799, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ImagepickerLayoutPhotoitemBinding.class);
        if (proxy.isSupported) {
            return (ImagepickerLayoutPhotoitemBinding) proxy.result;
        }
        View root = inflater.inflate(R.layout.imagepicker_layout_photoitem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks cb_photo_lpsi, then cb_photo_RL, then iv_photo_lpsi, stopping at the first miss. For
     * example, a missing cb_photo_RL yields the message ending cbPhotoRL, and iv_photo_lpsi is not
     * looked up. The root must be a RelativeLayout for the cast below.
     */
    @NonNull
    public static ImagepickerLayoutPhotoitemBinding bind(@NonNull View rootView) {
        String missingId;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 5800, new Class[]{View.class}, ImagepickerLayoutPhotoitemBinding.class);
        if (proxy.isSupported) {
            return (ImagepickerLayoutPhotoitemBinding) proxy.result;
        }
        CheckBox id = (CheckBox) rootView.findViewById(R.id.cb_photo_lpsi);
        if (id != null) {
            RelativeLayout id2 = (RelativeLayout) rootView.findViewById(R.id.cb_photo_RL);
            if (id2 != null) {
                ImageView id3 = (ImageView) rootView.findViewById(R.id.iv_photo_lpsi);
                if (id3 != null) {
                    return new ImagepickerLayoutPhotoitemBinding((RelativeLayout) rootView, id, id2, id3);
                }
                missingId = "ivPhotoLpsi";
            } else {
                missingId = "cbPhotoRL";
            }
        } else {
            missingId = "cbPhotoLpsi";
        }
        // The message carries the field name, not the resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root typed as RelativeLayout, with no patch check.
     */
    @NonNull
    public RelativeLayout getRoot_2() {
        return this.rootView;
    }
}
