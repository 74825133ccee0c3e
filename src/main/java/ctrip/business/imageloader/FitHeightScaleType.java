/*
 * Fresco scale type that sizes the image to the parent's height and centres it horizontally,
 * top-aligned, shared through the single INSTANCE.
 */
package ctrip.business.imageloader;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.facebook.drawee.drawable.ScalingUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FitHeightScaleType extends ScalingUtils.AbstractScaleType {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ScalingUtils.ScaleType INSTANCE = new FitHeightScaleType();

    private FitHeightScaleType() {
    }

    @Override
    public void getTransformImpl(Matrix matrix, Rect parentRect, int childWidth, int childHeight, float focusX, float focusY, float scaleX, float scaleY) {
        if (PatchProxy.proxy(new Object[]{matrix, parentRect, new Integer(childWidth), new Integer(childHeight), new Float(focusX), new Float(focusY), new Float(scaleX), new Float(scaleY)}, this, changeQuickRedirect, false, 39128, new Class[]{Matrix.class, Rect.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}).isSupported) {
            return;
        }
        // Scales both axes by scaleY. Example: a 300×100 parent at 0,0 with a 100×50 child has
        // scaleY 2, a scaled width of 200, and dx = (300 − 200) × 0.5 = 50. Adding 0.5 before the
        // int cast rounds non-negative offsets to the nearest pixel.
        float dx = parentRect.left + ((parentRect.width() - (childWidth * scaleY)) * 0.5f);
        float dy = parentRect.top;
        matrix.setScale(scaleY, scaleY);
        matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
    }

    @Override
    public String toString() {
        return "fitHeight";
    }
}
