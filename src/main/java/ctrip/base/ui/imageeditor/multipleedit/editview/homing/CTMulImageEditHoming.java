/*
 * Holds one image pose as a translation (x, y), a scale factor and a rotation in public fields
 * that callers and the animation evaluator read and overwrite in place. The concat methods fold
 * another pose's offset and scale into this one, and set lets a single instance be reused instead
 * of allocating a new pose.
 */
package ctrip.base.ui.imageeditor.multipleedit.editview.homing;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CTMulImageEditHoming {

    public static ChangeQuickRedirect changeQuickRedirect;
    public float x;
    public float y;
    public float scale;
    public float rotate;

    /**
     * Uses Float.compare rather than !=, so two NaN rotations count as equal while 0.0 against
     * -0.0 counts as a change; rotations of 90 and 90 give false.
     */
    public static boolean isRotate(CTMulImageEditHoming homing1, CTMulImageEditHoming homing2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{homing1, homing2}, null, changeQuickRedirect, true, 32691, new Class[]{CTMulImageEditHoming.class, CTMulImageEditHoming.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return Float.compare(homing1.rotate, homing2.rotate) != 0;
    }

    public CTMulImageEditHoming(float x, float y, float scale, float rotate) {
        this.x = x;
        this.y = y;
        this.scale = scale;
        this.rotate = rotate;
    }

    /**
     * Scales multiply and offsets add: scale 2 and x 10 combined with scale 1.5 and x 5 gives
     * scale 3 and x 15, with rotate left unchanged.
     */
    public void concat(CTMulImageEditHoming homing) {
        this.scale *= homing.scale;
        this.x += homing.x;
        this.y += homing.y;
    }

    /**
     * Subtracts the other offset but, as in concat, multiplies the scale; rotate is left
     * unchanged.
     */
    public void rConcat(CTMulImageEditHoming homing) {
        this.scale *= homing.scale;
        this.x -= homing.x;
        this.y -= homing.y;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32692, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("EditImageHoming{x=");
        sb.append(this.x);
        sb.append(", y=");
        sb.append(this.y);
        sb.append(", scale=");
        sb.append(this.scale);
        sb.append(", rotate=");
        sb.append(this.rotate);
        sb.append("}");
        return sb.toString();
    }

    public void set(float x, float y, float scale, float rotate) {
        this.x = x;
        this.y = y;
        this.scale = scale;
        this.rotate = rotate;
    }
}
