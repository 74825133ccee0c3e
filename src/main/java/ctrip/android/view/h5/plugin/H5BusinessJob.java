package ctrip.android.view.h5.plugin;

/**
 * A job a business module (e.g. payment, type 4) runs for an H5 page; the app hands it out
 * through HybridDefaultBusinessConfig.getBusinessJob(type).
 */
public interface H5BusinessJob {
}
