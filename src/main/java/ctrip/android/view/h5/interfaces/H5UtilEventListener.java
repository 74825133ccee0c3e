package ctrip.android.view.h5.interfaces;

/**
 * Set on an H5 page by the plugin that handles the util plugin's page events; the page keeps it for the plugin.
 */
public interface H5UtilEventListener {
}
