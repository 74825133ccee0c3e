package ctrip.base.ui.videoplayer.player.model;

import java.io.Serializable;

/**
 * The video's size as known before it loads, and how far from the top (a share of the height)
 * it is placed.
 */
public class VideoMetadata implements Serializable {
    /**
     * Setters take any value without checks, so zero or negative sizes pass through.
     */
    private int width;
    private int height;
    /**
     * A share, not pixels: e.g. 0.25 with a height of 800 puts the video 200 pixels down.
     */
    private double topOffestPercentage;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public double getTopOffestPercentage() {
        return topOffestPercentage;
    }

    public void setTopOffestPercentage(double topOffestPercentage) {
        this.topOffestPercentage = topOffestPercentage;
    }
}
