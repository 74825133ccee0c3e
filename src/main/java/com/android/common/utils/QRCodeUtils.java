/*
 * Renders a string as a square QR code bitmap with ZXing, optionally puts a logo drawable over its
 * center, and crops the quiet-zone margin. createQRCode loads the logo, encodes with error
 * correction H and UTF-8, paints dark modules black into an ARGB pixel array, passes the bitmap to
 * addLogo, then trims the border measured from the first dark module. addLogo draws the logo,
 * scaled to a quarter of the code width, over a copy of the code. Errors are logged; createQRCode
 * returns null when encoding fails.
 */
package com.android.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.DrawableRes;

import com.android.common.photo.utils.ImageUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Hashtable;

public class QRCodeUtils {
    private static final int PADDING_SIZE_MIN = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Bitmap createQRCode(Context context, String content, int size, @DrawableRes int logoResId) {
        Bitmap bitmap;
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context, content, new Integer(size), new Integer(logoResId)}, null, changeQuickRedirect, true, 4636, new Class[]{Context.class, String.class, Integer.TYPE, Integer.TYPE});
        if (patchResult.isSupported) {
            return (Bitmap) patchResult.result;
        }
        AppMethodBeat.i(6072);
        // A missing context or a non-positive resource id means the code is drawn without a logo.
        if (context == null || logoResId <= 0 || logoResId == -1) {
            bitmap = null;
        } else {
            try {
                bitmap = ImageUtils.toBitmap(context.getResources().getDrawable(logoResId));
            } catch (Exception unused) {
                bitmap = null;
            }
        }
        try {
            Hashtable hashtable = new Hashtable();
            // Level H tolerates the most damaged modules, which leaves room for the centered logo
            // to hide part of the code.
            hashtable.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hashtable.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            BitMatrix encode = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hashtable);
            int width = encode.getWidth();
            int height = encode.getHeight();
            // Unset entries stay 0, which is fully transparent in ARGB, so light modules come out
            // transparent rather than white; -16777216 is 0xFF000000, opaque black.
            int[] pixels = new int[width * height];
            boolean found = false;
            int left = 0;
            int top = 0;
            // The scan is row-major, so the first dark module is the top-left corner of the
            // top-left finder pattern, and its x and y equal the left and top margins.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (encode.get(x, y)) {
                        // The first dark module marks the width of the quiet zone
                        if (!found) {
                            Logger.d("createQRCode:x y = " + x + " " + y);
                            top = y;
                            left = x;
                            found = true;
                        }
                        pixels[(y * width) + x] = -16777216;
                    }
                }
            }
            Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            createBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (bitmap != null) {
                createBitmap = addLogo(createBitmap, bitmap);
            }
            // left stays 0 when no dark module exists or when the code has no margin; in either
            // case the bitmap is returned uncropped.
            if (left <= 0) {
                AppMethodBeat.o(6072);
                return createBitmap;
            } else if (left < 0 || top < 0) {
                AppMethodBeat.o(6072);
                return createBitmap;
            } else {
                // Cropping assumes equal margins on opposite sides: with width 300 and left 20,
                // the result is 260 wide. It runs after addLogo, so the centered logo stays
                // centered.
                Bitmap cropped = Bitmap.createBitmap(createBitmap, left, top, width - (left * 2), height - (top * 2));
                AppMethodBeat.o(6072);
                return cropped;
            }
        } catch (Exception e) {
            Logger.d(e);
            AppMethodBeat.o(6072);
            return null;
        }
    }

    public static Bitmap addLogo(Bitmap bitmap, Bitmap logo) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{bitmap, logo}, null, changeQuickRedirect, true, 4637, new Class[]{Bitmap.class, Bitmap.class});
        if (patchResult.isSupported) {
            return (Bitmap) patchResult.result;
        }
        AppMethodBeat.i(6090);
        if (bitmap == null || logo == null) {
            AppMethodBeat.o(6090);
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The logo is scaled to a quarter of the code width: a 400-pixel code and a 200-pixel logo
        // give 0.5, so the logo is drawn 100 pixels wide. A zero logo width yields infinity here
        // rather than an exception, and that case is rejected just below.
        float scale = (float) (((((double) width) * 1.0d) / 4.0d) / ((double) logo.getWidth()));
        if (width == 0 || height == 0) {
            AppMethodBeat.o(6090);
            return bitmap;
        } else if (logo.getWidth() == 0 || logo.getHeight() == 0) {
            AppMethodBeat.o(6090);
            return bitmap;
        } else {
            Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            try {
                Canvas canvas = new Canvas(createBitmap);
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
                // Scaling about the canvas center, while drawing the logo at its unscaled centered
                // offset, keeps the scaled logo centered.
                canvas.scale(scale, scale, width / 2, height / 2);
                canvas.drawBitmap(logo, (float) ((width - logo.getWidth()) / 2), (float) ((height - logo.getHeight()) / 2), null);
                canvas.save();
                canvas.restore();
            } catch (Exception e) {
                Logger.d(e);
                createBitmap = bitmap;
            }
            if (createBitmap == null) {
                AppMethodBeat.o(6090);
                return bitmap;
            }
            AppMethodBeat.o(6090);
            return createBitmap;
        }
    }
}
