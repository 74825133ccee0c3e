// Stand-in for SenseTime/SoftSugar effects SDK: not the vendor's code; there is no effect renderer here: every call reports failure
// (a code other than ST_OK), so the callers skip the effect and keep the original image.
package com.softsugar.stmobile.engine;

import android.content.Context;

import com.softsugar.stmobile.engine.glutils.STEffectsInput;
import com.softsugar.stmobile.engine.glutils.STEffectsOutput;

public class STEffectsEngine {

    /** Result code: the effect engine is not available. */
    private static final int NOT_SUPPORTED = -1;

    public int init(Context context, int renderMode) {
        return NOT_SUPPORTED;
    }

    public int setBeauty(int type, String path) {
        return NOT_SUPPORTED;
    }

    public int setBeautyStrength(int type, float value) {
        return NOT_SUPPORTED;
    }

    public void setShowOrigin(boolean showOrigin) {
    }

    public int processTexture(STEffectsInput input, STEffectsOutput output) {
        return NOT_SUPPORTED;
    }

    public void release() {
    }
}
