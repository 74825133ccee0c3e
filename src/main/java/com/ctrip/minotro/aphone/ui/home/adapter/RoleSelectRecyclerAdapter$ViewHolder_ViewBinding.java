/*
 * Binds the root frame, name text and select image of a RoleSelectRecyclerAdapter.ViewHolder to
 * views found by id in a row. unbind nulls those fields and the target once, and a second call
 * throws IllegalStateException.
 */
package com.ctrip.minotro.aphone.ui.home.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoleSelectRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RoleSelectRecyclerAdapter.ViewHolder target;

    @UiThread
    public RoleSelectRecyclerAdapter$ViewHolder_ViewBinding(RoleSelectRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws, naming the field, when its id is absent or the view is not of the
        // requested type, so the holder never starts with one of these fields null.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The fields are cleared only when PatchProxy reports no supported patch for this call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10344, new Class[0], Void.TYPE).isSupported) {
            RoleSelectRecyclerAdapter.ViewHolder target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target = null;
            target.root = null;
            target.name = null;
            target.select = null;
        }
    }
}
