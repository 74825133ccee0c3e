package ctrip.base.ui.videoplayer.player;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A view the page lays over the player (its own controls or texts).
 */
public abstract class CTVideoPlayerCustomBaseView extends FrameLayout {

    /**
     * Subclasses are built in code; the only base constructor takes just a context.
     */
    public CTVideoPlayerCustomBaseView(@NonNull Context context) {
        super(context);
    }
}
