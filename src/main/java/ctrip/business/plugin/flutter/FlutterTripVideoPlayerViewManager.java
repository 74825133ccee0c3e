/*
 * Routes requests to show a video full screen. A single process-wide instance keeps a list of
 * full-screen handlers that callers register. openFullScreen offers the video id and URL to each
 * handler in list order until one returns true. When no handler claims the request, the video
 * opens as a one-item gallery detail page instead. Adding and removing handlers lock on the class
 * object.
 */
package ctrip.business.plugin.flutter;

import android.app.Activity;

import ctrip.base.ui.gallery.Gallery;
import ctrip.base.ui.gallery.ImageItem;
import ctrip.base.ui.gallery.PhotoViewDetailEvent;
import ctrip.base.ui.gallery.PhotoViewDetailOption;
import ctrip.business.plugin.InvokFromPlatform;
import ctrip.business.plugin.model.CTVideoPlayerPagerParams;
import ctrip.foundation.ProguardKeep;

import java.util.ArrayList;
import java.util.List;

@ProguardKeep
public class FlutterTripVideoPlayerViewManager {
    /**
     * Handlers are kept in registration order, and duplicates are kept too, so a handler added
     * twice is offered twice and needs two removals.
     */
    private List<IHandlerFullScreen> fullScreensHandlerList = new ArrayList<>();
    /**
     * The instance is created when the holder class is first loaded, which happens on the first
     * call here.
     */
    public static FlutterTripVideoPlayerViewManager getInstance() {
        return FlutterTripVideoPlayerViewManagerHolder.INSTANCE;
    }

    /**
     * Null handlers are ignored.
     */
    public void addFullScreenHandler(IHandlerFullScreen handler) {
        if (handler != null) {
            synchronized (FlutterTripVideoPlayerViewManager.class) {
                fullScreensHandlerList.add(handler);
            }
        }
    }

    public void removeFullScreenHandler(IHandlerFullScreen handler) {
        if (handler != null) {
            synchronized (FlutterTripVideoPlayerViewManager.class) {
                fullScreensHandlerList.remove(handler);
            }
        }
    }

    public static class FlutterTripVideoPlayerViewManagerHolder {
        private static final FlutterTripVideoPlayerViewManager INSTANCE = new FlutterTripVideoPlayerViewManager();

        private FlutterTripVideoPlayerViewManagerHolder() {}
    }

    /**
     * 可由主项目集成自身的全屏逻辑组件
     */
    @ProguardKeep
    public interface IHandlerFullScreen {

        /**
         * Return true to claim the request; false lets the next handler or the gallery fallback
         * run.
         */
        boolean handleFullScreen(String videoId, String videoUrl);

    }

    /**
     * The first handler that returns true ends the call, and null entries are skipped.
     */
    public void openFullScreen(Activity activity, String videoId, String videoUrl, PhotoViewDetailEvent event) {
        if (fullScreensHandlerList != null && !fullScreensHandlerList.isEmpty()) {
            for (IHandlerFullScreen fullScreen : fullScreensHandlerList) {
                if (fullScreen != null && fullScreen.handleFullScreen(videoId, videoUrl)) {
                    return;
                }
            }
        }
        // Reached when the list is empty or every handler returned false.
        openDebugPhotoViewDetailPage(activity, videoId, videoUrl, event);

    }

    /**
     * Builds a list whose only entry carries the video URL, so position 0 below selects that
     * entry.
     */
    public void openDebugPhotoViewDetailPage(Activity activity, String videoId, String videoUrl, PhotoViewDetailEvent event) {
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        ImageItem imageItem = new ImageItem();
        CTVideoPlayerPagerParams playerPagerParams = new CTVideoPlayerPagerParams();
        playerPagerParams.videoUrl = videoUrl;
        imageItem.videoPlayerModelParams = playerPagerParams;
        imageItems.add(imageItem);

        PhotoViewDetailOption detailOption = new PhotoViewDetailOption();
        detailOption.position = 0;
        detailOption.businessCode = "test";
        detailOption.images = imageItems;
        detailOption.hideDownload = false;
        detailOption.needHideShareBtn = true;
        detailOption.videoId = videoId;
        detailOption.platform = InvokFromPlatform.NATIVE;

        Gallery.openPhotoViewDetailPage(activity, detailOption, event);
    }
}
