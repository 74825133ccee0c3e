/*
 * Wraps the room_type_child_item layout, a LinearLayout row with nine named child views. The
 * inflate methods create the view tree and pass it to bind. bind resolves all nine children in a
 * fixed order and builds the holder only after that, so no field of a built instance is null. Each
 * public method except getRootLayout is first routed through PatchProxy, and returns the
 * redirect's result when it reports isSupported.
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

public final class RoomTypeChildItemBinding implements ViewBinding {
    /**
     * Static redirect checked by the proxy call at the top of each static factory and of getRoot.
     * When it does not take a call, those methods run their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView arrowImg;

    @NonNull
    public final LinearLayout containerModifyRoomAmount;

    @NonNull
    public final TextView modifyRoomAmount;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView remainingReservedRoomAmountTv;

    @NonNull
    public final ImageView roomChildSwitch;

    @NonNull
    public final TextView roomStatusLimitTv;

    @NonNull
    public final TextView tagIconPPTv;

    @NonNull
    public final TextView tagIconVendorTv;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so each argument is known
     * to be non-null. The constructor itself does no checks.
     */
    private RoomTypeChildItemBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView arrowImg,
            @NonNull LinearLayout containerModifyRoomAmount,
            @NonNull TextView modifyRoomAmount,
            @NonNull TextView nameTv,
            @NonNull TextView remainingReservedRoomAmountTv,
            @NonNull ImageView roomChildSwitch,
            @NonNull TextView roomStatusLimitTv,
            @NonNull TextView tagIconPPTv,
            @NonNull TextView tagIconVendorTv) {
        this.rootView = rootView;
        this.arrowImg = arrowImg;
        this.containerModifyRoomAmount = containerModifyRoomAmount;
        this.modifyRoomAmount = modifyRoomAmount;
        this.nameTv = nameTv;
        this.remainingReservedRoomAmountTv = remainingReservedRoomAmountTv;
        this.roomChildSwitch = roomChildSwitch;
        this.roomStatusLimitTv = roomStatusLimitTv;
        this.tagIconPPTv = tagIconPPTv;
        this.tagIconVendorTv = tagIconVendorTv;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        // Returns the root directly with no proxy check, unlike getRoot.
        return rootView;
    }

    @NonNull
    public static RoomTypeChildItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1713, new Class[]{LayoutInflater.class}, RoomTypeChildItemBinding.class);
        if (result.isSupported) {
            return (RoomTypeChildItemBinding) result.result;
        }
        // Delegates with a null parent and no attaching, giving a detached row.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomTypeChildItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The attach flag travels in the argument array as a Byte of 1 or 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1714, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, RoomTypeChildItemBinding.class);
        if (result.isSupported) {
            return (RoomTypeChildItemBinding) result.result;
        }
        // The layout is inflated against parent but never attached here, so it picks up parent's
        // layout params. addView runs only for attachToParent true, and that case needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.room_type_child_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomTypeChildItemBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1715, new Class[]{View.class}, RoomTypeChildItemBinding.class);
        if (result.isSupported) {
            return (RoomTypeChildItemBinding) result.result;
        }
        // id holds the view being looked up, for the error message below
        int id = R.id.arrow_img;
        // The layout ids are snake_case or mixed case, while the fields are camelCase. Each id is
        // written twice, once in the id assignment and once in findViewById. A renamed id must
        // change in both places, or the error names the wrong view.
        AppCompatImageView arrowImg = rootView.findViewById(R.id.arrow_img);
        if (arrowImg != null) {
            id = R.id.container_modify_room_amount;
            LinearLayout containerModifyRoomAmount = rootView.findViewById(R.id.container_modify_room_amount);
            if (containerModifyRoomAmount != null) {
                id = R.id.modify_room_amount;
                TextView modifyRoomAmount = rootView.findViewById(R.id.modify_room_amount);
                if (modifyRoomAmount != null) {
                    // Example: if name_tv is absent, the first three lookups succeed and id
                    // becomes R.id.name_tv here. findViewById then returns null, and control skips
                    // every inner block. The exception at the end names name_tv, and the remaining
                    // five views are never looked up.
                    id = R.id.name_tv;
                    TextView nameTv = rootView.findViewById(R.id.name_tv);
                    if (nameTv != null) {
                        id = R.id.remaining_reserved_room_amount_tv;
                        TextView remainingReservedRoomAmountTv = rootView.findViewById(R.id.remaining_reserved_room_amount_tv);
                        if (remainingReservedRoomAmountTv != null) {
                            id = R.id.room_child_switch;
                            ImageView roomChildSwitch = rootView.findViewById(R.id.room_child_switch);
                            if (roomChildSwitch != null) {
                                id = R.id.roomStatusLimit_tv;
                                TextView roomStatusLimitTv = rootView.findViewById(R.id.roomStatusLimit_tv);
                                if (roomStatusLimitTv != null) {
                                    id = R.id.tagIconPPTv;
                                    TextView tagIconPPTv = rootView.findViewById(R.id.tagIconPPTv);
                                    if (tagIconPPTv != null) {
                                        id = R.id.tagIconVendorTv;
                                        TextView tagIconVendorTv = rootView.findViewById(R.id.tagIconVendorTv);
                                        if (tagIconVendorTv != null) {
                                            // Throws ClassCastException if the root passed to bind
                                            // is not a LinearLayout.
                                            return new RoomTypeChildItemBinding((LinearLayout) rootView,
                                                    arrowImg, containerModifyRoomAmount, modifyRoomAmount,
                                                    nameTv, remainingReservedRoomAmountTv, roomChildSwitch,
                                                    roomStatusLimitTv, tagIconPPTv, tagIconVendorTv);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the int id into its
        // package-qualified resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        // The unpatched path just hands back the same LinearLayout that getRootLayout returns.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1716, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }
}
