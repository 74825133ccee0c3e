package ctrip.business.pic.album.core;

import java.util.ArrayList;

import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.VideoInfo;

/**
 * What the album page hands back to its caller: the pictures chosen (or one picture and its
 * filtered copy), the video chosen, a request to record a video, or a cancel.
 */
public interface AlbumCallback {
    void imageSelected(ArrayList<ImagePickerImageInfo> imageList);

    /**
     * Only for a single picture: the original and its filtered copy are handed back together.
     */
    void imageFilterSelected(ImagePickerImageInfo originalImage, ImagePickerImageInfo filterImage);

    void imageSelectedCancel();

    void videoSelected(VideoInfo videoInfo);

    void videoSelectedCancel();

    /**
     * The user asked to record a video instead of choosing one.
     */
    void videoSelectedRecord();
}
