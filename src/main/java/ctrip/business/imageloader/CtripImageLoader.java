package ctrip.business.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.security.MessageDigest;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ctrip.business.imageloader.listener.DrawableInfoListener;
import ctrip.business.imageloader.listener.DrawableLoadListener;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.business.imageloader.view.CtripImageInfo;
import ctrip.foundation.FoundationContextHolder;

/**
 * The app's image loader (one instance). Pictures shown in views and bitmaps for listeners go
 * through Glide with the caller's {@link DisplayImageOptions}; {@link #loadBitmapDataSource} hands
 * back Fresco's data source, as its callers keep and close it. Set up by {@link #lazyInit}.
 */
public class CtripImageLoader {

    private static final String SCHEME_RES = "res://";

    /**
     * volatile for the double-checked locking, so other threads see only a fully built instance.
     */
    private static volatile CtripImageLoader instance;

    /**
     * volatile because lazyInit may run on another thread than the loads. Each reader copies it
     * once into a local, so one call sees one config.
     */
    private volatile CtripImageLoaderConfig config;
    /**
     * Created on the first disk lookup, under diskLookupExecutor's lock.
     */
    private ExecutorService diskLookup;

    public static CtripImageLoader getInstance() {
        if (instance == null) {
            synchronized (CtripImageLoader.class) {
                if (instance == null) {
                    instance = new CtripImageLoader();
                }
            }
        }
        return instance;
    }

    private CtripImageLoader() {
    }

    /** Keeps the configuration; the loaders underneath start on first use. */
    public void lazyInit(CtripImageLoaderConfig config) {
        // Until this runs, loads use FoundationContextHolder's context and
        // DisplayImageOptions.createSimple().
        this.config = config;
    }

    public void displayImage(String url, ImageView imageView) {
        displayImage(url, imageView, null, null);
    }

    public void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        displayImage(url, imageView, options, null);
    }

    public void displayImage(String url, ImageView imageView, DrawableLoadListener listener) {
        displayImage(url, imageView, null, listener);
    }

    public void displayImage(final String url, final ImageView imageView, DisplayImageOptions options,
                             final DrawableLoadListener listener) {
        // Without a view there is nothing to show and nothing to tie the request to, and the
        // listener is not called.
        if (imageView == null) {
            return;
        }
        final DisplayImageOptions displayOptions = options != null ? options : defaultOptions();
        // Set before loading, so the placeholder is scaled the same way as the picture.
        if (displayOptions.getScaleType() != null) {
            imageView.setScaleType(displayOptions.getScaleType());
        }
        if (listener != null) {
            listener.onLoadingStarted(url, imageView);
        }
        // An empty url never reaches Glide. Any earlier request on the view is cleared first, so a
        // late result cannot overwrite the empty-uri drawable.
        if (TextUtils.isEmpty(url)) {
            Glide.with(imageView.getContext()).clear(imageView);
            // May be null, which leaves the view blank.
            Drawable empty = displayOptions.getImageForEmptyUri(imageView.getResources());
            imageView.setImageDrawable(empty);
            if (listener != null) {
                listener.onLoadingFailed(url, imageView, new IllegalArgumentException("empty image url"));
            }
            return;
        }
        // A static image is decoded as a bitmap only, so a GIF shows a single frame and does not
        // animate.
        RequestBuilder<Drawable> request = displayOptions.isStaticImage()
                ? Glide.with(imageView.getContext()).asDrawable().apply(RequestOptions.decodeTypeOf(Bitmap.class))
                : Glide.with(imageView.getContext()).asDrawable();
        request.load(source(url))
                .apply(requestOptions(imageView.getContext(), displayOptions))
                .into(new CustomViewTarget<ImageView, Drawable>(imageView) {
                    @Override
                    protected void onResourceLoading(@Nullable Drawable placeholder) {
                        view.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        view.setImageDrawable(resource);
                        // Animated drawables do not start by themselves in a custom target.
                        if (resource instanceof Animatable) {
                            ((Animatable) resource).start();
                        }
                        if (listener != null) {
                            listener.onLoadingComplete(url, view, resource);
                            // An info listener gets both callbacks, the plain one first.
                            if (listener instanceof DrawableInfoListener) {
                                ((DrawableInfoListener) listener).onLoadingComplete(url, view, resource, imageInfo(resource));
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        view.setImageDrawable(errorDrawable);
                        if (listener != null) {
                            // Glide passes no cause here, so the listener gets a generic exception
                            // naming the url.
                            listener.onLoadingFailed(url, view, new RuntimeException("image load failed: " + url));
                        }
                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        // Called when the request is cleared or the view is reused. The
                        // placeholder replaces a resource that must no longer be shown.
                        view.setImageDrawable(placeholder);
                    }
                });
    }

    public void loadBitmap(String url, ImageLoadListener listener) {
        loadBitmap(url, null, listener);
    }

    /** Loads the picture as a bitmap for the listener (on the main thread), with no view. */
    public void loadBitmap(final String url, DisplayImageOptions options, final ImageLoadListener listener) {
        final DisplayImageOptions displayOptions = options != null ? options : defaultOptions();
        listener.onLoadingStarted(url, null);
        if (TextUtils.isEmpty(url)) {
            listener.onLoadingFailed(url, null, new IllegalArgumentException("empty image url"));
            return;
        }
        Context context = context();
        // With the config's application context, the load follows the app's lifecycle, not a
        // screen's.
        Glide.with(context).asBitmap().load(source(url))
                .apply(requestOptions(context, displayOptions))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        listener.onLoadingComplete(url, null, resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        listener.onLoadingFailed(url, null, new RuntimeException("image load failed: " + url));
                    }

                    // No view holds the bitmap, so there is nothing to reset.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * Loads the decoded picture through Fresco's pipeline; the listener gets a copy of the bitmap.
     * The caller keeps the data source to close it (which cancels a load still running).
     */
    public DataSource<CloseableReference<CloseableImage>> loadBitmapDataSource(final String url, DisplayImageOptions options,
                                                                             final ImageLoadListener listener) {
        DisplayImageOptions displayOptions = options != null ? options : defaultOptions();
        // Fresco is set up here, on first use, and only once.
        if (!Fresco.hasBeenInitialized()) {
            // the app ships no native code: the pipeline keeps encoded bytes in Java memory
            Fresco.initialize(context(), ImagePipelineConfig.newBuilder(context())
                    .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
        }
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(source(url).toString()));
        if (displayOptions.getResizeOptions() != null) {
            // Decodes down toward this size, which saves memory for large pictures.
            builder.setResizeOptions(new ResizeOptions(displayOptions.getResizeOptions().width, displayOptions.getResizeOptions().height));
        }
        if (displayOptions.getPostprocessor() != null) {
            builder.setPostprocessor(displayOptions.getPostprocessor());
        }
        // The cache switches map to Fresco's per-request disable calls.
        if (!displayOptions.isCacheOnDisk()) {
            builder.disableDiskCache();
        }
        if (!displayOptions.isCacheInMemory()) {
            builder.disableMemoryCache();
        }
        if (listener != null) {
            listener.onLoadingStarted(url, null);
        }
        // No caller context is passed to the pipeline.
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(builder.build(), null);
        // Callbacks run on the main thread: at once when already on it, otherwise posted to it.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                // Without a listener the result is dropped, and the data source holds it until the
                // caller closes it.
                if (listener == null) {
                    return;
                }
                if (bitmap == null) {
                    listener.onLoadingFailed(url, null, new RuntimeException("no bitmap for " + url));
                } else {
                    // The pipeline's bitmap is released after this call, so the listener gets its own copy.
                    listener.onLoadingComplete(url, null, bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false));
                }
            }

            @Override
            protected void onFailureImpl(@NonNull DataSource<CloseableReference<CloseableImage>> source) {
                if (listener != null) {
                    // The pipeline's own failure cause is passed on, unlike on the Glide paths.
                    listener.onLoadingFailed(url, null, source.getFailureCause());
                }
            }
        }, UiThreadImmediateExecutorService.getInstance());
        return dataSource;
    }

    /** Whether the picture of this url is in the disk cache (a local file counts when it exists). */
    public boolean isInDiskCache(String url) {
        // Blocks the calling thread until the cache lookup ends.
        File file = getFileFromDiskCache(url);
        return file != null && file.exists();
    }

    /** The cached file of the picture at this url, or null when it is not on disk. */
    public File getFileFromDiskCache(final String url) {
        // With no url, null is returned without asking Glide.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Object source = source(url);
        // A local path is its own file. Whether it exists is left to the caller, and isInDiskCache
        // checks.
        if (source instanceof File) {
            return (File) source;
        }
        final Context context = context();
        try {
            // onlyRetrieveFromCache makes Glide fail instead of downloading, which ends as an
            // ExecutionException and null. Glide's submit().get() may not run on the main thread,
            // so it runs on the lookup thread; the outer get() still blocks the caller.
            return diskLookupExecutor().submit(() -> Glide.with(context).downloadOnly().load(source)
                    .apply(new RequestOptions().onlyRetrieveFromCache(true)).submit().get()).get();
        } catch (ExecutionException | InterruptedException e) {
            // Not cached, a failed lookup and an interrupted wait all read as not on disk.
            return null;
        }
    }

    /**
     * synchronized so concurrent first lookups share one thread, and lookups run one at a time.
     */
    private synchronized ExecutorService diskLookupExecutor() {
        if (diskLookup == null) {
            diskLookup = Executors.newSingleThreadExecutor();
        }
        return diskLookup;
    }

    private Context context() {
        CtripImageLoaderConfig current = config;
        // Before lazyInit, the app-wide context is used.
        return current != null ? current.getContext() : FoundationContextHolder.getContext();
    }

    private DisplayImageOptions defaultOptions() {
        CtripImageLoaderConfig current = config;
        return current != null ? current.getDefaultDisplayImageOptions() : DisplayImageOptions.createSimple();
    }

    /** What Glide loads: a file for a local path, a resource uri for "res://", else the (https-mode) url. */
    private Object source(String url) {
        if (url == null) {
            return ""; // no picture (e.g. an item without a thumbnail): the load fails
        }
        // An absolute path loads the file directly.
        if (url.startsWith("/")) {
            return new File(url);
        }
        if (url.startsWith("file://")) {
            return new File(Uri.parse(url).getPath());
        }
        if (url.startsWith(SCHEME_RES)) {
            return Uri.parse("android.resource://" + url.substring(SCHEME_RES.length()));
        }
        CtripImageLoaderConfig current = config;
        if (current != null && current.isHttpsMode() && url.startsWith("http://")) {
            return "https://" + url.substring("http://".length());
        }
        return url;
    }

    private static RequestOptions requestOptions(Context context, DisplayImageOptions options) {
        // Disk caching off means DiskCacheStrategy.NONE. RGB_565 asks for the 2-byte format, and
        // any other config asks for ARGB_8888.
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(!options.isCacheInMemory())
                .diskCacheStrategy(options.isCacheOnDisk() ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                .format(options.getBitmapConfig() == Bitmap.Config.RGB_565 ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888);
        // Drawables the options do not have are left unset, so Glide shows nothing for that state.
        Drawable loading = options.getImageOnLoading(context.getResources());
        if (loading != null) {
            requestOptions = requestOptions.placeholder(loading);
        }
        Drawable fail = options.getImageOnFail(context.getResources());
        if (fail != null) {
            requestOptions = requestOptions.error(fail);
        }
        Drawable empty = options.getImageForEmptyUri(context.getResources());
        if (empty != null) {
            requestOptions = requestOptions.fallback(empty);
        }
        ImageResizeOptions resize = options.getResizeOptions();
        // A size with a side of zero or less is ignored, and the picture keeps Glide's own sizing.
        if (resize != null && resize.width > 0 && resize.height > 0) {
            requestOptions = requestOptions.override(resize.width, resize.height);
        }
        if (options.getPostprocessor() != null) {
            requestOptions = requestOptions.transform(new PostprocessorTransformation(options.getPostprocessor()));
        }
        RoundParams round = options.getRoundParams();
        if (round != null) {
            float[] radii = round.getCornersRadii();
            Transformation<Bitmap> corners = null;
            if (radii != null) {
                // The radii are in the order GranularRoundedCorners takes: top-left, top-right,
                // bottom-right, bottom-left.
                corners = new GranularRoundedCorners(radii[0], radii[1], radii[2], radii[3]);
            } else if (round.getRadius() > 0) {
                // Corner radii win over the single radius. The radius is cut to whole pixels, so
                // 8.7 becomes 8.
                corners = new RoundedCorners((int) round.getRadius());
            }
            if (corners != null) {
                requestOptions = requestOptions.transform(corners);
            }
            // dontAnimate applies only when rounding is set.
            if (round.isIgnoreFade()) {
                requestOptions = requestOptions.dontAnimate();
            }
        }
        return requestOptions;
    }

    private static CtripImageInfo imageInfo(Drawable drawable) {
        // Zero for anything that is not a GIF.
        int duration = 0;
        // For example, a GIF of 12 frames reports 1200 ms.
        if (drawable instanceof GifDrawable) {
            GifDrawable gif = (GifDrawable) drawable;
            // Glide does not report frame delays; the length is estimated at 100 ms a frame.
            duration = gif.getFrameCount() * 100;
        }
        // The intrinsic size is -1 for drawables that have none.
        return new CtripImageInfo(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), duration);
    }

    /** Runs a Fresco post-processor (which draws into a bitmap) as a Glide transformation. */
    private static final class PostprocessorTransformation extends BitmapTransformation {
        private final BasePostprocessor postprocessor;

        PostprocessorTransformation(BasePostprocessor postprocessor) {
            this.postprocessor = postprocessor;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // The result is drawn into a pool bitmap because the post-processor changes pixels in
            // place; the input, which Glide may keep cached, stays untouched.
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(),
                    toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
            // outWidth and outHeight are not used, so the result keeps the input's size.
            new Canvas(result).drawBitmap(toTransform, 0, 0, null);
            postprocessor.process(result);
            return result;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Post-processors with the same name share disk cache entries, and different names
            // give different keys.
            messageDigest.update(("CtripPostprocessor:" + postprocessor.getName()).getBytes());
        }

        @Override
        public boolean equals(Object o) {
            // Equal only for the same post-processor object, so memory cache keys match only then.
            return o instanceof PostprocessorTransformation && ((PostprocessorTransformation) o).postprocessor == postprocessor;
        }

        @Override
        public int hashCode() {
            return postprocessor.hashCode();
        }
    }
}
