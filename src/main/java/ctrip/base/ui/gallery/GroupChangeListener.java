package ctrip.base.ui.gallery;

import androidx.annotation.Nullable;

/**
 * Told by the GalleryView when the gallery closes or moves on to the next group of images.
 */
public interface GroupChangeListener {

    void onCloseGallery(int cellItemId, @Nullable ImageItem imageItem);

    void onScrollToNextGroup(int listCellId, ImageItem imageItem, int index);
}
