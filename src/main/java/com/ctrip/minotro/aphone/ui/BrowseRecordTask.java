/*
 * One-shot TimerTask that reports a browse-page record for its WebActivity. When run, it checks
 * that the activity is still alive, posts the send to the UI thread and clears the activity's
 * browseRecordTimer field. The request goes through EbkSender, which is given the activity as its
 * context and a BrowseRecordCallback for the reply.
 */
package com.ctrip.minotro.aphone.ui;

import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.model.SetBrowsePageRecordRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.TimerTask;

public class BrowseRecordTask extends TimerTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    final WebActivity activity;

    BrowseRecordTask(WebActivity activity) {
        this.activity = activity;
    }

    private void recordBrowsePage() {
        // A Robust patch that supports this method replaces it entirely.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8115, new Class[0]).isSupported) {
            return;
        }
        EbkSender.setBrowsePageRecord(this.activity, new SetBrowsePageRecordRequest(2), new BrowseRecordCallback(this));
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8114, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3590);
        // run executes on the timer's own thread and can fire after the activity has closed, so
        // nothing is sent or cleared for a finishing or destroyed activity.
        if (!this.activity.isFinishingOrDestroyed()) {
            // The send is posted rather than done here because run is not on the UI thread.
            this.activity.runOnUiThread(() -> recordBrowsePage());
            // Cleared on the timer thread right after posting, before the posted send has run, so
            // the activity no longer holds this spent timer.
            this.activity.browseRecordTimer = null;
        }
        AppMethodBeat.o(3590);
    }
}
