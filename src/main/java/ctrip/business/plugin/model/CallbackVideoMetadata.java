package ctrip.business.plugin.model;

import ctrip.foundation.ProguardKeep;

/**
 * The metadata of a returned video: the album's id of it, its dates (ms) and file size.
 */
@ProguardKeep
public class CallbackVideoMetadata {
    public String localIdentifier;
    /**
     * Milliseconds need a long: an int runs out in under 25 days.
     */
    public long creationDate;
    public long modificationDate;
    public long fileSize;
}
