/*
 * Binds the imagepicker_view_camera layout, whose root is a single TextView, to a binding that
 * also exposes that view as tvCameraVc. inflate builds and optionally attaches the view, then bind
 * checks it and builds the binding. Both inflate methods, bind and getRoot first try PatchProxy
 * with the static changeQuickRedirect, and return its result when supported.
 */
package com.android.common.universalimageloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.common.universalimageloader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ImagepickerViewCameraBinding implements ViewBinding {
    /**
     * Hook handed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final TextView rootView;
    /**
     * 拍照
     */
    @NonNull
    public final TextView tvCameraVc;

    /**
     * Both arguments are the same TextView when called from bind.
     */
    private ImagepickerViewCameraBinding(@NonNull TextView rootView, @NonNull TextView tvCameraVc) {
        this.rootView = rootView;
        this.tvCameraVc = tvCameraVc;
    }

    /**
     * Forwards with a null parent and false, so the TextView comes back detached.
     */
    @NonNull
    public static ImagepickerViewCameraBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 5806, new Class[]{LayoutInflater.class}, ImagepickerViewCameraBinding.class);
        if (proxy.isSupported) {
            return (ImagepickerViewCameraBinding) proxy.result;
        }
        return inflate(inflater, (ViewGroup) null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5809, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRoot_2();
    }

    /**
     * The inflater never attaches. When attachToParent is true, this method calls addView, which
     * requires a non-null parent.
     */
    @NonNull
    public static ImagepickerViewCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5807, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ImagepickerViewCameraBinding.class);
        if (proxy.isSupported) {
            return (ImagepickerViewCameraBinding) proxy.result;
        }
        View root = inflater.inflate(R.layout.imagepicker_view_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast to TextView, so the layout's root must be one.
     */
    @NonNull
    public static ImagepickerViewCameraBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 5808, new Class[]{View.class}, ImagepickerViewCameraBinding.class);
        if (proxy.isSupported) {
            return (ImagepickerViewCameraBinding) proxy.result;
        }
        // A TextView has no children, so findViewById can only return the root itself. The root
        // must therefore carry tv_camera_vc, and tvCameraVc ends up the same object as rootView.
        TextView id = (TextView) rootView.findViewById(R.id.tv_camera_vc);
        if (id != null) {
            return new ImagepickerViewCameraBinding((TextView) rootView, id);
        }
        // With a single lookup, the field name is written straight into the message.
        throw new NullPointerException("Missing required view with ID: ".concat("tvCameraVc"));
    }

    /**
     * Returns the root typed as TextView, with no patch check.
     */
    @NonNull
    public TextView getRoot_2() {
        return this.rootView;
    }
}
