/*
 * Runs a video cut on a VideoCutThread and lets the caller cancel it. startCutVideo notifies the
 * listener, then creates and starts the thread with the given path, extractor and time range.
 * cancelCutVideo forwards to that thread and drops the reference, and only the latest thread is
 * held in videoCutThread.
 */
package ctrip.base.ui.videoeditor.videocompress;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VideoCutOperation {
    public static ChangeQuickRedirect changeQuickRedirect;
    private VideoCutThread videoCutThread;

    public void startCutVideo(String videoPath, Object mediaExtractor, long startTime, long endTime, VideoCutVideoListener videoCutVideoListener) {
        if (PatchProxy.proxy(new Object[]{videoPath, mediaExtractor, new Long(startTime), new Long(endTime), videoCutVideoListener}, this, changeQuickRedirect, false, 34645,
                new Class[]{String.class, Object.class, long.class, long.class, VideoCutVideoListener.class}).isSupported) {
            return;
        }
        // onStartCut fires on the caller's thread before the thread is created, so it comes before
        // anything the thread does.
        if (videoCutVideoListener != null) {
            videoCutVideoListener.onStartCut();
        }
        this.videoCutThread = new VideoCutThread(videoPath, mediaExtractor, startTime, endTime, videoCutVideoListener);
        this.videoCutThread.start();
    }

    public void cancelCutVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34646, new Class[0]).isSupported) {
            return;
        }
        VideoCutThread videoCutThread = this.videoCutThread;
        // Does nothing when no cut was started or it was already cancelled; clearing the field
        // makes repeat calls do nothing.
        if (videoCutThread != null) {
            videoCutThread.cancelVideoCutAction();
            this.videoCutThread = null;
        }
    }
}
