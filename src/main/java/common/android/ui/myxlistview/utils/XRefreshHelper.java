package common.android.ui.myxlistview.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;

import androidx.core.content.ContextCompat;

import common.android.ui.myxlistview.R;

/**
 * The drawables the pull-to-refresh headers show: the loading frame, turned by its level while the list refreshes.
 */
public class XRefreshHelper {

    public static Drawable getRefreshDrawable(Context context) {
        // A RotateDrawable turns with its level: levels 0 to 10000 map to 0° to 360°, so level
        // 2500 is 90°.
        RotateDrawable rotate = new RotateDrawable();
        rotate.setDrawable(ContextCompat.getDrawable(context, R.drawable.loading_01));
        rotate.setFromDegrees(0f);
        rotate.setToDegrees(360f);
        // Relative pivots of 0.5 turn the drawable about the center of its bounds.
        rotate.setPivotXRelative(true);
        rotate.setPivotX(0.5f);
        rotate.setPivotYRelative(true);
        rotate.setPivotY(0.5f);
        return rotate;
    }

    public static Drawable getLoadingDrawable(Context context) {
        // The same frame, without rotation.
        return ContextCompat.getDrawable(context, R.drawable.loading_01);
    }
}
