/*
 * Fills the three TextView fields of a NoticeAdapter.ViewHolder from its item view and sets them
 * to null on unbind; unbinding twice throws IllegalStateException.
 */
package com.ctrip.minotro.aphone.ui.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NoticeAdapter$ViewHolder_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;
    private NoticeAdapter.ViewHolder holder;

    @UiThread
    public NoticeAdapter$ViewHolder_ViewBinding(NoticeAdapter.ViewHolder viewHolder, View view) {
        this.holder = viewHolder;
        // Each lookup fails with an exception if its id is missing from the item view or is not a
        // TextView, so the item layout must contain all three.
        viewHolder.timeTv = (TextView) Utils.findRequiredViewAsType(view, R.id.noticeTime_tv, "field 'timeTv'", TextView.class);
        viewHolder.titleTv = (TextView) Utils.findRequiredViewAsType(view, R.id.noticeTitle_tv, "field 'titleTv'", TextView.class);
        viewHolder.contentTv = (TextView) Utils.findRequiredViewAsType(view, R.id.noticeContent_tv, "field 'contentTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12165, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NoticeAdapter.ViewHolder viewHolder = this.holder;
        // holder is nulled first, so a repeated unbind reaches the IllegalStateException below.
        if (viewHolder != null) {
            this.holder = null;
            viewHolder.timeTv = null;
            viewHolder.titleTv = null;
            viewHolder.contentTv = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
