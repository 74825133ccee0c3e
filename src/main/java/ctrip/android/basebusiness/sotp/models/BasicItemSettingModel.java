package ctrip.android.basebusiness.sotp.models;

import java.io.Serializable;

/**
 * One typed setting item of a user's profile (e.g. type 4: the avatar, its value the image URL).
 */
public class BasicItemSettingModel implements Serializable {
    public int itemType;
    /**
     * Starts empty rather than null when it is never set.
     */
    public String itemValue = "";
}
