package ctrip.business.plugin.model;

/**
 * Parameters of the image editor as the pages send them (parsed from JSON): the picture to
 * edit and the business fields handed on to the editor's config and logs.
 */
public class ImageEditParams {
    /**
     * Field names match the JSON keys the pages send, so renaming one drops its value.
     */
    public String originImagePath;
    public String biztype;
    public String ext;
    public String source;
}
