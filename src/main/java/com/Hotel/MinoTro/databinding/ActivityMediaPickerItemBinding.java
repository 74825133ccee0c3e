/*
 * Binds the small cell layout activity_media_picker_item, with one image, one select indicator and
 * one time label, to typed fields. inflate inflates the layout and hands the root to bind. bind
 * resolves the three children in order and throws when any is missing. Each method first lets
 * PatchProxy.proxy, driven by the static changeQuickRedirect, supply the result, and wraps its own
 * body in a matching AppMethodBeat.i and o pair.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.ui.reviews.SquareRelativeLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ActivityMediaPickerItemBinding implements ViewBinding {
    /**
     * One static value serves every method and instance of this class. Its proxy result decides,
     * per call, whether the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final SquareRelativeLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView select;

    @NonNull
    public final TextView time;

    /**
     * Reachable only from bind, so image, select and time are always views found under the root.
     */
    private ActivityMediaPickerItemBinding(@NonNull SquareRelativeLayout rootView, @NonNull ImageView image,
            @NonNull ImageView select, @NonNull TextView time) {
        this.rootView = rootView;
        this.image = image;
        this.select = select;
        this.time = time;
    }

    @NonNull
    public SquareRelativeLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56, new Class[0]);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Falls back to getRootView when the proxy does not handle the call, so both accessors
        // return the same root object.
        return getRootView();
    }

    @NonNull
    public static ActivityMediaPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 53, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (ActivityMediaPickerItemBinding) proxy.result;
        }
        AppMethodBeat.i(2466);
        ActivityMediaPickerItemBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2466);
        return inflate;
    }

    @NonNull
    public static ActivityMediaPickerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 54, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (ActivityMediaPickerItemBinding) proxy.result;
        }
        AppMethodBeat.i(2479);
        // The parent is given to the inflater only for layout params. Attaching happens
        // separately, and only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_media_picker_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityMediaPickerItemBinding bind = bind(root);
        AppMethodBeat.o(2479);
        return bind;
    }

    @NonNull
    public static ActivityMediaPickerItemBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 55, new Class[]{View.class});
        if (proxy.isSupported) {
            return (ActivityMediaPickerItemBinding) proxy.result;
        }
        AppMethodBeat.i(2489);
        // id is updated before each search so that, when image, select or time is absent, the
        // thrown message names exactly that resource. If image and select exist but time does not,
        // the message names R.id.time.
        int id = R.id.image;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.select;
            ImageView select = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (select != null) {
                id = R.id.time;
                TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (time != null) {
                    ActivityMediaPickerItemBinding activityMediaPickerItemBinding = new ActivityMediaPickerItemBinding((SquareRelativeLayout) rootView, image, select, time);
                    AppMethodBeat.o(2489);
                    return activityMediaPickerItemBinding;
                }
            }
        }
        // AppMethodBeat.o runs before the throw, keeping this failure exit paired with the i call
        // at the top.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(2489);
        throw nullPointerException;
    }
}
