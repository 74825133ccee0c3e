package ctrip.android.service.upload.hybrid;

/**
 * The hybrid page's request for a current-window screenshot upload, parsed from its JSON by
 * CTCurrentWindowImageHybridUtil: the business tag the file name is made from, and the upload channel.
 */
public class CTCurrentWindowImageHybridParams {
    /**
     * Both fields stay null when the request leaves them out.
     */
    public String bizeTag;
    public String channel;
}
