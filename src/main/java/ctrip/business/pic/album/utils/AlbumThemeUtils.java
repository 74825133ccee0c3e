package ctrip.business.pic.album.utils;

import androidx.core.content.ContextCompat;

import ctrip.android.ctmediatools.R;
import ctrip.foundation.FoundationContextHolder;

/**
 * Colours of the album's theme.
 */
public class AlbumThemeUtils {
    /**
     * The default (blue) theme colour, read once when the class loads; 0 when there is no
     * application context yet.
     */
    public static final int DEFAULT_THEME_COLOR = FoundationContextHolder.context != null
            ? ContextCompat.getColor(FoundationContextHolder.context, R.color.cmt_theme_blue) : 0;
}
