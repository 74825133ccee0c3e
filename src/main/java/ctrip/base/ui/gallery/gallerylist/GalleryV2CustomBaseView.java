package ctrip.base.ui.gallery.gallerylist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the view a business may put into the gallery list page.
 */
public abstract class GalleryV2CustomBaseView extends FrameLayout {

    /**
     * Both constructors only pass through to FrameLayout; a subclass adds its own content and
     * behaviour.
     */
    public GalleryV2CustomBaseView(Context context) {
        super(context);
    }

    public GalleryV2CustomBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
