package ctrip.android.service.upload;

/**
 * What to upload a captured image or file as: its file name and the upload channel (business line).
 */
public class CTUploadFileImageModel {
    /**
     * Both fields are public and unchecked; either stays null until set.
     */
    public String filename;
    public String channel;
}
