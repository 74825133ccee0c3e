package ctrip.business.imageloader;

/** The size (pixels) a picture is decoded down to before it is shown. */
public class ImageResizeOptions {

    /**
     * A side of zero or less makes the Glide path skip resizing.
     */
    public final int width;
    public final int height;

    public ImageResizeOptions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
