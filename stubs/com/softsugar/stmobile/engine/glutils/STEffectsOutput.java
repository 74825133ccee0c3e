// Stand-in for SenseTime/SoftSugar effects SDK: not the vendor's code; the output texture of one engine run.
package com.softsugar.stmobile.engine.glutils;

public class STEffectsOutput {

    private final int textureId;
    private final Object image;
    private final Object renderOutput;

    public STEffectsOutput(int textureId, Object image, Object renderOutput) {
        this.textureId = textureId;
        this.image = image;
        this.renderOutput = renderOutput;
    }

    public int getTextureId() {
        return textureId;
    }
}
