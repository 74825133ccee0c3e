/*
 * Gives each editor source a fixed pair of event names, one for delete and one for adjust, which
 * are set once by the constructor.
 */
package ctrip.business.pic.edit.stickerv2.model;

public enum StickerLogFrom
{
    /**
     * The two constants use different words in their second name, and getAdjust_name returns
     * whichever string the constant holds.
     */
    VIDEO_EDITOR("c_platform_video_edit_sticker_delete", "c_platform_video_edit_sticker_scale"), IMAGE_EDITOR("c_platform_img_edit_sticker_delete", "c_platform_img_edit_sticker_adjust");

    private String delete_name;
    private String adjust_name;

    StickerLogFrom(String delete_name, String adjust_name) {
        this.delete_name = delete_name;
        this.adjust_name = adjust_name;
    }

    public String getAdjust_name() {
        return adjust_name;
    }

    public String getDelete_name() {
        return delete_name;
    }
}
