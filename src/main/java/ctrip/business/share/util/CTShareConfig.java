package ctrip.business.share.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.common.imageloader.universalimageloader.core.assist.FailReason;

import ctrip.business.share.CTShareModel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the app's source of images, foreground state and IM hooks for the share module. The app
 * registers one source at start (ShareConfigSource).
 */
public class CTShareConfig {

    private static CTShareConfig instance;

    /**
     * Null until the app calls setShareConfigSource, so getShareConfigSource returns null before
     * that.
     */
    private IShareConfigSource shareConfigSource;

    /**
     * Created on the first call. The method is synchronized so that two threads cannot each create
     * an instance.
     */
    public static synchronized CTShareConfig getInstance() {
        if (instance == null) {
            instance = new CTShareConfig();
        }
        return instance;
    }

    /**
     * Replaces any source set earlier.
     */
    public void setShareConfigSource(IShareConfigSource source) {
        this.shareConfigSource = source;
    }

    public IShareConfigSource getShareConfigSource() {
        return shareConfigSource;
    }

    /**
     * Listener of loadBitmap. A failure arrives as the universal image loader's FailReason.
     */
    public interface ImageLoadListener {
        void onLoadingStarted(String url, ImageView imageView);

        void onLoadingFailed(String url, ImageView imageView, FailReason failReason);

        void onLoadingComplete(String url, ImageView imageView, Bitmap bitmap);
    }

    /** Told when an image fetched to the disk cache is there. */
    public interface ImageDownloadListener {
    }

    /** Told how a share to an IM contact ended. */
    public interface CTIMShareResultListener {
    }

    public interface IShareConfigSource {
        JSONObject getPromoFromMobileConfig();

        JSONArray getIMList(int code);

        boolean isIMUser();

        void displayImage(String url, ImageView imageView);

        /**
         * Same as the two-argument form, plus a placeholder (options) and a callback for start,
         * failure and completion.
         */
        void displayImage(String url, ImageView imageView, CTShareImageLoader.ImageLoaderOptions options, CTShareImageLoader.Callback callback);

        void loadBitmap(String url, ImageLoadListener listener);

        void doCustomOnClick(Context context, String s);

        void fetchToDiskCache(String requestUrl, ImageDownloadListener imageDownloadListener);

        void doIMOnClick(Context context, CTShareModel ctShareModel, CTIMShareResultListener resultListener, String s);

        boolean isAppOnForegroundFroShare();
    }
}
