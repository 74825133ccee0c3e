package ctrip.business.pic.album.systemphotopicker.ui;

import ctrip.business.pic.album.systemphotopicker.PhotoPickerActionType;

/**
 * An entry of the system picker's menu: its title and what it does.
 */
public class PhotoPickerItem {
    /**
     * Both fields are final, so an entry never changes once built. Neither is checked for null.
     */
    private final String title;
    private final PhotoPickerActionType actionType;

    public PhotoPickerItem(String title, PhotoPickerActionType actionType) {
        this.title = title;
        this.actionType = actionType;
    }

    public String getTitle() {
        return title;
    }

    public PhotoPickerActionType getActionType() {
        return actionType;
    }
}
