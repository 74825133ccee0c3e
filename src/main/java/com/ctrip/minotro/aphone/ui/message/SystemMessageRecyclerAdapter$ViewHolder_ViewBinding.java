/*
 * Binds the four views of a system message row (time, title, content and jump icon) onto a
 * SystemMessageRecyclerAdapter.ViewHolder by id, and clears them on unbind. Each view is looked up
 * as required and cast to its type.
 */
package com.ctrip.minotro.aphone.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.EBooking.R;

public class SystemMessageRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SystemMessageRecyclerAdapter.ViewHolder target;

    @UiThread
    public SystemMessageRecyclerAdapter$ViewHolder_ViewBinding(SystemMessageRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        // The view is looked up in source, the row's root view, not the whole window.
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.noticeTime_tv, "field 'timeTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.noticeTitle_tv, "field 'titleTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.noticeContent_tv, "field 'contentTv'", TextView.class);
        target.jumpImg = Utils.findRequiredViewAsType(source, R.id.hotel_tips_img, "field 'jumpImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemMessageRecyclerAdapter.ViewHolder target = this.target;
        // Clearing the target makes a second unbind throw instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeTv = null;
        target.titleTv = null;
        target.contentTv = null;
        target.jumpImg = null;
    }
}
