/*
 * Detects a quick tap on an i18n text view and opens the translation dialog for it. It remembers
 * the down time and view-local position, then compares them on release.
 */
package com.ctrip.ibu.localization.shark.sharkeditor;

import android.view.MotionEvent;
import android.widget.TextView;

import com.ctrip.ibu.localization.shark.util.I18nViewUtil;
import com.ctrip.ibu.localization.shark.widget.II18nView;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class I18nEditEventProxy {

    private long downTime;
    private float downX;
    private float downY;

    /**
     * Opens the dialog for an up within 300 ms of the down and under 20 px of movement on each
     * axis, returning false in that case and true for everything else. i18nView must also be a
     * TextView, or the cast fails.
     */
    public boolean onTouchEvent(II18nView i18nView, MotionEvent event) {
        AppMethodBeat.i(14923);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downTime = System.currentTimeMillis();
                downX = event.getX();
                downY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                long upTime = System.currentTimeMillis();
                float deltaX = Math.abs(event.getX() - downX);
                float deltaY = Math.abs(event.getY() - downY);
                if (upTime - downTime < 300 && deltaX < 20 && deltaY < 20) {

                    I18nViewUtil.getInstance().showTranslateDialog(i18nView.getI18nContext(), (TextView) i18nView);
                    AppMethodBeat.o(14923);
                    return false;
                }
            }
        }
        AppMethodBeat.o(14923);
        return true;
    }
}
