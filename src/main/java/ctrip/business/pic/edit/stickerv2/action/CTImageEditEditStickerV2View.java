package ctrip.business.pic.edit.stickerv2.action;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view of one sticker placed on the edited picture.
 */
public class CTImageEditEditStickerV2View extends FrameLayout {

    public CTImageEditEditStickerV2View(Context context) {
        super(context);
    }

    public CTImageEditEditStickerV2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
