/*
 * Holds the thresholds that control image inspection: an enable flag, an upper and a lower ratio,
 * minimum image width and height, and a repeat-cache size limit. Inspection stays disabled until
 * setEnable(true) is called, and every setter stores its value unchecked. Zero, negative values,
 * or a minRatio above ratio are therefore accepted as given.
 */
package ctrip.business.imageloader.imageinspect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.ProguardKeep;

@ProguardKeep
public class ImageInspectConfigModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final double IMAGE_INSPECT_DEFAULT_MIN_RATIO = 0.3d;
    private final double IMAGE_INSPECT_DEFAULT_RATIO = 3.0d;
    private final int IMAGE_INSPECT_DEFAULT_MAX_CACHE = 1000;
    private final int IMAGE_INSPECT_DEFAULT_MIN_HEIGHT = 100;
    private final int IMAGE_INSPECT_DEFAULT_MIN_WIDTH = 100;
    /**
     * Defaults to false, so a model built without explicit settings reports inspection as off.
     */
    private boolean enable;
    /**
     * Starts at the default constants, 3.0 and 0.3, until a setter overwrites it.
     */
    private double ratio = 3.0d;
    private double minRatio = 0.3d;
    /**
     * Starts at 100 for both width and height.
     */
    private int minImageWidth = 100;
    private int minImageHeight = 100;
    /**
     * Starts at 1000, and its setter accepts zero or negative sizes without complaint.
     */
    private int repeatCacheMaxSize = 1000;

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39171, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "ImageInspectConfigModel{enable=" + this.enable + ", ratio=" + this.ratio + ", minRatio=" + this.minRatio + ", minImageWidth=" + this.minImageWidth + ", minImageHeight=" + this.minImageHeight + ", repeatCacheMaxSize=" + this.repeatCacheMaxSize + '}';
    }

    public int getMinImageHeight() {
        return this.minImageHeight;
    }

    public int getMinImageWidth() {
        return this.minImageWidth;
    }

    public double getMinRatio() {
        return this.minRatio;
    }

    public double getRatio() {
        return this.ratio;
    }

    public int getRepeatCacheMaxSize() {
        return this.repeatCacheMaxSize;
    }

    public boolean isEnable() {
        return this.enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setMinImageHeight(int minImageHeight) {
        this.minImageHeight = minImageHeight;
    }

    public void setMinImageWidth(int minImageWidth) {
        this.minImageWidth = minImageWidth;
    }

    public void setMinRatio(double minRatio) {
        this.minRatio = minRatio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setRepeatCacheMaxSize(int repeatCacheMaxSize) {
        this.repeatCacheMaxSize = repeatCacheMaxSize;
    }
}
