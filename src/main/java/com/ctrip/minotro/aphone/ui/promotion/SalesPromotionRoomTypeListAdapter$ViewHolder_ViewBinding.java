/*
 * Wires the six views of a room-type group row into the adapter's group `ViewHolder`, looking each
 * one up by id under the row view. `unbind` then nulls them all. Three views are checked against
 * `TextView`/`ImageView` types. The other three stay plain `View`s, and the adapter only sets
 * click listeners or nothing on those.
 */
package com.ctrip.minotro.aphone.ui.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;

public class SalesPromotionRoomTypeListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SalesPromotionRoomTypeListAdapter.ViewHolder target;

    /**
     * Every lookup is required, so a row layout missing any of the six ids makes construction fail
     * instead of leaving a field null.
     */
    @UiThread
    public SalesPromotionRoomTypeListAdapter$ViewHolder_ViewBinding(SalesPromotionRoomTypeListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.leftView = Utils.findRequiredView(source, R.id.leftView, "field 'leftView'");
        target.rightView = Utils.findRequiredView(source, R.id.rightView, "field 'rightView'");
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
        target.arrowImg = Utils.findRequiredViewAsType(source, R.id.arrowImg, "field 'arrowImg'", ImageView.class);
        target.checkView = Utils.findRequiredView(source, R.id.checkView, "field 'checkView'");
        target.checkImg = Utils.findRequiredViewAsType(source, R.id.checkImg, "field 'checkImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SalesPromotionRoomTypeListAdapter.ViewHolder target = this.target;
        // Clearing `target` first makes any later `unbind` call throw, so the holder's fields are
        // released at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftView = null;
        target.rightView = null;
        target.nameTv = null;
        target.arrowImg = null;
        target.checkView = null;
        target.checkImg = null;
    }
}
