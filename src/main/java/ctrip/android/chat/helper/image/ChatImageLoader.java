/*
 * Implements the chat image-display helper on top of the shared CtripImageLoader and the Fresco
 * pipeline. getOptions turns a CTIMImageDisplayOption into DisplayImageOptions: it picks
 * placeholders by image type, replaces -1 ids with a common default and writes the resolved ids
 * back into the option. displayImage and loadBitmap both call it first and then wrap the caller's
 * callback in a loader listener. displayImage's listener later reads the ids that getOptions wrote
 * back. The cache queries use the loader singleton's disk cache, and pauseLoad and resumeLoad act
 * on Fresco's global pipeline.
 */
package ctrip.android.chat.helper.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.Hotel.MinoTro.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.imbridge.callback.CTIMDrawableLoadCallback;
import ctrip.android.imbridge.callback.CTIMImageLoadCallback;
import ctrip.android.imbridge.helper.CTIMImageDisplayHelper;
import ctrip.android.imbridge.model.image.CTIMImageDisplayOption;
import ctrip.android.imbridge.model.image.DisplayType;
import ctrip.android.imbridge.model.image.ImageType;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.RoundParams;
import ctrip.business.imageloader.listener.DrawableLoadListener;
import ctrip.business.imageloader.listener.ImageLoadListener;

import java.io.File;

public class ChatImageLoader extends CTIMImageDisplayHelper {
    /**
     * Passed to every PatchProxy.proxy call below, including those in the anonymous listeners; the
     * isSupported flag decides whether a method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null for a null option. It also mutates the option: the final fail and loading ids
     * are stored back, so later getFailResId and getLoadingResId calls see the resolved values.
     */
    private DisplayImageOptions getOptions(CTIMImageDisplayOption option) {
        int failResId;
        int loadingResId;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{option}, this, changeQuickRedirect, false, 18647, new Class[]{CTIMImageDisplayOption.class}, DisplayImageOptions.class);
        if (proxy.isSupported) {
            return (DisplayImageOptions) proxy.result;
        }
        if (option == null) {
            return null;
        }
        int rawFailResId = option.getFailResId();
        int rawLoadingResId = option.getLoadingResId();
        ImageType imageType = option.getImageType();
        // A known image type overrides whatever ids the caller set. For example, GROUP_CHAT sets
        // both ids to chat_group_default. A null type or any other type keeps the caller's ids.
        if (imageType != null) {
            switch (imageType) {
                case SINGLE_USER:
                    rawFailResId = rawLoadingResId = R.drawable.chat_user_icon_default;
                    break;
                case GROUP_CHAT:
                    rawFailResId = rawLoadingResId = R.drawable.chat_group_default;
                    break;
                case AI_ROBOT:
                    rawFailResId = rawLoadingResId = R.drawable.ebk_chat_imbot_headicon;
                    break;
            }
        }
        // -1 marks an unset resource. For example, an option with no type and a fail id of -1 ends
        // up with imkit_image_default as its fail image.
        if (rawFailResId == -1) {
            failResId = R.drawable.imkit_image_default;
        } else {
            failResId = rawFailResId;
        }
        if (rawLoadingResId == -1) {
            loadingResId = R.drawable.imkit_image_default;
        } else {
            loadingResId = rawLoadingResId;
        }
        option.setFailResId(failResId);
        option.setLoadingResId(loadingResId);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Full quality decodes as ARGB_8888 at 4 bytes per pixel. Otherwise RGB_565 uses 2 bytes
        // per pixel and has no alpha channel.
        builder.cacheInMemory(true).cacheOnDisk(true).setTapToRetryEnabled(false).setBitmapConfig(option.isFullQuality() ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        // The fail image doubles as the empty-URI image, but only when the option asks for default
        // resources.
        if (option.isNeedDefaultRes()) {
            builder.showImageOnFail(failResId).showImageForEmptyUri(failResId);
        }
        if (option.isNeedLoadingStatus()) {
            builder.showImageOnLoading(loadingResId);
        }
        DisplayType displayType = option.getDisplayType();
        // Round display types use a radius of 1000, well beyond half the side of a typical avatar,
        // so the corners meet as a circle. Other types are rounded only when their radius is
        // positive.
        if (displayType == DisplayType.ROUND || displayType == DisplayType.ROUND_BORDER) {
            builder.setRoundParams(new RoundParams(1000.0f, option.getBorderWidth(), option.getBorderColor()).setIgnoreFade(true));
        } else if (option.getRadius() > 0) {
            builder.setRoundParams(new RoundParams(option.getRadius(), option.getBorderWidth(), option.getBorderColor()).setIgnoreFade(true));
        }
        builder.setCacheHierarchy(false);
        builder.setStaticImage(false);
        return builder.build();
    }

    /**
     * Loads the URL into the option's ImageView and forwards each loading event to callback when
     * it is not null.
     */
    @Override
    public void displayImage(CTIMImageDisplayOption option, final CTIMDrawableLoadCallback callback) {
        if (!PatchProxy.proxy(new Object[]{option, callback}, this, changeQuickRedirect, false, 18641, new Class[]{CTIMImageDisplayOption.class, CTIMDrawableLoadCallback.class}, Void.TYPE).isSupported) {
            // Called before the null check because getOptions handles a null option itself; it
            // also writes the resolved resource ids into option.
            DisplayImageOptions options = getOptions(option);
            if (option == null || options == null) {
                return;
            }
            // With no URL nothing is loaded, and the callback is never invoked. The fail image is
            // set only when default resources are wanted and a view exists.
            if (TextUtils.isEmpty(option.getImageUrl())) {
                if (option.isNeedDefaultRes() && option.getImageView() != null) {
                    option.getImageView().setImageResource(option.getFailResId());
                    return;
                }
                return;
            }
            // The listener captures this call's option and callback. Each event first updates the
            // view and then forwards to the callback.
            CtripImageLoader.getInstance().displayImage(option.getImageUrl(), option.getImageView(), options, new DrawableLoadListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoadingStarted(String imageUri, ImageView imageView) {
                    if (!PatchProxy.proxy(new Object[]{imageUri, imageView}, this, changeQuickRedirect, false, 18648, new Class[]{String.class, ImageView.class}, Void.TYPE).isSupported) {
                        // getOptions has already replaced a -1 loading id with a default, so the
                        // -1 check only matters if the option changes afterwards.
                        if (!(imageView == null || !option.isNeedLoadingStatus() || option.getLoadingResId() == -1)) {
                            imageView.setImageResource(option.getLoadingResId());
                        }
                        if (callback != null) {
                            callback.onLoadingStarted(imageUri, imageView);
                        }
                    }
                }

                @Override // ctrip.business.imageloader.listener.DrawableLoadListener
                public void onLoadingFailed(String imageUri, ImageView imageView, Throwable e) {
                    if (!PatchProxy.proxy(new Object[]{imageUri, imageView, e}, this, changeQuickRedirect, false, 18649, new Class[]{String.class, ImageView.class, Throwable.class}, Void.TYPE).isSupported) {
                        if (imageView != null) {
                            // On failure the view tag is cleared. On success it holds the URI, so
                            // a non-null tag records the URI last delivered to this view.
                            imageView.setTag(null);
                            if (option.isNeedDefaultRes() && option.getFailResId() != -1) {
                                imageView.setImageResource(option.getFailResId());
                            }
                        }
                        if (callback != null) {
                            callback.onLoadingFailed(imageUri, imageView, e);
                        }
                    }
                }

                @Override // ctrip.business.imageloader.listener.DrawableLoadListener
                public void onLoadingComplete(String imageUri, ImageView imageView, Drawable drawable) {
                    if (!PatchProxy.proxy(new Object[]{imageUri, imageView, drawable}, this, changeQuickRedirect, false, 18650, new Class[]{String.class, ImageView.class, Drawable.class}, Void.TYPE).isSupported) {
                        if (imageView != null) {
                            // A null drawable clears the tag just as a failure does.
                            imageView.setTag(drawable == null ? null : imageUri);
                        }
                        if (callback != null) {
                            callback.onLoadingComplete(imageUri, imageView, drawable);
                        }
                    }
                }
            });
        }
    }

    /**
     * Checks the disk cache before fetching the file, so an empty URL or an uncached image yields
     * null instead of a file.
     */
    @Override // ctrip.android.imbridge.helper.CTIMImageDisplayHelper
    public File getFileFromCache(String imageUrl) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imageUrl}, this, changeQuickRedirect, false, 18643, new Class[]{String.class}, File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        if (CtripImageLoader.getInstance().isInDiskCache(imageUrl)) {
            return CtripImageLoader.getInstance().getFileFromDiskCache(imageUrl);
        }
        return null;
    }

    /**
     * Unlike getFileFromCache, it passes the URL to the loader without an empty check.
     */
    @Override // ctrip.android.imbridge.helper.CTIMImageDisplayHelper
    public boolean isInDiskCache(String imageUrl) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imageUrl}, this, changeQuickRedirect, false, 18644, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return CtripImageLoader.getInstance().isInDiskCache(imageUrl);
    }

    /**
     * Decodes to a Bitmap without binding a view. There is no empty-URL check and no placeholder
     * handling, and a null option ends the call with no callback at all.
     */
    @Override // ctrip.android.imbridge.helper.CTIMImageDisplayHelper
    public void loadBitmap(CTIMImageDisplayOption option, final CTIMImageLoadCallback callback) {
        if (!PatchProxy.proxy(new Object[]{option, callback}, this, changeQuickRedirect, false, 18642, new Class[]{CTIMImageDisplayOption.class, CTIMImageLoadCallback.class}, Void.TYPE).isSupported) {
            DisplayImageOptions options = getOptions(option);
            if (option != null && options != null) {
                CtripImageLoader.getInstance().loadBitmap(option.getImageUrl(), options, new ImageLoadListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // ctrip.business.imageloader.listener.ImageLoadListener
                    public void onLoadingStarted(String imageUri, ImageView imageView) {
                        if (!PatchProxy.proxy(new Object[]{imageUri, imageView}, this, changeQuickRedirect, false, 18651, new Class[]{String.class, ImageView.class}, Void.TYPE).isSupported) {
                            // Events are only relayed; this listener never touches the view it is
                            // given.
                            if (callback != null) {
                                callback.onLoadingStarted(imageUri, imageView);
                            }
                        }
                    }

                    @Override // ctrip.business.imageloader.listener.ImageLoadListener
                    public void onLoadingFailed(String imageUri, ImageView imageView, Throwable e) {
                        if (!PatchProxy.proxy(new Object[]{imageUri, imageView, e}, this, changeQuickRedirect, false, 18652, new Class[]{String.class, ImageView.class, Throwable.class}, Void.TYPE).isSupported) {
                            if (callback != null) {
                                callback.onLoadingFailed(imageUri, imageView, e);
                            }
                        }
                    }

                    @Override // ctrip.business.imageloader.listener.ImageLoadListener
                    public void onLoadingComplete(String imageUri, ImageView imageView, Bitmap bitmap) {
                        if (!PatchProxy.proxy(new Object[]{imageUri, imageView, bitmap}, this, changeQuickRedirect, false, 18653, new Class[]{String.class, ImageView.class, Bitmap.class}, Void.TYPE).isSupported) {
                            if (callback != null) {
                                callback.onLoadingComplete(imageUri, imageView, bitmap);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override // ctrip.android.imbridge.helper.CTIMImageDisplayHelper
    public void pauseLoad() {
        ImagePipeline imagePipeline;
        // Pauses the process-wide Fresco pipeline, which affects every request using it, not only
        // chat images, until resumeLoad is called.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18645, new Class[0], Void.TYPE).isSupported && (imagePipeline = Fresco.getImagePipeline()) != null) {
            imagePipeline.pause();
        }
    }

    @Override // ctrip.android.imbridge.helper.CTIMImageDisplayHelper
    public void resumeLoad() {
        ImagePipeline imagePipeline;
        // Counterpart to pauseLoad; it resumes the same shared pipeline when Fresco returns one.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18646, new Class[0], Void.TYPE).isSupported && (imagePipeline = Fresco.getImagePipeline()) != null) {
            imagePipeline.resume();
        }
    }
}
