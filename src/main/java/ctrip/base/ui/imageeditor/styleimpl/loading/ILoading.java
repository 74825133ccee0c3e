package ctrip.base.ui.imageeditor.styleimpl.loading;

/**
 * The loading view a host may supply to the image editor (ImageEditorExternalApiConfig); the editor
 * calls nothing on it yet.
 */
public interface ILoading {
}
