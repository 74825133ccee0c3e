package ctrip.base.ui.gallery.gallerylist;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ctrip.base.ui.gallery.Gallery;
import ctrip.base.ui.gallery.ImageItem;
import ctrip.base.ui.gallery.PhotoViewDetailOption;
import ctrip.base.ui.gallery.ThumbImgPosition;
import ctrip.base.ui.gallery.gallerylist.model.GalleryV2ImageItem;
import ctrip.base.ui.gallery.gallerylist.model.GalleryV2Option;
import ctrip.base.ui.videoplayer.player.util.CTVideoPlayerUtil;

/**
 * Helpers of the gallery list: the tips text at the bottom, where a cell is on screen (the large
 * image opens from there) and the large-image page of a tapped image.
 */
public class GalleryV2Util {

    /**
     * Shows the tips, or hides the view when there are none.
     */
    public static void setTipsContent(TextView textView, String tips) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(tips)) {
            // The text is cleared as well as hidden, so old tips do not remain if the view is
            // shown again.
            textView.setText("");
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(tips);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Where the cell of an image is on screen, with the size of the picture shown in it.
     */
    public static ThumbImgPosition getThumbImgPosition(View view, ImageItem item) {
        ThumbImgPosition position = new ThumbImgPosition();
        int[] location = new int[2];
        // These are screen coordinates, not coordinates in the parent, so the position holds
        // wherever the list has scrolled.
        view.getLocationOnScreen(location);
        position.leftX = location[0];
        position.leftY = location[1];
        position.widght = view.getWidth();
        position.height = view.getHeight();
        // The shown picture is taken to fill the cell, so its size is the cell's own size.
        position.relwidght = view.getWidth();
        position.relHeight = view.getHeight();
        return position;
    }

    /**
     * Opens the large-image page over all the images, at the tapped one.
     */
    public static void showImageDetail(Context context, GalleryV2ImageItem item, List<GalleryV2ImageItem> items, GalleryV2Option option) {
        Activity activity = CTVideoPlayerUtil.scanForActivity(context);
        if (activity == null || items == null || items.isEmpty()) {
            return;
        }
        PhotoViewDetailOption detailOption = new PhotoViewDetailOption();
        // The list is copied, so the detail page keeps the images as they were at the tap.
        detailOption.images = new ArrayList<ImageItem>(items);
        // indexOf gives -1 when the tapped item is not in items; the page then opens at the first
        // image.
        detailOption.position = Math.max(items.indexOf(item), 0);
        if (option != null) {
            detailOption.businessCode = option.getBuChanel();
            detailOption.pageId = option.getPageId();
        }
        Gallery.openPhotoViewDetailPage(activity, detailOption, null);
    }
}
