/*
 * Converts between Android bitmaps and a packed byte array holding four bytes per pixel in blue,
 * green, red, alpha order, row by row. toBgraBytes reads the pixels as ARGB ints and splits each
 * into bytes. fromBgraBytes reassembles ints from the same layout and builds a new ARGB_8888
 * bitmap. The two exchange a buffer of 4*w*h bytes.
 */
package ctrip.base.ui.imageeditor.multipleedit.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class CTFilterUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static byte[] toBgraBytes(Bitmap originalBitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originalBitmap}, null, changeQuickRedirect, true, 31592,
                new Class[]{Bitmap.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        AppMethodBeat.i(9978);

        int w = originalBitmap.getWidth();
        int h = originalBitmap.getHeight();
        // Pixel i occupies bytes 4*i to 4*i+3; a 2x2 bitmap needs 16 bytes, and the pixel at row
        // 1, column 0 starts at byte 8.
        byte[] bgraBytes = new byte[4 * w * h];

        int[] originalData = new int[w * h];
        // A stride of w packs the rows with no gaps, which the flat index i in the loop below
        // depends on.
        originalBitmap.getPixels(originalData, 0, w, 0, 0, w, h);

        for (int i = 0; i < originalData.length; i++) {
            int origColor = originalData[i];
            int r = Color.red(origColor);
            int g = Color.green(origColor);
            int b = Color.blue(origColor);
            int a = Color.alpha(origColor);

            bgraBytes[0 + i * 4] = (byte) b;
            bgraBytes[1 + i * 4] = (byte) g;
            bgraBytes[2 + i * 4] = (byte) r;
            bgraBytes[3 + i * 4] = (byte) a;
        }

        AppMethodBeat.o(9978);
        return bgraBytes;
    }

    public static Bitmap fromBgraBytes(byte[] bgraBytes, int w, int h) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bgraBytes, new Integer(w), new Integer(h)}, null,
                changeQuickRedirect, true, 31591, new Class[]{byte[].class, int.class, int.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        AppMethodBeat.i(9975);
        int[] resultImg = new int[w * h];
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                // Alpha starts at 0xFF and each shift-and-add appends red, green, then blue, so
                // the byte at offset 3 is never read and every output pixel is opaque; bytes
                // B=0x10, G=0x20, R=0x30 give 0xFF302010.
                resultImg[i * w + j] = 0xFF;
                // ARGB
                resultImg[i * w + j] = (resultImg[i * w + j] << 8) + (bgraBytes[j * 4 + i * w * 4 + 2] & 0xFF);
                resultImg[i * w + j] = (resultImg[i * w + j] << 8) + (bgraBytes[j * 4 + i * w * 4 + 1] & 0xFF);
                resultImg[i * w + j] = (resultImg[i * w + j] << 8) + (bgraBytes[j * 4 + i * w * 4 + 0] & 0xFF);
            }
        }
        Bitmap returnBitmap = Bitmap.createBitmap(resultImg, w, h, Bitmap.Config.ARGB_8888);
        AppMethodBeat.o(9975);
        return returnBitmap;
    }

}
