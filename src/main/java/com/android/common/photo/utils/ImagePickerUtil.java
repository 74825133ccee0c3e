/*
 * Turns an image file into a smaller, upright JPEG at a given path. Both entry points run one
 * pipeline: read only the bounds, pick a sample size, decode, rotate by the EXIF angle from
 * getOrientationInDegree, then write the file and recycle the bitmap. createThumbnail sizes
 * against maxSize and writes at quality 80; createScaleImage sizes against the screen and lowers
 * quality until the bytes fit a limit. Each returns the output path on success and null when
 * decoding or writing fails.
 */
package com.android.common.photo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.DisplayMetrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagePickerUtil {
    /**
     * Passed to PatchProxy.proxy at the top of each method; when the returned result is supported,
     * that result is returned and the method body never runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 生成缩略图的方法
    public static String createThumbnail(String imagePath,String thumbnailPath,int maxSize) {
        PatchProxyResult patchProxyResult=PatchProxy.proxy(new Object[]{imagePath,thumbnailPath,new Integer(maxSize)},null,changeQuickRedirect,true,3674,new Class[]{String.class,String.class,Integer.TYPE});
        if(patchProxyResult.isSupported)
        {
            return (String)patchProxyResult.result;
        }
        AppMethodBeat.i(9811);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        // 计算缩放比例
        int scale = (int) ((double) Math.max(options.outWidth, options.outHeight) / maxSize);
        // The longer side over maxSize, truncated: 4000x3000 with maxSize 1000 gives 4, so the
        // decode is a quarter per side; 800x600 gives 0.8, truncated to 0, and the guard makes it
        // 1 so small images are read at full size.
        options.inSampleSize = scale > 0 ? scale : 1;
        options.inJustDecodeBounds = false;

        // 生成缩略图
        Bitmap thumbnailBitmap = BitmapFactory.decodeFile(imagePath, options);
        // Null means the file could not be decoded; this return is outside the try/finally, so the
        // trace marker has to be closed by hand.
        if (thumbnailBitmap == null) {
            AppMethodBeat.o(9811);
            return null;
        }

        // 旋转图片
        int degree = getOrientationInDegree(imagePath);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.preRotate(degree);
            Bitmap rotatedBitmap = Bitmap.createBitmap(thumbnailBitmap, 0, 0,thumbnailBitmap.getWidth(),
                    thumbnailBitmap.getHeight(), matrix, true);
            // createBitmap can hand back the same object, and recycling it then would destroy the
            // only copy, so the old bitmap is recycled only when a distinct rotated one exists.
            if (thumbnailBitmap != rotatedBitmap) {
                if (!thumbnailBitmap.isRecycled()) {
                    thumbnailBitmap.recycle();
                }
                thumbnailBitmap = rotatedBitmap;
            }
        }

        // 保存缩略图
        File thumbnailFile = new File(thumbnailPath);
        File folder = new File(thumbnailFile.getParent());
        // The result is ignored; if the folder cannot be made, the FileOutputStream below throws
        // an IOException and the method returns null.
        folder.mkdirs(); // 创建目录

        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(thumbnailFile));
            thumbnailBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            // The return value is set here, but the finally block still runs first, closing the
            // stream and recycling the bitmap, so callers get only the path.
            return thumbnailPath;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        finally
        {

            if(bos!=null)
                try
                {
                    bos.close();
                }
                catch(IOException e) {
                    e.printStackTrace();
                }
            if(thumbnailBitmap!=null&&!thumbnailBitmap.isRecycled())
            {
                thumbnailBitmap.recycle();
            }
            AppMethodBeat.o(9811);
        }
    }
    /**
     * Only the three pure rotation tags map to 90, 180 or 270; a missing tag, any other
     * orientation value or an IOException while reading gives 0, so the image is saved as decoded.
     */
    public static int getOrientationInDegree(String imagePath) {
        PatchProxyResult patchProxyResult=PatchProxy.proxy(new Object[]{imagePath},null,changeQuickRedirect,true,3676,new Class[]{String.class});
        if(patchProxyResult.isSupported)
        {
            return ((Integer)patchProxyResult.result).intValue();
        }
        AppMethodBeat.i(9820);
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(9820);
        return degree;
    }
    //生成适配屏幕大小的缩略图 方法 createScaleImage
    public static String createScaleImage(Context context, String originImagePath, String thumbnailPath, int MAX_IMAGE_SIZE) {
        PatchProxyResult patchProxyResult=PatchProxy.proxy(new Object[]{context,originImagePath,thumbnailPath,new Integer(MAX_IMAGE_SIZE)},null,changeQuickRedirect,true,3675,new Class[]{Context.class,String.class,String.class,Integer.TYPE});
        if(patchProxyResult.isSupported)
        {
            return (String)patchProxyResult.result;
        }
        AppMethodBeat.i(9816);
        // 读取图片并计算缩放比例
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(originImagePath, options);

        // 获取屏幕宽高
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        // 计算缩放比例
        int scale = (int) Math.max((float) options.outWidth / screenWidth, (float) options.outHeight / screenHeight);
        // The larger of the two ratios, truncated: a 4000x3000 image on a 1080x2340 screen gives
        // about 3.70 and 1.28, so scale is 3; an image that fits the screen truncates to 0 and the
        // guard makes it 1.
        options.inSampleSize = scale > 0 ? scale : 1;
        options.inJustDecodeBounds = false;

        // 读取原始图片
        Bitmap bitmap = BitmapFactory.decodeFile(originImagePath, options);
        if (bitmap == null) {
            AppMethodBeat.o(9816);
            return null;
        }

        // 旋转图片
        int degree = getOrientationInDegree(originImagePath);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.preRotate(degree);
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (bitmap != rotatedBitmap) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                bitmap = rotatedBitmap;
            }
        }

        // 压缩图片并保存
        ByteArrayOutputStream compressedStream = new ByteArrayOutputStream();
        int quality = 80;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, compressedStream);

        // MAX_IMAGE_SIZE is compared with the encoded byte count. Quality steps 80, 60, 40, 20, 0,
        // and each pass re-encodes from the same bitmap into the reset buffer; the loop stops once
        // the bytes fit or quality reaches 0, and that last result is written even if still
        // larger.
        while (compressedStream.size() > MAX_IMAGE_SIZE && quality > 0) {
            quality -= 20;
            compressedStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, compressedStream);
        }

        // 保存压缩后的图片到文件
        File outputFile = new File(thumbnailPath);
        File folder = new File(outputFile.getParent());
        folder.mkdirs(); // 创建目录

        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(outputFile));
            bos.write(compressedStream.toByteArray());
            bos.flush();
            return thumbnailPath;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            AppMethodBeat.o(9816);
        }
    }
}
