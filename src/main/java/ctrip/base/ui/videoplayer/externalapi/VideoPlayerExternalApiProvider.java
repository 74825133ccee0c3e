package ctrip.base.ui.videoplayer.externalapi;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * What the video player (and the media tools through it) asks of the app it runs in.
 */
public class VideoPlayerExternalApiProvider {

    /**
     * Whether the app's language is written right to left, so layouts are mirrored.
     */
    public static boolean isRTLOpen() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Whether the app uses its special style (the media tools' host config: app style 1).
     */
    public static boolean isSpecialStyle() {
        return ctrip.base.ui.imageeditor.externalapi.ImageEditorExternalApiProvider.isSpecialStyle();
    }
}
