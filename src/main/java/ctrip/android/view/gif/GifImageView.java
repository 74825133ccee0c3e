package ctrip.android.view.gif;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows GifDrawables (animated) as well as plain images.
 */
public class GifImageView extends AppCompatImageView {

    /**
     * Adds nothing to AppCompatImageView; a GifDrawable keeps animating by scheduling its own
     * redraws through the view.
     */
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
