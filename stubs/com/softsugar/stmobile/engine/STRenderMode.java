// Stand-in for SenseTime/SoftSugar effects SDK: not the vendor's code; the render modes of the effect engine.
package com.softsugar.stmobile.engine;

public enum STRenderMode {
    PREVIEW(0),
    IMAGE(1);

    private final int mode;

    STRenderMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
