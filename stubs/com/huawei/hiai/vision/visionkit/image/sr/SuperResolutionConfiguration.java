// Stand-in for Huawei HiAI vision: not the vendor's code; the scale and quality of a super-resolution run.
package com.huawei.hiai.vision.visionkit.image.sr;

public class SuperResolutionConfiguration {

    private final float scale;
    private final int quality;

    public SuperResolutionConfiguration(float scale, int quality) {
        this.scale = scale;
        this.quality = quality;
    }
}
