/*
 * Turns a camera result into an ImagePickerImageInfo, copying its paths, dates, file name and
 * coordinate and reading the pixel size of the original and the camera image files.
 * getPhotoMoreInfo runs that file work on a background thread, then posts the result to the UI
 * thread, where it hands it to the callback. The result therefore arrives only after
 * getPhotoMoreInfo has returned, never during the call.
 */
package ctrip.business.pic.album.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.TakePhotoResultInfo;
import ctrip.business.pic.album.utils.ImageGetMetadataUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * 高基数对象mapping转化
 */
public class PicSelectTrans {
    public static ChangeQuickRedirect changeQuickRedirect;

    PicSelectTrans() {
    }

    /**
     * 异步后台线程获取更多信息，包括图片的经纬度信息，图片size信息
     * 主线程向外层回调数据
     */
    static void getPhotoMoreInfo(final TakePhotoResultInfo takePhotoResultInfo, final OnInfoCompleteCallback callback) {
        if (PatchProxy.proxy(new Object[]{takePhotoResultInfo, callback}, null, changeQuickRedirect, true, 40409, new Class[]{TakePhotoResultInfo.class, OnInfoCompleteCallback.class}).isSupported) {
            return;
        }
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40410, new Class[0]).isSupported) {
                    return;
                }
                // Conversion, including both metadata reads, runs off the UI thread; only delivery
                // of the result is posted back.
                final ImagePickerImageInfo myInfo = toImagePickerImageInfo(takePhotoResultInfo);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40411, new Class[0]).isSupported) {
                            return;
                        }
                        // The callback is dereferenced here on the UI thread without a check, so
                        // it must be non-null.
                        callback.onInfoComplete(myInfo);
                    }
                });
            }
        });

    }

    private static ImagePickerImageInfo toImagePickerImageInfo(TakePhotoResultInfo result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 40408, new Class[]{TakePhotoResultInfo.class});
        if (proxyResult.isSupported) {
            return (ImagePickerImageInfo) proxyResult.result;
        }
        if (result == null) {
            // A null result still yields a non-null but empty info, with isFromCamera left at its
            // default and no dimensions.
            return new ImagePickerImageInfo();
        }
        ImagePickerImageInfo info = new ImagePickerImageInfo();
        info.isFromCamera = true;
        info.originImagePath = result.getOriginalImagePath();
        info.imagePath = result.getCameraImagePath();
        info.creationDate = result.getCreationDate();
        info.modificationDate = result.getModificationDate();
        info.originalFileName = result.getOriginalFileName();
        info.coordinate = result.getCoordinate();
        // The original file fills originalWidth and originalHeight, and the camera image file
        // fills width and height; when either read returns null, that pair keeps its default.
        ImageGetMetadataUtil.ImageData originImageMetadata = ImageGetMetadataUtil.getImageMetadata(result.getOriginalImagePath());
        if (originImageMetadata != null) {
            info.originalWidth = originImageMetadata.width;
            info.originalHeight = originImageMetadata.height;
        }
        ImageGetMetadataUtil.ImageData compressImageMetaData = ImageGetMetadataUtil.getImageMetadata(result.getCameraImagePath());
        if (compressImageMetaData != null) {
            info.width = compressImageMetaData.width;
            info.height = compressImageMetaData.height;
        }
        return info;
    }

    public interface OnInfoCompleteCallback {
        void onInfoComplete(ImagePickerImageInfo imagePickerImageInfo);
    }
}
