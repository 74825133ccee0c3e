package ctrip.base.ui.videoplayer.page;

import android.app.Activity;

import java.util.ArrayList;

import ctrip.base.ui.gallery.Gallery;
import ctrip.base.ui.gallery.ImageItem;
import ctrip.base.ui.gallery.PhotoViewDetailOption;
import ctrip.business.plugin.model.CTVideoPlayerPagerParams;

/**
 * Opens the full-screen video page for one video: the photo detail page holding only that video,
 * which plays it with the params' cover, looping and business type.
 */
public class CTVideoPlayerPagerManager {

    public static void openCTVideoPlayerActivity(Activity activity, CTVideoPlayerPagerParams params) {
        if (activity == null || params == null) {
            return;
        }
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        ImageItem imageItem = new ImageItem();
        imageItem.videoPlayerModelParams = params;
        imageItems.add(imageItem);

        PhotoViewDetailOption option = new PhotoViewDetailOption();
        option.images = imageItems;
        option.position = 0;
        option.businessCode = params.bizType;
        option.hideIndexIndicator = true;
        option.needHideShareBtn = true;
        Gallery.openPhotoViewDetailPage(activity, option, null);
    }
}
