/*
 * Binds and releases the activity's expandable list view. The constructors look up R.id.elist_view
 * in the given root and assign it to mListView, and unbind clears that field.
 */
package com.ctrip.minotro.aphone.ui.room.type;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.android.common.widget.EbkExpandableListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Keeps the target only until unbind, so a second unbind throws.
 */
public class RoomTypeSelectActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RoomTypeSelectActivity activity;

    @UiThread
    public RoomTypeSelectActivity_ViewBinding(RoomTypeSelectActivity target) {
        // Without an explicit root, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomTypeSelectActivity_ViewBinding(RoomTypeSelectActivity target, View source) {
        this.activity = target;
        // Throws if the view is missing or is not an EbkExpandableListView.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.elist_view, "field 'mListView'", EbkExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13062, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RoomTypeSelectActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Both references are cleared so that the binding and the activity no longer hold the
        // view.
        this.activity = null;
        target.mListView = null;
    }
}
