/*
 * Binds the three TextViews of SalesPromotionDetailRecyclerAdapter.ViewHolder by view id in the
 * constructor and releases them again in unbind.
 */
package com.ctrip.minotro.aphone.ui.order.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SalesPromotionDetailRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SalesPromotionDetailRecyclerAdapter.ViewHolder target;

    @UiThread
    public SalesPromotionDetailRecyclerAdapter$ViewHolder_ViewBinding(SalesPromotionDetailRecyclerAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // findRequiredViewAsType throws if the id is missing from view or is not a TextView,
        // naming the field in the message.
        viewHolder.type = Utils.findRequiredViewAsType(view, R.id.type, "field 'type'", TextView.class);
        viewHolder.sellGapPrice = Utils.findRequiredViewAsType(view, R.id.sellGapPrice, "field 'sellGapPrice'", TextView.class);
        viewHolder.gapPrice = Utils.findRequiredViewAsType(view, R.id.gapPrice, "field 'gapPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12350, new Class[0], Void.TYPE).isSupported)
            return;
        SalesPromotionDetailRecyclerAdapter.ViewHolder viewHolder = this.target;
        // target doubles as the bound flag: a second unbind call finds it null and throws.
        if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        viewHolder.type = null;
        viewHolder.sellGapPrice = null;
        viewHolder.gapPrice = null;
    }
}
