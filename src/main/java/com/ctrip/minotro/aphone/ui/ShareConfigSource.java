/*
 * Serves as the configuration source for the share module: building an instance registers it with
 * CTShareConfig, and getInstance keeps one shared instance. Image display and bitmap loading are
 * delegated to two image loaders, and their listener callbacks are translated into the share
 * module's callback types. IM and promo queries return fixed empty answers, several hooks do
 * nothing, and foreground state comes from AppLifecycleUtil.
 */
package com.ctrip.minotro.aphone.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.android.common.imageloader.universalimageloader.core.ImageLoader;
import com.android.common.imageloader.universalimageloader.core.assist.FailReason;
import com.android.common.imageloader.universalimageloader.core.listener.ImageLoadingListener;
import com.ctrip.minotro.common.utils.AppLifecycleUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.listener.DrawableInfoListener;
import ctrip.business.imageloader.view.CtripImageInfo;
import ctrip.business.share.CTShareModel;
import ctrip.business.share.util.CTShareConfig;
import ctrip.business.share.util.CTShareConfig.CTIMShareResultListener;
import ctrip.business.share.util.CTShareConfig.IShareConfigSource;
import ctrip.business.share.util.CTShareConfig.ImageDownloadListener;
import ctrip.business.share.util.CTShareConfig.ImageLoadListener;
import ctrip.business.share.util.CTShareImageLoader.Callback;
import ctrip.business.share.util.CTShareImageLoader.ImageInfo;
import ctrip.business.share.util.CTShareImageLoader.ImageLoaderOptions;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareConfigSource implements IShareConfigSource {

    /**
     * Set by getInstance. The public constructor can still create further instances, and each of
     * those registers itself too.
     */
    public static ShareConfigSource instance;

    public Context context;

    /**
     * Registration happens inside the constructor, so the share config holds whichever instance
     * was built most recently.
     */
    public ShareConfigSource(Context context) {
        AppMethodBeat.i(3682);
        this.context = context;
        CTShareConfig.getInstance().setShareConfigSource(this);
        AppMethodBeat.o(3682);
    }

    /**
     * The context matters only on the call that creates the instance; later calls return the
     * existing one and ignore their argument. The null check is repeated inside the lock so that
     * two threads passing the first check together create a single instance.
     */
    public static ShareConfigSource getInstance(Context context) {
        AppMethodBeat.i(3689);
        if (instance == null) {
            synchronized (ShareConfigSource.class) {
                if (instance == null) {
                    instance = new ShareConfigSource(context);
                }
            }
        }
        AppMethodBeat.o(3689);
        return instance;
    }

    @Override
    public JSONObject getPromoFromMobileConfig() {
        // No promo config is supplied, so the share module receives null.
        return null;
    }

    @Override
    public JSONArray getIMList(int code) {
        // No IM list is supplied for any code, and isIMUser below always reports false.
        return null;
    }

    @Override
    public boolean isIMUser() {
        return false;
    }

    @Override
    public void displayImage(String url, ImageView imageView) {
        AppMethodBeat.i(3712);
        // This overload uses the universal image loader with its default options and reports no
        // progress to the caller.
        ImageLoader.getInstance().displayImage(url, imageView);
        AppMethodBeat.o(3712);
    }

    @Override
    public void displayImage(String url, ImageView imageView, ImageLoaderOptions options, final Callback callback) {
        AppMethodBeat.i(3721);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Tap-to-retry is turned off. When options are given, their one default drawable fills the
        // loading, failure and empty-URI placeholders; without options, the builder's defaults
        // stand.
        builder.setTapToRetryEnabled(false);
        if (options != null) {
            builder.showImageOnLoading(options.defaultDrawable);
            builder.showImageOnFail(options.defaultDrawable);
            builder.showImageForEmptyUri(options.defaultDrawable);
        }
        // URLs beginning with res skip the disk cache. For example, a res-prefixed URL is not
        // written to disk, while an http URL keeps the default caching.
        if (url != null && url.startsWith("res")) { //Android 资源地址
            builder.cacheOnDisk(false);
        }
        CtripImageLoader.getInstance().displayImage(url, imageView, builder.build(),
                new DrawableInfoListener() {
                    @Override
                    public void onLoadingStarted(String s, ImageView imageView) {
                        AppMethodBeat.i(3677);
                        if (callback != null) {
                            callback.onLoadingStarted(s, imageView);
                        }
                        AppMethodBeat.o(3677);
                    }

                    @Override
                    public void onLoadingFailed(String s, ImageView imageView, Throwable throwable) {
                        AppMethodBeat.i(3686);
                        if (callback != null) {
                            callback.onLoadingFailed(s, imageView, throwable);
                        }
                        AppMethodBeat.o(3686);
                    }

                    // This variant is left empty, so completion reaches the callback only through
                    // the overload that carries image info.
                    @Override
                    public void onLoadingComplete(String s, ImageView imageView, Drawable drawable) {
                    }

                    @Override
                    public void onLoadingComplete(String s, ImageView imageView, Drawable drawable, CtripImageInfo ctripImageInfo) {
                        AppMethodBeat.i(3694);
                        if (callback != null) {
                            // When the loader supplies no image info, the callback still receives
                            // an ImageInfo, with its fields left at their defaults.
                            ImageInfo info = new ImageInfo();
                            if (ctripImageInfo != null) {
                                info.width = ctripImageInfo.getWidth();
                                info.height = ctripImageInfo.getHeight();
                                info.gifDurationMs = ctripImageInfo.getGifDurationMs();
                            }
                            callback.onLoadingComplete(s, imageView, drawable, info);
                        }
                        AppMethodBeat.o(3694);
                    }
                });
        AppMethodBeat.o(3721);
    }

    @Override
    public void loadBitmap(String url, final ImageLoadListener listener) {
        AppMethodBeat.i(3724);
        // Loads a bitmap without a target view. Each forwarded callback casts the view to
        // ImageView before passing it on.
        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                AppMethodBeat.i(3687);
                listener.onLoadingStarted(imageUri, (ImageView) view);
                AppMethodBeat.o(3687);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                AppMethodBeat.i(3693);
                listener.onLoadingFailed(imageUri, (ImageView) view, failReason);
                AppMethodBeat.o(3693);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                AppMethodBeat.i(3699);
                listener.onLoadingComplete(imageUri,(ImageView) view,loadedImage);
                AppMethodBeat.o(3699);
            }

            // Cancellation is not forwarded, so the listener gets no final callback for a
            // cancelled load.
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
        AppMethodBeat.o(3724);
    }

    /**
     * Custom clicks, disk prefetch and IM clicks are all accepted and ignored.
     */
    @Override
    public void doCustomOnClick(Context context, String s) {

    }

    @Override
    public void fetchToDiskCache(String requestUrl, ImageDownloadListener imageDownloadListener) {

    }

    @Override
    public void doIMOnClick(Context context, CTShareModel ctShareModel, CTIMShareResultListener resultListener, String s) {
        //doNothing
    }

    @Override
    public boolean isAppOnForegroundFroShare() {
        // Foreground state is read from AppLifecycleUtil on each call rather than cached.
        AppMethodBeat.i(3740);
        boolean isForeground = AppLifecycleUtil.isForeground();
        AppMethodBeat.o(3740);
        return isForeground;
    }

}
