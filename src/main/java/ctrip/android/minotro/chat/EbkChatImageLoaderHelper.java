/*
 * Loads chat images into ImageViews through the shared async ImageLoader. Three fixed option sets
 * share memory and disk caching and differ only in their placeholder: group avatar, user avatar or
 * general image. The display methods that use them call checkSameImg against the view tag to skip
 * a repeat load, make sure the loader is initialized, and load with avatarListener, which keeps
 * that tag current. displayImage instead builds new ARGB_8888 options on each call and does
 * neither the tag check nor the initialization.
 */
package ctrip.android.minotro.chat;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.assist.ImageScaleType;
import com.ctrip.android.asyncimageloader.core.display.SimpleBitmapDisplayer;
import com.ctrip.android.asyncimageloader.core.listener.ImageLoadingListener;
import com.orhanobut.logger.Logger;

import ctrip.android.imkit.utils.ImageLoaderInitUtil;

public class EbkChatImageLoaderHelper {

    /**
     * RGB_565 uses half the memory per pixel of ARGB_8888 but has no alpha channel.
     */
    public final static DisplayImageOptions groupOption = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.ebk_chat_group_default)
            .showImageOnLoading(R.drawable.ebk_chat_group_default)
            .showImageForEmptyUri(R.drawable.ebk_chat_group_default)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    public final static DisplayImageOptions singleOption = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.ebk_chat_user_icon_default)
            .showImageOnLoading(R.drawable.ebk_chat_user_icon_default)
            .showImageForEmptyUri(R.drawable.ebk_chat_user_icon_default)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
    public final static DisplayImageOptions defaultOption = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.ebk_chat_image_default)
            .showImageOnLoading(R.drawable.ebk_chat_image_default)
            .showImageForEmptyUri(R.drawable.ebk_chat_image_default)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * The view tag records the URL of the bitmap that last loaded, and a new load clears it until
     * that load completes. checkSameImg relies on it to
     * skip a reload. Failure or cancel clears the tag so the next call retries.
     */
    private static final ImageLoadingListener avatarListener = new ImageLoadingListener() {
        public void onLoadingStarted(String imageUri, View view) {
            // Clearing the tag at the start means a load interrupted partway never leaves a stale
            // URL behind.
            if (view != null)
                view.setTag(null);
        }

        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            if (view != null)
                view.setTag(null);
        }

        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
            if (view != null) {
                // A completed load with a null bitmap also leaves the tag cleared.
                view.setTag(bitmap == null ? null : imageUri);
            }
        }

        public void onLoadingCancelled(String imageUri, View view) {
            if (view != null)
                view.setTag(null);
        }
    };

    /**
     * Returns true to skip the load, either for a null view or when a non-empty URL equals the tag
     * from a completed load. A null or empty URL never matches, so it reaches the loader and shows
     * the empty-URI placeholder.
     */
    private static boolean checkSameImg(ImageView imgView, String imgUrl) {
        if (imgView == null) {
            Logger.d((Object) "null Avatar");
            return true;
        }
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.equals(imgView.getTag())) {
            Logger.d((Object) "same Img Url");
            return true;
        }
        return false;
    }

    public static void displayChatAvatar(String imgUrl, ImageView imgView) {
        if (checkSameImg(imgView, imgUrl)) return;

        // Ensures the loader is initialized before getInstance is used.
        ImageLoaderInitUtil.checkAndInitImageLoader();

        ImageLoader.getInstance().displayImage(imgUrl,
                imgView, singleOption, avatarListener);
    }

    public static void displayCommonImg(String imgUrl, ImageView imgView) {
        if (checkSameImg(imgView, imgUrl)) return;

        ImageLoaderInitUtil.checkAndInitImageLoader();

        ImageLoader.getInstance().displayImage(imgUrl,
                imgView, defaultOption, avatarListener);
    }

    public static void displayGroupAvatar(String imgUrl, ImageView imgView) {
        if (checkSameImg(imgView, imgUrl)) return;

        ImageLoaderInitUtil.checkAndInitImageLoader();

        ImageLoader.getInstance().displayImage(imgUrl,
                imgView, groupOption, avatarListener);
    }

    public static void displayImage(String uri, ImageView imageView) {
        // Unlike the avatar methods, this path skips the initialization check and passes no
        // listener, so the view tag is left untouched.
        ImageLoader.getInstance().displayImage(uri, imageView, defDisplayImageOptions());
    }

    public static void displayImage(String uri, ImageView imageView, int defaultRes) {
        ImageLoader.getInstance().displayImage(uri, imageView, defDisplayImageOptions(defaultRes));
    }

    public static DisplayImageOptions defDisplayImageOptions() {
        return defDisplayImageOptions(R.drawable.ebk_chat_image_default);
    }

    public static DisplayImageOptions defDisplayImageOptions(int defaultRes) {
        // One drawable, defaultRes, serves as the loading, empty and failure image. IN_SAMPLE_INT
        // subsamples the decode by an integer factor, and ARGB_8888 keeps alpha.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultRes)
                .showImageForEmptyUri(defaultRes)
                .showImageOnFail(defaultRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new SimpleBitmapDisplayer())
                .build();
        return options;
    }
}
