package ctrip.android.imkit.widget.gallery;

import androidx.annotation.Nullable;

import com.android.common.model.ImageItem;

/**
 * Told when the gallery closes or moves on to the next group of images.
 */
public interface GroupChangeListener {

    /**
     * Only the closing call marks its image as possibly null.
     */
    void onCloseGallery(int cellItemId, @Nullable ImageItem imageItem);

    void onScrollToNextGroup(int listCellId, ImageItem imageItem, int index);
}
