/*
 * Binds the group header holder of the room price list. The constructor finds the spacer, the name
 * text, the arrow image and the hint text by id under the row root, and unbind nulls them again.
 * As with the child binding, a registered patch gets the first chance to handle unbind, and a
 * second unbind is rejected.
 */
package com.ctrip.minotro.aphone.ui.roomprice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoomPriceExpandableListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RoomPriceExpandableListAdapter.ViewHolder target;

    @UiThread
    public RoomPriceExpandableListAdapter$ViewHolder_ViewBinding(RoomPriceExpandableListAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // A missing id throws when the binding is built. The typed lookups cast name_tv and
        // suggest_tv to TextView and arrow_img to ImageView.
        viewHolder.topSpaceView = Utils.findRequiredView(view, R.id.top_space_view, "field 'topSpaceView'");
        viewHolder.nameTv = Utils.findRequiredViewAsType(view, R.id.name_tv, "field 'nameTv'", TextView.class);
        viewHolder.arrowImg = Utils.findRequiredViewAsType(view, R.id.arrow_img, "field 'arrowImg'", ImageView.class);
        viewHolder.suggest_tv = Utils.findRequiredViewAsType(view, R.id.suggest_tv, "field 'suggest_tv'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13214, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RoomPriceExpandableListAdapter.ViewHolder viewHolder = this.target;
        // A repeated unbind throws because the target was already cleared.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.topSpaceView = null;
        viewHolder.nameTv = null;
        viewHolder.arrowImg = null;
        viewHolder.suggest_tv = null;
    }
}
