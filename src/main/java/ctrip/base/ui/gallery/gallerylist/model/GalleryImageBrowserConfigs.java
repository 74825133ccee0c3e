package ctrip.base.ui.gallery.gallerylist.model;

import java.io.Serializable;

import ctrip.foundation.ProguardKeep;

/**
 * The settings of the image browser the gallery list opens, as the page sends them.
 */
@ProguardKeep
public class GalleryImageBrowserConfigs implements Serializable {
}
