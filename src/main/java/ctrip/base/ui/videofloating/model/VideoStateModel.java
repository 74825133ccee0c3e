package ctrip.base.ui.videofloating.model;

import ctrip.foundation.ProguardKeep;

/**
 * The floating window's state as handed back to pages: shown or not, position and length in
 * seconds, mute.
 */
@ProguardKeep
public class VideoStateModel {
    public boolean isShow;
    public double currentTime;
    public double totalTime;
    public boolean isMute;
}
