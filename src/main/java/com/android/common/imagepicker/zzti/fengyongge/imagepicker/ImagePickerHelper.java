/*
 * Starts the photo selector and preview activities, builds image-loader display options, and sends
 * selection results back to the right caller through a static registry of helpers keyed by tag.
 * Constructing a helper registers it under its tag, and selectPicture stores a callback and puts
 * the tag in the intent. Code handling the result can then fetch the helper with findInstance and
 * call onSelectImageList or notifyCancel, and clean unregisters it afterwards. doPicture and
 * previewPicture are static launchers with no callback. getScreenWH supplies the screen size that
 * both the display options and scalePreviewBitmap depend on.
 */
package com.android.common.imagepicker.zzti.fengyongge.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.android.common.imageloader.universalimageloader.core.DisplayImageOptions;
import com.android.common.imageloader.universalimageloader.core.ImageLoader;
import com.android.common.imageloader.universalimageloader.core.ImageLoaderConfiguration;
import com.android.common.imageloader.universalimageloader.core.assist.ImageScaleType;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.callback.ImagePickerCallback;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.model.PhotoModel;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.util.CommonUtils;
import com.android.common.model.DisplayZoomSize;
import com.android.common.model.DisplayZoomType;
import com.android.common.photo.utils.ImageUtils;
import com.android.common.universalimageloader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;

public class ImagePickerHelper {
    /**
     * Request code used by doPicture and selectPicture whenever the caller passes a requestCode of
     * zero or less.
     */
    public static final int REQUEST_CODE_IMAGE_PHOTO = 1066;//拍照、图片选择
    public static final int REQUEST_CODE_IMAGE_CAMERA = 1067;

    private String pickerTag;
    private ImagePickerCallback callback;
    /**
     * Shared registry from tag to helper: the constructor adds, clean removes and findInstance
     * reads, and each helper stays reachable here until clean is called.
     */
    private static HashMap<String, ImagePickerHelper> instances;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        AppMethodBeat.i(9565);
        instances = new HashMap<>();
        AppMethodBeat.o(9565);
    }

    public ImagePickerHelper(String pickerTag) {
        AppMethodBeat.i(9554);
        this.pickerTag = pickerTag;


        // A second helper built with the same tag replaces the first in the map, so findInstance
        // no longer returns the earlier one.
        instances.put(pickerTag, this);
        AppMethodBeat.o(9554);
    }

    /**
     * 相册、拍照选择工具
     */
    public static void doPicture(Activity activity, int maxSize, String authority, boolean showVideo, int requestCode) {
        // Static methods pass null as the patch receiver and box the boolean as a Byte of 1 or 0.
        if (PatchProxy.proxy(new Object[]{activity, new Integer(maxSize), authority, new Byte(showVideo ? (byte) 1 : (byte) 0), new Integer(requestCode)}, null, changeQuickRedirect, true, 3213, new Class[]{Activity.class, Integer.TYPE, String.class, Boolean.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(9556);
        // With a null activity nothing is launched and no error is reported.
        if (activity == null) {
            AppMethodBeat.o(9556);
            return;
        }
        try {
            Intent intent = new Intent(activity, PhotoSelectorActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("authority", authority);
            // The limit is never below 1: maxSize 0 or -3 becomes 1, while 9 stays 9.
            intent.putExtra("limit", maxSize > 0 ? maxSize : 1);
            // No pickerTag is sent, so results come back only through the caller's
            // onActivityResult, not through a helper callback.
            intent.putExtra("isShowVideo", showVideo);
            // With requestCode 0 the result arrives under 1066; any exception while starting is
            // printed and swallowed, so the caller gets no signal.
            activity.startActivityForResult(intent, requestCode > 0 ? requestCode : REQUEST_CODE_IMAGE_PHOTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(9556);
    }

    /**
     * 获取图片加载配置
     */
    public static DisplayImageOptions getImagePickerDisplayImageOptions(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3212, new Class[]{Context.class});
        if (proxyResult.isSupported) {
            return (DisplayImageOptions) proxyResult.result;
        }
        AppMethodBeat.i(9555);
        // With a null context this is {0, 0} and zoomSize below stays null.
        int[] twobytwo = getScreenWH(context);
        DisplayZoomSize zoomSize = null;
        if (context != null) {
            DisplayZoomSize.Builder builder = new DisplayZoomSize.Builder();
            zoomSize = builder.miniW(twobytwo[0]).miniH(twobytwo[1]).zoomType(DisplayZoomType.MAX_W).builder();
        }
        // RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888, halving the memory
        // used by decoded thumbnails.
        DisplayImageOptions Options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .considerExifParams(true)//为了获取照片方向属性
                .resetViewBeforeLoading(true)
                .showImageOnLoading(R.drawable.ic_picture_loading)
                .showImageOnFail(R.drawable.ic_picture_loadfailed)
                .showImageForEmptyUri(R.drawable.ic_picture_loadfailed)
                .delayBeforeLoading(0)
                .displayZoomSize(zoomSize)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();//加载图片的图像配置
        // Only the first call with a non-null context initialises the global ImageLoader, making
        // that call's options the defaults; later calls just build and return a fresh options
        // object.
        if (context != null && !ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                    .defaultDisplayImageOptions(Options)
                    .memoryCacheExtraOptions(480, 800)
                    .threadPoolSize(5)
                    .build();//基础配置
            ImageLoader.getInstance().init(config);//初始化ImageLoader;
        }
        AppMethodBeat.o(9555);
        return Options;
    }

    /**
     * 选择图片
     */
    public void selectPicture(Activity activity, int maxSize, int qulity, String authority, int requestCode, ImagePickerCallback callback, boolean isNext) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(maxSize), new Integer(qulity), authority, new Integer(requestCode), callback, new Byte(isNext ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3214, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE, ImagePickerCallback.class, Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(9557);
        if (activity == null) {
            AppMethodBeat.o(9557);
            return;
        }
        // The callback is replaced on every call and is kept even if starting the activity then
        // fails.
        this.callback = callback;
        try {
            Intent intent = new Intent(activity, PhotoSelectorActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("authority", authority);
            intent.putExtra("limit", maxSize > 0 ? maxSize : 1);
            // Carries this helper's tag so the result side can look it up with findInstance.
            intent.putExtra("pickerTag", pickerTag);
            intent.putExtra("isShowCamera", true);
            // A negative quality becomes 100; for example, -1 gives 100 while 80 stays 80.
            intent.putExtra("compress", qulity >= 0 ? qulity : 100);
            intent.putExtra("needRotate", isNext);
            activity.startActivityForResult(intent, requestCode > 0 ? requestCode : REQUEST_CODE_IMAGE_PHOTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(9557);
    }

    /**
     * 选择图片回调
     */
    public void onSelectImageList(final ArrayList<String> result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 3215, new Class[]{ArrayList.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(9558);
        // With no callback set, the result list is dropped.
        if (callback != null) {
            callback.onPickSuccess(result);
        }
        AppMethodBeat.o(9558);
    }

    /**
     * 选择图片取消回调
     */
    void notifyCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3216, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(9559);
        if (callback != null) {
            callback.onPickCancel();
        }
        AppMethodBeat.o(9559);
    }

    public void clean() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3217, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(9560);
        // Removes whatever helper currently holds this tag, which may be a later helper registered
        // under the same tag.
        instances.remove(pickerTag);
        AppMethodBeat.o(9560);
    }

    /**
     * 选择预览
     */
    public static void previewPicture(Activity activity, ArrayList<PhotoModel> photos, int position, boolean isTake) {
        if (PatchProxy.proxy(new Object[]{activity, photos, new Integer(position), new Byte(isTake ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 3219, new Class[]{Activity.class, ArrayList.class, Integer.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(9562);
        if (activity == null) {
            AppMethodBeat.o(9562);
            return;
        }
        Bundle bundle = new Bundle();
        // position is the index within photos where the preview opens, and isTake is passed as
        // tapFinish.
        bundle.putInt("position", position);
        bundle.putSerializable("photos", photos);
        bundle.putBoolean("tapFinish", isTake);
        CommonUtils.launchActivity(activity, PhotoPreviewActivity.class, bundle);
        AppMethodBeat.o(9562);
    }

    /**
     * PhotoPreviewActivity的缩放方法，将宽高都小于屏幕的图片等比缩放至屏幕大小内
     *
     * @return 缩放的Bitmap
     */
    public static Bitmap scalePreviewBitmap(Context context, Bitmap bitmap) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, bitmap}, null, changeQuickRedirect, true, 3221, new Class[]{Context.class, Bitmap.class});
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        AppMethodBeat.i(9564);
        // Null, recycled and zero-sized bitmaps are returned unchanged.
        if (bitmap == null || bitmap.isRecycled()) {
            AppMethodBeat.o(9564);
            return bitmap;
        } else if (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            AppMethodBeat.o(9564);
            return bitmap;
        } else {
            int[] size = getScreenWH(context);
            // An unusable screen size, such as {0, 0} from a null context, leaves the bitmap as it
            // is.
            if (size == null || size.length != 2 || size[0] <= 0 || size[1] <= 0) {
                AppMethodBeat.o(9564);
                return bitmap;
            } else if (bitmap.getWidth() < size[0] && bitmap.getHeight() < size[1]) {
                float scale = Math.min((float) (((double) size[0]) / ((double) bitmap.getWidth())), (float) (((double) size[1]) / ((double) bitmap.getHeight())));
                if (Float.compare(scale, 1.0f) != 0) {
                    bitmap = ImageUtils.zoomBitmapByScale(bitmap, scale);
                }
                AppMethodBeat.o(9564);
                return bitmap;
            } else {
                AppMethodBeat.o(9564);
                return bitmap;
            }
        }
    }

    /**
     * 查找图片选择器
     */
    public static ImagePickerHelper findInstance(String pickerTag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pickerTag}, null, changeQuickRedirect, true, 3218, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (ImagePickerHelper) proxyResult.result;
        }
        AppMethodBeat.i(9561);
        // Returns null for a tag that was never registered or has already been cleaned.
        ImagePickerHelper pickerHelper = instances.get(pickerTag);
        AppMethodBeat.o(9561);
        return pickerHelper;
    }

    //获取屏幕宽高
    public static int[] getScreenWH(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3220, new Class[]{Context.class});
        if (proxyResult.isSupported) {
            return (int[]) proxyResult.result;
        }
        AppMethodBeat.i(9563);
        // Holds {width, height} in pixels; both stay 0 when the context is null or has no window
        // service.
        int[] WH = new int[2];
        DisplayMetrics dm = new DisplayMetrics();
        if (context != null) {
            WindowManager WM = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (WM != null) {
                WM.getDefaultDisplay().getMetrics(dm);
            }
        }
        WH[0] = dm.widthPixels;
        WH[1] = dm.heightPixels;
        AppMethodBeat.o(9563);
        return WH;
    }
}
