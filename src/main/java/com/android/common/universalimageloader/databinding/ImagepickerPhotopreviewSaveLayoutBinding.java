/*
 * Binds the imagepicker_photopreview_save_layout layout, a LinearLayout root with two TextViews,
 * to final fields. inflate builds the tree, attaching it only on request, then passes the root to
 * bind. bind finds both views in order and constructs the binding, or throws naming the first one
 * missing. Both inflate methods, bind and getRoot first route through PatchProxy with the static
 * changeQuickRedirect, and return its result when it is supported.
 */
package com.android.common.universalimageloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.common.universalimageloader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ImagepickerPhotopreviewSaveLayoutBinding implements ViewBinding {
    /**
     * Hook passed to each PatchProxy.proxy call here; a supported result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootView;
    /**
     * 取消
     */
    @NonNull
    public final TextView cancelActionTv;
    /**
     * 保存
     */
    @NonNull
    public final TextView saveActionTv;

    /**
     * Only stores the root and both views; bind has already ensured they exist.
     */
    private ImagepickerPhotopreviewSaveLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView cancelActionTv,
            @NonNull TextView saveActionTv) {
        this.rootView = rootView;
        this.cancelActionTv = cancelActionTv;
        this.saveActionTv = saveActionTv;
    }

    /**
     * Forwards with a null parent and false, giving a detached root.
     */
    @NonNull
    public static ImagepickerPhotopreviewSaveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 5802, new Class[]{LayoutInflater.class}, ImagepickerPhotopreviewSaveLayoutBinding.class);
        if (proxy.isSupported) {
            return (ImagepickerPhotopreviewSaveLayoutBinding) proxy.result;
        }
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Returns the LinearLayout from getRoot_2, widened to View.
     */
    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5805, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRoot_2();
    }

    /**
     * The inflater never attaches. With attachToParent true, this method calls addView itself, so
     * parent must then be non-null.
     */
    @NonNull
    public static ImagepickerPhotopreviewSaveLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5803, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ImagepickerPhotopreviewSaveLayoutBinding.class);
        if (proxy.isSupported) {
            return (ImagepickerPhotopreviewSaveLayoutBinding) proxy.result;
        }
        View root = inflater.inflate(R.layout.imagepicker_photopreview_save_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up cancelAction_tv before saveAction_tv. If both are missing, only cancelActionTv is
     * reported, because the second lookup never runs. The root must be a LinearLayout, as it is
     * cast to one.
     */
    @NonNull
    public static ImagepickerPhotopreviewSaveLayoutBinding bind(@NonNull View rootView) {
        String missingId;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 5804, new Class[]{View.class}, ImagepickerPhotopreviewSaveLayoutBinding.class);
        if (proxy.isSupported) {
            return (ImagepickerPhotopreviewSaveLayoutBinding) proxy.result;
        }
        TextView id = (TextView) rootView.findViewById(R.id.cancelAction_tv);
        if (id != null) {
            TextView id2 = (TextView) rootView.findViewById(R.id.saveAction_tv);
            if (id2 != null) {
                return new ImagepickerPhotopreviewSaveLayoutBinding((LinearLayout) rootView, id, id2);
            }
            missingId = "saveActionTv";
        } else {
            missingId = "cancelActionTv";
        }
        // The message names the field, for example Missing required view with ID: saveActionTv
        // when only the second lookup fails.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Typed root accessor, with no patch check.
     */
    @NonNull
    public LinearLayout getRoot_2() {
        return this.rootView;
    }
}
