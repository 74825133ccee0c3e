package ctrip.business.pic.album.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ctrip.android.ctmediatools.R;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.foundation.util.DeviceUtil;

/**
 * The "next" (done) button of the album pages: its text with the number chosen, filled with the
 * album theme's colour, faded while nothing may be done.
 */
public class PicSelectNextButtonWidget extends TextView {

    public PicSelectNextButtonWidget(Context context) {
        this(context, null);
    }

    public PicSelectNextButtonWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicSelectNextButtonWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // The padding is 12 dp at the sides and 5 dp at the top and bottom.
        setPadding(DeviceUtil.getPixelFromDip(12), DeviceUtil.getPixelFromDip(5), DeviceUtil.getPixelFromDip(12), DeviceUtil.getPixelFromDip(5));
    }

    /**
     * Shows the text, followed by the count in brackets when it is above 0.
     */
    public void setShowText(String text, int count) {
        // For example, ("Done", 3) shows "Done(3)" and ("Done", 0) shows "Done".
        setText(count > 0 ? text + "(" + count + ")" : text);
    }

    /**
     * Makes the button clickable or not; a button that can't be clicked is shown faded.
     */
    public void setWidgetClickable(AlbumConfig.AlbumTheme theme, boolean clickable) {
        // Both flags are set so that the button ignores taps while it is disabled.
        setEnabled(clickable);
        setClickable(clickable);
        // Every theme other than GREEN gets the blue colour.
        int color = ContextCompat.getColor(getContext(), theme == AlbumConfig.AlbumTheme.GREEN ? R.color.cmt_green : R.color.cmt_blue);
        if (!clickable) {
            // The colour's RGB is kept and its alpha is replaced with 0x4D, which is 77 of 255, or
            // about 30% opacity.
            color = (color & 0x00FFFFFF) | 0x4D000000;
        }
        // A new rounded background is built on each call, so the colour follows the current state.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(DeviceUtil.getPixelFromDip(4));
        background.setColor(color);
        setBackground(background);
    }
}
