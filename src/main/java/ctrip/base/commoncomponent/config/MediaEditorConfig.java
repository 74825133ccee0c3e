package ctrip.base.commoncomponent.config;

import android.app.Activity;

/**
 * Process-wide holder of the host's video editor SDK loader: it checks that the editor SDK's
 * native libraries are there (loading them if needed) and loads them. Null until the host sets it.
 */
public class MediaEditorConfig {
    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile MediaEditorConfig sInstance;
    /**
     * Null until the host calls setMediaEditorConfig, so callers must check it before calling
     * checkMediaEditorSDK or loadTXSO.
     */
    private IMediaEditorConfig mediaEditorConfig;

    public static MediaEditorConfig getInstance() {
        if (sInstance == null) {
            synchronized (MediaEditorConfig.class) {
                if (sInstance == null) {
                    sInstance = new MediaEditorConfig();
                }
            }
        }
        return sInstance;
    }

    public IMediaEditorConfig getMediaEditorConfig() {
        return mediaEditorConfig;
    }

    public void setMediaEditorConfig(IMediaEditorConfig mediaEditorConfig) {
        this.mediaEditorConfig = mediaEditorConfig;
    }

    public interface IMediaEditorConfig {
        /** Answers through the listener whether the editor SDK can be used. */
        void checkMediaEditorSDK(Activity activity, checkMediaEditorSDKListener listener);

        void loadTXSO();
    }

    /**
     * The editor SDK's availability is reported here, through a callback, rather than returned by
     * checkMediaEditorSDK.
     */
    public interface checkMediaEditorSDKListener {
        void onResult(boolean hasAvailable);
    }
}
