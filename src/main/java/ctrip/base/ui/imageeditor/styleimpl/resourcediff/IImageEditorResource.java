package ctrip.base.ui.imageeditor.styleimpl.resourcediff;

/**
 * The resources a host may supply to restyle the image editor (ImageEditorExternalApiConfig); the
 * editor calls nothing on it yet.
 */
public interface IImageEditorResource {
}
