/*
 * Interpolates between two poses for an Android value animator, blending x, y, scale and rotate
 * linearly by the animation fraction. The result is written into one cached pose that is reused on
 * every frame, so every call returns the same instance and a value kept from one frame changes on
 * the next.
 */
package ctrip.base.ui.imageeditor.multipleedit.editview.homing;

import android.animation.TypeEvaluator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CTMulImageEditHomingEvaluator implements TypeEvaluator {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Output pose shared across calls, supplied by the constructor or created on the first
     * evaluate.
     */
    private CTMulImageEditHoming homing;

    public CTMulImageEditHomingEvaluator() {
    }

    public CTMulImageEditHomingEvaluator(CTMulImageEditHoming homing) {
        this.homing = homing;
    }

    public CTMulImageEditHoming evaluate(float fraction, CTMulImageEditHoming startValue, CTMulImageEditHoming endValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(fraction), startValue, endValue}, this, changeQuickRedirect, false, 32695, new Class[]{float.class, CTMulImageEditHoming.class, CTMulImageEditHoming.class});
        if (result.isSupported) {
            return (CTMulImageEditHoming) result.result;
        }
        float startX = startValue.x;
        // Linear blend start + (end - start) * fraction: start x 0 and end x 100 at fraction 0.25
        // gives 25, fraction 0 gives the start and 1 gives the end.
        float x = startX + ((endValue.x - startX) * fraction);
        float startY = startValue.y;
        float y = startY + ((endValue.y - startY) * fraction);
        float startScale = startValue.scale;
        float scale = startScale + ((endValue.scale - startScale) * fraction);
        float startRotate = startValue.rotate;
        float rotate = startRotate + ((endValue.rotate - startRotate) * fraction);
        // Reuses the cached pose when present, so no object is allocated per animation frame.
        CTMulImageEditHoming current = this.homing;
        if (current == null) {
            this.homing = new CTMulImageEditHoming(x, y, scale, rotate);
        } else {
            current.set(x, y, scale, rotate);
        }
        return this.homing;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(fraction), startValue, endValue}, this, changeQuickRedirect, false, 32696, new Class[]{float.class, Object.class, Object.class});
        if (result.isSupported) {
            return result.result;
        }
        // Casts both values to poses, so any other value type throws ClassCastException.
        return evaluate(fraction, (CTMulImageEditHoming) startValue, (CTMulImageEditHoming) endValue);
    }
}
