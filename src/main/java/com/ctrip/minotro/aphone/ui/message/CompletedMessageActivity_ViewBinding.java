/*
 * Connects CompletedMessageActivity to its list view: the constructor looks up the view and stores
 * it in mRecycleView, and unbind clears that field again.
 */
package com.ctrip.minotro.aphone.ui.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import common.xrecyclerview.XRecyclerView;

public class CompletedMessageActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CompletedMessageActivity target;

    @UiThread
    public CompletedMessageActivity_ViewBinding(CompletedMessageActivity target) {
        // Uses the window's decor view as the root for the view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11839, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CompletedMessageActivity target = this.target;
        // A second unbind call finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // The target is cleared first, then the view field, so the activity no longer holds the
        // view.
        target.mRecycleView = null;
    }

    @UiThread
    public CompletedMessageActivity_ViewBinding(CompletedMessageActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType gets the view by id and casts it to XRecyclerView. The quoted
        // field name is used in its error message.
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.completed_message_list_view, "field 'mRecycleView'", XRecyclerView.class);
    }
}
