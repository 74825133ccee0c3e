/*
 * Connects a RoomPriceCalenderActivity to its list, date, tip and status views through
 * ButterKnife, then releases them on unbind. It follows the same pattern: lookups by id in the
 * constructor, and one-time clearing with a Robust patch check first.
 */
package com.ctrip.minotro.aphone.ui.roomprice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoomPriceCalenderActivity_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The target is null after unbind, which is what makes a repeated call fail.
     */
    private RoomPriceCalenderActivity target;

    @UiThread
    public RoomPriceCalenderActivity_ViewBinding(RoomPriceCalenderActivity target) {
        // Defaults the search root to the decor view, which holds the views only once the layout
        // is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomPriceCalenderActivity_ViewBinding(RoomPriceCalenderActivity target, View source) {
        this.target = target;

        // Throws when rlist_view is absent or is not a RecyclerView, and names the field in the
        // message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlist_view, "field 'recyclerView'", RecyclerView.class);
        target.mCheckedDateTv = Utils.findRequiredViewAsType(source, R.id.checkedDate_tv, "field 'mCheckedDateTv'", TextView.class);
        target.topTips = Utils.findRequiredViewAsType(source, R.id.room_price_tips, "field 'topTips'", TextView.class);
        target.priceStatus = Utils.findRequiredViewAsType(source, R.id.priceStatus, "field 'priceStatus'", TextView.class);
        // llTips is bound untyped, so only its presence is checked.
        target.llTips = Utils.findRequiredView(source, R.id.llTips, "field 'llTips'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // A patch that handles unbind skips everything below, including the null check.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13202, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RoomPriceCalenderActivity target = this.target;
        // A second unbind lands here because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.mCheckedDateTv = null;
        target.topTips = null;
        target.priceStatus = null;
        target.llTips = null;
    }
}
