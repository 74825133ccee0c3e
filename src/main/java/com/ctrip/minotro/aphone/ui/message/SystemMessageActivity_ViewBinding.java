/*
 * Binds SystemMessageActivity's mRecycleView to the system_message_list_view view. The
 * one-argument constructor searches the window's decor view, and unbind clears the field.
 */
package com.ctrip.minotro.aphone.ui.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.EBooking.R;

import common.xrecyclerview.XRecyclerView;

public class SystemMessageActivity_ViewBinding implements Unbinder {
    private SystemMessageActivity target;

    @UiThread
    public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
        this.target = target;

        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.system_message_list_view, "field 'mRecycleView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemMessageActivity target = this.target;
        // unbind may run only once; a second call throws because the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleView = null;
    }
}
