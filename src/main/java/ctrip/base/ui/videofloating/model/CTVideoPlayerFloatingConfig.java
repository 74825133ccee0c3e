package ctrip.base.ui.videofloating.model;

import java.util.Map;

import ctrip.foundation.ProguardKeep;

/**
 * What a page asks of the floating video window (the "show" command's data): the video, how it
 * plays, the window's size ratio and margins (dp), and the log extras.
 */
@ProguardKeep
public class CTVideoPlayerFloatingConfig {
    public String bizType;
    public String videoUrl;
    public String coverImageUrl;
    /** 0: play online without cache; anything else caches. */
    public Integer cacheType;
    /** Start position, seconds. */
    public Double seekTime;
    public Boolean isNotLooping;
    public Boolean isMute;
    public Boolean noUnifiedMute;
    /** Width / height of the window; 0.5625 when missing. */
    public Double rate;
    public Double screenMarginLimit;
    public Double marginBottom;
    /** Show on the top activity rather than the one that asked. */
    public boolean useTopContext;
    public Map<String, Object> logExtra;
}
