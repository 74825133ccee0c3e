package ctrip.android.imlib.sdk.event;

/**
 * Upload state of the file of the message with the given local id, posted on the event bus.
 */
public class IMFileUploadEvent {

    /**
     * Plain public fields: an unset event has a null id and isUploading false.
     */
    public String localId;
    public boolean isUploading;
}
