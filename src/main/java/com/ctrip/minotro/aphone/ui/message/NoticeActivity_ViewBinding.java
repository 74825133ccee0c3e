/*
 * Connects NoticeActivity.mListView to the R.id.list_view view and clears it again on unbind. The
 * one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches the view it is given.
 */
package com.ctrip.minotro.aphone.ui.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.android.common.widget.EbkListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NoticeActivity_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;
    private NoticeActivity activity;

    @UiThread
    public NoticeActivity_ViewBinding(NoticeActivity noticeActivity) {
        this(noticeActivity, noticeActivity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds activity already null and throws IllegalStateException instead of
        // clearing twice.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12159, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NoticeActivity noticeActivity = this.activity;
        if (noticeActivity != null) {
            this.activity = null;
            noticeActivity.mListView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public NoticeActivity_ViewBinding(NoticeActivity noticeActivity, View view) {
        this.activity = noticeActivity;
        // Fails with an exception naming field 'mListView' if the view is missing or is not an
        // EbkListView.
        noticeActivity.mListView = (EbkListView) Utils.findRequiredViewAsType(view, R.id.list_view, "field 'mListView'", EbkListView.class);
    }
}
