package ctrip.android.imkit.widget.gallery;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages of the gallery shrink and fade as they slide away.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        // Pages more than one page width away are only made invisible. Their scale and translation
        // stay as last set.
        if (position < -1 || position > 1) {
            view.setAlpha(0f);
            return;
        }
        // The scale shrinks with distance, to no less than 0.85. At position 0.1 the scale is 0.9;
        // from 0.15 on it is 0.85.
        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float vertMargin = pageHeight * (1 - scaleFactor) / 2;
        float horzMargin = pageWidth * (1 - scaleFactor) / 2;
        if (position < 0) {
            // This pulls the shrunk page back toward the centre so the gap between pages does not
            // widen.
            view.setTranslationX(horzMargin - vertMargin / 2);
        } else {
            view.setTranslationX(-horzMargin + vertMargin / 2);
        }
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
        // Alpha maps the scale range 0.85..1 onto 0.5..1. Scale 0.9 gives 0.5 + (0.05/0.15)·0.5 ≈
        // 0.67.
        view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
