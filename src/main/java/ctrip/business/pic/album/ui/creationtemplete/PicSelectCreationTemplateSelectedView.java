package ctrip.business.pic.album.ui.creationtemplete;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The picker's bar of the creation template chosen for the selected pictures (hidden until a template is
 * in use).
 */
public class PicSelectCreationTemplateSelectedView extends FrameLayout {

    public PicSelectCreationTemplateSelectedView(Context context) {
        super(context);
    }

    public PicSelectCreationTemplateSelectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PicSelectCreationTemplateSelectedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
