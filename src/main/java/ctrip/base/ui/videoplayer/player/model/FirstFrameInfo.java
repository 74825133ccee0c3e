package ctrip.base.ui.videoplayer.player.model;

/**
 * The first rendered frame of a source: milliseconds from setting the source until it showed.
 */
public class FirstFrameInfo {

    /**
     * E.g. the frame shows 350 ms after the source is set: costTime 350.
     */
    public long costTime;
}
