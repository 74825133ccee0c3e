// Stand-in for SenseTime/SoftSugar effects SDK: not the vendor's code; texture set-up; a no-op here (the effect renderer is absent).
package com.softsugar.stmobile.engine.glutils;

public class GlUtil {

    public static void initEffectTexture(int width, int height, int[] textureId, int type) {
    }
}
