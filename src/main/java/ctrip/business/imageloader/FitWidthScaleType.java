/*
 * Fresco scale type that sizes the image to the parent's width and centres it vertically,
 * left-aligned, shared through the single INSTANCE.
 */
package ctrip.business.imageloader;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.facebook.drawee.drawable.ScalingUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FitWidthScaleType extends ScalingUtils.AbstractScaleType {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ScalingUtils.ScaleType INSTANCE = new FitWidthScaleType();

    private FitWidthScaleType() {
    }

    @Override
    public void getTransformImpl(Matrix matrix, Rect parentRect, int childWidth, int childHeight, float focusX, float focusY, float scaleX, float scaleY) {
        if (PatchProxy.proxy(new Object[]{matrix, parentRect, new Integer(childWidth), new Integer(childHeight), new Float(focusX), new Float(focusY), new Float(scaleX), new Float(scaleY)}, this, changeQuickRedirect, false, 39129, new Class[]{Matrix.class, Rect.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}).isSupported) {
            return;
        }
        // Scales both axes by scaleX. Example: a 100×300 parent at 0,0 with a 50×100 child has
        // scaleX 2, a scaled height of 200, and dy = (300 − 200) × 0.5 = 50. Adding 0.5 before the
        // int cast rounds non-negative offsets to the nearest pixel.
        float dx = parentRect.left;
        float dy = parentRect.top + ((parentRect.height() - (childHeight * scaleX)) * 0.5f);
        matrix.setScale(scaleX, scaleX);
        matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
    }

    @Override
    public String toString() {
        return "fitWidth";
    }
}
