/*
 * A generated ButterKnife binding that fills an AllGridAdapter.ViewHolder's title and badge-icon
 * fields from its inflated cell view, and clears them again in unbind. The stored target reference
 * records whether the binding is still live.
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

public class AllGridAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AllGridAdapter.ViewHolder target;

    @UiThread
    public AllGridAdapter$ViewHolder_ViewBinding(AllGridAdapter.ViewHolder target, View source) {
        AppMethodBeat.i(3240);
        this.target = target;
        // Throws if the view with this id is missing or has the wrong type; the quoted field name
        // goes into that error message.
        target.titleTv = (TextView) Utils.findRequiredViewAsType(source, R.id.item_title, "field 'titleTv'", TextView.class);
        target.itemIcon = (BGABadgeImageView) Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'itemIcon'", BGABadgeImageView.class);
        AppMethodBeat.o(3240);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The unbind body runs only when no Robust hot patch takes over the call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8377, new Class[0]).isSupported) {
            AppMethodBeat.i(3249);
            AllGridAdapter.ViewHolder target = this.target;
            // A null target means unbind already ran, so a second call fails instead of silently
            // doing nothing.
            if (target == null) {
                IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
                // The trace marker is closed before the throw so that every enter is still paired
                // with an exit.
                AppMethodBeat.o(3249);
                throw illegalStateException;
            }
            this.target = null;
            target.titleTv = null;
            target.itemIcon = null;
            AppMethodBeat.o(3249);
        }
    }
}
