/*
 * Adapts the video player for use as a React Native view. Cache-download callbacks are recorded as
 * they are enqueued so onDestroyView can unregister them. A host lifecycle listener pauses
 * playback when the host goes to the background and, if configured, refreshes the texture on
 * resume. Every requestLayout also posts a runnable that measures and lays the view out at its
 * current size. onDestroyView releases the player and then removes the listener and the recorded
 * callbacks.
 */
package ctrip.business.crnviews.videoplayer;

import android.text.TextUtils;
import android.view.View;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.uimanager.ThemedReactContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.base.ui.videoplayer.player.CTVideoPlayer;
import ctrip.base.ui.videoplayer.player.util.CTVideoPlayerMCDConfig;
import ctrip.base.ui.videoplayer.preload.download.CTVideoCacheDownloadConfig;
import ctrip.base.ui.videoplayer.preload.download.CTVideoCacheDownloadManager;

import java.util.ArrayList;
import java.util.List;

public class CRNCTVideoPlayerView extends CTVideoPlayer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each entry pairs a URL with the callback registered for it, so removal uses the same pair.
     */
    private final List<OnVideoCacheDownloadCallbackModel> mDownloadCallbackModels;
    private LifecycleEventListener mLifecycleEventListener;
    /**
     * Needed both to add and to remove the lifecycle listener, and null disables both.
     */
    private final ThemedReactContext mThemedReactContext;
    /**
     * Created once in the constructor and reused, so repeated posts run the same runnable.
     */
    private final Runnable measureAndLayout;

    public CRNCTVideoPlayerView(ThemedReactContext themedReactContext) {
        super(themedReactContext);
        this.mDownloadCallbackModels = new ArrayList();
        this.measureAndLayout = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38244, new Class[0]).isSupported) {
                    return;
                }
                // The current width and height are forced as exact sizes.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(CRNCTVideoPlayerView.this.getWidth(), View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(CRNCTVideoPlayerView.this.getHeight(), View.MeasureSpec.EXACTLY);
                if (widthSpec <= 0 || heightSpec <= 0) {
                    return;
                }
                CRNCTVideoPlayerView.this.measure(widthSpec, heightSpec);
                // Each bound is offset by padding and spans the current size; left 10, paddingLeft
                // 4 and width 100 give a horizontal span of 14 to 114.
                CRNCTVideoPlayerView.this.layout(CRNCTVideoPlayerView.this.getLeft() + CRNCTVideoPlayerView.this.getPaddingLeft(), CRNCTVideoPlayerView.this.getTop() + CRNCTVideoPlayerView.this.getPaddingTop(), CRNCTVideoPlayerView.this.getLeft() + CRNCTVideoPlayerView.this.getPaddingLeft() + CRNCTVideoPlayerView.this.getWidth(), CRNCTVideoPlayerView.this.getTop() + CRNCTVideoPlayerView.this.getPaddingTop() + CRNCTVideoPlayerView.this.getHeight());
            }
        };
        this.mThemedReactContext = themedReactContext;
    }

    private void removeAllVideoCacheDownloadCallback() {
        // With nothing recorded, the manager is not called.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38238, new Class[0]).isSupported || this.mDownloadCallbackModels.size() <= 0) {
            return;
        }
        for (OnVideoCacheDownloadCallbackModel onVideoCacheDownloadCallbackModel : this.mDownloadCallbackModels) {
            // Each removal passes the same URL string and callback instance that were recorded at
            // registration.
            CTVideoCacheDownloadManager.getInstance().removeTaskCallback(onVideoCacheDownloadCallbackModel.videoUrl, onVideoCacheDownloadCallbackModel.callback);
        }
        // Clearing the list makes a second call a no-op.
        this.mDownloadCallbackModels.clear();
    }

    private void removeLifecycleListener() {
        ThemedReactContext themedReactContext;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38236, new Class[0]).isSupported || this.mLifecycleEventListener == null || (themedReactContext = this.mThemedReactContext) == null) {
            return;
        }
        themedReactContext.removeLifecycleEventListener(this.mLifecycleEventListener);
    }

    void addLifecycleListener() {
        // A listener is created and registered only once per view; later calls return here while
        // one exists.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38235, new Class[0]).isSupported || this.mThemedReactContext == null || this.mLifecycleEventListener != null) {
            return;
        }
        this.mLifecycleEventListener = new LifecycleEventListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.facebook.react.bridge.LifecycleEventListener
            public void onHostResume() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38242, new Class[0]).isSupported) {
                    return;
                }
                // The texture refresh on resume depends on a config flag, while the pause on
                // background runs unconditionally.
                if (CTVideoPlayerMCDConfig.updateTextureViewOnResume()) {
                    CRNCTVideoPlayerView.this.onPageForegroundUpdateTextureView();
                }
            }

            @Override // com.facebook.react.bridge.LifecycleEventListener
            public void onHostPause() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38243, new Class[0]).isSupported) {
                    return;
                }
                // The null argument is passed straight to the player's background pause.
                CRNCTVideoPlayerView.this.switchToBackgroundPause(null);
            }

            @Override // com.facebook.react.bridge.LifecycleEventListener
            public void onHostDestroy() {
            }
        };
        this.mThemedReactContext.addLifecycleEventListener(this.mLifecycleEventListener);
    }

    void addVideoCacheDownloadCallback(String videoUrl, CTVideoCacheDownloadManager.OnVideoCacheDownloadCallback onVideoCacheDownloadCallback) {
        // A null callback or an empty URL is ignored, and nothing is recorded or enqueued.
        if (PatchProxy.proxy(new Object[]{videoUrl, onVideoCacheDownloadCallback}, this, changeQuickRedirect, false, 38237, new Class[]{String.class, CTVideoCacheDownloadManager.OnVideoCacheDownloadCallback.class}).isSupported || onVideoCacheDownloadCallback == null || TextUtils.isEmpty(videoUrl)) {
            return;
        }
        OnVideoCacheDownloadCallbackModel onVideoCacheDownloadCallbackModel = new OnVideoCacheDownloadCallbackModel();
        onVideoCacheDownloadCallbackModel.videoUrl = videoUrl;
        onVideoCacheDownloadCallbackModel.callback = onVideoCacheDownloadCallback;
        // The pair is recorded before enqueueing so that onDestroyView can unregister the
        // callback.
        this.mDownloadCallbackModels.add(onVideoCacheDownloadCallbackModel);
        // Only the download config gets the trimmed URL; the record keeps the URL as given.
        CTVideoCacheDownloadManager.getInstance().enqueue(new CTVideoCacheDownloadConfig(videoUrl.trim()), onVideoCacheDownloadCallback);
    }

    void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38239, new Class[0]).isSupported) {
            return;
        }
        // The player is released first, and then the lifecycle listener and download callbacks are
        // detached.
        release();
        removeLifecycleListener();
        removeAllVideoCacheDownloadCallback();
    }

    @Override // android.view.View
    public void requestLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38240, new Class[0]).isSupported) {
            return;
        }
        super.requestLayout();
        // Posting defers the measure and layout to a later pass on the view's message queue, after
        // this layout request returns.
        post(this.measureAndLayout);
    }
}
