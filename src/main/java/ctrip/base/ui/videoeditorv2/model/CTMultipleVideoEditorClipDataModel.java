package ctrip.base.ui.videoeditorv2.model;

import java.io.Serializable;

import ctrip.foundation.ProguardKeep;

/**
 * The cut of one video asset: start and end in milliseconds; without a cut both are 0.
 */
@ProguardKeep
public class CTMultipleVideoEditorClipDataModel implements Serializable {
    private long startTime;
    private long endTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /** A cut is set when it ends after it starts. */
    public boolean hasCutTime() {
        // Both 0 means no cut; an end before its start, such as 2000..1000, also counts as no cut.
        return endTime > startTime;
    }
}
