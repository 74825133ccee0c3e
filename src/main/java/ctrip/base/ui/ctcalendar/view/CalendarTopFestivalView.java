package ctrip.base.ui.ctcalendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The festival picture above the calendar title; shown only where the calendar allows it and the
 * view has a picture.
 */
public class CalendarTopFestivalView extends ImageView {

    public CalendarTopFestivalView(Context context) {
        super(context);
    }

    public CalendarTopFestivalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarTopFestivalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows or hides the picture and answers whether it is shown.
     */
    public boolean isShowTopFestivalIcon(boolean canShow) {
        // GONE rather than INVISIBLE, so a hidden picture takes no space.
        boolean show = canShow && getDrawable() != null;
        setVisibility(show ? View.VISIBLE : View.GONE);
        return show;
    }
}
