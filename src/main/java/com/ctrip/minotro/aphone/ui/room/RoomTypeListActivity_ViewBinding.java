/*
 * Binds the activity's expandable list view from its layout and clears that reference again on
 * unbind.
 */
package com.ctrip.minotro.aphone.ui.room;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.android.common.widget.EbkExpandableListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoomTypeListActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RoomTypeListActivity activity;

    @UiThread
    public RoomTypeListActivity_ViewBinding(RoomTypeListActivity target) {
        // With no source view given, the activity window's decor view is searched, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomTypeListActivity_ViewBinding(RoomTypeListActivity target, View source) {
        this.activity = target;

        // Fails with an exception naming the field if elist_view is missing or is not an
        // EbkExpandableListView.
        target.roomStatusRoomTypeList = Utils.findRequiredViewAsType(source, R.id.elist_view, "field 'roomStatusRoomTypeList'", EbkExpandableListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13005, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RoomTypeListActivity target = this.activity;
        // A second unbind finds the target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the activity reference first makes any later unbind call fail at the check
        // above.
        this.activity = null;

        target.roomStatusRoomTypeList = null;
    }
}
