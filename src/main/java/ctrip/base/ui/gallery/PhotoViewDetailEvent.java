package ctrip.base.ui.gallery;

/**
 * Events of the photo detail page for the one who opened it: the page closed.
 */
public interface PhotoViewDetailEvent {
    void onClose();
}
