/*
 * Builds a QR code image for a link, renders it into a layout strip, stitches that strip under a
 * screenshot and writes bitmaps to storage. getQRLayoutBitmap picks the link, calls createQRBitmap
 * (which can overlay a logo through addLogo) and draws the inflated layout to a bitmap.
 * mosaicBitmap then places that strip below a screenshot cropped to screen height. One
 * saveBitmapToSDCard overload writes a PNG to a given path and hands it to the media store. The
 * other writes a JPEG to a fixed feedback path and returns that path.
 */
package com.android.common.shotfeedback.screenshot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.common.feekbacklibrary.R;
import com.android.common.shotfeedback.util.FeedbackFileUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.sp.SharedPreferenceUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CtripScreenShotUtils {
    /**
     * Width and height are both 160; the 25600-entry pixel buffer in createQRBitmap equals 160
     * times 160 and depends on them.
     */
    private static final int QR_HEIGHT = 160;
    private static final String QR_URL = "https://m.shop.example/html5/?sourceid=55554839&allianceid=108972&sid=552774&openapp=3&sepopup=39";
    private static final int QR_WIDTH = 160;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null for a missing or zero-sized QR bitmap, and returns the QR bitmap unchanged for
     * a missing or zero-sized logo; otherwise it returns a new bitmap with the logo drawn
     * centered.
     */
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{qrBitmap, logo}, null, changeQuickRedirect, true, 3998, new Class[]{Bitmap.class, Bitmap.class});
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        AppMethodBeat.i(10271);
        if (qrBitmap == null) {
            AppMethodBeat.o(10271);
            return null;
        } else if (logo == null) {
            AppMethodBeat.o(10271);
            return qrBitmap;
        } else {
            int width = qrBitmap.getWidth();
            int height = qrBitmap.getHeight();
            int logoWidth = logo.getWidth();
            int logoHeight = logo.getHeight();
            if (width == 0 || height == 0) {
                AppMethodBeat.o(10271);
                return null;
            } else if (logoWidth == 0 || logoHeight == 0) {
                AppMethodBeat.o(10271);
                return qrBitmap;
            } else {
                // The logo is scaled to one fifth of the QR width: for width 160 and logoWidth 64,
                // scale = 160 / 5 / 64 = 0.5, so the logo is drawn 32 pixels wide.
                float scale = ((((float) width) * 1.0f) / 5.0f) / ((float) logoWidth);
                Bitmap withLogo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                try {
                    Canvas canvas = new Canvas(withLogo);
                    canvas.drawBitmap(qrBitmap, 0.0f, 0.0f, null);
                    // Scaling about the center keeps the center fixed, so drawing the logo at
                    // ((width - logoWidth) / 2, (height - logoHeight) / 2) leaves it centered
                    // after scaling.
                    canvas.scale(scale, scale, (float) (width / 2), (float) (height / 2));
                    canvas.drawBitmap(logo, (float) ((width - logoWidth) / 2), (float) ((height - logoHeight) / 2), null);
                    canvas.save();
                    canvas.restore();
                } catch (Exception e) {
                    e.getStackTrace();
                    withLogo = null;
                }
                AppMethodBeat.o(10271);
                return withLogo;
            }
        }
    }

    /**
     * Returns null for null or empty content or on any encoding failure; with a logo, the result
     * is whatever addLogo returns, which may itself be null.
     */
    public static Bitmap createQRBitmap(String content, Bitmap logo) {
        Bitmap qrBitmap;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content, logo}, null, changeQuickRedirect, true, 3997, new Class[]{String.class, Bitmap.class});
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        AppMethodBeat.i(10266);
        if (content == null || "".equals(content)) {
            AppMethodBeat.o(10266);
            return null;
        }
        try {
            Map hashMap = new HashMap();
            hashMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H is the highest QR error-correction level, so the code can still decode with
            // part of it covered by a logo.
            hashMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            BitMatrix encode = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hashMap);
            // The pixels are stored row-major: row i, column x goes to index i * 160 + x, which
            // matches the stride of 160 passed to setPixels below.
            int[] pixels = new int[25600];
            for (int i = 0; i < QR_HEIGHT; i++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    // BitMatrix.get takes the column first, so x is the column and i is the row.
                    if (encode.get(x, i)) {
                        pixels[(i * QR_WIDTH) + x] = -16777216;
                    } else {
                        pixels[(i * QR_WIDTH) + x] = -1;
                    }
                }
            }
            Bitmap createBitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            createBitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            if (logo != null) {
                qrBitmap = addLogo(createBitmap, logo);
            } else {
                qrBitmap = createBitmap;
            }
            AppMethodBeat.o(10266);
            return qrBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(10266);
            return null;
        }
    }

    /**
     * Returns the view's drawing cache, a bitmap owned by the inflated view, rather than a
     * separate copy.
     */
    public static Bitmap getQRLayoutBitmap(Context context, String link, String pageId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, link, pageId}, null, changeQuickRedirect, true, 3996, new Class[]{Context.class, String.class, String.class});
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        AppMethodBeat.i(10260);
        // An empty or null link falls back to the built-in QR_URL.
        String qrUrl = !StringUtil.isNotEmpty(link) ? QR_URL : link;
        String arScreenUrl = SharedPreferenceUtil.getString("ar_screen_url", "");
        // For the two listed AR page ids, a non-empty stored "ar_screen_url" replaces whichever
        // link was chosen above.
        if (!StringUtil.emptyOrNull(pageId) && !StringUtil.emptyOrNull(arScreenUrl) && (pageId.equals("AR_ctripmon_map") || pageId.equals("AR_ctripmon_catch"))) {
            qrUrl = arScreenUrl;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View shareView = inflater.inflate(R.layout.common_share_qr, null);
        shareView.setLayoutParams(new RelativeLayout.LayoutParams(DeviceUtil.getScreenWidth(), shareView.getMeasuredHeight()));
        ImageView imageView = (ImageView) shareView.findViewById(R.id.iv_share_qr);
        Bitmap qrBitmap = createQRBitmap(qrUrl, null);
        imageView.setImageBitmap(qrBitmap);
        // An UNSPECIFIED spec with size 0 lets the view measure at its own content size, and
        // layout then uses exactly that size before the cache is built.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        shareView.measure(measureSpec, measureSpec);
        shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
        shareView.buildDrawingCache();
        Bitmap drawingCache = shareView.getDrawingCache();
        AppMethodBeat.o(10260);
        return drawingCache;
    }

    /**
     * Returns null if either input is null; otherwise it returns a new bitmap with the cropped
     * screenshot on top and the strip directly below it.
     */
    public static Bitmap mosaicBitmap(Context context, Bitmap screenshot, Bitmap qrStrip) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, screenshot, qrStrip}, null, changeQuickRedirect, true, 3995, new Class[]{Context.class, Bitmap.class, Bitmap.class});
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        AppMethodBeat.i(10256);
        if (screenshot == null || qrStrip == null) {
            AppMethodBeat.o(10256);
            return null;
        }
        int width = Math.max(screenshot.getWidth(), qrStrip.getWidth());
        // The crop height is the screen height minus one, capped at the screenshot height: with a
        // 1920 screen, a 2400-tall screenshot becomes 1919 rows, while a 1500-tall one keeps all
        // 1500.
        int screenHeight = DeviceUtil.getScreenHeight() - 1;
        int height = screenshot.getHeight();
        if (screenHeight >= height) {
            screenHeight = height;
        }
        Bitmap cropped = Bitmap.createBitmap(screenshot, 0, 0, screenshot.getWidth(), screenHeight);
        // The canvas is as wide as the wider input; where one input is narrower, the rest of its
        // rows stay transparent, since a new ARGB_8888 bitmap starts out cleared.
        Bitmap mosaic = Bitmap.createBitmap(width, cropped.getHeight() + qrStrip.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mosaic);
        canvas.drawBitmap(cropped, 0.0f, 0.0f, null);
        canvas.drawBitmap(qrStrip, 0.0f, (float) cropped.getHeight(), null);
        AppMethodBeat.o(10256);
        return mosaic;
    }

    /**
     * Writes the bitmap as PNG to path and then registers it with the media store; failures along
     * the way are logged or ignored, and nothing reports them to the caller.
     */
    public static void saveBitmapToSDCard(Context context, String path, Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{context, path, bitmap}, null, changeQuickRedirect, true, 3999, new Class[]{Context.class, String.class, Bitmap.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10275);
        File file = new File(path);
        try {
            // Missing parent directories are created first; a createNewFile failure is ignored
            // because opening the stream below reports the same problem.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
        } catch (IOException e) {
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            AppMethodBeat.o(10275);
            return;
        }
        // The stream is open here; the method returned above if opening it failed.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        // Flush and close are each tried on their own, so a flush failure still lets the stream be
        // closed.
        try {
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // The file is both inserted into the images collection and announced with a scan
            // broadcast; any exception here is swallowed, because the file itself has already been
            // written.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), (String) null);
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + file.getAbsolutePath())));
        } catch (Exception e) {
        }
        AppMethodBeat.o(10275);
    }

    /**
     * Writes the bitmap to the feedback directory and returns its path, or null if any step before
     * the assignment throws.
     */
    public static String saveBitmapToSDCard(Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 4000, new Class[]{Bitmap.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        String savedPath = null;
        AppMethodBeat.i(10278);
        try {
            String feekbackExtDirPath = FeedbackFileUtil.getFeekbackExtDirPath();
            File file = new File(feekbackExtDirPath + "/APPSHOT/");
            if (!file.exists()) {
                file.mkdirs();
            }
            // The file name is fixed, so each call overwrites the previous shot.
            String path = feekbackExtDirPath + "/APPSHOT/shot_o.jpg";
            FileOutputStream fileOutputStream = new FileOutputStream(new File(path));
            // JPEG at quality 70 trades image detail for a smaller file, unlike the lossless PNG
            // overload above.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream);
            try {
                fileOutputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // This is reached only when no exception escaped the steps above; flush and close
            // failures are caught separately and do not stop it.
            savedPath = path;
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(10278);
        return savedPath;
    }

    public static void deleteImage(Context context, String filePath) {
    }
}
