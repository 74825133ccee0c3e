package ctrip.base.ui.gallery;

import java.io.Serializable;

/**
 * A rule of the gallery that moves an image up or down: an image whose width/height ratio lies
 * between minWidthHeightRatio and maxWidthHeightRatio is shifted by topOffestPercentage of the
 * gallery's height.
 */
public class MediaOffestRuleModel implements Serializable {
    public double minWidthHeightRatio;
    public double maxWidthHeightRatio;
    public float topOffestPercentage;

    /**
     * A rule with an empty or reversed ratio range is not used.
     */
    public boolean isLegal() {
        return minWidthHeightRatio >= 0 && maxWidthHeightRatio > 0 && minWidthHeightRatio <= maxWidthHeightRatio;
    }
}
