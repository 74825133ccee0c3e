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
    private static final int QR_HEIGHT = 160;
    private static final String QR_URL = "https://m.shop.example/html5/?sourceid=55554839&allianceid=108972&sid=552774&openapp=3&sepopup=39";
    private static final int QR_WIDTH = 160;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null when the base bitmap is missing or empty, and the base unchanged when the logo
     * is missing or empty.
     */
    private static Bitmap addLogo(Bitmap bitmap, Bitmap bitmap2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, bitmap2}, null, changeQuickRedirect, true, 3998, new Class[]{Bitmap.class, Bitmap.class});
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        AppMethodBeat.i(10271);
        if (bitmap == null) {
            AppMethodBeat.o(10271);
            return null;
        } else if (bitmap2 == null) {
            AppMethodBeat.o(10271);
            return bitmap;
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int width2 = bitmap2.getWidth();
            int height2 = bitmap2.getHeight();
            if (width == 0 || height == 0) {
                AppMethodBeat.o(10271);
                return null;
            } else if (width2 == 0 || height2 == 0) {
                AppMethodBeat.o(10271);
                return bitmap;
            } else {
                // Scale factor that makes the logo one fifth of the QR width, e.g. a 160 px code
                // and a 64 px logo give 160 / 5 / 64 = 0.5.
                float f = ((((float) width) * 1.0f) / 5.0f) / ((float) width2);
                Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                try {
                    Canvas canvas = new Canvas(createBitmap);
                    canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
                    // Scaling is about the centre, so the logo drawn centred at its own size ends
                    // up centred at the reduced size.
                    canvas.scale(f, f, (float) (width / 2), (float) (height / 2));
                    canvas.drawBitmap(bitmap2, (float) ((width - width2) / 2), (float) ((height - height2) / 2), null);
                    canvas.save();
                    canvas.restore();
                } catch (Exception e) {
                    e.getStackTrace();
                    createBitmap = null;
                }
                AppMethodBeat.o(10271);
                return createBitmap;
            }
        }
    }

    public static Bitmap createQRBitmap(String str, Bitmap bitmap) {
        Bitmap bitmap2;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, bitmap}, null, changeQuickRedirect, true, 3997, new Class[]{String.class, Bitmap.class});
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        AppMethodBeat.i(10266);
        if (str == null || "".equals(str)) {
            AppMethodBeat.o(10266);
            return null;
        }
        try {
            Map hashMap = new HashMap();
            hashMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hashMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // Error correction level H lets the code still scan with a centred logo covering part
            // of it.
            BitMatrix encode = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, 160, 160, hashMap);
            // 160 × 160 = 25600 pixels, one ARGB int per module position.
            int[] iArr = new int[25600];
            for (int i = 0; i < 160; i++) {
                for (int i2 = 0; i2 < 160; i2++) {
                    if (encode.get(i2, i)) {
                        // The matrix is read as (x, y), so each row i fills 160 consecutive ints;
                        // set modules become opaque black and the rest opaque white.
                        iArr[(i * 160) + i2] = -16777216;
                    } else {
                        iArr[(i * 160) + i2] = -1;
                    }
                }
            }
            Bitmap createBitmap = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
            createBitmap.setPixels(iArr, 0, 160, 0, 0, 160, 160);
            if (bitmap != null) {
                bitmap2 = addLogo(createBitmap, bitmap);
            } else {
                bitmap2 = createBitmap;
            }
            AppMethodBeat.o(10266);
            return bitmap2;
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(10266);
            return null;
        }
    }

    public static Bitmap getQRLayoutBitmap(Context context, String str, String str2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, str, str2}, null, changeQuickRedirect, true, 3996, new Class[]{Context.class, String.class, String.class});
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        AppMethodBeat.i(10260);
        // An empty link falls back to the built-in QR URL; the two AR page ids switch to the
        // stored "ar_screen_url" when that value is non-empty.
        String str3 = !StringUtil.isNotEmpty(str) ? QR_URL : str;
        String string = SharedPreferenceUtil.getString("ar_screen_url", "");
        if (!StringUtil.emptyOrNull(str2) && !StringUtil.emptyOrNull(string) && (str2.equals("AR_ctripmon_map") || str2.equals("AR_ctripmon_catch"))) {
            str3 = string;
        }
        LayoutInflater from = LayoutInflater.from(context);
        View inflate = from.inflate(R.layout.common_share_qr, null);
        inflate.setLayoutParams(new RelativeLayout.LayoutParams(DeviceUtil.getScreenWidth(), inflate.getMeasuredHeight()));
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_share_qr);
        Bitmap createQRBitmap = createQRBitmap(str3, null);
        imageView.setImageBitmap(createQRBitmap);
        // An unspecified spec with size 0 lets the layout measure at its wrap-content size before
        // it is laid out off-screen.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        inflate.measure(makeMeasureSpec, makeMeasureSpec);
        inflate.layout(0, 0, inflate.getMeasuredWidth(), inflate.getMeasuredHeight());
        inflate.buildDrawingCache();
        // The drawing cache belongs to the view and is returned without copying.
        Bitmap drawingCache = inflate.getDrawingCache();
        AppMethodBeat.o(10260);
        return drawingCache;
    }

    /**
     * Returns null when either bitmap is null; the context is not used.
     */
    public static Bitmap mosaicBitmap(Context context, Bitmap bitmap, Bitmap bitmap2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, bitmap, bitmap2}, null, changeQuickRedirect, true, 3995, new Class[]{Context.class, Bitmap.class, Bitmap.class});
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        AppMethodBeat.i(10256);
        if (bitmap == null || bitmap2 == null) {
            AppMethodBeat.o(10256);
            return null;
        }
        int max = Math.max(bitmap.getWidth(), bitmap2.getWidth());
        // The screenshot is cut to at most one pixel less than the screen height.
        int screenHeight = DeviceUtil.getScreenHeight() - 1;
        int height = bitmap.getHeight();
        if (screenHeight >= height) {
            screenHeight = height;
        }
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), screenHeight);
        // The result is as wide as the wider input and as tall as the cropped screenshot plus the
        // QR strip, which is drawn directly beneath it.
        Bitmap createBitmap2 = Bitmap.createBitmap(max, createBitmap.getHeight() + bitmap2.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap2);
        canvas.drawBitmap(createBitmap, 0.0f, 0.0f, null);
        canvas.drawBitmap(bitmap2, 0.0f, (float) createBitmap.getHeight(), null);
        AppMethodBeat.o(10256);
        return createBitmap2;
    }

    public static void saveBitmapToSDCard(Context context, String str, Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{context, str, bitmap}, null, changeQuickRedirect, true, 3999, new Class[]{Context.class, String.class, Bitmap.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10275);
        File file = new File(str);
        try {
            // A null parent path, such as a bare file name, throws here and is not caught by the
            // IOException handler.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
        } catch (IOException e) {
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
            AppMethodBeat.o(10275);
            return;
        }
        // The stream is open here; the method returned above if opening it failed.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        try {
            fileOutputStream.flush();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        try {
            fileOutputStream.close();
        } catch (IOException e4) {
            e4.printStackTrace();
        }
        try {
            // Inserting into the media store and broadcasting a scan make the PNG appear in the
            // gallery; failures here are ignored.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), (String) null);
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + file.getAbsolutePath())));
        } catch (Exception e5) {
        }
        AppMethodBeat.o(10275);
    }

    public static String saveBitmapToSDCard(Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 4000, new Class[]{Bitmap.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        String str = null;
        AppMethodBeat.i(10278);
        try {
            String feekbackExtDirPath = FeedbackFileUtil.getFeekbackExtDirPath();
            File file = new File(feekbackExtDirPath + "/APPSHOT/");
            if (!file.exists()) {
                file.mkdirs();
            }
            // Always writes the same file name, so each call overwrites the previous shot.
            String str2 = feekbackExtDirPath + "/APPSHOT/shot_o.jpg";
            FileOutputStream fileOutputStream = new FileOutputStream(new File(str2));
            // JPEG at quality 70, unlike the lossless PNG of the overload above.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream);
            try {
                fileOutputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fileOutputStream.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            // The path is returned only once the stream was opened and the image written;
            // otherwise null.
            str = str2;
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        AppMethodBeat.o(10278);
        return str;
    }

    public static void deleteImage(Context context, String str) {
    }
}
