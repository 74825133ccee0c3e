/*
 * Binds the activity's expandable room list to its `listView` field and clears it again through
 * the ButterKnife `Unbinder` contract. The view is looked up by id, either from the activity
 * window or from a given root view. `unbind` may run only once.
 */
package com.ctrip.minotro.aphone.ui.promotion;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.android.common.widget.EbkExpandableListView;

public class SalesPromotionRoomTypeListActivity_ViewBinding implements Unbinder {
    private SalesPromotionRoomTypeListActivity target;

    @UiThread
    public SalesPromotionRoomTypeListActivity_ViewBinding(SalesPromotionRoomTypeListActivity target) {
        // The decor view is the window's root, so the lookup searches the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SalesPromotionRoomTypeListActivity_ViewBinding(SalesPromotionRoomTypeListActivity target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.elist_view, "field 'listView'", EbkExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SalesPromotionRoomTypeListActivity target = this.target;
        // `target` is nulled below, so a second `unbind` call fails here instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }
}
