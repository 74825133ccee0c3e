package ctrip.business.pic.album.systemphotopicker;

/**
 * What an entry of the system picker's menu does: pick photos, pick videos, take a photo or
 * record a video.
 */
public enum PhotoPickerActionType {
    ACTION_PHOTO,
    ACTION_VIDEO,
    ACTION_TAKE_PHOTO,
    ACTION_TAKE_VIDEO
}
