/*
 * Wraps the room_type_check_more layout, a LinearLayout root holding an arrow image and a name
 * text view. Both inflate methods end in bind, which looks each child up once and builds an
 * immutable holder. Each public method other than getRootLayout first offers its call to the
 * PatchProxy redirect and runs its own body only when that redirect does not take it.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RoomTypeCheckMoreBinding implements ViewBinding {
    /**
     * Shared by every proxy call in this class. A redirect's result is used only when isSupported
     * is true; otherwise the normal body below runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView arrowImg;

    @NonNull
    public final TextView nameTv;

    private RoomTypeCheckMoreBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView arrowImg,
            @NonNull TextView nameTv) {
        this.rootView = rootView;
        this.arrowImg = arrowImg;
        this.nameTv = nameTv;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static RoomTypeCheckMoreBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1709, new Class[]{LayoutInflater.class}, RoomTypeCheckMoreBinding.class);
        if (result.isSupported) {
            return (RoomTypeCheckMoreBinding) result.result;
        }
        // Passes a null parent with attachToParent false, so the returned root is detached and
        // gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomTypeCheckMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The boolean goes into the argument array as a Byte of 1 or 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1710, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, RoomTypeCheckMoreBinding.class);
        if (result.isSupported) {
            return (RoomTypeCheckMoreBinding) result.result;
        }
        // Inflating against parent without attaching gives the root layout params sized for
        // parent. The root is added by hand only when attachToParent is true, which then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.room_type_check_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomTypeCheckMoreBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1711, new Class[]{View.class}, RoomTypeCheckMoreBinding.class);
        if (result.isSupported) {
            return (RoomTypeCheckMoreBinding) result.result;
        }
        // id holds the view being looked up, for the error message below
        int id = R.id.arrowImg;
        // Views are checked in field order. The first null one stops the search and is the one
        // named in the exception.
        AppCompatImageView arrowImg = rootView.findViewById(R.id.arrowImg);
        if (arrowImg != null) {
            id = R.id.nameTv;
            TextView nameTv = rootView.findViewById(R.id.nameTv);
            if (nameTv != null) {
                // The cast throws ClassCastException if rootView is not a LinearLayout.
                return new RoomTypeCheckMoreBinding((LinearLayout) rootView, arrowImg, nameTv);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1712, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }
}
