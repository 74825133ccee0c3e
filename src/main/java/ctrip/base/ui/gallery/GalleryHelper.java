package ctrip.base.ui.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.share.CTShare;
import ctrip.business.share.CTShareModel;
import ctrip.foundation.util.FileUtil;

/**
 * What the gallery pages share: saving the shown picture to the phone's album, the built-in
 * share of a picture, and the image-loader log fields of gallery loads.
 */
public class GalleryHelper {

    private static CTShareModel nativeShareModel;

    /**
     * Copies the picture from the image loader's disk cache into the media folder and tells the
     * media scanner about it, as StorageGalleryDetailActivity does; a toast tells the result.
     */
    public static void savePhotoAction(Context context, ImageItem imageItem) {
        if (imageItem == null) {
            return;
        }
        File sourceFile = CtripImageLoader.getInstance().getFileFromDiskCache(imageItem.largeUrl);
        boolean isSaved = false;
        if (sourceFile != null && sourceFile.exists()) {
            File shortcut = new File(FileUtil.MEDIA_FOLDER + File.separator + "shortcut");
            if (!shortcut.exists()) {
                shortcut.mkdirs();
            }
            File newFile = new File(shortcut, "image_name_" + System.currentTimeMillis() + ".jpg");
            FileInputStream sourceStream = null;
            try {
                sourceStream = new FileInputStream(sourceFile);
                isSaved = FileUtil.copyFile(sourceStream, new FileOutputStream(newFile));
                if (isSaved) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(Uri.parse("file://" + newFile.getAbsolutePath()));
                    context.sendBroadcast(mediaScanIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (sourceStream != null) {
                    try {
                        sourceStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        CommonUtil.showToast(isSaved ? "图片保存成功" : "图片保存失败");
    }

    /** The share content showShareDialog uses next. */
    public static void createNativeShareDataSource(String title, String message, String imageUrl, String webpageUrl) {
        nativeShareModel = new CTShareModel(title, message, webpageUrl, imageUrl);
    }

    /** Opens the system share sheet with the content set by createNativeShareDataSource (or just the picture). */
    public static void showShareDialog(Activity activity, String imageUrl) {
        CTShareModel model = nativeShareModel != null ? nativeShareModel : new CTShareModel("", "", imageUrl, imageUrl);
        nativeShareModel = null;
        new CTShare(activity, Gallery.galleryBusinessCode).doCommonShare(model, null);
    }

    /** The image-loader log fields of a gallery load. */
    public static Map<String, String> getImageDownloadExtLog(String businessCode) {
        Map<String, String> map = new HashMap<>();
        map.put("imageGallery", "imageGallery");
        map.put("biztype", businessCode != null ? businessCode : "");
        return map;
    }
}
