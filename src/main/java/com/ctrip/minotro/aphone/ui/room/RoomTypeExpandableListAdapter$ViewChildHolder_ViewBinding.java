/*
 * Binds the eight views of one child row in the room-type list to a ViewChildHolder and releases
 * them on unbind. The constructor resolves each id inside the given row view with a required,
 * typed lookup, so a missing id or a wrong widget class throws at once. Unbind clears the target
 * first and then every field, and a second call throws IllegalStateException.
 */
package com.ctrip.minotro.aphone.ui.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoomTypeExpandableListAdapter$ViewChildHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RoomTypeExpandableListAdapter.ViewChildHolder target;

    @UiThread
    public RoomTypeExpandableListAdapter$ViewChildHolder_ViewBinding(RoomTypeExpandableListAdapter.ViewChildHolder viewChildHolder, View view) {
        // The holder is remembered so unbind can later null the same fields that are filled here.
        this.target = viewChildHolder;
        // The class argument both checks the view's type and fixes the return type, so no cast is
        // needed for the assignment.
        viewChildHolder.nameTv = Utils.findRequiredViewAsType(view, R.id.name_tv, "field 'nameTv'", TextView.class);
        viewChildHolder.remainingReservedRoomAmount = Utils.findRequiredViewAsType(view, R.id.remaining_reserved_room_amount_tv, "field 'remainingReservedRoomAmount'", TextView.class);
        viewChildHolder.modifyRoomAmount = Utils.findRequiredViewAsType(view, R.id.modify_room_amount, "field 'modifyRoomAmount'", TextView.class);
        // The adapter attaches the room-status click listener to this container view, not to
        // modify_room_amount.
        viewChildHolder.containerModifyRoomAmount = Utils.findRequiredViewAsType(view, R.id.container_modify_room_amount, "field 'containerModifyRoomAmount'", LinearLayout.class);
        viewChildHolder.roomChildSwitch = Utils.findRequiredViewAsType(view, R.id.room_child_switch, "field 'roomChildSwitch'", ImageView.class);
        viewChildHolder.tagIconPPTv = Utils.findRequiredViewAsType(view, R.id.tagIconPPTv, "field 'tagIconPPTv'", TextView.class);
        viewChildHolder.tagIconVendorTv = Utils.findRequiredViewAsType(view, R.id.tagIconVendorTv, "field 'tagIconVendorTv'", TextView.class);
        viewChildHolder.roomStatusLimitTv = Utils.findRequiredViewAsType(view, R.id.roomStatusLimit_tv, "field 'roomStatusLimitTv'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // A patch may take over unbind entirely and leave these fields as they are.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12972, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RoomTypeExpandableListAdapter.ViewChildHolder viewChildHolder = this.target;
        // A null target means this binding was already unbound.
        if (viewChildHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields is what makes a repeated unbind throw instead of
        // running twice.
        this.target = null;
        viewChildHolder.nameTv = null;
        viewChildHolder.remainingReservedRoomAmount = null;
        viewChildHolder.modifyRoomAmount = null;
        viewChildHolder.containerModifyRoomAmount = null;
        viewChildHolder.roomChildSwitch = null;
        viewChildHolder.tagIconPPTv = null;
        viewChildHolder.tagIconVendorTv = null;
        viewChildHolder.roomStatusLimitTv = null;
    }
}
