package ctrip.business.imageloader.view;

/** The size of a loaded image, and for an animated GIF its length in milliseconds (0 otherwise). */
public class CtripImageInfo {

    private final int width;
    private final int height;
    /**
     * Stays 0 for anything that is not an animated GIF, so a nonzero value marks a GIF with a
     * known length.
     */
    private final int gifDurationMs;

    public CtripImageInfo(int width, int height, int gifDurationMs) {
        this.width = width;
        this.height = height;
        this.gifDurationMs = gifDurationMs;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getGifDurationMs() {
        return gifDurationMs;
    }
}
