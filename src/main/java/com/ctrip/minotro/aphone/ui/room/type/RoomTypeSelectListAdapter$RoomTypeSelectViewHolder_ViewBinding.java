/*
 * Attaches the six views of a room type group row holder, looking each one up by id under a source
 * view, and detaches them again on unbind. The constructor must run before unbind, and unbind may
 * run only once per binding.
 */
package com.ctrip.minotro.aphone.ui.room.type;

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

public class RoomTypeSelectListAdapter$RoomTypeSelectViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RoomTypeSelectListAdapter.RoomTypeSelectViewHolder target;

    @UiThread
    public RoomTypeSelectListAdapter$RoomTypeSelectViewHolder_ViewBinding(RoomTypeSelectListAdapter.RoomTypeSelectViewHolder target, View source) {
        this.target = target;
        // Each lookup uses ButterKnife's required-view helpers, so a layout missing one of these
        // ids fails here instead of leaving a null field.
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
        // When the Robust redirect reports that it handled the call, its result stands and the
        // clearing below is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13085, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RoomTypeSelectListAdapter.RoomTypeSelectViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The binding's reference is dropped before the fields are cleared, so a second unbind
            // reaches the null check and throws.
            this.target = null;
            target.leftView = null;
            target.rightView = null;
            target.nameTv = null;
            target.arrowImg = null;
            target.checkView = null;
            target.checkImg = null;
            return;
        }
    }
}
