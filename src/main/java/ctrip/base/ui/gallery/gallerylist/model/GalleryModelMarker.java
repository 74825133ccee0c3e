/*
 * Declares an empty final class with no fields or methods.
 */
package ctrip.base.ui.gallery.gallerylist.model;

public final class GalleryModelMarker {
}
