// Stand-in for SenseTime/SoftSugar effects SDK: not the vendor's code; the texture kinds the engine takes.
package com.softsugar.stmobile.engine;

public enum STTextureFormat {
    FORMAT_TEXTURE_OES(0),
    FORMAT_TEXTURE_2D(1);

    private final int format;

    STTextureFormat(int format) {
        this.format = format;
    }

    public int getFormat() {
        return format;
    }
}
