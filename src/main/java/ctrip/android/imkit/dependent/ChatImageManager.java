/*
 * Launches the photo picker for chat images, saves a disc-cached large image into the IM media
 * folder, and feeds chat image items to a GalleryView. Picking goes through startActivityForResult
 * with REQUEST_CODE, so the selection arrives in the calling Activity's onActivityResult and has
 * to be matched against that code there. ChatImageInfo carries the paths of a picked image and
 * ChatImageItem the URLs of a displayed one. showImagesGallery converts ChatImageItem into the
 * ImageItem type the gallery consumes.
 */
package ctrip.android.imkit.dependent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import ctrip.android.imkit.widget.gallery.GalleryView;
import com.android.common.model.ImageItem;
import ctrip.android.imlib.sdk.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatImageManager {
    /**
     * 用于构造参数传递的key
     */
    public static final String EXTRA_RESULT_ITEMS = "photos";
    /**
     * The calling Activity's onActivityResult has to check for this value to pick out the picker
     * result.
     */
    public static final int REQUEST_CODE = 1066;

    /**
     * Starts PhotoSelectorActivity with a selection limit of one and no launch animation; nothing
     * comes back from this call, since the selection returns as an activity result.
     */
    public static void doImage(Activity activity, final ChatImageChooseCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{activity, callBack}, null, changeQuickRedirect, true, 18153, new Class[]{Activity.class, ChatImageChooseCallBack.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(12891);
        Intent intent = new Intent(activity, PhotoSelectorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("limit", 1);
        activity.startActivityForResult(intent, REQUEST_CODE);
        AppMethodBeat.o(12891);
    }

    /**
     * Uses the same picker, extras and request code as doImage, so both routes return through one
     * onActivityResult branch.
     */
    public static void doCamera(Activity activity, final ChatImageChooseCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{activity, callBack}, null, changeQuickRedirect, true, 18154, new Class[]{Activity.class, ChatImageChooseCallBack.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(12893);
        Intent intent = new Intent(activity, PhotoSelectorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("limit", 1);
        activity.startActivityForResult(intent, REQUEST_CODE);
        AppMethodBeat.o(12893);
    }

    /**
     * Receives the chosen images as ChatImageInfo entries.
     */
    public interface ChatImageChooseCallBack {

        void onChooseSuccess(ArrayList<ChatImageInfo> photos);
    }

    /**
     * Serializable, which lets it be placed in an Intent or Bundle; every path field starts as an
     * empty string, not null.
     */
    public static class ChatImageInfo implements Serializable {

        public String imagePath = "";
        public String thumbnailPath = ""; // 缩略图
        public String originImagePath = ""; // 原图
        public String nativePath = ""; // 本地URI
        public String servicePath = ""; // 服务器URL
        public boolean isFromCamera = false; // 是否来自相机拍照
    }

    /**
     * Copies the disc-cached file for imageItem.largeUrl into a shortcut folder, asks the media
     * scanner to index it, and shows one toast for the outcome. A null item returns with no toast.
     * A missing cache file, a false copy result or any exception all end on the failure toast.
     */
    public static void savePhotoAction(final Context mContext, final ImageItem imageItem) {
        if (PatchProxy.proxy(new Object[]{mContext, imageItem}, null, changeQuickRedirect, true, 18155, new Class[]{Context.class, ImageItem.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(12906);
        if (imageItem == null) {
            AppMethodBeat.o(12906);
            return;
        }
        String filePath = imageItem.largeUrl;
        // Only the image loader's disc cache is consulted, so an image with no cached file goes
        // straight to the failure toast.
        File file = ImageLoader.getInstance().getDiscCache().get(filePath);
        if (file != null && file.exists()) {
            boolean success = false;
            try {
                String targetDirPath = FileUtil.IM_SAVE_MEDIA_FOLDER + File.separator + "shortcut";
                File targetDir = new File(targetDirPath);
                if (!targetDir.exists()) {
                    // mkdirs also creates any missing parent folders.
                    targetDir.mkdirs();
                }
                // Each save gets a name built from the current epoch milliseconds: image_name_
                // followed by that number and .jpg.
                String targetPath = targetDirPath + File.separator + "image_name_" + System.currentTimeMillis() + ".jpg";
                File toFile = new File(targetPath);
                FileInputStream fis = new FileInputStream(file);
                FileOutputStream fos = new FileOutputStream(toFile);
                success = FileUtil.copyFile(fis, fos);

                if (success) {
                    String newPath = "file://" + toFile.getAbsolutePath();
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(Uri.parse(newPath));
                    mContext.sendBroadcast(mediaScanIntent);
                }

            } catch (Exception e) {
                // Any exception from opening the streams, copying or broadcasting is printed, and
                // the result counts as failure.
                e.printStackTrace();
                success = false;
            }
            // A successful save ends here; every other route falls through to the failure toast,
            // with AppMethodBeat.o called once on each path.
            if(success){
                ChatCommonUtil.showToast("图片保存成功");
                AppMethodBeat.o(12906);
                return;
            }
        }
        ChatCommonUtil.showToast("图片保存失败");
        AppMethodBeat.o(12906);
    }

    /**
     * Display-side image record; showImagesGallery carries only smallUrl and largeUrl over into
     * the gallery.
     */
    public static class ChatImageItem {
        public String category;
        public String name;
        public String smallUrl;
        public String largeUrl;
        public String description;
    }

    /**
     * Builds ImageItem copies holding the small and large URLs and passes them, with the anchor
     * view and start index, to GalleryView.initData. A null galleryView, or a null or empty list,
     * returns without showing anything.
     */
    public static void showImagesGallery(GalleryView galleryView, View view, List<ChatImageItem> imageList, int index) {
        if (PatchProxy.proxy(new Object[]{galleryView, view, imageList, new Integer(index)}, null, changeQuickRedirect, true, 18152, new Class[]{GalleryView.class, View.class, List.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(12887);
        if (galleryView == null) {
            AppMethodBeat.o(12887);
            return;
        }
        if (imageList == null || imageList.size() <= 0) {
            AppMethodBeat.o(12887);
            return;
        }
        ArrayList<ImageItem> galleryList = new ArrayList<ImageItem>();
        for (ChatImageItem chatImageItem : imageList) {
            // Null entries are dropped while index is passed on unchanged, so for the list A,
            // null, B the gallery receives two items and positions after the null shift down by
            // one.
            if (chatImageItem == null) {
                continue;
            }

            ImageItem item = new ImageItem();
            item.smallUrl = chatImageItem.smallUrl;
            item.largeUrl = chatImageItem.largeUrl;
            galleryList.add(item);
        }
        galleryView.initData(view, galleryList, index);

        AppMethodBeat.o(12887);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

}
