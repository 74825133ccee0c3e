package ctrip.base.ui.mediatools.selector.model;

/**
 * A video of the media selector's list, with its length in milliseconds.
 */
public class CTMediaSelectorVideoInfo extends CTMediaSelectorMediaInfo {
    /**
     * Milliseconds; e.g. 15000 for a 15-second clip.
     */
    private long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
