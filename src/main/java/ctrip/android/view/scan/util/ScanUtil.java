/*
 * Image helpers for the card scanner, with no state beyond the size constants.
 * getBitmapFromPreview turns a raw preview frame into a Bitmap by JPEG-encoding it and decoding
 * the result. resizeBitmap stretches a bitmap to a fixed size chosen by card type.
 * getHandleBitmapPath crops a region, scales it to a 30dp height and writes it out through
 * saveMyBitmap. Each method first calls PatchProxy.proxy and, when the result reports isSupported,
 * returns that result instead of running its own body.
 */
package ctrip.android.view.scan.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Environment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DeviceUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScanUtil {

    /**
     * Target sizes for resizeBitmap: 407x100 for card type 0 and 700x131 for every other type.
     */
    public static final int SCAN_ID_WIDTH = 407;
    public static final int SCAN_ID_HEIGHT = 100;
    public static final int SCAN_PP_WIDTH = 700;
    public static final int SCAN_PP_HEIGHT = 131;
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * 将预览数据yuv(NV21)转成bitmap
     */
    public static Bitmap getBitmapFromPreview(byte[] data, int width, int height) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 29261, new Class[]{byte[].class, Integer.TYPE, Integer.TYPE});
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        AppMethodBeat.i(12268);
        // Null strides let YuvImage use its default row layout for the given width.
        YuvImage yuv = new YuvImage(data, 17, width, height, null);
        // The stream starts at the input's size and grows by itself if the JPEG turns out larger.
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        // Returns null when encoding fails, so callers must handle a null bitmap. The quality
        // setting of 100 keeps detail loss from this round trip low.
        if (!yuv.compressToJpeg(new Rect(0, 0, width, height), 100, out)) {
            AppMethodBeat.o(12268);
            return null;
        }

        byte[] bytes = out.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        AppMethodBeat.o(12268);
        return bitmap;
    }


    /**
     * Returns "", not null, when the bitmap is missing or the crop box leaves the image. For
     * example, on a 1000-pixel-wide image, x=900 with width=200 gives 1100 > 1000, so "" is
     * returned and nothing is written.
     */
    public static String getHandleBitmapPath(Bitmap image, String fileName, int x, int y, int width, int height) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{image, fileName, new Integer(x), new Integer(y), new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 29263, new Class[]{Bitmap.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(12275);
        if (image == null || x < 0 || y < 0 || width < 0 || height < 0 || x + width > image.getWidth() || y + height > image.getHeight()) {
            AppMethodBeat.o(12275);
            return "";
        }
        // 开始截取
        image = Bitmap.createBitmap(image, x, y, width, height);

        //用30dp压缩
        float compressScale = (float) DeviceUtil.getPixelFromDip(30) / height;
        Matrix matrix3 = new Matrix();
        matrix3.postScale(compressScale, compressScale);
        image = Bitmap.createBitmap(image, 0, 0, image.getWidth(),
                image.getHeight(), matrix3, true);
        // Files go to a CardScan folder inside the app's own external pictures directory; the
        // trailing separator is part of the string.
        String albumPath = FoundationContextHolder.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "CardScan" + File.separator;

        File dirFile = new File(albumPath);
        // Creates the folder and any missing parents the first time it is needed.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // Reusing a fileName replaces the earlier image, because saveMyBitmap opens the file with
        // a stream that truncates it.
        File myCaptureFile = new File(dirFile, fileName);

        String path = myCaptureFile.getAbsolutePath();
        // saveMyBitmap reports no failure, so this path is returned whether or not the write
        // succeeded.
        saveMyBitmap(path, image);
        AppMethodBeat.o(12275);
        return path;
    }

    //cardType 0身份证1通行证
    public static Bitmap resizeBitmap(int cardType, Bitmap bitmap) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(cardType), bitmap}, null, changeQuickRedirect, true, 29264, new Class[]{Integer.TYPE, Bitmap.class});
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        AppMethodBeat.i(12277);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Any cardType other than 0, not only 1, gets the passport size.
        int newWidth = cardType == 0 ? SCAN_ID_WIDTH : SCAN_PP_WIDTH;
        int newHeight = cardType == 0 ? SCAN_ID_HEIGHT : SCAN_PP_HEIGHT;

        // 计算动作
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        // 拉伸图片
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        // Recycles the input unless it is returned as is, so callers must not use the bitmap they passed in afterwards.
        if (resizeBitmap != bitmap) {
            bitmap.recycle();
        }
        AppMethodBeat.o(12277);
        return resizeBitmap;
    }


    /**
     * 保存bitmap到文件
     */
    public static void saveMyBitmap(String path, Bitmap map) {
        // Each I/O step below catches its own exception and prints it instead of throwing, so a
        // caller never learns of a failure.
        if (PatchProxy.proxy(new Object[]{path, map}, null, changeQuickRedirect, true, 29262, new Class[]{String.class, Bitmap.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(12271);
        File file = new File(path);
        try {
            // createNewFile returns false if the file already exists; this is harmless because the
            // stream opened next truncates the file anyway.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // When the stream could not be opened, nothing is written and the method returns quietly.
        if (fOut != null) {
            // Writes JPEG at quality 90, so the file holds JPEG data whatever extension fileName
            // carries.
            map.compress(Bitmap.CompressFormat.JPEG, 90, fOut);

            try {
                fOut.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(12271);
    }
}
