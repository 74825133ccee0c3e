/*
 * Saves a remote image to the device album and asks the media scanner to index a saved file.
 * downloadImageToAlbum loads the URL asynchronously through ImageLoader and acts only when loading
 * completes, saving the bitmap and showing a success or failure toast. scanMediaFile is separate
 * from that flow and broadcasts a scan request for a given path.
 */
package com.ctrip.minotro.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.android.common.imageloader.universalimageloader.core.ImageLoader;
import com.android.common.imageloader.universalimageloader.core.assist.FailReason;
import com.android.common.imageloader.universalimageloader.core.listener.ImageLoadingListener;
import com.android.common.util.SaveUtils;
import com.android.common.utils.toast.ToastUtils;

import java.io.File;

public class PhotoUtils {
    /**
     * 下载图片并保存到相册
     *
     * @param context  上下文
     * @param imageUrl 图片URL
     */
    public static void downloadImageToAlbum(final Context context, String imageUrl) {
        // Returns right away; the listener keeps the context until a callback runs.
        ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String s, View view) {
                //加载开始
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                //加载失败
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                //加载完成
                try {
                    // The toast follows the boolean returned by SaveUtils, and an exception while
                    // saving shows the same failure toast.
                    if (SaveUtils.saveBitmapToAlbum(context, bitmap)) {
                        ToastUtils.show(context, "保存成功");
                    } else {
                        ToastUtils.show(context, "保存失败");
                    }
                } catch (Exception e) {
                    String msg = "保存失败：" + e.getMessage();

                    ToastUtils.show(context, "保存失败");

                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                //加载取消
            }
        });
    }
    public static void scanMediaFile(Context context, String filePath) {
        //   扫描保存的图片到系统相册
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Builds a file URI from the path for the scan broadcast.
        Uri uri = Uri.fromFile(new File(filePath));
        intent.setData(uri);
        context.sendBroadcast(intent);
    }
}
