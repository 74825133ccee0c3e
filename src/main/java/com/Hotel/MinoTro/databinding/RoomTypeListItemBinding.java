/*
 * Wraps the room_type_list_item layout, a LinearLayout row whose eleven children include text
 * labels, a tag container, a plain View and an HWTextTagLayout. Both inflate overloads finish in
 * bind, which fetches every child in a fixed order and constructs the holder only when all are
 * present. Otherwise bind throws, naming the first missing id. Every public method except
 * getRootLayout hands its call to PatchProxy first and uses the redirect's result when it is
 * supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.HWTextTagLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RoomTypeListItemBinding implements ViewBinding {
    /**
     * Static redirect read by each proxy call. The method's own body runs only when the returned
     * result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout rightContentView;

    @NonNull
    public final TextView roomBedStatus;

    /**
     * Declared as a plain View, so bind accepts any widget type under room_full.
     */
    @NonNull
    public final View roomFull;

    @NonNull
    public final TextView roomName;

    @NonNull
    public final HWTextTagLayout roomNameContentView;

    @NonNull
    public final TextView roomNum;

    @NonNull
    public final TextView roomStatus;

    @NonNull
    public final TextView tagIconHolidayTv;

    @NonNull
    public final TextView tagIconPPTv;

    @NonNull
    public final TextView tagIconTradeTv;

    @NonNull
    public final LinearLayout tagIconView;

    /**
     * Only bind calls this, after all eleven lookups have succeeded, so no argument can be null
     * here.
     */
    private RoomTypeListItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout rightContentView,
            @NonNull TextView roomBedStatus,
            @NonNull View roomFull,
            @NonNull TextView roomName,
            @NonNull HWTextTagLayout roomNameContentView,
            @NonNull TextView roomNum,
            @NonNull TextView roomStatus,
            @NonNull TextView tagIconHolidayTv,
            @NonNull TextView tagIconPPTv,
            @NonNull TextView tagIconTradeTv,
            @NonNull LinearLayout tagIconView) {
        this.rootView = rootView;
        this.rightContentView = rightContentView;
        this.roomBedStatus = roomBedStatus;
        this.roomFull = roomFull;
        this.roomName = roomName;
        this.roomNameContentView = roomNameContentView;
        this.roomNum = roomNum;
        this.roomStatus = roomStatus;
        this.tagIconHolidayTv = tagIconHolidayTv;
        this.tagIconPPTv = tagIconPPTv;
        this.tagIconTradeTv = tagIconTradeTv;
        this.tagIconView = tagIconView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        // Returns the root with no proxy check, unlike getRoot.
        return rootView;
    }

    @NonNull
    public static RoomTypeListItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1721, new Class[]{LayoutInflater.class}, RoomTypeListItemBinding.class);
        if (result.isSupported) {
            return (RoomTypeListItemBinding) result.result;
        }
        // Delegates with a null parent and no attaching, so the row comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomTypeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The attach flag is packed into the argument array as a Byte of 1 or 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1722, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, RoomTypeListItemBinding.class);
        if (result.isSupported) {
            return (RoomTypeListItemBinding) result.result;
        }
        // The inflater receives parent only so that the root gets matching layout params;
        // attaching is always false here. addView then runs for attachToParent true, which
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.room_type_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomTypeListItemBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1723, new Class[]{View.class}, RoomTypeListItemBinding.class);
        if (result.isSupported) {
            return (RoomTypeListItemBinding) result.result;
        }
        // id holds the view being looked up, for the error message below
        int id = R.id.rightContentView;
        // Eleven lookups run in field order. Each assigns id before its search, so the exception
        // below names exactly the view that was not found.
        LinearLayout rightContentView = rootView.findViewById(R.id.rightContentView);
        if (rightContentView != null) {
            id = R.id.room_bedStatus;
            TextView roomBedStatus = rootView.findViewById(R.id.room_bedStatus);
            if (roomBedStatus != null) {
                id = R.id.room_full;
                View roomFull = rootView.findViewById(R.id.room_full);
                if (roomFull != null) {
                    id = R.id.room_name;
                    TextView roomName = rootView.findViewById(R.id.room_name);
                    if (roomName != null) {
                        id = R.id.roomNameContentView;
                        // The generic findViewById result is cast to HWTextTagLayout on
                        // assignment. A view of another class under roomNameContentView throws
                        // ClassCastException rather than the missing-view exception.
                        HWTextTagLayout roomNameContentView = rootView.findViewById(R.id.roomNameContentView);
                        if (roomNameContentView != null) {
                            id = R.id.room_num;
                            TextView roomNum = rootView.findViewById(R.id.room_num);
                            if (roomNum != null) {
                                // Example: if room_status is missing, six lookups succeed and id
                                // becomes R.id.room_status here. This lookup returns null, the
                                // four tag lookups after it never run, and the exception names
                                // room_status.
                                id = R.id.room_status;
                                TextView roomStatus = rootView.findViewById(R.id.room_status);
                                if (roomStatus != null) {
                                    id = R.id.tagIconHolidayTv;
                                    TextView tagIconHolidayTv = rootView.findViewById(R.id.tagIconHolidayTv);
                                    if (tagIconHolidayTv != null) {
                                        id = R.id.tagIconPPTv;
                                        TextView tagIconPPTv = rootView.findViewById(R.id.tagIconPPTv);
                                        if (tagIconPPTv != null) {
                                            id = R.id.tagIconTradeTv;
                                            TextView tagIconTradeTv = rootView.findViewById(R.id.tagIconTradeTv);
                                            if (tagIconTradeTv != null) {
                                                id = R.id.tagIconView;
                                                LinearLayout tagIconView = rootView.findViewById(R.id.tagIconView);
                                                if (tagIconView != null) {
                                                    // The root is cast to LinearLayout, so binding a
                                                    // root of any other type throws ClassCastException.
                                                    return new RoomTypeListItemBinding((LinearLayout) rootView,
                                                            rightContentView, roomBedStatus, roomFull, roomName,
                                                            roomNameContentView, roomNum, roomStatus,
                                                            tagIconHolidayTv, tagIconPPTv, tagIconTradeTv,
                                                            tagIconView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns the int id into its
        // package-qualified resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        // The unpatched path returns the same LinearLayout as getRootLayout.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1724, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }
}
