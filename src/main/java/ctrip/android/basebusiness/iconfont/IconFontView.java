package ctrip.android.basebusiness.iconfont;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view showing one glyph of the app's icon font: setCode takes the glyph's code point (e.g.
 * "\ued1e"). The font is read once from assets (fonts/iconfont.ttf); without it the default
 * typeface is kept.
 */
public class IconFontView extends AppCompatTextView {

    private static final String ICON_FONT_ASSET = "fonts/iconfont.ttf";

    private static Typeface iconTypeface;
    private static boolean iconTypefaceLoaded;

    public IconFontView(Context context) {
        super(context);
        applyIconFont(context);
    }

    public IconFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyIconFont(context);
    }

    public IconFontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyIconFont(context);
    }

    /**
     * Only the text is set. The code point must be one the icon font contains.
     */
    public void setCode(String code) {
        setText(code);
    }

    private void applyIconFont(Context context) {
        Typeface typeface = loadIconTypeface(context);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    /**
     * The font is loaded once per process. The flag is set before the attempt, so a missing or
     * unreadable asset is not retried and every view keeps the default typeface.
     */
    private static synchronized Typeface loadIconTypeface(Context context) {
        if (!iconTypefaceLoaded) {
            iconTypefaceLoaded = true;
            try {
                // createFromAsset throws a RuntimeException when the asset cannot be read. That
                // case is stored as null.
                iconTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), ICON_FONT_ASSET);
            } catch (RuntimeException e) {
                iconTypeface = null;
            }
        }
        return iconTypeface;
    }
}
