/*
 * Binds the four views of a room-type group header to a ViewGroupHolder and clears them on unbind,
 * with the same required-lookup and single-unbind rules as the child-row binding. The arrow is
 * looked up as AppCompatImageView, so the view at arrow_img must be that class or a subclass.
 */
package com.ctrip.minotro.aphone.ui.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoomTypeExpandableListAdapter$ViewGroupHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RoomTypeExpandableListAdapter.ViewGroupHolder target;

    @UiThread
    public RoomTypeExpandableListAdapter$ViewGroupHolder_ViewBinding(RoomTypeExpandableListAdapter.ViewGroupHolder viewGroupHolder, View view) {
        this.target = viewGroupHolder;
        viewGroupHolder.nameTv = Utils.findRequiredViewAsType(view, R.id.name_tv, "field 'nameTv'", TextView.class);
        viewGroupHolder.arrowImg = Utils.findRequiredViewAsType(view, R.id.arrow_img, "field 'arrowImg'", AppCompatImageView.class);
        viewGroupHolder.roomGroupSwitch = Utils.findRequiredViewAsType(view, R.id.room_group_switch, "field 'roomGroupSwitch'", ImageView.class);
        // An untyped lookup, so any view class is accepted for the spacer.
        viewGroupHolder.topSpaceView = Utils.findRequiredView(view, R.id.top_space_view, "field 'topSpaceView'");
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // When a patch supports unbind, it returns here without clearing the fields below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12973, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RoomTypeExpandableListAdapter.ViewGroupHolder viewGroupHolder = this.target;
        // Unbind may run only once; a null target shows it already ran.
        if (viewGroupHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any later unbind throw.
        this.target = null;
        viewGroupHolder.nameTv = null;
        viewGroupHolder.arrowImg = null;
        viewGroupHolder.roomGroupSwitch = null;
        viewGroupHolder.topSpaceView = null;
    }
}
