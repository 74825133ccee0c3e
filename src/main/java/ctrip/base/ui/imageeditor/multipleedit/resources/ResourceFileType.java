package ctrip.base.ui.imageeditor.multipleedit.resources;

/**
 * Kind of a remote file that a sticker or template needs: a picture or a font.
 */
public enum ResourceFileType {
    PIC(""),
    TTF(".ttf");

    private final String suffix;

    ResourceFileType(String suffix) {
        this.suffix = suffix;
    }

    /**
     * File name suffix of the saved file (fonts keep ".ttf" so that they can be loaded from the file).
     */
    public String getSuffix() {
        return suffix;
    }
}
