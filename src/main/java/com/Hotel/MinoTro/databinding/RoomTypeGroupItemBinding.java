/*
 * Wraps the room_type_group_item layout, a LinearLayout root with four required children. inflate
 * builds the view tree and passes it to bind. bind finds the children in order and throws, naming
 * the first one missing, so a built holder has every field set. Each public method except
 * getRootLayout defers first to the PatchProxy redirect.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RoomTypeGroupItemBinding implements ViewBinding {
    /**
     * Static redirect shared by all proxy calls here. Its result replaces a method body only when
     * isSupported is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView arrowImg;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final ImageView roomGroupSwitch;

    /**
     * Typed as a plain View, so any widget carrying the id top_space_view satisfies bind.
     */
    @NonNull
    public final View topSpaceView;

    private RoomTypeGroupItemBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView arrowImg,
            @NonNull TextView nameTv,
            @NonNull ImageView roomGroupSwitch,
            @NonNull View topSpaceView) {
        this.rootView = rootView;
        this.arrowImg = arrowImg;
        this.nameTv = nameTv;
        this.roomGroupSwitch = roomGroupSwitch;
        this.topSpaceView = topSpaceView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static RoomTypeGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1717, new Class[]{LayoutInflater.class}, RoomTypeGroupItemBinding.class);
        if (result.isSupported) {
            return (RoomTypeGroupItemBinding) result.result;
        }
        // A null parent and attachToParent false yield a detached row.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomTypeGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The attach flag is stored in the argument array as a Byte of 1 or 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1718, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, RoomTypeGroupItemBinding.class);
        if (result.isSupported) {
            return (RoomTypeGroupItemBinding) result.result;
        }
        // Inflating with parent but without attaching gives the root parent's layout params.
        // Attachment happens by hand below, and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.room_type_group_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomTypeGroupItemBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1719, new Class[]{View.class}, RoomTypeGroupItemBinding.class);
        if (result.isSupported) {
            return (RoomTypeGroupItemBinding) result.result;
        }
        // id holds the view being looked up, for the error message below
        int id = R.id.arrow_img;
        // Lookups run in field order, and each updates id before searching so a failure reports
        // the right name.
        AppCompatImageView arrowImg = rootView.findViewById(R.id.arrow_img);
        if (arrowImg != null) {
            id = R.id.name_tv;
            TextView nameTv = rootView.findViewById(R.id.name_tv);
            if (nameTv != null) {
                id = R.id.room_group_switch;
                ImageView roomGroupSwitch = rootView.findViewById(R.id.room_group_switch);
                if (roomGroupSwitch != null) {
                    // Example: for a row lacking top_space_view, the first three lookups succeed
                    // and id ends as R.id.top_space_view. That last findViewById returns null, and
                    // the exception names top_space_view.
                    id = R.id.top_space_view;
                    View topSpaceView = rootView.findViewById(R.id.top_space_view);
                    if (topSpaceView != null) {
                        // The cast requires the root passed to bind to be a LinearLayout, or it
                        // throws ClassCastException.
                        return new RoomTypeGroupItemBinding((LinearLayout) rootView, arrowImg,
                                nameTv, roomGroupSwitch, topSpaceView);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        // The unpatched path returns the same LinearLayout that getRootLayout gives without any
        // proxy check.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1720, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }
}
