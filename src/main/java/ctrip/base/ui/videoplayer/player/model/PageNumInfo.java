package ctrip.base.ui.videoplayer.player.model;

/**
 * The page number a video in the gallery shows over itself ("leftNum/rightNum"), and whether it
 * shows one.
 */
public class PageNumInfo {
    public boolean isShow;
    /**
     * E.g. leftNum 3 and rightNum 10 show as "3/10".
     */
    public int leftNum;
    public int rightNum;
}
