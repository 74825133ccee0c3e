package ctrip.base.ui.videoeditorv2.guide;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The tip bubble under the music entry (the guide tip's look and text).
 */
public class MusicTipsView extends GuideTipsView {
    /**
     * Adds nothing to GuideTipsView; it is a type of its own for the music tip.
     */
    public MusicTipsView(@NonNull Context context) {
        super(context);
    }
}
