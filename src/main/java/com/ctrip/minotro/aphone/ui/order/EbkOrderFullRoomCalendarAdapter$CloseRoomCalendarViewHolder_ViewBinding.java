/*
 * Binds the three text views of a CloseRoomCalendarViewHolder from its inflated item view and
 * later releases them. The constructor looks up weekTv, dateTv and descTv by id in source and
 * stores them on the holder, and unbind drops the holder reference and nulls those fields; unbind
 * works only once per binding.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EbkOrderFullRoomCalendarAdapter$CloseRoomCalendarViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EbkOrderFullRoomCalendarAdapter.CloseRoomCalendarViewHolder target;

    /**
     * Each lookup throws if source has no view with that id or the view is not a TextView, and the
     * quoted string names the field in that error.
     */
    @UiThread
    public EbkOrderFullRoomCalendarAdapter$CloseRoomCalendarViewHolder_ViewBinding(EbkOrderFullRoomCalendarAdapter.CloseRoomCalendarViewHolder target, View source) {
        this.target = target;
        target.weekTv = Utils.findRequiredViewAsType(source, R.id.weekTv, "field 'weekTv'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11670, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EbkOrderFullRoomCalendarAdapter.CloseRoomCalendarViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.weekTv = null;
        target.dateTv = null;
        target.descTv = null;
    }
}
