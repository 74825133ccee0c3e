// Stand-in for SenseTime/SoftSugar effects SDK: not the vendor's code; a texture id with its size and format.
package com.softsugar.stmobile.model;

public class STEffectTexture {

    private final int id;
    private final int width;
    private final int height;
    private final int format;

    public STEffectTexture(int id, int width, int height, int format) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.format = format;
    }
}
