package ctrip.business.pic.album.core;

import ctrip.base.ui.videoeditor.model.VideoRecordOrEditInfo;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditResult;

/**
 * An AlbumCallback that also hears of the pictures chosen together with the album page's
 * identity, of a video recorded or edited from the album, and of the multiple images editor's
 * result. These do nothing unless overridden.
 */
public abstract class AlbumSelectedCallback implements AlbumCallback {

    /**
     * Empty by default, so a subclass overrides only the results it needs.
     */
    public void imageSelected(ImagePickerCallbackInfo callbackInfo) {
    }

    public void videoRecordOrEditSelected(VideoRecordOrEditInfo recordOrEditInfo) {
    }

    /**
     * Called with the multiple images editor's result, not with pictures picked in the album.
     */
    public void imagesMultiEditCallback(CTMultipleImagesEditResult editResult) {
    }

    /**
     * The user chose to take the picture with the business's own camera.
     */
    public void imageSelectedCustomerCamera() {
    }
}
