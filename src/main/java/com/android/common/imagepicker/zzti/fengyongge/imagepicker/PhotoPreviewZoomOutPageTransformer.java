package com.android.common.imagepicker.zzti.fengyongge.imagepicker;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Zoom-out transition. Pages within one page width of centre shrink to no less than 0.85 and fade
 * linearly from alpha 1 at full size to 0.5 at MIN_SCALE. For example, scale 0.9 gives an alpha of
 * about 0.67. Pages farther out are hidden.
 */
public class PhotoPreviewZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;
    public static ChangeQuickRedirect changeQuickRedirect;

    public PhotoPreviewZoomOutPageTransformer() {
    }

    @Override
    public void transformPage(View view, float position) {
        if (PatchProxy.proxy(new Object[]{view, new Float(position)}, this, changeQuickRedirect, false, 3242, new Class[]{View.class, Float.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(9581);
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);

        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // Scale is clamped once |position| reaches 0.15. For example, position -0.1 on a
            // 1000x2000 page gives scale 0.9, vertMargin 100 and horzMargin 50.
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            // This pulls the page toward centre by the horizontal shrink less half the vertical
            // one. With the numbers above, the shift is 50 - 50 = 0.
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Fade the page relative to its size.
            view.setAlpha(MIN_ALPHA +
                    (scaleFactor - MIN_SCALE) /
                            (1 - MIN_SCALE) * (1 - MIN_ALPHA));

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
        AppMethodBeat.o(9581);
    }
}
