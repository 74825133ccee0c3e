package ctrip.business.pic.album.ui;

import android.view.View;

import java.util.ArrayList;

import ctrip.business.pic.album.model.ImageInfo;

/**
 * What the picture preview asks of the grid it was opened from: the pictures and where it starts, more
 * pictures at the end, and the grid's updates when the preview shows, closes or selects.
 */
public interface PicPreViewListener {
    int getImageCount();

    ArrayList<ImageInfo> getImages();

    String getAlbumName();

    View getSelectView();

    /**
     * The grid position the preview opens at.
     */
    int getImagePosition();

    void onLoadMore();

    /**
     * Told when the preview is shown; onDismiss is told when it closes.
     */
    void onShowing();

    void onDismiss();

    boolean isSupportCreationTemplate();

    void itemClick(int position);

    /** The grid redraws the picture at the position (edited in the preview). */
    default void reloadListItemImage(int position) {
    }
}
