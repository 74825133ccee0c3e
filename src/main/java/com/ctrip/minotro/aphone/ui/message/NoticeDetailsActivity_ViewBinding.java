/*
 * Connects NoticeDetailsActivity's four view fields to the views with matching ids under a root
 * view, and clears them again in unbind. The one-argument constructor uses the activity window's
 * decor view as that root. unbind works once: it sets target to null, so a second call throws
 * IllegalStateException.
 */
package com.ctrip.minotro.aphone.ui.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.android.common.view.webkit.HWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NoticeDetailsActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity whose fields were filled; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private NoticeDetailsActivity target;

    @UiThread
    public NoticeDetailsActivity_ViewBinding(NoticeDetailsActivity noticeDetailsActivity) {
        this(noticeDetailsActivity, noticeDetailsActivity.getWindow().getDecorView());
    }

    @UiThread
    public NoticeDetailsActivity_ViewBinding(NoticeDetailsActivity noticeDetailsActivity, View view) {
        this.target = noticeDetailsActivity;
        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the quoted field description appears in that error message.
        noticeDetailsActivity.mNoticeTitleTv = Utils.findRequiredViewAsType(view, R.id.noticeTitle_tv, "field 'mNoticeTitleTv'", TextView.class);
        noticeDetailsActivity.mNoticeTimeTv = Utils.findRequiredViewAsType(view, R.id.noticeTime_tv, "field 'mNoticeTimeTv'", TextView.class);
        noticeDetailsActivity.mNoticeContentTv = Utils.findRequiredViewAsType(view, R.id.noticeContent_tv, "field 'mNoticeContentTv'", TextView.class);
        noticeDetailsActivity.mContentWeb = Utils.findRequiredViewAsType(view, R.id.noticeContent_web, "field 'mContentWeb'", HWebView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12179, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NoticeDetailsActivity noticeDetailsActivity = this.target;
        if (noticeDetailsActivity != null) {
            this.target = null;
            noticeDetailsActivity.mNoticeTitleTv = null;
            noticeDetailsActivity.mNoticeTimeTv = null;
            noticeDetailsActivity.mNoticeContentTv = null;
            noticeDetailsActivity.mContentWeb = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
