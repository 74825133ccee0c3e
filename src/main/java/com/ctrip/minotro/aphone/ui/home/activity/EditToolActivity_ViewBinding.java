/*
 * Binds EditToolActivity's mRecyclerView to the recycle_view view and clears it again on unbind.
 * The one-argument constructor searches the activity's decor view, so the layout must be set
 * first. findRequiredViewAsType throws when the view is missing or of another type.
 */
package com.ctrip.minotro.aphone.ui.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EditToolActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EditToolActivity target;

    @UiThread
    public EditToolActivity_ViewBinding(EditToolActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditToolActivity_ViewBinding(EditToolActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10150, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EditToolActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
