package com.android.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

/**
 * App and device helpers: installed apps, version, clipboard, foreground state, dialing, saving a picture to the
 * gallery and the app's language.
 */
public class AppUtils {

    private static final String PACKAGE_WECHAT = "com.tencent.mm";
    private static final String PACKAGE_ALIPAY = "com.eg.android.AlipayGphone";
    private static final long DOUBLE_CLICK_INTERVAL = 1000L;
    /**
     * This is shared by all callers: a click anywhere blocks the next one anywhere for a second.
     */
    private static long lastClickTime;

    public static boolean checkAppInstalled(Context context, String packageName) {
        // A null context or blank name returns false without asking the package manager.
        if (context == null || StringUtils.isNullOrWhiteSpace(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstall(Context context, String packageName) {
        return checkAppInstalled(context, packageName);
    }

    public static boolean checkWeChatInstalled(Context context) {
        return checkAppInstalled(context, PACKAGE_WECHAT);
    }

    public static boolean checkAliPayInstalled(Context context) {
        return checkAppInstalled(context, PACKAGE_ALIPAY);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context, String defValue) {
        PackageInfo info = context == null ? null : packageInfo(context);
        // defValue is also returned when the package has no versionName.
        return info == null || info.versionName == null ? defValue : info.versionName;
    }

    public static void copyToClipboard(Context context, String text) {
        if (context == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", StringUtils.changeNull(text)));
        }
    }

    /** the clipboard's text, or "" */
    public static String getText4Clipboard(Context context) {
        if (context == null) {
            return "";
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Every check runs before getItemAt(0), which needs at least one item in the clip.
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip() == null || cm.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        // coerceToText also turns a uri or intent item into text.
        CharSequence text = cm.getPrimaryClip().getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    /** false for a second click within a second of the last one */
    public static synchronized boolean isNotDoubleClick() {
        long now = System.currentTimeMillis();
        // For example, a last click at 10000 ms and now at 10800 gives false and leaves the time
        // unchanged; at 11000 it gives true.
        if (now - lastClickTime < DOUBLE_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** whether this app's process is in the foreground */
    public static boolean isRunningForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // The first process with the package name decides. Other processes of the app are not
            // looked at.
            if (process.processName != null && process.processName.equals(context.getPackageName())) {
                // Only IMPORTANCE_FOREGROUND counts; a visible but unfocused process returns
                // false.
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        if (context == null || className == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // MAX_VALUE asks for every service. Since Android 8 the system lists only the caller's own
        // services.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : services) {
            // Only the class name is compared, not the package.
            if (className.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** opens the dialer with the number filled in */
    public static void openDialView(Activity activity, String number) {
        if (activity == null || StringUtils.isNullOrWhiteSpace(number)) {
            return;
        }
        // ACTION_DIAL only fills in the dialer and places no call, so no call permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void toDial(Activity activity, String number) {
        openDialView(activity, number);
    }

    /** saves the bitmap as a JPEG in Pictures/dirName of the gallery; false when it fails */
    public static boolean saveImageToGallery(Context context, String dirName, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        // The name is dirName, an underscore, the current millis and ".jpg". For example, "shots"
        // gives "shots_<millis>.jpg".
        values.put(MediaStore.Images.Media.DISPLAY_NAME, dirName + "_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from Android 10. Below that the picture goes to the default
        // folder, and dirName appears only in the file name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + dirName);
        }
        // A null uri means the insert was refused, and the method returns false.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        // The stream is closed by try-with-resources. JPEG quality is 100.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            return false;
        }
    }

    /** a context whose resources use the locale */
    public static Context updateLanguage4App(Context context, Locale locale) {
        if (context == null || locale == null) {
            return context;
        }
        // setDefault changes the locale for the whole process, not only for the returned context.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // Only the returned context carries the locale; the passed context keeps its own
        // resources.
        return context.createConfigurationContext(configuration);
    }
}
