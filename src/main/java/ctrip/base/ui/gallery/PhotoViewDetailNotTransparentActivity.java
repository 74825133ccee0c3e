package ctrip.base.ui.gallery;

/**
 * The photo detail page with an opaque window (used on fold devices); its theme is set where the page is
 * declared.
 */
public class PhotoViewDetailNotTransparentActivity extends PhotoViewDetailActivity {
}
