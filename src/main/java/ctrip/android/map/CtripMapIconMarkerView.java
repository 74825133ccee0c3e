package ctrip.android.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * An icon marker: a round pin. The number style shows the marker's count in it; the colour
 * follows the marker's colour type and selection. Its measured size is the pin's size.
 */
public class CtripMapIconMarkerView extends FrameLayout {

    private static final int COLOR_BLUE = 0xFF0086F6;
    private static final int COLOR_ORANGE = 0xFFFF7700;
    private static final int COLOR_GREY = 0xFF999999;

    private final TextView mPinView;
    private CtripMapMarkerModel mMarkerModel;

    public CtripMapIconMarkerView(Context context) {
        super(context);
        mPinView = new TextView(context);
        mPinView.setGravity(Gravity.CENTER);
        mPinView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mPinView.setTextColor(Color.WHITE);
        int size = dp(24);
        // At least 24 dp each way. A long count widens the pin.
        mPinView.setMinWidth(size);
        mPinView.setMinHeight(size);
        addView(mPinView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public CtripMapMarkerModel getMarkerModel() {
        return mMarkerModel;
    }

    /** Shows the model's pin; a null model leaves the view as it is. */
    public void createOrUpdateMarker(CtripMapMarkerModel markerModel) {
        if (markerModel == null) {
            return;
        }
        mMarkerModel = markerModel;
        int color = COLOR_BLUE;
        // GREY is checked first, so a grey marker stays grey even when highlighted or selected.
        if (markerModel.mMakerColorType == CtripMapMarkerModel.MarkerColorType.GREY) {
            color = COLOR_GREY;
        } else if (markerModel.mMakerColorType == CtripMapMarkerModel.MarkerColorType.HIGHLIGHT
                || markerModel.isHighlight || markerModel.isSelected) {
            color = COLOR_ORANGE;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setStroke(dp(2), Color.WHITE);
        mPinView.setBackground(drawable);
        // The text is cleared otherwise, so a reused view drops an old count. Negative counts show
        // nothing.
        if (markerModel.mIconStyle == CtripMapMarkerModel.MarkerIconStyle.NUMBER && markerModel.mCount >= 0) {
            mPinView.setText(String.valueOf(markerModel.mCount));
        } else {
            mPinView.setText(null);
        }
        // The pin's measured size is the marker's size, so layout must run again.
        requestLayout();
    }
}
