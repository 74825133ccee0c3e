/*
 * Binds the find_tab_item layout, a RelativeLayout root holding an AsyncImageView and a TextView,
 * to typed fields. inflate loads the layout and passes its root to bind, which finds the two
 * children by id and throws when either is missing. Every public method first lets an installed
 * Robust redirect, reached through PatchProxy, answer instead of the method body.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.universalimageloader.AsyncImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * viewBinding find_tab_item.xml
 */
public final class FindTabItemBinding implements ViewBinding {
    /**
     * Robust redirect checked at the start of each public method; when it does not handle a call,
     * the method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AsyncImageView imageView;

    @NonNull
    public final TextView textView;

    /**
     * Private; bind is the only caller, and it passes both children only after both lookups
     * succeeded.
     */
    private FindTabItemBinding(@NonNull RelativeLayout rootView,
            @NonNull AsyncImageView imageView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // A handling redirect supplies the result; otherwise the typed root is returned as a View.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 864, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static FindTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 861, new Class[]{LayoutInflater.class}, FindTabItemBinding.class);
        if (result.isSupported) {
            return (FindTabItemBinding) result.result;
        }
        // Same as the three-argument form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FindTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 862, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FindTabItemBinding.class);
        if (result.isSupported) {
            return (FindTabItemBinding) result.result;
        }
        // attachToRoot false returns the item root itself, and a non-null parent still supplies
        // layout params.
        View root = inflater.inflate(R.layout.find_tab_item, parent, false);
        // A true flag with a null parent fails at addView, so callers that attach must pass a
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FindTabItemBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 863, new Class[]{View.class}, FindTabItemBinding.class);
        if (result.isSupported) {
            return (FindTabItemBinding) result.result;
        }
        // On the first missing child view, id holds its resource id for the error message.
        int id;
        // id is set before each search so that a null result leaves the block naming that view: if
        // image_view is missing, the text_view lookup never runs.
        missingId: {
            id = R.id.image_view;
            AsyncImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.text_view;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // The cast needs the bound view to be a RelativeLayout, otherwise ClassCastException
            // is thrown.
            return new FindTabItemBinding((RelativeLayout) rootView, imageView, textView);
        }
        // Turns the id into its resource name so the message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
