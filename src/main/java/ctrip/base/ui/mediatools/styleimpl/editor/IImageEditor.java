package ctrip.base.ui.mediatools.styleimpl.editor;

import android.app.Activity;

import java.util.ArrayList;

import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.edit.data.CTImageEditImageModel;
import ctrip.business.plugin.model.ImageEditParams;

/**
 * The image editor the media tools open: cropping of one picture and the editor of pictures.
 * The host may supply its own through CTMediaToolsExternalApiProvider; CImageEditor is the default.
 */
public interface IImageEditor {

    /**
     * The outcome comes back through callback: a cropped path, a cancel or a retake request.
     */
    void openCropImage(Activity activity, String mImagePath, boolean isFromCamera, AlbumConfig albumConfig, OpenCropImageCallback callback);

    /**
     * The edited pictures come back as one list through callback.onResult.
     */
    void openImageEditor(Activity activity, ImageEditParams data, boolean isFromCamera, OpenImageEditCallback callback);

    /**
     * Outcome of a crop: the cropped picture's path, a cancel, or a request to take the picture again.
     */
    interface OpenCropImageCallback {
        void onImageEditorCallback(String imagePath);

        void onCancel();

        /**
         * The default does nothing, so a caller with no retake flow need not implement it.
         */
        default void onReCamera() {
        }
    }

    /**
     * Outcome of the editor: the edited pictures, or a cancel.
     */
    interface OpenImageEditCallback {
        void onResult(ArrayList<CTImageEditImageModel> data);

        void onCancel();
    }
}
