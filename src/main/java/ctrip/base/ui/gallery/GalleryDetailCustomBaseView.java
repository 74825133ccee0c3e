package ctrip.base.ui.gallery;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Base of the view a business may put over the gallery detail page; the page builds it from its class
 * (with a Context) and tells it when the page is destroyed.
 */
public abstract class GalleryDetailCustomBaseView extends FrameLayout {

    public GalleryDetailCustomBaseView(Context context) {
        super(context);
    }

    public void onActivityDestroy() {
    }
}
