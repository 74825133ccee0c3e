/*
 * Binds and unbinds the two views of an AppGridRecyclerAdapter.ViewHolder in the ButterKnife
 * Unbinder style. The constructor looks up the title text and the badge icon by id in the inflated
 * item view and stores them in the holder's fields. unbind clears those fields again and works
 * once only.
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
import com.tencent.matrix.trace.core.AppMethodBeat;

public class AppGridRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holder whose fields get filled; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private AppGridRecyclerAdapter.ViewHolder target;

    @UiThread
    public AppGridRecyclerAdapter$ViewHolder_ViewBinding(AppGridRecyclerAdapter.ViewHolder target, View source) {
        AppMethodBeat.i(3239);
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type, so the
        // item layout must contain both ids with these view classes.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'titleTv'", TextView.class);
        target.itemIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'itemIcon'", BGABadgeImageView.class);
        AppMethodBeat.o(3239);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8387, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3246);
        AppGridRecyclerAdapter.ViewHolder target = this.target;
        if (target == null) {
            IllegalStateException e = new IllegalStateException("Bindings already cleared.");
            // The trace exit is recorded before the throw so the enter and exit markers stay
            // paired.
            AppMethodBeat.o(3246);
            throw e;
        }
        this.target = null;

        target.titleTv = null;
        target.itemIcon = null;
        AppMethodBeat.o(3246);
    }
}
