// Stand-in for SenseTime/SoftSugar effects SDK: not the vendor's code; the input of one engine run: texture, optional image,
// orientations, mirroring and rotation.
package com.softsugar.stmobile.engine.glutils;

import com.softsugar.stmobile.model.STEffectTexture;

public class STEffectsInput {

    private final STEffectTexture texture;
    private final Object image;
    private final int orientation;
    private final int cameraOrientation;
    private final boolean frontCamera;
    private final boolean mirror;
    private final int rotation;

    public STEffectsInput(STEffectTexture texture, Object image, int orientation, int cameraOrientation,
                          boolean frontCamera, boolean mirror, int rotation) {
        this.texture = texture;
        this.image = image;
        this.orientation = orientation;
        this.cameraOrientation = cameraOrientation;
        this.frontCamera = frontCamera;
        this.mirror = mirror;
        this.rotation = rotation;
    }
}
