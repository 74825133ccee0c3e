package ctrip.business.pic.album.core;

import java.io.Serializable;

/**
 * Settings of picking pictures for a creation template: the least number of pictures the
 * template needs before going on.
 */
public class CreationTemplateConfig implements Serializable {
    /**
     * Least number of pictures needed before going on; 0 until set.
     */
    private int minCount;

    public int getMinCount() {
        return minCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }
}
