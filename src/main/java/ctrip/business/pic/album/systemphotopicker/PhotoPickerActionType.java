package ctrip.business.pic.album.systemphotopicker;

/**
 * What an entry of the system picker's menu does: pick photos, pick videos, take a photo or
 * record a video.
 */
public enum PhotoPickerActionType {
    /**
     * Ids start at 1 and follow declaration order. The logs record them, so keep them fixed.
     */
    ACTION_PHOTO(1),
    ACTION_VIDEO(2),
    ACTION_TAKE_PHOTO(3),
    ACTION_TAKE_VIDEO(4);

    /** The entry's number in the picker's logs. */
    public final int id;

    PhotoPickerActionType(int id) {
        this.id = id;
    }
}
