/*
 * Binds the title and badge icon of an OldMainTabRecyclerAdapter.ViewHolder to views found by id
 * in a row, and clears them again. The constructor fills the holder's fields, and unbind nulls
 * them; a second unbind throws IllegalStateException.
 */
package com.ctrip.minotro.aphone.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.android.common.widget.bingoogolapple.badgeview.BGABadgeImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OldMainTabRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OldMainTabRecyclerAdapter.ViewHolder target;

    @UiThread
    public OldMainTabRecyclerAdapter$ViewHolder_ViewBinding(OldMainTabRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
        // another type, so a bound field is never left null.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'titleTv'", TextView.class);
        target.itemIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'itemIcon'", BGABadgeImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The clearing body runs only when PatchProxy reports no supported patch.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10330, new Class[0], Void.TYPE).isSupported) {
            OldMainTabRecyclerAdapter.ViewHolder target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target = null;
            target.titleTv = null;
            target.itemIcon = null;
        }
    }
}
