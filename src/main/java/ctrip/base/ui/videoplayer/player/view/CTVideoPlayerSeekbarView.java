package ctrip.base.ui.videoplayer.player.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The video player's seek bar: a seek bar whose progress and secondary (buffered) progress the
 * page sets from the player.
 */
public class CTVideoPlayerSeekbarView extends AppCompatSeekBar {

    public CTVideoPlayerSeekbarView(Context context) {
        super(context);
    }

    /**
     * This constructor lets the view be inflated from XML layouts. All three constructors only
     * pass through to the seek bar.
     */
    public CTVideoPlayerSeekbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CTVideoPlayerSeekbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
